/*
 * Binds the empty-list message text of a DeviceListAdapter.NoDataView holder by id and clears it
 * again on unbind.
 */
package com.belderix.anxin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class DeviceListAdapter$NoDataView_ViewBinding implements Unbinder {
  private DeviceListAdapter.NoDataView target;

  @UiThread
  public DeviceListAdapter$NoDataView_ViewBinding(DeviceListAdapter.NoDataView target,
      View source) {
    this.target = target;

    target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tvNoDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapter.NoDataView target = this.target;
    // Unbinding twice throws, because the first call nulls the target reference before it clears
    // the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoDevice = null;
  }
}
