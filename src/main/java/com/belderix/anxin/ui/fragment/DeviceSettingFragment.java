/*
 * Shows a device's protection settings as a seven-row list and opens an editing dialog when a row
 * is tapped. initView first fills the rows with zero placeholders. An RxBus message with code 3
 * carries parameter JSON, which is parsed into parameterBean and used to rebuild the rows and the
 * adapter. Taps reach onClick through the adapter listener and are ignored until that first
 * message has set parameterBean, because every dialog receives that bean. revertDefault asks for
 * confirmation and then sends a fixed set of default values for the device and line held by the
 * host activity.
 */
package com.belderix.anxin.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belderix.anxin.R;
import com.belderix.anxin.bean.ElectricalParameterBean;
import com.belderix.anxin.bean.PerStatusBean;
import com.belderix.anxin.ui.activity.device.DeviceFunctionActivity;
import com.belderix.anxin.ui.adapter.DeviceStatusAdapter;
import com.belderix.anxin.ui.base.BaseFragment;
import com.belderix.anxin.ui.fragment.paramfragment.CommonFragment;
import com.belderix.anxin.ui.fragment.paramfragment.EnergyLimitFragment;
import com.belderix.anxin.ui.fragment.paramfragment.FaultProtectionFragment;
import com.belderix.anxin.ui.fragment.paramfragment.LoadLimitFragment;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.BombBoxPopwindow;
import com.suqi.commonutils.widget.DividerItemDecorator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DeviceSettingFragment extends BaseFragment implements DeviceStatusAdapter.OnParamItemClickListener {
    @BindView(R.id.status_recyclerview)
    RecyclerView statusRecyclerview;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private DeviceStatusAdapter adapter;
    /**
     * Row order is load-bearing: onClick picks the dialog by index and by list.size(), so rows
     * must stay in the same order in initView and in the code-3 rebuild.
     */
    private List<PerStatusBean> list;
    /**
     * Stays null until the first code-3 message, and onClick returns early while it is null.
     */
    private ElectricalParameterBean parameterBean;
    /**
     * Kept in a field so that both the confirm lambda and the cancel lambda can dismiss the same
     * popup.
     */
    private BombBoxPopwindow boxPopwindow;

    @Override
    protected void setupFragmentComponent() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with a null parent, so the root's layout_* attributes are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_device_status, null);
        // Binding must come before initView and registerRxBus, because it assigns
        // statusRecyclerview, which both of them use.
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
        list = new ArrayList<>();
        // The placeholders use the same labels and units as the live rows, shown with a zero value
        // until real data arrives.
        list.add(new PerStatusBean(getString(R.string.limited_power), String.format(Locale.CHINA, "%dKW·h", 0)));
        list.add(new PerStatusBean(getString(R.string.limit_load), String.format(Locale.CHINA, "%dA", 0)));
        list.add(new PerStatusBean(getString(R.string.over_temp_value), String.format(Locale.CHINA, "%d℃", 0)));
        list.add(new PerStatusBean(getString(R.string.undervoltage_threshold),String.format(Locale.CHINA, "%dV",0)));
        list.add(new PerStatusBean(getString(R.string.overvoltage_limit), String.format(Locale.CHINA, "%dV", 0)));
        list.add(new PerStatusBean(getString(R.string.recovery_time), String.format(Locale.CHINA, "%ds", 0)));
        // The last row has an empty value, and it is the row that onClick sends to
        // FaultProtectionFragment through list.size() - 1.
        list.add(new PerStatusBean(getString(R.string.fault_protect_ison), ""));
        adapter = new DeviceStatusAdapter(getActivity(), list, true);
        // Without this listener, taps and revertDefault never reach this fragment.
        adapter.setListener(this);
        statusRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @SuppressLint("CheckResult")
    public void registerRxBus() {
        // Listens on RxBus key 0 and handles only code 3; any other code falls through the switch
        // and does nothing. bindToLifecycle ties the subscription to this fragment's lifecycle.
        RxBus.getDefault()
                .toObservable(0, RxBusBaseMessage.class)
                .compose(this.bindToLifecycle())
                .subscribe(rxBusBaseMessage -> {
                    switch (rxBusBaseMessage.getCode()) {
                        case 3:

                            // The parsed bean is stored so that later taps can hand it to the
                            // editing dialogs.
                            parameterBean = JSON.parseObject(rxBusBaseMessage.getObject().toString(), ElectricalParameterBean.class);
                            list = new ArrayList<>();
                            // The device sends scaled integers, and E_surplus is in tenths: 1234 *
                            // 0.1 gives "123.4", which Util.formatNum turns into the shown number
                            // before "KW·h" is added. Locale.CHINA keeps the decimal separator as
                            // '.'.
                            list.add(new PerStatusBean(getString(R.string.limited_power), String.format(Locale.CHINA, "%sKW·h", Util.formatNum(String.format(Locale.CHINA, "%.1f", parameterBean.E_surplus * 0.1)))));
                            // I_max is in hundredths, so 8000 becomes "80.00" before formatting.
                            list.add(new PerStatusBean(getString(R.string.limit_load), String.format(Locale.CHINA, "%sA", Util.formatNum(String.format(Locale.CHINA, "%.2f", parameterBean.I_max * 0.01)))));
                            // T_max is in tenths and is multiplied by a float, so 850 becomes
                            // "85.0".
                            list.add(new PerStatusBean(getString(R.string.over_temp_value), String.format(Locale.CHINA, "%s℃", Util.formatNum(String.format(Locale.CHINA, "%.1f", parameterBean.T_max * 0.1f)))));
                            // U_min and, on the next line, U_max are in hundredths: 16000 becomes
                            // "160.00" and 27500 becomes "275.00".
                            list.add(new PerStatusBean(getString(R.string.undervoltage_threshold), String.format(Locale.CHINA, "%sV", Util.formatNum(String.format(Locale.CHINA, "%.2f", parameterBean.U_min * 0.01)))));
                            list.add(new PerStatusBean(getString(R.string.overvoltage_limit), String.format(Locale.CHINA, "%sV", Util.formatNum(String.format(Locale.CHINA, "%.2f", parameterBean.U_max * 0.01)))));
                            // VP_Rtime is printed unscaled with %d, as whole seconds.
                            list.add(new PerStatusBean(getString(R.string.recovery_time), String.format(Locale.CHINA, "%ds", parameterBean.VP_Rtime)));
                            list.add(new PerStatusBean(getString(R.string.fault_protect_ison), ""));
                            // A new adapter replaces the old one instead of updating it, so the
                            // listener has to be attached again or taps stop reaching onClick.
                            adapter = new DeviceStatusAdapter(getActivity(), list, true);
                            adapter.setListener(this);
                            statusRecyclerview.setAdapter(adapter);
                            break;
                    }
                });
    }

    @Override
    public void onClick(int position) {
        if (parameterBean == null) return;
        // Each dialog receives the row title under "title" and the parsed bean under "data",
        // except the last one, which gets "value" instead of a title.
        if (position == 0) {
            EnergyLimitFragment fragment = new EnergyLimitFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", list.get(position).title);
            bundle.putParcelable("data", parameterBean);
            fragment.setArguments(bundle);
            fragment.show(getActivity().getSupportFragmentManager(), EnergyLimitFragment.class.getName());
        }
        if (1 == position) {
            LoadLimitFragment fragment = new LoadLimitFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", list.get(position).title);
            bundle.putParcelable("data", parameterBean);
            fragment.setArguments(bundle);
            fragment.show(getActivity().getSupportFragmentManager(), LoadLimitFragment.class.getName());
        }
        // With seven rows, this branch covers positions 2 to 5 (over-temperature, undervoltage,
        // overvoltage and recovery time), and all four share CommonFragment.
        if (1 < position && position <= list.size() - 2) {
            CommonFragment fragment = new CommonFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", list.get(position).title);
            bundle.putParcelable("data", parameterBean);
            fragment.setArguments(bundle);
            fragment.show(getActivity().getSupportFragmentManager(), CommonFragment.class.getName());
        }
        // With seven rows, this is position 6. The dialog gets the ProtectConfig integer under
        // "value".
        if (position == list.size() - 1) {
            FaultProtectionFragment fragment = new FaultProtectionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("value", parameterBean.ProtectConfig);
            bundle.putParcelable("data", parameterBean);
            fragment.setArguments(bundle);
            fragment.show(getActivity().getSupportFragmentManager(), FaultProtectionFragment.class.getName());
        }
    }

    @Override
    public void revertDefault() {
        // The first lambda runs on confirm and the second only dismisses the popup. The three
        // strings supply the prompt and the two button labels.
        boxPopwindow = new BombBoxPopwindow(getActivity(),
                v -> {
                    ((DeviceFunctionActivity) Objects.requireNonNull(getActivity())).show();
                    boxPopwindow.dismiss();
                    // The defaults use the same scaled units as the display: I_max 8000 is 80.00
                    // A, U_max 27500 is 275.00 V, U_min 16000 is 160.00 V, T_max 850 is 85.0 ℃ and
                    // VP_Rtime 20 is 20 s. P_max is sent but appears in no row.
                    ElectricalParameterBean bean=new ElectricalParameterBean();
                    bean.I_max=8000;
                    bean.U_max=27500;
                    bean.U_min=16000;
                    bean.P_max=12000;
                    bean.E_surplus=0;
                    bean.T_max=850;
                    bean.VP_Rtime=20;
                    // The sum, 251, is the same field that onClick later passes to
                    // FaultProtectionFragment as "value".
                    bean.ProtectConfig=247+4;
                    String deviceId=((DeviceFunctionActivity)getActivity()).getDevice_id();
                    int lineId=((DeviceFunctionActivity)getActivity()).getLineId();
                    // The bean is sent as a JSON string, addressed by the device id and line id
                    // read from the host activity.
                    SendCommandUtil.getInstance().setParamater(deviceId, 0,lineId, JSONObject.toJSONString(bean));
                }, v -> boxPopwindow.dismiss(),
                getString(R.string.sure_restore_param),
                getString(R.string.forgetpassword_sure),
                getString(R.string.cancle));
        // The popup is shown at the bottom of the window, centred horizontally, with no offset.
        boxPopwindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
