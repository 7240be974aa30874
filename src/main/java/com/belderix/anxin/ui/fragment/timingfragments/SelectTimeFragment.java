/*
 * Bottom sheet with two NumberPickers, one for the hour (0–23) and one for the minute (0–59), each
 * shown with two digits. The starting values come from the "hour" and "min" arguments, and a
 * missing argument reads as 0. Confirm passes both values to the host AddTimingActivity and closes
 * the sheet; cancel closes it without that call.
 */
package com.belderix.anxin.ui.fragment.timingfragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.ui.activity.device.AddTimingActivity;

import java.util.Locale;

/**
 * Bottom-sheet hour/minute picker of a timer, opened on the "hour" and "min" arguments; the result
 * goes to AddTimingActivity.setTime as zero-padded "HH", "mm".
 */
public class SelectTimeFragment extends BottomSheetDialogFragment {
    private NumberPicker npHour;
    private NumberPicker npMin;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_time, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.select_time_title);
        npHour = view.findViewById(R.id.np_hour);
        npMin = view.findViewById(R.id.np_min);
        // The formatter only changes what the wheel displays. getValue still returns a plain int,
        // so the confirm handler formats the values again.
        NumberPicker.Formatter twoDigits = value -> String.format(Locale.CHINA, "%02d", value);
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npHour.setFormatter(twoDigits);
        npHour.setValue(getArguments().getInt("hour"));
        npMin.setMinValue(0);
        npMin.setMaxValue(59);
        npMin.setFormatter(twoDigits);
        npMin.setValue(getArguments().getInt("min"));

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // For example, hour 7 and minute 5 are passed as "07" and "05". The host must be
        // AddTimingActivity, or the cast throws.
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            ((AddTimingActivity) getActivity()).setTime(
                    String.format(Locale.CHINA, "%02d", npHour.getValue()),
                    String.format(Locale.CHINA, "%02d", npMin.getValue()));
            dismiss();
        });
        return view;
    }
}
