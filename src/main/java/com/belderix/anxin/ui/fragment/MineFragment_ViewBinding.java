/*
 * Finds each of MineFragment's ten view fields in the inflated layout by id and type and assigns
 * it, and unbind sets them back to null. findRequiredViewAsType fails when an id is missing from
 * the layout or its view has a different type, and its message names the field. So every id listed
 * here must exist in the layout passed as source, and the target fields must not be private. The
 * binding keeps the fragment in target until unbind, which may run only once.
 */
package com.belderix.anxin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.anxin.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup's string is the field name used in the failure message; it must be updated
        // along with any renamed field.
        target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
        target.ral_account_security = Utils.findRequiredViewAsType(source, R.id.ral_account_security, "field 'ral_account_security'", RelativeLayout.class);
        target.ral_feedback = Utils.findRequiredViewAsType(source, R.id.ral_feedback, "field 'ral_feedback'", RelativeLayout.class);
        target.ral_help = Utils.findRequiredViewAsType(source, R.id.ral_help, "field 'ral_help'", RelativeLayout.class);
        target.ral_editusername = Utils.findRequiredViewAsType(source, R.id.ral_editusername, "field 'ral_editusername'", RelativeLayout.class);
        target.vtUsername = Utils.findRequiredViewAsType(source, R.id.vt_username, "field 'vtUsername'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
        target.rl_check_update = Utils.findRequiredViewAsType(source, R.id.rl_check_update, "field 'rl_check_update'", RelativeLayout.class);
        target.vt_version = Utils.findRequiredViewAsType(source, R.id.vt_version, "field 'vt_version'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws. target is cleared before the fields so that this binding holds
        // no fragment reference afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_user = null;
        target.ral_account_security = null;
        target.ral_feedback = null;
        target.ral_help = null;
        target.ral_editusername = null;
        target.vtUsername = null;
        target.title = null;
        target.rlPrivacyPolicy = null;
        target.rl_check_update = null;
        target.vt_version = null;
    }
}
