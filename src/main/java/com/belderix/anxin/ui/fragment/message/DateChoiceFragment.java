/*
 * Lets the user pick a start date and then an end date on a wheel inside a bottom sheet. The first
 * confirm stores the start date and changes the title. The second confirm stores the end date,
 * posts both as yyyy-MM-dd strings in a Bundle with code 7 on channel 0, and dismisses the sheet.
 * Dates after now are reset to today as they are chosen. Any drag is answered by collapsing the
 * sheet back to its 250dp peek height.
 */
package com.belderix.anxin.ui.fragment.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.suqi.commonutils.utils.SizeUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateChoiceFragment extends BottomSheetDialogFragment implements WheelDatePicker.OnDateSelectedListener {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.date_picker)
    WheelDatePicker datePicker;
    Unbinder unbinder;

    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Turns false on the first confirm and never resets, so one dialog instance collects one
     * start/end pair.
     */
    private boolean isFirst = true;
    /**
     * Both are seeded with today in initView and then overwritten by the two confirms, all in
     * yyyy-MM-dd form.
     */
    private String startTime;
    private String endTime;

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            // Forcing the collapsed state on any drag keeps the sheet at its peek height instead
            // of following the finger.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // The dialog lookup is guarded; when present, the design library's bottom sheet container
        // gets MATCH_PARENT height on its existing layout params.
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        }
        View view = getView();
        // Posted so it runs after the view sits inside the sheet container, whose
        // CoordinatorLayout params carry the BottomSheetBehavior cast below.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);

                getActivity().getWindowManager().getDefaultDisplay();

                // 250dp, converted to pixels for this display, is the collapsed height that the
                // drag callback returns to.
                mBottomSheetBehavior.setPeekHeight(SizeUtils.dp2px(getActivity(), 250));
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_choice, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        tvTitle.setText("请选择查询开始日期");

        datePicker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        datePicker.setCurved(true);
        datePicker.setCyclic(false);
        datePicker.setSelectedItemTextColor(getContext().getResources().getColor(R.color.timing_repeat));
        datePicker.setItemTextColor(getContext().getResources().getColor(R.color.offline_gray));
        datePicker.setVisibleItemCount(5);
        datePicker.setOnDateSelectedListener(this);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        startTime = formatter.format(new Date());
        endTime = formatter.format(new Date());
    }

    @SuppressLint("CheckResult")
    private void initEvent() {

        // Cancel dismisses without posting, so AlarmFragment keeps its previous range.
        RxView.clicks(ivCancel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    dismiss();
                });

        // first confirm picks the start date, second one the end date and posts both
        RxView.clicks(tvSure)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // throttleFirst drops taps within 500 ms of an accepted one, so a quick double
                    // tap cannot record the same wheel date as both start and end.
                    if (isFirst) {
                        isFirst = false;
                        tvTitle.setText("请选择查询截止日期");
                        startTime = selectedTime(datePicker.getCurrentDate());
                    } else {
                        endTime = selectedTime(datePicker.getCurrentDate());

                        Bundle bundle = new Bundle();
                        bundle.putString("startTime",startTime);
                        bundle.putString("endTime",endTime);

                        // AlarmFragment listens for code 7 on channel 0; it resets to page 1 and
                        // refetches with this range.
                        RxBus.getDefault().post(0,new RxBusBaseMessage(7,bundle));
                        dismiss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Resets a future pick to today. Example: choosing tomorrow gives a later instant than now, so
     * the wheels are set to today's year, month and day. The +1 turns Calendar's zero-based month
     * into the picker's month number.
     */
    @Override
    public void onDateSelected(WheelDatePicker picker, Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        if (calendar.getTimeInMillis() > now.getTimeInMillis()){
            datePicker.setSelectedYear(now.get(Calendar.YEAR));
            datePicker.setSelectedMonth(now.get(Calendar.MONTH)+1);
            datePicker.setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
        }



    }

    /**
     * Formats a picked Date as yyyy-MM-dd, the form AlarmFragment sends to getlog. The round trip
     * through Calendar keeps the same instant.
     */
    private String selectedTime(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        return formatter.format(calendar.getTime());
    }
}
