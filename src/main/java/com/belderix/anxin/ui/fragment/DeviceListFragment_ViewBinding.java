/*
 * Binds twelve view fields of DeviceListFragment from a root view and clears them on unbind. Each
 * id is looked up with findRequiredViewAsType, which throws if the id is missing or the view has a
 * different type, so the layout must contain all of them. unbind nulls the same fields, and a
 * second call throws.
 */
package com.belderix.anxin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds DeviceListFragment's view fields from the inflated layout. Every listed id is required.
 */
public class DeviceListFragment_ViewBinding implements Unbinder {
    private DeviceListFragment target;

    /**
     * Unlike the activity binding, there is no window-based constructor, so the caller must pass
     * the inflated root.
     */
    @UiThread
    public DeviceListFragment_ViewBinding(DeviceListFragment target, View source) {
        this.target = target;

        // The quoted field description appears only in the error message when a lookup fails.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.addDevice = Utils.findRequiredViewAsType(source, R.id.add_device, "field 'addDevice'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.humidityAndAir = Utils.findRequiredViewAsType(source, R.id.humidity_and_air, "field 'humidityAndAir'", TextView.class);
        // topWeather is bound from the id top; the field name and the id differ here.
        target.topWeather = Utils.findRequiredViewAsType(source, R.id.top, "field 'topWeather'", RelativeLayout.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        // The view with this id must be a TextSwitcher, or the type check throws.
        target.tvShowMessage = Utils.findRequiredViewAsType(source, R.id.tv_show_message, "field 'tvShowMessage'", TextSwitcher.class);
        target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
        target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used, which is what the check above tests.
        this.target = null;

        // Nulling the fields lets the views be garbage collected while the fragment object lives
        // on, for example after its view is destroyed.
        target.recyclerview = null;
        target.addDevice = null;
        target.refreshLayout = null;
        target.tvTemp = null;
        target.tvLocation = null;
        target.tvWeather = null;
        target.humidityAndAir = null;
        target.topWeather = null;
        target.rlMessage = null;
        target.tvShowMessage = null;
        target.llCancel = null;
        target.ivWeather = null;
    }
}
