/*
 * Wires the five TextView fields of a BillDetailActivity to views looked up by id, and clears them
 * again on unbind. One constructor uses the activity's window decor view as the lookup root, and
 * the other accepts any root view.
 */
package com.belderix.anxin.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field when the id is missing or the view has
    // another type.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type, "field 'tvRechargeType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second unbind() fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvRechargeType = null;
    target.tvTime = null;
    target.tvId = null;
    target.tvPayType = null;
  }
}
