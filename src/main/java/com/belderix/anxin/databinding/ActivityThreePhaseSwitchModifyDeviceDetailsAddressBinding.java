/*
 * Wraps the inflated device address layout and caches its root and the ClearEditText address field
 * so callers can use the field directly. Nothing in the layout is bound to an expression. The
 * single dirty bit only marks a pending pass, and each pass resets it. Build it through inflate or
 * bind, and bind checks that the view is this layout's untouched root.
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

import com.belderix.anxin.R;

/**
 * Binds the device address editor: the root and the address input row.
 */
public class ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 holds the address field and slot 0 the root, which matches the 2 slots given to
        // mapBindings.
        sViewsWithIds.put(R.id.ed_device_address, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.belderix.anxin.widget.ClearEditText edDeviceAddress;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are registered, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Collects the root and the field by tag and id into a 2-slot array.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag, so a second bind of the same root throws.
        this.mboundView0.setTag(null);
        this.edDeviceAddress = (com.belderix.anxin.widget.ClearEditText) bindings[1];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Sets the flags from -1 to 0x1 and schedules a pass that just clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag defined here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending pass from construction until the first pass runs, and after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view has an expression here, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root if asked, and returns this
        // binding type.
        return (ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_three_phase_switch_modify_device_details_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the new root.
        return bind(inflater.inflate(R.layout.activity_three_phase_switch_modify_device_details_address, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged as this layout's root, including a root already bound here, makes this
        // throw.
        if (!"layout/activity_three_phase_switch_modify_device_details_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
