/*
 * Shows one electricity meter passed in the "device_info" extra, reads its live values over the
 * device command channel and lets the user switch its power on or off. initView fills the fixed
 * labels and calls getCurrentPrice. The HTTP reply from that call supplies the price, the balance,
 * and the operator code, password and baud rate that every later command frame needs. Only after
 * that reply does a five-step poll send one read command per second, each built with
 * ElectricityUtil and sent through SendCommandUtil. showInfo decodes the answers by the same data
 * identifiers and fills the matching view. The isFirst flag is shared by showInfo and the switch
 * listener so that syncing the switch to the meter does not send a command back.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.belderix.anxin.bean.DataAreaAnalysisBean;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.ProtocolAnalysisBean;
import com.belderix.anxin.ui.activity.device.component.DaggerAmmeterDetailComponent;
import com.belderix.anxin.ui.activity.device.contract.AmmeterDetailContract;
import com.belderix.anxin.ui.activity.device.module.AmmeterDetailModule;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.ElectricityUtil;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.LoadingDialog;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AmmeterDetailActivity extends BaseActivity implements AmmeterDetailContract.View {

    /**
     * Meter being shown, set once from the intent in initView and read by every command and every
     * screen launched from here; its alias is changed in place when a rename message arrives.
     */
    DeviceListBean device;

    @BindView(R.id.tv_ammeter_number)
    TextView tvAmmeterNumber;

    /**
     * Not bound by ButterKnife: it stays null until initView builds it, and both initEvent and the
     * rename subscription read it.
     */
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tv_price_content)
    TextView tvPriceContent;

    /**
     * Injected in setupActivityComponent; initView already calls setdsn on it, so injection has to
     * happen before initView runs.
     */
    @Inject
    AmmeterDetailContract.Present present;
    @BindView(R.id.electric)
    ParamItemView electric;
    @BindView(R.id.voltage)
    ParamItemView voltage;
    @BindView(R.id.power)
    ParamItemView power;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * Looked up by hand in initView and made visible only when the price reply's app_can_open_em
     * is true.
     */
    private RelativeLayout ral_lazha;
    /**
     * Shown in initView and dismissed by the first reply that reaches showInfo, whatever that
     * reply contains.
     */
    private LoadingDialog loadingDialog;
    /**
     * Operator code, operator password and baud rate from the price reply. They stay null until
     * that reply arrives and are used in every command frame; password and operator code form the
     * front of the on/off payload.
     */
    private String operator;
    private String password;
    private String rate;
    /**
     * True until the first switch change or a status reply that leaves the switch alone; while
     * true, a checked change is taken as the app syncing to the meter and sends nothing.
     */
    private boolean isFirst = true;

    @BindView(R.id.lin_zhangdan)
    LinearLayout lin_zhangdan;
    @BindView(R.id.lin_chongzhi)
    LinearLayout lin_chongzhi;
    @BindView(R.id.lin_fenxi)
    LinearLayout lin_fenxi;

    /**
     * Product ids that mark a meter as three-phase; initView compares the device's product id with
     * both to set isThree.
     */
    private String threeonTable = "decfe2450402d6a25e62416be05014";
    private String threeatTable = "b6cdb13b6da93011c8c0bdd78856d3";
    /**
     * Selects the 00ff… identifiers instead of the 0001… ones in the poll. It also sets the last
     * flag of getElectricCommand, how replies are shown, and the tag passed to
     * ElectricManagerActivity.
     */
    private boolean isThree = false;
    /**
     * Sent as the "branch_line" extra by fenxi.
     */
    private ArrayList<BranchStatusBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ammeter_deatil;
    }

    @Override
    protected void initView() {
        // Requires the launching screen to put a DeviceListBean under "device_info"; every later
        // step dereferences device without a null check.
        device = getIntent().getParcelableExtra("device_info");
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(StringUtils.isTrimEmpty(device.getDevice_alias()) ? "" : device.getDevice_alias())
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .setRightIcon(R.mipmap.add_black)
                .builder();
        loadingDialog = new LoadingDialog(this, 2);
        loadingDialog.show();

        // When the meter is reached through a repeater, the presenter is given that repeater's
        // dsn; otherwise setdsn is not called and collector gets null in the repeater slot.
        if (device.getRepeater() != null) {
            present.setdsn(device.getRepeater().getDsn());
        }
        // Starts the HTTP query; the meter poll begins only inside its success callback, because
        // every frame needs the baud rate from that reply.
        getCurrentPrice();
        ral_lazha = findViewById(R.id.ral_lazha);

        tvAmmeterNumber.setText(StringUtils.isTrimEmpty(device.getDevice_id()) ? "" : device.getDevice_id());
        electric.setImage(R.mipmap.electric_current).setInfo(getString(R.string.current_electric)).setUnit("A");
        // A product id equal to either three-phase constant hides the voltage row and sets
        // isThree; any other id gets a voltage row with unit V.
        if (device.getProduct().getProduct_id().equals(threeonTable)||device.getProduct().getProduct_id().equals(threeatTable)){
            voltage.setVisibility(View.GONE);

            isThree =true ;
        }else {
            voltage.setImage(R.mipmap.voltage).setInfo(getString(R.string.current_voltage)).setUnit("V");

            isThree = false ;
        }

        power.setImage(R.mipmap.power).setInfo(getString(R.string.current_power)).setUnit("W");

    }

    /**
     * 获取当前电价
     */
    private void getCurrentPrice() {
        //电网电价信息查询
        HttpApiWrapper.getInstance(getApplication()).getCurrentPice(Util.getToken(), device.getDevice_id(), new ApiCallback<ApiException, String>() {

            @Override
            public void onSuccess(String responseJson) {
                // The reply's data object carries price, balance, switch permission and command
                // credentials; parsing and view updates run inside runOnUiThread so views are only
                // touched on the main thread.
                runOnUiThread(() -> {
                    String cur_price = JSON.parseObject(responseJson).getJSONObject("data").getString("cur_price");
                    tvPriceContent.setText(cur_price);
                    String balance = JSON.parseObject(responseJson).getJSONObject("data").getString("balance");
                    boolean app_can_open_em = JSON.parseObject(responseJson).getJSONObject("data").getBoolean("app_can_open_em");
                    operator = JSON.parseObject(responseJson).getJSONObject("data").getString("em_operator_code");
                    password = JSON.parseObject(responseJson).getJSONObject("data").getString("em_operator_pwd");
                    rate = JSON.parseObject(responseJson).getJSONObject("data").getString("em_baud_rate");
                    if (app_can_open_em) {
                        ral_lazha.setVisibility(View.VISIBLE);
                    }
                    // A balance of zero or less disables the switch: "0.00" parses to 0.0 and
                    // disables it, while "3.5" leaves it enabled.
                    if (Float.parseFloat(balance) <= 0)
                    {
                        switchButton.setEnabled(false);
                    }
                    // Emits 0, 1, 2, 3, 4 one second apart, the first at once, then completes;
                    // bindToLifecycle ends it if the activity goes away first. Each tick sends one
                    // read request, so the answers arrive as separate showInfo calls.
                    Observable
                            .interval(0, 1, TimeUnit.SECONDS)
                            .take(5)
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(value -> {
                                String DI = null;
                                // The tick index picks the identifier: 0 total energy, 1 on/off
                                // status, 2 current, 3 voltage, 4 power. The last three use 00ff…
                                // on three-phase meters and 0001… otherwise, so tick 3 on a
                                // three-phase meter sends 00ff0102.
                                switch (value.intValue())
                                {
                                    case 0:
                                        DI = "00000000";
                                        break;
                                    case 1:
                                        DI = "03050004";
                                        break;
                                    case 2:
                                    if (isThree){
                                        DI = "00ff0202";
                                    }else {
                                        DI = "00010202";
                                    }
                                        break;
                                    case 3:
                                        if (isThree) {
                                            DI = "00ff0102";
                                        } else {
                                            DI = "00010102";
                                        }
                                        break;
                                    case 4:
                                    if (isThree) {
                                        DI = "00ff0302";
                                    } else {
                                        DI = "00010302";
                                    }
                                        break;
                                }
                                // Skips any tick that got no identifier.
                                if (StringUtils.isTrimEmpty(DI)) return;
                                // getElectricCommand builds the inner frame from the meter id,
                                // "11" and the chosen identifier. collector wraps it for the
                                // parent's dsn and, if present, the repeater's dsn. The baud rate
                                // string is parsed as decimal and passed through Util.toHex with
                                // 4.
                                String command = ElectricityUtil.collector(device.getParent().getDsn(),
                                        "000000000000",
                                        device.getRepeater() == null ? null : device.getRepeater().getDsn(),
                                        "00",
                                        Util.toHex(Integer.parseInt(rate),4),
                                        "08",
                                        "01",
                                        "02",
                                        ElectricityUtil.getElectricCommand(
                                                device.getDevice_id(),
                                                "11",
                                                DI,
                                                isThree, false));
                                // Addressed to the parent device's id, not the meter's.
                                SendCommandUtil.getInstance().electricCommand(device.getParent().getDevice_id(), 2, 0, "HWDevComm", command);
                            });
                });
            }

            @Override
            public void onError(ApiException e) {
                // Without the reply nothing is polled; the failure is shown, and the loading
                // dialog closes on its own after two seconds.
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(e.toString());
            }
        });

        // Listens on RxBus channel 0 for code 8 messages carrying a new alias. The alias is stored
        // on device, so later screens receive it, and the title changes at once.
        RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).compose(bindToLifecycle()).subscribe(rxBusBaseMessage -> {
            if (rxBusBaseMessage.getCode() == 8) {
                device.setDevice_alias(rxBusBaseMessage.getObject().toString());
                commonTitleBar.getTitleView().setText(StringUtils.isTrimEmpty(device.getDevice_alias()) ? "" : device.getDevice_alias());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // throttleFirst keeps only the first click in each 500 ms window, so a double tap does not
        // finish twice or open two dialogs.
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finish());
        RxView.clicks(commonTitleBar.getRightImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showMore());

        // The on/off payload is the password, then the operator code, then 1B to switch on or 1A
        // to switch off. It is sent with "1C" and the final flag true, so checking the switch
        // sends password+operator+"1B".
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {

            // Skips the first change, so the setChecked(true) from showInfo, which fires this
            // listener, does not echo a command back to the meter.
            if (!isFirst) {
                String data;
                if (isChecked){
                    data = "1B";
                    data =  password+operator+data;
                } else {
                    data = "1A";
                    data =  password+operator+data;
                }
                String command = ElectricityUtil.collector(device.getParent().getDsn(),
                        "000000000000",
                        device.getRepeater() == null ? null : device.getRepeater().getDsn(),
                        "00",
                        Util.toHex(Integer.parseInt(rate),4),
                        "08",
                        "01",
                        "02",
                        ElectricityUtil.getElectricCommand(
                        device.getDevice_id(),
                        "1C",
                        data, isThree,true));

                SendCommandUtil.getInstance().electricCommand(device.getParent().getDevice_id(), 2, 0, "HWDevComm", command);

            }
            // Cleared after every change, so only the first change is ever skipped.
            isFirst = false;

        });

        // Bill, recharge and analysis entries; unlike the title bar icons, these clicks are not
        // throttled.
        RxView.clicks(lin_zhangdan).subscribe(o -> {
            zhangdan();
        });
        RxView.clicks(lin_chongzhi).subscribe(o -> chongzhi());
        RxView.clicks(lin_fenxi).subscribe(o -> fenxi());

    }

    /**
     * view分析图
     */
    private void fenxi() {
        // Opens DeviceFunctionActivity with position 0, tag 1, the branch list and a display name
        // that is empty when the alias is blank; the More dialog reaches it too.
        Intent intent = new Intent(AmmeterDetailActivity.this, DeviceFunctionActivity.class);
        intent.putExtra("device_info", device);
        intent.putExtra("branch_line", list);
        intent.putExtra("position", 0);
        intent.putExtra("tag", 1);
        intent.putExtra("deviceName", StringUtils.isTrimEmpty(device.getDevice_alias()) ? "" : device.getDevice_alias());

        startActivity(intent);

    }

    /**
     * 电费充值
     */
    private void chongzhi() {
        Intent intent = new Intent(AmmeterDetailActivity.this, RechargeActivity.class);
        intent.putExtra("device_info", device);
        startActivity(intent);
    }

    /**
     * 账单
     */
    private void zhangdan() {
        Intent intent = new Intent(AmmeterDetailActivity.this, BillEntryActivity.class);
        intent.putExtra("device_info", device);
        startActivity(intent);
    }

    /**
     * Builds a new dialog on each call, and every entry starts a screen and then dismisses the
     * dialog. The first entry opens the same bill list as the bill button and the second reuses
     * fenxi. The third opens ElectricManagerActivity with tag "2" for three-phase meters and "1"
     * otherwise.
     */
    private void showMore() {
        MoreChoiceDialog choiceDialog = new MoreChoiceDialog(this);
        choiceDialog.show();
        choiceDialog.getTv_add_timing().setOnClickListener(v -> {
            Intent intent = new Intent(AmmeterDetailActivity.this, BillEntryActivity.class);
            intent.putExtra("device_info", device);
            startActivity(intent);
            choiceDialog.dismiss();
        });
        choiceDialog.getTv_device_manager().setOnClickListener(v -> {

            fenxi();
            choiceDialog.dismiss();
        });

        choiceDialog.getTv_device_detial().setOnClickListener(v -> {
            Intent intent = new Intent(AmmeterDetailActivity.this, ElectricManagerActivity.class);
            intent.putExtra("device_info", device);
            if (isThree){
                intent.putExtra("tag","2");
            }else {
                intent.putExtra("tag","1");
            }

            startActivity(intent);

            choiceDialog.dismiss();
        });
    }

    @Override
    protected void setupActivityComponent() {
        // Builds the Dagger component from the application component and this activity's module
        // and injects present; attach() follows because it is called on the injected instance.
        DaggerAmmeterDetailComponent.builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .ammeterDetailModule(new AmmeterDetailModule(this))
                .build()
                .injcet(this);
        present.attach();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attach() in setupActivityComponent.
        present.detach();
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        // Lets the presenter bind its own streams to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showInfo(String info) {
        // Parses the raw frame and then its data area; the control code decides how the reply is
        // used.
        ProtocolAnalysisBean protocolAnalysisBean = new ProtocolAnalysisBean(info);
        Log.d("===result", protocolAnalysisBean.toString());
        DataAreaAnalysisBean dataAreaAnalysisBean = new DataAreaAnalysisBean(protocolAnalysisBean.dataArea);
        // The first reply of any kind closes the loading dialog; later replies dismiss it again.
        loadingDialog.dismiss();
        switch (dataAreaAnalysisBean.getControlCode()) {
            case "91"://读写
                // Read replies whose data length, read through Util.toTen, is 4 or less are
                // dropped before any view is touched.
                if (Util.toTen(dataAreaAnalysisBean.getDataLength()) <= 4) return;
                switch (dataAreaAnalysisBean.getDataFlag()) {
                    case "00010202"://A相电流
                        electric.setContent(dataAreaAnalysisBean.getData());

                        break;
                    case "00010102"://A相电压
                        voltage.setContent(dataAreaAnalysisBean.getData());

                        break;
                    case "00010302"://A相功率
                        power.setContent(dataAreaAnalysisBean.getData());
                        break;
                    case "00000000"://总电能
                        tvTotal.setText(dataAreaAnalysisBean.getData());

                        break;
                    case "03050004"://通断电
                        // Reads the third character of the data as a decimal digit and keeps its
                        // lowest bit. Data "0010" gives 1, so the switch is left alone and isFirst
                        // is cleared directly. "0000" gives 0 and checks the switch, whose
                        // listener then clears isFirst.
                        String status = Util.toHexString(Integer.parseInt(dataAreaAnalysisBean.getData().charAt(2) + "") & 0x1);
                        if (status.equals("0")) {
                            switchButton.setChecked(true);
                        } else {
                            isFirst=false;
                        }
                        break;

                    case "00ff0202"://电流
                        dataAreaAnalysisBean.getData();
                        // Three-phase current is shown as the sum of the three phase strings: 1.5,
                        // 2.0 and 0.5 show as "4.0". getData() is called first and its result
                        // discarded; the per-phase values are then kept in the public fields.
                        electric.setContent((Float.parseFloat(dataAreaAnalysisBean.data_elc_a) + Float.parseFloat(dataAreaAnalysisBean.data_elc_b) + Float.parseFloat(dataAreaAnalysisBean.data_elc_c)) + "");


                        data_elc_a = dataAreaAnalysisBean.data_elc_a;
                        data_elc_b = dataAreaAnalysisBean.data_elc_b;
                        data_elc_c = dataAreaAnalysisBean.data_elc_c;


                        break;
                    case "00ff0102"://电压

                        dataAreaAnalysisBean.getData();
                        // Three-phase voltage is only stored per phase; initView hid the voltage
                        // row for these meters.
                        data_vol_a = dataAreaAnalysisBean.data_vol_a;
                        data_vol_b = dataAreaAnalysisBean.data_vol_b;
                        data_vol_c = dataAreaAnalysisBean.data_vol_c;

                        break;
                    case "00ff0302"://功率


                        dataAreaAnalysisBean.getData();


                        data_pow_a = dataAreaAnalysisBean.data_pow_a;
                        data_pow_b = dataAreaAnalysisBean.data_pow_b;
                        data_pow_c = dataAreaAnalysisBean.data_pow_c;

                        // Power shows the bean's total rather than a sum of the stored phases.
                        power.setContent(dataAreaAnalysisBean.data_pow_total + "");


                        break;

                }
                break;

            case "9C":
                // A 9C reply shows a short toast saying the command was sent; any other control
                // code is ignored.
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("指令发送成功");
                break;
        }

    }

    /**
     * Latest per-phase current, voltage and power strings from three-phase replies, written only
     * by showInfo.
     */
    public String data_elc_a;
    public String data_elc_b;
    public String data_elc_c;
    public String data_vol_a;
    public String data_vol_b;
    public String data_vol_c;
    public String data_pow_a;
    public String data_pow_b;
    public String data_pow_c;
}
