/*
 * Shows one device, or one branch line of it, as three tabbed pages titled status, power and
 * setting. On open it has the injected presenter request that line's status.
 * setupActivityComponent injects and attaches the presenter, and onDestroy detaches it. The
 * presenter reads back device_id and lineId through getDevice_id and getLineId. initView reads
 * the intent extras, builds the title bar, requests status and wires the ViewPager to the
 * TabLayout with custom tab views. initEvent adds throttled title-bar clicks and the restyling of
 * selected tabs. present must already be injected when initView runs.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.BranchStatusBean;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.ui.activity.device.component.DaggerDeviceFunctionComponent;
import com.belderix.anxin.ui.activity.device.contract.DeviceFunctionContract;
import com.belderix.anxin.ui.activity.device.module.DeviceFunctionModule;
import com.belderix.anxin.ui.adapter.MyPagerAdapter;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.widget.DeviceFunctionViewPager;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DeviceFunctionActivity extends BaseActivity implements DeviceFunctionContract.View {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    DeviceFunctionViewPager viewpager;

    /**
     * The device from the device_info extra. Its id becomes device_id for the status request and
     * for getDevice_id.
     */
    private DeviceListBean device;
    private ArrayList<BranchStatusBean> list;
    String device_id;
    int lineId;
    private int position;
    private String deviceName;
    private String[] titles;//标签文字数组
    @Inject
    DeviceFunctionContract.Present present;
    CommonTitleBar commonTitleBar;
    MyPagerAdapter pagerAdapter;
    /**
     * Defaults to 3 when the intent carries no tag. Only 3 puts the timing text on the right of
     * the title bar.
     */
    private int tag = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_function;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The device_info extra is required, because device.getDevice_id() is called below without
        // a null check.
        device = getIntent().getParcelableExtra("device_info");
        list = getIntent().getParcelableArrayListExtra("branch_line");
        // Index into list for the line being shown. It defaults to 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        deviceName = getIntent().getStringExtra("deviceName");
        tag = getIntent().getIntExtra("tag", 3);

        // For any tag other than 3 the right text is empty, though initEvent still attaches its
        // click handler to that view.
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(deviceName)
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .setRightText(tag == 3 ? "定时" : "")
                .setRightTextColor(R.color.theme_color)
                .isShowLine(false).builder();
        device_id = device.getDevice_id();
        if (list != null) {
            lineId = list.get(position).rowid;
            present.requestStatus(device_id, lineId);
        } else {
            present.requestStatus(device_id, 0);
        }
        // The order here sets the tab labels: getTabView reads titles[i] for tab i.
        titles = new String[]{getString(R.string.device_status), getString(R.string.device_power), getString(R.string.device_setting)};

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewpager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate them.
        viewpager.setOffscreenPageLimit(3);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views are only set
        // in the loop below, after this call.
        tabLayout.setupWithViewPager(viewpager);

        // Without branch lines the tab bar is hidden and the pager opens on index 1, the power
        // page.
        if (list == null) {
            tabLayout.setVisibility(View.GONE);
            viewpager.setCurrentItem(1);
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));

            }
        }

        // The first tab is styled as selected by hand, because the selection listener is only
        // added later in initEvent.
        View customView = tabLayout.getTabAt(0).getCustomView();
        if (customView != null && customView instanceof TextView) {
            ((TextView) tabLayout.getTabAt(0).getCustomView()).setTextColor(getResources().getColor(R.color.white));
            tabLayout.getTabAt(0).getCustomView().setBackground(getResources().getDrawable(R.drawable.tab_selected));

        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        // throttleFirst passes the first click and drops any others within 500 ms, so a quick
        // double tap cannot finish or launch twice.
        RxView.clicks(commonTitleBar.getLeftImageView()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> finish());
        RxView.clicks(commonTitleBar.getRightTextView()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            Intent intent = new Intent(this, TimingListActivity.class);
            intent.putExtra("device_info", device);
            // Sends the chosen branch line, list.get(position), to the timing list together with
            // the device; without a branch list, line 0 (the whole device), as for the status.
            intent.putExtra("branch_line", list != null ? list.get(position) : new BranchStatusBean());
            startActivity(intent);
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    ((TextView) tab.getCustomView()).setTextColor(getResources().getColor(R.color.white));
                    tab.getCustomView().setBackground(getResources().getDrawable(R.drawable.tab_selected));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected look: black text and no background, the reverse of
                // onTabSelected.
                if (tab.getCustomView() != null && tab.getCustomView() instanceof TextView) {
                    ((TextView) tab.getCustomView()).setTextColor(getResources().getColor(R.color.text_normal_black));
                    tab.getCustomView().setBackground(null);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates tab_title with no parent and fills its text view with titles[i]. TabLayout then
     * hosts it as the tab's custom view.
     */
    private View getTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_title, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(titles[i]);
        return view;
    }

    @Override
    protected void setupActivityComponent() {
        // Builds the component from the application component plus a module holding this activity
        // as the view, then injects present.
        DaggerDeviceFunctionComponent.builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .deviceFunctionModule(new DeviceFunctionModule(this))
                .build()
                .inject(this);
        // attach is called straight after injection; onDestroy pairs it with deAttach.
        present.attach();
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        present.deAttach();
    }

    /**
     * Returns the id set in initView, so it is null until initView has run.
     */
    @Override
    public String getDevice_id() {
        return device_id;
    }

    /**
     * 0 when there is no branch list; otherwise the rowid chosen in initView.
     */
    @Override
    public int getLineId() {
        return lineId;
    }

    @Override
    public void show() {
        showDialog();
    }

    @Override
    public void hide() {
        hideDialog();
    }
}
