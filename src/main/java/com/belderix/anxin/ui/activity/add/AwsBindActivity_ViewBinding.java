/*
 * Connects AwsBindActivity's three view fields to the views with matching ids in its layout, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view. findRequiredViewAsType throws if a view is missing or of the wrong type.
 */
package com.belderix.anxin.ui.activity.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class AwsBindActivity_ViewBinding implements Unbinder {
  private AwsBindActivity target;

  @UiThread
  public AwsBindActivity_ViewBinding(AwsBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwsBindActivity_ViewBinding(AwsBindActivity target, View source) {
    this.target = target;

    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwsBindActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSsid = null;
    target.etPsd = null;
    target.tvBind = null;
  }
}
