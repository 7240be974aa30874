/*
 * Looks up the recycler view, reload text and no-data layout of a BranchListActivity by id and
 * assigns them to its fields; unbind() nulls them again. A lookup fails with an error naming the
 * field when the view is missing or of another type.
 */
package com.belderix.anxin.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class BranchListActivity_ViewBinding implements Unbinder {
  private BranchListActivity target;

  @UiThread
  public BranchListActivity_ViewBinding(BranchListActivity target) {
    // The window's decor view is the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchListActivity_ViewBinding(BranchListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchListActivity target = this.target;
    // Only the first unbind() succeeds; later calls throw because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvReload = null;
    target.rlNoData = null;
  }
}
