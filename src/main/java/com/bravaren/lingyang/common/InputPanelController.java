package com.bravaren.lingyang.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Switches the chat input between the soft keyboard and the emoji/more panel below it. The panel
 * takes the keyboard's last height, and while one replaces the other the content view's height is
 * locked (weight 0), so the message list does not jump; PanelWeightResetTask unlocks it.
 */
public class InputPanelController {

    /** Told when the panel opens (onConfirm) or closes (onCancel). */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    private final Activity activity;
    private final InputMethodManager inputManager;
    private final EditText editText;
    final View panelLayout;
    final View contentView;
    private ConfirmCallback callback;
    /** Last keyboard height seen; the panel opens at this height. */
    private static int softInputHeight;

    public InputPanelController(Activity activity, EditText editText, LinearLayout panelLayout, ImageView panelButton, View contentView) {
        this.activity = activity;
        this.editText = editText;
        this.panelLayout = panelLayout;
        this.contentView = contentView;
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editText.setOnTouchListener(new PanelHideOnTouchListener(this));
        panelButton.setOnClickListener(new PanelToggleOnClickListener(this));
        contentView.setOnTouchListener(new PanelToggleOnTouchListener(this));
    }

    public void setEmoticonPanelVisibilityChangeListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    /** Closes the panel and the keyboard. */
    public void hidePanels() {
        hidePanel(false);
        hideSoftInput();
    }

    /** The keyboard goes first; the panel appears in its place on the next frame. */
    void showPanel() {
        int height = getSupportSoftInputHeight();
        if (height == 0) {
            height = softInputHeight > 0 ? softInputHeight : activity.getResources().getDisplayMetrics().heightPixels * 2 / 5;
        }
        hideSoftInput();
        panelLayout.getLayoutParams().height = height;
        panelLayout.post(new PanelDelayedShowTask(this));
    }

    /** Shows the panel and, when notify is set, tells the callback. */
    void delayedShow(boolean notify) {
        panelLayout.setVisibility(View.VISIBLE);
        if (notify && callback != null) {
            callback.onConfirm();
        }
    }

    /** Hides the panel if shown; with showSoftInput the keyboard takes its place. */
    void hidePanel(boolean showSoftInput) {
        if (panelLayout.isShown()) {
            panelLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                editText.requestFocus();
                editText.post(new CallbackRunnable(this));
            }
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    /** Opens the keyboard on the input field (posted after it took focus). */
    void handleCallback() {
        inputManager.showSoftInput(editText, 0);
    }

    void hideSoftInput() {
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.height = contentView.getHeight();
        params.weight = 0.0F;
    }

    void unlockContentHeightDelayed() {
        editText.postDelayed(new PanelWeightResetTask(this), 200L);
    }

    /** Height the keyboard covers: screen bottom minus the visible frame's, less the navigation bar. */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        int height = decorView.getRootView().getHeight() - r.bottom
                - (real.heightPixels - activity.getResources().getDisplayMetrics().heightPixels);
        if (height > 0) {
            softInputHeight = height;
        }
        return Math.max(height, 0);
    }
}
