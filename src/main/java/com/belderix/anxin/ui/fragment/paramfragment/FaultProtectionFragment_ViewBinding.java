/*
 * Holds the view lookups for FaultProtectionFragment. The constructor finds each bound id in the
 * inflated layout, casts the view to the field's type and stores it on the fragment. unbind clears
 * those fields again. ButterKnife.bind in onCreateView creates this object, and onDestroyView
 * calls its unbind through the returned Unbinder.
 */
package com.belderix.anxin.ui.fragment.paramfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;
import com.belderix.anxin.widget.SwitchButton;

public class FaultProtectionFragment_ViewBinding implements Unbinder {
  private FaultProtectionFragment target;

  @UiThread
  public FaultProtectionFragment_ViewBinding(FaultProtectionFragment target, View source) {
    this.target = target;

    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.btnElectricLeak = Utils.findRequiredViewAsType(source, R.id.btn_electric_leak, "field 'btnElectricLeak'", SwitchButton.class);
    target.btnShort = Utils.findRequiredViewAsType(source, R.id.btn_short, "field 'btnShort'", SwitchButton.class);
    target.btnTemp = Utils.findRequiredViewAsType(source, R.id.btn_temp, "field 'btnTemp'", SwitchButton.class);
    target.btnPower = Utils.findRequiredViewAsType(source, R.id.btn_power, "field 'btnPower'", SwitchButton.class);
    target.btnOver = Utils.findRequiredViewAsType(source, R.id.btn_over, "field 'btnOver'", SwitchButton.class);
    target.btnUndervoltage = Utils.findRequiredViewAsType(source, R.id.btn_undervoltage, "field 'btnUndervoltage'", SwitchButton.class);
    target.btnOvervoltage = Utils.findRequiredViewAsType(source, R.id.btn_overvoltage, "field 'btnOvervoltage'", SwitchButton.class);
    target.btnOvercurrent = Utils.findRequiredViewAsType(source, R.id.btn_overcurrent, "field 'btnOvercurrent'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultProtectionFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails with this exception
    // rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the fragment holding no views from the destroyed hierarchy.
    target.ivCancel = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.btnElectricLeak = null;
    target.btnShort = null;
    target.btnTemp = null;
    target.btnPower = null;
    target.btnOver = null;
    target.btnUndervoltage = null;
    target.btnOvervoltage = null;
    target.btnOvercurrent = null;
  }
}
