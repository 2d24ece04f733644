/*
 * RecyclerView adapter for a call log of CallLog2 records, one row per record and no footer.
 * onBindViewHolder picks the colour, icon and duration label from the call type. It fills the name
 * and avatar from the record's LContact or falls back to the number, and it shows
 * getContactLogCount in brackets when that count is above 1. A single listener from
 * setOnClickListener serves the photo, the row and the detail icon: the photo carries the CallLog2
 * as a keyed tag, and the other two carry the position. setData replaces the list and then
 * notifies the RecyclerView and dataChangeListener.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.bravaren.lingyang.http.data.contact.CallLog2;

import java.util.ArrayList;
import java.util.List;

import mlxy.utils.CollectionUtils;

public class AdapterCallLogs
    extends RecyclerView.Adapter<AdapterCallLogs.CallLogViewHolder> {

  private Context context;
  private LayoutInflater inflater;
  /**
   * setData replaces this with the caller's own list.
   */
  private ArrayList<CallLog2> data = new ArrayList<>();
  private View.OnClickListener onClickListener;
  protected AdapterDataObserver dataChangeListener;

  public AdapterCallLogs(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    // The count is zero whenever CollectionUtils.isNotEmpty(data) is false.
    return CollectionUtils.isNotEmpty(data) ? data.size() : 0;
  }

  @Override
  public void onBindViewHolder(final CallLogViewHolder itemHolder, final int position) {
    if (!CollectionUtils.isNotEmpty(data)) return;
    CallLog2 callLog = data.get(position);
    if (callLog != null) {
      int type = callLog.getType();
      int duration = callLog.getDuration();
      String showDuration = callLog.getShowDuration();

      // Type 1 is outgoing: 呼出 plus the time, or 呼出0秒 when the duration is zero. Type 2 is
      // incoming and gets the 呼入 prefix only when the duration is positive. Type 3 is missed and
      // shows red text with no duration. Any other type keeps the colour and icon from the record
      // this holder showed before.
      switch (type) {
        case 1:
          itemHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black));
          itemHolder.callTypeIcon.setImageResource(R.drawable.icon_calllog_callout);
          showDuration = duration > 0 ? "呼出" + showDuration : "呼出0秒";
          break;
        case 2:
          itemHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black));
          showDuration = duration > 0 ? "呼入" + showDuration : showDuration;
          itemHolder.callTypeIcon.setImageResource(R.drawable.icon_calllog_callin);
          break;
        case 3:
          itemHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_FF4545));
          itemHolder.callTypeIcon.setImageResource(R.drawable.icon_calllog_missed);
          showDuration = "";
          break;
      }

      LContact lContact = callLog.getlContact();

      if (lContact != null) {
        itemHolder.nameText.setText(lContact.getName());
        // The record itself is stored under the R.id.iv_photo key, separate from the plain
        // position tags on the other views, so a photo tap can be answered with the record rather
        // than a position.
        itemHolder.photo.setTag(R.id.iv_photo, callLog);
        itemHolder.photo.setOnClickListener(onClickListener);
        String avatarUrl = lContact.getHeadPortrait();
        // Pending Glide loads are cleared before the avatar source is chosen, so an older request
        // cannot overwrite this row's image.
        Glide.with(context).clear(itemHolder.photo);
        if (TextUtils.isEmpty(avatarUrl)) {
          AppUtils.setContactAvatar(lContact, itemHolder.photo);
        } else {
          AvatarLoader.loadAvatar(context, avatarUrl, R.drawable.shape_round_blue_bg, itemHolder.photo);
        }
      } else {
        itemHolder.nameText.setText(callLog.getNumber());
        itemHolder.photo.setTag(R.id.iv_photo, callLog);
        itemHolder.photo.setOnClickListener(onClickListener);
        AppUtils.setDigitBackground(callLog.getNumber(), itemHolder.photo);
      }

      // For example, a count of 3 shows "(3)", and a count of 1 or less shows nothing. Clearing
      // the text matters for recycled rows.
      if (callLog.getContactLogCount() > 1)
        itemHolder.countText.setText("(" + callLog.getContactLogCount() + ")");
      else itemHolder.countText.setText("");

      // The number line is always formatted with dashes, even when the name line already shows the
      // raw number.
      itemHolder.numberText.setText(AppUtils.formatWithSeparator(callLog.getNumber(), '-'));
      itemHolder.durationText.setText(showDuration);
      itemHolder.callTimeText.setText(callLog.getShowTime());

      // indexLayout and descIcon share the listener and carry the adapter position as a plain tag.
      itemHolder.indexLayout.setTag(position);
      itemHolder.indexLayout.setOnClickListener(onClickListener);
      itemHolder.descIcon.setTag(position);
      itemHolder.descIcon.setOnClickListener(onClickListener);
    }
  }

  @Override
  public CallLogViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    View itemView = inflater.inflate(R.layout.layout_calllog_item, parent, false);
    return new CallLogViewHolder(itemView);
  }

  public void setData(List data) {
    // Callers must pass an ArrayList of CallLog2; any other List implementation fails this cast
    // with ClassCastException.
    this.data = (ArrayList<CallLog2>) data;
    notifyDataSetChanged();
    if (dataChangeListener != null) {
      dataChangeListener.onDataChanged(this);
    }
  }

  public void setOnClickListener(View.OnClickListener listener) {
    this.onClickListener = listener;
  }

  /**
   * Finds the row's views once for each inflated layout so that every bind reuses them.
   */
  class CallLogViewHolder extends RecyclerView.ViewHolder {
    TextView nameText;
    TextView countText;
    TextView numberText;
    TextView durationText;
    TextView callTimeText;
    ImageView photo;
    ImageView callTagIcon;
    ImageView callTypeIcon;
    ImageView descIcon;
    RelativeLayout indexLayout;

    public CallLogViewHolder(View itemView) {
      super(itemView);
      nameText = (TextView) itemView.findViewById(R.id.tv_name);
      countText = (TextView) itemView.findViewById(R.id.tv_count);
      numberText = (TextView) itemView.findViewById(R.id.tv_number);
      durationText = (TextView) itemView.findViewById(R.id.tv_duration);
      callTimeText = (TextView) itemView.findViewById(R.id.tv_calltime);
      photo = (ImageView) itemView.findViewById(R.id.iv_photo);
      callTagIcon = (ImageView) itemView.findViewById(R.id.iv_call_tag);
      callTypeIcon = (ImageView) itemView.findViewById(R.id.iv_call_type);
      descIcon = (ImageView) itemView.findViewById(R.id.iv_show_desc);
      indexLayout = (RelativeLayout) itemView.findViewById(R.id.ll_calllog_item_index);
    }
  }
}
