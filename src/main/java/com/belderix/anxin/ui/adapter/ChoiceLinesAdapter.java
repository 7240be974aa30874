/*
 * Multi-choice grid of names. setSelected toggles a position in the selected list and redraws, and
 * getView highlights each index found in that list using ChoiceAdapter.choiceView.
 */
package com.belderix.anxin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Grid of line names with multiple choice; a tap adds or removes the position.
 */
public class ChoiceLinesAdapter extends BaseAdapter {
    private ArrayList<String> names;
    private Context mContext;
    /**
     * Chosen grid positions, kept in ascending order.
     */
    private ArrayList<Integer> selected;

    public ChoiceLinesAdapter(ArrayList<String> names, Context mContext, ArrayList<Integer> selected) {
        this.names = names;
        this.mContext = mContext;
        // The list is held, not copied, so each toggle also changes the caller's list.
        this.selected = selected;
    }

    public void setSelected(int position) {
        if (selected.contains(position)) {
            // Removes by value. For example, with [1, 4], toggling 4 must remove the value 4; the
            // remove(int) overload would try index 4 instead.
            selected.remove(Integer.valueOf(position));
        } else {
            selected.add(position);
            // For example, adding 2 to [1, 4] gives [1, 2, 4].
            Collections.sort(selected);
        }
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getSelected() {
        return selected;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        return ChoiceAdapter.choiceView(mContext, convertView, parent, names.get(i), selected.contains(i));
    }
}
