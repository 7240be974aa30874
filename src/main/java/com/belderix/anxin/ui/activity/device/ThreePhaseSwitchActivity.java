package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.HChildDeviceResponseBean;
import com.belderix.anxin.bean.ThreePhaseSwitchMqttResponseBean;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchBinding;
import com.belderix.anxin.ui.activity.device.component.DaggerThreePhaseSwitchComponent;
import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;
import com.belderix.anxin.ui.activity.device.module.ThreePhaseSwitchModule;
import com.belderix.anxin.ui.adapter.ThreePhaseSwitchChildDeviceListAdapter;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.ALogUtil;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Three-phase air switch
 *
 */
public class ThreePhaseSwitchActivity extends BaseActivity implements ThreePhaseSwitchContract.View {


    private ActivityThreePhaseSwitchBinding mActivityThreePhaseSwitchBinding;

    private ThreePhaseSwitchChildDeviceListAdapter mThreePhaseSwitchChildDeviceListAdapter;

    /**
     * Per-line entries handed to the adapter at creation; every change here mutates this one list
     * in place and is followed by notifyDataSetChanged.
     */
    private List<ThreePhaseSwitchMqttResponseBean> mThreePhaseSwitchMqttResponseBeans;

    /**
     * Filled in by the Dagger injector inside setupActivityComponent, attached there and detached
     * in onDestroy.
     */
    @Inject
    ThreePhaseSwitchContract.Present present;

    /**
     * Parcelable read from the intent; its linetotal is written from the gatewayQuery reply and
     * later sent by createChildDeviceAlias.
     */
    DeviceListBean device;

    /**
     * 判断 是否需要重新清除线路 ID
     */
    private boolean mIsClearLineId = false;

    /**
     * Its right icon opens ElectricManagerActivity, and its title view is rewritten when an RxBus
     * rename message arrives.
     */
    CommonTitleBar commonTitleBar;

    /**
     * Alias records from the branch-line HTTP calls; null until getChildDeviceAlias or
     * createChildDeviceAlias succeeds, so clicks before then pass no child record.
     */
    private HChildDeviceResponseBean mChildDeviceResponseBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        mActivityThreePhaseSwitchBinding = DataBindingUtil.setContentView(ThreePhaseSwitchActivity.this, getLayoutId());
        device = getIntent().getParcelableExtra("device_info");
        // The title is the device alias, or a fixed default label when no device extra was passed.
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitle(device != null ? device.getDevice_alias() : "三相空开")
                .setTitleColor(R.color.white)
                .setLeftIcon(R.drawable.icon_back_svg)
                .setRightIcon(R.drawable.icon_more_svg)
                .isShowLine(false)
                .builder();
        //get three-phase switch mqtt data
        mThreePhaseSwitchMqttResponseBeans = new ArrayList<>();
        // The adapter receives the same list instance that refreshView and the RxBus handler later
        // mutate.
        mThreePhaseSwitchChildDeviceListAdapter = new ThreePhaseSwitchChildDeviceListAdapter(this, device, mThreePhaseSwitchMqttResponseBeans);
        mThreePhaseSwitchChildDeviceListAdapter.setOnItemClickListener(this::onItemClick);
        mActivityThreePhaseSwitchBinding.ryDeviceList.setLayoutManager(new GridLayoutManager(this, 2));
        mActivityThreePhaseSwitchBinding.ryDeviceList.setAdapter(mThreePhaseSwitchChildDeviceListAdapter);

        //query three-phase switch ALl switch boxes; without a device there is nothing to ask
        if (device != null) {
            SendCommandUtil.getInstance().queryThreePhaseSwitchDeviceSwitchTotal(device.getDevice_id(), device.getDevice_type(), null);
        }

    }


    public void onItemClick(ThreePhaseSwitchMqttResponseBean bean) {
        Intent intent = new Intent(this, ThreePhaseSwitchChildDeviceActivity.class);
        intent.putExtra("device_mqtt_info", JSON.toJSONString(bean));
        if (mChildDeviceResponseBean != null && mChildDeviceResponseBean.getData() != null
                && mChildDeviceResponseBean.getData().size() > 0) {
            for (int j = 0; j < mChildDeviceResponseBean.getData().size(); j++) {
                if (TextUtils.equals(bean.getLineId(), String.valueOf(mChildDeviceResponseBean.getData().get(j).getLine()))) {
                    intent.putExtra("child_device_response_bean", JSON.toJSONString(mChildDeviceResponseBean.getData().get(j)));
                }
            }
        }
        intent.putExtra("device_info", device);
        startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // throttleFirst lets only the first tap in each 500 ms window through, so a fast double
        // tap opens the screen once.
        RxView.clicks(commonTitleBar.getRightImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    showMore();
                });
        // bindToLifecycle ends this subscription with the activity, so messages never reach a
        // destroyed screen.
        RxBus.getDefault().toObservable(0, RxBusBaseMessage.class)
                .compose(bindToLifecycle())
                .subscribe((message) -> {
                    // Each message object is a string: a plain alias for code 8, and JSON for
                    // codes 12 and 15.
                    switch (message.getCode()) {
                        case 8:
                            // change the device name
                            device.setDevice_alias(message.getObject().toString());
                            // A blank alias clears the title instead of showing whitespace.
                            commonTitleBar.getTitleView().setText(StringUtils.isTrimEmpty(device.getDevice_alias()) ? "" : device.getDevice_alias());
                            break;
                        case 12:
                            // A return here leaves only this lambda call, so the subscription
                            // keeps receiving later messages.
                            ThreePhaseSwitchMqttResponseBean bean = JSON.parseObject(message.getObject().toString(), ThreePhaseSwitchMqttResponseBean.class);
                            if (bean == null) {
                                return;
                            }
                            // Every entry with the same lineId takes the new alias, not just the
                            // first match; so does that line's record, which onItemClick hands on.
                            for (int i = 0; i < mThreePhaseSwitchMqttResponseBeans.size(); i++) {
                                if (TextUtils.equals(bean.getLineId(), mThreePhaseSwitchMqttResponseBeans.get(i).getLineId())) {
                                    mThreePhaseSwitchMqttResponseBeans.get(i).setLine_alias(bean.getLine_alias());
                                }
                            }
                            if (mChildDeviceResponseBean != null && mChildDeviceResponseBean.getData() != null) {
                                for (HChildDeviceResponseBean.Data record : mChildDeviceResponseBean.getData()) {
                                    if (TextUtils.equals(bean.getLineId(), String.valueOf(record.getLine()))) {
                                        record.setLine_alias(bean.getLine_alias());
                                    }
                                }
                            }
                            mThreePhaseSwitchChildDeviceListAdapter.notifyDataSetChanged();
                            break;

                        case 15:
                            // A record is swapped in only where the cache already holds the same
                            // line number; with no cache yet, the update is dropped.
                            HChildDeviceResponseBean.Data data = JSON.parseObject(message.getObject().toString(),
                                    HChildDeviceResponseBean.Data.class);
                            if (data == null) {
                                return;
                            }
                            if (mChildDeviceResponseBean != null && mChildDeviceResponseBean.getData() != null
                                    && mChildDeviceResponseBean.getData().size() > 0) {
                                for (int j = 0; j < mChildDeviceResponseBean.getData().size(); j++) {
                                    if (TextUtils.equals(String.valueOf(data.getLine()), String.valueOf(mChildDeviceResponseBean.getData().get(j).getLine()))) {
                                        mChildDeviceResponseBean.getData().set(j, data);
                                    }
                                }

                            }
                            break;
                        default:
                            break;
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_phase_switch;
    }

    @Override
    protected void setupActivityComponent() {
        // Building the component and calling inject sets the present field, which is still null
        // before this call.
        DaggerThreePhaseSwitchComponent.builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .threePhaseSwitchModule(new ThreePhaseSwitchModule(this))
                .build()
                .inject(this);
        // Must follow inject, since present is only assigned there.
        present.attach();
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        // Lets the presenter tie its streams to this activity's lifecycle through RxLifecycle.
        return this.bindToLifecycle();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after the base teardown, pairing with the attach in setupActivityComponent.
        present.detach();
    }

    @Override
    public void refreshView(ThreePhaseSwitchMqttResponseBean bean) {
        ALogUtil.d(" ThreePhaseSwitchActivity refreshView  --->>> onCommand --->>> result", JSON.toJSONString(bean));
        //query all switch
        if (bean != null && bean.getStatus() != null && "gatewayQuery".equals(bean.getStatus().getAction())
                && bean.getStatus().getValue() !=
                null && !TextUtils.isEmpty(bean.getStatus().getValue().getLineTotal()) && (Integer.parseInt(bean.getLineId()) == 0)) {
            try {
                device.setLinetotal(Integer.parseInt(bean.getStatus().getValue().getLineTotal()));
                for (int i = 0; i < Integer.parseInt(bean.getStatus().getValue().getLineTotal()); i++) {
                    // Placeholders exist before the replies arrive, so the statusQuery branch has
                    // slots to fill.
                    mThreePhaseSwitchMqttResponseBeans.add(new ThreePhaseSwitchMqttResponseBean());
                    SendCommandUtil.getInstance().queryThreePhaseSwitchALlSuKeState(device.getDevice_id(), device.getDevice_type(),
                            i + 1, null);
                }
                mThreePhaseSwitchChildDeviceListAdapter.notifyDataSetChanged();
                mIsClearLineId = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bean != null && bean.getStatus() != null && "statusQuery".equals(bean.getStatus().getAction())) {
            if (mIsClearLineId) {
                mIsClearLineId = false;
            }
            // [0]: 1 if a matching or empty slot was found, [1]: its index
            int[] isUpdate = new int[2];
            // The scan keeps the last index whose entry either equals the reply or reports isNull.
            // If placeholders report isNull, successive replies fill them from the end of the list
            // toward the front.
            for (int j = 0; j < mThreePhaseSwitchMqttResponseBeans.size(); j++) {
                if (mThreePhaseSwitchMqttResponseBeans.get(j).equals(bean) || mThreePhaseSwitchMqttResponseBeans.get(j).isNull()) {
                    isUpdate[0] = 1;
                    isUpdate[1] = j;
                }
            }
            if (isUpdate[0] == 1) {
                mThreePhaseSwitchMqttResponseBeans.set(isUpdate[1], bean);
            } else {
                // With no equal entry or empty slot, the reply is appended, so the list can grow
                // past the line total.
                mThreePhaseSwitchMqttResponseBeans.add(bean);
            }
            mThreePhaseSwitchChildDeviceListAdapter.notifyDataSetChanged();
            // Aliases are fetched again after every statusQuery reply, so names follow the newest
            // set of entries.
            getChildDeviceAlias();
        }
        // This is a separate if rather than an else, yet it only acts on statusReport. The report
        // is merged into every stored entry by upDateStatusQuery, so each entry must already carry
        // a status and a value.
        if (bean != null && bean.getStatus() != null && "statusReport".equals(bean.getStatus().getAction())
                && bean.getStatus().getValue() != null) {
            for (int i = 0; i < mThreePhaseSwitchMqttResponseBeans.size(); i++) {
                mThreePhaseSwitchMqttResponseBeans.get(i).getStatus().getValue().upDateStatusQuery(bean.getStatus().getValue());
            }
            mThreePhaseSwitchChildDeviceListAdapter.notifyDataSetChanged();
        }

        // configReport is merged into every stored entry the same way, through upDateConfigReport.
        if (bean != null && bean.getStatus() != null && "configReport".equals(bean.getStatus().getAction())
                && bean.getStatus().getValue() != null) {
            for (int i = 0; i < mThreePhaseSwitchMqttResponseBeans.size(); i++) {
                mThreePhaseSwitchMqttResponseBeans.get(i).getStatus().getValue().upDateConfigReport(bean.getStatus().getValue());
            }
            mThreePhaseSwitchChildDeviceListAdapter.notifyDataSetChanged();
        }

    }

    private void showMore() {
        // Hands the device and tag "3" to ElectricManagerActivity.
        Intent intent = new Intent(this, ElectricManagerActivity.class);
        intent.putExtra("device_info", device);
        intent.putExtra("tag", "3");
        startActivity(intent);
    }

    private void getChildDeviceAlias() {
        // Fetches branch-line names and acts only when Util.getCode reports 0. If the record count
        // equals the entry count, aliases are copied onto entries by line number; otherwise
        // createChildDeviceAlias is called. For example, 4 entries and 4 records means a copy,
        // while 4 entries and 3 records means a create.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getBranchLineName(device.getDevice_id(), Util.getToken(), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String s) {
                ALogUtil.d(" getChildDeviceAlias --------->>>  " + s);
                if (Util.getCode(s) == 0) {
                    mChildDeviceResponseBean = JSON.parseObject(s, HChildDeviceResponseBean.class);
                    if (mChildDeviceResponseBean == null) {
                        return;
                    }
                    if (mChildDeviceResponseBean.getData() == null) {
                        return;
                    }
                    if (mChildDeviceResponseBean.getData().size() > 0) {
                        if (mChildDeviceResponseBean.getData().size() == mThreePhaseSwitchMqttResponseBeans.size()) {
                            for (int i = 0; i < mChildDeviceResponseBean.getData().size(); i++) {
                                for (int j = 0; j < mThreePhaseSwitchMqttResponseBeans.size(); j++) {
                                    if (TextUtils.equals(mThreePhaseSwitchMqttResponseBeans.get(j).getLineId(), String.valueOf(mChildDeviceResponseBean.getData().get(i).getLine()))) {
                                        mThreePhaseSwitchMqttResponseBeans.get(j).setLine_alias(mChildDeviceResponseBean.getData().get(i).getLine_alias());

                                    }
                                }
                            }
                            mThreePhaseSwitchChildDeviceListAdapter.notifyDataSetChanged();
                        } else {
                            createChildDeviceAlias();
                        }
                    } else {
                        createChildDeviceAlias();
                    }
                }
            }

            // Failures are ignored, so the entries keep their current aliases.
            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void createChildDeviceAlias() {
        // An empty branch-line array is sent together with the device's linetotal.
        int[] branchLine = {};
        // Creates line names on the server and copies the returned aliases onto entries by line
        // number, with no count check. It also replaces the cached records that onItemClick and
        // the RxBus handler use.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().createLineName(device.getDevice_id(), device.getLinetotal(), branchLine, Util.getToken(), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String s) {
                ALogUtil.d(" createChildDeviceAlias --------->>>  " + s);
                if (Util.getCode(s) == 0) {
                    mChildDeviceResponseBean = JSON.parseObject(s, HChildDeviceResponseBean.class);
                    if (mChildDeviceResponseBean == null) {
                        return;
                    }
                    if (mChildDeviceResponseBean.getData() == null) {
                        return;
                    }
                    for (int i = 0; i < mChildDeviceResponseBean.getData().size(); i++) {
                        for (int j = 0; j < mThreePhaseSwitchMqttResponseBeans.size(); j++) {
                            if (TextUtils.equals(mThreePhaseSwitchMqttResponseBeans.get(j).getLineId(), String.valueOf(mChildDeviceResponseBean.getData().get(i).getLine()))) {
                                mThreePhaseSwitchMqttResponseBeans.get(j).setLine_alias(mChildDeviceResponseBean.getData().get(i).getLine_alias());
                            }
                        }
                    }
                    mThreePhaseSwitchChildDeviceListAdapter.notifyDataSetChanged();
                }
            }

            // Failures are ignored, so the entries keep whatever aliases they had.
            @Override
            public void onError(ApiException e) {

            }
        });
    }

}
