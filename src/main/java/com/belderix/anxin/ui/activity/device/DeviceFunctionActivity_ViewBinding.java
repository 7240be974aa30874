/*
 * Binds the TabLayout and the custom DeviceFunctionViewPager of a DeviceFunctionActivity by id
 * from a root view, and nulls both on unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.belderix.anxin.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;
import com.belderix.anxin.widget.DeviceFunctionViewPager;

public class DeviceFunctionActivity_ViewBinding implements Unbinder {
  private DeviceFunctionActivity target;

  @UiThread
  public DeviceFunctionActivity_ViewBinding(DeviceFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceFunctionActivity_ViewBinding(DeviceFunctionActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The view with id viewpager must be a DeviceFunctionViewPager, not a plain ViewPager, or this
    // lookup throws.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", DeviceFunctionViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFunctionActivity target = this.target;
    // The first unbind nulls target, so a second call is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
