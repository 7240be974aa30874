/*
 * Implements ButterKnife's Unbinder for DeviceSettingFragment. The constructor looks up
 * status_recyclerview in the inflated view and assigns it to the fragment, and unbind clears that
 * field again.
 */
package com.belderix.anxin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class DeviceSettingFragment_ViewBinding implements Unbinder {
  private DeviceSettingFragment target;

  @UiThread
  public DeviceSettingFragment_ViewBinding(DeviceSettingFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.statusRecyclerview = Utils.findRequiredViewAsType(source, R.id.status_recyclerview, "field 'statusRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingFragment target = this.target;
    // A second call to unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusRecyclerview = null;
  }
}
