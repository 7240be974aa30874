/*
 * Edits one existing timer task for a device. It reads the task, device id, line ids and leak-test
 * flag from the launching intent, then shows them through a task-type switch, a repeat picker with
 * week or month grids, and a time picker. Saving is a two-step exchange over push messages. A
 * setTime command is tagged with setTimingId; when the device reports success for that id, a start
 * command tagged with startTimingId follows, and only success of that second step closes the
 * screen. initData must run before any view is filled, because initView reads every field it sets.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.TimingBean;
import com.belderix.anxin.ui.adapter.TimingDateAdapter;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.ui.fragment.timingfragments.RepeatFragment;
import com.belderix.anxin.ui.fragment.timingfragments.SelectTimeFragment;
import com.belderix.anxin.utils.SendCommandUtil;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements IOnPushListener so device replies reach onCommand; shouldHandle accepts every topic
 * and onCommand does the filtering.
 */
public class AddTimingActivity extends BaseActivity implements IOnPushListener {
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_on)
    TextView tvOn;
    @BindView(R.id.tv_off)
    TextView tvOff;
    @BindView(R.id.tv_leak_test)
    TextView tvLeakTest;
    @BindView(R.id.rl_repeat)
    RelativeLayout rlRepeat;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.gv_mouth)
    GridView gvMouth;
    @BindView(R.id.tab_layout)
    GridView tabLayout;
    @BindView(R.id.gv_week)
    GridView gvWeek;
    @BindView(R.id.tv_save_timing)
    TextView tvSaveTiming;

    @BindView(R.id.tv_data)
    TextView tvData;
    private CommonTitleBar commonTitleBar;

    /**
     * Read from the intent; decides whether the third task-type button is shown and which
     * background the off button gets in showType.
     */
    private boolean hasLeak;
    private int repeatType = 0;//周期类型（0：仅一次；1：每天；2：每周；3：每月）
    private String[] weekStringTitle = {"SUN", "MON", "TUES", "WED", "THUR", "FRI", "SAT"};
    private String[] weekStringContent = {"日", "一", "二", "三", "四", "五", "六"};
    private TimingDateAdapter mouthAdapter;
    private TimingDateAdapter weekAdapter;
    private TimingDateAdapter tabAdapter;
    /**
     * Selected week-grid positions, indexing weekStringContent; a weekly save sends them
     * unchanged.
     */
    private int[] selectedWeek = {};
    /**
     * Selected month-grid positions, zero-based, so position 0 is day 1; initData lowers the
     * stored days by one and a monthly save raises them again.
     */
    private int[] selectedDay = {};
    private int hour;
    private int min;
    private int taskType;//任务类型(0:步进开关关；1:步进开关开；2:打开泄露检测)

    private String deviceId;
    /**
     * Request ids of the two save commands, -1 until sent; onCommand matches each reply's reqid
     * against them, so replies with any other id are ignored.
     */
    private int setTimingId = -1;
    private int startTimingId = -1;
    private TimingBean timingBean;
    /**
     * Every command uses lineIds[0], so the intent must supply at least one entry.
     */
    private int[] lineIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_timing;
    }

    @Override
    protected void setupActivityComponent() {
        // Paired with the unregister in onDestroy, so pushes stop reaching the activity once it is
        // destroyed.
        PersistentEventDispatcher.getInstance().registerOnPushListener(this, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Must come first: setRepeat, showTaskType, the time label and the adapters below all read
        // the fields it fills.
        initData();
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getString(R.string.modify_task))
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .builder();
        // Applies the stored cycle type's label and grid visibility.
        setRepeat(repeatType);
        // Without leak support the leak button stays as laid out; with it, the button is shown
        // unselected and showTaskType restyles it.
        if (hasLeak) {
            tvLeakTest.setVisibility(View.VISIBLE);
            tvLeakTest.setBackground(getResources().getDrawable(R.drawable.tv_right_unselect));
        }
        showTaskType();
        // Pads single digits, e.g. hour 7 and min 5 give "07:05".
        tvTime.setText(String.format(Locale.CANADA, "%s:%s",
                hour > 9 ? hour : "0" + hour,
                min > 9 ? min : "0" + min));

        // The month grid gets labels "1" to "31" and the stored zero-based day positions as its
        // initial selection.
        mouthAdapter = new TimingDateAdapter(getMouthData(), this, toList(selectedDay), false);
        gvMouth.setAdapter(mouthAdapter);

        weekAdapter = new TimingDateAdapter(weekStringContent, this, toList(selectedWeek), false);
        gvWeek.setAdapter(weekAdapter);

        // The heading row starts with an empty selection list.
        tabAdapter = new TimingDateAdapter(weekStringTitle, this, new ArrayList<Integer>(), true);
        tabLayout.setAdapter(tabAdapter);

    }

    /**
     * Every click stream keeps only the first click in each 500 ms window, so a double tap does
     * not open two dialogs or send two saves.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        //标题栏
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> finish());
        //开
        RxView.clicks(tvOn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    taskType = 1;
                    showTaskType();
                });
        //关
        RxView.clicks(tvOff).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    taskType = 0;
                    showTaskType();
                });
        //打开泄露检测
        RxView.clicks(tvLeakTest).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    taskType = 2;
                    showTaskType();
                });
        //选择重复
        RxView.clicks(rlRepeat).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The dialog is given the current cycle type so it can open on it.
                    RepeatFragment repeatFragment = new RepeatFragment();
                    Bundle b = new Bundle();
                    b.putInt("type", 0);
                    b.putInt("repeatType", repeatType);
                    repeatFragment.setArguments(b);
                    repeatFragment.show(getSupportFragmentManager(), RepeatFragment.class.getName());
                });

        //选择时间
        RxView.clicks(rlTime).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    SelectTimeFragment selectTimeFragment = new SelectTimeFragment();
                    Bundle b = new Bundle();
                    b.putInt("hour", hour);
                    b.putInt("min", min);
                    selectTimeFragment.setArguments(b);
                    selectTimeFragment.show(getSupportFragmentManager(), SelectTimeFragment.class.getName());
                });

        //保存
        RxView.clicks(tvSaveTiming).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The command carries the task's rowId, so the existing timer is overwritten
                    // rather than a new one added.
                    JSONObject jsonObject = new JSONObject();
                    JSONObject valueObject = new JSONObject();
                    jsonObject.put("action", "setTime");
                    jsonObject.put("rowId", timingBean.getRowId());
                    jsonObject.put("taskType", taskType);
                    jsonObject.put("cycleType", repeatType);
                    jsonObject.put("timingName", timingBean.getTimingName());
                    // Case 1, every day, adds no extra field and sends only hour and minute.
                    switch (repeatType) {
                        case 0://0：仅一次
                            // Example: at 09:00, a chosen time of 07:30 gives today 07:30:00,
                            // which is already past, so one day is added and tomorrow 07:30 is
                            // sent.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            calendar.set(Calendar.MINUTE, min);
                            calendar.set(Calendar.SECOND, 0);
                            //判断是否需要加一天
                            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                                calendar.add(Calendar.DATE, +1);
                            }
                            // Sent as epoch seconds truncated to int; initData multiplies by 1000
                            // to read it back.
                            valueObject.put("time", ((int) (calendar.getTimeInMillis() / 1000)));
                            jsonObject.put("value", valueObject);
                            //发送命令
                            setTimingId = (int) (Math.random() * 1000);
                            SendCommandUtil.getInstance().sendCommand(deviceId, 0, lineIds[0],
                                    jsonObject.toJSONString(), setTimingId);
                            showDialog();
                            // Returns early because a one-off task sends an absolute time instead
                            // of the hour and minute fields added below.
                            return;
                        case 2://2：每周
                            valueObject.put("week", selectedWeek);
                            break;
                        case 3://3：每月
                            //发送的日期从1开始
                            int[] days = new int[selectedDay.length];
                            for (int i = 0; i < selectedDay.length; i++) {
                                days[i] = selectedDay[i] + 1;
                            }
                            valueObject.put("day", days);
                            break;
                    }
                    valueObject.put("hour", hour);
                    valueObject.put("minute", min);
                    jsonObject.put("value", valueObject);
                    //发送命令
                    setTimingId = (int) (Math.random() * 1000);
                    SendCommandUtil.getInstance().sendCommand(deviceId, 0, lineIds[0],
                            jsonObject.toJSONString(), setTimingId);
                    showDialog();
                });

        //月 item点击监听
        gvMouth.setOnItemClickListener((adapterView, view, position, id) -> {
            // Copies the adapter's whole selection back after each tap, so a save always sends the
            // grid's current state.
            mouthAdapter.setSelected(position);
            selectedDay = toArray(mouthAdapter.getSelectedPosition());
        });
        gvWeek.setOnItemClickListener((adapterView, view, position, id) -> {
            weekAdapter.setSelected(position);
            selectedWeek = toArray(weekAdapter.getSelectedPosition());
        });

    }

    /**
     * Shows the week headings and grid only for 2 and the month grid only for 3. An unknown type
     * is displayed as once, but repeatType keeps the unknown value, and the save switch then sends
     * only hour and minute.
     */
    public void setRepeat(int type) {
        repeatType = type;
        String s;
        switch (repeatType) {
            case 0:
                s = getString(R.string.once);
                tvData.setTextColor(getResources().getColor(R.color.offline_gray));
                tabLayout.setVisibility(View.GONE);
                gvWeek.setVisibility(View.GONE);
                gvMouth.setVisibility(View.GONE);
                break;
            case 1:
                s = getString(R.string.everyday);
                tvData.setTextColor(getResources().getColor(R.color.offline_gray));
                tabLayout.setVisibility(View.GONE);
                gvWeek.setVisibility(View.GONE);
                gvMouth.setVisibility(View.GONE);
                break;
            case 2:
                s = getString(R.string.weekly);
                tvData.setTextColor(getResources().getColor(R.color.text_normal_gray));
                tabLayout.setVisibility(View.VISIBLE);
                gvWeek.setVisibility(View.VISIBLE);
                gvMouth.setVisibility(View.GONE);
                break;
            case 3:
                s = getString(R.string.monthly);
                tvData.setTextColor(getResources().getColor(R.color.text_normal_gray));
                tabLayout.setVisibility(View.GONE);
                gvWeek.setVisibility(View.GONE);
                gvMouth.setVisibility(View.VISIBLE);
                break;
            default:
                s = getString(R.string.once);
                tvData.setTextColor(getResources().getColor(R.color.offline_gray));
                tabLayout.setVisibility(View.GONE);
                gvWeek.setVisibility(View.GONE);
                gvMouth.setVisibility(View.GONE);
                break;
        }
        tvRepeat.setText(s);
    }

    /**
     * Parses the strings, so non-numeric input throws NumberFormatException; the label shows the
     * strings unchanged, so any zero-padding must come from the caller.
     */
    public void setTime(String hour, String min) {
        this.hour = Integer.parseInt(hour);
        this.min = Integer.parseInt(min);
        tvTime.setText(String.format(Locale.CANADA, "%s:%s", hour, min));
    }

    public String[] getMouthData() {
        String[] s = new String[31];

        for (int i = 0; i < s.length; i++) {
            s[i] = String.valueOf(i + 1);
        }
        return s;
    }

    /**
     * Requires a "timing_info" extra; a missing one fails at the first getter call.
     */
    public void initData() {
        timingBean = getIntent().getParcelableExtra("timing_info");
        deviceId = getIntent().getStringExtra("device_id");
        lineIds = getIntent().getIntArrayExtra("lineId");
        hasLeak = getIntent().getBooleanExtra("hasLeak", false);
        //初始化数据
        taskType = timingBean.getTaskType();//任务类型(0:步进开关关；1:步进开关开)
        repeatType = timingBean.getCycleType();//周期类型（0：仅一次；1：每天；2：每周；3：每月）
        selectedWeek = timingBean.getWeek();//每周选中的日期
        selectedDay = timingBean.getDay();//每月选中的日期
        //日期转为从0开始的位置
        for (int i = 0; i < selectedDay.length; i++) {
            selectedDay[i] = selectedDay[i] - 1;
        }
        // One-off tasks store an epoch-seconds moment, so hour and minute are read from it in
        // local time; repeating tasks store hour and minute directly.
        if (repeatType == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(((long) timingBean.getTime()) * 1000);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            min = calendar.get(Calendar.MINUTE);
        } else {
            hour = timingBean.getHour();
            min = timingBean.getMinute();
        }
    }

    //根据类型选择背景变色
    public void showTaskType() {
        switch (taskType) {
            case 0:
                showType(R.color.theme_color, R.drawable.tv_left_unselect, R.color.white, R.drawable.tv_right_selected, R.drawable.tv_center_selected, R.color.theme_color, R.drawable.tv_right_unselect);
                break;
            case 1:
                showType(R.color.white, R.drawable.tv_left_selected, R.color.theme_color, R.drawable.tv_right_unselect, R.drawable.tv_center_unselected, R.color.theme_color, R.drawable.tv_right_unselect);
                break;
            case 2:
                showType(R.color.theme_color, R.drawable.tv_left_unselect, R.color.theme_color, R.drawable.tv_right_unselect, R.drawable.tv_center_unselected, R.color.white, R.drawable.tv_right_selected);
                break;

        }
    }

    /**
     * With the leak button present, off sits in the middle and gets the offAlpha drawable instead
     * of offBg; without it, off is the right-hand button.
     */
    public void showType(int on, int onBg, int off, int offBg, int offAlpha, int leak, int leakBg) {

        tvOn.setTextColor(getResources().getColor(on));
        tvOn.setBackground(getResources().getDrawable(onBg));
        tvOff.setTextColor(getResources().getColor(off));

        if (hasLeak) {
            tvLeakTest.setTextColor(getResources().getColor(leak));
            tvLeakTest.setBackground(getResources().getDrawable(leakBg));
            tvOff.setBackground(getResources().getDrawable(offAlpha));
        } else {
            tvOff.setBackground(getResources().getDrawable(offBg));
        }

    }

    /**
     * A null array gives an empty list, so a task with no week or day data still builds an
     * adapter.
     */
    public ArrayList<Integer> toList(int[] ints) {
        ArrayList<Integer> list = new ArrayList<>();
        if (ints == null) return list;
        for (int i = 0; i < ints.length; i++) {
            list.add(ints[i]);
        }
        return list;
    }

    /**
     * Null or empty input gives a zero-length array, never null, so the save handler can always
     * read its length.
     */
    public int[] toArray(ArrayList<Integer> list) {
        if (list == null || list.size() == 0) {
            return new int[0];
        } else {
            int[] ints = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ints[i] = list.get(i);
            }
            return ints;
        }

    }

    /**
     * Accepting all topics means onCommand sees every push and must check the topic itself.
     */
    @Override
    public boolean shouldHandle(String topic) {
        return true;
    }

    @Override
    public void onCommand(String topic, byte[] bytes) {
        String result = new String(bytes);
        if (StringUtils.isTrimEmpty(result)) return;
        // Only topics ending in "/status" or "/down" can carry command replies.
        if (topic.endsWith("/status") || topic.endsWith("/down")) {
            JSONObject map = null;
            // Unparseable payloads are printed and dropped, since map stays null.
            try {
                map = JSON.parseObject(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (map == null) return;
            // Both keys are required; a reply missing either one is ignored.
            if (map.containsKey("repstatus") && map.containsKey("reqid")) {
                int repstatus = map.getInteger("repstatus");
                int reqid = map.getInteger("reqid");
                // Second step: success hides the dialog, closes the screen and shows a toast;
                // failure hides the dialog and shows a toast, leaving the screen open.
                if (reqid == startTimingId) {
                    if (repstatus == 0) {
                        hideDialog();
                        finish();
                        AnXinApplication.getApplicationComponent()
                                .getToastManager()
                                .displayShortToast(getString(R.string.set_timing_success));
                    } else {
                        hideDialog();
                        AnXinApplication.getApplicationComponent()
                                .getToastManager()
                                .displayShortToast(getString(R.string.set_timing_fail));
                    }
                }
                // First step: success starts the edited timer under a fresh random id; failure
                // hides the dialog, shows a toast and sends nothing more.
                if (reqid == setTimingId) {
                    if (repstatus == 0) {
                        startTimingId = (int) (Math.random() * 1000);
                        SendCommandUtil.getInstance().managerTiming(deviceId, 0, lineIds[0], "start", timingBean.getRowId(), startTimingId);
                    } else {
                        hideDialog();
                        AnXinApplication.getApplicationComponent()
                                .getToastManager()
                                .displayShortToast(getString(R.string.set_timing_fail));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the superclass teardown; pushes arriving in between would still reach
        // onCommand.
        PersistentEventDispatcher.getInstance().unregisterOnPushListener(this);
    }
}
