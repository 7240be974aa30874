/*
 * First step of adding a timing task: the user names it and picks branch lines in a grid, then the
 * next button forwards the choice to AddTimingActivity. The grid shows lineName values in the same
 * order as the branch_line list, so selected grid positions index that list directly. The device
 * and the full line list are forwarded unchanged, together with the selected row ids.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.bean.BranchStatusBean;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.TimingBean;
import com.belderix.anxin.ui.adapter.ChoiceLinesAdapter;
import com.belderix.anxin.ui.base.BaseActivity;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class TimingSelectTypeActivity extends BaseActivity {

    private CommonTitleBar commonTitleBar;

    private DeviceListBean device;

    private ArrayList<BranchStatusBean> list;

    @BindView(R.id.et_task_name)
    EditText etTaskName;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.gv_lines)
    GridView gvLines;

    private ChoiceLinesAdapter adapter;

    private int typeAddTiming;

    private boolean hasLeak;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_select_type;
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void initView() {
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setLeftIcon(R.mipmap.back)
                .setTitle("新增定时")
                .setTitleColor(R.color.text_normal_black)
                .builder();

        device = getIntent().getParcelableExtra("device_info");
        list = getIntent().getParcelableArrayListExtra("branch_line");
        // Without a branch_line extra, the method returns before the grid gets an adapter.
        if (list == null) {

            return;
        }
        ArrayList<String> lineNames = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            lineNames.add(list.get(i).lineName);
        }

        adapter = new ChoiceLinesAdapter(lineNames, this, new ArrayList<>());
        gvLines.setAdapter(adapter);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    finish();
                });

        RxView.clicks(tvNext)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    String taskName = etTaskName.getText().toString().trim();
                    // getSelected yields grid positions, which map to list entries. For example,
                    // positions [0, 2] give lineIds {list[0].rowid, list[2].rowid}.
                    ArrayList<Integer> selectedPositions = adapter.getSelected();
                    int[] lineIds = new int[selectedPositions.size()];
                    hasLeak = true;
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        lineIds[i] = list.get(selectedPositions.get(i)).rowid;

                        // Any selected line of linetype 1 (no leak test, as in the timer list)
                        // sets hasLeak to false for the whole task.
                        if (1 == list.get(selectedPositions.get(i)).linetype) {
                            hasLeak = false;
                        }
                    }

                    Intent intent = new Intent(this, AddTimingActivity.class);
                    // type 1 is sent along with the lineIds array. The task name is only trimmed,
                    // not checked, so it may be empty.
                    intent.putExtra("type", 1);
                    intent.putExtra("name", taskName);
                    intent.putExtra("lineId", lineIds);
                    intent.putExtra("device_info", device);
                    intent.putExtra("branch_line", list);
                    intent.putExtra("hasLeak", hasLeak);
                    // 新任务没有 rowId，由设备分配
                    TimingBean timingBean = new TimingBean();
                    timingBean.setTimingName(taskName);
                    timingBean.setDay(new int[0]);
                    intent.putExtra("timing_info", timingBean);
                    intent.putExtra("device_id", device.getDevice_id());
                    startActivity(intent);
                });

        // A tap passes the grid position to the adapter, which keeps the selection that
        // getSelected later returns.
        gvLines.setOnItemClickListener((parent, view, position, id) -> {
            adapter.setSelected(position);
        });
    }
}
