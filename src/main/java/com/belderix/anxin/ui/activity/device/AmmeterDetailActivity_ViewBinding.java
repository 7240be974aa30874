/*
 * Binds the activity's annotated view fields by id and casts each to its declared type. The
 * one-argument constructor searches the window's decor view, the two-argument one any given root.
 * unbind clears the same fields and drops the stored target. commonTitleBar and ral_lazha are not
 * set here; the activity creates them itself in initView.
 */
package com.belderix.anxin.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;
import com.belderix.anxin.widget.ParamItemView;
import com.suke.widget.SwitchButton;

public class AmmeterDetailActivity_ViewBinding implements Unbinder {
  private AmmeterDetailActivity target;

  @UiThread
  public AmmeterDetailActivity_ViewBinding(AmmeterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmmeterDetailActivity_ViewBinding(AmmeterDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the searched view tree or its view
    // has a different type, so the layout and these fields must stay in step.
    target.tvAmmeterNumber = Utils.findRequiredViewAsType(source, R.id.tv_ammeter_number, "field 'tvAmmeterNumber'", TextView.class);
    target.tvPriceContent = Utils.findRequiredViewAsType(source, R.id.tv_price_content, "field 'tvPriceContent'", TextView.class);
    target.electric = Utils.findRequiredViewAsType(source, R.id.electric, "field 'electric'", ParamItemView.class);
    target.voltage = Utils.findRequiredViewAsType(source, R.id.voltage, "field 'voltage'", ParamItemView.class);
    target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", ParamItemView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.lin_zhangdan = Utils.findRequiredViewAsType(source, R.id.lin_zhangdan, "field 'lin_zhangdan'", LinearLayout.class);
    target.lin_chongzhi = Utils.findRequiredViewAsType(source, R.id.lin_chongzhi, "field 'lin_chongzhi'", LinearLayout.class);
    target.lin_fenxi = Utils.findRequiredViewAsType(source, R.id.lin_fenxi, "field 'lin_fenxi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmmeterDetailActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmmeterNumber = null;
    target.tvPriceContent = null;
    target.electric = null;
    target.voltage = null;
    target.power = null;
    target.switchButton = null;
    target.tvTotal = null;
    target.lin_zhangdan = null;
    target.lin_chongzhi = null;
    target.lin_fenxi = null;
  }
}
