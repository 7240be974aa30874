/*
 * Offers two ways to add a device. The Wi-Fi option opens AwsBindActivity once fine location
 * permission is granted; the other option opens BindDeviceActivity for entering a device id
 * directly. The title bar's back icon closes the screen, and its scan icon opens the QR scanner
 * after camera permission is granted. Every click stream keeps only the first tap in each 500 ms
 * window, so a double tap starts only one screen.
 */
package com.belderix.anxin.ui.activity.add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.base.BaseActivity;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.concurrent.TimeUnit;

public class ChoiceBindTypeActivity extends BaseActivity {

    private CommonTitleBar commonTitleBar;
    @BindView(R.id.tv_bind_wifi)
    TextView tvBindWifi;
    @BindView(R.id.tv_bind_mac)
    TextView tvBindMac;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_bind_type;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getResources().getString(R.string.add_device))
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .setRightIcon(R.mipmap.scan).builder();
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finish());

        // One RxPermissions instance serves both the camera and location requests.
        RxPermissions rxPermissions = new RxPermissions(this);
        RxView.clicks(commonTitleBar.getRightImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(rxPermissions.ensure(Manifest.permission.CAMERA))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startActivity(new Intent(this, ScanQrCodeActivity.class));
                    } else {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.authorization_fail));
                    }
                });
        // Typing a device id needs no permission, so this click opens the screen directly.
        RxView.clicks(tvBindMac)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(this, BindDeviceActivity.class)));
        RxView.clicks(tvBindWifi)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(rxPermissions.ensure(Manifest.permission.ACCESS_FINE_LOCATION))
                .subscribe(aBoolean -> {
                    if(aBoolean){
                        startActivity(new Intent(this, AwsBindActivity.class));
                    }else {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("请前往设置，打开定位权限继续配网！");
                    }
                });

    }
}
