/*
 * Shows alarm, operation and error logs as three pages of a ViewPager. Three header buttons switch
 * pages, and onPageSelected restyles their labels to mark the current one. A calendar icon in the
 * title bar opens a DateChoiceFragment dialog. device_id comes from the launching intent and is
 * public with a getter, so the hosted fragments can read it.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.ui.adapter.MessageAdapter;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.ui.fragment.message.AlarmFragment;
import com.belderix.anxin.ui.fragment.message.DateChoiceFragment;
import com.belderix.anxin.ui.fragment.message.ErrorFragment;
import com.belderix.anxin.ui.fragment.message.OperationFragment;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registers the activity under this path so ARouter can open it by path rather than by class.
 */
@Route(path = "/api/messagedetial")
public class MessageDetialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.ll_alarm_log)
    LinearLayout ll_alarm_log;
    @BindView(R.id.tv_alarm_log)
    TextView tv_alarm_log;
    @BindView(R.id.ll_operation_log)
    LinearLayout ll_operation_log;
    @BindView(R.id.tv_operation_log)
    TextView tv_operation_log;
    @BindView(R.id.ll_error_log)
    LinearLayout ll_error_log;
    @BindView(R.id.tv_error_log)
    TextView tv_error_log;
    @BindView(R.id.message_viewpager)
    ViewPager message_viewpager;

    private MessageAdapter messageAdapter;
    private List<Fragment> fragments;
    private CommonTitleBar commonTitleBar;
    /**
     * Null until initView reads the device_id extra.
     */
    public String device_id;

    /**
     * Left empty because this activity has no injected members.
     */
    @Override
    protected void setupActivityComponent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detial;
    }

    public String getDevice_id() {
        return device_id;
    }

    @Override
    protected void initView() {
        commonTitleBar = new CommonTitleBar.Builder(this).setTitleBarColor(R.color.white).setTitle("消息").setLeftIcon(R.mipmap.back).setRightIcon(R.mipmap.rili).setTitleColor(R.color.text_normal_black).builder();
        fragments = new ArrayList<>();
        // The order of these fragments fixes the page indices 0, 1 and 2 that the click handlers
        // and onPageSelected rely on.
        fragments.add(new AlarmFragment());
        fragments.add(new OperationFragment());
        fragments.add(new ErrorFragment());
        messageAdapter = new MessageAdapter(getSupportFragmentManager(), fragments);
        message_viewpager.setAdapter(messageAdapter);
        message_viewpager.addOnPageChangeListener(this);
        // getExtras() is dereferenced directly, so the activity must be started with extras.
        device_id = getIntent().getExtras().getString("device_id");
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // Each header maps to a fixed page index: alarm 0, operation 1, error 2. throttleFirst
        // drops repeat taps within 500 ms.
        RxView.clicks(ll_alarm_log).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> message_viewpager.setCurrentItem(0));
        RxView.clicks(ll_operation_log).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> message_viewpager.setCurrentItem(1));
        RxView.clicks(ll_error_log).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> message_viewpager.setCurrentItem(2));
        RxView.clicks(commonTitleBar.getRightImageView()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            // Each tap within the throttle creates a new dialog fragment, tagged with its class
            // name.
            new DateChoiceFragment().show(getSupportFragmentManager(), DateChoiceFragment.class.getName());
        });

    }

    /**
     * Left empty because only the page-selected event is needed.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, selecting page 1 makes the operation label white on tab_selected, and the
        // other two revert to ip_color_primary_dark with no background. ViewPager does not call
        // this for the page shown when the adapter is first set, so the starting look comes from
        // the layout.
        switch (position) {
            case 0:
                tv_alarm_log.setTextColor(getResources().getColor(R.color.white));
                tv_alarm_log.setBackground(getResources().getDrawable(R.drawable.tab_selected));
                tv_operation_log.setTextColor(getResources().getColor(R.color.ip_color_primary_dark));
                tv_operation_log.setBackground(null);
                tv_error_log.setTextColor(getResources().getColor(R.color.ip_color_primary_dark));
                tv_error_log.setBackground(null);
                break;
            case 1:
                tv_alarm_log.setTextColor(getResources().getColor(R.color.ip_color_primary_dark));
                tv_alarm_log.setBackground(null);
                tv_operation_log.setTextColor(getResources().getColor(R.color.white));
                tv_operation_log.setBackground(getResources().getDrawable(R.drawable.tab_selected));
                tv_error_log.setTextColor(getResources().getColor(R.color.ip_color_primary_dark));
                tv_error_log.setBackground(null);
                break;
            case 2:
                tv_alarm_log.setTextColor(getResources().getColor(R.color.ip_color_primary_dark));
                tv_alarm_log.setBackground(null);
                tv_operation_log.setTextColor(getResources().getColor(R.color.ip_color_primary_dark));
                tv_operation_log.setBackground(null);
                tv_error_log.setTextColor(getResources().getColor(R.color.white));
                tv_error_log.setBackground(getResources().getDrawable(R.drawable.tab_selected));
                break;
        }

    }

    /**
     * Scroll state is not used, so this stays empty.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
