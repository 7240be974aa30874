/*
 * Shows a list of BranchStatusBean entries in a RecyclerView, one row each, and turns taps on a
 * row into calls on an onBranchClickListener. onBindViewHolder reads the bean at the position and
 * chooses the labels, the colours, and whether the control area or the fault area is visible. It
 * also chooses which click handlers to attach, based on online and Switch_mode. judgeFaultType
 * turns a Fault_type bit pattern into a single fault label. setListener must run before any row is
 * tapped, because the handlers call listener without a null check.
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
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.BranchStatusBean;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.SwitchButton;
import com.suqi.commonutils.utils.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BranchListAdapter extends RecyclerView.Adapter<BranchListAdapter.BranchView> {

    private Context mContext;
    /**
     * Held by reference. getItemCount calls size on it, so it must not be null, even though
     * onBindViewHolder tolerates null.
     */
    private List<BranchStatusBean> list ;
    private onBranchClickListener listener;
    public BranchListAdapter(Context mContext, List<BranchStatusBean> list){
        this.mContext=mContext;
        this.list=list;
    }

    public void  setListener(onBranchClickListener listener){
        this.listener=listener;
    }

    @Override
    @NonNull
    public BranchView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is passed only so
        // the row's layout params are resolved against it.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_device_branch,parent,false);
        return new BranchView(view);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindViewHolder(@NonNull BranchView holder, final int position) {
        // Keeps RecyclerView from handing this holder to another position, so the click
        // subscriptions and listeners attached below stay with this one row.
        holder.setIsRecyclable(false);
        if (list == null || list.size() < 1) return;
        String lockName;
        // Lock label by Switch_mode: 0 and any unknown mode show start_remote_lock, 1 shows
        // local_has_lock, and 2 shows close_remote_lock.
        switch (list.get(position).Switch_mode) {
            case 0:
                lockName=mContext.getString(R.string.start_remote_lock);
                break;
            case 1:
                lockName=mContext.getString(R.string.local_has_lock);
                break;
            case 2:
                lockName=mContext.getString(R.string.close_remote_lock);
                break;
            default:
                lockName=mContext.getString(R.string.start_remote_lock);
                break;
        }
        // Fault_type 0 shows the control area and hides the fault area. Any nonzero value does the
        // opposite, so exactly one of the two is visible.
        holder.rlControl.setVisibility(list.get(position).Fault_type==0 ?View.VISIBLE :View.GONE);
        holder.rlFault.setVisibility(list.get(position).Fault_type==0?View.GONE:View.VISIBLE);
        // judgeFaultType gives null for 0 and for a pattern with no 1 digit. The blank check turns
        // such a result into an empty label.
        holder.tvShowFault.setText(StringUtils.isTrimEmpty(judgeFaultType(list.get(position).Fault_type))?"":judgeFaultType(list.get(position).Fault_type));
        // throttleFirst passes the first click and drops any others in the next 500 ms, so a
        // double tap calls clearFault once. Every RxView subscription below uses the same
        // throttle. position is captured at bind time, so every callback reports that value.
        RxView.clicks(holder.tvClearFault).throttleFirst(500,TimeUnit.MILLISECONDS)
                                            .subscribe(o -> listener.clearFault(position));
        holder.tvLock.setText(lockName);
        holder.tvLineName.setText(StringUtils.isTrimEmpty(list.get(position).lineName)?"":list.get(position).lineName);
        holder.tvOnline.setText(list.get(position).online==1?mContext.getString(R.string.online):mContext.getString(R.string.offline));
        holder.tvLeakTest.setVisibility(list.get(position).linetype==1?View.GONE :View.VISIBLE);
        // A row shows as checked when Switch_state is 0. This runs before the change listener
        // below is installed in this bind.
        holder.switchButton.setChecked(list.get(position).Switch_state==0);
        holder.tvWatt.setText(String.valueOf(list.get(position).PowerP));
        // Energy is scaled by 0.1 and rounded to one decimal. For example, 1234 gives 123.4,
        // formatted as "123.4", which then goes through Util.formatNum.
        double energy = list.get(position).Energy * 0.1;
        String energyString = String.format("%.1f", energy);
        String formatEnergy = Util.formatNum(energyString);
        holder.tvMa.setText(StringUtils.isTrimEmpty(formatEnergy)?"":formatEnergy);
        RxView.clicks(holder.tvLineName).throttleFirst(500,TimeUnit.MILLISECONDS)
                                        .subscribe(o ->  listener.onNameClick(position));
        RxView.clicks(holder.rlItemInfo).throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(o ->  listener.onItemClick(position));
        // Handlers are attached only for online rows. The offline branch gives the switch a no-op
        // click listener, attaches nothing to the lock or leak-test views, and colours the row
        // gray.
        if (list.get(position).online==1){
            switch (list.get(position).Switch_mode) {
                // Mode 0 lets the lock, switch and leak-test views all act.
                case 0:
                    RxView.clicks(holder.tvLock).throttleFirst(500,TimeUnit.MILLISECONDS)
                            .subscribe(o -> listener.onLock(position));
                    // A switch tap only toggles the button. The checked-change listener on the
                    // next line reports the new state through onSwitchClick.
                    RxView.clicks(holder.switchButton).throttleFirst(500,TimeUnit.MILLISECONDS)
                            .subscribe(o -> holder.switchButton.toggle(true));
                    holder.switchButton.setOnCheckedChangeListener((button, isChecked) -> listener.onSwitchClick(position,isChecked));
                    RxView.clicks(holder.tvLeakTest).throttleFirst(500,TimeUnit.MILLISECONDS)
                            .subscribe(o ->{
                                // The bean is read at tap time, not at bind time. The leak test
                                // runs only while Switch_state is 0, the same state that shows the
                                // switch checked; otherwise a toast asks the user to switch on.
                                if (list.get(position).Switch_state==0){
                                    listener.onLeakTest(position);
                                }else {
                                    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(mContext.getString(R.string.please_switch_on));
                                }
                    });
                    break;
                // Mode 1 leaves the lock view without a handler. The switch and the leak test only
                // show the close_local_lock toast.
                case 1:
                    holder.switchButton.setOffLine();
                    holder.switchButton.setOnClickListener(view -> AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(mContext.getString(R.string.close_local_lock)));
                    holder.tvLeakTest.setOnClickListener(view -> AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(mContext.getString(R.string.close_local_lock)));
                    break;
                case 2:
                    // Mode 2 still lets the lock view call onLock, through a plain click listener
                    // with no throttle. The switch and the leak test show the close_remote_lock
                    // toast.
                    holder.tvLock.setOnClickListener(view -> listener.onLock(position));
                    holder.switchButton.setOffLine();
                    holder.switchButton.setOnClickListener(view -> AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(mContext.getString(R.string.close_remote_lock)));
                    holder.tvLeakTest.setOnClickListener(view -> AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(mContext.getString(R.string.close_remote_lock)));
                    break;
            }
            // Online rows use the theme colour and the corner background for the name, lock,
            // leak-test, watt and energy views. The offline branch sets gray values on these same
            // views.
            holder.tvLineName.setTextColor(mContext.getResources().getColor(R.color.text_normal_gray));
            holder.tvLeakTest.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            holder.tvLeakTest.setBackground(mContext.getResources().getDrawable(R.drawable.tv_theme_corner_bg));
            holder.tvLock.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            holder.tvLock.setBackground(mContext.getResources().getDrawable(R.drawable.tv_theme_corner_bg));
            holder.tvWatt.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            holder.tvMa.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        }else {
            holder.switchButton.setOffLine();
            holder.switchButton.setOnClickListener(view -> {});
            holder.tvLineName.setTextColor(mContext.getResources().getColor(R.color.offline_gray));
            holder.tvLeakTest.setTextColor(mContext.getResources().getColor(R.color.offline_gray));
            holder.tvLeakTest.setBackground(mContext.getResources().getDrawable(R.drawable.tv_bg_offline));
            holder.tvLock.setTextColor(mContext.getResources().getColor(R.color.offline_gray));
            holder.tvLock.setBackground(mContext.getResources().getDrawable(R.drawable.tv_bg_offline));
            holder.tvWatt.setTextColor(mContext.getResources().getColor(R.color.offline_gray));
            holder.tvMa.setTextColor(mContext.getResources().getColor(R.color.offline_gray));
            holder.tvOnline.setTextColor(mContext.getResources().getColor(R.color.offline_gray));
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holder for one row. ButterKnife.bind fills the annotated fields by id through
     * BranchListAdapter$BranchView_ViewBinding.
     */
    class BranchView extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_info)
        RelativeLayout rlItemInfo;
        @BindView(R.id.tv_line_name)
        TextView tvLineName;
        @BindView(R.id.tv_online)
        TextView tvOnline;
        @BindView(R.id.tv_watt)
        TextView tvWatt;
        @BindView(R.id.tv_ma)
        TextView tvMa;
        @BindView(R.id.tv_lock)
        TextView tvLock;
        @BindView(R.id.tv_leak_test)
        TextView tvLeakTest;
        @BindView(R.id.switch_button)
        SwitchButton switchButton;

        @BindView(R.id.rl_control)
        RelativeLayout rlControl;

        @BindView(R.id.tv_show_fault)
        TextView tvShowFault;
        @BindView(R.id.tv_clear_fault)
        TextView tvClearFault;
        @BindView(R.id.rl_fault)
        RelativeLayout rlFault;
        public BranchView(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Each character of Util.toBinaryString(Fault_type) becomes one digit in nums, from left to
     * right. Checks run from index 7 down to 0, and only the first set digit found is named. For
     * the string "00000011", both nums[6] and nums[7] are 1, and fault_over_current wins.
     * Fault_type 0 returns null at once, and so does a string with no 1 digit.
     */
    public String judgeFaultType(int Fault_type){
        String faultType=null;
        if (Fault_type==0)return faultType;
        String binaryString  = Util.toBinaryString(Fault_type);

        int[] nums = new int[8];
        for (int i = 0; i < binaryString.length(); i++) {
            nums[i] = Integer.parseInt(binaryString.substring(i, i + 1));
        }
        if (nums[7]==1){
            faultType= mContext.getResources().getString(R.string.fault_over_current);
        }else if (nums[6]==1){
            faultType= mContext.getResources().getString(R.string.fault_overvol);
        }else if (nums[5]==1){
            faultType= mContext.getResources().getString(R.string.fault_undervol);
        }else if (nums[4]==1){
            faultType= mContext.getResources().getString(R.string.fault_over_load);
        }else if (nums[3]==1){
            faultType= mContext.getResources().getString(R.string.fault_electric_over);
        }else if (nums[2]==1){
            faultType= mContext.getResources().getString(R.string.fault_over_temp);
        }else if(nums[1]==1){
            faultType= mContext.getResources().getString(R.string.fault_short);
        }else if (nums[0]==1){
            faultType= mContext.getResources().getString(R.string.fault_leak);
        }
        return faultType;
    }
    /**
     * Each callback receives the row position captured at bind time. onSwitchClick also gets the
     * switch's new checked state.
     */
    public interface onBranchClickListener{
         void onItemClick(int pos);
         void onNameClick(int pos);
         void onLock(int pos);
         void onSwitchClick(int position,boolean isChecked);
         void onLeakTest(int pos);
         void clearFault(int position);
    }
}
