/*
 * Lists the users bound to one device. initView reads the device and prepares the RecyclerView.
 * initEvent then requests the bound users over HTTP; on a 0 response code it parses the data array
 * into UserListBean objects, reorders them, and only then creates and sets the adapter. Until a
 * response succeeds the list has no adapter, and a non-zero code changes nothing on screen.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.UserListBean;
import com.belderix.anxin.ui.adapter.UserListAdapter;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.widget.DividerItemDecorator;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private CommonTitleBar commonTitleBar;

    private DeviceListBean device;

    private List<UserListBean> list;

    private UserListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_list;
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void initView() {
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getString(R.string.manager))
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .builder();

        device = getIntent().getParcelableExtra("device_info");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecorator(this, 0, 0, 0));
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    finish();
                });

        // The request starts from initEvent, so it relies on device having been read in initView.
        AnXinApplication.getApplicationComponent()
                .getHttpApiWrapper()
                .getBindDeviceUser(device.getDevice_id(), Util.getToken(), new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (Util.getCode(response) == 0) {
                            // The data array is serialized back to a string and parsed again to
                            // get typed beans.
                            list = JSON.parseArray(JSON.parseObject(response).getJSONArray("data").toString(), UserListBean.class);
                            // move users with role 1 to the top
                            int top = 0;
                            for (int i = 0; i < list.size(); i++) {
                                // Each match is swapped with the first place after the earlier
                                // matches, and the displaced entry moves to where the match was.
                                // For [A(role 0), B(role 1), C(role 0)], the swap at i=1 gives
                                // [B, A, C].
                                if (list.get(i).role == 1) {
                                    Collections.swap(list, top++, i);
                                }
                            }
                            // A new adapter is created for each successful response and replaces
                            // any earlier one.
                            adapter = new UserListAdapter(UserListActivity.this, list);
                            recyclerview.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(e.toString());
                    }
                });
    }
}
