/*
 * Wraps one inflated phase panel and caches its root and four text views, which callers fill in
 * directly. The root is found by its layout tag, and the four texts are found by id into slots 1
 * to 4. The adapter variable is stored and returned but drives no view. The dirty bit therefore
 * only records whether a pass is pending, and each pass clears it.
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
import com.belderix.anxin.ui.adapter.ThreePhaseSwitchChildDeviceDataListAdapter;

/**
 * Binds one phase panel of a three-phase line: its title and the voltage, current and power
 * values. Used as a list row and as the inA/inB/inC includes of the child device screen.
 */
public class ThreePhaseSwitchChildDeviceDataListItemBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order is title 1, voltage 2, current 3, power 4. The constructor reads the same
        // indexes, so a change here must be matched there.
        sViewsWithIds.put(R.id.tv_title_name, 1);
        sViewsWithIds.put(R.id.tv_voltage_data, 2);
        sViewsWithIds.put(R.id.tv_electri_current_data, 3);
        sViewsWithIds.put(R.id.tv_power_data, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvElectriCurrentData;
    @NonNull
    public final android.widget.TextView tvPowerData;
    @NonNull
    public final android.widget.TextView tvTitleName;
    @NonNull
    public final android.widget.TextView tvVoltageData;
    // variables
    @Nullable
    private ThreePhaseSwitchChildDeviceDataListAdapter mThreePhaseSwitchChildDeviceDataListAdapter;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ThreePhaseSwitchChildDeviceDataListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 for the root and 1 to 4 for the texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, so passing this root to bind again throws.
        this.mboundView0.setTag(null);
        this.tvElectriCurrentData = (android.widget.TextView) bindings[3];
        this.tvPowerData = (android.widget.TextView) bindings[4];
        this.tvTitleName = (android.widget.TextView) bindings[1];
        this.tvVoltageData = (android.widget.TextView) bindings[2];
        // Links the root to this binding for DataBindingUtil.getBinding.
        setRootTag(root);
        // Replaces the initial -1 flags with 0x1 and schedules one pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Setting the adapter never makes this true, because the setter leaves the flags
            // alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the adapter id is accepted. Other ids return false with no change, and a value of
        // another type under that id throws ClassCastException.
        if (BR.threePhaseSwitchChildDeviceDataListAdapter == variableId) {
            setThreePhaseSwitchChildDeviceDataListAdapter((ThreePhaseSwitchChildDeviceDataListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No expression reads the adapter, so setting it marks nothing dirty.
     */
    public void setThreePhaseSwitchChildDeviceDataListAdapter(@Nullable ThreePhaseSwitchChildDeviceDataListAdapter ThreePhaseSwitchChildDeviceDataListAdapter) {
        // No notifyPropertyChanged or rebind follows, so observers of the binding are not told of
        // the change.
        this.mThreePhaseSwitchChildDeviceDataListAdapter = ThreePhaseSwitchChildDeviceDataListAdapter;
    }
    @Nullable
    public ThreePhaseSwitchChildDeviceDataListAdapter getThreePhaseSwitchChildDeviceDataListAdapter() {
        // Null until the setter is called, and again after null is set.
        return mThreePhaseSwitchChildDeviceDataListAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 was passed to super), so this is always false.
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
    public static ThreePhaseSwitchChildDeviceDataListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreePhaseSwitchChildDeviceDataListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root if asked, and returns this
        // binding type.
        return (ThreePhaseSwitchChildDeviceDataListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.three_phase_switch_child_device_data_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ThreePhaseSwitchChildDeviceDataListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreePhaseSwitchChildDeviceDataListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the new root.
        return bind(inflater.inflate(R.layout.three_phase_switch_child_device_data_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static ThreePhaseSwitchChildDeviceDataListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreePhaseSwitchChildDeviceDataListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that does not carry this layout's root tag, including a root already
        // bound here.
        if (!"layout/three_phase_switch_child_device_data_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThreePhaseSwitchChildDeviceDataListItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
