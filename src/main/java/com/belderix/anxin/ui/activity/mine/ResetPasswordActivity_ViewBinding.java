/*
 * Binds ResetPasswordActivity's three password fields and its reset text under a root view, then
 * nulls them in unbind so the activity stops holding the views. A view that is missing from the
 * layout or has another type makes the constructor fail. unbind may run only once.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The decor view root covers the whole content of the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.etOldPsd = Utils.findRequiredViewAsType(source, R.id.et_old_psd, "field 'etOldPsd'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.etSurePsd = Utils.findRequiredViewAsType(source, R.id.et_sure_psd, "field 'etSurePsd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // target is cleared right after this check, so any later unbind call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPsd = null;
    target.etPassword = null;
    target.tvReset = null;
    target.etSurePsd = null;
  }
}
