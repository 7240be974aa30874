/*
 * Looks up the rename screen's clear icon and name box by id and assigns them into the activity's
 * package-visible fields, failing if either view is missing or has the wrong type. unbind clears
 * those fields and works only once.
 */
package com.belderix.anxin.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class ModifyDeviceNameActivity_ViewBinding implements Unbinder {
  private ModifyDeviceNameActivity target;

  @UiThread
  public ModifyDeviceNameActivity_ViewBinding(ModifyDeviceNameActivity target) {
    // Searches the activity window's decor view, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyDeviceNameActivity_ViewBinding(ModifyDeviceNameActivity target, View source) {
    this.target = target;

    target.iv_x = Utils.findRequiredViewAsType(source, R.id.iv_x, "field 'iv_x'", ImageView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyDeviceNameActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_x = null;
    target.et_username = null;
  }
}
