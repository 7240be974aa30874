/*
 * Fills the activity's view fields by looking up each id under a root view and casting it to the
 * field's type. The one-argument constructor uses the window's decor view as that root. unbind
 * nulls every field and can run only once. findRequiredViewAsType throws when an id is missing or
 * the view has another type, and uses the quoted field description in its message.
 */
package com.belderix.anxin.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class AddTimingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private AddTimingActivity target;

  @UiThread
  public AddTimingActivity_ViewBinding(AddTimingActivity target) {
    // Binding through the decor view means the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTimingActivity_ViewBinding(AddTimingActivity target, View source) {
    this.target = target;

    // The description string names the field only for the error message; the assignment target is
    // what matters.
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvOn = Utils.findRequiredViewAsType(source, R.id.tv_on, "field 'tvOn'", TextView.class);
    target.tvOff = Utils.findRequiredViewAsType(source, R.id.tv_off, "field 'tvOff'", TextView.class);
    target.tvLeakTest = Utils.findRequiredViewAsType(source, R.id.tv_leak_test, "field 'tvLeakTest'", TextView.class);
    target.rlRepeat = Utils.findRequiredViewAsType(source, R.id.rl_repeat, "field 'rlRepeat'", RelativeLayout.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.gvMouth = Utils.findRequiredViewAsType(source, R.id.gv_mouth, "field 'gvMouth'", GridView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", GridView.class);
    target.gvWeek = Utils.findRequiredViewAsType(source, R.id.gv_week, "field 'gvWeek'", GridView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvSaveTiming = Utils.findRequiredViewAsType(source, R.id.tv_save_timing, "field 'tvSaveTiming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTimingActivity target = this.target;
    // A second call fails fast instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder no longer holds the activity once unbinding
    // starts.
    this.target = null;

    target.llType = null;
    target.tvOn = null;
    target.tvOff = null;
    target.tvLeakTest = null;
    target.rlRepeat = null;
    target.rlTime = null;
    target.tvRepeat = null;
    target.tvTime = null;
    target.gvMouth = null;
    target.tabLayout = null;
    target.gvWeek = null;
    target.tvData = null;
    target.tvSaveTiming = null;
  }
}
