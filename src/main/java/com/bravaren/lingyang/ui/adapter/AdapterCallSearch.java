/*
 * Lists mixed call-search results, each row being either a call log entry or a contact, and
 * highlights the search keyword in names and numbers. setItems swaps in the result list and the
 * keyword together, refreshes the view, then tells the optional data-change callback.
 * onBindViewHolder chooses what to show from the item's runtime type and hides the call-only
 * fields for contacts. It also tags three clickable views with the item, so the click listener
 * classes, each built with this adapter, can tell which result was tapped.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.AvatarLoader;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.data.contact.BaseCallLog;
import com.bravaren.lingyang.http.data.contact.CallLog2;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterCallSearch extends RecyclerView.Adapter<AdapterCallSearch.SearchViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Holds CallLog2 and LContact objects side by side. Any other type gets only the divider
     * and the click tags.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Holds the text highlighted in names and numbers; it is replaced only through setItems.
     */
    private String keyword = "";

    ItemClickListener itemClickListener;

    /**
     * Optional callback, told after each setItems refresh.
     */
    protected AdapterDataObserver callback;

    public AdapterCallSearch(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setDataChangeListener(AdapterDataObserver callback) {
        this.callback = callback;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_calllog_searchitem, parent, false);
        SearchViewHolder searchViewHolder = new SearchViewHolder(view);
        return searchViewHolder;
    }

    /**
     * A null list keeps the current items but still stores the new keyword and refreshes. A
     * non-null list must be an ArrayList because it is cast, and it is kept as the adapter's list
     * rather than copied.
     */
    public void setItems(List items, String keyword) {
        if (items != null)
            this.items = (ArrayList<Object>) items;
        this.keyword = keyword;
        notifyDataSetChanged();
        // The callback runs after notifyDataSetChanged, so it already sees the new item count.
        if (callback != null)
            callback.onDataChanged(this);

    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        if (!CollectionUtils.isNotEmpty(items))
            return;
        Object item = items.get(position);
        // The divider is hidden under the last row only. With one item, that row is also the last,
        // and every other row shows the divider.
        if (items.size() == 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else if (position == items.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        if (item instanceof CallLog2) {
            BaseCallLog baseCallLog = (CallLog2) item;
            if (baseCallLog != null) {
                // Call log rows turn the three call-only views back on, because a recycled holder
                // may have hidden them for a contact row.
                holder.countText.setVisibility(View.VISIBLE);
                holder.typeIcon.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);

                LContact contact = baseCallLog.getlContact();
                int ctype = baseCallLog.getType();
                // Type 1 gets the outgoing icon, 2 the incoming icon and 3 the missed icon. Other
                // types set no icon and leave the holder's previous one.
                switch (ctype) {
                    case 1:
                        holder.typeIcon.setImageResource(R.drawable.icon_calllog_callout);
                        break;
                    case 2:
                        holder.typeIcon.setImageResource(R.drawable.icon_calllog_callin);
                        break;
                    case 3:
                        holder.typeIcon.setImageResource(R.drawable.icon_calllog_missed);
                        break;
                }

                if (contact != null) {
                    holder.nameText.setText(AppUtils.highlightText(contact.getName(), keyword, R.color.color_1BD49C));
                    holder.numberText.setText(AppUtils.highlightText(baseCallLog.getNumber(), keyword, R.color.color_1BD49C));

                    String headPortrait = contact.getHeadPortrait();
                    // Clearing the Glide request first stops an earlier load, still running for
                    // this recycled view, from replacing the new avatar.
                    Glide.with(context).clear(holder.photoView);
                    // With no portrait address the avatar is built from the contact by AppUtils.
                    // Otherwise it is loaded with a round blue placeholder.
                    if (TextUtils.isEmpty(headPortrait)) {
                        AppUtils.setContactAvatar(contact, holder.photoView);
                    } else {
                        AvatarLoader.loadAvatar(context, headPortrait, R.drawable.shape_round_blue_bg, holder.photoView);
                    }
                } else {
                    // Without a matched contact, both lines show the number and the avatar is
                    // drawn from the number's digits.
                    holder.nameText.setText(AppUtils.highlightText(baseCallLog.getNumber(), keyword, R.color.color_1BD49C));
                    holder.numberText.setText(AppUtils.highlightText(baseCallLog.getNumber(), keyword, R.color.color_1BD49C));
                    Glide.with(context).clear(holder.photoView);
                    AppUtils.setDigitBackground(baseCallLog.getNumber(), holder.photoView);
                }

                // A count of zero or less clears the text.
                if (baseCallLog.getContactLogCount() > 0) {
                    // For example, a count of 4 is shown as "(4)".
                    holder.countText.setText("(" + baseCallLog.getContactLogCount() + ")");
                } else {
                    holder.countText.setText("");
                }

                holder.timeText.setText(baseCallLog.getShowTime());
            }

        } else if (item instanceof LContact) {
            // Contact rows hide the call-only views, and call log rows turn them back on, so each
            // bind sets all three.
            holder.timeText.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
            holder.typeIcon.setVisibility(View.GONE);

            LContact contact = (LContact) item;
            if (contact != null) {

                holder.nameText.setText(contact.getName());
                String headPortrait = contact.getHeadPortrait();
                String name = contact.getName();
                String matchKey;
                Glide.with(context).clear(holder.photoView);
                if (TextUtils.isEmpty(headPortrait)) {
                    AppUtils.setContactAvatar(contact, holder.photoView);
                } else {
                    AvatarLoader.loadAvatar(context, headPortrait, R.drawable.shape_round_blue_bg, holder.photoView);
                }
                // Highlight the part of the name matched by the pinyin search, if any
                if (contact.isSearchedNameFirstPinyin()) {
                    matchKey = contact.getFirstSpellSearchKey(keyword);
                } else if (contact.isSearchedNamePinyin()) {
                    matchKey = contact.getNamePinyinSearchKey(keyword);
                } else {
                    matchKey = "";
                }
                // The number is highlighted with the raw keyword. The name, set plainly above, is
                // overwritten using matchKey, which is empty when neither pinyin flag is set.
                holder.numberText.setText(AppUtils.highlightText(contact.getNumber(), keyword, R.color.color_1BD49C));
                holder.nameText.setText(AppUtils.highlightText(name, matchKey, R.color.color_1BD49C));
            }
        }

        // The item is stored under each view's own id as the tag key, so a listener can read it
        // back from the clicked view with that same id. New listener objects are created on every
        // bind.
        holder.photoView.setTag(R.id.iv_photo, item);
        holder.photoView.setOnClickListener(new CallSearchClickListener(this));

        holder.indexLayout.setTag(R.id.ll_calllog_item_index, item);
        holder.indexLayout.setOnClickListener(new CallSearchTapListener(this));

        holder.descIcon.setTag(R.id.iv_show_desc, item);
        holder.descIcon.setOnClickListener(new CallSearchPressListener(this));
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView countText;
        TextView numberText;
        TextView timeText;
        ImageView photoView;
        ImageView typeIcon;
        RelativeLayout indexLayout;
        View bottomLine;
        ImageView descIcon;

        public SearchViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            numberText = (TextView) itemView.findViewById(R.id.tv_number);
            timeText = (TextView) itemView.findViewById(R.id.tv_calltime);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            typeIcon = (ImageView) itemView.findViewById(R.id.iv_call_type);
            indexLayout = (RelativeLayout) itemView.findViewById(R.id.ll_calllog_item_index);
            bottomLine = itemView.findViewById(R.id.view_bottomline);
            descIcon = (ImageView) itemView.findViewById(R.id.iv_show_desc);
        }
    }

    /**
     * Receives the clicked view; an instance is stored in itemClickListener by setOnClickListener.
     */
    public interface ItemClickListener {
        void onItemClick(View view);
    }
}
