/*
 * Binds the three-phase switch layout to view fields. The constructor maps the inflated tree into
 * slots, keeps the root LinearLayout and the RecyclerView, and marks the binding dirty. One dirty
 * bit drives the rebind cycle: invalidateAll sets it and asks for a rebind, hasPendingBindings
 * reports it, and executeBindings clears it. The bind methods check the root's tag before calling
 * the constructor.
 */
package com.belderix.anxin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.anxin.BR;
import com.belderix.anxin.R;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchActivity;

/**
 * Binds the three-phase switch screen: the root and the grid of child devices. The activity
 * variable is held but no expression reads it.
 */
public class ActivityThreePhaseSwitchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the RecyclerView found by its id and slot 0 is the root, so mapBindings is
        // told there are 2 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ry_device_list, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView ryDeviceList;
    // variables
    @Nullable
    private ThreePhaseSwitchActivity mThreePhaseSwitchActivity;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityThreePhaseSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then links the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.ryDeviceList = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        // The flag field starts at -1, with every bit set; invalidateAll narrows it to the one bit
        // in use, 0x1, and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are changed under a lock on this binding, so a rebind request from another
        // thread sees a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than threePhaseSwitchActivity, which tells the caller the
        // layout lacks that variable; a known id given the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.threePhaseSwitchActivity == variableId) {
            setThreePhaseSwitchActivity((ThreePhaseSwitchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No expression reads the activity, so setting it marks nothing dirty.
     */
    public void setThreePhaseSwitchActivity(@Nullable ThreePhaseSwitchActivity ThreePhaseSwitchActivity) {
        this.mThreePhaseSwitchActivity = ThreePhaseSwitchActivity;
    }
    @Nullable
    public ThreePhaseSwitchActivity getThreePhaseSwitchActivity() {
        return mThreePhaseSwitchActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable here, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityThreePhaseSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns this class for this layout id.
        return (ActivityThreePhaseSwitchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_three_phase_switch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityThreePhaseSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_three_phase_switch, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityThreePhaseSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact tag, such as the root of another layout, gets a
        // RuntimeException instead of a wrong binding.
        if (!"layout/activity_three_phase_switch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThreePhaseSwitchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
