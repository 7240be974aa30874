/*
 * ButterKnife binding for the feedback screen. Every `@BindView` field of the target is looked up
 * by id under a root view and cast to its declared widget type, and `unbind` nulls those fields
 * again. The title bar field is not touched here because the activity builds it itself.
 */
package com.belderix.anxin.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view has another type; the
    // quoted field name is there for the error message.
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.ralContent = Utils.findRequiredViewAsType(source, R.id.ral_content, "field 'ralContent'", RelativeLayout.class);
    target.linUpload = Utils.findRequiredViewAsType(source, R.id.lin_upload, "field 'linUpload'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ed_feedback = Utils.findRequiredViewAsType(source, R.id.ed_feedback, "field 'ed_feedback'", EditText.class);
    target.vt_curcount = Utils.findRequiredViewAsType(source, R.id.vt_curcount, "field 'vt_curcount'", TextView.class);
    target.ral_pic = Utils.findRequiredViewAsType(source, R.id.ral_pic, "field 'ral_pic'", RelativeLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.img_upload = Utils.findRequiredViewAsType(source, R.id.img_upload, "field 'img_upload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call to `unbind` throws, because the first call already cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShow = null;
    target.ralContent = null;
    target.linUpload = null;
    target.tvTip = null;
    target.ed_feedback = null;
    target.vt_curcount = null;
    target.ral_pic = null;
    target.tv_submit = null;
    target.img_upload = null;
  }
}
