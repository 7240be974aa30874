/*
 * Lists a device's branch lines and sends per-line commands for them: power, lock, leak test,
 * fault clearing and rename. The injected presenter holds the line data and performs the requests.
 * This activity passes adapter callbacks on to the presenter or to SendCommandUtil, and shows a
 * loading dialog when a command is sent. The presenter answers through ShowList, refreshList,
 * requestFail, show and hide, and reads the device id through getDevice_id.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.BranchStatusBean;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.ui.activity.device.component.DaggerBranchListComponent;
import com.belderix.anxin.ui.activity.device.contract.BranchListContract;
import com.belderix.anxin.ui.activity.device.module.BranchListModule;
import com.belderix.anxin.ui.adapter.BranchListAdapter;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.widget.LoadingDialog;
import com.belderix.anxin.widget.ResetNameDialog;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.DividerItemDecorator;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BranchListActivity extends BaseActivity implements BranchListContract.View, BranchListAdapter.onBranchClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Set by setupActivityComponent(). It must be injected before initEvent(), which calls
     * attach() on it.
     */
    @Inject
    BranchListContract.Present present;

    LoadingDialog loadingDialog;
    BranchListAdapter adapter;
    CommonTitleBar commonTitleBar;
    DeviceListBean device;
    String device_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_list;
    }

    @Override
    protected void initView() {
        device = getIntent().getParcelableExtra("device_info");
        device_id = device.getDevice_id();
        loadingDialog = new LoadingDialog(this, 10);
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(StringUtils.isTrimEmpty(device.getDevice_alias()) ? "" : device.getDevice_alias())
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .setRightIcon(R.mipmap.more)
                .builder();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecorator(this, 0, 0, 0));
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        // attach() comes before the first requestLineInfo(), and deAttach() in onDestroy() ends
        // the pairing.
        present.attach();
        present.requestLineInfo();

        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> finish());

        RxView.clicks(commonTitleBar.getRightImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(this, ElectricManagerActivity.class);
                    intent.putExtra("device_info", device);
                    startActivity(intent);

                });

        // Reload repeats the same line request that is made at start.
        RxView.clicks(tvReload)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    present.requestLineInfo();
                });

        // code 8: the device was renamed
        RxBus.getDefault().toObservable(0, RxBusBaseMessage.class)
                .compose(bindToLifecycle())
                .subscribe(message -> {
                    if (message.getCode() == 8) {
                        // Updating device as well as the title means later intents from this
                        // screen carry the new alias.
                        device.setDevice_alias(message.getObject().toString());
                        commonTitleBar.getTitleView().setText(device.getDevice_alias());
                    }
                });

    }

    @Override
    protected void setupActivityComponent() {
        DaggerBranchListComponent
                .builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .branchListModule(new BranchListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter and dismissing the dialog on destroy leaves neither tied to the
        // closed window.
        present.deAttach();
        hide();
    }

    @Override
    public void onNameClick(int position) {
        // Out-of-range positions are ignored, and the same check guards every callback below.
        if (position >= present.getList().size()) return;
        new ResetNameDialog(this, present.getData(position).lineName, (name, dialog) -> {
            if (StringUtils.isTrimEmpty(name)) {
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.name_is_null));
                return;
            }
            // Names longer than 10 characters are refused; for example, "Kitchen sockets" (15
            // characters) gets the max-length toast. The dialog stays open because dismiss() is
            // reached only after both checks pass.
            if (name.length() > 10) {
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.max_length));
                return;
            }
            dialog.dismiss();
            present.updateName(present.getData(position).rowid, name);
        }).show();
    }

    @Override
    public void onSwitchClick(int position, boolean isOpen) {
        if (position >= present.getList().size()) return;
        show();
        int status;
        // isOpen true sends status 0 and false sends 255. The same value is stored in the local
        // Switch_state at once, before any reply.
        if (isOpen) {
            status = 0;
        } else {
            status = 255;
        }
        SendCommandUtil.getInstance().command(device_id, 0, present.getData(position).rowid, "power", status);
        present.getData(position).Switch_state = status;
    }

    @Override
    public void onLeakTest(int position) {
        if (position >= present.getList().size()) return;
        show();
        SendCommandUtil.getInstance().leakTest(device_id, 0, present.getData(position).rowid);
    }

    @Override
    public void onItemClick(int position) {
        if (position >= present.getList().size()) return;
        Intent intent = new Intent(this, DeviceFunctionActivity.class);
        intent.putExtra("device_info", device);
        // The whole line list and the index of the tapped line are passed along, together with tag
        // 3.
        intent.putExtra("branch_line", present.getList());
        intent.putExtra("position", position);
        intent.putExtra("deviceName", StringUtils.isTrimEmpty(device.getDevice_alias()) ? "" : device.getDevice_alias());
        intent.putExtra("tag", 3);
        startActivity(intent);
    }

    @Override
    public void onLock(int position) {
        if (position >= present.getList().size()) return;
        show();
        int status;
        // Lock toggles on Switch_mode: mode 0 sends 2, and any other mode sends 0.
        if (present.getData(position).Switch_mode == 0) {
            status = 2;
        } else {
            status = 0;
        }
        SendCommandUtil.getInstance().command(device_id, 0, present.getData(position).rowid, "setLock", status);
    }

    @Override
    public void clearFault(int position) {
        if (position >= present.getList().size()) return;
        show();
        SendCommandUtil.getInstance().command(device_id, 0, present.getData(position).rowid, "clearFault");
    }

    @Override
    public void ShowList(List<BranchStatusBean> list) {
        recyclerview.setVisibility(android.view.View.VISIBLE);
        rlNoData.setVisibility(android.view.View.GONE);
        // A new adapter is built for every result, so refreshList() redraws only the list last
        // passed here.
        adapter = new BranchListAdapter(this, list);
        adapter.setListener(this);
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void hide() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void show() {
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestFail() {
        rlNoData.setVisibility(android.view.View.VISIBLE);
        recyclerview.setVisibility(android.view.View.GONE);
    }

    @Override
    public String getDevice_id() {
        return device_id;
    }


}
