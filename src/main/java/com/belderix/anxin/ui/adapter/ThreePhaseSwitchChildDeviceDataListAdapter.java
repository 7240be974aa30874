/*
 * Shows one row per bean in the given list, each row titled only by its position as the data of
 * phase A, B or C. The beans' contents are never read here, so the list size alone decides the row
 * count. Rows are inflated with data binding in onCreateViewHolder, and onBindViewHolder later
 * fetches the binding back from the item view.
 */
package com.belderix.anxin.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.anxin.R;
import com.belderix.anxin.bean.ThreePhaseSwitchChildDeviceDataListBean;
import com.belderix.anxin.databinding.ThreePhaseSwitchChildDeviceDataListItemBinding;

import java.util.List;

/**
 * 描述： 三项开关单个设备数据列表显示
 */
public class ThreePhaseSwitchChildDeviceDataListAdapter extends RecyclerView.Adapter<ThreePhaseSwitchChildDeviceDataListAdapter.MyViewHolder> {

    private Context mCtx;
    private List<ThreePhaseSwitchChildDeviceDataListBean> mThreePhaseSwitchChildDeviceDataListBeans;

    public ThreePhaseSwitchChildDeviceDataListAdapter(Context ctx, List<ThreePhaseSwitchChildDeviceDataListBean> threePhaseSwitchChildDeviceDataListBeans) {
        this.mCtx = ctx;
        this.mThreePhaseSwitchChildDeviceDataListBeans = threePhaseSwitchChildDeviceDataListBeans;
    }

    /**
     * Holds only the binding inflated most recently and is overwritten for every new holder, so
     * binding code reads each row's binding from its own item view instead.
     */
    private ThreePhaseSwitchChildDeviceDataListItemBinding mThreePhaseSwitchChildDeviceDataListItemBinding;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            mThreePhaseSwitchChildDeviceDataListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(mCtx),
                    R.layout.three_phase_switch_child_device_data_list_item,
                    parent, false
            );
            return new MyViewHolder(mThreePhaseSwitchChildDeviceDataListItemBinding.getRoot());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Reached only when inflation throws a NullPointerException; the stack trace is printed
        // and null is returned in place of a holder.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Pending bindings are flushed before the title is set, and no bean data is bound to the
        // row.
        final ThreePhaseSwitchChildDeviceDataListItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.executePendingBindings();
        // Position 0 gives "A相数据", 1 gives "B相数据" and 2 gives "C相数据"; a fourth row at position 3
        // gets an empty prefix and reads just "相数据".
        binding.tvTitleName.setText((position == 0 ? "A" : position == 1 ? "B" : position == 2 ? "C" : "") + "相数据");
    }

    @Override
    public int getItemCount() {
        return mThreePhaseSwitchChildDeviceDataListBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
