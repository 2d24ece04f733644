/*
 * Settings page for a do-not-disturb period. A checkable toggle turns mute mode on or off in
 * UserPrefs and shows or hides the begin and end time rows. Tapping either row opens a 24-hour
 * TimePickerDialog preset from the stored time. The picked time is saved to UserPrefs and shown as
 * zero-padded text. The page registers with CoreHub like other tab pages but handles no event.
 */
package com.bravaren.lingyang.ui.fragment;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;

import java.util.Calendar;

public class DisturbSetFragment extends TabPageFragment {

    public static String TAG = "CallinSetFragment";

    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.rl_no_disturbing_begin_time)
    RelativeLayout rlNoDisturbingBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_no_disturbing_end_time)
    RelativeLayout rlNoDisturbingEndTime;
    @BindView(R.id.iv_open_disturb)
    CheckedTextView ivOpenDisturb;
    public DisturbSetFragment() {
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_setview_disturb;
    }

    @Override
    protected void registerListener() {
        CoreHub.getInstance().addListener(this);
    }

    @Override
    protected void unregisterListener() {
        CoreHub.getInstance().removeListener(this);
    }


    /**
     * No action is handled; every event falls through to default.
     */
    @Override
    protected void handleUIEvent(Object model, int action, Object o) {
        switch (action) {

            default:
                break;
        }
    }

    @Override
    protected void initSubView(View view) {
        // The begin label comes from getMuteBeginTime and the end label from getMuteTimeRange, a
        // different getter from the getMuteEndTime used to preset the end picker.
        tvBeginTime.setText(UserPrefs.getMuteBeginTime());
        tvEndTime.setText(UserPrefs.getMuteTimeRange());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // unbinder is inherited from the superclass; binding fills the @BindView fields and wires
        // the click handler.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSubPagePause() {

    }


    @Override
    public boolean onBackKeyDown() {
        return false;
    }

    @Override
    public void onSubPageResume() {

    }

    @OnClick({R.id.rl_no_disturbing_begin_time, R.id.rl_no_disturbing_end_time, R.id.iv_open_disturb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_open_disturb:
                // The checkbox is flipped first, so the saved mute mode is the new state.
                ivOpenDisturb.setChecked(!ivOpenDisturb.isChecked());
                UserPrefs.setMuteMode(ivOpenDisturb.isChecked());
                if (ivOpenDisturb.isChecked()) {
                    rlNoDisturbingBeginTime.setVisibility(View.VISIBLE);
                    rlNoDisturbingEndTime.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the rows' space in the layout, so the page does not shift
                    // when the toggle changes.
                    rlNoDisturbingBeginTime.setVisibility(View.INVISIBLE);
                    rlNoDisturbingEndTime.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_no_disturbing_begin_time:
                setMuteTime(true);
                break;
            case R.id.rl_no_disturbing_end_time:
                setMuteTime(false);
                break;
            default:
                break;
        }
    }

    private void setMuteTime(boolean isbegin) {

        // Starts at the current time; setCalendar overwrites hour and minute only when the stored
        // value parses.
        Calendar mCal = Calendar.getInstance();

        if (isbegin) {
            String beginTime = UserPrefs.getMuteBeginTime();
            setCalendar(beginTime, mCal);
        } else {
            String endTime = UserPrefs.getMuteEndTime();
            setCalendar(endTime, mCal);
        }

        // The final true argument makes this a 24-hour picker, so hour runs from 0 to 23.
        TimePickerDialog dialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener(){

            @Override
            public void onTimeSet(TimePicker timePicker, int hour,
                                  int minute) {
                String haunUn, mihomUn;
                haunUn = hour + "";
                mihomUn = minute + "";
                // Values under 10 get the R.string.zero text in front; if that text is "0", hour 7
                // and minute 5 give "07:05", while 22 and 30 give "22:30" unchanged.
                if (hour < 10) {
                    String h1 = String.valueOf(hour);
                    haunUn = getString(R.string.zero) + h1;
                }
                if (minute < 10) {
                    String m1 = String.valueOf(minute);
                    mihomUn = getString(R.string.zero) + m1;
                }
                String result = "";

                result = haunUn + ":" + mihomUn;

                // isbegin is captured from the enclosing call, so one listener body serves both
                // rows.
                if (isbegin) {
                    tvBeginTime.setText(result);
                    UserPrefs.setMuteBeginTime(hour, minute);
                } else {
                    UserPrefs.setMuteEndTime(hour, minute);
                    tvEndTime.setText(result);
                }


            }

        }, mCal.get(Calendar.HOUR_OF_DAY),
                mCal.get(Calendar.MINUTE), true);
        // The back key and outside touches will not close the dialog; only its buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void setCalendar(String time, Calendar mCal) {
        // A null or empty value leaves the calendar at the current time.
        if (!TextUtils.isEmpty(time)) {
            try {
                // Expects "H:m", so "22:30" sets hour 22 and minute 30. A value with no colon
                // throws ArrayIndexOutOfBoundsException and a non-number throws
                // NumberFormatException; both are caught and printed. If only the minute fails,
                // the hour already set stays.
                String[] parts = time.split(":");
                int mHour1 = Integer.valueOf(parts[0]);
                int mMinute1 = Integer.valueOf(parts[1]);
                mCal.set(Calendar.HOUR_OF_DAY, mHour1);
                mCal.set(Calendar.MINUTE, mMinute1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
