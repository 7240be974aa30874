/*
 * Binds TimingListActivity's list and add button from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as that root. findRequiredViewAsType
 * throws if either id is missing or has the wrong type.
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

public class TimingListActivity_ViewBinding implements Unbinder {
  private TimingListActivity target;

  @UiThread
  public TimingListActivity_ViewBinding(TimingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingListActivity_ViewBinding(TimingListActivity target, View source) {
    this.target = target;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvAddTiming = Utils.findRequiredViewAsType(source, R.id.tv_add_timing, "field 'tvAddTiming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.recyclerview = null;
    target.tvAddTiming = null;
  }
}
