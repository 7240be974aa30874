/*
 * Single-choice label grid. getView hands each cell to the shared choiceView helper, telling it
 * whether the cell's index equals the stored position, and setPosition moves the choice and
 * redraws the grid. ChoiceLinesAdapter uses the same helper for its multi-choice grid.
 */
package com.belderix.anxin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.anxin.R;

/**
 * Grid of single-choice labels; the chosen position is drawn in the theme colour.
 */
public class ChoiceAdapter extends BaseAdapter {
    private String[] items;
    private Context mContext;
    private int position;

    public ChoiceAdapter(String[] items, Context mContext, int position) {
        this.items = items;
        this.mContext = mContext;
        // A position outside 0..length-1, such as -1, leaves every cell unchosen.
        this.position = position;
    }

    public void setPosition(int position) {
        this.position = position;
        // Without this, the grid keeps the old highlight until it redraws for some other reason.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        return choiceView(mContext, convertView, parent, items[i], i == position);
    }

    /**
     * One label cell; a chosen one is drawn in the theme colour.
     */
    static View choiceView(Context context, View convertView, ViewGroup parent, String text, boolean selected) {
        // A recycled cell gets both its text colour and its background set again, so no highlight
        // carries over from the position it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choice, parent, false);
        }
        TextView tvChoice = convertView.findViewById(R.id.tv_choice);
        tvChoice.setText(text);
        tvChoice.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.text_normal_black));
        tvChoice.setBackgroundColor(context.getResources().getColor(selected ? R.color.theme_color : R.color.white));
        return convertView;
    }
}
