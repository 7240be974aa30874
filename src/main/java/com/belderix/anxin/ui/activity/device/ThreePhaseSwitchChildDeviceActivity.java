/*
 * Shows one line of a three-phase switch device: its switch state, rated current and per-phase
 * voltage, current and power readings. The device, the line's last known MQTT state and the
 * child-device data arrive as intent extras. Two query commands go out on start. refreshView
 * merges each reply into the stored bean and redraws from it. A switch click sends a toggle
 * command, and RxBus messages keep the title and child data current for the function page opened
 * from here.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.HChildDeviceResponseBean;
import com.belderix.anxin.bean.ThreePhaseSwitchMqttResponseBean;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchChildDeviceBinding;
import com.belderix.anxin.ui.activity.device.component.DaggerThreePhaseSwitchComponent;
import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;
import com.belderix.anxin.ui.activity.device.module.ThreePhaseSwitchModule;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.ALogUtil;
import com.belderix.anxin.utils.ConstansUtils;
import com.belderix.anxin.utils.DialogUtils;
import com.belderix.anxin.utils.SendCommandUtil;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.trello.rxlifecycle2.LifecycleTransformer;

import javax.inject.Inject;

public class ThreePhaseSwitchChildDeviceActivity extends BaseActivity implements ThreePhaseSwitchContract.View {

    /**
     * Injected in setupActivityComponent and attached there; detached in onDestroy.
     */
    @Inject
    ThreePhaseSwitchContract.Present present;
    /**
     * Kept so a later alias update from RxBus can change the title text in place.
     */
    CommonTitleBar commonTitleBar;
    private ActivityThreePhaseSwitchChildDeviceBinding mActivityThreePhaseSwitchChildDeviceBinding;
    /**
     * Last known state of the line, the only store for it. refreshView merges partial replies into
     * it, and the switch click and outgoing commands read its switchState and lineId.
     */
    private ThreePhaseSwitchMqttResponseBean mThreePhaseSwitchMqttResponseBean;
    /**
     * Not shown on this screen; only carried forward to the function page and replaced whole by
     * RxBus code 15.
     */
    private HChildDeviceResponseBean.Data mChildDeviceResponseBean;
    /**
     * Supplies device_id and device_type for every command sent from here.
     */
    DeviceListBean device;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // The binding must exist before anything below touches its views.
        mActivityThreePhaseSwitchChildDeviceBinding = DataBindingUtil.setContentView(this, getLayoutId());
        device = getIntent().getParcelableExtra("device_info");
        // Both JSON extras are parsed with fastjson. The line's lineId must later parse as an int,
        // or the commands below throw NumberFormatException.
        mThreePhaseSwitchMqttResponseBean = JSON.parseObject(getIntent().getStringExtra("device_mqtt_info"), ThreePhaseSwitchMqttResponseBean.class);
        mChildDeviceResponseBean = JSON.parseObject(getIntent().getStringExtra("child_device_response_bean"), HChildDeviceResponseBean.Data.class);
        // Uses the line alias as the title when the bean was parsed, and a fixed fallback title
        // otherwise.
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitle(mThreePhaseSwitchMqttResponseBean != null ? mThreePhaseSwitchMqttResponseBean.getLine_alias() : "三相空开")
                .setTitleColor(R.color.white)
                .setLeftIcon(R.drawable.icon_back_svg)
                .isShowLine(false)
                .builder();

        // The icon and the text both open the same function page.
        mActivityThreePhaseSwitchChildDeviceBinding.ivFunction.setOnClickListener(this::onOpenFunctionPage);
        mActivityThreePhaseSwitchChildDeviceBinding.tvFunction.setOnClickListener(this::onOpenFunctionPage);
        // Fills one format string with the phase letter A, B or C to title each of the three
        // included phase panels.
        mActivityThreePhaseSwitchChildDeviceBinding.inA.tvTitleName.setText(String.format(getApplicationContext().getResources().getString(R.string.three_phase_switch_a_b_c_tip_text), "A"));
        mActivityThreePhaseSwitchChildDeviceBinding.inB.tvTitleName.setText(String.format(getApplicationContext().getResources().getString(R.string.three_phase_switch_a_b_c_tip_text), "B"));
        mActivityThreePhaseSwitchChildDeviceBinding.inC.tvTitleName.setText(String.format(getApplicationContext().getResources().getString(R.string.three_phase_switch_a_b_c_tip_text), "C"));

        // Both query callbacks do nothing. The values shown come from later refreshView calls
        // whose action is, for example, subsetQuery or electricalQuery.
        SendCommandUtil.getInstance().querySuKeSwitchPro(device.getDevice_id(), Integer.parseInt(mThreePhaseSwitchMqttResponseBean.getLineId()), device.getDevice_type(), new SendCommandUtil.IOnSendCommandCallback() {
            @Override
            public void onSuccess() {

            }
        });
        SendCommandUtil.getInstance().querySuKeElectricalPro(device.getDevice_id(), Integer.parseInt(mThreePhaseSwitchMqttResponseBean.getLineId()), device.getDevice_type(), new SendCommandUtil.IOnSendCommandCallback() {
            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Passes on the same three extras under the same keys the function page reads. They are
     * re-serialized from the current fields, so an alias or child-data update received here
     * carries over.
     */
    public void onOpenFunctionPage(View view) {
        Intent intent = new Intent(this, ThreePhaseSwitchChildDeviceFunctionActivity.class);
        intent.putExtra("device_mqtt_info", JSON.toJSONString(mThreePhaseSwitchMqttResponseBean));
        intent.putExtra("device_info", device);
        intent.putExtra("child_device_response_bean", JSON.toJSONString(mChildDeviceResponseBean));
        startActivity(intent);
        overridePendingTransition(R.anim.anxin_in_from_up, android.R.anim.fade_out);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // The click first sets the label from the box's new checked state, then overrides the box
        // from the reported switchState and sends the opposite. If the state is in getCanOnList(),
        // the box is forced checked and 1 = !true ? 1 : 0 = 0 is sent. If it is in
        // getCanOffList(), the box is unchecked and 1 is sent. Otherwise the click's own checked
        // state decides.
        mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setOnClickListener((v) -> {
            // The label changes only when a state value is present; the later steps read it
            // whatever this check gives.
            if (mThreePhaseSwitchMqttResponseBean != null && mThreePhaseSwitchMqttResponseBean.getStatus().getValue() != null) {
                if (mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.isChecked()) {
                    mActivityThreePhaseSwitchChildDeviceBinding.tvSwitch.setText("合闸运行");
                    mActivityThreePhaseSwitchChildDeviceBinding.tvSwitch.setTextColor(getResources().getColor(R.color.color_3180D0));
                } else {
                    mActivityThreePhaseSwitchChildDeviceBinding.tvSwitch.setTextColor(getResources().getColor(R.color.color_C8C8C8));
                    mActivityThreePhaseSwitchChildDeviceBinding.tvSwitch.setText("分闸待机");
                }
            }
            ALogUtil.d(" 当前开关 ******** ------------>>>  " + mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getSwitchState());
            if (ConstansUtils.getCanOnList().contains(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getSwitchState())) {
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setChecked(true);

            } else if (ConstansUtils.getCanOffList().contains(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getSwitchState())) {
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setChecked(false);

            }
            // The toast shows the raw state, the box's resulting on/off text and the value about
            // to be sent.
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getSwitchState() + "   " + (mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.isChecked() ? "开   " : "关   ") + (!mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.isChecked() ? 1 : 0));
            SendCommandUtil.getInstance().setSuKeSwitch(device.getDevice_id(), Integer.parseInt(mThreePhaseSwitchMqttResponseBean.getLineId()), device.getDevice_type(), !mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.isChecked() ? 1 : 0, new SendCommandUtil.IOnSendCommandCallback() {
                @Override
                public void onSuccess() {
                    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("指令下发成功");
                    // After the command is accepted, a full state query for the line follows; its
                    // reply redraws the switch through refreshView.
                    SendCommandUtil.getInstance().queryThreePhaseSwitchALlSuKeState(device.getDevice_id(), device.getDevice_type(), Integer.parseInt(mThreePhaseSwitchMqttResponseBean.getLineId()), null);

                }
            });
        });

        // Subscription ends with the activity's lifecycle through bindToLifecycle. Codes other
        // than 12 and 15 are ignored.
        RxBus.getDefault().toObservable(0,RxBusBaseMessage.class)
                .compose(bindToLifecycle())
                .subscribe(message -> {
                    switch (message.getCode()) {
                        // updated line alias
                        case 12:
                            // Returns early when the payload parses to null, so the stored alias
                            // and title stay as they were.
                            ThreePhaseSwitchMqttResponseBean threePhaseSwitchMqttResponseBean = JSON.parseObject(message.getObject().toString(), ThreePhaseSwitchMqttResponseBean.class);
                            if (threePhaseSwitchMqttResponseBean == null) {
                                return;
                            }
                            // Only the alias is copied, also to the line record handed on to the
                            // function page; all other stored state is kept.
                            mThreePhaseSwitchMqttResponseBean.setLine_alias(threePhaseSwitchMqttResponseBean.getLine_alias());
                            if (mChildDeviceResponseBean != null) {
                                mChildDeviceResponseBean.setLine_alias(threePhaseSwitchMqttResponseBean.getLine_alias());
                            }
                            // A blank or whitespace-only alias empties the title rather than
                            // falling back to the default title.
                            commonTitleBar.getTitleView().setText(StringUtils.isTrimEmpty(mThreePhaseSwitchMqttResponseBean.getLine_alias()) ? "" : mThreePhaseSwitchMqttResponseBean.getLine_alias());
                            break;
                        // updated child device data
                        case 15:
                            // Replaces the whole child-data object; it is read again only when the
                            // function page is opened.
                            mChildDeviceResponseBean = JSON.parseObject(message.getObject().toString(), HChildDeviceResponseBean.Data.class);
                            break;
                    }
                }
        );
    }

    @Override
    protected void setupActivityComponent() {
        // Injection must come before attach, since attach is called on the injected presenter.
        DaggerThreePhaseSwitchComponent
                .builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .threePhaseSwitchModule(new ThreePhaseSwitchModule(this))
                .build()
                .inject(this);
        present.attach();
    }

    /**
     * Exposes this activity's bindToLifecycle transformer through the contract View, so code
     * holding only the View can compose it into its streams.
     */
    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach pairs with the attach done in setupActivityComponent.
        present.detach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_phase_switch_child_device;
    }

    /**
     * Each action type merges only its own fields into the stored bean; the checks are independent
     * and one action matches at most one of them. After merging, the switch area is always redrawn
     * from the stored state, so even an unrecognized action refreshes it.
     */
    @Override
    public void refreshView(ThreePhaseSwitchMqttResponseBean result) {
        ALogUtil.d(" *** ThreePhaseSwitchChildDeviceActivity refreshView  --->>> onCommand --->>> result", JSON.toJSONString(result));
        // A subsetQuery reply is merged only when its rated-current text is non-empty, which also
        // guards the text shown below.
        if (result != null && result.getStatus() != null && "subsetQuery".equals(result.getStatus().getAction()) && result.getStatus().getValue() != null && !TextUtils.isEmpty(result.getStatus().getValue().getRatedCurrentToString())) {
            mThreePhaseSwitchMqttResponseBean.getStatus().getValue().upDateSubsetQuery(result.getStatus().getValue());
            /**
             * 额定电流
             */
            mActivityThreePhaseSwitchChildDeviceBinding.tvEDingDianLiu.setText(String.format(getApplicationContext().getResources().getString(R.string.e_ding_dian_liu_text), result.getStatus().getValue().getRatedCurrentToString()));
        }
        if (result != null && result.getStatus() != null && "configReport".equals(result.getStatus().getAction()) && result.getStatus().getValue() != null) {
            mThreePhaseSwitchMqttResponseBean.getStatus().getValue().upDateConfigReport(result.getStatus().getValue());
        }
        // Report and query replies carry the same status fields and are merged the same way.
        if (result != null && result.getStatus() != null && ("statusReport".equals(result.getStatus().getAction()) || "statusQuery".equals(result.getStatus().getAction())) && result.getStatus().getValue() != null) {
            mThreePhaseSwitchMqttResponseBean.getStatus().getValue().upDateStatusQuery(result.getStatus().getValue());
        }
        if (result != null && result.getStatus() != null && ("electricalQuery".equals(result.getStatus().getAction()) || "electricalReport".equals(result.getStatus().getAction())) && result.getStatus().getValue() != null) {
            ALogUtil.d(" three phase switch  electrical query --------------->>>  ", JSON.toJSONString(result));
            mThreePhaseSwitchMqttResponseBean.getStatus().getValue().upDateElectricalQuery(result.getStatus().getValue());
            // Each reading is rounded to 2 places by getRoundUp and shown as returned. If one
            // throws, the rest of this block is skipped, and that reading and the ones after it
            // keep their old text.
            try {
                mActivityThreePhaseSwitchChildDeviceBinding.inA.tvVoltageData.setText(ConstansUtils.getRoundUp(result.getStatus().getValue().getVa(), 2));
                mActivityThreePhaseSwitchChildDeviceBinding.inA.tvElectriCurrentData.setText(ConstansUtils.getRoundUp(result.getStatus().getValue().getIa(), 2));
                mActivityThreePhaseSwitchChildDeviceBinding.inA.tvPowerData.setText(ConstansUtils.getRoundUp(result.getStatus().getValue().getPa(), 2));
                mActivityThreePhaseSwitchChildDeviceBinding.inB.tvVoltageData.setText(ConstansUtils.getRoundUp(result.getStatus().getValue().getVb(), 2));
                mActivityThreePhaseSwitchChildDeviceBinding.inB.tvElectriCurrentData.setText(ConstansUtils.getRoundUp(result.getStatus().getValue().getIb(), 2));
                mActivityThreePhaseSwitchChildDeviceBinding.inB.tvPowerData.setText(ConstansUtils.getRoundUp(result.getStatus().getValue().getPb(), 2));
                mActivityThreePhaseSwitchChildDeviceBinding.inC.tvVoltageData.setText(ConstansUtils.getRoundUp(result.getStatus().getValue().getVc(), 2));
                mActivityThreePhaseSwitchChildDeviceBinding.inC.tvElectriCurrentData.setText(ConstansUtils.getRoundUp(result.getStatus().getValue().getIc(), 2));
                mActivityThreePhaseSwitchChildDeviceBinding.inC.tvPowerData.setText(ConstansUtils.getRoundUp(result.getStatus().getValue().getPc(), 2));
                mActivityThreePhaseSwitchChildDeviceBinding.tvLouDianDianLiuData.setText(ConstansUtils.getRoundUp(result.getStatus().getValue().getIl(), 2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Switch state "1" checks the box and "2" unchecks it, both with the box enabled. "0"
        // disables the box and shows the offline dialog. Any other value gets the red icon with
        // the box still enabled.
        if (mThreePhaseSwitchMqttResponseBean != null && mThreePhaseSwitchMqttResponseBean.getStatus().getValue() != null) {
            if (String.valueOf(1).equals(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getSwitchState())) {
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setButtonDrawable(R.drawable.main_page_power_btn_bg_selector);
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setEnabled(true);
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setChecked(true);
                mActivityThreePhaseSwitchChildDeviceBinding.tvSwitch.setTextColor(getResources().getColor(R.color.color_3180D0));
            } else if (String.valueOf(2).equals(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getSwitchState())) {
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setButtonDrawable(R.drawable.main_page_power_btn_bg_selector);
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setEnabled(true);
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setChecked(false);
                mActivityThreePhaseSwitchChildDeviceBinding.tvSwitch.setTextColor(getResources().getColor(R.color.color_C8C8C8));
            } else if (String.valueOf(0).equals(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getSwitchState())) {
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setButtonDrawable(R.drawable.main_page_power_btn_bg_selector);
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setEnabled(false);
                mActivityThreePhaseSwitchChildDeviceBinding.tvSwitch.setTextColor(getResources().getColor(R.color.color_C8C8C8));
            } else {
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setButtonDrawable(R.drawable.icon_power_red_40dp);
                mActivityThreePhaseSwitchChildDeviceBinding.cbSwitch.setEnabled(true);
                mActivityThreePhaseSwitchChildDeviceBinding.tvSwitch.setTextColor(getResources().getColor(R.color.color_FF0000));
            }
            // The label text comes from the state-to-text map for every branch, including unknown
            // states.
            mActivityThreePhaseSwitchChildDeviceBinding.tvSwitch.setText(ConstansUtils.getSwitchStatusMapValueByKey(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getSwitchState()));

            // The offline dialog's item callback closes this screen, whatever position is chosen.
            if (TextUtils.equals("0", mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getSwitchState())) {
                DialogUtils.showDeviceOffLineDialog(this, new DialogUtils.IBaseDialogCallback() {
                    @Override
                    public void onItemCallback(int position) {
                        finish();
                    }
                });
            }
        }
        ALogUtil.d(" *** ThreePhaseSwitchChildDeviceActivity refreshView  --->>> onCommand --->>> result ------>>> 下 -------->>> ", JSON.toJSONString(mThreePhaseSwitchMqttResponseBean));
    }
}
