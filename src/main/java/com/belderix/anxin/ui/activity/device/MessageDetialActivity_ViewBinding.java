/*
 * Looks up the three header containers, their three labels and the ViewPager of a
 * MessageDetialActivity by id from a root view, and nulls them on unbind. MessageDetialActivity
 * then uses the containers as click targets and the labels as selection indicators. The
 * one-argument constructor searches the window's decor view.
 */
package com.belderix.anxin.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class MessageDetialActivity_ViewBinding implements Unbinder {
  private MessageDetialActivity target;

  @UiThread
  public MessageDetialActivity_ViewBinding(MessageDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetialActivity_ViewBinding(MessageDetialActivity target, View source) {
    this.target = target;

    // Every one of these ids must exist with the declared type. A missing or mistyped view throws
    // an exception naming the field, so layout edits must keep all seven.
    target.ll_alarm_log = Utils.findRequiredViewAsType(source, R.id.ll_alarm_log, "field 'll_alarm_log'", LinearLayout.class);
    target.tv_alarm_log = Utils.findRequiredViewAsType(source, R.id.tv_alarm_log, "field 'tv_alarm_log'", TextView.class);
    target.ll_operation_log = Utils.findRequiredViewAsType(source, R.id.ll_operation_log, "field 'll_operation_log'", LinearLayout.class);
    target.tv_operation_log = Utils.findRequiredViewAsType(source, R.id.tv_operation_log, "field 'tv_operation_log'", TextView.class);
    target.ll_error_log = Utils.findRequiredViewAsType(source, R.id.ll_error_log, "field 'll_error_log'", LinearLayout.class);
    target.tv_error_log = Utils.findRequiredViewAsType(source, R.id.tv_error_log, "field 'tv_error_log'", TextView.class);
    // The pager is bound as a plain ViewPager, so any ViewPager subclass in the layout also
    // satisfies it.
    target.message_viewpager = Utils.findRequiredViewAsType(source, R.id.message_viewpager, "field 'message_viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetialActivity target = this.target;
    // target is cleared by the first unbind, which makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_alarm_log = null;
    target.tv_alarm_log = null;
    target.ll_operation_log = null;
    target.tv_operation_log = null;
    target.ll_error_log = null;
    target.tv_error_log = null;
    target.message_viewpager = null;
  }
}
