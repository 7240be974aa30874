/*
 * Binds the recharge screen's amount box, pay-type icon, confirm text and pay-type row by id into
 * the activity's fields. Each lookup throws if the view is missing or of another type. unbind
 * nulls all four fields and can run only once per binding.
 */
package com.belderix.anxin.ui.activity.device;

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

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searching from the decor view requires the layout to be inflated into the window before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is not found or
    // the view is not an ImageView.
    target.ivRechargeType = Utils.findRequiredViewAsType(source, R.id.iv_recharge_type, "field 'ivRechargeType'", ImageView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRechargeType = null;
    target.etAmount = null;
    target.tvSure = null;
    target.rlType = null;
  }
}
