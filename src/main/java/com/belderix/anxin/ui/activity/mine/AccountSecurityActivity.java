/*
 * Screen with a title bar and two text entries. initView builds the title bar and finds the two
 * entries. initEvent, which BaseActivity runs after initView, subscribes to click streams: the
 * back icon closes the screen and each entry opens its own activity.
 */
package com.belderix.anxin.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.ui.base.BaseActivity;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.concurrent.TimeUnit;

/**
 * Account and security entries: change the password or the bound phone number.
 */
public class AccountSecurityActivity extends BaseActivity {
    private CommonTitleBar commonTitleBar;
    private TextView tvModifyPassword;
    private TextView tvModifyPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void initView() {
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getString(R.string.account_security))
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .builder();
        tvModifyPassword = findViewById(R.id.tv_modify_password);
        tvModifyPhone = findViewById(R.id.tv_modify_phone);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // Each stream passes only the first click in a 500 ms window, so a quick double tap
        // finishes the screen or opens the next one only once.
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> finish());
        RxView.clicks(tvModifyPassword)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(this, ResetPasswordActivity.class)));
        RxView.clicks(tvModifyPhone)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(this, ModifyPhoneActivity.class)));
    }
}
