/*
 * Entry screen with two choices. The register button opens RegisterActivity and leaves this screen
 * on the back stack. The login button opens LoginWithPwdActivity and finishes this one. Views are
 * bound in onCreate once the layout is set.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.bravaren.business.R;

public class LoginOrRegActivity extends BaseActivity {
    @BindView(R.id.btn_reg)
    Button btnReg;
    @BindView(R.id.btn_login)
    Button btnLogin;


    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.a(this);
    }


    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }


    @Override
    public void handleUIEvent(Object arg1, int arg2, Object arg3) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_reg);
        // Binding must follow setContentView, since the views are found in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_reg, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reg:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_login:
                startActivity(new Intent(this, LoginWithPwdActivity.class));
                finish();
                break;
        }
    }
}
