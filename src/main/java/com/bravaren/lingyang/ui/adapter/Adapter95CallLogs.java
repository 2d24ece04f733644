/*
 * RecyclerView adapter that lists call records from a QueryCallLogsResult and ends with one footer
 * row whose text follows footerState. getItemCount adds the footer slot, getItemViewType marks the
 * last position as type 1 and all others as type 0, and onCreateViewHolder and onBindViewHolder
 * branch on those types. Each record row is coloured and labelled from its call type and duration.
 * When ContactManager finds a contact for the number, that contact supplies the name and avatar.
 * setData replaces the list and then notifies the RecyclerView and dataChangeListener.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.AvatarLoader;
import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.resultbean.QueryCallLogsResult;

import java.util.ArrayList;
import java.util.List;

import mlxy.utils.CollectionUtils;

public class Adapter95CallLogs
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private LayoutInflater inflater;
  /**
   * setData replaces this with the caller's own list; nothing is copied.
   */
  private ArrayList<QueryCallLogsResult.DataBean.CdrListBean> data = new ArrayList<>();
  /**
   * Shared by the call button of every row. The row position travels in the button's tag, so one
   * listener serves all rows.
   */
  private View.OnClickListener onClickListener;

  public Adapter95CallLogs(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Optional callback that is told after each setData; while it is null, nothing is called.
   */
  protected AdapterDataObserver dataChangeListener;
  /**
   * Starts at 1, so the footer shows the loading text until setFooterState changes it.
   */
  int footerState = 1;

  //0 未加载 1 加载中 2 没有多余数据
  public void setFooterState(int footerState) {
    // Values 0, 1 and 2 choose the footer text in onBindViewHolder, and any other value leaves the
    // footer views as they were last bound. notifyDataSetChanged rebinds every row, not only the
    // footer.
    this.footerState = footerState;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Adds one slot for the footer. For example, 20 records give 21 items. When CollectionUtils.isNotEmpty(data) is
    // false the list shows nothing, not even the footer.
    return CollectionUtils.isNotEmpty(data) ? data.size() + 1 : 0;
  }

  @Override
  public int getItemViewType(int position) {
    // The last position is the footer. For example, with 21 items position 20 gives 21 == 21 and
    // becomes type 1, while positions 0 to 19 are records of type 0.
    return (position + 1) == getItemCount() ? 1 : 0;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // Skips binding while data is empty; in that case getItemCount already reports 0.
    if (!CollectionUtils.isNotEmpty(data)) return;
    if (holder instanceof ItemViewHolder) {
      ItemViewHolder itemHolder = (ItemViewHolder) holder;
      // Item positions 0 to size-1 map straight onto data, and the footer at position size takes
      // the other branch.
      QueryCallLogsResult.DataBean.CdrListBean callLog = data.get(position);
      if (callLog != null) {
        // Type 0 is shown as outgoing and type 1 as incoming. Any other type skips the switch, so
        // the colours, icon and duration text from the record this recycled holder last showed
        // stay in place.
        int type = callLog.getType();
        int duration = callLog.getTime();
        String showDuration = DateUtil.formatDuration(callLog.getTime());
        String number = callLog.getNumber();

        switch (type) {
          case 0:
            // A positive duration means the call connected: black text, the outgoing icon and 呼出
            // followed by the formatted time. A zero or negative duration gives red text, the
            // missed icon and 呼出未接听.
            if (duration > 0) {
              itemHolder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
              itemHolder.number.setTextColor(ContextCompat.getColor(context, R.color.black));
              itemHolder.callTime.setTextColor(ContextCompat.getColor(context, R.color.black));
              itemHolder.duration.setTextColor(ContextCompat.getColor(context, R.color.black));
              itemHolder.callTypeIcon.setImageResource(R.drawable.icon_calllog_callout);
              showDuration = duration > 0 ? "呼出" + showDuration : showDuration;
            } else {
              itemHolder.name.setTextColor(ContextCompat.getColor(context, R.color.color_FF4545));
              itemHolder.number.setTextColor(ContextCompat.getColor(context, R.color.color_FF4545));
              itemHolder.callTime.setTextColor(ContextCompat.getColor(context, R.color.color_FF4545));
              itemHolder.duration.setTextColor(ContextCompat.getColor(context, R.color.color_FF4545));
              itemHolder.callTypeIcon.setImageResource(R.drawable.icon_calllog_missed);
              showDuration = "呼出未接听";
            }
            itemHolder.duration.setText(showDuration);
            break;
          case 1:
            // Incoming calls follow the same scheme with the incoming icon and the 呼入 prefix, or
            // show 呼入未接听 when the duration is not positive.
            if (duration > 0) {
              itemHolder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
              itemHolder.number.setTextColor(ContextCompat.getColor(context, R.color.black));
              itemHolder.callTime.setTextColor(ContextCompat.getColor(context, R.color.black));
              itemHolder.duration.setTextColor(ContextCompat.getColor(context, R.color.black));
              itemHolder.callTypeIcon.setImageResource(R.drawable.icon_calllog_callin);
              showDuration = duration > 0 ? "呼入" + showDuration : showDuration;
            } else {
              itemHolder.name.setTextColor(ContextCompat.getColor(context, R.color.color_FF4545));
              itemHolder.number.setTextColor(ContextCompat.getColor(context, R.color.color_FF4545));
              itemHolder.callTime.setTextColor(ContextCompat.getColor(context, R.color.color_FF4545));
              itemHolder.duration.setTextColor(ContextCompat.getColor(context, R.color.color_FF4545));
              itemHolder.callTypeIcon.setImageResource(R.drawable.icon_calllog_missed);
              showDuration = "呼入未接听";
            }
            itemHolder.duration.setText(showDuration);
            break;
        }

        // The contact is looked up by number on every bind. A match supplies the name, a
        // dash-separated number and the avatar. Without a match the raw number becomes the name
        // and the number line is blanked.
        LContact lContact = ContactManager.getInstance().findByNumber(number);

        if (lContact != null) {
          itemHolder.name.setText(lContact.getName());
          itemHolder.number.setText(AppUtils.formatWithSeparator(callLog.getNumber(), '-'));

          //判断是否有头像

          String headPortrait = lContact.getHeadPortrait();
          // Clearing the Glide request first stops an image asked for by a previous record from
          // landing in this recycled ImageView.
          Glide.with(context).clear(itemHolder.photo);
          // Without a head-portrait URL the avatar is drawn locally by AppUtils.setContactAvatar.
          // With a URL, AvatarLoader loads it and is passed the round blue shape resource.
          if (TextUtils.isEmpty(headPortrait)) {
            AppUtils.setContactAvatar(lContact, itemHolder.photo);
          } else {
            AvatarLoader.loadAvatar(context, headPortrait, R.drawable.shape_round_blue_bg, itemHolder.photo);
          }
        } else {
          itemHolder.name.setText(callLog.getNumber());
          itemHolder.number.setText("");
          Glide.with(context).clear(itemHolder.photo);
          AppUtils.setDigitBackground(callLog.getNumber(), itemHolder.photo);
        }

        // Concatenating with an empty string turns whatever getStartDate returns into text.
        itemHolder.callTime.setText(callLog.getStartDate() + "");

        // The adapter position is stored as the tag so that the shared listener can tell which
        // row's button was tapped.
        itemHolder.callButton.setTag(position);
        itemHolder.callButton.setOnClickListener(onClickListener);
      }
    } else if (holder instanceof FooterViewHolder) {
      // State 0 shows the pull-up prompt, 1 shows the loading text with the spinner, and 2 shows
      // the end-of-list text without the spinner.
      switch (footerState) {
        case 0:
          FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
          footerViewHolder.contentText.setVisibility(View.VISIBLE);
          footerViewHolder.contentText.setText("上拉加载更多");
          footerViewHolder.progressBar.setVisibility(View.GONE);
          break;
        case 1:
          FooterViewHolder footerViewHolder2 = (FooterViewHolder) holder;
          footerViewHolder2.contentText.setVisibility(View.VISIBLE);
          footerViewHolder2.contentText.setText("正在加载....");
          footerViewHolder2.progressBar.setVisibility(View.VISIBLE);
          break;
        case 2:
          FooterViewHolder footerViewHolder3 = (FooterViewHolder) holder;
          footerViewHolder3.progressBar.setVisibility(View.GONE);
          footerViewHolder3.contentText.setVisibility(View.VISIBLE);
          footerViewHolder3.contentText.setText("我是有底线的");
          break;
      }
      // This runs after the switch and overrides it. The footer is hidden entirely when it is at
      // position 0 or the total count is below 10; for example, 5 records give 6 items, so the
      // footer text disappears.
      if (position == 0 || getItemCount() < 10) {
        ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
        ((FooterViewHolder) holder).contentText.setVisibility(View.GONE);
        ((FooterViewHolder) holder).contentText.setText("");
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // Type 0 inflates a call-record row and type 1 the footer layout; any other type returns null.
    if (viewType == 0) {
      View itemView = inflater.inflate(R.layout.layout_95calllog_item, parent, false);
      return new ItemViewHolder(itemView);
    } else if (viewType == 1) {
      View itemView = inflater.inflate(R.layout.layout_recyclerview_footview, parent, false);
      return new FooterViewHolder(itemView);
    }
    return null;
  }

  /**
   * 设置通话记录数据
   */
  public void setData(List data) {
    // The raw List is cast to ArrayList, so callers must pass an ArrayList of CdrListBean records.
    // Any other List implementation fails here with ClassCastException.
    this.data = (ArrayList<QueryCallLogsResult.DataBean.CdrListBean>) data;
    notifyDataSetChanged();
    // The listener is told only after notifyDataSetChanged has been requested.
    if (dataChangeListener != null) {
      dataChangeListener.onDataChanged(this);
    }
  }

  public void setOnClickListener(View.OnClickListener listener) {
    this.onClickListener = listener;
  }

  /**
   * Holds a record row's views. They are found once for each inflated row, and every bind of that
   * holder reuses them.
   */
  class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView name;
    TextView number;
    TextView duration;
    TextView callTime;
    ImageView photo;
    ImageView callTypeIcon;
    ImageView callButton;
    RelativeLayout indexLayout;

    public ItemViewHolder(View itemView) {
      super(itemView);
      name = (TextView) itemView.findViewById(R.id.tv_name);
      number = (TextView) itemView.findViewById(R.id.tv_number);
      duration = (TextView) itemView.findViewById(R.id.tv_duration);
      callTime = (TextView) itemView.findViewById(R.id.tv_calltime);
      photo = (ImageView) itemView.findViewById(R.id.iv_photo);
      callTypeIcon = (ImageView) itemView.findViewById(R.id.iv_call_type);
      callButton = (ImageView) itemView.findViewById(R.id.iv_call);
      indexLayout = (RelativeLayout) itemView.findViewById(R.id.ll_calllog_item_index);
    }
  }


  //自定义的FooterViewHolder，用于显示底部“加载更多”
  public static class FooterViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;   //进度条

    /**
     * Shows the footer message that onBindViewHolder chooses from footerState.
     */
    public TextView contentText;

    public FooterViewHolder(View view) {
      super(view);
      progressBar = (ProgressBar) view.findViewById(R.id.progress_view);
      contentText = (TextView) view.findViewById(R.id.tv_content);
    }
  }
}
