/*
 * Edits the location text of a whole device. The current address comes from the
 * "device_details_address" extra and prefills the field. Done sends setDeviceLocation with the
 * device's alias and id and the typed address. Result code 0 posts the new address string on RxBus
 * with code 14 and closes the screen. Any other code shows the raw response in a long toast, and
 * errors show the exception text.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class ThreePhaseSwitchModifyDeviceDetailsAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding mActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding;
    DeviceListBean device;
    private CommonTitleBar commonTitleBar;
    private String mDeviceDetailsAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_phase_switch_modify_device_details_address;
    }

    @Override
    protected void initView() {
        mActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding = DataBindingUtil.setContentView(this, getLayoutId());
        device = getIntent().getParcelableExtra("device_info");
        mDeviceDetailsAddress = getIntent().getStringExtra("device_details_address");
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getString(R.string.modifydeviceaddress))
                .setTitleColor(R.color.text_normal_black)
                .setRightText("完成")
                .setRightTextColor(R.color.color_7CA2DB)
                .setLeftTextColor(R.color.color_7C7C7C)
                .setLeftText("取消")
                .builder();
        // Prefilled straight from the intent extra rather than from the device bean.
        mActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding.edDeviceAddress.setContentText(mDeviceDetailsAddress);

        initEvent();
    }

    private void Modify() {
        // Captured as final before clearFocus, because the success callback posts this exact
        // value.
        final String address = mActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding.edDeviceAddress.getContentText();
        mActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding.edDeviceAddress.clearFocus();
        showDialog();
        // The device alias is resent as it is, so only the location changes.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().setDeviceLocation(device.getDevice_alias(), device.getDevice_id(), Util.getToken(), null, null, address, new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // hideDialog is called in both branches, so the progress dialog closes whatever
                // code comes back.
                if (Util.getCode(result) == 0) {
                    hideDialog();
                    // Unlike the child-line screen's code 15, which carries a JSON record, code 14
                    // carries only the address string.
                    RxBus.getDefault().post(0, new RxBusBaseMessage(14, address));
                    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("修改成功");
                    finish();
                } else {
                    hideDialog();
                    // Non-zero codes leave the screen open and show the whole response body as
                    // text.
                    AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(result);
                }
            }

            @Override
            public void onError(ApiException ex) {
                hideDialog();
                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(ex.toString());
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        RxView.clicks(commonTitleBar.getLeftTextView()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> finish());
        // Done is throttled to one tap per 500 ms, so a double tap does not send two requests.
        RxView.clicks(commonTitleBar.getRightTextView()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> Modify());
    }

    @Override
    protected void setupActivityComponent() {
    }
}
