/*
 * Binds the three views of one status row, namely the clickable container, the name text and the
 * value text, into a DeviceStatusAdapter.StatusView, and nulls them on unbind.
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

public class DeviceStatusAdapter$StatusView_ViewBinding implements Unbinder {
  private DeviceStatusAdapter.StatusView target;

  @UiThread
  public DeviceStatusAdapter$StatusView_ViewBinding(DeviceStatusAdapter.StatusView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or its view is not of the requested
    // class.
    target.rlParam = Utils.findRequiredViewAsType(source, R.id.rl_param, "field 'rlParam'", RelativeLayout.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemValue = Utils.findRequiredViewAsType(source, R.id.tv_item_value, "field 'tvItemValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStatusAdapter.StatusView target = this.target;
    // A second unbind throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlParam = null;
    target.tvItemName = null;
    target.tvItemValue = null;
  }
}
