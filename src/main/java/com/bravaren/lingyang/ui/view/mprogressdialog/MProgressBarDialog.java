/*
 * Builds the whole dialog view tree in code from the Builder's values. A tinted FrameLayout fills
 * the window and centres a rounded, stroked panel. The panel holds a horizontal ProgressBar with
 * custom layer drawables above a centred message. showProgress shows the dialog on its first call
 * as well as updating the bar and text, so callers need no separate show step. Builder setters
 * only record values; nothing is created until build, and unset colours and sizes stay zero.
 */
package com.bravaren.lingyang.ui.view.mprogressdialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog with a horizontal bar and a message line, styled through its Builder. Sizes
 * given to the Builder are in dp.
 */
public class MProgressBarDialog {

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView messageView;

    private MProgressBarDialog(Builder b) {
        Context context = b.context;
        // density converts every dp size from the Builder to pixels; at density 2, a 10 dp corner
        // radius becomes 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        // The translucent, title-less theme lets the root's backgroundWindowColor cover the whole
        // window behind the panel.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Zero means no animation was set, so the window keeps its theme's default animations.
        if (b.animationID != 0) {
            dialog.getWindow().setWindowAnimations(b.animationID);
        }

        GradientDrawable panelBackground = new GradientDrawable();
        panelBackground.setColor(b.backgroundViewColor);
        panelBackground.setCornerRadius(b.cornerRadius * density);
        // The stroke width is cast to int after scaling, so 0.4 dp at density 2 gives 0 px and no
        // visible border.
        panelBackground.setStroke((int) (b.strokeWidth * density), b.strokeColor);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(panelBackground);
        // The fixed 20 dp padding is also used at half size as the gap above the message.
        int padding = (int) (20 * density);
        panel.setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 makes the value passed to showProgress a percentage.
        progressBar.setMax(100);
        GradientDrawable track = new GradientDrawable();
        track.setColor(b.progressbarBackgroundColor);
        track.setCornerRadius(b.progressCornerRadius * density);
        GradientDrawable fill = new GradientDrawable();
        fill.setColor(b.progressColor);
        fill.setCornerRadius(b.progressCornerRadius * density);
        // The fill is wrapped in a ClipDrawable that clips horizontally from the start edge.
        // ProgressBar sets its level from the progress, so at 40 of 100 only the left 40% of the
        // fill shows.
        LayerDrawable bar = new LayerDrawable(new android.graphics.drawable.Drawable[]{
                track, new ClipDrawable(fill, Gravity.START, ClipDrawable.HORIZONTAL)});
        // These ids let ProgressBar find the track and the clipped fill layer. Without
        // android.R.id.progress it would not clip the fill to the current value.
        bar.setId(0, android.R.id.background);
        bar.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(bar);
        // The bar height is the Builder's dp value; if it was never set, the bar is 0 px tall.
        panel.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (b.horizontalProgressBarHeight * density)));

        messageView = new TextView(context);
        messageView.setTextColor(b.textColor);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = padding / 2;
        panel.addView(messageView, textParams);

        FrameLayout root = new FrameLayout(context);
        root.setBackground(new ColorDrawable(b.backgroundWindowColor));
        // The panel is three quarters of the screen width in pixels, for example 810 px on a 1080
        // px wide screen, and is centred in the window.
        root.addView(panel, new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 3 / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(root);
    }

    /**
     * Shows the dialog if needed and sets the bar to progress (0..100) and the message; animate
     * slides the bar from its current value.
     */
    public void showProgress(int progress, String message, boolean animate) {
        // The dialog is shown only when hidden, so callers can report progress repeatedly during a
        // task.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        messageView.setText(message);
        if (animate) {
            // The animator drives the ProgressBar's progress property over 300 ms, starting from
            // the value shown now.
            ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress).setDuration(300).start();
        } else {
            progressBar.setProgress(progress);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Each setter stores one value and returns this for chaining. The dialog's constructor reads
     * these private fields directly.
     */
    public static class Builder {
        private final Context context;
        /** Only the horizontal bar is drawn, whatever the style. */
        private int style;
        /**
         * backgroundWindowColor fills the whole window around the panel, while backgroundViewColor
         * fills the panel itself.
         */
        private int backgroundWindowColor;
        private int backgroundViewColor;
        private int textColor;
        private int strokeColor;
        private float strokeWidth;
        private float cornerRadius;
        private int progressbarBackgroundColor;
        private int progressColor;
        /**
         * Corner radius of both the track and the fill, in dp.
         */
        private int progressCornerRadius;
        private int horizontalProgressBarHeight;
        /**
         * Zero keeps the window's default animations; any other value is passed to
         * setWindowAnimations as a style resource.
         */
        private int animationID;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setBackgroundWindowColor(int color) {
            this.backgroundWindowColor = color;
            return this;
        }

        public Builder setBackgroundViewColor(int color) {
            this.backgroundViewColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setStrokeColor(int color) {
            this.strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            this.strokeWidth = width;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        public Builder setProgressbarBackgroundColor(int color) {
            this.progressbarBackgroundColor = color;
            return this;
        }

        public Builder setProgressColor(int color) {
            this.progressColor = color;
            return this;
        }

        public Builder setProgressCornerRadius(int radius) {
            this.progressCornerRadius = radius;
            return this;
        }

        public Builder setHorizontalProgressBarHeight(int height) {
            this.horizontalProgressBarHeight = height;
            return this;
        }

        public Builder setAnimationID(int animationID) {
            this.animationID = animationID;
            return this;
        }

        /**
         * Each call builds a new dialog and view tree from the current values, so one Builder can
         * produce several dialogs.
         */
        public MProgressBarDialog build() {
            return new MProgressBarDialog(this);
        }
    }
}
