/*
 * Finds the XRecyclerView with id operation_xRecyclerView in the inflated layout, assigns it to
 * OperationFragment's field, and sets that field back to null on unbind.
 */
package com.belderix.anxin.ui.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belderix.anxin.R;

public class OperationFragment_ViewBinding implements Unbinder {
  private OperationFragment target;

  @UiThread
  public OperationFragment_ViewBinding(OperationFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view there is not an XRecyclerView.
    target.operation_xRecyclerView = Utils.findRequiredViewAsType(source, R.id.operation_xRecyclerView, "field 'operation_xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationFragment target = this.target;
    // Unbinding twice throws, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operation_xRecyclerView = null;
  }
}
