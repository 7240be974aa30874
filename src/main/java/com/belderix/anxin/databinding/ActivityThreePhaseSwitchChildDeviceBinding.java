/*
 * Binds one child-device screen. The constructor maps 10 view slots: the root, a CheckBox, an
 * ImageView, four TextViews, and three included panel bindings, inA, inB and inC. Its own single
 * dirty bit works as in any one-flag binding, but invalidateAll, hasPendingBindings and
 * executeBindings each also reach the three panels, so one pass over this binding covers them too.
 * The bind entry points check the root tag before building.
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
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchChildDeviceActivity;

/**
 * Binds one line of a three-phase switch: switch, state and current texts, and the A, B, C phase panels.
 */
public class ActivityThreePhaseSwitchChildDeviceBinding extends ViewDataBinding {

    /**
     * The three phase panels are direct children of the root (slot 0) and fill slots 1 to 3 in
     * layout order.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots in all: 0 is the root, 1 to 3 are the panels, and 4 to 9 are views found by id;
        // mapBindings below gets the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // All three entries use the same layout, so the panels differ only in their slot and
        // therefore in which field receives them.
        sIncludes.setIncludes(0,
            new String[] {"three_phase_switch_child_device_data_list_item", "three_phase_switch_child_device_data_list_item", "three_phase_switch_child_device_data_list_item"},
            new int[] {1, 2, 3},
            new int[] {R.layout.three_phase_switch_child_device_data_list_item, R.layout.three_phase_switch_child_device_data_list_item, R.layout.three_phase_switch_child_device_data_list_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers continue after the includes: cbSwitch 4, tvSwitch 5, ivFunction 6,
        // tvFunction 7, tvEDingDianLiu 8, tvLouDianDianLiuData 9. Each cast in the constructor
        // relies on these numbers.
        sViewsWithIds.put(R.id.cb_switch, 4);
        sViewsWithIds.put(R.id.tv_switch, 5);
        sViewsWithIds.put(R.id.iv_function, 6);
        sViewsWithIds.put(R.id.tv_function, 7);
        sViewsWithIds.put(R.id.tv_e_ding_dian_liu, 8);
        sViewsWithIds.put(R.id.tv_lou_dian_dian_liu_data, 9);
    }
    // views
    @NonNull
    public final android.widget.CheckBox cbSwitch;
    @Nullable
    public final ThreePhaseSwitchChildDeviceDataListItemBinding inA;
    @Nullable
    public final ThreePhaseSwitchChildDeviceDataListItemBinding inB;
    @Nullable
    public final ThreePhaseSwitchChildDeviceDataListItemBinding inC;
    @NonNull
    public final android.widget.ImageView ivFunction;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvEDingDianLiu;
    @NonNull
    public final android.widget.TextView tvFunction;
    @NonNull
    public final android.widget.TextView tvLouDianDianLiuData;
    @NonNull
    public final android.widget.TextView tvSwitch;
    // variables
    @Nullable
    private ThreePhaseSwitchChildDeviceActivity mThreePhaseSwitchChildDeviceActivity;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityThreePhaseSwitchChildDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The returned array is indexed by slot, so bindings[1] is the first panel and bindings[9]
        // the last text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cbSwitch = (android.widget.CheckBox) bindings[4];
        // Swapping these slot indices would swap which panel each field names.
        this.inA = (ThreePhaseSwitchChildDeviceDataListItemBinding) bindings[1];
        this.inB = (ThreePhaseSwitchChildDeviceDataListItemBinding) bindings[2];
        this.inC = (ThreePhaseSwitchChildDeviceDataListItemBinding) bindings[3];
        this.ivFunction = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then links the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.tvEDingDianLiu = (android.widget.TextView) bindings[8];
        this.tvFunction = (android.widget.TextView) bindings[7];
        this.tvLouDianDianLiuData = (android.widget.TextView) bindings[9];
        this.tvSwitch = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Starts the first pass; because the flag field starts at -1, the binding already counts
        // as pending before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Each panel is marked dirty too, so after a full invalidate the panels redraw in the same
        // pass.
        inA.invalidateAll();
        inB.invalidateAll();
        inC.invalidateAll();
        // Requested only after the panels are invalidated, so the pass sees them as dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bit is checked first; any nonzero value, including the initial
            // -1, ends the check early.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An included panel with pending work keeps this binding pending too.
        if (inA.hasPendingBindings()) {
            return true;
        }
        if (inB.hasPendingBindings()) {
            return true;
        }
        if (inC.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false; a known id given an object of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.threePhaseSwitchChildDeviceActivity == variableId) {
            setThreePhaseSwitchChildDeviceActivity((ThreePhaseSwitchChildDeviceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No expression reads the activity, so setting it marks nothing dirty.
     */
    public void setThreePhaseSwitchChildDeviceActivity(@Nullable ThreePhaseSwitchChildDeviceActivity ThreePhaseSwitchChildDeviceActivity) {
        this.mThreePhaseSwitchChildDeviceActivity = ThreePhaseSwitchChildDeviceActivity;
    }
    @Nullable
    public ThreePhaseSwitchChildDeviceActivity getThreePhaseSwitchChildDeviceActivity() {
        return mThreePhaseSwitchChildDeviceActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Own flags are cleared before the panels run, so a flag set during their pass is kept for
        // the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own; only the included panels are run.
        executeBindingsOn(inA);
        executeBindingsOn(inB);
        executeBindingsOn(inC);
    }

    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns this class for this layout id.
        return (ActivityThreePhaseSwitchChildDeviceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_three_phase_switch_child_device, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; the result goes through bind, so the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.activity_three_phase_switch_child_device, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout passes; anything else throws a RuntimeException naming
        // the tag it found, which may be null.
        if (!"layout/activity_three_phase_switch_child_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThreePhaseSwitchChildDeviceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
