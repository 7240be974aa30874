/*
 * Edits the address of one child line of a device. The line record arrives as JSON in the intent,
 * and its address prefills the field. Done sends updateLineName with the device id, the record's
 * line number and alias, and the typed address. On result code 0 the record's address is updated,
 * the whole record is posted on RxBus as JSON with code 15, and the screen closes. Cancel only
 * finishes.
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
import com.belderix.anxin.bean.HChildDeviceResponseBean;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchModifyChildDeviceAddressBinding;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.concurrent.TimeUnit;

public class ThreePhaseSwitchModifyChildDeviceDetailsAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private ActivityThreePhaseSwitchModifyChildDeviceAddressBinding mActivityThreePhaseSwitchModifyChildDeviceAddressBinding;
    DeviceListBean device;
    private CommonTitleBar commonTitleBar;
    private String mDeviceDetailsAddress;
    /**
     * Parsed from the "child_device_response_bean" extra. Modify reads its line and alias, so it
     * must be non-null before Done is tapped.
     */
    private HChildDeviceResponseBean.Data mChildDeviceResponseBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_phase_switch_modify_child_device_address;
    }

    @Override
    protected void initView() {
        mActivityThreePhaseSwitchModifyChildDeviceAddressBinding = DataBindingUtil.setContentView(this, getLayoutId());
        device = getIntent().getParcelableExtra("device_info");
        mDeviceDetailsAddress = getIntent().getStringExtra("device_details_address");
        mChildDeviceResponseBean = JSON.parseObject(getIntent().getStringExtra("child_device_response_bean"), HChildDeviceResponseBean.Data.class);

        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getString(R.string.modifydeviceaddress))
                .setTitleColor(R.color.text_normal_black)
                .setRightText("完成")
                .setRightTextColor(R.color.color_7CA2DB)
                .setLeftTextColor(R.color.color_7C7C7C)
                .setLeftText("取消")
                .builder();
        // With no record the field starts empty instead of failing.
        mActivityThreePhaseSwitchModifyChildDeviceAddressBinding.edDeviceAddress.setContentText(mChildDeviceResponseBean != null ? mChildDeviceResponseBean.getAddress() : "");

        initEvent();
    }


    private void Modify() {
        // Read before clearFocus and kept final, because the callback uses the same value for both
        // the record and the post.
        final String address = mActivityThreePhaseSwitchModifyChildDeviceAddressBinding.edDeviceAddress.getContentText();
        mActivityThreePhaseSwitchModifyChildDeviceAddressBinding.edDeviceAddress.clearFocus();
        // Every callback path below calls hideDialog, including the non-zero-code path.
        showDialog();
        // The line number and alias are resent from the record as they are, so the call changes
        // only the address.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().updateLineName(device.getDevice_id(), mChildDeviceResponseBean.getLine(), mChildDeviceResponseBean.getLine_alias(), Util.getToken(), null, null, address, new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String result) {
                hideDialog();
                // For a non-zero code the dialog is hidden but no toast appears, and the screen
                // stays open for another try.
                if (Util.getCode(result) == 0) {
                    mChildDeviceResponseBean.setAddress(address);
                    // Posted after setAddress so the JSON carries the new address, on channel 0
                    // with code 15.
                    RxBus.getDefault().post(0, new RxBusBaseMessage(15, JSON.toJSONString(mChildDeviceResponseBean)));
                    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("修改成功");
                    finish();
                }
            }

            @Override
            public void onError(ApiException ex) {
                hideDialog();
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(ex.toString());
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        RxView.clicks(commonTitleBar.getLeftTextView()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> finish());
        // Done is throttled to one tap per 500 ms, so a quick double tap does not send two
        // requests.
        RxView.clicks(commonTitleBar.getRightTextView()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> Modify());
    }

    @Override
    protected void setupActivityComponent() {
    }
}
