/*
 * Fills the five views of a timing row holder by id when it is constructed, and nulls each of them
 * in unbind. The target reference is cleared first, so a second unbind throws
 * IllegalStateException instead of touching a released holder. Each lookup requires the view to
 * exist with the stated type and names the field in any failure.
 */
package com.belderix.anxin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class TimingListAdapter$TimingView_ViewBinding implements Unbinder {
  private TimingListAdapter.TimingView target;

  @UiThread
  public TimingListAdapter$TimingView_ViewBinding(TimingListAdapter.TimingView target,
      View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if its id is missing from the row
    // layout or has the wrong type.
    target.tvTimingName = Utils.findRequiredViewAsType(source, R.id.tv_timing_name, "field 'tvTimingName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDeleteTiming = Utils.findRequiredViewAsType(source, R.id.tv_delete_timing, "field 'tvDeleteTiming'", TextView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.rlTimingItem = Utils.findRequiredViewAsType(source, R.id.rl_timing_item, "field 'rlTimingItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingListAdapter.TimingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the check above.
    this.target = null;

    target.tvTimingName = null;
    target.tvTime = null;
    target.tvDeleteTiming = null;
    target.tvSwitch = null;
    target.rlTimingItem = null;
  }
}
