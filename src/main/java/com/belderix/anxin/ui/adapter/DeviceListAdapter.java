/*
 * Feeds a RecyclerView with device rows, or with one placeholder row when the list is empty.
 * getItemCount and getItemViewType choose between the two cases from the list size,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills each row from its
 * DeviceListBean. Taps go to an OnDeviceClickListener, which must be set through setListener
 * before a row or the placeholder is tapped. setItems swaps the whole list and redraws every row.
 */
package com.belderix.anxin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belderix.anxin.R;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.utils.Util;

import java.util.List;
import java.util.Locale;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DeviceListBean> list;
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder compares; any value
     * other than TYPE_NO_DATA inflates a device row.
     */
    private int TYPE_NO_DATA = 1;
    private int TYPE_NORMAL = 2;
    private OnDeviceClickListener listener;

    /**
     * The list is kept by reference, so later changes the caller makes to it show up once the
     * adapter is notified.
     */
    public DeviceListAdapter(Context mContext, List<DeviceListBean> list) {
        this.mContext = mContext;
        this.list = list;


    }

    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_DATA) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.no_data_device_list, parent, false);
            return new NoDataView(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_list, parent, false);
            return new ContentView(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null list binds nothing, leaving the holder's views as they were inflated or last
        // bound.
        if (list == null) return;
        if (holder instanceof NoDataView) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(mContext.getString(R.string.no_device));
            // Replaces character index 10 of the no_device string with the add icon, aligned to
            // the text baseline. The string must be at least 11 characters long, or setSpan
            // throws.
            spannableString.setSpan(new ImageSpan(mContext, R.mipmap.add, ImageSpan.ALIGN_BASELINE), 10, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            NoDataView v = (NoDataView) holder;
            v.tvNoDevice.setText(spannableString);
            // The lambda reads the listener field only when tapped, so the listener may be set
            // after binding but must be set before a tap.
            v.tvNoDevice.setOnClickListener(view -> listener.onAddDeviceClick());
        }
        if (holder instanceof ContentView) {
            // getItemViewType only produces content rows when the list has items, so this guards
            // the rare case of binding a content holder against an empty list.
            if (list.size() > 0) {
                // Device type 1 branches on product id; a type 1 device matching neither id shows
                // no picture and no data area.
                if (list.get(position).getDevice_type() == 1) {
                    if ("056f13d8b3965eefaa683c09cc769b".equals(list.get(position).getProduct().getProduct_id())) {
                        ((ContentView) holder).img_pic.setImageResource(0);
                        ((ContentView) holder).lin_data.setVisibility(View.VISIBLE);
                    } else if ("a109efcd2f9bb53dc2607fba51d157".equals(list.get(position).getProduct().getProduct_id())) {
                        ((ContentView) holder).img_pic.setImageResource(R.mipmap.icon_suke_device_list_page);
                        ((ContentView) holder).lin_data.setVisibility(View.GONE);
                    } else {
                        ((ContentView) holder).img_pic.setImageResource(0);
                        ((ContentView) holder).lin_data.setVisibility(View.GONE);
                    }
                    //搜客水表

                } else if (list.get(position).getDevice_type() == 2) {
                    //电表
                    ((ContentView) holder).img_pic.setImageResource(R.mipmap.elec);
                    ((ContentView) holder).lin_data.setVisibility(View.GONE);
                } else {
                    ((ContentView) holder).img_pic.setImageResource(R.mipmap.water);
                    //老的水表
                    ((ContentView) holder).lin_data.setVisibility(View.GONE);
                }

                ((ContentView) holder).tvDeviceName.setText(list.get(position).getDevice_alias());
                // Scales the raw total by 0.1 and rounds it to one decimal with a dot separator
                // before Util.formatNum reshapes the text. A total of 1234 gives 123.4, and a
                // total of 5 gives 0.5.
                String result = String.format(Locale.CHINA, "%.1f", list.get(position).getTotalEnergy() * 0.1);
                ((ContentView) holder).tvEnergy.setText(Util.formatNum(result));
                ((ContentView) holder).rlDeviceItem.setOnClickListener(view -> listener.onClick(position));
                // Online and offline rows differ in the energy and name colours and in the
                // connection icon; the unit colour is grey in both.
                if (list.get(position).isIs_online()) {
                    ((ContentView) holder).tvUnit.setTextColor(mContext.getResources().getColor(R.color.grey));
                    ((ContentView) holder).tvEnergy.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                    ((ContentView) holder).tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.text_normal_gray));
                    ((ContentView) holder).ivConnectMode.setImageResource(R.mipmap.wifi_online);
                } else {
                    ((ContentView) holder).tvUnit.setTextColor(mContext.getResources().getColor(R.color.grey));
                    ((ContentView) holder).tvEnergy.setTextColor(mContext.getResources().getColor(R.color.offline_gray));
                    ((ContentView) holder).tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.offline_gray));
                    ((ContentView) holder).ivConnectMode.setImageResource(R.mipmap.wifi_offline);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, which becomes the placeholder; otherwise the count
        // matches the list.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so every position shares one type.
        if (list.size() == 0) {
            return TYPE_NO_DATA;
        } else {
            return TYPE_NORMAL;
        }
    }

    class NoDataView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no_device)
        TextView tvNoDevice;

        public NoDataView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * ButterKnife.bind fills these fields through the generated ContentView_ViewBinding class.
     */
    class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_energy)
        TextView tvEnergy;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.rl_device_item)
        RelativeLayout rlDeviceItem;
        @BindView(R.id.iv_connect_mode)
        ImageView ivConnectMode;

        @BindView(R.id.img_pic)
        ImageView img_pic;

        @BindView(R.id.lin_data)
        LinearLayout lin_data;

        ContentView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Replaces the list reference and rebinds all rows, switching between the placeholder and
     * device rows as needed.
     */
    public void setItems(List<DeviceListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * onAddDeviceClick fires from the placeholder text; onClick receives the tapped device's
     * position in the list.
     */
    public interface OnDeviceClickListener {
        void onAddDeviceClick();

        void onClick(int position);
    }
}
