/*
 * Binds the recycler view, the balance and recharge text views and the refresh layout of a
 * BillEntryActivity by id, and nulls them on unbind. A lookup fails with an error naming the field
 * when the view is missing or has another type.
 */
package com.belderix.anxin.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillEntryActivity_ViewBinding implements Unbinder {
  private BillEntryActivity target;

  @UiThread
  public BillEntryActivity_ViewBinding(BillEntryActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillEntryActivity_ViewBinding(BillEntryActivity target, View source) {
    this.target = target;

    target.rechargeList = Utils.findRequiredViewAsType(source, R.id.recharge_list, "field 'rechargeList'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillEntryActivity target = this.target;
    // Only the first unbind() succeeds; a later call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets code that runs after unbind, such as BillEntryActivity.stop(), test
    // for null instead of touching detached views.
    target.rechargeList = null;
    target.tvBalance = null;
    target.tvRecharge = null;
    target.refreshLayout = null;
  }
}
