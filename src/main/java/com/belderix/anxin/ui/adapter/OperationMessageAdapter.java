/*
 * Shows operation log entries in the same item_alarm_layout row as the alarm log. It maps each
 * ResultBean's line name, action type and creation time onto the name, message and time text
 * views. The list is kept by reference, and its size sets the row count.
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
import com.belderix.anxin.bean.OperationBean;

import java.util.List;

public class OperationMessageAdapter extends RecyclerView.Adapter<OperationMessageAdapter.OperationViewHolder> {
    private List<OperationBean.ResultBean> resultBeans;
    private Context mContext;

    public OperationMessageAdapter(Context mContext, List<OperationBean.ResultBean> resultBeans) {
        this.resultBeans = resultBeans;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public OperationMessageAdapter.OperationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_alarm_layout, parent, false);
        return new OperationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OperationMessageAdapter.OperationViewHolder holder, int position) {

        // Null fields show empty, not the recycled holder's earlier text.
        if (resultBeans.get(position).getLine_name() != null) {
            holder.vt_name.setText(resultBeans.get(position).getLine_name());
        } else {
            holder.vt_name.setText("");
        }

        if (resultBeans.get(position).getAction_type() != null) {
            // The action type is shown in the message slot of the shared layout.
            holder.vt_message.setText(resultBeans.get(position).getAction_type());
        } else {
            holder.vt_message.setText("");
        }

        holder.vt_time.setText(resultBeans.get(position).getCreate_time());

    }


    @Override
    public int getItemCount() {
        // No placeholder row is added, so an empty list shows nothing.
        return resultBeans.size();
    }

    /**
     * Finds the three text views by id once per created row.
     */
    class OperationViewHolder extends RecyclerView.ViewHolder {
        TextView vt_name;
        TextView vt_time;
        TextView vt_message;

        public OperationViewHolder(View itemView) {
            super(itemView);
            vt_name = itemView.findViewById(R.id.vt_name);
            vt_time = itemView.findViewById(R.id.vt_time);
            vt_message = itemView.findViewById(R.id.vt_message);
        }
    }
}
