/*
 * Wraps an inflated leakage settings layout: it caches the root, the two clickable rows and the
 * two value texts, and routes row clicks to whichever activity is bound. The constructor maps the
 * view tree, builds two click callbacks numbered 1 and 2, and schedules a first pass. That pass
 * attaches the callbacks to the rows when dirty bit 0x2 is set. Each callback comes back through
 * _internalCallbackOnClick with its number, and that method reads the activity field at click
 * time. Setting or replacing the activity therefore needs no view update. Dirty bits are read and
 * written only under the binding's own lock.
 */
package com.belderix.anxin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.anxin.BR;
import com.belderix.anxin.R;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchLouDianInfoActivity;

/**
 * Binds the leakage settings screen. A click on the track type row calls onTrackType and a click
 * on the protection level row calls onProtectionLevel on the bound activity.
 */
public class ActivityThreePhaseSwitchLouDianInfoBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 are the two tagged rows; the value texts follow by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes the constructor reads back from bindings: 3
        // for the track type text and 4 for the protection level text.
        sViewsWithIds.put(R.id.tv_track_type, 3);
        sViewsWithIds.put(R.id.tv_protection_level, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * A click on this row fires callback 1, which ends in onTrackType.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * A click on this row fires callback 2, which ends in onProtectionLevel.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    public final android.widget.TextView tvProtectionLevel;
    @NonNull
    public final android.widget.TextView tvTrackType;
    /**
     * Final and built once, so every pass attaches the same listener objects. The number given at
     * creation is what _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // variables
    @Nullable
    private ThreePhaseSwitchLouDianInfoActivity mThreePhaseSwitchLouDianInfoActivity;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityThreePhaseSwitchLouDianInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed to super means no fields are observed, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        // Fills a 5-slot array, indexes 0 to 4. Slots 0 to 2 hold the root and the two rows, and
        // slots 3 and 4 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the view was matched by. Because this is the root, passing the
        // same root to bind again fails its tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvProtectionLevel = (android.widget.TextView) bindings[4];
        this.tvTrackType = (android.widget.TextView) bindings[3];
        // Links the root back to this binding, which DataBindingUtil.getBinding relies on.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Must come after both callbacks are assigned, because the pass it schedules attaches them
        // to the rows. It also replaces the initial -1 flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 bit from the setter is dropped.
        // executeBindings does not test that bit.
        synchronized(this) {
                // Bit 0x2 makes the next pass attach both click listeners.
                mDirtyFlags = 0x2L;
        }
        // Runs outside the lock. requestRebind schedules the pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including a 0x1 left by the setter.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the activity id is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value of another type under that id throws ClassCastException.
        boolean variableSet = true;
        if (BR.threePhaseSwitchLouDianInfoActivity == variableId) {
            setThreePhaseSwitchLouDianInfoActivity((ThreePhaseSwitchLouDianInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setThreePhaseSwitchLouDianInfoActivity(@Nullable ThreePhaseSwitchLouDianInfoActivity ThreePhaseSwitchLouDianInfoActivity) {
        this.mThreePhaseSwitchLouDianInfoActivity = ThreePhaseSwitchLouDianInfoActivity;
        synchronized(this) {
            // The pass tests only 0x2, so this bit leads to a pass that changes no view. The new
            // activity takes effect from the next click.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the activity variable changed.
        notifyPropertyChanged(BR.threePhaseSwitchLouDianInfoActivity);
        super.requestRebind();
    }
    @Nullable
    public ThreePhaseSwitchLouDianInfoActivity getThreePhaseSwitchLouDianInfoActivity() {
        return mThreePhaseSwitchLouDianInfoActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A bit set while the pass runs then waits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read the activity when a click arrives, so only the first pass sets them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _id, View _internalCallbackOnClickView) {
        // A click before an activity is set, or after it is cleared, is ignored.
        ThreePhaseSwitchLouDianInfoActivity threePhaseSwitchLouDianInfoActivity = mThreePhaseSwitchLouDianInfoActivity;
        // The field is copied into a local once, so the null check and the call use the same
        // reference even if the setter runs in between.
        if (threePhaseSwitchLouDianInfoActivity == null) {
            return;
        }
        // The numbers come from the two callbacks built in the constructor. Any other number falls
        // through and does nothing.
        switch(_id) {
            case 1:
                threePhaseSwitchLouDianInfoActivity.onTrackType();
                break;
            case 2:
                threePhaseSwitchLouDianInfoActivity.onProtectionLevel();
                break;
        }
    }

    @NonNull
    public static ActivityThreePhaseSwitchLouDianInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set for the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchLouDianInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root if asked, and returns this
        // binding type.
        return (ActivityThreePhaseSwitchLouDianInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_three_phase_switch_lou_dian_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityThreePhaseSwitchLouDianInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchLouDianInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then binds it.
        return bind(inflater.inflate(R.layout.activity_three_phase_switch_lou_dian_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityThreePhaseSwitchLouDianInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchLouDianInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, such as the root of another
        // layout or a root this class has already bound.
        if (!"layout/activity_three_phase_switch_lou_dian_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThreePhaseSwitchLouDianInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): threePhaseSwitchLouDianInfoActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
