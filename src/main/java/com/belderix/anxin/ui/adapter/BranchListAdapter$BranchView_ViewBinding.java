/*
 * Connects the twelve views of one branch row to the matching fields of
 * BranchListAdapter.BranchView, and later detaches them. The constructor runs once per holder and
 * finds each view by id inside the row's root view. unbind reverses the work and may be called
 * only once.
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
import com.belderix.anxin.widget.SwitchButton;

public class BranchListAdapter$BranchView_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private BranchListAdapter.BranchView target;

  @UiThread
  public BranchListAdapter$BranchView_ViewBinding(BranchListAdapter.BranchView target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name only labels the error raised when the view is missing or has another type. A
    // layout that lacks any of these ids therefore fails when the holder is built, not later on
    // first use.
    target.rlItemInfo = Utils.findRequiredViewAsType(source, R.id.rl_item_info, "field 'rlItemInfo'", RelativeLayout.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvWatt = Utils.findRequiredViewAsType(source, R.id.tv_watt, "field 'tvWatt'", TextView.class);
    target.tvMa = Utils.findRequiredViewAsType(source, R.id.tv_ma, "field 'tvMa'", TextView.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
    target.tvLeakTest = Utils.findRequiredViewAsType(source, R.id.tv_leak_test, "field 'tvLeakTest'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    target.tvShowFault = Utils.findRequiredViewAsType(source, R.id.tv_show_fault, "field 'tvShowFault'", TextView.class);
    target.tvClearFault = Utils.findRequiredViewAsType(source, R.id.tv_clear_fault, "field 'tvClearFault'", TextView.class);
    target.rlFault = Utils.findRequiredViewAsType(source, R.id.rl_fault, "field 'rlFault'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchListAdapter.BranchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes a repeated unbind throw, instead of quietly
    // nulling a holder that was already released.
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.rlItemInfo = null;
    target.tvLineName = null;
    target.tvOnline = null;
    target.tvWatt = null;
    target.tvMa = null;
    target.tvLock = null;
    target.tvLeakTest = null;
    target.switchButton = null;
    target.rlControl = null;
    target.tvShowFault = null;
    target.tvClearFault = null;
    target.rlFault = null;
  }
}
