/*
 * A Dialog subclass whose static factory methods each build one kind of popup: an update prompt,
 * loading spinners, alerts, permission notices, lists, a QR image or a yes/no choice. A factory
 * constructs a CustomDialog with a layout id, which is inflated at once, so getCustomView can
 * return it for findViewById before the dialog is shown. The layout only becomes the window
 * content in onCreate, which runs on the first show(). Most click handlers forward to an optional
 * caller listener and then dismiss the dialog. Most factories then apply their cancel flags and
 * call show() before returning. Two factories build a BottomSheetDialog instead, with a
 * RecyclerView of TextVoice items.
 */
package com.bravaren.lingyang.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.http.bean.SelTextVoiceResult;
import com.bravaren.lingyang.ui.adapter.AdapterTextVoiceDialog;
import com.bravaren.lingyang.ui.adapter.ListPermissionDialogAdapter;
import com.bravaren.lingyang.ui.adapter.IndexedMapAdapter;
import com.bravaren.lingyang.ui.adapter.DialogListAdapter;
import com.bravaren.lingyang.ui.view.loginloadingview.AVLoadingIndicatorView;
import com.bravaren.lingyang.ui.view.toprightmenu.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructors differ in whether a layout is inflated up front and whether the window is
 * stretched to full screen in onCreate.
 */
public class CustomDialog extends Dialog {

    protected static final String TAG = "CustomDialog";

    /**
     * This is static, so every instance shares it, and each constructor overwrites it with the
     * resources of the context it was given.
     */
    private static Resources res;
    private Context ctx;
    /**
     * This stays null only with the one-argument constructor. In that case onCreate sets no
     * content, and the caller must supply a content view itself.
     */
    private View dialogView = null;
    /**
     * Only the three-argument constructor can set this. onCreate reads it once to decide the
     * window size.
     */
    private boolean isFullScreen = false;

    /**
     * This uses the CustomDialogTheme style like the other constructors, but it inflates nothing.
     * getCustomView then returns null, and calling any factory-style findViewById on it would
     * throw.
     */
    public CustomDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
        this.ctx = context;
        res = context.getResources();
    }

    public CustomDialog(Context context, int customViewId) {
        super(context, R.style.CustomDialogTheme);
        res = context.getResources();
        this.ctx = context;
        // The layout is inflated with a null parent. The root's layout_* attributes therefore have
        // no container to apply to, and the window decides the size unless isFullScreen overrides
        // it.
        dialogView = LayoutInflater.from(context).inflate(customViewId, null);
    }

    public CustomDialog(Context context, int customViewId, boolean isFullScreen) {
        super(context, R.style.CustomDialogTheme);
        res = context.getResources();
        this.ctx = context;
        this.isFullScreen = isFullScreen;
        dialogView = LayoutInflater.from(context).inflate(customViewId, null);
    }

    /**
     * 获取自定义的View。
     */
    public View getCustomView() {
        // This is filled in by the constructor, so it is usable right after construction and
        // before show(). Every factory relies on this to find and wire child views before the
        // dialog appears.
        return dialogView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set here rather than in the constructor because onCreate runs on the
        // first show(). Views already wired through getCustomView keep their listeners when they
        // are attached.
        if (dialogView != null) {
            setContentView(dialogView);
        }
        if (isFullScreen) {
            // The layout is applied after setContentView so the window is sized to MATCH_PARENT in
            // both directions. Without it, the window keeps the size given by the theme and
            // content.
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * This builds the update prompt from layout_dialog_update. With forceUpdate set, only the
     * force button is offered. Otherwise a cancel/update row is offered. Each listener may be
     * null.
     */
    public static CustomDialog createUpdateDialog(Context context, boolean forceUpdate, String updateContent,
                                                  View.OnClickListener btnUpdateListener,
                                                  View.OnClickListener tvUpdateListener,
                                                  View.OnClickListener tvCancleListener, boolean cancelable) {
        final CustomDialog customDialog = new CustomDialog(context, R.layout.layout_dialog_update);

        View customView = customDialog.getCustomView();
        final TextView forceUpdateTv = customView.findViewById(R.id.tv_force_update);
        final TextView cancleTv = customView.findViewById(R.id.tv_cancle);
        final TextView updateTv = customView.findViewById(R.id.tv_update);
        final TextView upDateContentTv = customView.findViewById(R.id.tv_update_content);
        final LinearLayout ll = customView.findViewById(R.id.ll_cancle);
        // Forced mode hides the ll_cancle row and shows tv_force_update. Normal mode does the
        // reverse, so exactly one of the two is visible.
        if (forceUpdate) {
            ll.setVisibility(View.GONE);
            forceUpdateTv.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.VISIBLE);
            forceUpdateTv.setVisibility(View.GONE);
        }
        // A null or empty updateContent hides the text view entirely rather than leaving a blank
        // gap.
        if (!TextUtils.isEmpty(updateContent)) {
            upDateContentTv.setVisibility(View.VISIBLE);
            upDateContentTv.setText(updateContent);
        } else {
            upDateContentTv.setVisibility(View.GONE);
        }
        // Unlike the other two buttons, this one does not dismiss. After btnUpdateListener runs,
        // the dialog stays on screen, and the caller decides when to close it.
        forceUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnUpdateListener != null) {
                    btnUpdateListener.onClick(v);
                }
            }
        });
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvUpdateListener != null) {
                    tvUpdateListener.onClick(v);
                }
                customDialog.dismiss();
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvCancleListener != null) {
                    tvCancleListener.onClick(v);
                }
                customDialog.dismiss();
            }
        });

        // cancelable controls both outside touches and the back key. When it is false, the buttons
        // are the only way the dialog is closed.
        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.setCancelable(cancelable);
        // show() is called before returning, so callers receive a dialog that is already visible
        // and only need the reference to dismiss it later.
        customDialog.show();
        return customDialog;
    }

    /**
     * This shows a spinner dialog from layout_dialog_logining. The indicator is started
     * immediately and stopped again when the dialog is dismissed.
     */
    public static CustomDialog createLogininggDialog(Context context, boolean cancelable) {
        final CustomDialog customDialog = new CustomDialog(context, R.layout.layout_dialog_logining);

        View customView = customDialog.getCustomView();
        final AVLoadingIndicatorView loading = customView.findViewById(R.id.av_loading);
        loading.show();
        // The indicator is hidden only if it is still on screen. A caller that later calls
        // setOnDismissListener on the returned dialog replaces this listener, so the indicator
        // would no longer be hidden on dismiss.
        customDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (loading.isShown()){
                    loading.hide();
                }
            }
        });

        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.setCancelable(cancelable);
        customDialog.show();
        return customDialog;
    }

    /**
     * This is like createUpdateDialog but uses layout_dialog_checkupdate and a close icon. Here
     * the forced-update button btn_update also dismisses after its listener runs.
     */
    public static CustomDialog createCheckUpdateDialog(Context context, boolean forceUpdate, String updateContent,
                                                       View.OnClickListener btnUpdateListener,
                                                       View.OnClickListener tvUpdateListener,
                                                       View.OnClickListener tvCancleListener, boolean cancelable) {
        final CustomDialog customDialog = new CustomDialog(context, R.layout.layout_dialog_checkupdate);

        View customView = customDialog.getCustomView();
        ImageView cloaseImg = customView.findViewById(R.id.iv_close);
        final Button forceUpdateTv = customView.findViewById(R.id.btn_update);
        final TextView cancleTv = customView.findViewById(R.id.tv_cancle);
        final TextView updateTv = customView.findViewById(R.id.tv_update);
        final TextView upDateContentTv = customView.findViewById(R.id.tv_update_content);
        LinearLayout linearLayout = customView.findViewById(R.id.ll_choose_update);
        // The ll_choose_update row and btn_update are mutually exclusive: forced mode shows only
        // the button, and normal mode shows only the row.
        if (forceUpdate) {
            linearLayout.setVisibility(View.GONE);
            forceUpdateTv.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            forceUpdateTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(updateContent)) {
            upDateContentTv.setVisibility(View.VISIBLE);
            upDateContentTv.setText(updateContent);
        } else {
            upDateContentTv.setVisibility(View.GONE);
        }
        forceUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnUpdateListener != null) {
                    btnUpdateListener.onClick(v);
                }
                customDialog.dismiss();
            }
        });
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvUpdateListener != null) {
                    tvUpdateListener.onClick(v);
                }
                customDialog.dismiss();
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvCancleListener != null) {
                    tvCancleListener.onClick(v);
                }
                customDialog.dismiss();
            }
        });
        // The close icon cancels like tv_cancle, also in forced mode where the choice row is hidden.
        cloaseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvCancleListener != null) {
                    tvCancleListener.onClick(v);
                }
                customDialog.dismiss();
            }
        });


        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.setCancelable(cancelable);
        customDialog.show();
        return customDialog;
    }

    /**
     * This shows a notification-permission prompt with an open button and a close icon. There are
     * no text parameters, because the layout supplies all the text.
     */
    public static CustomDialog createNotyPerssionDialog(Context context, View.OnClickListener tvUpdateListener, boolean cancelable) {
        final CustomDialog customDialog = new CustomDialog(context, R.layout.layout_dialog_notifyperssion);

        View customView = customDialog.getCustomView();
        final Button updateTv = customView.findViewById(R.id.btn_open);
        ImageView close = customView.findViewById(R.id.iv_close);
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss is inside the null check. With a null tvUpdateListener, tapping
                // btn_open does nothing and the dialog stays open.
                if (tvUpdateListener != null) {
                    tvUpdateListener.onClick(v);
                    customDialog.dismiss();
                }
            }
        });
        // The close icon dismisses without calling any caller listener.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.setCancelable(cancelable);
        customDialog.show();
        return customDialog;
    }

    /**
     * This shows three tappable text rows. The first two display phine and phine2 and route to
     * oneLister and twoLister. The third keeps its layout text and routes to closeLister. Every
     * row dismisses after its callback.
     */
    public static CustomDialog createCalllogInfoPageDialog(Context context, String phine,
                                                           final View.OnClickListener oneLister,
                                                           String phine2,
                                                           final View.OnClickListener twoLister,
                                                           final View.OnClickListener closeLister, boolean cancelable) {
        final CustomDialog customDialog = new CustomDialog(context, R.layout.layout_dialog_callloginfo_page);

        View customView = customDialog.getCustomView();

        TextView item1 = customView.findViewById(R.id.tv_item1);
        TextView item2 = customView.findViewById(R.id.tv_item2);
        TextView item3 = customView.findViewById(R.id.tv_item3);
        item1.setText(phine);
        item2.setText(phine2);

        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oneLister != null) {
                    oneLister.onClick(v);
                }
                customDialog.dismiss();
            }
        });

        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoLister != null) {
                    twoLister.onClick(v);
                }
                customDialog.dismiss();
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeLister != null) {
                    closeLister.onClick(v);
                }
                customDialog.dismiss();
            }
        });


        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.setCancelable(cancelable);
        customDialog.show();
        return customDialog;
    }

    /**
     * This shows layout_dialog_taocan with left and right buttons and a close icon, routed to
     * oneLister, twoLister and closeLister. The phine and phine2 strings are not put into any view
     * here; the layout supplies the button labels.
     */
    public static CustomDialog createFirstLoginInDialog(Context context, String phine,
                                                        final View.OnClickListener oneLister,
                                                        String phine2,
                                                        final View.OnClickListener twoLister,
                                                        final View.OnClickListener closeLister, boolean cancelable) {
        final CustomDialog customDialog = new CustomDialog(context, R.layout.layout_dialog_taocan);

        View customView = customDialog.getCustomView();

        Button telPhine = customView.findViewById(R.id.btn_left);
        Button telPhine2 = customView.findViewById(R.id.btn_right);
        ImageView close = customView.findViewById(R.id.iv_close);

        telPhine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oneLister != null) {
                    oneLister.onClick(v);
                }
                customDialog.dismiss();
            }
        });

        telPhine2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoLister != null) {
                    twoLister.onClick(v);
                }
                customDialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeLister != null) {
                    closeLister.onClick(v);
                }
                customDialog.dismiss();
            }
        });


        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.setCancelable(cancelable);
        customDialog.show();
        return customDialog;
    }

    /**
     * This builds a general alert from layout_dialog_alert. Title and content are each hidden when
     * empty, and leftBtnText chooses between a two-button row and a single OK button.
     */
    public static CustomDialog createAlertDialog(Context context,
                                                 String title, String content,
                                                 String leftBtnText, final View.OnClickListener leftLister,
                                                 String rightBtnText,
                                                 final View.OnClickListener rightLister, boolean cancelable) {
        final CustomDialog customDialog = new CustomDialog(context, R.layout.layout_dialog_alert);

        View customView = customDialog.getCustomView();

        TextView titleTv = customView.findViewById(R.id.tv_warning_dialog_title);
        TextView contentTv = customView.findViewById(R.id.tv_warning_dialog_content);
        View topView = customView.findViewById(R.id.view_top);

        Button btnLeft = customView.findViewById(R.id.btn_warning_dialog_left);
        Button btnRight = customView.findViewById(R.id.btn_warning_dialog_right);
        Button btnOk = customView.findViewById(R.id.btn_ok);
        LinearLayout llBtns = customView.findViewById(R.id.ll_warning_dialog_btns);

        // The title and the view_top view are shown or hidden together, so an alert without a
        // title also loses the top spacer or divider.
        if (!TextUtils.isEmpty(title)) {// 标题
            titleTv.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else {
            topView.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {// 内容
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(content);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        // An empty leftBtnText switches to single-button mode. For example, with leftBtnText null
        // and rightBtnText "OK", only btn_ok shows with "OK" and calls rightLister. leftLister is
        // never wired in that case.
        if (!TextUtils.isEmpty(leftBtnText)) {
            llBtns.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.GONE);

            btnLeft.setText(leftBtnText);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftLister != null) {
                        leftLister.onClick(v);
                    }
                    customDialog.dismiss();
                }
            });
            btnRight.setText(rightBtnText);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightLister != null) {
                        rightLister.onClick(v);
                    }
                    customDialog.dismiss();
                }
            });
        } else {
            llBtns.setVisibility(View.GONE);
            btnOk.setVisibility(View.VISIBLE);
            // In single-button mode, the right-button text and listener go to btn_ok, so
            // rightBtnText is the label in both modes.
            btnOk.setText(rightBtnText);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightLister != null) {
                        rightLister.onClick(v);
                    }
                    customDialog.dismiss();
                }
            });
        }

        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.setCancelable(cancelable);
        customDialog.show();
        return customDialog;
    }

    /**
     * This shows a spinner with a message from layout_loading_page. The rotating image is started
     * by an animation resource rather than an indicator view.
     */
    public static CustomDialog createLoadingDialog(Context context, String content,
                                                   OnDismissListener dismissListener, boolean cancelable) {
        final CustomDialog customDialog = new CustomDialog(context, R.layout.layout_loading_page);

        View customView = customDialog.getCustomView();

        ImageView loading = customView.findViewById(R.id.gif_loading);
        // 加载动画
        loading.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.loading_animation));
        TextView contentTv = customView.findViewById(R.id.tv_loading_dialog_content);
        contentTv.setText(content);

        // dismissListener is passed straight to the dialog. A null value means nothing extra
        // happens on dismiss, and the animation is not explicitly stopped here.
        customDialog.setOnDismissListener(dismissListener);
        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.setCancelable(cancelable);
        customDialog.show();
        return customDialog;

    }

    /**
     * This shows a permission explanation with content text. The close icon and the left text both
     * call leftLister and dismiss, so closing behaves the same as a left/deny tap. This overload
     * takes no cancelable flag.
     */
    public static CustomDialog createPermissionDialog(Context context, String content,
                                                      final View.OnClickListener leftLister,
                                                      final View.OnClickListener rightLister) {
        final CustomDialog customDialog = new CustomDialog(context, R.layout.layout_custom_datedialog);

        View customView = customDialog.getCustomView();

        ImageView closeIv = customView.findViewById(R.id.iv_close);
        TextView leftTv = customView.findViewById(R.id.tv_left);
        TextView rightTv = customView.findViewById(R.id.tv_right);
        TextView contentTv = customView.findViewById(R.id.tv_content);

        contentTv.setText(content);

        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftLister != null) {
                    leftLister.onClick(v);
                }
                customDialog.dismiss();
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftLister != null) {
                    leftLister.onClick(v);
                }
                customDialog.dismiss();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightLister != null) {
                    rightLister.onClick(v);
                }
                customDialog.dismiss();
            }
        });

        // Cancelling is fixed off, so back presses and outside touches are ignored. Only the three
        // views above can close this dialog.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();
        return customDialog;
    }

    /**
     * This shows a single-choice list in layout_custom_dialog_list with an optional title. A tap
     * forwards the position to itemClickLister and then dismisses.
     */
    public static CustomDialog createListDialog(Context context, String title, final List<String> contents,
                                                final AdapterView.OnItemClickListener itemClickLister,
                                                boolean cancelable) {
        final CustomDialog customDialog = new CustomDialog(context,R.layout.layout_custom_dialog_list);

        View dialogView = customDialog.getCustomView();

        TextView titleTv=dialogView.findViewById(R.id.tv_warning_dialog_title);
        ListView listView = dialogView.findViewById(R.id.layout_gender_select_list);
        // The title and its tv_line separator are toggled together based on whether title is
        // empty.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.tv_line).setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else {
            dialogView.findViewById(R.id.tv_line).setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
        }
        // 创建数据源
        IndexedMapAdapter adapter = new DialogListAdapter(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (itemClickLister != null) {
                    itemClickLister.onItemClick(parent, view, position, id);
                }
                customDialog.dismiss();
            }
        });
        // Each string is added under its list index, so keys run from 0 to size-1 in list order.
        // contents must not be null, because size() is read directly.
        for (int i = 0; i < contents.size(); i++) {
            adapter.addItem(i, contents.get(i));
        }
        // The adapter is attached only after all items are added, so the ListView's first layout
        // already sees the full list.
        listView.setAdapter(adapter);

        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.setCancelable(cancelable);
        customDialog.show();
        return customDialog;
    }

    /**
     * This shows a bitmap such as a QR code in iv_qcode. A null bitmap leaves whatever image the
     * layout defines.
     */
    public static CustomDialog createQcodeDialog(Context context, Bitmap bitmap, boolean cancelable) {
        final CustomDialog customDialog = new CustomDialog(context,
                R.layout.layout_dialog_qcode_page);
        View customView = customDialog.getCustomView();
        ImageView qCodeImg = customView.findViewById(R.id.iv_qcode);
        if (bitmap != null) {
            qCodeImg.setImageBitmap(bitmap);
        }
        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.setCancelable(cancelable);
        customDialog.show();
        return customDialog;
    }

    /**
     * This shows a bottom sheet of TextVoice items with a cancel text. It returns nothing, so
     * after show() the caller cannot dismiss it except through the click paths below or the cancel
     * flags.
     */
    public static void createMarkedListDialog(Context context, ArrayList<SelTextVoiceResult.DataBean.TextVoice> listTextVoice,
                                              View.OnClickListener itemClick, View.OnClickListener cancelClick, boolean cancelable) {
        final BottomSheetDialog customDialog = new BottomSheetDialog(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_markedreply, null);

        customDialog.setContentView(rootView);
        // setContentView places rootView inside the bottom sheet's own container. Clearing that
        // parent's background lets the layout's own background show through. The catch keeps the
        // sheet usable if the parent is missing or is not a ViewGroup.
        try {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.setBackground(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecyclerView rcyItem = rootView.findViewById(R.id.recy_item);
        TextView textView = rootView.findViewById(R.id.tv_cancle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // VERTICAL is a static constant reached through the instance, so this is the same as
        // LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        rcyItem.setLayoutManager(linearLayoutManager);

        AdapterTextVoiceDialog adapterTextVoiceDialog =
                new AdapterTextVoiceDialog(context, 2);
        rcyItem.setAdapter(adapterTextVoiceDialog);
        // The data is set after the adapter is attached. The caller's list is handed to the
        // adapter as is.
        adapterTextVoiceDialog.setData(listTextVoice);

        // The adapter takes a single click listener for all items. The View passed to itemClick is
        // the one the adapter reports, so identifying the tapped item is left to itemClick and the
        // adapter.
        adapterTextVoiceDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onClick(v);
                }
                customDialog.dismiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClick != null) {
                    cancelClick.onClick(v);
                }
                customDialog.dismiss();
            }
        });

        customDialog.setCancelable(cancelable);
        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.show();
    }

    /**
     * This overload returns the BottomSheetDialog and uses layout_dialog_canlerorder. isCandis
     * decides whether item and cancel taps dismiss it. When isCandis is false, the caller must
     * keep the returned reference and dismiss the sheet itself.
     */
    public static BottomSheetDialog createListDialog(Context context, ArrayList<SelTextVoiceResult.DataBean.TextVoice> listTextVoice,
                                                     View.OnClickListener itemClick, View.OnClickListener cancelClick,
                                                     boolean cancelable, final boolean isCandis) {
        final BottomSheetDialog customDialog = new BottomSheetDialog(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_canlerorder, null);

        customDialog.setContentView(rootView);
        try {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.setBackground(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecyclerView rcyItem = rootView.findViewById(R.id.recy_item);
        TextView textView = rootView.findViewById(R.id.tv_cancle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        rcyItem.setLayoutManager(linearLayoutManager);

        AdapterTextVoiceDialog adapterTextVoiceDialog =
                new AdapterTextVoiceDialog(context);
        rcyItem.setAdapter(adapterTextVoiceDialog);
        adapterTextVoiceDialog.setData(listTextVoice);

        adapterTextVoiceDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onClick(v);
                }
                // When isCandis is false, the sheet stays open after an item tap. The caller can
                // then react, for example by changing the selection, and close it later.
                if (isCandis) {
                    customDialog.dismiss();
                }
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClick != null) {
                    cancelClick.onClick(v);
                }
                if (isCandis) {
                    customDialog.dismiss();
                }
            }
        });

        customDialog.setCancelable(cancelable);
        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.show();
        return customDialog;
    }

    /**
     * This shows a list of MenuItem entries in a RecyclerView with a single btn_get button. It
     * cannot be cancelled, so the button is the only way to close it.
     */
    public static CustomDialog createPermissionDialog(Context context, List<MenuItem> listItem, View.OnClickListener itemClick) {
        final CustomDialog customDialog = new CustomDialog(context,
                R.layout.layout_dialog_updatenormal);

        View customView = customDialog.getCustomView();
        Button btnClick = customView.findViewById(R.id.btn_get);
        RecyclerView rcyItem = customView.findViewById(R.id.recy_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        rcyItem.setLayoutManager(linearLayoutManager);

        ListPermissionDialogAdapter adapter = new ListPermissionDialogAdapter(context);
        rcyItem.setAdapter(adapter);
        adapter.setData(listItem);
        btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onClick(v);
                }
                customDialog.dismiss();
            }
        });

        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();
        return customDialog;
    }

    /**
     * This is the alert overload that takes a countdown. It disables btn_warning_dialog_left for
     * millisecond ms and shows the remaining seconds in its label. The rest of the setup mirrors
     * the first createAlertDialog but uses layout_dialog_alert_new and has no view_top.
     */
    public static CustomDialog createAlertDialog(Context context,
                                                 String title, String content,
                                                 String leftBtnText, final View.OnClickListener leftLister,
                                                 String rightBtnText,
                                                 final View.OnClickListener rightLister, boolean cancelable, long millisecond) {
        final CustomDialog customDialog = new CustomDialog(context, R.layout.layout_dialog_alert_new);

        View customView = customDialog.getCustomView();

        TextView titleTv = customView.findViewById(R.id.tv_warning_dialog_title);
        TextView contentTv = customView.findViewById(R.id.tv_warning_dialog_content);

        Button btnLeft = customView.findViewById(R.id.btn_warning_dialog_left);
        Button btnRight = customView.findViewById(R.id.btn_warning_dialog_right);
        Button btnOk = customView.findViewById(R.id.btn_ok);
        LinearLayout llBtns = customView.findViewById(R.id.ll_warning_dialog_btns);

        // The timer ticks once per 1000 ms and is finished after millisecond ms. CountDownTimer
        // goes straight to onFinish when millisecond is zero or negative, so btnLeft is enabled
        // without any countdown.
        CountDownTimer timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates. For example, millisUntilFinished 4999 gives 4, so
                // the label reads 4s, and 999 gives 0s just before onFinish.
                int lTime = (int) (millisUntilFinished / 1000);
                // The button is disabled on every tick, so it stays disabled while the countdown
                // runs even if something else enables it.
                btnLeft.setEnabled(false);
                btnLeft.setText("未看到（" + lTime + "s" + "）");
            }

            @Override
            public void onFinish() {
                // When finished, the label becomes the fixed string set here, not leftBtnText. The
                // caller's left text therefore never comes back after a countdown.
                btnLeft.setEnabled(true);
                btnLeft.setText("未看到");
            }
        };
        // The timer starts before the labels are set and before show(). Its ticks run later on the
        // main thread, so they overwrite the leftBtnText set below.
        timer.start();
        if (!TextUtils.isEmpty(title)) {// 标题
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {// 内容
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(content);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(leftBtnText)) {
            llBtns.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.GONE);

            // This text is visible only until the first tick replaces it with the countdown label.
            btnLeft.setText(leftBtnText);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftLister != null) {
                        leftLister.onClick(v);
                    }
                    customDialog.dismiss();

                    // cancel() stops further ticks. onFinish() is then called by hand so btnLeft
                    // is re-enabled with its final label, since a cancelled CountDownTimer does
                    // not call onFinish itself.
                    if (timer != null) {
                        timer.cancel();
                        timer.onFinish();
                    }

                }
            });
            btnRight.setText(rightBtnText);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightLister != null) {
                        rightLister.onClick(v);
                    }
                    customDialog.dismiss();

                    if (timer != null) {
                        timer.cancel();
                        timer.onFinish();
                    }
                }
            });
        } else {
            // In single-button mode, btnLeft sits inside the hidden llBtns row. The timer still
            // runs and updates it, but nothing of that is visible.
            llBtns.setVisibility(View.GONE);
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(rightBtnText);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightLister != null) {
                        rightLister.onClick(v);
                    }
                    customDialog.dismiss();

                    if (timer != null) {
                        timer.cancel();
                        timer.onFinish();
                    }

                }
            });
        }

        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.setCancelable(cancelable);
        customDialog.show();
        return customDialog;
    }


    /**
     * This shows layout_dialog_turncall with content text, left and right buttons that dismiss,
     * and a radio group. Each selection change is reported to onCheckedChangeListener as a
     * boolean.
     */
    public static CustomDialog createTurnCallDialog(Context context,
                                                    String content,
                                                    final View.OnClickListener leftLister,
                                                    final View.OnClickListener rightLister,
                                               final OnCheckChangerListener onCheckedChangeListener
                                                   , boolean cancelable) {
        final CustomDialog customDialog = new CustomDialog(context, R.layout.layout_dialog_turncall);

        final View customView = customDialog.getCustomView();

        TextView contentTv = customView.findViewById(R.id.tv_warning_dialog_content);
        Button btnLeft = customView.findViewById(R.id.btn_warning_dialog_left);
        Button btnRight = customView.findViewById(R.id.btn_warning_dialog_right);
        RadioGroup radioGroup = customView.findViewById(R.id.radioGroup);


        contentTv.setText(content);


            // Both buttons are wired unconditionally. There are no text parameters, so their
            // labels come from the layout.
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftLister != null) {
                        leftLister.onClick(v);
                    }
                    customDialog.dismiss();

                }
            });

            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightLister != null) {
                        rightLister.onClick(v);
                    }
                    customDialog.dismiss();

                }
            });

            // Every checked change fires this listener, including the first selection. Unchecking
            // does not close the dialog.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (onCheckedChangeListener != null) {
                        // The checked id is read back from the group and then resolved through
                        // customView to get the button's label.
                        int radioButtonId = group.getCheckedRadioButtonId();
                        //根据ID获取RadioButton的实例
                        RadioButton rb = customView.findViewById(radioButtonId);
                        String text=rb.getText().toString();
                        // The label must equal "是" exactly to report true. Any other label,
                        // including one with extra spaces, reports false, so changing the layout
                        // text changes the result.
                        if (text.equals("是")){
                            onCheckedChangeListener.onChange(true);
                        }else {
                            onCheckedChangeListener.onChange(false);
                        }
                    }
                }
            });


        customDialog.setCancelable(cancelable);
        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.show();
        return customDialog;
    }

    /**
     * This is the callback for createTurnCallDialog. selectState is true only when the checked
     * radio button's text matches the one string tested above.
     */
    public interface OnCheckChangerListener{
        public void onChange(boolean selectState);
    }

}
