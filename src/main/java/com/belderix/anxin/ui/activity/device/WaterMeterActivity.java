/*
 * Shows one water meter: the device comes from the "device_info" intent extra, the title bar and
 * meter number are filled from it, and getCurrentPrice loads price, balance and valve permission
 * over HTTP before sending a query command to the meter through its parent device. The injected
 * presenter pushes readings into refreshView, which sets the valve text, voltage, total and switch
 * state. Toggling the switch sends an open or close command, with isFirst keeping readings' changes
 * from being sent. An RxBus message with code 8 renames the title, and the links and the more
 * dialog open other screens with the same device.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.BranchStatusBean;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.WaterAnalysisBean;
import com.belderix.anxin.ui.activity.device.component.DaggerWaterMeterComponent;
import com.belderix.anxin.ui.activity.device.contract.WaterMeterContract;
import com.belderix.anxin.ui.activity.device.module.WaterMeterModule;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.ElectricityUtil;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.MoreChoiceDialog;
import com.belderix.anxin.widget.ParamItemView;
import com.suke.widget.SwitchButton;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.http.HttpApiWrapper;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class WaterMeterActivity extends BaseActivity implements WaterMeterContract.View {

    @BindView(R.id.tv_ammeter_number)
    TextView tvAmmeterNumber;
    @BindView(R.id.tv_price_content)
    TextView tvPriceContent;
    @BindView(R.id.valve_status)
    ParamItemView valveStatus;
    @BindView(R.id.current_voltage)
    ParamItemView currentVoltage;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rl_switch)
    RelativeLayout rlSwitch;
    @Inject
    WaterMeterContract.Present present;
    CommonTitleBar commonTitleBar;

    @BindView(R.id.lin_zhangdan)
    LinearLayout lin_zhangdan;
    @BindView(R.id.lin_chongzhi)
    LinearLayout lin_chongzhi;
    @BindView(R.id.lin_fenxi)
    LinearLayout lin_fenxi;

    /**
     * Set in initView; its parent's device id and dsn address every command this screen sends, and
     * it is handed unchanged to each screen opened from here.
     */
    DeviceListBean device;
    private ArrayList<BranchStatusBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_meter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Everything below, and the title bar that initEvent later reads, depends on this extra
        // being present.
        device = getIntent().getParcelableExtra("device_info");
        this.commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitle(StringUtils.isTrimEmpty(device.getDevice_alias()) ?"":device.getDevice_alias())
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .setRightIcon(R.mipmap.add_black)
                .builder();
        getCurrentPrice();
        tvAmmeterNumber.setText(StringUtils.isTrimEmpty(device.getDevice_id())?  "":device.getDevice_id());
        valveStatus.setImage(R.mipmap.voltage).setInfo("阀门状态").setUnit("");
        currentVoltage.setImage(R.mipmap.power).setInfo("当前电压").setUnit("V");
    }

    /**
     * Runs asynchronously, so the price, switch visibility and enabled state appear only after the
     * response; the meter query command is sent only on success.
     */
    private void getCurrentPrice(){
        HttpApiWrapper.getInstance(getApplication()).getCurrentPice(Util.getToken(), device.getDevice_id(), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String response) {
                // The callback's thread is not assumed, so all view updates and the follow-up
                // command run on the UI thread.
                WaterMeterActivity.this.runOnUiThread(()->{
                    String cur_price = JSON.parseObject(response).getJSONObject("data").getString("cur_price");
                    tvPriceContent.setText(cur_price);
                    String balance = JSON.parseObject(response).getJSONObject("data").getString("balance");
                    boolean app_can_open_wm = JSON.parseObject(response).getJSONObject("data").getBoolean("app_can_open_wm");
                    // Only ever shows the switch row; a false flag leaves whatever visibility
                    // refreshView or the layout set.
                    if(app_can_open_wm){
                        rlSwitch.setVisibility(View.VISIBLE);
                    }
                    // The balance string is parsed as a float, so "0.00" or "-3.5" disables the
                    // switch while "12" leaves it as it was.
                    if(Float.parseFloat(balance) <= 0){
                        switchButton.setEnabled(false);
                    }
                    // Asks the meter, through its parent with arguments 3, 0 and "HWDevComm", for
                    // data the presenter later delivers to refreshView.
                    SendCommandUtil.getInstance().electricCommand(device.getParent().getDevice_id(),3,0,"HWDevComm", ElectricityUtil.getWaterCommand(device.getParent().getDsn(),device.getDevice_id()));
                });

            }

            // A failure is shown; the price stays blank, the switch row keeps its state and no
            // query command is sent.
            @Override
            public void onError(ApiException reason) {
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(reason.toString());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // Relies on initView having built commonTitleBar; after one tap, further taps within 500
        // ms are ignored.
        RxView.clicks(commonTitleBar.getRightImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    showMore();
                });
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Sends "0100" when the switch turns on and "0200" when it turns off, except for
                // a change a valve reading made, which only clears isFirst.
                if(!isFirst){
                    String command = "";
                    if(isChecked){
                        command = "0100";
                    }else{
                        command = "0200";
                    }
                    SendCommandUtil.getInstance().electricCommand(device.getParent().getDevice_id(),3 ,0,"HWDevComm",ElectricityUtil.waterSwitch(device.getParent().getDsn(),device.getDevice_id(),command));
                }
                isFirst = false;
            }
        });
        // bindToLifecycle ends this subscription with the activity, so an alias change cannot
        // reach a destroyed title view.
        RxBus.getDefault()
                .toObservable(0, RxBusBaseMessage.class)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    // Code 8 carries the new alias; the device copy is updated too, so screens
                    // opened afterwards receive the new name.
                    if (response.getCode() == 8) {
                        device.setDevice_alias(response.getObject().toString());
                        commonTitleBar.getTitleView().setText(StringUtils.isTrimEmpty(device.getDevice_alias())?"":device.getDevice_alias());
                    }
                });

        // Unlike the title bar icon, these links are not throttled, so quick double taps can start
        // two screens.
        RxView.clicks(lin_zhangdan).subscribe(o-> zhangdan());
        RxView.clicks(lin_chongzhi).subscribe(o-> chongzhi());
        RxView.clicks(lin_fenxi).subscribe(o-> fenxi());


    }

    /**
     * Opens DeviceFunctionActivity with position 0 and tag 2 plus the list field as "branch_line";
     * the dialog's device manager entry leads here as well.
     */
    private void fenxi() {
        Intent intent= new Intent(WaterMeterActivity.this, DeviceFunctionActivity.class);
        intent.putExtra("device_info", device);
        intent.putExtra("branch_line", list);
        intent.putExtra("position", 0);
        intent.putExtra("tag", 2);
        intent.putExtra("deviceName",StringUtils.isTrimEmpty(device.getDevice_alias()) ? "" : device.getDevice_alias());
        startActivity(intent);
    }

    private void chongzhi() {
        Intent intent_recharger = new Intent(this, RechargeActivity.class);
        intent_recharger.putExtra("device_info", device);
        startActivity(intent_recharger);
    }

    private void zhangdan() {
        Intent intent_bill = new Intent(this, BillEntryActivity.class);
        intent_bill.putExtra("device_info", device);
        startActivity(intent_bill);
    }

    @Override
    protected void setupActivityComponent() {
        // The presenter must be injected before attach is called, or present would still be null.
        DaggerWaterMeterComponent.builder().applicationComponent(AnXinApplication.getApplicationComponent())
                .waterMeterModule(new WaterMeterModule(this))
                .build().inject(this);
        present.attach();
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        present.detach();
    }
    /**
     * True while a switch change made by a valve reading is due, until its callback, so the switch
     * state set from the meter's data is not sent back to the meter as a command.
     */
    private boolean isFirst = true;
    @Override
    public void refreshView(WaterAnalysisBean bean) {
        /*
         * valveStatus:
         * 00 无阀控功能<br>
         * 01 阀开<br>
         * 10 阀关<br>
         * 11 异常<br>
         */
        StringBuffer sb_save_water = new StringBuffer();
        // An unlisted code leaves the valve text empty and changes neither the switch nor its row.
        switch (bean.valveStatus){
            case "00":
                sb_save_water.append("无阀控功能");
                rlSwitch.setVisibility(View.GONE);
                break;
            case "01":
                sb_save_water.append("阀开");
                // Setting the switch from a reading fires the change listener when the state
                // changes; isFirst is set for that change, so it is not sent back as a command.
                isFirst = !switchButton.isChecked();
                switchButton.setChecked(true);
                rlSwitch.setVisibility(View.VISIBLE);
                break;
            case "10":
                sb_save_water.append("阀关");
                // As for "01"; when the switch is already off no callback comes, so isFirst is
                // cleared and the user's next toggle is sent.
                isFirst = switchButton.isChecked();
                switchButton.setChecked(false);
                rlSwitch.setVisibility(View.VISIBLE);
                break;
            case "11":
                sb_save_water.append("异常");
                rlSwitch.setVisibility(View.VISIBLE);
                break;
        }
        valveStatus.setContent(sb_save_water.toString());
        currentVoltage.setContent(bean.batteryVoltage);
        // waterValue is parsed as a double and shown with two decimals, so "3.5" displays as
        // "3.50".
        tvTotal.setText(String.format("%.2f",Double.valueOf(bean.waterValue)));
    }

    /**
     * Builds a new dialog on each call; each entry dismisses it, and the first opens the same bill
     * screen as the bill link.
     */
    private  void showMore(){
        MoreChoiceDialog dialog = new MoreChoiceDialog(this);
        dialog.show();
        dialog.getTv_add_timing().setOnClickListener(v->{
            Intent intent= new Intent(WaterMeterActivity.this,BillEntryActivity.class);
            intent.putExtra("device_info", device);
            startActivity(intent);
            dialog.dismiss();
        });
        dialog.getTv_device_manager().setOnClickListener(v->{
            dialog.dismiss();
            fenxi();
        });
        dialog.getTv_device_detial().setOnClickListener(v->{
            Intent intent= new Intent(WaterMeterActivity.this, ElectricManagerActivity.class);
            intent.putExtra("device_info", device);
            // Passes tag as the string "1", whereas fenxi passes an int tag.
            intent.putExtra("tag", "1");
            startActivity(intent);
            dialog.dismiss();
        });
    }
}
