/*
 * Looks up the footer text view tvRecover of a DeviceStatusAdapter.FooterView by id and clears it
 * on unbind.
 */
package com.belderix.anxin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class DeviceStatusAdapter$FooterView_ViewBinding implements Unbinder {
  private DeviceStatusAdapter.FooterView target;

  @UiThread
  public DeviceStatusAdapter$FooterView_ViewBinding(DeviceStatusAdapter.FooterView target,
      View source) {
    this.target = target;

    target.tvRecover = Utils.findRequiredViewAsType(source, R.id.tv_recover, "field 'tvRecover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStatusAdapter.FooterView target = this.target;
    // A second unbind throws, because the first call already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecover = null;
  }
}
