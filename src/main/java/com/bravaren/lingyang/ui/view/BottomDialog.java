/*
 * Shows a three-row action sheet that slides up from the bottom of the screen. The one static
 * method inflates the row layout into a BottomSheetDialog, fills each row's title and optional
 * icon, and wires every row to run the caller's listener and then dismiss the dialog. Only the
 * second row can be hidden, by passing an empty title; the first and third rows are always shown.
 */
package com.bravaren.lingyang.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravaren.business.R;

public class BottomDialog {

    protected static final String TAG = "BottomDialog";
    private View dialogView = null;
    private static Resources res;
    private Context ctx;

    public static void showBottomDialog(final Activity activity, String title1, int IconId1, final View.OnClickListener listener1,
                                        String title2, int IconId2, final View.OnClickListener listener2,
                                        String title3, int IconId3, final View.OnClickListener listener3) {
        // Built and shown inside each call and not kept, so every call creates a new dialog.
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);    //从底部弹出的dialog
        View layout = activity.getWindow().getLayoutInflater().inflate(R.layout.layout_bottom_dialog, null);
        dialog.setContentView(layout);

        try {
            // After setContentView the layout sits inside the sheet's own container; making that
            // container transparent lets the layout's own background show. Any failure here, such
            // as a missing parent, is only printed, and the dialog is still shown.
            ViewGroup parent = (ViewGroup) layout.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }


        RelativeLayout rlItem1 = (RelativeLayout) layout.findViewById(R.id.rl_item1);
        RelativeLayout rlItem2 = (RelativeLayout) layout.findViewById(R.id.rl_item2);
        RelativeLayout rlItem3 = (RelativeLayout) layout.findViewById(R.id.rl_item3);
        TextView tvItem1 = (TextView) layout.findViewById(R.id.tv_item1);
        TextView tvItem2 = (TextView) layout.findViewById(R.id.tv_item2);
        TextView tvItem3 = (TextView) layout.findViewById(R.id.tv_item3);
        ImageView ivItem1 = (ImageView) layout.findViewById(R.id.iv_item1);
        ImageView ivItem2 = (ImageView) layout.findViewById(R.id.iv_item2);
        ImageView ivItem3 = (ImageView) layout.findViewById(R.id.iv_item3);
        tvItem1.setText(title1);
        tvItem2.setText(title2);
        tvItem3.setText(title3);
        //当第二个条目的文字为空的时候,隐藏这个条目，即只显示第一个和第三个
        if (TextUtils.isEmpty(title2)) {
            rlItem2.setVisibility(View.GONE);
        } else {
            rlItem2.setVisibility(View.VISIBLE);
        }
        // An icon id of 0 means no icon: 0 is never a valid resource id, so the image view is
        // hidden instead of loaded.
        if (IconId1 == 0) {
            ivItem1.setVisibility(View.GONE);
        } else {
            ivItem1.setVisibility(View.VISIBLE);
            ivItem1.setImageResource(IconId1);
        }
        if (IconId2 == 0) {
            ivItem2.setVisibility(View.GONE);
        } else {
            ivItem2.setVisibility(View.VISIBLE);
            ivItem2.setImageResource(IconId2);
        }
        if (IconId3 == 0) {
            ivItem3.setVisibility(View.GONE);
        } else {
            ivItem3.setVisibility(View.VISIBLE);
            ivItem3.setImageResource(IconId3);
        }

        rlItem1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clicked) {
                // A null listener is allowed, and the row then only closes the dialog. The
                // listener runs before dismiss, so it receives the clicked row view while the
                // dialog is still showing.
                if(listener1!=null) {
                    listener1.onClick(clicked);
                }
                dialog.dismiss();
            }
        });
        rlItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if(listener2!=null) {
                    listener2.onClick(clicked);
                }
                dialog.dismiss();
            }
        });

        rlItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if(listener3!=null) {
                    listener3.onClick(clicked);
                }
                dialog.dismiss();
            }
        });

        // Tapping outside the sheet cancels it without calling any listener.
        dialog.setCanceledOnTouchOutside(true);      //点击外部区域时取消
        dialog.show();
    }
}
