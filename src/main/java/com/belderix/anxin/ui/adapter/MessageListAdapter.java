/*
 * RecyclerView adapter over a device list. Each row shows a name, falling back to the device id,
 * with the device id below it. A tap reports the row's current position to an optional listener.
 * The list is held as given and may be null, in which case no rows are shown.
 */
package com.belderix.anxin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.bean.DeviceListBean;
import com.suqi.commonutils.utils.StringUtils;

import java.util.List;

/**
 * Device rows of the message tab; a tap reports the row position.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageView> {
    private List<DeviceListBean> list;
    private Context mContext;
    private MessageItemClickListener listener;

    public MessageListAdapter(List<DeviceListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setListener(MessageItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MessageView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_list, viewGroup, false);
        return new MessageView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageView holder, int position) {
        DeviceListBean bean = list.get(position);
        holder.tvDeviceName.setText(StringUtils.isTrimEmpty(bean.getDevice_alias()) ? bean.getDevice_id() : bean.getDevice_alias());
        holder.tvDeviceId.setText(bean.getDevice_id());
        // The listener is read at click time, so setListener can also be called after binding.
        // getAdapterPosition gives the row's current place even if items moved since this bind,
        // and it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the two text views once when the holder is created, so binding does no view
     * searches.
     */
    class MessageView extends RecyclerView.ViewHolder {
        TextView tvDeviceName;
        TextView tvDeviceId;

        MessageView(@NonNull View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tv_message_device_name);
            tvDeviceId = itemView.findViewById(R.id.tv_message_device_id);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface MessageItemClickListener {
        void onItemClick(int position);
    }
}
