/*
 * Binds and releases the DevicePowerFragment fields marked with @BindView. The constructor runs
 * when ButterKnife.bind is called in onCreateView. It finds each view in the inflated layout by id
 * and casts it to the field's type, failing with a message naming the field if a view is missing.
 * unbind, called from onDestroyView, nulls every bound field and the target. lin_empty_view is not
 * handled here, because the fragment looks it up itself.
 */
package com.belderix.anxin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.belderix.anxin.R;

public class DevicePowerFragment_ViewBinding implements Unbinder {
  private DevicePowerFragment target;

  @UiThread
  public DevicePowerFragment_ViewBinding(DevicePowerFragment target, View source) {
    this.target = target;

    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'tvMouth'", TextView.class);
    target.tvYearShow = Utils.findRequiredViewAsType(source, R.id.tv_year_show, "field 'tvYearShow'", TextView.class);
    target.tvMouthShow = Utils.findRequiredViewAsType(source, R.id.tv_mouth_show, "field 'tvMouthShow'", TextView.class);
    target.anxin_chart = Utils.findRequiredViewAsType(source, R.id.anxin_chart, "field 'anxin_chart'", BarChart.class);
    target.ivYearLeft = Utils.findRequiredViewAsType(source, R.id.iv_year_left, "field 'ivYearLeft'", ImageView.class);
    target.ivYearRight = Utils.findRequiredViewAsType(source, R.id.iv_year_right, "field 'ivYearRight'", ImageView.class);
    target.ivMonthLeft = Utils.findRequiredViewAsType(source, R.id.iv_month_left, "field 'ivMonthLeft'", ImageView.class);
    target.ivMonthRight = Utils.findRequiredViewAsType(source, R.id.iv_month_right, "field 'ivMonthRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePowerFragment target = this.target;
    // A second unbind fails here: target is cleared on the first call, so a repeated call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvMouth = null;
    target.tvYearShow = null;
    target.tvMouthShow = null;
    target.anxin_chart = null;
    target.ivYearLeft = null;
    target.ivYearRight = null;
    target.ivMonthLeft = null;
    target.ivMonthRight = null;
  }
}
