/*
 * Looks up eleven views of an ElectricManagerActivity by id within a root view and assigns them to
 * its fields, and unbind nulls every one of them. The one-argument constructor uses the window's
 * decor view, so the content view must already be set. Each lookup throws an exception naming the
 * field if the id is missing or the view's type does not match.
 */
package com.belderix.anxin.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class ElectricManagerActivity_ViewBinding implements Unbinder {
  private ElectricManagerActivity target;

  @UiThread
  public ElectricManagerActivity_ViewBinding(ElectricManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricManagerActivity_ViewBinding(ElectricManagerActivity target, View source) {
    this.target = target;

    // The id ral_select_address fills the field mRlSelectAddress, so the field name and the id
    // differ here.
    target.mRlSelectAddress = Utils.findRequiredViewAsType(source, R.id.ral_select_address, "field 'mRlSelectAddress'", RelativeLayout.class);
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
    target.tvShareDevice = Utils.findRequiredViewAsType(source, R.id.tv_share_device, "field 'tvShareDevice'", TextView.class);
    target.tvResetSerial = Utils.findRequiredViewAsType(source, R.id.tv_reset_serial, "field 'tvResetSerial'", TextView.class);
    // This binding looks up tv_unbind in lower case, a different id from the tv_unBind used by the
    // device detail binding.
    target.tvUnBind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tvUnBind'", TextView.class);
    target.tv_modifyname = Utils.findRequiredViewAsType(source, R.id.tv_modifyname, "field 'tv_modifyname'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    // The field is typed RelativeLayout, so the view with id ll_modifyname must be a
    // RelativeLayout or binding fails.
    target.ll_modifyname = Utils.findRequiredViewAsType(source, R.id.ll_modifyname, "field 'll_modifyname'", RelativeLayout.class);
    target.ral_details_address = Utils.findRequiredViewAsType(source, R.id.ral_details_address, "field 'ral_details_address'", RelativeLayout.class);
    // ed_edit_address is the only input view here; every other field is a TextView or
    // RelativeLayout.
    target.ed_edit_address = Utils.findRequiredViewAsType(source, R.id.ed_edit_address, "field 'ed_edit_address'", EditText.class);
    target.tv_details_address_result = Utils.findRequiredViewAsType(source, R.id.tv_details_address_result, "field 'tv_details_address_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricManagerActivity target = this.target;
    // After the first unbind target is null, so a repeat call throws rather than silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields bound above are cleared, so the activity keeps no views after unbind.
    target.mRlSelectAddress = null;
    target.tvAdmin = null;
    target.tvShareDevice = null;
    target.tvResetSerial = null;
    target.tvUnBind = null;
    target.tv_modifyname = null;
    target.tv_device_name = null;
    target.ll_modifyname = null;
    target.ral_details_address = null;
    target.ed_edit_address = null;
    target.tv_details_address_result = null;
  }
}
