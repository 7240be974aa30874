/*
 * Shows a paged alarm log in an XRecyclerView for the device of the hosting MessageDetialActivity.
 * Pull-to-refresh, onResume and a date range posted on RxBus with code 7 all set page to 1 and
 * call getRefreshData, which replaces the list and the adapter. Scrolling to the end advances page
 * and calls getLoadData, which appends to the shared mesgResults list. Both requests send the
 * current start_date and end_date, and both callbacks end the refresh and load-more animations on
 * success and on failure.
 */
package com.belderix.anxin.ui.fragment.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.MessageBean;
import com.belderix.anxin.ui.activity.device.MessageDetialActivity;
import com.belderix.anxin.ui.adapter.LogMessageAdapter;
import com.belderix.anxin.ui.base.BaseFragment;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;

import java.util.ArrayList;
import java.util.List;

public class AlarmFragment extends BaseFragment {

    @BindView(R.id.alarm_xRecyclerView)
    XRecyclerView alarm_xRecyclerView;

    private LogMessageAdapter logMessageAdapter;

    /**
     * getLoadData adds to this list and then only calls notifyDataSetChanged. getRefreshData
     * instead replaces the list and builds a new adapter around it.
     */
    private List<MessageBean.DataBean.ResultsBean> mesgResults;

    /**
     * Pages start at 1; onRefresh, onResume and a new date range reset to 1 while loadMore
     * increments before fetching.
     */
    private int page=1;
    private int page_size=10;
    /**
     * These stay null until DateChoiceFragment posts a range. Once set, they persist across later
     * refreshes and load-mores.
     */
    private String start_date=null;
    private String end_date=null;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm, null);
        ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    @SuppressLint("CheckResult")
    private void initEvent() {

        // message code 7 carries the date range picked in DateChoiceFragment
        RxBus.getDefault().toObservable(0,RxBusBaseMessage.class)
                .compose(this.<RxBusBaseMessage>bindToLifecycle())
                .subscribe(rxBusBaseMessage -> {
                    if (rxBusBaseMessage.getCode() == 7){
                        Bundle time = (Bundle) rxBusBaseMessage.getObject();
                        start_date = time.getString("startTime");
                        end_date = time.getString("endTime");
                        // Restarting at page 1 makes the new range replace the list rather than
                        // append to it.
                        page = 1;
                        getRefreshData();
                    }
                });
    }

    private void initView() {
        mesgResults = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        alarm_xRecyclerView.setLayoutManager(manager);

        alarm_xRecyclerView.setPullRefreshEnabled(true);
        alarm_xRecyclerView.setLoadingMoreProgressStyle(4);
        alarm_xRecyclerView.setRefreshProgressStyle(9);
        alarm_xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getRefreshData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a failed load moves it back.
                page++;
                getLoadData();
            }
        });

        mesgResults = new ArrayList<>();
        // The adapter starts empty; the first rows come from the refresh in onResume.
        logMessageAdapter = new LogMessageAdapter(getActivity(),mesgResults);
        alarm_xRecyclerView.setAdapter(logMessageAdapter);

    }

    public void getRefreshData(){

        // Casts the host to MessageDetialActivity, which throws ClassCastException for any other
        // activity. Its device id, the type "alarm", page and page size as strings, and the date
        // range go to getlog.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getlog(Util.getToken(),((MessageDetialActivity)getActivity()).getDevice_id(),"alarm",page+"",page_size+"",start_date,end_date, new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String s) {

                // Only code 0 replaces the data; any other code leaves the current rows on screen.
                if(Util.getCode(s) == 0){
                    MessageBean messageBean = JSON.parseObject(s, MessageBean.class);
                    mesgResults = messageBean.getData().getResults();

                    logMessageAdapter = new LogMessageAdapter(getActivity(),mesgResults);
                    alarm_xRecyclerView.setAdapter(logMessageAdapter);
                }

                alarm_xRecyclerView.refreshComplete();
                alarm_xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onError(ApiException e) {
                alarm_xRecyclerView.refreshComplete();
                alarm_xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Fetches the page that onLoadMore already advanced. Example: with pages 1 and 2 shown,
     * onLoadMore sets page to 3. On success up to 10 items are appended; a nonzero code or an
     * error sets page back to 2, so the next scroll asks for page 3 again.
     */
    public void getLoadData(){
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getlog(Util.getToken(), ((MessageDetialActivity) getActivity()).getDevice_id(), "alarm", page + "", page_size + "", start_date, end_date, new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String s) {
                // A nonzero code leaves the list untouched and moves the page back.
                if (Util.getCode(s) == 0) {

                    MessageBean messageBean = JSON.parseObject(s, MessageBean.class);
                    // Items are appended in server order. An empty result adds nothing, and page
                    // keeps its advanced value.
                    for (int i = 0; i < messageBean.getData().getResults().size(); i++) {
                        mesgResults.add(messageBean.getData().getResults().get(i));
                    }

                    logMessageAdapter.notifyDataSetChanged();
                } else {
                    page--;
                }

                alarm_xRecyclerView.refreshComplete();
                alarm_xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onError(ApiException e) {
                // A failed request undoes the increment made in onLoadMore.
                page--;
                alarm_xRecyclerView.refreshComplete();
                alarm_xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Nothing is injected here; the fragment reaches the HTTP wrapper through AnXinApplication's
     * static component.
     */
    @Override
    protected void setupFragmentComponent() {

    }

    /**
     * Every return to the fragment reloads page 1 with the current range, so pages added by
     * load-more are dropped.
     */
    @Override
    public void onResume() {
        super.onResume();
        page=1;
        getRefreshData();
    }
}
