/*
 * Shows a bottom sheet of eight switches that edit the protection flags of an
 * ElectricalParameterBean passed in the arguments under "data". On creation, Util turns
 * ProtectConfig into a digit string. Each digit is copied into the value array and shown on one
 * switch. On confirm, the switches are read back into value and joined into a digit string in the
 * same position order. Util.toValueOf turns that string back into ProtectConfig, and the bean is
 * sent as JSON through SendCommandUtil with the host activity's device and line ids. The sheet is
 * stretched to full height and held collapsed at a fixed peek height.
 */
package com.belderix.anxin.ui.fragment.paramfragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.bean.ElectricalParameterBean;
import com.belderix.anxin.ui.activity.device.DeviceFunctionActivity;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.SwitchButton;
import com.suqi.commonutils.utils.SizeUtils;

import java.util.concurrent.TimeUnit;

public class FaultProtectionFragment extends BottomSheetDialogFragment {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.btn_overcurrent)
    SwitchButton btnOvercurrent;
    @BindView(R.id.btn_overvoltage)
    SwitchButton btnOvervoltage;
    @BindView(R.id.btn_undervoltage)
    SwitchButton btnUndervoltage;
    @BindView(R.id.btn_over)
    SwitchButton btnOver;
    @BindView(R.id.btn_power)
    SwitchButton btnPower;
    @BindView(R.id.btn_temp)
    SwitchButton btnTemp;
    @BindView(R.id.btn_short)
    SwitchButton btnShort;
    @BindView(R.id.btn_electric_leak)
    SwitchButton btnElectricLeak;
    Unbinder unbinder;
    private ElectricalParameterBean parameterBean;
    /**
     * Digit buffer shared by reading and saving, holding at most eight digits, one per switch. Its
     * index order differs between initView and the confirm handler, so the two mappings must be
     * changed together.
     */
    private int[] value = new int[8];

    /**
     * Set only inside the runnable posted from onStart, so it is null until the sheet has been
     * laid out; the drag callback reads it.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();

        // Makes the sheet container fill the dialog height; the visible part is then limited by
        // the peek height set below.
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        final View view = getView();

        // Deferred with post so the view is already attached to its CoordinatorLayout parent,
        // whose layout params carry the BottomSheetBehavior read here.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);

                getActivity().getWindowManager().getDefaultDisplay();

                // 445 dp converted to pixels for this screen's density; the load limit sheet uses
                // 480.
                mBottomSheetBehavior.setPeekHeight(SizeUtils.dp2px(getActivity(), 445));

                //设置背景透明
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fault_protection, container, false);
        // Binding must come before initView and initEvent, which both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        tvTitle.setText(getString(R.string.fault_protect_ison));

        // Requires arguments holding a parcelable under "data"; without them this line throws a
        // NullPointerException.
        parameterBean = getArguments().getParcelable("data");
        String binaryString = Util.toBinaryString(parameterBean.ProtectConfig);
        // Each character becomes one array slot, so string position i sets value[i]: for
        // "10000001", value[0] and value[7] are 1 and the rest are 0.
        for (int i = 0; i < binaryString.length(); i++) {
            value[i] = Integer.parseInt(binaryString.substring(i, i + 1));
        }
        // String position 0 drives the electric-leak switch and position 7 the overcurrent switch;
        // with "10000001" only those two start checked.
        btnElectricLeak.setChecked(value[0] == 1);
        btnShort.setChecked(value[1] == 1);
        btnTemp.setChecked(value[2] == 1);
        btnPower.setChecked(value[3] == 1);
        btnOver.setChecked(value[4] == 1);
        btnUndervoltage.setChecked(value[5] == 1);
        btnOvervoltage.setChecked(value[6] == 1);
        btnOvercurrent.setChecked(value[7] == 1);
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // throttleFirst drops further taps within 500 ms of a handled one, so a double tap on
        // confirm sends a single command.
        RxView.clicks(ivCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> dismiss());
        RxView.clicks(tvSure).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            // Filled in the opposite index order to initView, so overcurrent lands in value[0] and
            // electric leak in value[7]; the reversed loop below restores the read order.
            value[0] = btnOvercurrent.isChecked() ? 1 : 0;
            value[1] = btnOvervoltage.isChecked() ? 1 : 0;
            value[2] = btnUndervoltage.isChecked() ? 1 : 0;
            value[3] = btnOver.isChecked() ? 1 : 0;
            value[4] = btnPower.isChecked() ? 1 : 0;
            value[5] = btnTemp.isChecked() ? 1 : 0;
            value[6] = btnShort.isChecked() ? 1 : 0;
            value[7] = btnElectricLeak.isChecked() ? 1 : 0;
            // bits are written from the last entry to the first
            String num = "";
            // Walking from value[7] down to value[0] puts electric leak first and overcurrent
            // last, the same positions initView read. With only those two switches on, num becomes
            // "10000001".
            for (int i = value.length - 1; i >= 0; i--) {
                num += String.valueOf(value[i]);
            }
            // The host must be a DeviceFunctionActivity, or these casts throw ClassCastException.
            String deviceId = ((DeviceFunctionActivity) getActivity()).getDevice_id();
            int lineId = ((DeviceFunctionActivity) getActivity()).getLineId();
            // The bean received in the arguments is changed in place, and the whole bean, not only
            // ProtectConfig, is serialized with fastjson and sent.
            parameterBean.ProtectConfig = Util.toValueOf(num);
            SendCommandUtil.getInstance().setParamater(deviceId, 0, lineId, JSONObject.toJSONString(parameterBean));
            ((DeviceFunctionActivity) getActivity()).showDialog();
            dismiss();
        });

        // Each switch handles its own click by calling toggle(true). None of these listeners write
        // value, which is filled from the switch states only on confirm.
        btnOvervoltage.setOnClickListener(view -> {
            btnOvervoltage.toggle(true);
        });

        btnOver.setOnClickListener(view -> {
            btnOver.toggle(true);
        });
        btnElectricLeak.setOnClickListener(view -> {
            btnElectricLeak.toggle(true);
        });
        btnShort.setOnClickListener(view -> {
            btnShort.toggle(true);
        });
        btnTemp.setOnClickListener(view -> {
            btnTemp.toggle(true);
        });
        btnPower.setOnClickListener(view -> {
            btnPower.toggle(true);
        });
        btnOvercurrent.setOnClickListener(view -> {
            btnOvercurrent.toggle(true);
        });
        btnUndervoltage.setOnClickListener(view -> {
            btnUndervoltage.toggle(true);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binding; calling it a second time
        // would throw.
        unbinder.unbind();
    }

    /**
     * Any drag of the sheet is answered by forcing it back to the collapsed state, so it stays at
     * the peek height set in onStart.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
}
