/*
 * Binds ModifyUserNameActivity's clear icon and name field under a root view and clears both
 * fields again in unbind. unbind may run only once, because a second call finds target null and
 * throws.
 */
package com.belderix.anxin.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class ModifyUserNameActivity_ViewBinding implements Unbinder {
  private ModifyUserNameActivity target;

  @UiThread
  public ModifyUserNameActivity_ViewBinding(ModifyUserNameActivity target) {
    // With the decor view as root, both ids resolve anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserNameActivity_ViewBinding(ModifyUserNameActivity target, View source) {
    this.target = target;

    target.ivX = Utils.findRequiredViewAsType(source, R.id.iv_x, "field 'ivX'", ImageView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivX = null;
    target.et_username = null;
  }
}
