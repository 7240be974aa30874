/*
 * Fills the empty-state holder's text view by id when it is constructed, and clears it again in
 * unbind. The target is nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.belderix.anxin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class TimingListAdapter$NoTimingView_ViewBinding implements Unbinder {
  private TimingListAdapter.NoTimingView target;

  @UiThread
  public TimingListAdapter$NoTimingView_ViewBinding(TimingListAdapter.NoTimingView target,
      View source) {
    this.target = target;

    // Fails with the quoted field name in its message if the view is missing or is not a TextView.
    target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tvNoDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingListAdapter.NoTimingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoDevice = null;
  }
}
