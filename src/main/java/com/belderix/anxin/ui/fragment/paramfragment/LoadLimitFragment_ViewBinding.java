/*
 * Holds the view lookups for LoadLimitFragment. The constructor resolves each bound id in the
 * inflated layout to a typed view and stores it on the fragment. unbind, reached from
 * onDestroyView, clears those fields again.
 */
package com.belderix.anxin.ui.fragment.paramfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;
import com.warkiz.widget.IndicatorSeekBar;

public class LoadLimitFragment_ViewBinding implements Unbinder {
  private LoadLimitFragment target;

  @UiThread
  public LoadLimitFragment_ViewBinding(LoadLimitFragment target, View source) {
    this.target = target;

    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.gvChoices = Utils.findRequiredViewAsType(source, R.id.gv_choices, "field 'gvChoices'", GridView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", IndicatorSeekBar.class);
    target.powerSeekbar = Utils.findRequiredViewAsType(source, R.id.power_seekbar, "field 'powerSeekbar'", IndicatorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadLimitFragment target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment keeps no reference to the destroyed views.
    target.ivCancel = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.gvChoices = null;
    target.seekBar = null;
    target.powerSeekbar = null;
  }
}
