/*
 * Looks up the XRecyclerView with id error_xRecyclerView in the inflated layout, assigns it to
 * ErrorFragment's field, and clears that field again on unbind.
 */
package com.belderix.anxin.ui.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belderix.anxin.R;

public class ErrorFragment_ViewBinding implements Unbinder {
  private ErrorFragment target;

  @UiThread
  public ErrorFragment_ViewBinding(ErrorFragment target, View source) {
    this.target = target;

    // Fails if the layout has no such view or it is not an XRecyclerView.
    target.error_xRecyclerView = Utils.findRequiredViewAsType(source, R.id.error_xRecyclerView, "field 'error_xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.error_xRecyclerView = null;
  }
}
