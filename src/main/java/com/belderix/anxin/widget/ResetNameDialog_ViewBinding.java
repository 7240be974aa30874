/*
 * Assigns ResetNameDialog's title, delete row, input field and two buttons from a root view, and
 * nulls them again on unbind. The one-argument constructor searches the dialog window's decor
 * view, so the dialog's content must already be set at bind time. unbind may run once; a second
 * call throws.
 */
package com.belderix.anxin.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

/**
 * Binds ResetNameDialog's views from its window; every listed id is required.
 */
public class ResetNameDialog_ViewBinding implements Unbinder {
  private ResetNameDialog target;

  @UiThread
  public ResetNameDialog_ViewBinding(ResetNameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetNameDialog_ViewBinding(ResetNameDialog target, View source) {
    this.target = target;
    // Each lookup throws if its id is missing or has another view type, so the layout must carry
    // all five views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.llDelete = null;
    target.etContent = null;
    target.tvCancel = null;
    target.tvSure = null;
  }
}
