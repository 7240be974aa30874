/*
 * Shows a list of timing tasks, or a single "no task" placeholder row when the list is empty.
 * getItemViewType and getItemCount both test the list size, so an empty list yields exactly one
 * placeholder holder. In normal rows, taps on the row, name, delete and switch views are reported
 * by position to an OnTimingItemClickListener, which must be set before rows are tapped. The
 * isEdit flag, changed through setEdit or setList, shows the switch button and disables the row
 * click, and both setters trigger a full refresh.
 */
package com.belderix.anxin.ui.adapter;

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

import com.belderix.anxin.R;
import com.belderix.anxin.bean.TimingBean;
import com.suqi.commonutils.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TimingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TimingBean> list;
    private OnTimingItemClickListener listener;
    private Context mContext;
    /**
     * View type of the placeholder row, used only when the list is empty.
     */
    private int TYPE_NO_DATA = 1;
    private int TYPE_NORMAL = 2;
    private boolean isEdit;

    public TimingListAdapter(List<TimingBean> list, Context mContext, boolean isEdit) {
        this.list = list;
        this.mContext = mContext;
        this.isEdit = isEdit;
    }

    public void setListener(OnTimingItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row so that switch visibility and row clicks follow the new mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and the mode together, followed by a single full refresh.
     */
    public void setList(List<TimingBean> list, boolean isEdit) {
        this.list = list;
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_DATA) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.no_data_device_list, parent, false);
            return new NoTimingView(v);
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_timing, parent, false);
        return new TimingView(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null list binds nothing.
        if (list == null) {
            return;
        }
        // The placeholder row shows the no_task string.
        if (holder instanceof NoTimingView) {
            ((NoTimingView) holder).tvNoDevice.setText(mContext.getString(R.string.no_task));
        }
        // The switch text depends on taskstatus: 0 shows "start" and any other value shows "stop".
        // The current status is passed along with the position in onSwitchClick.
        if (holder instanceof TimingView) {
            // The row click is attached only outside edit mode; in edit mode it is cleared, so a
            // view bound earlier does not keep its old listener.
            if (!isEdit) {
                ((TimingView) holder).rlTimingItem.setOnClickListener(v -> listener.onItemClick(position));
            } else {
                ((TimingView) holder).rlTimingItem.setOnClickListener(null);
            }
            ((TimingView) holder).tvSwitch.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            ((TimingView) holder).tvDeleteTiming.setOnClickListener(v -> listener.onDeleteClick(position));
            ((TimingView) holder).tvTimingName.setText(StringUtils.isTrimEmpty(list.get(position).getTimingName()) ? "" : list.get(position).getTimingName());
            ((TimingView) holder).tvTimingName.setOnClickListener(v -> listener.onNameCLick(position));
            ((TimingView) holder).tvSwitch.setOnClickListener(v -> listener.onSwitchClick(list.get(position).getTaskstatus(), position));
            // 已经开启的变为停用
            if (list.get(position).getTaskstatus() == 0) {
                ((TimingView) holder).tvSwitch.setText(mContext.getString(R.string.start));
            } else {
                ((TimingView) holder).tvSwitch.setText(mContext.getString(R.string.stop));
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, which is the placeholder; for example, 3 tasks give
        // 3 rows and 0 tasks give 1.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so a list is either all placeholder or all task rows.
        if (list.size() == 0) {
            return TYPE_NO_DATA;
        } else {
            return TYPE_NORMAL;
        }
    }

    class TimingView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_timing_name)
        TextView tvTimingName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_delete_timing)
        TextView tvDeleteTiming;
        @BindView(R.id.tv_switch)
        TextView tvSwitch;
        @BindView(R.id.rl_timing_item)
        RelativeLayout rlTimingItem;

        public TimingView(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class NoTimingView extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_no_device)
        TextView tvNoDevice;

        public NoTimingView(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Reads the string as epoch milliseconds and formats it in the default time zone as
     * "yyyy-MM-dd HH:mm"; text that is not a number throws NumberFormatException.
     */
    public String stampToDate(String data) {     //将long类型转化为date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lt = new Long(data);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    /**
     * Each callback gets the adapter position captured when the row was last bound.
     */
    public interface OnTimingItemClickListener {
        void onDeleteClick(int postion);

        void onSwitchClick(int state, int position);

        void onItemClick(int position);

        void onNameCLick(int position);
    }
}
