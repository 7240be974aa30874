/*
 * Binds ModifyPhoneActivity's five views with Butter Knife: the constructor looks each one up
 * under a root view and stores it in the activity's field, and unbind sets those fields back to
 * null. Binding happens once, before unbind, and unbind may run only once.
 */
package com.belderix.anxin.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_newphone = Utils.findRequiredViewAsType(source, R.id.et_newphone, "field 'et_newphone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_vercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'et_vercode'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // target is set to null right after this check, so a second unbind call always stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_get_code = null;
    target.et_newphone = null;
    target.et_password = null;
    target.et_vercode = null;
    target.tv_submit = null;
  }
}
