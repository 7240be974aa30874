/*
 * ButterKnife binding for LoginActivity. It looks up eight views by id under the window's decor
 * view, assigns them to the activity's package-private fields, and nulls them all in unbind. Every
 * lookup is required, so a layout without one of these ids, or with the wrong view type for one,
 * fails when the binding is built rather than later at first use.
 */
package com.belderix.anxin.ui.activity.access;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has another type; the quoted field name is there
    // only for that error message.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ral_register = Utils.findRequiredViewAsType(source, R.id.ral_register, "field 'ral_register'", RelativeLayout.class);
    target.ral_forgetpass = Utils.findRequiredViewAsType(source, R.id.ral_forgetpass, "field 'ral_forgetpass'", RelativeLayout.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.ral_imagelogo = Utils.findRequiredViewAsType(source, R.id.ral_imagelogo, "field 'ral_imagelogo'", RelativeLayout.class);
    target.ral_root = Utils.findRequiredViewAsType(source, R.id.ral_root, "field 'ral_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind may run only once: target is set to null on the first call, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.etAccount = null;
    target.etPassword = null;
    target.ral_register = null;
    target.ral_forgetpass = null;
    target.img_logo = null;
    target.ral_imagelogo = null;
    target.ral_root = null;
  }
}
