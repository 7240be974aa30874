/*
 * Shows the timing tasks of one branch line and routes list actions to an injected presenter. The
 * presenter owns the task list: the adapter is built on present.getTimingData(), and every item
 * callback indexes that same list by position. showList pushes refreshed data, and hide() ends the
 * loading dialog the screen opens. Data is requested again in onResume, so returning from the edit
 * screen shows current tasks. A local edit flag swaps the title bar's edit action for a done
 * button and tells the adapter to show its edit controls.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.BranchStatusBean;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.TimingBean;
import com.belderix.anxin.ui.activity.device.component.DaggerTimingListComponent;
import com.belderix.anxin.ui.activity.device.contract.TimingListContract;
import com.belderix.anxin.ui.activity.device.module.TimingListModule;
import com.belderix.anxin.ui.adapter.TimingListAdapter;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.widget.ResetNameDialog;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.widget.DividerItemDecorator;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TimingListActivity extends BaseActivity implements TimingListContract.View,
        TimingListAdapter.OnTimingItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tv_add_timing)
    TextView tvAddTiming;

    private DeviceListBean device;

    private BranchStatusBean branchStatusBean;

    private CommonTitleBar commonTitleBar;

    private TimingListAdapter adapter;

    @Inject
    TimingListContract.Present present;

    /**
     * False on entry; true between tapping the title bar's edit action and tapping the done
     * button.
     */
    private boolean isEditMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_list;
    }

    @Override
    protected void setupActivityComponent() {
        // Fills the present field. initView calls into the presenter, so injection must have
        // happened before it runs.
        DaggerTimingListComponent.builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .timingListModule(new TimingListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        // Attached before anything asks the presenter for data; the detach in onDestroy pairs with
        // this call.
        present.attach();
        device = getIntent().getParcelableExtra("device_info");
        branchStatusBean = getIntent().getParcelableExtra("branch_line");
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getString(R.string.timing_task))
                .setLeftIcon(R.mipmap.back)
                .setTitleColor(R.color.text_normal_black)
                .setRightText(getString(R.string.edit))
                .setRightTextColor(R.color.theme_color)
                .builder();

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecorator(this, 0, 0, 0));
        // The adapter gets the presenter's list directly, so positions the adapter reports line up
        // with indexes into present.getTimingData().
        adapter = new TimingListAdapter(present.getTimingData(), this, isEditMode);
        adapter.setListener(this);
        recyclerview.setAdapter(adapter);
        // The dialog stays up until the presenter calls hide().
        showDialog();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    finish();
                });

        RxView.clicks(commonTitleBar.getRightTextView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Entering edit mode hides the edit action and reuses the bottom button as the
                    // way out.
                    isEditMode = true;
                    commonTitleBar.getRightTextView().setVisibility(View.GONE);
                    adapter.setEdit(isEditMode);
                    tvAddTiming.setText(getString(R.string.down));
                    tvAddTiming.setVisibility(View.VISIBLE);
                });

        // in edit mode this button acts as "done" and leaves edit mode; otherwise it adds a timer
        // to this line
        RxView.clicks(tvAddTiming)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (isEditMode) {
                        // Requests the line's tasks again before restoring normal mode and the
                        // add button.
                        present.requestTiming(branchStatusBean.rowid);
                        isEditMode = false;
                        tvAddTiming.setText(getString(R.string.add_timing));
                        commonTitleBar.getRightTextView().setVisibility(View.VISIBLE);
                        adapter.setEdit(isEditMode);
                    } else {
                        Intent intent = new Intent(this, TimingSelectTypeActivity.class);
                        intent.putExtra("device_info", device);
                        intent.putParcelableArrayListExtra("branch_line", new ArrayList<>(Collections.singletonList(branchStatusBean)));
                        startActivity(intent);
                    }
                });
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        // Lets the presenter bind its Rx streams to this activity's lifecycle, so they are
        // disposed along with the screen.
        return bindToLifecycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and each time the screen returns to the foreground.
        present.requestTiming(branchStatusBean.rowid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        present.detach();
    }

    @Override
    public String getDevice_id() {
        return device.getDevice_id();
    }

    @Override
    public int getLineId() {
        return branchStatusBean.rowid;
    }

    @Override
    public void hide() {
        hideDialog();
    }

    @Override
    public void showList(List<TimingBean> list) {
        adapter.setList(list, isEditMode);
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(this, AddTimingActivity.class);
        // Opens the editor for an existing task. lineId goes as a one-element array, the same form
        // the multi-line selection screen sends. hasLeak is true for any linetype other than 1;
        // for example, linetype 2 gives true.
        intent.putExtra("timing_info", present.getTimingData().get(pos));
        intent.putExtra("lineId", new int[] { branchStatusBean.rowid });
        intent.putExtra("device_id", device.getDevice_id());
        intent.putExtra("hasLeak", branchStatusBean.linetype != 1);
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(int pos) {
        // Sends the delete command for the tapped task's row id. The displayed list is not changed
        // here, only by a later refresh.
        SendCommandUtil.getInstance().managerTiming(device.getDevice_id(), 0, branchStatusBean.rowid, "delete", present.getTimingData().get(pos).getRowId());
    }

    @Override
    public void onNameCLick(int pos) {
        new ResetNameDialog(this, present.getTimingData().get(pos).getTimingName(), (edtNewName, dialog) -> {
            // Blank names and names over 10 chars keep the dialog open and show a toast. Only a
            // valid name dismisses the dialog and is passed to the presenter with its position.
            if (StringUtils.isTrimEmpty(edtNewName )) {
                AnXinApplication.getApplicationComponent()
                        .getToastManager()
                        .displayShortToast(getString(R.string.name_is_null));
            } else if (edtNewName .length() > 10) {
                AnXinApplication.getApplicationComponent()
                        .getToastManager()
                        .displayShortToast(getString(R.string.max_length));
            } else {
                dialog.dismiss();
                present.updateTimingName(edtNewName, pos);
            }
        }).show();
    }

    @Override
    public void onSwitchClick(int state, int position) {
        // The dialog is shown before the toggle and is closed through hide().
        showDialog();
        present.startOrstop(position);
    }
}
