/*
 * Drives WebActivity under Robolectric against a page written into the app's files directory.
 * open() starts the activity through startWithPlaceholders, checks the rewritten URL and returns
 * the activity, placing its WebView in a one-slot array. One test calls the clientObj JavaScript
 * interface directly and checks the intents and hub events each call produces, and that the bridge
 * ignores calls while a page of another origin is loading. The other feeds URLs to the
 * WebViewClient's shouldOverrideUrlLoading and drives the file-chooser sheet through to its cancel
 * button.
 */
package com.bravaren.lingyang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.core.CoreListener;
import com.bravaren.lingyang.http.bean.UMsgLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The in-app browser on a local page: its start method, the clientObj bridge and its URL rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class WebActivityTest {
    /**
     * Robolectric's application for the current test: its files directory holds the page, and its
     * shadow records the activities started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the activity and writes its WebView into out[0], because a Java method returns only
     * one value; callers pass a fresh one-element array.
     */
    private WebActivity open(WebView[] out) throws Exception {
        File page = new File(app.getFilesDir(), "bridge.html");
        // The script names the clientObj bridge, but the tests below call the interface object
        // directly.
        Files.write(page.toPath(), "<html><body><script>clientObj.openNotifyPage()</script></body></html>".getBytes());
        WebActivity.startWithPlaceholders(app, "file://" + page.getPath() + "?uid={uid}");
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals("file://" + page.getPath() + "?uid=&source=android", start.getStringExtra("key_url"));
        // setup() runs the lifecycle through resume, so the WebView exists and has already been
        // asked to load the URL when it is fetched.
        WebActivity a = Robolectric.buildActivity(WebActivity.class, start).setup().get();
        out[0] = (WebView) ((ViewGroup) a.findViewById(R.id.ll_web_view)).getChildAt(0);
        // ShadowWebView records loadUrl calls, so this checks that the activity loaded exactly the
        // URL carried in the intent.
        assertEquals(start.getStringExtra("key_url"), shadowOf(out[0]).getLastLoadedUrl());
        return a;
    }

    @Test
    public void bridgeCallsFromLocalPage() throws Exception {
        WebView[] web = new WebView[1];
        WebActivity a = open(web);
        // ShadowWebView keeps each addJavascriptInterface object under its name, so this is the
        // same object the page would call.
        WebActivity.ClientInterface bridge = (WebActivity.ClientInterface) shadowOf(web[0]).getJavascriptInterface("clientObj");

        bridge.jumpBrowser("http://127.0.0.1/x");
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/x", view.getDataString());

        // The second argument is empty; the download URL comes back as a new WebActivity start
        // with source=android appended, once the main looper has run the posted work.
        bridge.downloadapk("http://127.0.0.1/app", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/app?source=android", shadowOf(app).getNextStartedActivity().getStringExtra("key_url"));

        List<Object> seen = new ArrayList<>();
        // Collects only hub events with code 333; the listener is removed right after the call
        // because CoreHub.getInstance() is shared beyond this test.
        CoreListener listener = (s, code, data) -> { if (code == 333) seen.add(data); };
        CoreHub.getInstance().addListener(listener);
        bridge.sendSipMsg("8001", "hello");
        CoreHub.getInstance().removeListener(listener);
        // The event must have arrived before removeListener; its data is a UMsgLog holding the
        // message text.
        assertEquals("hello", ((UMsgLog) seen.get(0)).getContent());

        // A page of another origin, reached by a link, gets no answer from the bridge.
        shadowOf(web[0]).getWebViewClient().onPageStarted(web[0], "http://127.0.0.1/other", null);
        bridge.openFindPad();
        assertNull(shadowOf(a).getNextStartedActivity());
        // Starting a page on the intent's own URL makes the bridge answer again: openFindPad then
        // opens the password login and finishes the browser.
        shadowOf(web[0]).getWebViewClient().onPageStarted(web[0], a.getIntent().getStringExtra("key_url"), null);
        bridge.openFindPad();
        assertEquals(LoginWithPwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void urlRulesAndFileChooser() throws Exception {
        WebView[] web = new WebView[1];
        WebActivity a = open(web);
        ShadowWebView sw = shadowOf(web[0]);

        // A tel: link is consumed (returns true) and becomes a dial intent instead of loading in
        // the WebView.
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web[0], "tel:10086"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());

        // A custom-scheme payment link is handed to the system, with the whole URL as the intent's
        // data.
        sw.getWebViewClient().shouldOverrideUrlLoading(web[0], "weixin://wap/pay?prepayid=1");
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(a).getNextStartedActivity().getDataString());

        // An https payment page is loaded with a Referer header added by the activity;
        // ShadowWebView keeps the headers of the last loadUrl.
        sw.getWebViewClient().shouldOverrideUrlLoading(web[0], "https://wx.tenpay.com/pay");
        assertEquals("http://portal.carrier.example", sw.getLastAdditionalHttpHeaders().get("Referer"));

        // A pay_success URL hides the back button and still loads in the WebView.
        sw.getWebViewClient().shouldOverrideUrlLoading(web[0], "http://127.0.0.1/pay_success");
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_h5_back).getVisibility());
        assertEquals("http://127.0.0.1/pay_success", sw.getLastLoadedUrl());

        List<Uri[]> picked = new ArrayList<>();
        // Returning true means the activity has taken the callback; picked collects every value
        // passed to it.
        assertTrue(sw.getWebChromeClient().onShowFileChooser(web[0], picked::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        }));
        // The chooser is a dialog sheet; its album item starts the params' intent for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pictrue_album).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        // Cancelling the sheet answers the page with no file, so it can ask again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pictrue_cancel).performClick();
        // Runs the work the cancel posted before the callback is counted; the callback must have
        // been called exactly once, with null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        assertNull(picked.get(0));
    }
}
