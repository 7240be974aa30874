/*
 * Shows a device's balance and a paged list of its bills, with pull-to-refresh and load-more, and
 * opens a bill's details or a recharge screen. The device comes from the "device_info" extra, and
 * its id keys every request. Page and list are shared state: a refresh resets page to 1 and
 * replaces list, while load-more appends to list and advances page. Each request ends by calling
 * stop(), which ends the refresh or load animation.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.BillDetailBean;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.ui.adapter.BillEntryAdapter;
import com.belderix.anxin.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.suqi.commonutils.widget.titlebar.StatusBarUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BillEntryActivity extends RxAppCompatActivity implements BillEntryAdapter.OnBillItemClickListener{
    @BindView(R.id.recharge_list)
    RecyclerView rechargeList;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    BillEntryAdapter adapter ;
    CommonTitleBar commonTitleBar ;
    DeviceListBean device ;
    /**
     * Backs both the adapter and onclick. A refresh replaces this reference, so the adapter is
     * handed the new list each time.
     */
    List<BillDetailBean> list = new ArrayList<>();
    int pageSize = 10;
    /**
     * The next page to request, starting at 1. It advances only after a response has been applied.
     */
    int page = 1;
    String deviceId ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.with(this)
                .setIsActionBar(false)
                .setColor(getResources().getColor(R.color.transparent)).init();
        setContentView(R.layout.activity_bill_entry);
        unbinder  = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume re-reads the balance and restarts the list from page 1, so returning from
        // another screen shows current data.
        getDeviceBalance();
        page = 1;
        getRefresh();
    }

    private void initView(){
        // The "device_info" parcelable extra is required; without it device is null and the next
        // line throws.
        device  = getIntent().getParcelableExtra("device_info");
        deviceId = device.getDevice_id();
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitle(getString(R.string.bill))
                .setTitleBarColor(R.color.transparent)
                .setTitleColor(R.color.white)
                .setLeftIcon(R.mipmap.back_white)
                .isShowLine(false)
                .builder();
        rechargeList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillEntryAdapter(this, list);
        adapter.setListener(this);
        rechargeList.setAdapter(adapter);
    }
    @SuppressLint("CheckResult")
    private void initEvent(){
        // This first request runs with page still at 1, and onResume then resets page to 1 and
        // requests it again.
        getRefresh();
        // throttleFirst ignores taps within 500 ms of an accepted one, so a double tap opens only
        // one recharge screen.
        RxView.clicks(tvRecharge)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(this, RechargeActivity.class);
                    intent.putExtra("device_info", device);
                    startActivity(intent);
                    // This screen is finished, so it is created and loaded again when the user
                    // next reaches it.
                    finish();
                });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getLoadMore();
            }
        });
    }

    @Override
    public void onclick(int position) {
        Intent intent = new Intent(this,BillDetailActivity.class);
        // position indexes the current list field, which is the same list the adapter was last
        // given.
        intent.putExtra("bill",list.get(position));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views, which is why stop() checks refreshLayout for null.
        unbinder.unbind();
    }

    //查询设备余额
    @SuppressLint("CheckResult")
    public void getDeviceBalance(){
        AnXinApplication.getApplicationComponent()
                .getHttpApiWrapper()
                .deviceBalance(Util.getToken(), deviceId)
                .compose(this.bindToLifecycle())
                .onErrorReturn(throwable -> "ERROR")
                .subscribe(response -> {
                    if (!"ERROR".equals(response.toString())) {
                        JSONObject object = JSON.parseObject(response.toString());
                        JSONObject data = object.getJSONObject("data");
                        // The balance is read as a float from data.balance and shown with
                        // String.valueOf, so 12.5 shows as "12.5".
                        float balance = data.getFloat("balance");
                        tvBalance.setText(String.valueOf(balance));
                    }
                });
    }
    //下拉刷新
    @SuppressLint("CheckResult")
    public void getRefresh(){
        AnXinApplication.getApplicationComponent()
                .getHttpApiWrapper()
                .bills(Util.getToken(), deviceId,page,pageSize)
                .compose(this.bindToLifecycle())
                .onErrorReturn(throwable -> {
                    stop();
                    return "ERROR";
                })
                .subscribe(response -> {
                    if (!"ERROR".equals(response.toString())){
                        JSONObject object = JSON.parseObject(response.toString());
                        JSONObject data = object.getJSONObject("data");
                        // The list is replaced rather than cleared. After a refresh of page 1,
                        // page is 2, ready for the first load-more.
                        list = data.getJSONArray("results").toJavaList(BillDetailBean.class);
                        adapter.setItems(list);
                        page = 2;
                        stop();
                    }
                });
    }

    //加载更多
    @SuppressLint("CheckResult")
    public void getLoadMore(){
        AnXinApplication.getApplicationComponent()
                .getHttpApiWrapper()
                .bills(Util.getToken(), deviceId,page,pageSize)
                .compose(this.bindToLifecycle())
                .onErrorReturn(throwable -> {
                    stop();
                    return "ERROR";
                })
                .subscribe(response -> {
                    if (!"ERROR".equals(response.toString())) {
                        List<BillDetailBean> billList = new ArrayList<>();
                        JSONObject object = JSON.parseObject(response.toString());
                        JSONObject data = object.getJSONObject("data");
                        billList = data.getJSONArray("results").toJavaList(BillDetailBean.class);
                        // A null or empty page leaves page unchanged, so the next load-more asks
                        // for the same page again. For example, after pages 1 and 2 have loaded,
                        // page is 3; an empty reply leaves it at 3.
                        if (billList != null && billList.size() > 0) {
                            list.addAll(billList);
                            page++;
                            adapter.setItems(list);
                        }
                        stop();
                    }
                });
    }
    /**
     * Ends whichever animation is running. When neither is running, the call does nothing.
     */
    public void stop(){
        if (refreshLayout!=null && refreshLayout.isRefreshing())
            refreshLayout.finishRefresh();
        if (refreshLayout!=null && refreshLayout.isLoading())
            refreshLayout.finishLoadmore();
    }
}
