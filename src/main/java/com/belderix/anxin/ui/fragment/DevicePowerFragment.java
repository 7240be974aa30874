/*
 * Shows a device's energy use as a bar chart, either per month of a chosen year or per day of a
 * chosen month. onCreateView binds the views, builds the year and month lists and their selected
 * positions, and wires the clicks; it then requests data and styles the chart. Every change of
 * mode, year or month, whether from the toggle, an arrow, or an index picked in the chooser and
 * sent over RxBus, updates tag or a position and calls initData again. The shape of the reply
 * picks setChartMYearData or setChartMonthData. Each fills one bar per month or per day and reuses
 * the chart's existing data set when one is present.
 */
package com.belderix.anxin.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.bean.PowerBeanMonth;
import com.belderix.anxin.bean.PowerBeanYear;
import com.belderix.anxin.bean.PowerResult;
import com.belderix.anxin.ui.activity.device.DeviceFunctionActivity;
import com.belderix.anxin.ui.base.BaseFragment;
import com.belderix.anxin.ui.fragment.timingfragments.RepeatFragment;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.http.HttpApiWrapper;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class DevicePowerFragment extends BaseFragment {
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_mouth)
    TextView tvMouth;
    @BindView(R.id.tv_year_show)
    TextView tvYearShow;
    @BindView(R.id.tv_mouth_show)
    TextView tvMouthShow;
    @BindView(R.id.anxin_chart)
    BarChart anxin_chart;
    @BindView(R.id.iv_year_left)
    ImageView ivYearLeft;
    @BindView(R.id.iv_year_right)
    ImageView ivYearRight;
    @BindView(R.id.iv_month_left)
    ImageView ivMonthLeft;
    @BindView(R.id.iv_month_right)
    ImageView ivMonthRight;
    /**
     * Looked up by id in initView rather than bound, so unbind does not clear it; it is shown in
     * place of the chart when a reply has no rows.
     */
    private LinearLayout lin_empty_view;

    List<String> yeaerList;
    private int tag = 0;//0表示年，1表示月
    /**
     * Index into listYear; getYear sets it to the last entry (the current year), and the arrows or
     * the chooser move it.
     */
    private int yearPosition;
    /**
     * Index into listMonth, so the month number is monthPosition + 1; for example, 2 selects
     * March.
     */
    private int monthPosition;
    XAxis xLabels;
    /**
     * Years from 2018 up to the current year, or only the current year if the clock reads earlier
     * than 2018; handed to the chooser as the list itself.
     */
    private ArrayList<Integer> listYear = new ArrayList<>();
    private ArrayList<Integer> listMonth = new ArrayList<>();
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData reads listYear and listMonth at the
        // selected positions, and getYear and getMouth fill those.
        View rootView = inflater.inflate(R.layout.fragment_device_power, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        initEvent();
        initData();
        initChart();
        return rootView;
    }

    private void initData() {
        // Casts the host to DeviceFunctionActivity; any other host fails here with
        // ClassCastException.
        String deviceId = ((DeviceFunctionActivity) getActivity()).getDevice_id();
        int lineId = ((DeviceFunctionActivity) getActivity()).getLineId();

        int year = listYear.get(yearPosition);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are 0-based while listMonth holds 1–12, hence the minus one.
        calendar.set(Calendar.MONTH, listMonth.get(monthPosition) - 1);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The range always spans the selected month from its first to its last day; for example,
        // 2024 and month 2 give 2024-02-01 to 2024-02-29. The year and tag are sent as well, so
        // the server can answer per month or per day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        String beginDate = dateFormat.format(calendar.getTime());

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String endDate = dateFormat.format(calendar.getTime());
        android.util.Log.d("查询日期", beginDate + " && " + endDate);
        // Shows the activity's progress indicator; both callbacks hide it again.
        Objects.requireNonNull(((DeviceFunctionActivity) getActivity())).show();
        HttpApiWrapper.getInstance(this.getActivity().getApplication())
                .getEnergy(Util.getToken(), deviceId, "" + lineId, year, beginDate, endDate, tag, new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A reply that comes after the user left the screen has nothing to show.
                        if (getActivity() == null) return;
                        ((DeviceFunctionActivity) getActivity()).hide();
                        // A nonzero code leaves the chart as it was. anxin_chart is null once
                        // unbind has run in onDestroyView, so a late reply skips drawing.
                        if (Util.getCode(data) == 0 && anxin_chart != null) {
                            // The body's text decides the shape: one containing "month" is parsed
                            // as per-month rows for the year chart, and otherwise one containing
                            // "day" is parsed as per-day rows. Anything else shows the empty view.
                            if (data.contains("month")) {
                                PowerResult<List<PowerBeanYear>> result = JSON.parseObject(data, new TypeReference<PowerResult<List<PowerBeanYear>>>() {
                                });

                                // An empty list swaps the chart for the empty view; a later
                                // non-empty reply swaps them back.
                                if (result.getData().size() == 0) {
                                    anxin_chart.setVisibility(View.GONE);
                                    lin_empty_view.setVisibility(View.VISIBLE);
                                } else {
                                    anxin_chart.setVisibility(View.VISIBLE);
                                    lin_empty_view.setVisibility(View.GONE);
                                    setChartMYearData(result.getData());
                                }
                            } else if (data.contains("day")) {
                                PowerResult<List<PowerBeanMonth>> result = JSON.parseObject(data, new TypeReference<PowerResult<List<PowerBeanMonth>>>() {
                                });

                                if (result.getData().size() == 0) {
                                    anxin_chart.setVisibility(View.GONE);
                                    lin_empty_view.setVisibility(View.VISIBLE);
                                } else {
                                    anxin_chart.setVisibility(View.VISIBLE);
                                    lin_empty_view.setVisibility(View.GONE);
                                    setChartMonthData(result.getData());
                                }
                            } else {
                                anxin_chart.setVisibility(View.GONE);
                                lin_empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // Only the progress indicator is hidden; the chart keeps its last data.
                        if (getActivity() != null) {
                            ((DeviceFunctionActivity) getActivity()).hide();
                        }
                    }
                });
    }

    /**
     * Builds twelve zero bars at x 0–11, then sets bar month−1 to each row's sum, so months
     * missing from the reply show as zero. A month outside 1–12 throws IndexOutOfBoundsException,
     * and a month sent twice keeps the later sum.
     */
    private void setChartMYearData(List<PowerBeanYear> list) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            float val = 0f;
            values.add(new BarEntry(i, val));
        }
        for (int i = 0; i < list.size(); i++) {
            values.get(list.get(i).getMonth() - 1).setY(list.get(i).getSum());
        }

        // Labels show x+1, so bar 0 reads "1": 0.0+1 gives the string "1.0", and the parseFloat
        // and int cast turn it into 1.
        anxin_chart.getXAxis().setValueFormatter((value, axis) -> {
            String temp = "" + (value + 1);
            return (int) Float.parseFloat(temp) + "";
        });
        anxin_chart.invalidate();
        BarDataSet yVals;
        // When the chart already holds a data set, only its values are replaced and both notify
        // calls make the chart recompute. Otherwise a new styled set is built.
        if (anxin_chart.getData() != null && anxin_chart.getData().getDataSetCount() > 0) {
            yVals = (BarDataSet) anxin_chart.getData().getDataSetByIndex(0);
            yVals.setValues(values);
            anxin_chart.getData().notifyDataChanged();
            anxin_chart.notifyDataSetChanged();
        } else {
            yVals = new BarDataSet(values, "");
            yVals.setColors(new int[]{getResources().getColor(R.color.theme_color)});
            yVals.setDrawValues(false);
            yVals.setValueTextSize(12f);
            BarData data = new BarData(yVals);
            // Bar width is measured in x-axis units, so each bar takes a fifth of its slot.
            data.setBarWidth(0.2f);
            anxin_chart.setData(data);
        }
        // Taps on bars do not highlight them.
        yVals.setHighlightEnabled(false);
    }

    /**
     * Works like setChartMYearData but puts one bar per day of the selected month, indexed by
     * day−1; a day beyond the month's length throws IndexOutOfBoundsException.
     */
    private void setChartMonthData(List<PowerBeanMonth> list) {
        ArrayList<BarEntry> values = new ArrayList<>();
        Calendar ca = Calendar.getInstance();
        // Passes the 1-based month as Calendar's 0-based month, which lands on the first of the
        // next month; stepping back a day gives the selected month's last day. For example, month
        // 2 of 2023 sets 1 March and goes back to 28 February, giving 28 bars. Month 12 rolls over
        // to 1 January of the next year and goes back to 31 December.
        ca.set(listYear.get(yearPosition), listMonth.get(monthPosition), 1);// 年 月 日
        ca.add(Calendar.DAY_OF_MONTH, -1);
        int number = ca.get(Calendar.DATE);
        for (int i = 0; i < number; i++) {
            float val = 0f;
            values.add(new BarEntry(i, val));
        }
        for (int i = 0; i < list.size(); i++) {
            values.get(list.get(i).getDay() - 1).setY(list.get(i).getSum());
        }
        anxin_chart.invalidate();
        BarDataSet yVals;
        if (anxin_chart.getData() != null && anxin_chart.getData().getDataSetCount() > 0) {
            yVals = (BarDataSet) anxin_chart.getData().getDataSetByIndex(0);
            yVals.setValues(values);
            anxin_chart.getData().notifyDataChanged();
            anxin_chart.notifyDataSetChanged();
        } else {
            yVals = new BarDataSet(values, "");
            yVals.setColors(new int[]{getResources().getColor(R.color.theme_color)});
            yVals.setDrawValues(false);
            yVals.setValueTextSize(12f);
            BarData data = new BarData(yVals);
            data.setBarWidth(0.2f);
            anxin_chart.setData(data);
        }
        anxin_chart.getXAxis().setValueFormatter((value, axis) -> {
            String temp = "" + (value + 1);
            return (int) Float.parseFloat(temp) + "";
        });
        yVals.setHighlightEnabled(false);
    }

    /**
     * getYear must run before getMouth, because it sets monthPosition, which getMouth reads for
     * its label. The screen starts in year mode to match tag 0.
     */
    private void initView(View view) {
        lin_empty_view = view.findViewById(R.id.lin_empty_view);
        yeaerList = new ArrayList<>();
        getYear();
        getMouth();
        showChange(true);
    }

    /**
     * Turns off the description, legend, zoom and right axis, leaving a left Y axis that starts at
     * zero with five evenly spaced labels and an X axis along the bottom.
     */
    private void initChart() {
        anxin_chart.getDescription().setEnabled(false);
        anxin_chart.setScaleEnabled(false);
        anxin_chart.setDrawGridBackground(false);

        // 设定是否在Y和X轴同时支持缩放
        anxin_chart.setPinchZoom(false);
        anxin_chart.setDrawBarShadow(false);

        Legend mLegend = anxin_chart.getLegend();
        mLegend.setEnabled(false);

        // 左边Y轴
        YAxis yAxis = anxin_chart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        // ARGB colour: the 0x30 alpha makes the grid lines faint.
        yAxis.setGridColor(0x300066A1);
        yAxis.setLabelCount(5, true);
        yAxis.setAxisLineWidth(2);
        yAxis.setStartAtZero(true);
        // 隐藏右边Y轴
        YAxis rightY = anxin_chart.getAxisRight();
        rightY.setEnabled(false);
        xLabels = anxin_chart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setDrawGridLines(false);
        xLabels.setDrawAxisLine(true);
        xLabels.setAxisLineWidth(2);
        xLabels.setTextSize(10);
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // Each control ignores further clicks for 500 ms after one is handled, so a double tap
        // starts only one request.
        RxView.clicks(tvYear).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Switching mode sets tag before initData, so the request asks for the new
                    // granularity.
                    tag = 0;
                    showChange(true);
                    initData();
                });
        RxView.clicks(tvMouth).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    tag = 1;
                    showChange(false);
                    initData();
                });
        // Type 1 opens the chooser on the month list, type 2 on the year list.
        RxView.clicks(tvMouthShow).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> showChoice(1));
        RxView.clicks(tvYearShow).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> showChoice(2));
        RxView.clicks(ivYearLeft).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Steps back only while a smaller index exists, so the first year is a floor;
                    // the right arrow likewise stops at the last year.
                    if (yearPosition > 0 && yearPosition <= listYear.size() - 1) {
                        yearPosition--;
                        tvYearShow.setText(String.format(Locale.CHINA, getString(R.string.format_year), listYear.get(yearPosition)));
                        initData();
                    }
                });
        RxView.clicks(ivYearRight).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (yearPosition >= 0 && yearPosition < listYear.size() - 1) {
                        yearPosition++;
                        tvYearShow.setText(String.format(Locale.CHINA, getString(R.string.format_year), listYear.get(yearPosition)));
                        initData();
                    }
                });
        RxView.clicks(ivMonthLeft).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Months do not wrap: the left arrow on January and the right arrow on
                    // December do nothing.
                    if (monthPosition > 0 && monthPosition <= listMonth.size() - 1) {
                        monthPosition--;
                        tvMouthShow.setText(String.format(Locale.CHINA, getString(R.string.format_month), listMonth.get(monthPosition)));
                        initData();
                    }
                });
        RxView.clicks(ivMonthRight).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (monthPosition >= 0 && monthPosition < listMonth.size() - 1) {
                        monthPosition++;
                        tvMouthShow.setText(String.format(Locale.CHINA, getString(R.string.format_month), listMonth.get(monthPosition)));
                        initData();
                    }
                });
        // Code 4 carries a year index and code 5 a month index, each into the list handed to the
        // chooser. The cast to int assumes the message object is an Integer.
        RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).compose(bindToLifecycle()).subscribe(msg -> {
            switch (msg.getCode()) {
                case 4: // 选择年份
                    yearPosition = (int) msg.getObject();

                    tvYearShow.setText(String.format(Locale.CHINA, getString(R.string.format_year), listYear.get(yearPosition)));
                    initData();
                    break;
                case 5: // 选择月份
                    monthPosition = (int) msg.getObject();
                    tvMouthShow.setText(String.format(Locale.CHINA, getString(R.string.format_month), listMonth.get(monthPosition)));
                    initData();
                    break;
                default:
                    break;
            }
        });
    }

    @Override

    public void onDestroyView() {
        // unbind nulls every annotated field; the null check on anxin_chart in onSuccess relies on
        // this.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void setupFragmentComponent() {
    }

    /**
     * Hands the chooser the list itself and the current index so it can preselect; initEvent takes
     * RxBus codes 4 and 5 as the picked index.
     */
    private void showChoice(int type) {
        RepeatFragment repeatFragment = new RepeatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putIntegerArrayList("data", type == 1 ? listMonth : listYear);
        bundle.putInt("position", type == 1 ? monthPosition : yearPosition);
        repeatFragment.setArguments(bundle);
        repeatFragment.show(getActivity().getSupportFragmentManager(), RepeatFragment.class.getName());
    }

    /**
     * A true argument styles the toggle for year mode, false for month mode. The active side gets
     * the selected background, and only the active mode's label and arrows stay enabled, so the
     * inactive position cannot change.
     */
    private void showChange(boolean year) {
        tvYear.setTextColor(getResources().getColor(year ? R.color.white : R.color.theme_color));
        tvYear.setBackground(getResources().getDrawable(year ? R.drawable.tv_left_selected : R.drawable.tv_left_unselect));
        tvMouth.setTextColor(getResources().getColor(year ? R.color.theme_color : R.color.white));
        tvMouthShow.setTextColor(getResources().getColor(year ? R.color.month_uneable : R.color.theme_color));
        tvYearShow.setTextColor(getResources().getColor(year ? R.color.theme_color : R.color.month_uneable));
        tvMouthShow.setEnabled(!year);
        tvYearShow.setEnabled(year);
        tvMouth.setBackground(getResources().getDrawable(year ? R.drawable.tv_right_unselect : R.drawable.tv_right_selected));

        ivYearLeft.setEnabled(year);
        ivYearRight.setEnabled(year);
        ivMonthLeft.setEnabled(!year);
        ivMonthRight.setEnabled(!year);
    }

    /**
     * Fills the list with 1–12 and labels the month at monthPosition, which getYear has already
     * set.
     */
    private void getMouth() {
        listMonth.clear();
        for (int i = 1; i < 13; i++) {
            listMonth.add(i);
        }
        tvMouthShow.setText(String.format(Locale.CHINA, getString(R.string.format_month), listMonth.get(monthPosition)));
    }

    private void getYear() {
        Calendar calendar = Calendar.getInstance();
        long time = System.currentTimeMillis();
        calendar.setTimeInMillis(time);
        int currentYear = calendar.get(Calendar.YEAR);
        listYear.clear();
        int startYear = 2018;
        if (currentYear >= startYear) {
            for (int i = startYear; i <= currentYear; i++) {
                listYear.add(i);
            }
        } else {
            listYear.add(currentYear);
        }
        // Starts on the current year and month. Calendar.MONTH is 0-based, which matches the
        // listMonth indices: March gives 2, and listMonth.get(2) is 3.
        yearPosition = listYear.size() - 1;
        monthPosition = calendar.get(Calendar.MONTH);
        tvYearShow.setText(String.format(Locale.CHINA, getString(R.string.format_year), listYear.get(yearPosition)));
    }

}
