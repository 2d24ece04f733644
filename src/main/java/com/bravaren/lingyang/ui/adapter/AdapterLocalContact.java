/*
 * Binds contacts to rows and keeps an index from alphabet letters to the first row whose name
 * starts with that letter, so a side letter bar can jump through the list. setData stores the
 * list, rebuilds that index, refreshes the view and then tells the optional data-change listener.
 * getLetterAt turns a bar slot into a letter, and getLetterPosition looks that letter up in the
 * index built by rebuildLetterIndex. All rows share one click listener, which finds the row and
 * contact through view tags set while binding.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.PinyinUtils;
import com.bravaren.lingyang.http.bean.LContact;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdapterLocalContact extends RecyclerView.Adapter<AdapterLocalContact.LocalContactHolder> implements LetterIndexer {

    private Context context;
    private LayoutInflater inflater;
    private List<LContact> contacts = new ArrayList<>();
    /**
     * Maps an adapter position to the letter first seen at that position. Insertion follows list
     * order and each letter is stored at most once, so the map holds at most 27 entries (A to Z
     * plus '#').
     */
    protected LinkedHashMap<Integer, Character> letterPositions = new LinkedHashMap<>(28);
    private int selectedIndex = -1;
    private View.OnClickListener clickListener;
    private boolean showLetters = true;

    /**
     * Term used for highlighting; it is only applied while searching is true.
     */
    private String keyword = "";
    public boolean searching = false;

    protected AdapterDataObserver dataChangeListener;

    public void setDataChangeListener(AdapterDataObserver dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public AdapterLocalContact(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isNotEmpty(contacts)) {
            return contacts.size();
        }
        return 0;
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller show only after
     * another setData or rebuildLetterIndex call. An empty list clears the index instead of
     * rebuilding it.
     */
    public void setData(List<LContact> contacts) {
        this.contacts = contacts;
        if (CollectionUtils.isNotEmpty(contacts)) {
            rebuildLetterIndex();
        } else {
            this.letterPositions.clear();
        }
        notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged(this);
        }
    }

    public void setListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * For each non-null contact, the letter comes from its stored pinyin, or from PinyinUtils when
     * none is stored, trimmed and upper-cased. An empty name or a first character outside A to Z
     * gives '#'. Example: pinyin " li ming" gives 'L'. Only the first position per letter is kept,
     * so if rows 0 and 1 both give 'L' the map holds only 0 to 'L'.
     */
    public void rebuildLetterIndex() {
        this.letterPositions.clear();
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            LContact item = contacts.get(i);
            if (item == null) {
                continue;
            }

            String raw = item.getName();
            if (!TextUtils.isEmpty(raw)) {
                raw = raw.trim();
            }

            char c = '#';
            if (!TextUtils.isEmpty(raw)) {
                String pinyin = item.getNamePinyin();
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = PinyinUtils.toPinyin(raw);
                }

                if (!TextUtils.isEmpty(pinyin) && !TextUtils.isEmpty(pinyin.trim())) {
                    c = pinyin.trim().toUpperCase().charAt(0);
                    if (c < 'A' || c > 'Z') {
                        c = '#';
                    }
                }
            }

            // containsValue scans the whole map, which stays small because it holds at most 27
            // distinct letters.
            if (!this.letterPositions.containsValue(c)) {
                this.letterPositions.put(i, c);
            }
        }
    }

    /**
     * Only the flag and the term change here; rows already bound keep their old text until the
     * adapter is refreshed, for example by setData.
     */
    public void setKeyword(String keyword) {
        searching = !TextUtils.isEmpty(keyword);
        this.keyword = keyword;
    }

    @Override
    public LocalContactHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_localcontact_item, viewGroup, false);
        LocalContactHolder holder = new LocalContactHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final LocalContactHolder holder, int position) {
        if (CollectionUtils.isNotEmpty(contacts)) {
            LContact item = contacts.get(position);
            if (item == null) {
                return;
            }

            // Positions and the contact itself are stored as tags so the one shared clickListener
            // can tell which row and which button was tapped. The photo holds the LContact under
            // the keyed tag R.id.iv_photo.
            holder.callButton.setTag(position);
            holder.videoButton.setTag(position);
            holder.contactRow.setTag(position);
            holder.photoView.setTag(R.id.iv_photo, item);

            String name = item.getName();
            item.getHeadPortrait();
            int type = item.getContactType();

            holder.photoView.setOnClickListener(clickListener);
            holder.videoButton.setOnClickListener(clickListener);
            holder.callButton.setOnClickListener(clickListener);
            holder.contactRow.setOnClickListener(clickListener);

            // Contact type 1 shows the local name and type 2 the nickname, both hiding the video
            // button. Any other type keeps getName and shows the video button. The position label
            // is hidden in every branch.
            if (type == 1) {
                holder.videoButton.setVisibility(View.GONE);
                holder.positionText.setText("本地");
                name = item.getLocalName();
                holder.positionText.setVisibility(View.GONE);
            } else if (type == 2) {
                holder.videoButton.setVisibility(View.GONE);
                holder.positionText.setText("好友");
                name = item.getNickName();
                holder.positionText.setVisibility(View.GONE);
            } else {
                holder.videoButton.setVisibility(View.VISIBLE);
                holder.positionText.setText("");
                holder.positionText.setVisibility(View.GONE);
            }
            // While searching, both name and number go through AppUtils.highlightText with the
            // keyword and color_1BD49C.
            if (searching && !TextUtils.isEmpty(keyword)) {
                holder.nameText.setText(AppUtils.highlightText(name, keyword, R.color.color_1BD49C));
                holder.numberText.setText(AppUtils.highlightText(item.getNumber(), keyword, R.color.color_1BD49C));
            } else {
                holder.nameText.setText(name);
                holder.numberText.setText(item.getNumber());
            }
        }
    }

    @Override
    public char getLetterAt(int index) {
        if (index <= 0) {
            return '*';
        }

        if (index > 26) {
            return '#';
        }
        char offset = (char) ('A' + index - 1);
        return offset;

    }

    @Override
    public int getLetterPosition(int index) {
        char letter = getLetterAt(index);
        if (this.letterPositions == null || this.letterPositions.size() == 0) {
            return -1;
        }

        for (Map.Entry<Integer, Character> entry : this.letterPositions.entrySet()) {
            if (entry.getValue() == letter) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class LocalContactHolder extends RecyclerView.ViewHolder {

        private View contactRow;
        private TextView nameText;
        private TextView numberText;
        private TextView positionText;
        private ImageView videoButton;
        private ImageView callButton;
        private ImageView photoView;

        public LocalContactHolder(View itemView) {
            super(itemView);
            contactRow = itemView.findViewById(R.id.rl_contact);
            nameText = itemView.findViewById(R.id.tv_name);
            numberText = itemView.findViewById(R.id.tv_number);
            positionText = itemView.findViewById(R.id.tv_position);
            callButton = itemView.findViewById(R.id.iv_call);
            videoButton = itemView.findViewById(R.id.iv_video);
            photoView = itemView.findViewById(R.id.iv_photo);
        }
    }

}
