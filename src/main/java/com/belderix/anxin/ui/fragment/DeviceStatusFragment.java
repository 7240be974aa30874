/*
 * Shows live readings for one circuit as a ten-row list that cannot be clicked. initView fills the
 * rows with zero placeholders. Each RxBus message with code 2 carries BranchStatusBean JSON, and
 * its scaled integer readings are formatted into a new list shown through a new adapter. Apart
 * from the adapter field, nothing from a message is kept. Views must be bound in onCreateView
 * before initView and registerRxBus use statusRecyclerview.
 */
package com.belderix.anxin.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.belderix.anxin.R;
import com.belderix.anxin.bean.BranchStatusBean;
import com.belderix.anxin.bean.PerStatusBean;
import com.belderix.anxin.ui.adapter.DeviceStatusAdapter;
import com.belderix.anxin.ui.base.BaseFragment;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.DividerItemDecorator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceStatusFragment extends BaseFragment {
    @BindView(R.id.status_recyclerview)
    RecyclerView statusRecyclerview;
    Unbinder unbinder;

    private DeviceStatusAdapter adapter;

    @Override
    protected void setupFragmentComponent() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_device_status, null);
        // Binding must come first, because initView and the subscriber both use
        // statusRecyclerview.
        unbinder = ButterKnife.bind(this, view);
        //初始化数据
        initView();
        //注册rxBus事件
        registerRxBus();

        return view;
    }

    private void initView() {
        statusRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecorator decor = new DividerItemDecorator(getActivity(), 0, -1, 0);
        statusRecyclerview.addItemDecoration(decor);
        // The list is local, since nothing reads the rows back later. Its order matches the
        // rebuild in registerRxBus.
        List<PerStatusBean> list = new ArrayList<>();
        list.add(new PerStatusBean(getString(R.string.voltage), String.format(Locale.CHINA,"%dV",0)));
        list.add(new PerStatusBean(getString(R.string.electricity), String.format(Locale.CHINA,"%dA",0)));
        list.add(new PerStatusBean(getString(R.string.electric_energy), String.format(Locale.CHINA,"%dkw·h",0)));
        list.add(new PerStatusBean(getString(R.string.active_power), String.format(Locale.CHINA,"%dW",0)));
        list.add(new PerStatusBean(getString(R.string.wattless_power), String.format(Locale.CHINA,"%dVar",0)));
        list.add(new PerStatusBean(getString(R.string.temp), String.format(Locale.CHINA,"%d℃",0)));
        list.add(new PerStatusBean(getString(R.string.power_factor), String.format(Locale.CHINA,"%df",0)));
        list.add(new PerStatusBean(getString(R.string.frequency), String.format(Locale.CHINA,"%dHz",0)));
        // The format_time resource string is itself the format pattern, and the count is its only
        // argument.
        list.add(new PerStatusBean(getString(R.string.motor_rotation_number),  String.format(Locale.CHINA,getString(R.string.format_time),0)));
        list.add(new PerStatusBean(getString(R.string.circuit_trips),  String.format(Locale.CHINA,getString(R.string.format_time),0)));
        // The false flag and the missing listener set these rows apart from the clickable settings
        // list that shares the same adapter class.
        adapter = new DeviceStatusAdapter(getActivity(), list,false);
        statusRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @SuppressLint("CheckResult")
    public void registerRxBus() {
        // Listens on RxBus key 0 and handles only code 2; other codes are ignored. bindToLifecycle
        // ties the subscription to this fragment's lifecycle.
        RxBus.getDefault()
                .toObservable(0, RxBusBaseMessage.class)
                .compose(this.bindToLifecycle())
                .subscribe(rxBusBaseMessage -> {
                    switch (rxBusBaseMessage.getCode()) {
                        case 2:
                            BranchStatusBean bean = JSON.parseObject(rxBusBaseMessage.getObject().toString(), BranchStatusBean.class);
                            List<PerStatusBean> list = new ArrayList<>();
                            // Urms and, on the next line, Irms are in hundredths: 22050 becomes
                            // "220.50" before Util.formatNum and the unit are applied.
                            list.add(new PerStatusBean(getString(R.string.voltage), String.format(Locale.CHINA,"%sV", Util.formatNum(String.format(Locale.CHINA,"%.2f",bean.Urms*0.01)))));
                            list.add(new PerStatusBean(getString(R.string.electricity), String.format(Locale.CHINA,"%sA", Util.formatNum(String.format(Locale.CHINA,"%.2f",bean.Irms*0.01)))));
                            // Energy is in tenths, so 1234 becomes "123.4".
                            list.add(new PerStatusBean(getString(R.string.electric_energy), String.format(Locale.CHINA,"%skw·h", Util.formatNum(String.format(Locale.CHINA,"%.1f",bean.Energy*0.1)))));
                            // PowerP, PowerQ and, later, Freq are printed unscaled with %d.
                            list.add(new PerStatusBean(getString(R.string.active_power), String.format(Locale.CHINA,"%dW",bean.PowerP)));
                            list.add(new PerStatusBean(getString(R.string.wattless_power), String.format(Locale.CHINA,"%dVar",bean.PowerQ)));
                            // Temp is in tenths, so 253 becomes "25.3".
                            list.add(new PerStatusBean(getString(R.string.temp), String.format(Locale.CHINA,"%s℃",Util.formatNum(String.format(Locale.CHINA,"%.1f",bean.Temp*0.1)))));
                            // Pf is in thousandths and shown with three decimals and no unit: 985
                            // becomes "0.985".
                            list.add(new PerStatusBean(getString(R.string.power_factor), String.valueOf(Util.formatNum(String.format(Locale.CHINA,"%.3f",bean.Pf*0.001)))));
                            list.add(new PerStatusBean(getString(R.string.frequency), String.format(Locale.CHINA,"%dHz",bean.Freq)));
                            // SwithTime and ShortTime are counts, each inserted into the
                            // format_time pattern.
                            list.add(new PerStatusBean(getString(R.string.motor_rotation_number),  String.format(Locale.CHINA,getString(R.string.format_time),bean.SwithTime)));
                            list.add(new PerStatusBean(getString(R.string.circuit_trips),  String.format(Locale.CHINA,getString(R.string.format_time),bean.ShortTime)));
                            // Every message replaces the adapter instead of updating the existing
                            // one.
                            adapter = new DeviceStatusAdapter(getActivity(), list,false);
                            statusRecyclerview.setAdapter(adapter);
                            break;
                    }
                });
    }
}
