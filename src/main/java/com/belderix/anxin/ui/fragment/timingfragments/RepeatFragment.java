/*
 * Bottom-sheet single-choice list whose "type" argument decides both its rows and where the pick
 * goes. Type 0 lists four fixed repeat options and preselects "repeatType". Other types format
 * each integer in "data" with a month or year pattern and preselect "position". On confirm, onSure
 * reads the checked row and passes its index to AddTimingActivity.setRepeat or posts it as an
 * RxBus message. If nothing is checked, the sheet just closes.
 */
package com.belderix.anxin.ui.fragment.timingfragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.ui.activity.device.AddTimingActivity;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bottom-sheet list picker; "type" 0 = repeat type of a timer, 1 = month, 2 = year of the power chart.
 */
public class RepeatFragment extends BottomSheetDialogFragment {
    /**
     * This is set in onCreateView and read again in onSure, so both act on the same argument.
     */
    private int type;
    private ListView lvChoices;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repeat, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        lvChoices = view.findViewById(R.id.lv_choices);

        type = getArguments().getInt("type");
        List<String> items = new ArrayList<>();
        int position;
        if (type == 0) {
            tvTitle.setText(R.string.repeat_title);
            // 位置即周期类型（0：仅一次；1：每天；2：每周；3：每月）
            items.add(getString(R.string.once));
            items.add(getString(R.string.everyday));
            items.add(getString(R.string.weekly));
            items.add(getString(R.string.monthly));
            position = getArguments().getInt("repeatType");
        } else {
            // Any type other than 0 and 1 gets the year title and pattern.
            tvTitle.setText(type == 1 ? R.string.choose_month : R.string.choose_year);
            String format = getString(type == 1 ? R.string.format_month : R.string.format_year);
            // getIntegerArrayList returns null when "data" is absent, and the loop would then
            // throw. Callers of types other than 0 must therefore supply the list.
            for (Integer value : getArguments().getIntegerArrayList("data")) {
                items.add(String.format(Locale.CHINA, format, value));
            }
            position = getArguments().getInt("position");
        }
        lvChoices.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, items));
        // An out-of-range position, such as -1 or the row count, is skipped and leaves no row
        // checked.
        if (position >= 0 && position < items.size()) {
            lvChoices.setItemChecked(position, true);
            lvChoices.setSelection(position);
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> onSure());
        return view;
    }

    private void onSure() {
        int position = lvChoices.getCheckedItemPosition();
        // getCheckedItemPosition gives INVALID_POSITION when no row is checked, so confirm then
        // behaves like cancel.
        if (position == ListView.INVALID_POSITION) {
            dismiss();
            return;
        }
        // A type other than 0 to 2 posts nothing, but the sheet still closes below.
        switch (type) {
            case 0:
                ((AddTimingActivity) getActivity()).setRepeat(position);
                break;
            case 1:
                // Month and year picks are posted with different message codes. Both carry the row
                // index, not the formatted text.
                RxBus.getDefault().post(0, new RxBusBaseMessage(5, position));
                break;
            case 2:
                RxBus.getDefault().post(0, new RxBusBaseMessage(4, position));
                break;
        }
        dismiss();
    }
}
