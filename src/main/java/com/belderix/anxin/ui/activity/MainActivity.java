/*
 * Switches between three tab fragments under fixed tags. A tab's fragment is created on its first
 * visit and only hidden or shown afterwards, so its view and state survive switches. The activity
 * also owns the device list the fragments share. setDeviceList refills that same list object and,
 * if the message tab already has a view, tells its list adapter to redraw.
 */
package com.belderix.anxin.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.enumeration.MainTabType;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.ui.fragment.DeviceListFragment;
import com.belderix.anxin.ui.fragment.MessageFragment;
import com.belderix.anxin.ui.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the device, message and mine tabs, each fragment added once and then shown or hidden.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i here, in tabs and in createTab must name the same tab: 0 device, 1 message, 2 mine.
     */
    private static final String[] TAGS = {MainTabType.DEVICE, MainTabType.MESSAGE, MainTabType.MINE};
    private TextView[] tabs;
    /**
     * Device list shared with the message tab, which reads it by position; it is updated in
     * place, never replaced.
     */
    private final List<DeviceListBean> deviceList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void initView() {
        tabs = new TextView[]{findViewById(R.id.tv_tab_device), findViewById(R.id.tv_tab_message), findViewById(R.id.tv_tab_mine)};
        // Opens on the device tab.
        showTab(0);
    }

    @Override
    protected void initEvent() {
        for (int i = 0; i < tabs.length; i++) {
            // Copies i into a final local for the lambda, which cannot capture the changing loop
            // variable.
            final int index = i;
            tabs[i].setOnClickListener(view -> showTab(index));
        }
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // One transaction per switch: the chosen tab is added or shown, every other existing
        // fragment is hidden, and each tab label is recoloured.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            if (i == index) {
                // On the first visit the fragment is created and added under its tag, so later
                // lookups find it.
                if (fragment == null) {
                    transaction.add(R.id.fl_main_content, createTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme_color : R.color.text_normal_gray));
        }
        // commitNow applies the change before returning. A quick second tap then finds the
        // fragment just added and does not add a duplicate.
        transaction.commitNow();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new MessageFragment();
            case 2:
                return new MineFragment();
            // Any other index, 0 included, gives the device list.
            default:
                return new DeviceListFragment();
        }
    }

    public List<DeviceListBean> getDeviceList() {
        // Returns the live list rather than a copy, so callers see later updates.
        return deviceList;
    }

    public void setDeviceList(List<DeviceListBean> list) {
        deviceList.clear();
        deviceList.addAll(list);
        // 消息页已建好时刷新它的列表
        Fragment message = getSupportFragmentManager().findFragmentByTag(MainTabType.MESSAGE);
        // Skips a message fragment whose view has not been created yet.
        if (message != null && message.getView() != null) {
            RecyclerView recyclerView = message.getView().findViewById(R.id.recyclerview);
            // The adapter is notified, not replaced, so it shows the new entries only if it reads
            // this same list object.
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
