/*
 * Shows a web page inside a tab: initSubView loads the URL built by ApiClient.buildForwardUrl into
 * a WebView with JavaScript enabled and adds a script bridge named "clientObj" whose call method
 * opens CallActivity2 with a number. Link navigation never happens in place, because any other URL
 * is handed to WebActivity. Page titles fill the top bar, the start URL is reloaded each time the
 * tab resumes, and back presses step through WebView history first. The two header icons open the
 * personal info and voice screens.
 */
package com.bravaren.lingyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.ui.activity.CallActivity2;
import com.bravaren.lingyang.ui.activity.PersonalInfoActivity;
import com.bravaren.lingyang.ui.activity.VoiceSmartActivity;
import com.bravaren.lingyang.ui.activity.WebActivity;

public class FindFragment extends TabPageFragment {
    public static String TAG = "FindFragment";
    Unbinder unbinder;
    /**
     * Start URL, empty until initSubView sets it; shouldOverrideUrlLoading compares each requested
     * URL against this exact string.
     */
    public String FINDPAGE_H5 = "";
    @BindView(R.id.wb_find)
    WebView wbFind;
    @BindView(R.id.iv_left_photo)
    ImageView ivLeftPhoto;
    @BindView(R.id.tv_toptitle)
    TextView tvToptitle;
    @BindView(R.id.iv_top_voice)
    ImageView ivTopVoice;
    @BindView(R.id.ll_maintitle)
    LinearLayout llMaintitle;

    public ClientInterface clientObj = new ClientInterface() {
        @JavascriptInterface
        @Override
        public void call(String number) {
            CallActivity2.start(activity, null, number);
        }
    };

    public interface ClientInterface {
        void call(String number);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conference;
    }

    @Override
    protected void initSubView(View view) {
        // Built once per view creation and reused by onSubPageResume, so a resume reloads the same
        // address.
        FINDPAGE_H5 = ApiClient.buildForwardUrl();
        wbFind.loadUrl(FINDPAGE_H5);
        wbFind.getSettings().setJavaScriptEnabled(true);
        wbFind.setWebViewClient(webViewClient);
        wbFind.setWebChromeClient(webChromeClient);
        wbFind.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        wbFind.getSettings().setLoadWithOverviewMode(true);
        // Registered under "clientObj", so page script calls it as clientObj.call(number).
        wbFind.addJavascriptInterface(clientObj, "clientObj");
    }

    /**
     * Returning true for every URL stops the WebView from loading any link itself. The start URL
     * is silently dropped, and any other URL is shown in WebActivity instead.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //返回值为true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            if (!FINDPAGE_H5.equals(url)) {
                WebActivity.startWithSource(activity, url);
            }

            return true;
        }

    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Runs for each page that reports a title, so the header always shows the latest
            // page's title.
            tvToptitle.setText(title);
        }
    };

    @Override
    protected void registerListener() {
        CoreHub.getInstance().addListener(this);
    }

    @Override
    protected void unregisterListener() {
        CoreHub.getInstance().removeListener(this);
    }

    @Override
    protected void handleUIEvent(Object sender, int eventId, Object obj) {

    }

    @Override
    public void onSubPageResume() {
        // Reloads the start page whenever the tab becomes visible again, so its content is
        // refreshed on every return.
        wbFind.loadUrl(FINDPAGE_H5);
    }

    @Override
    public void onSubPagePause() {

    }

    @Override
    public boolean onBackKeyDown() {
        // Returns true to consume the back press while there is page history. False lets the
        // caller handle it.
        if (wbFind.canGoBack()) {
            // 返回前一个页面
            wbFind.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }


    /**
     * One handler for both header icons, chosen by view id; other ids do nothing.
     */
    @OnClick({R.id.iv_left_photo, R.id.iv_top_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_photo:
                startActivity(new Intent(activity, PersonalInfoActivity.class));
                break;
            case R.id.iv_top_voice:
                startActivity(new Intent(activity, VoiceSmartActivity.class));
                break;
        }
    }

}
