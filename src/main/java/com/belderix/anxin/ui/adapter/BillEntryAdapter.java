/*
 * Shows bill entries in a RecyclerView. Each row is inflated from item_bill and its views are
 * bound through ButterKnife in the holder. onBindViewHolder then fills in the signed amount, the
 * type title, the time and an alternating background. Row taps are throttled and reported by
 * position to the listener given to setListener. setItems swaps the whole list and redraws every
 * row.
 */
package com.belderix.anxin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.bean.BillDetailBean;
import com.suqi.commonutils.utils.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BillEntryAdapter extends RecyclerView.Adapter<BillEntryAdapter.ViewHolder> {

    private Context mContext;
    private List<BillDetailBean> list;
    private OnBillItemClickListener listener;

    public BillEntryAdapter(Context context, List<BillDetailBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and refreshes all rows; a null list shows nothing, because
     * getItemCount then returns 0.
     */
    public void setItems(List<BillDetailBean> ammeterItems) {
        this.list = ammeterItems;
        notifyDataSetChanged();
    }
    public void setListener(OnBillItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BillEntryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bill, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull BillEntryAdapter.ViewHolder holder, final int position) {
        if(list != null && list.size() > 0){
            holder.tvMoney.setText(String.valueOf(list.get(position).getMoney()));
            // Each T in the stored time becomes a space; blank or whitespace-only values are shown
            // as empty text.
            holder.tvTime.setText(StringUtils.isTrimEmpty(list.get(position).getCreated_at())?"":list.get(position).getCreated_at().replace("T"," "));
            boolean recharge;
            // Bill type 1 is a recharge, shown with a plus sign in the theme color; any other type
            // is charging, shown with a minus sign. For example, money 12.5 appears as +12.50 or
            // -12.50, replacing the text set above.
            recharge = list.get(position).getBill_type()==1;
            holder.tvTitle.setText(recharge?mContext.getString(R.string.type_recharge):mContext.getString(R.string.type_charging));
            if(recharge){
                holder.tvMoney.setText(String.format("+%.2f",list.get(position).getMoney()));
                holder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            }else {
                holder.tvMoney.setText(String.format("-%.2f",list.get(position).getMoney()));
                holder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.ammeter_black));
            }
            // Even positions get bill_item_bg and odd positions get white, which stripes the rows.
            if(position%2== 0){
                holder.rlBillItem.setBackgroundColor(mContext.getResources().getColor(R.color.bill_item_bg));
            }else {
                holder.rlBillItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // throttleFirst lets the first click through and drops further clicks within 500 ms,
            // so a quick double tap reports the position once.
            RxView.clicks(holder.rlBillItem).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(click -> {
                        listener.onclick(position);
                    });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_bill_item)
        RelativeLayout rlBillItem;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public  interface OnBillItemClickListener{
        void onclick(int position);
    }
}
