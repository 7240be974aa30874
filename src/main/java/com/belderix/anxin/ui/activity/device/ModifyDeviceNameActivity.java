/*
 * Lets the user rename a device, starting from the current name passed in the launching intent.
 * initView builds the title bar, then calls initEvent, which must come after it because it
 * subscribes to the title bar's left and right views. It then fills the edit box from the intent
 * extras. Tapping the right text runs Modify, which checks the typed name locally before sending
 * it with device_id and the token. When the server reply has meta.code "0", it posts the new name
 * on RxBus and closes the screen.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyDeviceNameActivity extends BaseActivity {

    @BindView(R.id.iv_x)
    ImageView iv_x;
    @BindView(R.id.et_username)
    EditText et_username;

    private CommonTitleBar commonTitleBar;
    /**
     * Read once from the intent extras and sent unchanged with every rename request; only the name
     * is editable.
     */
    private String device_id;
    private String device_name;

    @Override
    protected void setupActivityComponent() {
    }

    @Override
    protected void initView() {
        commonTitleBar = new CommonTitleBar.Builder(this).setTitleBarColor(R.color.white).setTitle(getString(R.string.modifydevicename))
                .setTitleColor(R.color.text_normal_black).setRightText("保存").setLeftIcon(R.mipmap.back).builder();
        initEvent();
        // The launching intent must carry both extras: device_name is dereferenced two lines down
        // for its length.
        Bundle extras = getIntent().getExtras();
        device_id = extras.getString("device_id");
        device_name = extras.getString("device_name");
        et_username.setText(device_name);
        // Puts the caret after the prefilled text, e.g. a 6-character name leaves the cursor at
        // index 6 so typing appends.
        et_username.setSelection(device_name.length());
    }

    /**
     * The local device_name shadows the field, so the field keeps the original name while the
     * typed text is what gets validated, sent and broadcast.
     */
    private void Modify() {
        final String device_name = et_username.getText().toString();
        // Empty input is rejected here with a toast, and no request is made.
        if (StringUtils.isTrimEmpty(device_name)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.name_is_null));
        } else {
            // Length is counted in Java chars, so an 11-character name is rejected while a
            // 10-character name is sent.
            if (device_name.length() > 10) {
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.max_length));
            } else {
                // The progress dialog is shown before the request, and both callbacks hide it
                // first, whatever the outcome.
                showDialog();
                AnXinApplication.getApplicationComponent().getHttpApiWrapper().setDeviceName(device_name, device_id, Util.getToken(), null, null, null, new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String s) throws JSONException {
                        hideDialog();
                        JSONObject jsonObject = new JSONObject(s);
                        // Only a meta.code of "0" counts as success; any other code just dismisses
                        // the dialog and leaves the screen open without a message.
                        if (jsonObject.getJSONObject("meta").getString("code").equals("0")) {
                            // Posts on the default RxBus with code 0 and a message of type 8
                            // carrying the new name, for subscribers on that bus.
                            RxBus.getDefault().post(0, new RxBusBaseMessage(8, device_name));
                            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("修改成功");
                            finish();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        hideDialog();
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("修改设备名称失败");
                    }
                });
            }
        }
    }

    private void Clear() {
        et_username.getText().clear();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // throttleFirst passes the first click in each 500 ms window and drops the rest, so a
        // quick double tap on any of these views acts once.
        RxView.clicks(iv_x).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> Clear());
        RxView.clicks(commonTitleBar.getLeftImageView()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> finish());
        RxView.clicks(commonTitleBar.getRightTextView()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> Modify());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_device_name;
    }
}
