/*
 * Binds the two text views of ChoiceBindTypeActivity by resource id and releases them again. The
 * constructor looks up each view and stores it in the activity's fields. unbind clears those
 * fields, so it may run only once per binding.
 */
package com.belderix.anxin.ui.activity.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class ChoiceBindTypeActivity_ViewBinding implements Unbinder {
  private ChoiceBindTypeActivity target;

  @UiThread
  public ChoiceBindTypeActivity_ViewBinding(ChoiceBindTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceBindTypeActivity_ViewBinding(ChoiceBindTypeActivity target, View source) {
    this.target = target;

    target.tvBindMac = Utils.findRequiredViewAsType(source, R.id.tv_bind_mac, "field 'tvBindMac'", TextView.class);
    target.tvBindWifi = Utils.findRequiredViewAsType(source, R.id.tv_bind_wifi, "field 'tvBindWifi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceBindTypeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindMac = null;
    target.tvBindWifi = null;
  }
}
