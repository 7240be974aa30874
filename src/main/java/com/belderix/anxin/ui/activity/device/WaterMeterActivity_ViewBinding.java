/*
 * ButterKnife binding for WaterMeterActivity: the constructor finds each annotated view by id
 * under the given root and stores it in the activity's field, and unbind clears those fields
 * again. commonTitleBar and present are not touched here.
 */
package com.belderix.anxin.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;
import com.belderix.anxin.widget.ParamItemView;
import com.suke.widget.SwitchButton;

public class WaterMeterActivity_ViewBinding implements Unbinder {
  private WaterMeterActivity target;

  @UiThread
  public WaterMeterActivity_ViewBinding(WaterMeterActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterMeterActivity_ViewBinding(WaterMeterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type, so the binding fails at once instead of leaving a null field.
    target.tvAmmeterNumber = Utils.findRequiredViewAsType(source, R.id.tv_ammeter_number, "field 'tvAmmeterNumber'", TextView.class);
    target.tvPriceContent = Utils.findRequiredViewAsType(source, R.id.tv_price_content, "field 'tvPriceContent'", TextView.class);
    target.valveStatus = Utils.findRequiredViewAsType(source, R.id.valve_status, "field 'valveStatus'", ParamItemView.class);
    target.currentVoltage = Utils.findRequiredViewAsType(source, R.id.current_voltage, "field 'currentVoltage'", ParamItemView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    target.lin_zhangdan = Utils.findRequiredViewAsType(source, R.id.lin_zhangdan, "field 'lin_zhangdan'", LinearLayout.class);
    target.lin_chongzhi = Utils.findRequiredViewAsType(source, R.id.lin_chongzhi, "field 'lin_chongzhi'", LinearLayout.class);
    target.lin_fenxi = Utils.findRequiredViewAsType(source, R.id.lin_fenxi, "field 'lin_fenxi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterMeterActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmmeterNumber = null;
    target.tvPriceContent = null;
    target.valveStatus = null;
    target.currentVoltage = null;
    target.switchButton = null;
    target.tvTotal = null;
    target.rlSwitch = null;
    target.lin_zhangdan = null;
    target.lin_chongzhi = null;
    target.lin_fenxi = null;
  }
}
