/*
 * RecyclerView adapter for recorded calls held as Voice2text items. Each row shows a number, start
 * time and duration, plus a checkbox for multi-select. The selection lives in selectedItems:
 * onBindViewHolder reads it to set each checkbox, toggleSelectAll and setData rewrite it, and the
 * two row listeners are handed the adapter, the item and the holder. Play taps go to the listener
 * given through setListener, which finds the row through the position in the view tags.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.http.bean.Voice2text;

import java.util.ArrayList;

import mlxy.utils.CollectionUtils;

public class AdapterBaiduRecord
    extends RecyclerView.Adapter<AdapterBaiduRecord.BaiduRecordViewHolder> {

  private Context context;
  private LayoutInflater inflater;
  private ArrayList<Voice2text> data = new ArrayList<>();
  /**
   * Membership is tested with ArrayList.contains, which relies on Voice2text.equals.
   */
  ArrayList<Voice2text> selectedItems = new ArrayList<>();

  public AdapterBaiduRecord(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void toggleSelectAll() {
    // Comparing the two sizes decides the toggle. If every item is selected, the selection is
    // cleared; otherwise it becomes all items. For example, 3 of 5 selected becomes 5 of 5, and 5
    // of 5 becomes 0.
    if (selectedItems.size() == data.size()) {
      selectedItems.clear();
    } else {
      selectedItems.clear();
      selectedItems.addAll(data);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  public void setListener(View.OnClickListener onPlayClick) {
    this.onClickListener = onPlayClick;
  }

  private View.OnClickListener onClickListener;

  @Override
  public void onBindViewHolder(final BaiduRecordViewHolder itemHolder, final int position) {
    if (!CollectionUtils.isNotEmpty(data)) return;
    Voice2text voice2text = data.get(position);
    if (voice2text != null) {
      // Each clickable view carries the position, so whichever listener fires can find the record.
      itemHolder.playIcon.setTag(position);
      itemHolder.itemLayout.setTag(position);
      itemHolder.playLayout.setTag(position);
      itemHolder.checkBox.setTag(position);

      itemHolder.numberText.setText(voice2text.getNumber());
      itemHolder.dateText.setText(DateUtil.formatDateTimeChinese(voice2text.getStartTime()));
      // Dividing by 1000 means the duration is taken as milliseconds; for example, 95000 is
      // formatted as 95 seconds.
      itemHolder.durationText.setText(DateUtil.formatMinutesSeconds(voice2text.getDuration() / 1000));

      itemHolder.playLayout.setOnClickListener(onClickListener);
      itemHolder.playIcon.setOnClickListener(onClickListener);

      // This is set on every bind because holders are recycled; otherwise a reused row would keep
      // the previous item's checked state.
      itemHolder.checkBox.setChecked(selectedItems.contains(voice2text));
      // New listeners are created on each bind, so each one holds the item and holder bound right
      // now.
      itemHolder.itemLayout.setOnClickListener(new RecordCheckListener(this, voice2text, itemHolder));
      itemHolder.checkBox.setOnClickListener(new RecordToggleListener(this, voice2text, itemHolder));

    }
  }

  @Override
  public BaiduRecordViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    View itemView = inflater.inflate(R.layout.layout_item_callrecord, parent, false);
    return new BaiduRecordViewHolder(itemView);
  }

  public void setData(ArrayList<Voice2text> data) {
    this.data = data;
    // A new list empties the selection, so no selected entry points at a record from the old list.
    selectedItems.clear();
    notifyDataSetChanged();
  }

  /**
   * Returns the live list rather than a copy. Changes made by the caller change what the next bind
   * shows.
   */
  public ArrayList<Voice2text> getSelectedItems() {
    return selectedItems;
  }

  //语音转文字
  class BaiduRecordViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout itemLayout;
    CheckBox checkBox;
    ImageView callTypeIcon;
    TextView numberText;
    TextView dateText;
    TextView durationText;
    LinearLayout playLayout;
    ImageView playIcon;

    public BaiduRecordViewHolder(View itemView) {
      super(itemView);
      itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
      checkBox = (CheckBox) itemView.findViewById(R.id.cb_check);
      callTypeIcon = (ImageView) itemView.findViewById(R.id.iv_call_type);
      numberText = (TextView) itemView.findViewById(R.id.tv_num);
      dateText = (TextView) itemView.findViewById(R.id.tv_date);
      durationText = (TextView) itemView.findViewById(R.id.tv_duration);
      playLayout = (LinearLayout) itemView.findViewById(R.id.ll_play);
      playIcon = (ImageView) itemView.findViewById(R.id.iv_paly);
    }
  }
}
