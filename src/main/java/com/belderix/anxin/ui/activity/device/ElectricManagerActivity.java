/*
 * Drives the management screen for one device: it reads the device and a "tag" from the launching
 * Intent and uses the tag to choose which rows are visible and which data is loaded. Location
 * changes go to setDeviceLocation in two ways: the area (province and city) comes from
 * ChoiceCityDialog, and the free-text detailed address comes from ed_edit_address. Under tag "2"
 * it fetches a baud rate and then sends three read commands one second apart. Replies arrive
 * through the push listener, and onCommand writes the per-phase current, voltage and power into
 * the text views. A reset request carries a random resetId, and onCommand matches that id against
 * the reqid of a later push reply. initEvent uses commonTitleBar, which initView builds, so
 * initView must run first.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.City;
import com.belderix.anxin.bean.DataAreaAnalysisBean;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.ProtocolAnalysisBean;
import com.belderix.anxin.bean.ThreePhaseSwitchLocationBean;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.AssetsFileRead;
import com.belderix.anxin.utils.ElectricityUtil;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.ChoiceCityDialog;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.http.HttpApiWrapper;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Registers itself as the push listener in initView and unregisters in onDestroy, so onCommand
 * only receives messages while the screen exists.
 */
public class ElectricManagerActivity extends BaseActivity implements IOnPushListener {
    private CommonTitleBar commonTitleBar;
    /**
     * Parcelable read from the "device_info" extra and passed on unchanged to the user list, share
     * and detailed-address screens; the RxBus code 8 handler overwrites its alias in place.
     */
    private DeviceListBean device;
    /**
     * Cached copy of device.getDevice_id(), used for rename, unbind, reset and both location
     * updates.
     */
    private String device_id;
    @BindView(R.id.tv_details_address_result)
    TextView tv_details_address_result;   /**设备详细地址文本*/
    @BindView(R.id.ral_details_address)
    RelativeLayout ral_details_address;   /**设备详细地址*/
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_modifyname)
    TextView tv_modifyname;
    @BindView(R.id.ed_edit_address)
    EditText ed_edit_address;
    @BindView(R.id.tv_unbind)
    TextView tvUnBind;
    @BindView(R.id.tv_share_device)
    TextView tvShareDevice;
    @BindView(R.id.tv_reset_serial)
    TextView tvResetSerial;
    @BindView(R.id.ll_modifyname)      /**设备昵称*/
    RelativeLayout ll_modifyname;
    @BindView(R.id.tv_admin)
    TextView tvAdmin;
    @BindView(R.id.ral_select_address)
    RelativeLayout mRlSelectAddress;
    private TextView vt_data_elc_a;
    private TextView vt_data_elc_b;
    private TextView vt_data_elc_c;
    private TextView vt_data_vol_a;
    private TextView vt_data_vol_b;
    private TextView vt_data_vol_c;
    private TextView vt_data_pow_a;
    private TextView vt_data_pow_b;
    private TextView vt_data_pow_c;
    private TextView tv_select_address_result;
    private RelativeLayout ral_elc;
    private RelativeLayout ral_reset_name;
    /**
     * Last parsed phase values, copied from DataAreaAnalysisBean in onCommand and shown with a
     * unit suffix; they stay null until the matching reply arrives.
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

    /**
     * Starts at -1, so no reply matches before a reset is sent; after each reset it holds a value
     * in 0..999 that onCommand compares with the reply's reqid.
     */
    private int resetId = -1;
    /**
     * Value of the "tag" extra; initView treats null, "2", "3" and any other value as four
     * separate layouts.
     */
    private String tag;
    private RelativeLayout ral_data_elc_a;
    private RelativeLayout ral_data_elc_b;
    private RelativeLayout ral_data_elc_c;
    private RelativeLayout ral_data_vol_a;
    private RelativeLayout ral_data_vol_b;
    private RelativeLayout ral_data_vol_c;
    private RelativeLayout ral_data_pow_a;
    private RelativeLayout ral_data_pow_b;
    private RelativeLayout ral_data_pow_c;
    private View view_modify;
    private View view_manage;
    private View view_sharedevice;

    /**
     * Indexes into the city list (province position and city position within it), passed to
     * ChoiceCityDialog as the preselection; the dialog callback and the tag "3" lookup both update
     * them.
     */
    private int provinceNum;
    private int cityNum;
    /**
     * Filled only by the dialog callback; city stays null when the chosen text has no comma.
     */
    private String province;
    private String city;

    /**
     * Opens the area picker and, once a choice is made, saves the area at once; nothing waits for
     * another confirmation.
     */
    private void toShowCity() {
        ChoiceCityDialog dialog = new ChoiceCityDialog(this, provinceNum, cityNum);
        // The lambda's province parameter shadows the field, so the field is always reached
        // through this. inside the callback.
        dialog.setOnCityChoiceListener((cityCode, provinceCode, province, provinceNum, cityNum) -> {
            tv_select_address_result.setText(province);

            this.provinceNum = provinceNum;
            // Splits on the first comma, so "P,C" gives province "P" and city "C", while "P" alone
            // gives province "P" and city null; the dialog text keeps the full unsplit string.
            if (!TextUtils.isEmpty(province) && province.contains(",")) {
                this.province = province.substring(0, province.indexOf(","));
                this.city = province.substring(province.indexOf(",") + 1, province.length());
            }else {
                this.province = province;
                this.city = null;
            }
            this.cityNum = cityNum;

            // address gets only the non-null parts, so it holds one or two names, whereas code
            // always gets two entries, provinceCode then cityCode.
            List<String> address = new ArrayList<>();
            if (this.province != null) address.add(this.province);
            if (this.city != null) address.add(this.city);
            List code = new ArrayList <>();
            code.add(provinceCode);
            code.add(cityCode);

            // The progress dialog shown here is hidden in both callbacks, so it never outlives the
            // request.
            showDialog();
            // Sends the area lists with a null detailed address; the Enter-key handler does the
            // opposite, sending null lists and only the text.
            AnXinApplication.getApplicationComponent().getHttpApiWrapper().setDeviceLocation(device.getDevice_alias(), device_id, Util.getToken(), address, code, null, new ApiCallback <ApiException, String>() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    hideDialog();
                    // Util.getCode returning 0 is treated as success; any other code shows the raw
                    // response body as the toast.
                    if (Util.getCode(response) == 0) {
                        AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("修改成功");
                    } else {
                        AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(response);
                    }
                }
                @Override
                public void onError(ApiException error) {
                    hideDialog();
                    AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(error.toString());
                }
            });
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electric_manager;
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up everything that depends on the launching Intent; initEvent later relies on the views
     * and title bar built here.
     */
    @Override
    protected void initView() {
        // Registration is paired with the unregister call in onDestroy; every push then flows to
        // shouldHandle and onCommand.
        PersistentEventDispatcher.getInstance().registerOnPushListener(this, true);
        device = getIntent().getParcelableExtra("device_info");
        device_id = device.getDevice_id();
        tv_device_name.setText(device != null ? device.getDevice_alias() :  "");

        // Missing extra gives null, which the first branch handles before any equals call.
        tag = getIntent().getStringExtra("tag");

        vt_data_elc_a = findViewById(R.id.vt_data_elc_a);
        vt_data_elc_b = findViewById(R.id.vt_data_elc_b);
        vt_data_elc_c = findViewById(R.id.vt_data_elc_c);

        vt_data_vol_a = findViewById(R.id.vt_data_vol_a);
        vt_data_vol_b = findViewById(R.id.vt_data_vol_b);
        vt_data_vol_c = findViewById(R.id.vt_data_vol_c);

        vt_data_pow_a = findViewById(R.id.vt_data_pow_a);
        vt_data_pow_b = findViewById(R.id.vt_data_pow_b);
        vt_data_pow_c = findViewById(R.id.vt_data_pow_c);

        tv_select_address_result=findViewById(R.id.tv_select_address_result);

        ral_elc = findViewById(R.id.ral_elc);
        ral_reset_name = findViewById(R.id.ral_reset_name);

        ral_data_elc_a = findViewById(R.id.ral_elc_a);
        ral_data_elc_b = findViewById(R.id.ral_elc_b);
        ral_data_elc_c = findViewById(R.id.ral_elc_c);

        ral_data_vol_a = findViewById(R.id.ral_vol_a);
        ral_data_vol_b = findViewById(R.id.ral_vol_b);
        ral_data_vol_c = findViewById(R.id.ral_vol_c);

        ral_data_pow_a = findViewById(R.id.ral_pow_a);
        ral_data_pow_b = findViewById(R.id.ral_pow_b);
        ral_data_pow_c = findViewById(R.id.ral_pow_c);

        view_modify = findViewById(R.id.view_modify);
        view_manage = findViewById(R.id.view_manage);
        view_sharedevice = findViewById(R.id.view_sharedevice);

        /**
         * 根据传入的 tag 决定显示哪些管理项
         **/

        if (tag == null){
            // No tag shows the full management set (rename, users, reset, unbind, share) plus
            // ral_elc and ral_reset_name, but no per-phase rows.
            ll_modifyname.setVisibility(View.VISIBLE);
            tv_modifyname.setVisibility(View.VISIBLE);
            view_modify.setVisibility(View.VISIBLE);

            tvAdmin.setVisibility(View.VISIBLE);
            view_manage.setVisibility(View.VISIBLE);
            tvResetSerial.setVisibility(View.VISIBLE);
            tvUnBind.setVisibility(View.VISIBLE);
            tvShareDevice.setVisibility(View.VISIBLE);
            view_sharedevice.setVisibility(View.VISIBLE);

            ral_elc.setVisibility(View.VISIBLE);
            ral_reset_name.setVisibility(View.VISIBLE);
        }else if (tag.equals("2")){

            // Only this branch starts the read commands and shows the nine per-phase rows, so the
            // values that onCommand writes are visible only in this layout.
            getCurrentPrice();

            ll_modifyname.setVisibility(View.VISIBLE);
            tv_modifyname.setVisibility(View.VISIBLE);
            view_modify.setVisibility(View.VISIBLE);

            ral_data_elc_a.setVisibility(View.VISIBLE);
            ral_data_elc_b.setVisibility(View.VISIBLE);
            ral_data_elc_c.setVisibility(View.VISIBLE);

            ral_data_vol_a.setVisibility(View.VISIBLE);
            ral_data_vol_b.setVisibility(View.VISIBLE);
            ral_data_vol_c.setVisibility(View.VISIBLE);

            ral_data_pow_a.setVisibility(View.VISIBLE);
            ral_data_pow_b.setVisibility(View.VISIBLE);
            ral_data_pow_c.setVisibility(View.VISIBLE);
        }else if (tag.equals("3")){

            // Same as the no-tag layout except that ral_reset_name is hidden and the saved
            // location is loaded below.
            ral_reset_name.setVisibility(View.GONE);
            ll_modifyname.setVisibility(View.VISIBLE);
            tv_modifyname.setVisibility(View.VISIBLE);
            view_modify.setVisibility(View.VISIBLE);

            tvAdmin.setVisibility(View.VISIBLE);
            view_manage.setVisibility(View.VISIBLE);
            tvResetSerial.setVisibility(View.VISIBLE);
            tvUnBind.setVisibility(View.VISIBLE);
            tvShareDevice.setVisibility(View.VISIBLE);
            view_sharedevice.setVisibility(View.VISIBLE);

            ral_elc.setVisibility(View.VISIBLE);

            // Loads the saved location so that the address text, the area label and the dialog
            // preselection match the server.
            showDialog();
            HttpApiWrapper.getInstance(getApplication()).getCurrentPice(Util.getToken(), device.getDevice_id(), new ApiCallback<ApiException, String>() {
                @Override
                public void onSuccess(String response) {
                    hideDialog();
                    ThreePhaseSwitchLocationBean data = JSON.parseObject(response, ThreePhaseSwitchLocationBean.class);
                    // Index 1 of area_code is read as the city code below, so fewer than two
                    // entries (or any missing level) leaves the labels unchanged.
                    if (data == null || data.getData() == null || data.getData().getArea_code() == null || data.getData().getArea_code().size() <= 1) return;
                    tv_details_address_result.setText(data.getData().getAddress());
                    String code = data.getData().getArea_code().get(1);
                    // Reads the bundled city file and scans every province's city list for the
                    // code. A hit stores the loop indexes into provinceNum and cityNum for the
                    // dialog. There is no break, so a later match would overwrite an earlier one.
                    City city = JSON.parseObject(AssetsFileRead.getJson("city/cn_cities.json", ElectricManagerActivity.this), City.class);
                    if (null != city.getCities()){
                        for (int i = 0; i < city.getCities().size(); i++) {
                            City.CitiesBean citiesBean = city.getCities().get(i);
                            for (int i1 = 0; i1 < citiesBean.getCitylist().size(); i1++) {
                                City.CitiesBean.CitylistBean citylistBean = citiesBean.getCitylist().get(i1);
                                if (code.equals(citylistBean.getCode())) {

                                    String province = city.getCities().get(i).getName();
                                    String areaname = citylistBean.getName();

                                    provinceNum = i;
                                    cityNum = i1;

                                    // Matches the dialog's format: province "X" with city "X"
                                    // shows "X", while "P" with "C" shows "P,C", which toShowCity
                                    // splits back on the comma.
                                    if (TextUtils.equals(province, areaname)) {
                                        tv_select_address_result.setText(areaname);
                                    } else {
                                        tv_select_address_result.setText(province + "," + areaname);
                                    }
                                }
                            }
                        }
                    }
                }
                @Override
                public void onError(ApiException error) {
                    // Failure only hides the progress dialog; the labels keep their layout
                    // defaults.
                    hideDialog();
                }
            });
        }else {
            // Any other tag shows only rename and ral_reset_name.
            ll_modifyname.setVisibility(View.VISIBLE);
            tv_modifyname.setVisibility(View.VISIBLE);
            view_modify.setVisibility(View.VISIBLE);

            ral_reset_name.setVisibility(View.VISIBLE);
        }

        // Title falls back to "" for a blank alias; initEvent and the RxBus code 8 handler both
        // use this bar later.
        commonTitleBar = new CommonTitleBar.Builder( this)
                .setTitleBarColor(R.color.white)
                .setTitle(StringUtils.isTrimEmpty(device.getDevice_alias()) ? "" : device.getDevice_alias())
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .builder();

        // Enter saves the typed address once, on key down, and returns true to consume the key
        // (its key up too); other keys return false so normal editing continues.
        ed_edit_address.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) return true;
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    ed_edit_address.clearFocus();
                    String address = ed_edit_address.getText().toString();
                    // Area lists are passed as null, so only the detailed address is sent; no
                    // progress dialog is shown, and the result appears only as a toast.
                    AnXinApplication.getApplicationComponent().getHttpApiWrapper().setDeviceLocation(device.getDevice_alias(), device_id, Util.getToken(), null, null, address, new ApiCallback <ApiException, String>() {
                        @Override
                        public void onSuccess(String response) throws JSONException {
                            if (Util.getCode(response) == 0) {
                                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("修改成功");
                            } else {
                                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(response);
                            }
                        }
                        @Override
                        public void onError(ApiException error) {
                            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(error.toString());
                        }
                    });
                    return true;
                }
                return false;
            }
        });

    }

    /**修改设备昵称名*/
    private void ModifyDeviceName()
    {
        // Hands the id and current alias to the rename screen in a Bundle; this screen then
        // updates its title only through the RxBus code 8 message.
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putString("device_id",device_id);
        bundle.putString("device_name",device.getDevice_alias());
        intent.putExtras(bundle);
        intent.setClass(this, ModifyDeviceNameActivity.class);
        startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // Each click stream uses throttleFirst(500 ms), so extra taps within half a second of the
        // first are dropped and no duplicate screens or requests start.
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    finish();
                });
        RxView.clicks(tvAdmin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(this, UserListActivity.class);
                    // The whole device Parcelable is forwarded, not just the id.
                    intent.putExtra("device_info", device);
                    startActivity(intent);
                });
        RxView.clicks(ll_modifyname)                               /**修改设备名称按钮的监听事件*/
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    ModifyDeviceName();
                });

        RxView.clicks(ral_details_address)                        /**修改设备详细地址按钮的监听事件*/
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    ModifyDeviceDetails();
                });

        RxView.clicks(tvUnBind)                        /**解除绑定按钮的监听事件*/
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    unBindDevice();
                });

        RxView.clicks(tvShareDevice)                        /**分享设备按钮的监听事件*/
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Only role 1 may open the share screen; any other role gets the has_not_share
                    // toast.
                    if (device.getRole() == 1) {
                        Intent intent = new Intent(this, ShareDeviceActivity.class);
                        intent.putExtra("device_info", device);
                        startActivity(intent);
                    } else {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.has_not_share));
                    }
                });

        RxView.clicks(tvResetSerial)                    /**重置路/相按钮的监听事件*/
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Math.random() lies in [0,1), so the cast gives 0..999; for example 0.4567
                    // becomes 456. The dialog shown next is hidden only when onCommand sees a
                    // reply whose reqid equals this value.
                    resetId = (int) (Math.random() * 1000);
                    SendCommandUtil.getInstance().resetLine(device_id, 0, 0, resetId);
                    showDialog();
                });

        RxView.clicks(mRlSelectAddress)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    toShowCity();
                });

        // Listens on RxBus channel 0 until the lifecycle ends. Code 8 carries a new alias, applied
        // to the device, the title and the name label. Code 14 carries new detailed-address text.
        // Other codes are ignored.
        RxBus.getDefault().toObservable(0, RxBusBaseMessage.class)
                .compose(bindToLifecycle())
                .subscribe(message -> {
                    switch (message.getCode()) {
                        case 8:
                            device.setDevice_alias(message.getObject().toString());
                            commonTitleBar.getTitleView().setText(device.getDevice_alias());
                            tv_device_name.setText(device != null ? device.getDevice_alias() :  "");
                            break;
                        case 14:
                            tv_details_address_result.setText(message.getObject().toString());
                            break;
                    }
                });
    }
    /**修改设备详细地址*/
    private  void ModifyDeviceDetails()
    {
        Intent intent=new Intent();
        intent.putExtra("device_info", device);
        // Passes the currently shown address so the edit screen can start from it.
        intent.putExtra("device_details_address",tv_details_address_result.getText().toString());
        intent.setClass(this, ThreePhaseSwitchModifyDeviceDetailsAddressActivity.class);
        startActivity(intent);
    }
    /**解除绑定*/
    private void unBindDevice() {
        // On code 0 it restarts MainActivity with NEW_TASK and CLEAR_TASK, which removes this
        // screen and its back stack. A non-zero code and a transport error show the same failure
        // toast.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().unBindDevice(device_id, Util.getToken(), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String response) {
                if (Util.getCode(response) == 0) {
                    Intent intent = new Intent(ElectricManagerActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.add_device_unbind_fail));
                }
            }

            @Override
            public void onError(ApiException error) {
                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.add_device_unbind_fail));
            }
        });
    }

    /**
     * Returns true for every topic, so all filtering happens inside onCommand.
     */
    @Override
    public boolean shouldHandle(String topic) {
        return true;
    }

    /**
     * Handles two independent cases on the same payload: reset acknowledgements on "/status" or
     * "/down", and meter readings on "/down" only.
     */
    @Override
    public void onCommand(String topic, byte[] payload) {
        // Decodes with the platform default charset.
        String msg = new String(payload);
        if (!StringUtils.isTrimEmpty(msg) && (topic.endsWith("/status") || topic.endsWith("/down"))) {
            JSONObject jsonMsg = null;
            try {
                // A parse failure is only printed, leaving jsonMsg null so the checks below skip
                // the message.
                jsonMsg = JSON.parseObject(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both keys must be present. Only a reqid equal to resetId is handled; any other reqid
            // leaves the progress dialog showing.
            if (jsonMsg != null && jsonMsg.containsKey("repstatus") && jsonMsg.containsKey("reqid")) {
                int repstatus = jsonMsg.getInteger("repstatus");
                int reqid = jsonMsg.getInteger("reqid");
                if (reqid == resetId) {
                    hideDialog();
                    // repstatus 0 shows the success toast; every other value shows the failure
                    // toast.
                    if (repstatus == 0) {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("分配成功");
                    } else {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("分配失败");
                    }
                }
            }
        }
        // A "/down" message is parsed a second time here, so one payload can both close a reset
        // wait and carry readings.
        if (!StringUtils.isTrimEmpty(msg) && topic.endsWith("/down")) {
            JSONObject jsonMsg = null;
            try {
                jsonMsg = JSON.parseObject(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != jsonMsg) {
                // Only deviceType 2 messages go on to the command parsing; a message without
                // deviceType reads as 0 and is skipped.
                int deviceType = jsonMsg.getIntValue("deviceType");
                if (2 != deviceType) {//只处理设备类型为2的消息
                    return;
                }
                if (jsonMsg.containsKey("command")) {
                    // The hex value under command is parsed into a frame by ProtocolAnalysisBean,
                    // and its dataArea is parsed again by DataAreaAnalysisBean to get the control
                    // code, length, flag and values.
                    String value = jsonMsg.getJSONObject("command").getString("value");
                    ProtocolAnalysisBean result = new ProtocolAnalysisBean(value);
                    Log.d("===result", result.toString());
                    DataAreaAnalysisBean areaResult = new DataAreaAnalysisBean(result.dataArea);
                    String controlCode = areaResult.getControlCode();
                    switch (controlCode) {
                        // Control code "9C" only shows the command-sent toast; codes other than
                        // "9C" and "91" are ignored.
                        case "9C":
                            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("指令发送成功");
                            break;
                        case "91":
                            // The length field is converted with Util.toTen, and a length of 4 or
                            // less returns early, so only longer frames reach the flag switch.
                            int dataLength = Util.toTen(areaResult.getDataLength());
                            if (dataLength <= 4) {
                                return;
                            }
                            String dataFlag = areaResult.getDataFlag();
                            // The flags match the three sent by getCurrentPrice, so each reply
                            // updates exactly one row group; other flags fall through without
                            // change.
                            switch (dataFlag) {
                                case "00ff0202": //电流
                                    // getData() is called first for its effect of filling the
                                    // bean's per-phase fields; reading data_elc_a and the others
                                    // before this call would give unfilled values.
                                    areaResult.getData();
                                    data_elc_a = areaResult.data_elc_a;
                                    data_elc_b = areaResult.data_elc_b;
                                    data_elc_c = areaResult.data_elc_c;
                                    // Unit suffixes are added only for display; the string fields
                                    // keep the bare values.
                                    vt_data_elc_a.setText(data_elc_a + "A");
                                    vt_data_elc_b.setText(data_elc_b + "A");
                                    vt_data_elc_c.setText(data_elc_c + "A");
                                    break;

                                case "00ff0102": //电压
                                    areaResult.getData();
                                    data_vol_a = areaResult.data_vol_a;
                                    data_vol_b = areaResult.data_vol_b;
                                    data_vol_c = areaResult.data_vol_c;
                                    vt_data_vol_a.setText(data_vol_a + "V");
                                    vt_data_vol_b.setText(data_vol_b + "V");
                                    vt_data_vol_c.setText(data_vol_c + "V");
                                    break;

                                case "00ff0302": //功率
                                    areaResult.getData();
                                    data_pow_a = areaResult.data_pow_a;
                                    data_pow_b = areaResult.data_pow_b;
                                    data_pow_c = areaResult.data_pow_c;
                                    vt_data_pow_a.setText(data_pow_a + "W");
                                    vt_data_pow_b.setText(data_pow_b + "W");
                                    vt_data_pow_c.setText(data_pow_c + "W");
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    /**
     * Unregisters after super.onDestroy so the dispatcher stops calling onCommand on a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PersistentEventDispatcher.getInstance().unregisterOnPushListener(this);
    }

    /**
     * 获取波特率后每秒下发一条数据读取指令，共三条
     */
    private void getCurrentPrice() {
        // Reads em_baud_rate from the same endpoint that tag "3" uses for the location, then
        // schedules the three reads.
        HttpApiWrapper.getInstance(getApplication()).getCurrentPice(Util.getToken(), device.getDevice_id(), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String response) {
                // Parsing and subscription run on the UI thread; a response without a "data"
                // object fails here, before any command is built.
                runOnUiThread(() -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    String em_baud_rate = dataObj.getString("em_baud_rate");
                    // interval(0, 1 s).take(3) emits 0, 1 and 2 at 0 s, 1 s and 2 s, which map to
                    // the voltage, power and current flags in that order. bindToLifecycle stops
                    // pending ticks if the screen closes.
                    Observable.interval(0,1, TimeUnit.SECONDS).take(3)
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(item -> {
                                String flag = null;
                                switch (item.intValue()) {
                                    case 0:
                                        flag = "00ff0102";
                                        break;
                                    case 1:
                                        flag = "00ff0302";
                                        break;
                                    case 2:
                                        flag = "00ff0202";
                                        break;
                                }
                                // Guards against any index outside 0..2, which take(3) never
                                // produces.
                                if (StringUtils.isTrimEmpty(flag)) {
                                    return;
                                }
                                //拼接主命令
                                String hexEm_baud_rate = Util.toHex(Integer.parseInt(em_baud_rate), 4);
                                // em_baud_rate must be a decimal integer string, or parseInt
                                // throws inside the subscriber. The frame wraps the inner read
                                // command for this device and flag in a collector frame addressed
                                // to the parent's DSN, with the repeater's DSN or null when there
                                // is no repeater.
                                String command = ElectricityUtil.collector(device.getParent().getDsn(),
                                        "000000000000", device.getRepeater() == null ? null : device.getRepeater().getDsn(),
                                        "00", hexEm_baud_rate,
                                        "08", "01",
                                        "02", ElectricityUtil.getElectricCommand(device.getDevice_id(),
                                                "11",
                                                flag, true, false));
                                // The command is sent to the parent device's id, not to this
                                // device's id, with type 2 and "HWDevComm".
                                SendCommandUtil.getInstance().electricCommand(device.getParent().getDevice_id(),
                                        2, 0, "HWDevComm", command);
                            });
                });

            }
            // Errors are ignored, so no reads are sent and the per-phase rows keep their initial
            // text.
            @Override
            public void onError(ApiException error) {

            }
        });
    }

}
