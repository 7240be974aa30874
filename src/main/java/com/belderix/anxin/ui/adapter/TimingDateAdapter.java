package com.belderix.anxin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.anxin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Week-day or month-day grid of a timer. A title grid only shows its labels as headings; the
 * others toggle a position on each tap.
 */
public class TimingDateAdapter extends ChoiceLinesAdapter {
    private boolean isTitle;

    public TimingDateAdapter(String[] labels, Context mContext, ArrayList<Integer> selected, boolean isTitle) {
        super(new ArrayList<>(Arrays.asList(labels)), mContext, selected);
        this.isTitle = isTitle;
        Collections.sort(selected);
    }

    public ArrayList<Integer> getSelectedPosition() {
        return getSelected();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view = super.getView(i, convertView, parent);
        if (isTitle) {
            TextView tvChoice = view.findViewById(R.id.tv_choice);
            tvChoice.setTextColor(view.getResources().getColor(R.color.text_normal_gray));
            tvChoice.setBackgroundColor(view.getResources().getColor(R.color.white));
        }
        return view;
    }
}
