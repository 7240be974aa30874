/*
 * Implements ButterKnife's Unbinder for DeviceStatusFragment. The constructor assigns
 * status_recyclerview from the inflated view to the fragment, and unbind clears it.
 */
package com.belderix.anxin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class DeviceStatusFragment_ViewBinding implements Unbinder {
  private DeviceStatusFragment target;

  @UiThread
  public DeviceStatusFragment_ViewBinding(DeviceStatusFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.statusRecyclerview = Utils.findRequiredViewAsType(source, R.id.status_recyclerview, "field 'statusRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStatusFragment target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusRecyclerview = null;
  }
}
