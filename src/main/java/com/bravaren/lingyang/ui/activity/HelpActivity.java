/*
 * Shows a titled help screen: it sets a fixed title on the base class's titleText, supplies the
 * activity_help layout and leaves registerEvents, unregisterEvents and handleUIEvent empty, so it
 * handles no UI events.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.Bundle;

import com.bravaren.business.R;

public class HelpActivity extends BaseTitleActivity {
    @Override
    protected void initContent() {
        titleText.setText("帮助中心");

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }

    @Override
    public void handleUIEvent(Object sender, int eventId, Object data) {
    }
}
