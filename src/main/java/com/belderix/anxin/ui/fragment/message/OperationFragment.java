/*
 * Shows a device's operation log entries as a paged list in an XRecyclerView, fetched through the
 * app's HTTP wrapper with the log type "operation". onCreateView binds the view, then initView
 * sets up the list, adapter and pull listeners, and initEvent subscribes to RxBus for time-range
 * changes. Pull-to-refresh, onResume and a range change reset page to 1 and call getRefreshData,
 * which replaces the rows. Load-more raises page and calls getLoadData, which appends. Page, date
 * range and the result list are fields shared by both request methods.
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
import com.belderix.anxin.bean.OperationBean;
import com.belderix.anxin.ui.activity.device.MessageDetialActivity;
import com.belderix.anxin.ui.adapter.OperationMessageAdapter;
import com.belderix.anxin.ui.base.BaseFragment;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;

import java.util.ArrayList;
import java.util.List;

public class OperationFragment extends BaseFragment {


    @BindView(R.id.operation_xRecyclerView)
    XRecyclerView operation_xRecyclerView;

    private OperationMessageAdapter operationMessageAdapter;
    /**
     * The rows the current adapter displays; refresh replaces this list, and load-more adds to it.
     */
    private List<OperationBean.ResultBean> resultBeans;
    /**
     * Page number sent with each request; it is reset to 1 by the refresh paths, incremented by
     * load-more and decremented again when that load fails.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * Null until a code-7 message sets a range, so requests before then carry null dates.
     */
    private String start_date = null;
    private String end_date = null;


    public OperationFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation, null);
        // Must run before initView, which uses operation_xRecyclerView.
        ButterKnife.bind(this, view);

        initView();
        initEvent();

        return view;

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        operation_xRecyclerView.setLayoutManager(layoutManager);
        operation_xRecyclerView.setPullRefreshEnabled(true);
        operation_xRecyclerView.refresh();
        operation_xRecyclerView.setLoadingMoreProgressStyle(4);
        operation_xRecyclerView.setRefreshProgressStyle(9);

        // Refresh goes back to page 1, and load-more moves to the next page, e.g. from 1 to 2
        // after the first page is shown.
        operation_xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        // This list, given to the adapter, is what getLoadData appends to until a successful
        // refresh swaps in a new list and adapter.
        resultBeans = new ArrayList<>();
        operationMessageAdapter = new OperationMessageAdapter(getActivity(), resultBeans);
        operation_xRecyclerView.setAdapter(operationMessageAdapter);
    }


    @SuppressLint("CheckResult")
    public void initEvent() {
        // Any RxBusBaseMessage posted here arrives, but only code 7 is handled, and its object
        // must be a Bundle or the cast throws ClassCastException.
        RxBus.getDefault().toObservable(0, RxBusBaseMessage.class)
                .compose(bindToLifecycle())
                .subscribe(rxBusBaseMessage -> {
                    // code 7 carries a new time range
                    if (rxBusBaseMessage.getCode() == 7) {
                        Bundle bundle = (Bundle) rxBusBaseMessage.getObject();
                        start_date = bundle.getString("startTime");
                        end_date = bundle.getString("endTime");
                        // A changed range restarts at page 1, so the refresh replaces all rows.
                        page = 1;
                        getRefreshData();
                    }
                });
    }

    /**
     * Fetches the current page for the device id taken from the host activity, which must be a
     * MessageDetialActivity or the cast throws.
     */
    public void getRefreshData() {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getlog(Util.getToken(), ((MessageDetialActivity) getActivity()).getDevice_id(), "operation", page + "", page_size + ""
                , start_date, end_date, new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Rows are replaced only on result code 0; other codes leave the current
                        // list showing.
                        if (Util.getCode(result) == 0) {
                            final OperationBean operation = JSON.parseObject(result, OperationBean.class);
                            // resultBeans is reassigned before the adapter is built, so the field
                            // and the displayed adapter share one list for later appends.
                            resultBeans = operation.getData().getResults();
                            operationMessageAdapter = new OperationMessageAdapter(getActivity(), resultBeans);
                            operation_xRecyclerView.setAdapter(operationMessageAdapter);
                            operationMessageAdapter.notifyDataSetChanged();
                        }
                        // Both indicators are stopped in every outcome because refresh, onResume
                        // and range changes all end here.
                        operation_xRecyclerView.refreshComplete();
                        operation_xRecyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onError(ApiException error) {
                        operation_xRecyclerView.refreshComplete();
                        operation_xRecyclerView.loadMoreComplete();
                    }
                });
    }

    public void getLoadData() {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getlog(Util.getToken(), ((MessageDetialActivity) getActivity()).getDevice_id(), "operation", page + "", page_size + ""
                , start_date, end_date, new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String result) {
                        // With code 0 each returned row is appended; an empty result adds nothing
                        // and the counter stays advanced.
                        if (Util.getCode(result) == 0) {
                            final OperationBean operation = JSON.parseObject(result, OperationBean.class);
                            for (int i = 0; i < operation.getData().getResults().size(); i++) {
                                resultBeans.add(operation.getData().getResults().get(i));
                            }
                            operationMessageAdapter.notifyDataSetChanged();
                        } else {
                            // Rolling back keeps the page in step, so if a request for page 2 is
                            // rejected, page returns to 1 and the next load-more asks for 2 again.
                            page--;
                        }
                        operation_xRecyclerView.refreshComplete();
                        operation_xRecyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onError(ApiException error) {
                        page--;
                        operation_xRecyclerView.refreshComplete();
                        operation_xRecyclerView.loadMoreComplete();
                    }
                });
    }

    /**
     * Runs after onCreateView, so both view and adapter exist; each return to the screen reloads
     * page 1 and drops further loaded pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getRefreshData();
    }

    @Override
    protected void setupFragmentComponent() {

    }
}
