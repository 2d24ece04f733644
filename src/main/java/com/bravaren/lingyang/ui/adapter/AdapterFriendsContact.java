/*
 * Lists contacts with avatars, names and numbers, and switches to highlighted text when a search
 * keyword is set. setKeyword only stores the keyword and the searching flag, so it must be called
 * before setData or a refresh for a change to show. setData swaps the list, redraws and informs
 * the optional data-change callback. Row clicks go to one shared listener, which can read the
 * position from the row's tag.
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
import com.bravaren.lingyang.common.AvatarLoader;
import com.bravaren.lingyang.http.bean.LContact;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterFriendsContact extends RecyclerView.Adapter<AdapterFriendsContact.FriendsContactViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<LContact> contacts = new ArrayList<>();

    /**
     * True exactly when the last setKeyword got non-empty text. The field is public, so other
     * classes can read or set it directly.
     */
    public boolean searching = false;
    private String keyword = "";
    private View.OnClickListener listener;

    protected AdapterDataObserver callback;

    public AdapterFriendsContact(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDataChangeListener(AdapterDataObserver callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever CollectionUtils.isNotEmpty reports false for the list.
        if (CollectionUtils.isNotEmpty(contacts)) {
            return contacts.size();
        }
        return 0;
    }

    public void setData(List<LContact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
        if (callback != null)
            callback.onDataChanged(this);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        // An empty or null keyword turns search mode off.
        this.searching = !TextUtils.isEmpty(keyword);
        this.keyword = keyword;
    }

    @Override
    public FriendsContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.layout_friendscontact_item, parent, false);
        FriendsContactViewHolder friendsContactViewHolder = new FriendsContactViewHolder(view);
        return friendsContactViewHolder;
    }

    @Override
    public void onBindViewHolder(FriendsContactViewHolder holder, int position) {
        if (!CollectionUtils.isNotEmpty(this.contacts)) {
            return;
        }
        LContact item = this.contacts.get(position);
        if (item == null) {
            return;
        }
        // The row holds its position and the avatar holds the contact under the iv_photo key. Both
        // are set on every bind because holders are recycled.
        holder.contactLayout.setTag(Integer.valueOf(position));
        holder.photoView.setTag(R.id.iv_photo, item);

        String headPortrait = item.getHeadPortrait();
        // Contacts without a portrait address get a generated avatar. The rest load with a default
        // photo placeholder.
        if (TextUtils.isEmpty(headPortrait)) {
            AppUtils.setContactAvatar(item, holder.photoView);
        } else {
            AvatarLoader.loadAvatar(context, headPortrait, R.drawable.icon_photo_default, holder.photoView);
        }

        holder.contactLayout.setOnClickListener(listener);

        // In search mode, name and number are both highlighted, with no fallback for an empty
        // name.
        if (searching && !TextUtils.isEmpty(keyword)) {
            holder.nameText.setText(AppUtils.highlightText(item.getName(), keyword, R.color.color_1BD49C));
            holder.numberText.setText(AppUtils.highlightText(item.getNumber(), keyword, R.color.color_1BD49C));
        } else {
            // Outside search, the name falls back to the number when empty, and the number line
            // gets a fixed label prefix.
            if (TextUtils.isEmpty(item.getName())) {
                holder.nameText.setText(item.getNumber());
            } else {
                holder.nameText.setText(item.getName());
            }
            holder.numberText.setText("号码：" + item.getNumber());
        }

    }

    class FriendsContactViewHolder extends RecyclerView.ViewHolder {

        private View contactLayout;
        private TextView nameText;
        private TextView numberText;
        private ImageView photoView;

        public FriendsContactViewHolder(View itemView) {
            super(itemView);
            contactLayout = itemView.findViewById(R.id.rl_contact);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            numberText = (TextView) itemView.findViewById(R.id.tv_number);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
