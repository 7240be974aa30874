/*
 * Lets the user rename one line of a three-phase switch device. The screen reads the device and
 * the line's MQTT state from the intent, pre-fills the editor with the line's current alias, and
 * on the title bar's right action validates the text and sends it to the server. initView must run
 * before initEvent, because the click streams attach to the title bar that initView builds. On a
 * success code the in-memory bean takes the new alias, is broadcast as JSON on the RxBus, and the
 * screen closes; any other outcome leaves it open.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.ThreePhaseSwitchMqttResponseBean;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchModifyDeviceNameBinding;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.concurrent.TimeUnit;

public class ThreePhaseSwitchModifyDeviceNameActivity extends BaseActivity {
    private ActivityThreePhaseSwitchModifyDeviceNameBinding mActivityThreePhaseSwitchModifyDeviceNameBinding;
    private CommonTitleBar commonTitleBar;
    DeviceListBean device;
    private String mDeviceId = "";
    /**
     * Parsed from the "device_mqtt_info" JSON extra. It supplies the line id sent to the server
     * and is changed to hold the new alias before being rebroadcast.
     */
    private ThreePhaseSwitchMqttResponseBean mThreePhaseSwitchMqttResponseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_phase_switch_modify_device_name;
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void initView() {
        // Data binding replaces the content view here, so the edit field is read through this
        // binding rather than by view lookup.
        mActivityThreePhaseSwitchModifyDeviceNameBinding = DataBindingUtil
                .setContentView(this, getLayoutId());
        device = getIntent().getParcelableExtra("device_info");
        // If parsing yields null, the pre-fill below falls back to an empty string instead of
        // failing.
        mThreePhaseSwitchMqttResponseBean = JSON.parseObject(
                getIntent().getStringExtra("device_mqtt_info"),
                ThreePhaseSwitchMqttResponseBean.class);

        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getString(R.string.modifydevicename))
                .setTitleColor(R.color.text_normal_black)
                .setRightText("完成")
                .setRightTextColor(R.color.color_7CA2DB)
                .setLeftTextColor(R.color.color_7C7C7C)
                .setLeftText("取消")
                .builder();
        mActivityThreePhaseSwitchModifyDeviceNameBinding.edDeviceName
                .setContentText(mThreePhaseSwitchMqttResponseBean != null ?
                        mThreePhaseSwitchMqttResponseBean.getLine_alias() :
                        "");
        initEvent();
    }

    /**
     * Validates the edited name and submits it only if it passes. Checks run in order: blank or
     * whitespace-only text is rejected first, then anything over 10 chars. For example, a 10-char
     * name passes and an 11-char one shows the max-length toast. Only after both checks is the
     * progress dialog shown and the request made.
     */
    private void Modify() {
        final String name = mActivityThreePhaseSwitchModifyDeviceNameBinding.edDeviceName
                .getContentText();
        if (StringUtils.isTrimEmpty(name)) {
            AnXinApplication.getApplicationComponent()
                    .getToastManager()
                    .displayShortToast(getString(R.string.name_is_null));
        } else if (name.length() > 10) {
            AnXinApplication.getApplicationComponent()
                    .getToastManager()
                    .displayShortToast(getString(R.string.max_length));
        } else {
            showDialog();
            // The bean keeps the line id as a string that parseInt converts, so it must hold a
            // decimal integer or the call throws before the request is sent.
            AnXinApplication.getApplicationComponent()
                    .getHttpApiWrapper()
                    .updateLineName(device.getDevice_id(),
                            Integer.parseInt(
                                    mThreePhaseSwitchMqttResponseBean.getLineId()),
                            name,
                            Util.getToken(),
                            null,
                            null,
                            null,
                            new ApiCallback<ApiException, String>() {
                                @Override
                                public void onSuccess(String s) {
                                    hideDialog();
                                    // The dialog is hidden for every response, but only code 0
                                    // counts as success; any other code closes nothing and shows
                                    // no message.
                                    if (Util.getCode(s) == 0) {
                                        // The alias is set before serializing, so the broadcast
                                        // JSON carries the new name rather than the old one.
                                        mThreePhaseSwitchMqttResponseBean.setLine_alias(name);
                                        // notify listeners of the renamed line
                                        RxBus.getDefault()
                                                .post(0,
                                                        new RxBusBaseMessage(
                                                                12,
                                                                JSON.toJSONString(
                                                                        mThreePhaseSwitchMqttResponseBean)));
                                        AnXinApplication.getApplicationComponent()
                                                .getToastManager()
                                                .displayShortToast("修改成功");
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(ApiException e) {
                                    // Hides the dialog and shows the exception text as a toast;
                                    // the screen stays open so the user can try again.
                                    hideDialog();
                                    AnXinApplication.getApplicationComponent()
                                            .getToastManager()
                                            .displayShortToast(e.toString());
                                }
                            });
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        // throttleFirst passes the first tap and drops any further taps for 500 ms, so a quick
        // double tap on the right action cannot submit the rename twice.
        RxView.clicks(commonTitleBar.getLeftTextView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> finish());
        RxView.clicks(commonTitleBar.getRightTextView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Modify();
                });
    }
}
