/*
 * Binds a device to the account from a typed device id and can optionally name it. An injected
 * presenter does the work and reports back through the view callbacks. A bind click validates the
 * name and id, calls showDialog and then present.bindDevice. bindSuccess either goes straight to
 * MainActivity or asks the presenter to set the name first; setNameResult or bindFail then call
 * hideDialog. The title bar offers a back icon and a scan screen gated by camera permission.
 */
package com.belderix.anxin.ui.activity.add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.add.component.DaggerBindDeviceComponent;
import com.belderix.anxin.ui.activity.add.contract.BindDeviceContract;
import com.belderix.anxin.ui.activity.add.module.BindDeviceModule;
import com.belderix.anxin.ui.base.BaseActivity;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 描述：绑定设备。
 */

public class BindDeviceActivity extends BaseActivity implements BindDeviceContract.View {

    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.et_device_id)
    EditText etDeviceId;
    @BindView(R.id.et_device_name)
    EditText etDeviceName;

    CommonTitleBar titleBar;

    /**
     * Supplied by setupActivityComponent through the Dagger component. Used by the bind click and
     * by bindSuccess.
     */
    @Inject
    BindDeviceContract.Present present;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        titleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getString(R.string.add_device))
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .setRightIcon(R.mipmap.scan).builder();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        RxView.clicks(tvBind)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    String name = etDeviceName.getText().toString().trim();
                    // A non-blank name longer than 10 characters is rejected before anything else,
                    // while a blank name is allowed and means no rename. Length is counted after
                    // trimming, so 11 letters fails and 10 passes.
                    if (!StringUtils.isTrimEmpty(name) && name.length() > 10) {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.max_length));
                        return;
                    }
                    String scanSN = etDeviceId.getText().toString().trim();
                    // The device id is required. A blank one shows a toast and never reaches
                    // showDialog.
                    if (StringUtils.isTrimEmpty(scanSN)) {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("请填写设备id！");
                    } else {
                        showDialog();
                        present.bindDevice(scanSN);
                    }
                });

        RxView.clicks(titleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finish());

        RxPermissions rxPermissions = new RxPermissions(this);
        RxView.clicks(titleBar.getRightImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(rxPermissions.ensure(Manifest.permission.CAMERA))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startActivity(new Intent(this, ScanQrCodeActivity.class));
                    } else {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.authorization_fail));
                    }
                });
    }

    @Override
    protected void setupActivityComponent() {
        // Builds the component from the application component plus a module wrapping this view,
        // then injects present.
        DaggerBindDeviceComponent
                .builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .bindDeviceModule(new BindDeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        // Lets the presenter tie its streams to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void bindSuccess() {
        // The name is read again here, so the field's current content decides whether a rename
        // request follows. When a name is present, the dialog stays up until setNameResult.
        if (StringUtils.isTrimEmpty(etDeviceName.getText().toString().trim())) {
            hideDialog();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            present.setName(etDeviceId.getText().toString().trim(), etDeviceName.getText().toString().trim());
        }
    }

    @Override
    public void bindFail(int code) {
        hideDialog();
        // Maps result codes to messages: 10352 shows device_has_bind, 10200 shows
        // device_not_exited, and any other code shows the generic failure.
        if (10352 == code) {
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.device_has_bind));
        } else if (10200 == code) {
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.device_not_exited));
        } else {
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.add_device_bind_fail));
        }
    }

    @Override
    public void setNameResult(int code) {
        hideDialog();
        // The device is already bound, so MainActivity opens whatever the rename result is. A
        // non-zero code only adds a toast saying naming failed.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (code != 0) {
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.bind_success_name_fail));
        }
    }
}
