/*
 * Shows a bottom sheet for setting a current limit and a power limit on an ElectricalParameterBean
 * from the arguments. A grid of eight rating labels picks a tier, and the tier fixes the top of
 * the current seek bar. The power bar's top follows the current value times a standard voltage of
 * 230. On open, I_max times 0.01 picks the tier and starting current, and P_max restores the power
 * bar. On confirm, both bars are written back to the bean, which is sent as JSON with the host's
 * device and line ids.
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
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.belderix.anxin.ui.adapter.ChoiceAdapter;
import com.belderix.anxin.utils.SendCommandUtil;
import com.suqi.commonutils.utils.SizeUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.concurrent.TimeUnit;

public class LoadLimitFragment extends BottomSheetDialogFragment {
    /**
     * Grid labels, one per tier. Index i here is the position refreshSeekBar receives, and tier i
     * caps the current bar at 6, 13, 20, 25, 32, 50, 63 or 80.
     */
    String[] items = {"01", "1.5", "2.5", "04", "06", "10", "16", "25"};
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.gv_choices)
    GridView gvChoices;
    @BindView(R.id.seekbar)
    IndicatorSeekBar seekBar;
    @BindView(R.id.power_seekbar)
    IndicatorSeekBar powerSeekbar;
    Unbinder unbinder;
    ChoiceAdapter adapter;
    private String title;
    private String deviceId;
    private int lineId;
    private ElectricalParameterBean parameterBean;
    /**
     * Current value in the seek bar's units; I_max holds 100 times this, as read in initView and
     * written in sendCommand.
     */
    private int progress;
    /**
     * Multiplier from current to the power bar's maximum; a current of 16 gives a maximum of 3680.
     */
    private int standardVoltage = 230;
    private BottomSheetBehavior mBottomSheetBehavior;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();

        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        final View view = getView();

        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);

                getActivity().getWindowManager().getDefaultDisplay();

                // 480 dp, taller than the fault protection sheet's 445 dp.
                mBottomSheetBehavior.setPeekHeight(SizeUtils.dp2px(getActivity(), 480));

                //设置背景透明
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_load_limit, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        title = getArguments().getString("title");
        parameterBean = getArguments().getParcelable("data");
        // Device and line ids are read once here, so the host must already be a
        // DeviceFunctionActivity when the view is created.
        deviceId = ((DeviceFunctionActivity) getActivity()).getDevice_id();
        lineId = ((DeviceFunctionActivity) getActivity()).getLineId();
        tvTitle.setText(title);
        adapter = new ChoiceAdapter(items, getActivity(), 0);
        gvChoices.setAdapter(adapter);

        seekBar.showBothEndsTickTextsOnly(true);
        // Two ticks with only the end texts shown label just the minimum and maximum of each bar.
        seekBar.setTickCount(2);

        powerSeekbar.showBothEndsTickTextsOnly(true);
        powerSeekbar.setTickCount(2);

        // The int cast truncates, so an I_max of 1650 gives 16.
        progress = (int) (parameterBean.I_max * 0.01);
        // Picks the smallest tier whose top is at least progress: 16 falls in (13, 20] and gives
        // position 2. A value of 6 or less stays at 0, and anything above 80 also falls through to
        // 0.
        int position = 0;
        if (progress > 6) {
            if (progress <= 13) {
                position = 1;
            } else if (progress <= 20) {
                position = 2;
            } else if (progress <= 25) {
                position = 3;
            } else if (progress <= 32) {
                position = 4;
            } else if (progress <= 50) {
                position = 5;
            } else if (progress <= 63) {
                position = 6;
            } else if (progress <= 80) {
                position = 7;
            }
        }
        // With fromClick false, the progress just computed is kept and P_max is restored on the
        // power bar.
        refreshSeekBar(position, false);
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // A grid tap passes the tapped index as the tier and resets progress to that tier's
        // starting value.
        gvChoices.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            refreshSeekBar(i, true);
        });

        RxView.clicks(ivCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> dismiss());
        RxView.clicks(tvSure).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> sendCommand());

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Each move updates progress and rescales the power bar so its range follows the
                // chosen current; a current of 10 allows up to 2300.
                progress = seekParams.progress;
                powerSeekbar.setMax(progress * standardVoltage);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });
    }

    /**
     * Sets the tier highlight and the current range for position, then places both bars. A click
     * sets progress to the previous tier's top, or to 1 for tier 0. For example, tapping index 2
     * gives a range of 1 to 20, progress 13 and a power maximum of 2990. Otherwise the progress
     * from initView is kept.
     */
    private void refreshSeekBar(int position, boolean fromClick) {
        adapter.setPosition(position);
        switch (position) {
            case 0:
                seekBar.setMin(1);
                seekBar.setMax(6);
                if (fromClick) {
                    progress = 1;
                }
                break;
            case 1:
                seekBar.setMin(1);
                seekBar.setMax(13);
                if (fromClick) {
                    progress = 6;
                }
                break;
            case 2:
                seekBar.setMin(1);
                seekBar.setMax(20);
                if (fromClick) {
                    progress = 13;
                }
                break;
            case 3:
                seekBar.setMin(1);
                seekBar.setMax(25);
                if (fromClick) {
                    progress = 20;
                }
                break;
            case 4:
                seekBar.setMin(1);
                seekBar.setMax(32);
                if (fromClick) {
                    progress = 25;
                }
                break;
            case 5:
                seekBar.setMin(1);
                seekBar.setMax(50);
                if (fromClick) {
                    progress = 32;
                }
                break;
            case 6:
                seekBar.setMin(1);
                seekBar.setMax(63);
                if (fromClick) {
                    progress = 50;
                }
                break;
            case 7:
                seekBar.setMin(1);
                seekBar.setMax(80);
                if (fromClick) {
                    progress = 63;
                }
                break;
        }
        // The power range starts at 100 and ends at progress times 230, and it is rebuilt on every
        // refresh.
        powerSeekbar.setMin(100);
        seekBar.setProgress(progress);
        powerSeekbar.setMax(progress * standardVoltage);
        // Only the first fill restores P_max; after a tier tap, the power bar's progress is not
        // set here.
        if (!fromClick) {
            powerSeekbar.setProgress(parameterBean.P_max);
        }
    }

    private void sendCommand() {
        // Inverse of the read in initView: progress 16 is stored as 1600. Both values come
        // straight from the bars, not from the progress field.
        parameterBean.I_max = seekBar.getProgress() * 100;
        parameterBean.P_max = powerSeekbar.getProgress();
        // The whole bean, edited in place, is serialized with fastjson and sent, and the sheet is
        // dismissed right after.
        SendCommandUtil.getInstance().setParamater(deviceId, 0, lineId, JSONObject.toJSONString(parameterBean));
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Same collapse-on-drag rule as the fault protection sheet: any drag is turned back to the
     * collapsed state.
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
