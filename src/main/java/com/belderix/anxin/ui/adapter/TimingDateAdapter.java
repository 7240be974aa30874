package com.belderix.anxin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.anxin.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Week-day or month-day grid of a timer. A title grid only shows its labels as headings; the
 * others toggle a position on each tap.
 */
public class TimingDateAdapter extends BaseAdapter {
    private String[] labels;
    private Context mContext;
    /**
     * Chosen positions, kept in ascending order.
     */
    private ArrayList<Integer> selected;
    private boolean isTitle;

    public TimingDateAdapter(String[] labels, Context mContext, ArrayList<Integer> selected, boolean isTitle) {
        this.labels = labels;
        this.mContext = mContext;
        this.selected = selected;
        this.isTitle = isTitle;
        Collections.sort(this.selected);
    }

    public void setSelected(int position) {
        if (selected.contains(position)) {
            selected.remove(Integer.valueOf(position));
        } else {
            selected.add(position);
            Collections.sort(selected);
        }
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getSelectedPosition() {
        return selected;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int i) {
        return labels[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choice, parent, false);
        }
        TextView tvChoice = convertView.findViewById(R.id.tv_choice);
        tvChoice.setText(labels[i]);
        if (isTitle) {
            tvChoice.setTextColor(mContext.getResources().getColor(R.color.text_normal_gray));
            tvChoice.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            boolean isSelected = selected.contains(i);
            tvChoice.setTextColor(mContext.getResources().getColor(isSelected ? R.color.white : R.color.text_normal_black));
            tvChoice.setBackgroundColor(mContext.getResources().getColor(isSelected ? R.color.theme_color : R.color.white));
        }
        return convertView;
    }
}
