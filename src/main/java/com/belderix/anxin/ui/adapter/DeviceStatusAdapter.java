/*
 * Lists name/value status pairs in a RecyclerView, optionally editable. With isShow set, each row
 * reports taps through the listener's onClick and shows a trailing arrow, and an extra footer row
 * after the last item calls revertDefault. With isShow clear, the list is read-only and has no
 * footer. getItemCount, getItemViewType and onBindViewHolder all use the same rule to find the
 * footer: position equal to the list size, with isShow set.
 */
package com.belderix.anxin.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belderix.anxin.R;
import com.belderix.anxin.bean.PerStatusBean;

import java.util.List;

public class DeviceStatusAdapter extends RecyclerView.Adapter{
    private OnParamItemClickListener listener;
    private Context mContext;
    private List<PerStatusBean> list;
    /**
     * View type codes; any value other than TYPE_CONTENT inflates the footer layout.
     */
    private int TYPE_CONTENT= 1;
    private int TYPE_FOOTER=2;
    /**
     * Set only in the constructor, so a holder never has to switch between editable and read-only
     * states.
     */
    private boolean isShow;
    public DeviceStatusAdapter(Context mContext, List<PerStatusBean> list,boolean isShow){
        this.mContext=mContext;
        this.list=list;
        this.isShow=isShow;
    }

    public void setListener(OnParamItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_CONTENT) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_device_status,parent,false);
            return new StatusView(view);
        }else {
            View view=LayoutInflater.from(mContext).inflate(R.layout.item_status_footer,parent,false);
            return new FooterView(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty list binds only the footer row that getItemCount reports with isShow set.
        if(list==null)return;
        // The footer exists only when isShow is true, at position list.size(); for three items
        // that is position 3.
        if(holder instanceof  FooterView&&position==list.size()&&isShow){
            FooterView v=(FooterView)holder;
            v.tvRecover.setVisibility(isShow?View.VISIBLE:View.GONE);
            v.tvRecover.setOnClickListener(view -> listener.revertDefault());

        }
        // Positions 0 to size-1 are data rows; the footer position is skipped here.
        if(holder instanceof  StatusView&&position<=list.size()-1){
            StatusView v=(StatusView)holder;

            v.tvItemName.setText(list.get(position).title);
            v.tvItemValue.setText(list.get(position).value);
         // Clicks and the arrow are attached only in editable mode, and the arrow drawable is
         // loaded afresh on each bind.
         if(isShow){
             v.rlParam.setOnClickListener(view -> listener.onClick(position));
             Drawable drawable= mContext.getResources().getDrawable(R.mipmap.next);
             /// 这一步必须要做,否则不会显示.
             drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
             v.tvItemValue.setCompoundDrawables(null, null, drawable, null);
         }

        }

    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer when isShow is set, so three items give four rows.
        return isShow? list.size()+1:list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(position==list.size()&&isShow){
            return TYPE_FOOTER;
        }else {
            return TYPE_CONTENT;
        }

    }


    class StatusView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_value)
        TextView tvItemValue;
        @BindView(R.id.rl_param)
        RelativeLayout rlParam;

        public StatusView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class FooterView extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_recover)
        TextView tvRecover;
        public FooterView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * Callbacks used only in editable mode; onClick gets the tapped row's position in the list.
     */
    public interface OnParamItemClickListener {
        //item点击
       void onClick(int position);

        //恢复默认值
        void revertDefault();
    }
}
