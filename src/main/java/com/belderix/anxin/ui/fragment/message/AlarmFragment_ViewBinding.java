/*
 * Binds AlarmFragment's alarm_xRecyclerView from the inflated view and clears it again on
 * unbind().
 */
package com.belderix.anxin.ui.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belderix.anxin.R;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  @UiThread
  public AlarmFragment_ViewBinding(AlarmFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an XRecyclerView, naming the field in the
    // message.
    target.alarm_xRecyclerView = Utils.findRequiredViewAsType(source, R.id.alarm_xRecyclerView, "field 'alarm_xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmFragment target = this.target;
    // The target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarm_xRecyclerView = null;
  }
}
