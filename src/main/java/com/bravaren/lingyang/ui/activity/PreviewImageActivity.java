/*
 * Full-screen swipeable image preview. startPreview stores the URL list and start index in static
 * fields and launches with request code 18. onCreate binds the views and, when the statics are
 * empty after a process restart, restores them from the saved state. It then optionally recolours
 * the status bar and builds the pager. setupPager attaches the adapter, an item-click listener and
 * a page-change listener before showInitialPage jumps to the start index.
 */
package com.bravaren.lingyang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.b.f_2;
import com.donkingliang.imageselector.view.MyViewPager;
import com.bravaren.business.R;
import com.bravaren.lingyang.ui.adapter.ImagePagerPreviewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 图片预览
 */

public class PreviewImageActivity extends BaseActivity {

    /**
     * The page index and URL list are handed over through static fields, not the intent.
     * startPreview must run before this activity is created, or imageUrls is null in
     * showInitialPage. After the process is recreated, both are restored from the saved state.
     */
    private static int position;

    /**
     * Static, so it is shared by every instance and outlives the activity; startPreview overwrites
     * it on each launch.
     */
    static LinkedList<String> imageUrls;

    @BindView(R.id.vp_image)
    MyViewPager vpImage;
    @BindView(R.id.btn_back)
    FrameLayout btnBack;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;

    @Override
    public void handleUIEvent(Object sender, int what, Object arg) {

    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }

    public static void startPreview(Activity activity, LinkedList<String> urls, int itemPosition) {
        imageUrls = urls;
        position = itemPosition;
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        // The index is also put in the intent, but onCreate reads the static field, not this
        // extra.
        intent.putExtra("position", itemPosition);
        activity.startActivityForResult(intent, 18);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        ButterKnife.bind(this);
        // Saved state is used only when the statics are empty, so a list left by startPreview
        // takes priority over a saved one.
        if (savedInstanceState != null && imageUrls == null) {
            ArrayList<String> savedUrls = savedInstanceState.getStringArrayList("imageUrls");
            if (savedUrls != null) {
                imageUrls = new LinkedList<>(savedUrls);
                position = savedInstanceState.getInt("position", 0);
            }
        }
        setupStatusBar();
        showInitialPage();
    }

    private void showInitialPage() {
        setupPager();
        // The indicator is written as page 1 before the jump, for example "1/5" for five URLs and
        // start index 2.
        tvIndicator.setText(1 + "/" + imageUrls.size());
        vpImage.setCurrentItem(position);
    }

    private void setupPager() {
        final ImagePagerPreviewAdapter imageAdapter = new ImagePagerPreviewAdapter(PreviewImageActivity.this, imageUrls);
        vpImage.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new PreviewImageFinishListener(this));
        vpImage.addOnPageChangeListener(new PreviewImagePageChangeListener(this));
    }

    private void setupStatusBar() {
        // The status bar is only recoloured when f_2.a() returns true; the flag is required for
        // setStatusBarColor to take effect.
        if (f_2.a()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#373c3d"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageUrls != null) {
            outState.putStringArrayList("imageUrls", new ArrayList<>(imageUrls));
            // The page currently shown is saved, not the start index, so a restore reopens where
            // the user was.
            outState.putInt("position", vpImage.getCurrentItem());
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        this.finish();
    }
}
