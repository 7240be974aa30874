/*
 * Shows a device's fault log entries as a paged list in an XRecyclerView, fetched through the
 * app's HTTP wrapper with the log type "fault". onCreateView binds the view, then initView builds
 * the list, adapter and pull listeners, and initEvent listens on RxBus for time-range changes.
 * Pull-to-refresh, onResume and a range change all reset page to 1 and call getRefreshData, which
 * replaces the list. Load-more raises page and calls getLoadData, which appends to it. The page
 * counter, date range and result list are shared fields that both request methods read.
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

public class ErrorFragment extends BaseFragment {


    @BindView(R.id.error_xRecyclerView)
    XRecyclerView error_xRecyclerView;

    private LogMessageAdapter logMessageAdapter;
    /**
     * Holds the rows the current adapter shows; getRefreshData swaps in a new list, while
     * getLoadData appends to whichever list is current.
     */
    private List<MessageBean.DataBean.ResultsBean> mesgResults;
    /**
     * Page number sent with each request, starting at 1; the refresh paths reset it to 1, and
     * load-more increments it and rolls it back on failure.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * Both dates stay null until a code-7 RxBus message arrives, so any earlier request sends a
     * null range.
     */
    private String start_date = null;
    private String end_date = null;

    public ErrorFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error, null);
        // Binding has to happen before initView, which uses error_xRecyclerView.
        ButterKnife.bind(this, view);

        initView();
        initEvent();
        return view;
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // Every RxBusBaseMessage posted here reaches this subscriber, but only code 7 acts, and
        // its payload must be a Bundle or the cast throws ClassCastException.
        RxBus.getDefault().toObservable(0, RxBusBaseMessage.class)
                .compose(bindToLifecycle())
                .subscribe(rxBusBaseMessage -> {
                    // code 7 carries a new time range
                    if (rxBusBaseMessage.getCode() == 7) {
                        Bundle bundle = (Bundle) rxBusBaseMessage.getObject();
                        start_date = bundle.getString("startTime");
                        end_date = bundle.getString("endTime");
                        // A new range starts paging over, so the refresh asks for page 1 and
                        // replaces the whole list.
                        page = 1;
                        getRefreshData();
                    }
                });
    }

    private void initView() {
        mesgResults = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        error_xRecyclerView.setLayoutManager(layoutManager);
        error_xRecyclerView.setPullRefreshEnabled(true);
        error_xRecyclerView.setLoadingMoreProgressStyle(4);
        error_xRecyclerView.setRefreshProgressStyle(9);
        // Refresh restarts at page 1, while load-more asks for the next page, e.g. page 3 after
        // two pages are shown.
        error_xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getRefreshData();
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                getLoadData();
            }
        });
        // This list, handed to the adapter, is the one getLoadData appends to until a successful
        // refresh replaces both.
        mesgResults = new ArrayList<>();
        logMessageAdapter = new LogMessageAdapter(getActivity(), mesgResults);
        error_xRecyclerView.setAdapter(logMessageAdapter);
    }


    /**
     * Requests the current page for the device id read from the host activity, so the fragment
     * must be attached to a MessageDetialActivity.
     */
    public void getRefreshData() {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper()
                .getlog(Util.getToken(), ((MessageDetialActivity) getActivity()).getDevice_id(), "fault", page + "", page_size + "",
                        start_date, end_date,
                        new ApiCallback<ApiException, String>() {
                            @Override
                            public void onSuccess(String result) {
                                // Only a result code of 0 replaces the rows; any other code keeps
                                // the old list on screen.
                                if (Util.getCode(result) == 0) {
                                    MessageBean messageBean = JSON.parseObject(result, MessageBean.class);
                                    // The new list and a new adapter are set together so that
                                    // later load-more appends reach the adapter being displayed.
                                    mesgResults = messageBean.getData().getResults();
                                    logMessageAdapter = new LogMessageAdapter(getActivity(), mesgResults);
                                    error_xRecyclerView.setAdapter(logMessageAdapter);

                                }

                                // Both indicators are stopped on success and on failure, since
                                // this one method serves pull-to-refresh, onResume and range
                                // changes.
                                error_xRecyclerView.refreshComplete();
                                error_xRecyclerView.loadMoreComplete();
                            }

                            @Override
                            public void onError(ApiException error) {
                                error_xRecyclerView.refreshComplete();
                                error_xRecyclerView.loadMoreComplete();
                            }
                        });
    }

    public void getLoadData() {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getlog(Util.getToken(), ((MessageDetialActivity) getActivity()).getDevice_id(), "fault", page + "", page_size + ""
                , start_date, end_date, new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String result) {
                        // On code 0 every returned row is appended and the adapter is redrawn; an
                        // empty page adds nothing but leaves page advanced.
                        if (Util.getCode(result) == 0) {
                            final MessageBean messageBean = JSON.parseObject(result, MessageBean.class);
                            for (int i = 0; i < messageBean.getData().getResults().size(); i++) {
                                mesgResults.add(messageBean.getData().getResults().get(i));
                            }
                            logMessageAdapter.notifyDataSetChanged();
                        } else {
                            // A rejected page rolls the counter back, so if it went from 2 to 3 it
                            // returns to 2 and the next load-more asks for 3 again.
                            page--;
                        }

                        error_xRecyclerView.refreshComplete();
                        error_xRecyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onError(ApiException error) {
                        page--;
                        error_xRecyclerView.refreshComplete();
                        error_xRecyclerView.loadMoreComplete();
                    }
                });
    }


    /**
     * Runs after onCreateView, so the view and adapter exist; reloading page 1 here drops any
     * pages loaded by scrolling when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        //每次返回更新数据
        page = 1;
        getRefreshData();
    }


    @Override
    protected void setupFragmentComponent() {

    }
}
