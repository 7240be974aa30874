/*
 * Binds DateChoiceFragment's cancel icon, title, confirm text and date wheel from the inflated
 * view, and unbind() clears all four and drops the target.
 */
package com.belderix.anxin.ui.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.belderix.anxin.R;

public class DateChoiceFragment_ViewBinding implements Unbinder {
  private DateChoiceFragment target;

  @UiThread
  public DateChoiceFragment_ViewBinding(DateChoiceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected class, naming the
    // field in the message.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", WheelDatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateChoiceFragment target = this.target;
    // The first call already nulled the target, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.datePicker = null;
  }
}
