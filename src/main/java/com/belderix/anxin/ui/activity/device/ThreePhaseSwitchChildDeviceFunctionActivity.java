/*
 * Shows and edits the settings of one line of a three-phase switch. initView reads the device, the
 * MQTT status bean and the child-device bean from the Intent extras, fills the address from a
 * bundled city list, and sends a config query. refreshView takes the "configReport" answer, copies
 * it into a config bean and fills every setting view. Each edit handler changes one field of that
 * config bean and sends the whole bean; on success it mirrors the field into the status bean and
 * queries again. Changes to the name and address arrive back through RxBus messages handled in
 * initEvent.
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
import com.belderix.anxin.bean.City;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.HChildDeviceResponseBean;
import com.belderix.anxin.bean.ThreePhaseSwitchConfigBean;
import com.belderix.anxin.bean.ThreePhaseSwitchMqttResponseBean;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchChildDeviceFunctionBinding;
import com.belderix.anxin.ui.activity.device.component.DaggerThreePhaseSwitchComponent;
import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;
import com.belderix.anxin.ui.activity.device.module.ThreePhaseSwitchModule;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.ALogUtil;
import com.belderix.anxin.utils.AssetsFileRead;
import com.belderix.anxin.utils.ConstansUtils;
import com.belderix.anxin.utils.DialogUtils;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.ChoiceCityDialog;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ThreePhaseSwitchChildDeviceFunctionActivity extends BaseActivity implements ThreePhaseSwitchContract.View {

    /**
     * Created in initView by DataBindingUtil; every handler writes its result into one of its
     * views, so nothing that touches the UI may run before initView.
     */
    private ActivityThreePhaseSwitchChildDeviceFunctionBinding mActivityThreePhaseSwitchChildDeviceFunctionBinding;
    /**
     * Status bean parsed from the "device_mqtt_info" extra. It gives the line id for every
     * command, the current values the pickers preselect, and the old R1 used to rescale R2 and R3.
     * Success callbacks and refreshView keep its status value in step with the device.
     */
    private ThreePhaseSwitchMqttResponseBean mThreePhaseSwitchMqttResponseBean;
    /**
     * Full set of settings sent with every set command. refreshView replaces it on each
     * configReport; the handlers change one field before sending, so until the first report fills
     * it they do nothing.
     */
    private ThreePhaseSwitchConfigBean mThreePhaseSwitchConfigBean;
    DeviceListBean device;
    CommonTitleBar commonTitleBar;
    /**
     * Child-device data from the "child_device_response_bean" extra. Its line, alias, area and
     * area codes feed the region update, and a code 15 RxBus message replaces it.
     */
    private HChildDeviceResponseBean.Data mChildDeviceResponseBean;

    /**
     * Province and city names split from the address that the region dialog returns; city stays
     * null when the address has no comma.
     */
    private String province;
    private String city;
    /**
     * Indices into the bundled city list (province index, then city index within it). initView and
     * the dialog callback set them, so the next dialog opens on the current choice.
     */
    private int provinceNum;
    private int cityNum;

    /**
     * Injected in setupActivityComponent; it is attached there and detached in onDestroy.
     */
    @Inject
    ThreePhaseSwitchContract.Present present;

    /**
     * Opens the region picker and saves the choice to the server; the local data and the label
     * change only after the server returns code 0.
     */
    private void toShowCity() {
        ChoiceCityDialog cityDialog = new ChoiceCityDialog(this, provinceNum, cityNum);
        // The lambda's provinceNum and cityNum shadow the fields, which is why the fields are set
        // through this.
        cityDialog.setOnCityChoiceListener((cityCode, provinceCode, address, provinceNum, cityNum) -> {
            this.provinceNum = provinceNum;
            // Splits at the first comma. For example, "P,C" gives province "P" and city "C". An
            // address with no comma becomes the province alone.
            if (!TextUtils.isEmpty(address) && address.contains(",")) {
                this.province = address.substring(0, address.indexOf(","));
                this.city = address.substring(address.indexOf(",") + 1, address.length());
            } else {
                this.province = address;
                this.city = null;
            }
            this.cityNum = cityNum;
            // area holds only the names that are not null, so it has one or two entries. area_code
            // always gets both codes in province, city order, which initView relies on when it
            // reads index 1.
            List<String> area = new ArrayList();
            final List<String> area_code = new ArrayList();
            if (province != null) {
                area.add(province);
            }
            if (city != null) {
                area.add(city);
            }
            area_code.add(provinceCode);
            area_code.add(cityCode);

            // The progress dialog is hidden on both success and error, so it never stays up after
            // the request ends.
            showDialog();
            // Only the region changes here. The line and alias are passed unchanged from the child
            // bean, and the token comes from Util.
            AnXinApplication.getApplicationComponent().getHttpApiWrapper().updateLineName(device.getDevice_id(), mChildDeviceResponseBean.getLine(), mChildDeviceResponseBean.getLine_alias(), Util.getToken(), area, area_code, null, new ApiCallback<ApiException, String>() {
                @Override
                public void onSuccess(String entity) {
                    hideDialog();
                    // A reply with a nonzero code only hides the progress dialog; the local bean,
                    // the label and the bus stay unchanged.
                    if (Util.getCode(entity) == 0) {
                        mChildDeviceResponseBean.setArea(area);
                        mChildDeviceResponseBean.setArea_code(area_code);
                        mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvSelectAddressResult.setText(address);
                        // Posts code 15 on bus 0 with the updated child bean as JSON. initEvent in
                        // this activity receives it as well and replaces mChildDeviceResponseBean
                        // with a parsed copy.
                        RxBus.getDefault().post(0, new RxBusBaseMessage(15, JSON.toJSONString(mChildDeviceResponseBean)));
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("修改成功");
                    }
                }

                @Override
                public void onError(ApiException e) {
                    hideDialog();
                    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(e.toString());
                }
            });
        });
        cityDialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Must come first: every later step in initView and every handler uses this binding.
        mActivityThreePhaseSwitchChildDeviceFunctionBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mActivityThreePhaseSwitchChildDeviceFunctionBinding.setThreePhaseSwitchChildDeviceFunctionActivity(this);
        // The same three extra keys are passed on when the name, address and leakage screens are
        // started, so those screens see the same device and line.
        device = getIntent().getParcelableExtra("device_info");
        mThreePhaseSwitchMqttResponseBean = JSON.parseObject(getIntent().getStringExtra("device_mqtt_info"), ThreePhaseSwitchMqttResponseBean.class);
        mChildDeviceResponseBean = JSON.parseObject(getIntent().getStringExtra("child_device_response_bean"), HChildDeviceResponseBean.Data.class);

        // The lookup runs only when the child bean has a city code at index 1; otherwise the
        // address label keeps its layout default.
        if (mChildDeviceResponseBean != null && mChildDeviceResponseBean.getArea_code() != null && mChildDeviceResponseBean.getArea_code().size() > 1) {
            String code = mChildDeviceResponseBean.getArea_code().get(1);
            // Reads and parses the bundled cn_cities.json on each open. It scans every province's
            // city list for an entry whose code equals the stored city code.
            City city = JSON.parseObject(AssetsFileRead.getJson("city/cn_cities.json", this), City.class);
            if (city.getCities() != null) {
                for (int i = 0; i < city.getCities().size(); i++) {
                    City.CitiesBean item = city.getCities().get(i);
                    for (int j = 0; j < item.getCitylist().size(); j++) {
                        if (code.equals(item.getCitylist().get(j).getCode())) {
                            String address = city.getCities().get(i).getName();
                            String cityName = item.getCitylist().get(j).getName();
                            // Keeping the matched indices makes the region dialog open on the
                            // saved province and city.
                            this.provinceNum = i;
                            this.cityNum = j;
                            // The province name appears once when it equals the city name.
                            // Otherwise the label reads "Province,City", the same comma form that
                            // toShowCity later splits.
                            if (!TextUtils.equals(address, cityName)) {
                                address = address + "," + item.getCitylist().get(j).getName();
                            }
                            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvSelectAddressResult.setText(address);
                        }
                    }
                }
            }
        }

        // The title bar is built here but is not added to the layout in this method.
        commonTitleBar = new CommonTitleBar.Builder(this).setTitle("功能").setTitleColor(R.color.black).isShowLine(false).builder();
        mActivityThreePhaseSwitchChildDeviceFunctionBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is overridden below, so closing here also plays the slide-down exit
                // animation.
                finish();
            }
        });

        mActivityThreePhaseSwitchChildDeviceFunctionBinding.rlElectricLeakageValue.setOnClickListener(v -> onLeakageInformation());
        mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvDeviceName.setText(mThreePhaseSwitchMqttResponseBean != null ? mThreePhaseSwitchMqttResponseBean.getLine_alias() : "");
        mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvDetailsAddressResult.setText(mChildDeviceResponseBean != null ? mChildDeviceResponseBean.getAddress() : "");
        // Runs last, after the beans are read from the Intent, because the query needs the device
        // id and the line id. Its answer fills the settings views in refreshView.
        querySuKeConfigPro();
    }

    /**
     * 查询配置参数
     */
    private void querySuKeConfigPro(){
        // The line id is a string in the status bean and is parsed to an int for the command. The
        // null argument means no callback is passed for this query.
        SendCommandUtil.getInstance().querySuKeConfigPro(device.getDevice_id(), Integer.parseInt(mThreePhaseSwitchMqttResponseBean.getLineId()), device.getDevice_type(), null);
    }

    /**
     * 设置配置项
     */
    private void setSuKeConfig(SendCommandUtil.IOnSendCommandCallback callback){
        // Always sends the whole mThreePhaseSwitchConfigBean, so the fields that were not edited
        // are re-sent with their last reported values.
        SendCommandUtil.getInstance().setSuKeConfig(device.getDevice_id(), Integer.parseInt(mThreePhaseSwitchMqttResponseBean.getLineId()), device.getDevice_type(), mThreePhaseSwitchConfigBean, new SendCommandUtil.IOnSendCommandCallback(){

            @Override
            public void onSuccess() {
                // The caller's callback runs first and copies its changed field into the status
                // bean. Then a toast is shown and the config is queried again, so refreshView
                // redraws every field from the device's own report.
                if (callback != null){
                    callback.onSuccess();
                }
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("指令下发成功");
                querySuKeConfigPro();
            }
        });
    }

    /**
     * 修改设备名称
     */
    public void onModifyDeviceName() {
        // Passes the status bean and the device on. A changed alias comes back as a code 12 bus
        // message, which initEvent handles.
        Intent intent = new Intent(this, ThreePhaseSwitchModifyDeviceNameActivity.class);
        intent.putExtra("device_mqtt_info", JSON.toJSONString(mThreePhaseSwitchMqttResponseBean));
        intent.putExtra("device_info", device);
        startActivity(intent);
    }

    /**
     * 修改详细地址
     */
    public void onModifyDeviceDetailsAddress() {
        // Also passes the child bean, whose changed address comes back as a code 15 bus message.
        Intent intent = new Intent(this, ThreePhaseSwitchModifyChildDeviceDetailsAddressActivity.class);
        intent.putExtra("device_mqtt_info", JSON.toJSONString(mThreePhaseSwitchMqttResponseBean));
        intent.putExtra("device_info", device);
        intent.putExtra("child_device_response_bean", JSON.toJSONString(mChildDeviceResponseBean));
        startActivity(intent);
    }

    /**
     * 选择所在地区
     */
    public void onModifyDeviceAddress() {
        toShowCity();
    }

    /**
     * 漏电信息
     */
    public void onLeakageInformation(){
        // Hands on the current config bean as JSON, so the leakage screen sees the last reported
        // settings.
        Intent intent = new Intent(this, ThreePhaseSwitchLouDianInfoActivity.class);
        intent.putExtra("device_mqtt_info", JSON.toJSONString(mThreePhaseSwitchMqttResponseBean));
        intent.putExtra("three_phase_switch_config_info", JSON.toJSONString(mThreePhaseSwitchConfigBean));
        intent.putExtra("device_info", device);
        startActivity(intent);
    }

    /**
     * 开机上电
     */
    public void onKaiJiShangDian(){
        if (mThreePhaseSwitchConfigBean == null) return;
        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("开机上电 : " + mActivityThreePhaseSwitchChildDeviceFunctionBinding.cbKaiJiShangDian.isChecked());
        // The checkbox has already toggled when this runs, so isChecked is the new state: checked
        // is sent as 1 and unchecked as 0.
        mThreePhaseSwitchConfigBean.setOn_p(mActivityThreePhaseSwitchChildDeviceFunctionBinding.cbKaiJiShangDian.isChecked() ? 1 : 0);
        setSuKeConfig(new SendCommandUtil.IOnSendCommandCallback() {
            @Override
            public void onSuccess() {
                // The status bean changes only after the device accepts the command; if the send
                // fails, the status bean keeps its old value.
                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setOn_p(mThreePhaseSwitchConfigBean.getOn_p());
            }
        });
    }

    /**
     * 断电脱口
     */
    public void onDuanDianTuoKou(){
        if (mThreePhaseSwitchConfigBean == null) return;
        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("断电脱口 : " + mActivityThreePhaseSwitchChildDeviceFunctionBinding.cbDuanDianTuoKou.isChecked());
        // Same pattern as the power-on switch, for the Shut_p field: the new checkbox state is
        // sent as 1 or 0.
        mThreePhaseSwitchConfigBean.setShut_p(mActivityThreePhaseSwitchChildDeviceFunctionBinding.cbDuanDianTuoKou.isChecked() ? 1 : 0);
        setSuKeConfig(new SendCommandUtil.IOnSendCommandCallback() {
            @Override
            public void onSuccess() {
                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setShut_p(mThreePhaseSwitchConfigBean.getShut_p());
            }
        });
    }

    /**
     * 过载延时
     */
    public void onGuoZaiYanShi(){
        if (mThreePhaseSwitchConfigBean == null) return;
        // The options are the values of the Ir1T map. The current R1_t string is passed as the
        // preselected entry.
        DialogUtils.bottomEjectListDialog(this,
                "过载延时",
                ConstansUtils.getMapValues(ConstansUtils.getIr1Tmap()),
                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR1_tToString(),
                new DialogUtils.IBaseDialogCallback() {
                    @Override
                    public void onItemCallback(int postion) {
                        // The picked position is used as the map key, so the list order must match
                        // the order of the map keys.
                        String text = ConstansUtils.getMapValueByKey(ConstansUtils.getIr1Tmap(), String.valueOf(postion));
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("过载延时 : " + postion + "  text::: " + text);
                        mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvGuoZaiYanShi.setText(text);
                        // The picked text must be an integer string, since it is parsed directly
                        // into R1_t.
                        mThreePhaseSwitchConfigBean.setR1_t(Integer.parseInt(text));
                        setSuKeConfig(new SendCommandUtil.IOnSendCommandCallback() {
                            @Override
                            public void onSuccess() {
                                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setR1_t(mThreePhaseSwitchConfigBean.getR1_t());
                            }
                        });
                    }
                });
    }

    /**
     * 整定电流
     */
    public void onZhengDingDianLiu(){
        if (mThreePhaseSwitchConfigBean == null) return;
        // The R1 options depend on the rated current from the status bean, and the same rated
        // current decodes the picked position.
        DialogUtils.bottomEjectListDialog(this,
                "整定电流",
                ConstansUtils.getMapValues(ConstansUtils.getIr1MapByRatedCurrent(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getRatedCurrent())),
                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR1ToString(),
                new DialogUtils.IBaseDialogCallback() {
                    @Override
                    public void onItemCallback(int postion) {
                        String text = ConstansUtils.getIr1ValueByKey(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getRatedCurrent(), String.valueOf(postion));
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("整定电流 : " + postion + "  text::: " + text);
                        mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvZhengDingDianLiu.setText(text);
                        mThreePhaseSwitchConfigBean.setR1(Integer.parseInt(text));
                        // Changing R1 also rescales R2 and R3: their multiple of the R1 still held
                        // in the status bean (the value before this pick) is kept for the new R1.
                        // For example, R2 500 at R1 100 gives a multiple of 5, so R1 125 gives 625.
                        String shortCircuitCurrentText = ConstansUtils.getNumBerMultiple(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR2ToString(), mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR1ToString());
                        String shortCircuitCurrentTextTemp = "";
                        // If the helper result is neither an integer nor a decimal, the temporary
                        // string stays empty.
                        if (ConstansUtils.isInteger(shortCircuitCurrentText)){
                            shortCircuitCurrentTextTemp = String.valueOf(Integer.parseInt(shortCircuitCurrentText) * mThreePhaseSwitchConfigBean.getR1());
                        } else if (ConstansUtils.isDecimal(shortCircuitCurrentText)){
                            shortCircuitCurrentTextTemp = String.valueOf(Float.parseFloat(shortCircuitCurrentText) * mThreePhaseSwitchConfigBean.getR1());
                        }
                        ALogUtil.d("短路电流 : " + postion + "  text::: " + shortCircuitCurrentTextTemp);
                        mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvDuanLuDianLiu.setText(shortCircuitCurrentTextTemp);
                        // R1, R2 and R3 are all set before the single send below, so the device
                        // gets all three in one command.
                        mThreePhaseSwitchConfigBean.setR2((int) Float.parseFloat(shortCircuitCurrentTextTemp));

                        // R3 is recomputed exactly as R2, from its own current string.
                        String momentaryCircuitCurrentText = ConstansUtils.getNumBerMultiple(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR3ToString(), mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR1ToString());
                        String momentaryCircuitCurrentTextTemp = "";
                        if (ConstansUtils.isInteger(momentaryCircuitCurrentText)){
                            momentaryCircuitCurrentTextTemp = String.valueOf(Integer.parseInt(momentaryCircuitCurrentText) * mThreePhaseSwitchConfigBean.getR1());
                        } else if (ConstansUtils.isDecimal(momentaryCircuitCurrentText)){
                            momentaryCircuitCurrentTextTemp = String.valueOf(Float.parseFloat(momentaryCircuitCurrentText) * mThreePhaseSwitchConfigBean.getR1());
                        }

                        ALogUtil.d("瞬时电流 : " + postion + "  text::: " + momentaryCircuitCurrentTextTemp);
                        mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvShunShiDianLiu.setText(momentaryCircuitCurrentTextTemp);
                        mThreePhaseSwitchConfigBean.setR3((int) Float.parseFloat(momentaryCircuitCurrentTextTemp));
                        setSuKeConfig(new SendCommandUtil.IOnSendCommandCallback() {
                            @Override
                            public void onSuccess() {
                                // After the device accepts, all three values go into the status
                                // bean. Later R2 and R3 pickers then build their lists from the
                                // new R1.
                                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setR1(mThreePhaseSwitchConfigBean.getR1());
                                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setR2(mThreePhaseSwitchConfigBean.getR2());
                                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setR3(mThreePhaseSwitchConfigBean.getR3());
                            }
                        });

                    }
                });
    }

    /**
     * 短路电流
     */
    public void onDuanLuDianLiu(){
        if (mThreePhaseSwitchConfigBean == null) return;
        // The short-circuit options are built from the current R1 string, so they change whenever
        // R1 changes.
        DialogUtils.bottomEjectListDialog(this,
                "短路电流",
                ConstansUtils.getIr2ShowTextList(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR1ToString()),
                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR2ToString(),
                new DialogUtils.IBaseDialogCallback() {
                    @Override
                    public void onItemCallback(int postion) {
                        // Rebuilds the list from the same R1 string, so the picked position
                        // indexes the same entries the dialog showed.
                        List<String> list = ConstansUtils.getIr2ShowTextList(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR1ToString());
                        String text = list.get(postion);
                        mThreePhaseSwitchConfigBean.setR2((int) Float.parseFloat(text));
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("短路电流 : " + postion + "  text::: " + text);
                        mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvDuanLuDianLiu.setText(text);
                        setSuKeConfig(new SendCommandUtil.IOnSendCommandCallback() {
                            @Override
                            public void onSuccess() {
                                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setR2(mThreePhaseSwitchConfigBean.getR2());
                            }
                        });
                    }
                });
    }

    /**
     * 短路延时
     */
    public void onDuanLuYanShi(){
        if (mThreePhaseSwitchConfigBean == null) return;
        // R2_t is held in tenths. The preselected value divides it by 10: a stored 3 shows as
        // "0.3".
        DialogUtils.bottomEjectListDialog(this,
                "短路延时",
                ConstansUtils.getMapValues(ConstansUtils.getIr2Tmap()),
                String.valueOf(Float.parseFloat(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR2_tToString()) / 10f),
                new DialogUtils.IBaseDialogCallback() {
                    @Override
                    public void onItemCallback(int postion) {
                        String text = ConstansUtils.getMapValueByKey(ConstansUtils.getIr2Tmap(), String.valueOf(postion));
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("短路延时 : " + postion + "  text::: " + text);
                        mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvDuanLuYanShi.setText(text);
                        // Converts the picked text back to tenths and truncates. For example,
                        // "0.3" gives (int)(3.0) = 3. Text that is not numeric is passed to
                        // parseInt unchanged.
                        String temp = text;
                        if (ConstansUtils.isInteger(temp) || ConstansUtils.isDecimal(temp)){
                            temp = String.valueOf((int) (Float.parseFloat(text) * 10f));
                        }

                        mThreePhaseSwitchConfigBean.setR2_t(Integer.parseInt(temp));
                        setSuKeConfig(new SendCommandUtil.IOnSendCommandCallback() {
                            @Override
                            public void onSuccess() {
                                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setR2_t(mThreePhaseSwitchConfigBean.getR2_t());
                            }
                        });
                    }
                });
    }

    /**
     * 瞬时电流
     */
    public void onShunShiDianLiu(){
        if (mThreePhaseSwitchConfigBean == null) return;
        // Like the short-circuit picker, but uses the Ir3 list built from the current R1 string.
        DialogUtils.bottomEjectListDialog(this,
                "瞬时电流",
                ConstansUtils.getIr3ShowTextList(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR1ToString()),
                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR3ToString(),
                new DialogUtils.IBaseDialogCallback() {
                    @Override
                    public void onItemCallback(int postion) {
                        List<String> list = ConstansUtils.getIr3ShowTextList(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR1ToString());
                        String text = list.get(postion);
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("瞬时电流 : " + postion + "  text::: " + text);
                        // Only the label gets the unit from unit_milliampere_tip_text; the bare
                        // number is what goes into R3.
                        mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvShunShiDianLiu.setText(String.format(getApplicationContext().getResources().getString(R.string.unit_milliampere_tip_text), text));
                        mThreePhaseSwitchConfigBean.setR3(Integer.parseInt(text));
                        setSuKeConfig(new SendCommandUtil.IOnSendCommandCallback() {
                            @Override
                            public void onSuccess() {
                                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setR3(mThreePhaseSwitchConfigBean.getR3());
                            }
                        });
                    }
                });
    }

    /**
     * 漏电动作值
     */
    public void onLouDianDongZuoZhi(){
        if (mThreePhaseSwitchConfigBean == null) return;
        // The leakage-trip options are keyed by position and come from a map chosen by the rated
        // current, as with R1.
        DialogUtils.bottomEjectListDialog(this,
                "漏电动作值",
                ConstansUtils.getMapValues(ConstansUtils.getLouDianDongZuoZhiMapByRatedCurrent(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getRatedCurrent())),
                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getLp_valToString(),
                new DialogUtils.IBaseDialogCallback() {
                    @Override
                    public void onItemCallback(int postion) {
                        // Decodes the picked position with the same rated current, so the value
                        // matches the entry that was shown.
                        String text = ConstansUtils.getLouDianDongZuoZhiValueByKey(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getRatedCurrent(), String.valueOf(postion));
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("漏电动作值 :   text::: " + text);
                        mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvLouDianDongZuoZhi.setText(String.format(getApplicationContext().getResources().getString(R.string.unit_milliampere_tip_text), text));
                        mThreePhaseSwitchConfigBean.setLp_val(Integer.parseInt(text));
                        setSuKeConfig(new SendCommandUtil.IOnSendCommandCallback() {
                            @Override
                            public void onSuccess() {
                                mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setLp_val(mThreePhaseSwitchConfigBean.getLp_val());
                            }
                        });
                    }
                });
    }

    /**
     * 过压动作值
     */
    public void onGuoYaDongZuoZhi(){
        if (mThreePhaseSwitchConfigBean == null) return;
        // The field is prefilled with the stored Ov divided by 10, since the device holds it in
        // tenths.
        DialogUtils.bottomEditTextDialog(this,
                "过压动作值",
                getApplicationContext().getResources().getString(R.string.guo_ya_dong_zuo_zhi_tip_text),
                String.valueOf(Float.parseFloat(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getOvToString()) / 10f),
                new DialogUtils.IEditTextDialogCallback() {

                    @Override
                    public boolean onItemCallback(String edittextStr) {
                        // Accepts only a non-empty value from 250 to 350, both ends included; any
                        // other input shows the range hint and returns false. A value that is not
                        // a number is not caught here.
                        if (TextUtils.isEmpty(edittextStr) || (!TextUtils.isEmpty(edittextStr) && (Float.parseFloat(edittextStr) < 250 || Float.parseFloat(edittextStr) > 350))){
                            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getApplicationContext().getResources().getString(R.string.guo_ya_dong_zuo_zhi_tip_text));
                            return false;
                        } else {
                            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("过压动作值 :   text::: " + String.format(getApplicationContext().getResources().getString(R.string.unit_voltage_tip_text), edittextStr));
                            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvGuoYaDongZuoZhi.setText(String.format(getApplicationContext().getResources().getString(R.string.unit_voltage_tip_text), edittextStr));
                            // Stores the value in tenths: an input of 260 is sent as 2600.0. The
                            // label keeps the text as typed.
                            mThreePhaseSwitchConfigBean.setOv(Double.parseDouble(edittextStr) * 10.0f);
                            setSuKeConfig(new SendCommandUtil.IOnSendCommandCallback() {
                                @Override
                                public void onSuccess() {
                                    mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setOv(mThreePhaseSwitchConfigBean.getOv());
                                }
                            });
                            // Returning true tells the dialog the input was taken; the label has
                            // already changed, even though the device's answer comes later.
                            return true;
                        }
                    }
                });
    }

    /**
     * 欠电动作值
      */
    public void onQianDianDongZuoZhi(){
        if (mThreePhaseSwitchConfigBean == null) return;
        // Same flow as the over-voltage dialog, for Uv: prefilled with the stored value divided by
        // 10.
        DialogUtils.bottomEditTextDialog(this,
                "欠电动作值",
                getApplicationContext().getResources().getString(R.string.qian_ya_dong_zuo_zhi_tip_text),
                String.valueOf(Float.parseFloat(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getUvToString()) / 10f),
                new DialogUtils.IEditTextDialogCallback() {

                    @Override
                    public boolean onItemCallback(String edittextStr) {
                        // The range here is 100 to 200, both ends included; an empty or
                        // out-of-range value shows the hint and returns false.
                        if (TextUtils.isEmpty(edittextStr) || (!TextUtils.isEmpty(edittextStr) && (Float.parseFloat(edittextStr) < 100 || Float.parseFloat(edittextStr) > 200))){
                            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getApplicationContext().getResources().getString(R.string.qian_ya_dong_zuo_zhi_tip_text));
                            return false;
                        } else {
                            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("欠电动作值 :   text::: " + String.format(getApplicationContext().getResources().getString(R.string.unit_voltage_tip_text), edittextStr));
                            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvQianDianDongZuoZhi.setText(String.format(getApplicationContext().getResources().getString(R.string.unit_voltage_tip_text), edittextStr));
                            // Also sent in tenths: an input of 150 becomes 1500.0.
                            mThreePhaseSwitchConfigBean.setUv(Double.parseDouble(edittextStr) * 10.0f);
                            setSuKeConfig(new SendCommandUtil.IOnSendCommandCallback() {
                                @Override
                                public void onSuccess() {
                                    mThreePhaseSwitchMqttResponseBean.getStatus().getValue().setUv(mThreePhaseSwitchConfigBean.getUv());
                                }
                            });
                            return true;
                        }
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation every time the activity finishes, whether from the close
        // button or elsewhere.
        overridePendingTransition(R.anim.anxin_anim_3, R.anim.anxin_out_to_down);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // Listens on bus 0. bindToLifecycle ends the subscription with the activity, so no message
        // reaches the views after they are destroyed.
        RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).compose(bindToLifecycle()).subscribe(busMessage -> {
            switch (busMessage.getCode()){
                case 12:
                    // Code 12 carries a status bean as JSON. Only its alias is copied in, also to
                    // the line record that the region and address calls send; a message that
                    // parses to null is ignored.
                    ThreePhaseSwitchMqttResponseBean responseBean = JSON.parseObject(busMessage.getObject().toString(), ThreePhaseSwitchMqttResponseBean.class);
                    if (responseBean == null){
                        return;
                    }
                    mThreePhaseSwitchMqttResponseBean.setLine_alias(responseBean.getLine_alias());
                    if (mChildDeviceResponseBean != null) {
                        mChildDeviceResponseBean.setLine_alias(responseBean.getLine_alias());
                    }
                    // A blank alias is shown as an empty string rather than whitespace.
                    mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvDeviceName.setText(StringUtils.isTrimEmpty(mThreePhaseSwitchMqttResponseBean.getLine_alias()) ? "" : mThreePhaseSwitchMqttResponseBean.getLine_alias());
                    break;
                case 15:
                    // Code 15 replaces the whole child bean, including the area lists, with a
                    // freshly parsed copy; this includes the message that toShowCity posts itself.
                    mChildDeviceResponseBean = JSON.parseObject(busMessage.getObject().toString(), HChildDeviceResponseBean.Data.class);
                    mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvDetailsAddressResult.setText(mChildDeviceResponseBean.getAddress());
                    break;
            }
        });
    }

    @Override
    protected void setupActivityComponent() {
        // Injects present through the application component and this activity's module. The
        // injection must finish before attach, and detach in onDestroy ends the pairing.
        DaggerThreePhaseSwitchComponent.builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .threePhaseSwitchModule(new ThreePhaseSwitchModule(this))
                .build()
                .inject(this);
        present.attach();
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        // Gives the presenter this activity's lifecycle binding, so its streams stop with the
        // activity.
        return this.bindToLifecycle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_phase_switch_child_device_function;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        present.detach();
    }

    @Override
    public void refreshView(ThreePhaseSwitchMqttResponseBean result) {
        // Every result is logged, but only a "configReport" with a non-null status and value
        // changes any state.
        ALogUtil.d(" *** ThreePhaseSwitchChildDeviceFunctionActivity refreshView  --->>> onCommand --->>> result", JSON.toJSONString(result));
        if (result != null && result.getStatus() != null && "configReport".equals(result.getStatus().getAction()) && result.getStatus().getValue() != null){
            ALogUtil.d(" *** ThreePhaseSwitchChildDeviceFunctionActivity refreshView  --->>> onCommand --->>> result --->>> configReport --->>> ", JSON.toJSONString(result));
            // A JSON round trip builds a separate config bean from the reported value, so later
            // edits to it leave the result object unchanged.
            mThreePhaseSwitchConfigBean = JSON.parseObject(JSON.toJSONString(result.getStatus().getValue()), ThreePhaseSwitchConfigBean.class);
            // Merges the report into the status bean first; the R1 label below reads from the
            // merged status bean, and the other labels read from the result itself.
            mThreePhaseSwitchMqttResponseBean.getStatus().getValue().upDateConfigReport(result.getStatus().getValue());
            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvElectricLeakageValue.setText(String.format(getApplicationContext().getResources().getString(R.string.unit_milliampere_tip_text), result.getStatus().getValue().getIl_valToString()));
            // Uv, Ov and R2_t arrive in tenths and are divided by 10 for display. For example, a
            // reported 2200 shows as "220.0" inside the voltage unit text.
            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvQianDianDongZuoZhi.setText(String.format(getApplicationContext().getResources().getString(R.string.unit_voltage_tip_text), String.valueOf(Float.parseFloat(result.getStatus().getValue().getUvToString()) / 10f)));
            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvGuoYaDongZuoZhi.setText(String.format(getApplicationContext().getResources().getString(R.string.unit_voltage_tip_text), String.valueOf(Float.parseFloat(result.getStatus().getValue().getOvToString()) / 10f)));
            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvZhengDingDianLiu.setText(mThreePhaseSwitchMqttResponseBean.getStatus().getValue().getR1ToString());
            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvGuoZaiYanShi.setText(result.getStatus().getValue().getR1_tToString());
            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvDuanLuDianLiu.setText(result.getStatus().getValue().getR2ToString());
            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvDuanLuYanShi.setText(String.valueOf(Float.parseFloat(result.getStatus().getValue().getR2_tToString()) / 10f));
            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvShunShiDianLiu.setText(String.format(getApplicationContext().getResources().getString(R.string.unit_milliampere_tip_text), result.getStatus().getValue().getR3ToString()));
            mActivityThreePhaseSwitchChildDeviceFunctionBinding.tvLouDianDongZuoZhi.setText(String.format(getApplicationContext().getResources().getString(R.string.unit_milliampere_tip_text), result.getStatus().getValue().getLp_valToString()));

            // The switches are checked only when the reported string is exactly "1"; any other
            // value unchecks them.
            mActivityThreePhaseSwitchChildDeviceFunctionBinding.cbKaiJiShangDian.setChecked("1".equals(result.getStatus().getValue().getOn_pToString()));
            mActivityThreePhaseSwitchChildDeviceFunctionBinding.cbDuanDianTuoKou.setChecked("1".equals(result.getStatus().getValue().getShut_pToString()));
        }
    }
}
