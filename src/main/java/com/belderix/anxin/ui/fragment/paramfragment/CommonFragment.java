/*
 * Bottom sheet that edits one electrical threshold of a line with a SeekBar. initView reads the
 * "title" and "data" arguments and takes the device and line ids from the host
 * DeviceFunctionActivity. It then picks the row index param whose title string matches, and loads
 * that bean field into the bar. The bar's progress is an offset from the row minimum, and
 * showValue displays it on each change. On confirm, sendCommand writes the scaled value back into
 * the bean and sends the whole bean as JSON through SendCommandUtil.
 */
package com.belderix.anxin.ui.fragment.paramfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belderix.anxin.R;
import com.belderix.anxin.bean.ElectricalParameterBean;
import com.belderix.anxin.ui.activity.device.DeviceFunctionActivity;
import com.belderix.anxin.utils.SendCommandUtil;

/**
 * Sheet for one threshold row of the settings tab (T_max, U_min, U_max or VP_Rtime), told apart by "title".
 */
public class CommonFragment extends BottomSheetDialogFragment {
    /**
     * Per row, in the same order: title, device units per shown unit, shown range and unit.
     */
    private static final int[] TITLES = {R.string.over_temp_value, R.string.undervoltage_threshold, R.string.overvoltage_limit, R.string.recovery_time};
    /**
     * The stored value is divided by the scale for display. For example, U_min 18000 with scale
     * 100 shows 180 V, and a scale of 1 passes the value through unchanged.
     */
    private static final int[] SCALES = {10, 100, 100, 1};
    private static final int[] MINS = {50, 100, 240, 1};
    /**
     * Together with MINS these set the bar length. The temperature row spans 100 - 50 = 50 steps,
     * and the recovery time row spans 119 steps.
     */
    private static final int[] MAXS = {100, 200, 300, 120};
    private static final String[] UNITS = {"℃", "V", "V", "s"};

    private TextView tvParamValue;
    private SeekBar sbParam;
    private ElectricalParameterBean parameterBean;
    private String deviceId;
    private int lineId;
    private int param;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_param_common, container, false);
        tvParamValue = view.findViewById(R.id.tv_param_value);
        sbParam = view.findViewById(R.id.sb_param);
        initView(view);
        return view;
    }

    private void initView(View view) {
        String title = getArguments().getString("title");
        parameterBean = getArguments().getParcelable("data");
        // The host must be DeviceFunctionActivity, or this cast throws.
        deviceId = ((DeviceFunctionActivity) getActivity()).getDevice_id();
        lineId = ((DeviceFunctionActivity) getActivity()).getLineId();
        // The loop checks every row without breaking. If no title matches, param keeps its default
        // of 0 and the sheet edits the temperature row.
        for (int i = 0; i < TITLES.length; i++) {
            if (getString(TITLES[i]).equals(title)) {
                param = i;
            }
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_param_min)).setText(MINS[param] + UNITS[param]);
        ((TextView) view.findViewById(R.id.tv_param_max)).setText(MAXS[param] + UNITS[param]);

        // The bar counts from the row's minimum; a device value outside the range is clamped.
        int current = Math.round((float) readValue() / SCALES[param]);
        // Worked example: U_max stored as 31000 rounds to 310 and is clamped to 300. That gives
        // progress 300 - 240 = 60, which is the end of the bar.
        sbParam.setMax(MAXS[param] - MINS[param]);
        sbParam.setProgress(Math.min(Math.max(current, MINS[param]), MAXS[param]) - MINS[param]);
        // showValue is called directly here because the listener is attached only afterwards, so
        // the setProgress above fires no callback.
        showValue();
        sbParam.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This redraws on every progress change, whether the user or code made it.
                showValue();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> sendCommand());
    }

    private void showValue() {
        // Progress plus the row minimum is the value in shown units. For example, progress 10 on
        // the undervoltage row reads 110V.
        tvParamValue.setText((sbParam.getProgress() + MINS[param]) + UNITS[param]);
    }

    private int readValue() {
        // Maps param to its bean field. Any index other than 0 to 2 falls to VP_Rtime, the same
        // field the default branch in sendCommand writes.
        switch (param) {
            case 0:
                return parameterBean.T_max;
            case 1:
                return parameterBean.U_min;
            case 2:
                return parameterBean.U_max;
            default:
                return parameterBean.VP_Rtime;
        }
    }

    private void sendCommand() {
        // Back to device units, e.g. 85 ℃ is sent as T_max 850.
        int value = (sbParam.getProgress() + MINS[param]) * SCALES[param];
        // Only this row's field changes; the other fields keep the values that came in through
        // "data".
        switch (param) {
            case 0:
                parameterBean.T_max = value;
                break;
            case 1:
                parameterBean.U_min = value;
                break;
            case 2:
                parameterBean.U_max = value;
                break;
            default:
                parameterBean.VP_Rtime = value;
                break;
        }
        // The whole bean is serialized, so the JSON carries every field of the line, not just the
        // one edited here.
        SendCommandUtil.getInstance().setParamater(deviceId, 0, lineId, JSONObject.toJSONString(parameterBean));
        dismiss();
    }
}
