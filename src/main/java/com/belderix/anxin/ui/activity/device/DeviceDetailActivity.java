/*
 * Shows a device's id, lets the user rename or unbind the device, and displays a QR code built
 * from the id and a captcha. The device comes from the "device_info" extra. The injected presenter
 * performs the captcha, rename and unbind requests and answers through showCaptcha and
 * unBindSuccess, so it must be injected before initEvent runs.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.ui.activity.device.component.DaggerDeviceDetailComponent;
import com.belderix.anxin.ui.activity.device.contract.DeviceDetailContract;
import com.belderix.anxin.ui.activity.device.module.DeviceDetailModule;
import com.belderix.anxin.ui.base.BaseActivity;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DeviceDetailActivity extends BaseActivity implements DeviceDetailContract.View {


    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_unBind)
    TextView tvUnBind;

    @Inject
    DeviceDetailContract.Present present;

    private String device_id;
    private DeviceListBean device;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected void initView() {
        device = getIntent().getParcelableExtra("device_info");
        device_id = device.getDevice_id();
        new CommonTitleBar
                .Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getString(R.string.device_detail))
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .builder();
        tvMac.setText(device_id);
        // The current alias is only a hint, so the field starts empty and a save needs newly typed
        // text.
        etName.setHint(StringUtils.isTrimEmpty(device.getDevice_alias()) ? "" : device.getDevice_alias());
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        // The captcha is requested each time initEvent runs, and showCaptcha() draws the code from
        // the answer.
        present.getCaptcha(device_id);

        // Both buttons ignore taps within 500 ms of an accepted one, so a double tap sends one
        // request.
        RxView.clicks(tvUnBind)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> present.unBindDevice(device_id));

        RxView.clicks(tvSure)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    String name = etName.getText().toString().trim();
                    if (StringUtils.isTrimEmpty(name)) {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.write_name));
                        return;
                    }
                    // An unchanged name sends nothing. For example, with alias "Office", the input
                    // " Office " trims to the same value and is skipped.
                    if (name.equals(device.getDevice_alias())) return;
                    present.setDeviceName(name, device_id);
                });


    }

    @Override
    protected void setupActivityComponent() {
        DaggerDeviceDetailComponent
                .builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .deviceDetailModule(new DeviceDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void unBindSuccess() {
        // Closes this screen once the presenter reports that the unbind went through.
        finish();
    }

    @Override
    public void showCaptcha(String captcha) {
        // The payload is a small JSON object built by concatenation; for example, id "A1" and
        // captcha "42" give {"device_id":"A1","captcha":"42"}. It is encoded as a 400 by 400 pixel
        // image.
        Bitmap bitmap = CodeUtils.createImage("{\"device_id\":\"" + device_id + "\",\"captcha\":\"" + captcha + "\"}",
                400, 400, null);
        ivQrcode.setImageBitmap(bitmap);
    }
}
