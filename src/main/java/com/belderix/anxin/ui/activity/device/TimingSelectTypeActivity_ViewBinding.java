/*
 * Looks up TimingSelectTypeActivity's name field, clear icon, next button and line grid under a
 * root view and assigns them to its fields; unbind nulls them again. The single-argument
 * constructor roots the lookup at the window's decor view. Each findRequiredViewAsType call throws
 * if its id is absent or of another type.
 */
package com.belderix.anxin.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class TimingSelectTypeActivity_ViewBinding implements Unbinder {
  private TimingSelectTypeActivity target;

  @UiThread
  public TimingSelectTypeActivity_ViewBinding(TimingSelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingSelectTypeActivity_ViewBinding(TimingSelectTypeActivity target, View source) {
    this.target = target;
    target.etTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'etTaskName'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.gvLines = Utils.findRequiredViewAsType(source, R.id.gv_lines, "field 'gvLines'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingSelectTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.etTaskName = null;
    target.ivClear = null;
    target.tvNext = null;
    target.gvLines = null;
  }
}
