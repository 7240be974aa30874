/*
 * Binds the seven views of one device-list row into the fields of a DeviceListAdapter.ContentView
 * holder and later clears them. The constructor looks up each view by id in the row's root view
 * and assigns it with a checked type. unbind nulls the holder reference first and then every
 * field, so a second unbind call throws instead of passing silently.
 */
package com.belderix.anxin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class DeviceListAdapter$ContentView_ViewBinding implements Unbinder {
  private DeviceListAdapter.ContentView target;

  @UiThread
  public DeviceListAdapter$ContentView_ViewBinding(DeviceListAdapter.ContentView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, and it names the
    // quoted field in that error.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.rlDeviceItem = Utils.findRequiredViewAsType(source, R.id.rl_device_item, "field 'rlDeviceItem'", RelativeLayout.class);
    target.ivConnectMode = Utils.findRequiredViewAsType(source, R.id.iv_connect_mode, "field 'ivConnectMode'", ImageView.class);
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.lin_data = Utils.findRequiredViewAsType(source, R.id.lin_data, "field 'lin_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapter.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvEnergy = null;
    target.tvUnit = null;
    target.rlDeviceItem = null;
    target.ivConnectMode = null;
    target.img_pic = null;
    target.lin_data = null;
  }
}
