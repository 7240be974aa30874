/*
 * Shows alarm and fault log entries in the item_alarm_layout row, one row per ResultsBean. Each
 * bind writes the entry's line name, a message taken from its alarm or fault part, and its
 * creation time into the holder's three text views.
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
import com.belderix.anxin.bean.MessageBean;

import java.util.List;

public class LogMessageAdapter extends RecyclerView.Adapter<LogMessageAdapter.AlarmViewHolder> {
    private List<MessageBean.DataBean.ResultsBean> messageBeans;
    private Context mContext;

    public LogMessageAdapter(Context mContext, List<MessageBean.DataBean.ResultsBean> messageBeans) {
        this.messageBeans = messageBeans;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public LogMessageAdapter.AlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The operation log adapter inflates this same row layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_alarm_layout, parent, false);
        return new AlarmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LogMessageAdapter.AlarmViewHolder holder, int position) {
        // A missing name or message shows empty, not the text a recycled holder had before.
        if (messageBeans.get(position).getLine_name() != null) {
            holder.vt_name.setText(messageBeans.get(position).getLine_name());
        } else {
            holder.vt_name.setText("");
        }
        // Cleared first, so an entry with neither message shows an empty line.
        holder.vt_message.setText("");
        if (messageBeans.get(position).getAlarm() != null) {
            if (messageBeans.get(position).getAlarm().getMsg() != null) {
                holder.vt_message.setText(messageBeans.get(position).getAlarm().getMsg());
            }
        }
        // Checked after the alarm, so when both carry a message the fault text is the one shown.
        if (messageBeans.get(position).getFault() != null) {
            if (messageBeans.get(position).getFault().getMsg() != null) {
                holder.vt_message.setText(messageBeans.get(position).getFault().getMsg());
            }
        }
        holder.vt_time.setText(messageBeans.get(position).getCreate_time());

    }


    @Override
    public int getItemCount() {
        // The row count equals the number of entries; an empty list shows nothing.
        return messageBeans.size();
    }

    /**
     * Holds the three text views, found by id once when the row is created.
     */
    class AlarmViewHolder extends RecyclerView.ViewHolder {
        TextView vt_name;
        TextView vt_time;
        TextView vt_message;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            vt_name = itemView.findViewById(R.id.vt_name);
            vt_time = itemView.findViewById(R.id.vt_time);
            vt_message = itemView.findViewById(R.id.vt_message);
        }
    }
}
