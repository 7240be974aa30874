/*
 * Lists the lines of one three-phase switch device, one row per MQTT response bean, with the line
 * alias, a status text, a has-meter-data flag and an on/off toggle. A row's look comes from its
 * bean's switchState string: "1" is closed, "2" open, "0" offline, and any other value shows the
 * red power icon. Tapping the toggle sends a switch command through SendCommandUtil, using the
 * parent device's id and type with the row's line id. When that command succeeds, the state of the
 * same line is queried again. Tapping the row hands its bean to the registered
 * OnItemClickListener.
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
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.ThreePhaseSwitchMqttResponseBean;
import com.belderix.anxin.databinding.ThreePhaseSwitchChildDeviceItemBinding;
import com.belderix.anxin.utils.ALogUtil;
import com.belderix.anxin.utils.ConstansUtils;
import com.belderix.anxin.utils.SendCommandUtil;

import java.util.List;

public class ThreePhaseSwitchChildDeviceListAdapter extends RecyclerView.Adapter<ThreePhaseSwitchChildDeviceListAdapter.MyViewHolder> {

    private Context mCtx;
    private DeviceListBean mDeviceListBean;
    /**
     * One bean per row, indexed by adapter position; each bean's lineId is parsed as an int both
     * for the has-data flag and for the commands.
     */
    private List<ThreePhaseSwitchMqttResponseBean> mThreePhaseSwitchMqttResponseBeans;

    public interface OnItemClickListener {
        void onItemClick(ThreePhaseSwitchMqttResponseBean threePhaseSwitchMqttResponseBean);
    }

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ThreePhaseSwitchChildDeviceListAdapter(Context ctx, DeviceListBean deviceListBean, List<ThreePhaseSwitchMqttResponseBean> threePhaseSwitchMqttResponseBeans) {
        this.mCtx = ctx;
        this.mDeviceListBean = deviceListBean;
        this.mThreePhaseSwitchMqttResponseBeans = threePhaseSwitchMqttResponseBeans;
    }

    /**
     * Holds only the binding inflated most recently; onBindViewHolder fetches each row's own
     * binding from its item view.
     */
    private ThreePhaseSwitchChildDeviceItemBinding mThreePhaseSwitchChildDeviceItemBinding;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            mThreePhaseSwitchChildDeviceItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(mCtx),
                    R.layout.three_phase_switch_child_device_item,
                    parent, false
            );
            return new MyViewHolder(mThreePhaseSwitchChildDeviceItemBinding.getRoot());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Reached only when inflation throws a NullPointerException, in which case null is
        // returned in place of a holder.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The state block below runs only when the list, the bean, its status, the status value
        // and switchState are all non-null; otherwise only the name and the listeners are set for
        // this row.
        final ThreePhaseSwitchChildDeviceItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // TODO: 这个判断要注意，脏数据，离线
        if (mThreePhaseSwitchMqttResponseBeans != null
                && mThreePhaseSwitchMqttResponseBeans.get(position) != null
                && mThreePhaseSwitchMqttResponseBeans.get(position).getStatus() != null
                && mThreePhaseSwitchMqttResponseBeans.get(position).getStatus().getValue() != null
                && mThreePhaseSwitchMqttResponseBeans.get(position).getStatus().getValue().getSwitchState() != null
        ) {
            // 这里根据上送的电表id来判断，是否含有电表数据
            binding.setIsHasData(Integer.parseInt(mThreePhaseSwitchMqttResponseBeans.get(position).getLineId()) != 0);
            // TODO: 这里应该要能够判断MQTT上送的数据
            if ("1".equals(mThreePhaseSwitchMqttResponseBeans.get(position).getStatus().getValue().getSwitchState())) {// 合闸
                // State "1": the row is marked online and on, and the toggle is enabled with the
                // selector drawable.
                binding.setIsDeviceOffline(false);
                binding.setIsSwitchOn(true);
                binding.cbSwitch.setButtonDrawable(R.drawable.power_btn_bg_selector);
                binding.cbSwitch.setEnabled(true);
            } else if ("2".equals(mThreePhaseSwitchMqttResponseBeans.get(position).getStatus().getValue().getSwitchState())) {//分闸
                binding.setIsDeviceOffline(false);
                binding.setIsSwitchOn(false);
                binding.cbSwitch.setButtonDrawable(R.drawable.power_btn_bg_selector);
                binding.cbSwitch.setEnabled(true);
            } else if ("0".equals(mThreePhaseSwitchMqttResponseBeans.get(position).getStatus().getValue().getSwitchState())) {//设备离线时
                // State "0": the row is marked offline and the toggle is disabled; isSwitchOn is
                // not set in this branch.
                binding.setIsDeviceOffline(true);
                binding.cbSwitch.setButtonDrawable(R.drawable.power_btn_bg_selector);
                binding.cbSwitch.setEnabled(false);
            } else { // 其他非法状态
                // Any state other than "0", "1" or "2", for example "3", gets the red power icon
                // while the toggle stays enabled and the row stays online.
                binding.cbSwitch.setButtonDrawable(R.drawable.icon_power_red);
                binding.cbSwitch.setEnabled(true);
                binding.setIsDeviceOffline(false);
            }

            // The status text is looked up in ConstansUtils by the raw switchState string.
            binding.tvDeviceStutas.setText(ConstansUtils.getSwitchStatusMapValueByKey(mThreePhaseSwitchMqttResponseBeans.get(position).getStatus().getValue().getSwitchState()));
        }
        // Runs outside the null checks above, so the name is set even when the row has no status.
        binding.tvDeviceName.setText(mThreePhaseSwitchMqttResponseBeans.get(position).getLine_alias());
        // Pushes the variables set above into the views now, rather than on the next frame.
        binding.executePendingBindings();
        // The handler captures the position from bind time and reads that bean again when tapped.
        binding.cbSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row whose line has not reported its status yet has nothing to switch.
                if (mThreePhaseSwitchMqttResponseBeans.get(position).getStatus() == null
                        || mThreePhaseSwitchMqttResponseBeans.get(position).getStatus().getValue() == null) {
                    // Leaving early keeps the handler from reading switchState through a null
                    // status or value.
                    return;
                }
                ALogUtil.d(" 当前开关 >>>>>>------------>>>  " + mThreePhaseSwitchMqttResponseBeans.get(position).getStatus().getValue().getSwitchState());
                // A CheckBox toggles itself before onClick runs. This step forces it checked when
                // the current state is in the can-on list and unchecked when it is in the can-off
                // list; otherwise the toggle keeps its new state.
                if (ConstansUtils.getCanOnList().contains(mThreePhaseSwitchMqttResponseBeans.get(position).getStatus().getValue().getSwitchState())) {//合闸
                    binding.cbSwitch.setChecked(true);
                } else if (ConstansUtils.getCanOffList().contains(mThreePhaseSwitchMqttResponseBeans.get(position).getStatus().getValue().getSwitchState())) {//分闸
                    binding.cbSwitch.setChecked(false);
                }
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(mThreePhaseSwitchMqttResponseBeans.get(position).getStatus().getValue().getSwitchState() + "   " + (binding.cbSwitch.isChecked() ? "开   " : "关   ") + (binding.cbSwitch.isChecked() ? 0 : 1));
                // The command value comes from the checkbox: checked sends 0 and unchecked sends
                // 1. The device id and type come from the parent device, and the line id comes
                // from this row.
                SendCommandUtil.getInstance().setSuKeSwitch(mDeviceListBean.getDevice_id(), Integer.parseInt(mThreePhaseSwitchMqttResponseBeans.get(position).getLineId()),
                        mDeviceListBean.getDevice_type(),
                        binding.cbSwitch.isChecked() ? 0 : 1, new SendCommandUtil.IOnSendCommandCallback() {
                            @Override
                            public void onSuccess() {
                                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("指令下发成功");
                                // After a successful command, the state of this line is read again
                                // with no callback passed.
                                SendCommandUtil.getInstance().queryThreePhaseSwitchALlSuKeState(
                                        mDeviceListBean.getDevice_id(),
                                        mDeviceListBean.getDevice_type(),
                                        Integer.parseInt(mThreePhaseSwitchMqttResponseBeans.get(position).getLineId()),
                                        null
                                );
                            }
                        });
                // The status text follows the checkbox as soon as setSuKeSwitch returns, without
                // waiting for onSuccess.
                binding.tvDeviceStutas.setText(binding.cbSwitch.isChecked() ? "合闸运行" : "分闸待机");
            }
        });
        binding.tvDeviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the name only shows a toast.
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("修改名字");
            }
        });

        binding.rlItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The bean is forwarded only when a listener is set and the bean's isNull() is
                    // false.
                    if (!mThreePhaseSwitchMqttResponseBeans.get(position).isNull()) {
                        mOnItemClickListener.onItemClick(mThreePhaseSwitchMqttResponseBeans.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mThreePhaseSwitchMqttResponseBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
