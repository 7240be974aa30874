/*
 * Binds the four views of a bill row into a BillEntryAdapter.ViewHolder and clears them again. The
 * constructor looks up each view by id inside the row, and unbind sets each field back to null so
 * the holder stops referencing the views.
 */
package com.belderix.anxin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class BillEntryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillEntryAdapter.ViewHolder target;

  @UiThread
  public BillEntryAdapter$ViewHolder_ViewBinding(BillEntryAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another type throws an exception whose message
    // names the field.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlBillItem = Utils.findRequiredViewAsType(source, R.id.rl_bill_item, "field 'rlBillItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillEntryAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.rlBillItem = null;
  }
}
