/*
 * Finds the picture view and the click-area view of one DefaultPicAdapter row by id and stores
 * them on a DefaultPic holder. unbind clears them again. It throws if called twice, because it
 * nulls target first.
 */
package com.belderix.anxin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class DefaultPicAdapter$DefaultPic_ViewBinding implements Unbinder {
  private DefaultPicAdapter.DefaultPic target;

  @UiThread
  public DefaultPicAdapter$DefaultPic_ViewBinding(DefaultPicAdapter.DefaultPic target,
      View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails when the holder is built, and the error
    // names the field.
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.lin_default = Utils.findRequiredViewAsType(source, R.id.lin_default, "field 'lin_default'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultPicAdapter.DefaultPic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_pic = null;
    target.lin_default = null;
  }
}
