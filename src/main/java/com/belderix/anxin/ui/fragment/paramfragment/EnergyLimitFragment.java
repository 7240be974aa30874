/*
 * Bottom sheet that edits one line's E_surplus through a text field. onCreateView reads the "data"
 * bean and "title" arguments, takes the device and line ids from the host DeviceFunctionActivity,
 * and fills the field with the current value. sendCommand parses the text, stores it back in the
 * bean, sends the whole bean as JSON and closes the sheet.
 */
package com.belderix.anxin.ui.fragment.paramfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.ElectricalParameterBean;
import com.belderix.anxin.ui.activity.device.DeviceFunctionActivity;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;

import java.util.Locale;

/**
 * Sheet for the remaining-energy limit, E_surplus, of one line. The device keeps it in 0.1 kWh;
 * the field shows and takes kWh.
 */
public class EnergyLimitFragment extends BottomSheetDialogFragment {
    private EditText etEnergy;
    private ElectricalParameterBean parameterBean;
    private String deviceId;
    private int lineId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_energy_limit, container, false);
        etEnergy = view.findViewById(R.id.et_energy);
        parameterBean = getArguments().getParcelable("data");
        // The host must be DeviceFunctionActivity, or these casts throw.
        deviceId = ((DeviceFunctionActivity) getActivity()).getDevice_id();
        lineId = ((DeviceFunctionActivity) getActivity()).getLineId();
        ((TextView) view.findViewById(R.id.tv_title)).setText(getArguments().getString("title"));
        // 125 is shown as 12.5
        etEnergy.setText(Util.formatNum(String.format(Locale.CHINA, "%.1f", parameterBean.E_surplus * 0.1)));
        // Moves the cursor after the last character, so typing appends to the shown value.
        etEnergy.setSelection(etEnergy.getText().length());

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> sendCommand());
        return view;
    }

    private void sendCommand() {
        float energy;
        try {
            // Text such as "", "." or "abc" fails to parse. In that case a hint toast appears,
            // nothing is sent and the sheet stays open.
            energy = Float.parseFloat(etEnergy.getText().toString().trim());
        } catch (NumberFormatException e) {
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.energy_limit_hint));
            return;
        }
        // kWh back to 0.1 kWh, e.g. 12.5 is sent as 125.
        parameterBean.E_surplus = Math.round(energy * 10);
        // Math.round rounds to the nearest unit, so 12.46 becomes 125. Only E_surplus changes; the
        // other fields go out as they came in.
        SendCommandUtil.getInstance().setParamater(deviceId, 0, lineId, JSONObject.toJSONString(parameterBean));
        dismiss();
    }
}
