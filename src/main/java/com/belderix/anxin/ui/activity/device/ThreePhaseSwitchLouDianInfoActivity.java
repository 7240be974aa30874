/*
 * Displays and edits two settings of one three-phase switch line: a track type and a protection
 * level. Both are read from the MQTT status JSON passed in the intent. Picking an item in either
 * bottom list dialog writes that position into the config bean and sends the whole config at once.
 * When the injected presenter calls refreshView with a "configReport", the config bean is
 * replaced, the status snapshot is merged, and both labels are redrawn. The presenter is attached
 * in setupActivityComponent and detached in onDestroy.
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
import com.belderix.anxin.bean.ThreePhaseSwitchConfigBean;
import com.belderix.anxin.bean.ThreePhaseSwitchMqttResponseBean;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchLouDianInfoBinding;
import com.belderix.anxin.ui.activity.device.component.DaggerThreePhaseSwitchComponent;
import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;
import com.belderix.anxin.ui.activity.device.module.ThreePhaseSwitchModule;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.ALogUtil;
import com.belderix.anxin.utils.ConstansUtils;
import com.belderix.anxin.utils.DialogUtils;
import com.belderix.anxin.utils.SendCommandUtil;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ThreePhaseSwitchLouDianInfoActivity extends BaseActivity implements ThreePhaseSwitchContract.View {

    @Inject
    ThreePhaseSwitchContract.Present present;
    private ActivityThreePhaseSwitchLouDianInfoBinding mActivityThreePhaseSwitchLouDianInfoBinding;
    DeviceListBean device;
    private CommonTitleBar commonTitleBar;
    /**
     * Status snapshot from the intent. The labels and the dialog preselections read from it, and
     * refreshView merges reported config into it.
     */
    private ThreePhaseSwitchMqttResponseBean mThreePhaseSwitchMqttResponseBean;
    private String mDeviceId = "";
    /**
     * Sent whole on every selection, and replaced wholesale when a configReport arrives.
     */
    private ThreePhaseSwitchConfigBean mThreePhaseSwitchConfigBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_phase_switch_lou_dian_info;
    }

    @Override
    protected void initView() {
        mActivityThreePhaseSwitchLouDianInfoBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mActivityThreePhaseSwitchLouDianInfoBinding.setThreePhaseSwitchLouDianInfoActivity(this);
        // The "device_mqtt_info" extra must hold a status with a value, because the labels below
        // dereference it without checks.
        device = getIntent().getParcelableExtra("device_info");
        mThreePhaseSwitchMqttResponseBean = JSON.parseObject(getIntent().getStringExtra("device_mqtt_info"), ThreePhaseSwitchMqttResponseBean.class);
        mThreePhaseSwitchConfigBean = JSON.parseObject(getIntent().getStringExtra("three_phase_switch_config_info"), ThreePhaseSwitchConfigBean.class);
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle("漏电信息")
                .setTitleColor(R.color.text_normal_black)
                .setRightText("完成")
                .setRightTextColor(R.color.color_7CA2DB)
                .setLeftTextColor(R.color.color_7C7C7C)
                .setLeftText("取消")
                .builder();
        // Must run after commonTitleBar is built, because initEvent subscribes to the bar's left
        // and right text views.
        initEvent();
        // The track type is shown as the map label for the reported il_type string. The protection
        // level on the next line is shown as the raw il_gra string, with no map lookup.
        mActivityThreePhaseSwitchLouDianInfoBinding.tvTrackType.setText(ConstansUtils.getMapValueByKey(ConstansUtils.getLouDianInfoTrackTypeMap(), mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getIl_typeToString()));
        mActivityThreePhaseSwitchLouDianInfoBinding.tvProtectionLevel.setText(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getIl_graToString());
    }

    private void setSuKeConfig() {
        // The line id comes from the status snapshot and is parsed as a decimal int.
        // Integer.parseInt throws NumberFormatException if it is not one.
        SendCommandUtil.getInstance().setSuKeConfig(device.getDevice_id(), Integer.parseInt(mThreePhaseSwitchMqttResponseBean.getLineId()), device.getDevice_type(), mThreePhaseSwitchConfigBean, null);
    }

    //跟踪类型
    public void onTrackType() {
        // The dialog lists the map's values and preselects the label of the reported type. The
        // returned position is turned back into a key string, so the keys must be "0", "1", … in
        // list order. For example, tapping the third item gives position 2, which looks up key "2"
        // and sets il_type to 2.
        DialogUtils.bottomEjectListDialog(this, "跟踪类型", ConstansUtils.getMapValues(ConstansUtils.getLouDianInfoTrackTypeMap()), ConstansUtils.getMapValueByKey(ConstansUtils.getLouDianInfoTrackTypeMap(), mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getIl_typeToString()), new DialogUtils.IBaseDialogCallback() {
            @Override
            public void onItemCallback(int position) {
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("跟踪类型 : " + position + "  text::: " + ConstansUtils.getMapValueByKey(ConstansUtils.getLouDianInfoTrackTypeMap(), String.valueOf(position)));
                mActivityThreePhaseSwitchLouDianInfoBinding.tvTrackType.setText(ConstansUtils.getMapValueByKey(ConstansUtils.getLouDianInfoTrackTypeMap(), String.valueOf(position)));
                // The config is updated before it is sent so the command carries the new value.
                // The status snapshot keeps the old type until a configReport merges one.
                mThreePhaseSwitchConfigBean.setIl_type(position);
                setSuKeConfig();
            }
        });
    }

    //保护等级
    public void onProtectionLevel() {
        // The level choices depend on the type last reported by the device, not on a type picked
        // in this session; the current level's label is preselected.
        DialogUtils.bottomEjectListDialog(this, "保护等级", ConstansUtils.getMapValues(ConstansUtils.getProtectionLevelMapByTrackType(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getIl_type())), ConstansUtils.getMapValueByKey(ConstansUtils.getProtectionLevelMapByTrackType(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getIl_type()), mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getIl_graToString()), new DialogUtils.IBaseDialogCallback() {
            @Override
            public void onItemCallback(int position) {
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("保护等级 : " + position + "  text::: " + ConstansUtils.getMapValueByKey(ConstansUtils.getProtectionLevelMapByTrackType(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getIl_type()), String.valueOf(position)));
                mActivityThreePhaseSwitchLouDianInfoBinding.tvProtectionLevel.setText(ConstansUtils.getMapValueByKey(ConstansUtils.getProtectionLevelMapByTrackType(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getIl_type()), String.valueOf(position)));
                mThreePhaseSwitchConfigBean.setIl_gra(position);
                setSuKeConfig();
            }
        });
    }

    /**
     * Nothing is sent here, because each selection was already sent when it was made.
     */
    private void onDone() {
        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("完成");
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        // throttleFirst keeps the first tap and drops any further taps within 500 ms, so Cancel
        // and Done fire once per burst.
        RxView.clicks(commonTitleBar.getLeftTextView()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> finish());
        RxView.clicks(commonTitleBar.getRightTextView()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> onDone());
    }

    @Override
    protected void setupActivityComponent() {
        // Builds the component from the application component and a module wrapping this view,
        // then injects present. present must be set before attach is called on the next line.
        DaggerThreePhaseSwitchComponent.builder().applicationComponent(AnXinApplication.getApplicationComponent()).threePhaseSwitchModule(new ThreePhaseSwitchModule(this)).build().inject(this);
        present.attach();
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        // Hands the presenter a bindToLifecycle transformer, so streams it composes with this end
        // with this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        present.detach();
    }

    @Override
    public void refreshView(ThreePhaseSwitchMqttResponseBean data) {
        ALogUtil.d(" *** ThreePhaseSwitchChildDeviceFunctionActivity refreshView  --->>> onCommand --->>> result", JSON.toJSONString(data));
        // Ignores null data, actions other than "configReport", and reports without a value.
        if (data != null && data.getStatus() != null && "configReport".equals(data.getStatus().getAction()) && data.getStatus().getValue() != null) {
            ALogUtil.d(" *** ThreePhaseSwitchChildDeviceFunctionActivity refreshView  --->>> onCommand --->>> result --->>> configReport --->>> ", JSON.toJSONString(data));
            // Round-trips the reported value through JSON to build a new config bean from its
            // same-named fields.
            mThreePhaseSwitchConfigBean = JSON.parseObject(JSON.toJSONString(data.getStatus().getValue()), ThreePhaseSwitchConfigBean.class);
            // Merges into the existing snapshot so later dialogs and labels use the reported type
            // and level.
            mThreePhaseSwitchMqttResponseBean.getStatus().getValue().upDateConfigReport(data.getStatus().getValue());

            mActivityThreePhaseSwitchLouDianInfoBinding.tvTrackType.setText(ConstansUtils.getMapValueByKey(ConstansUtils.getLouDianInfoTrackTypeMap(), mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getIl_typeToString()));
            mActivityThreePhaseSwitchLouDianInfoBinding.tvProtectionLevel.setText(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getIl_graToString());
        }

    }
}
