/*
 * Binds one child-device row of a three-phase switch list, made of a checkbox, a name label, an
 * offline label and a status label, to three boolean variables. Each boolean setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings later takes and clears all
 * bits under the lock and updates only the views whose bits are set. The static inflate and bind
 * methods create the binding from the three_phase_switch_child_device_item layout, and the
 * constructor queues one full bind through invalidateAll.
 */
package com.belderix.anxin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.anxin.BR;
import com.belderix.anxin.R;
import com.belderix.anxin.ui.adapter.ThreePhaseSwitchChildDeviceListAdapter;

public class ThreePhaseSwitchChildDeviceItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the status label is found by its id, in slot 4 of the five-slot bindings array; the
        // other four views are found through their layout tags and so need no entry here.
        sViewsWithIds.put(R.id.tv_device_stutas, 4);
    }
    // views
    @NonNull
    public final android.widget.CheckBox cbSwitch;
    @NonNull
    public final android.widget.RelativeLayout rlItemRoot;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvDeviceOffline;
    @NonNull
    public final android.widget.TextView tvDeviceStutas;
    // variables
    @Nullable
    private boolean mIsDeviceOffline;
    @Nullable
    private boolean mIsHasData;
    @Nullable
    private boolean mIsSwitchOn;
    @Nullable
    private ThreePhaseSwitchChildDeviceListAdapter mThreePhaseSwitchChildDeviceListAdapter;

    public ThreePhaseSwitchChildDeviceItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills slots 0 to 3 with the root, name label, checkbox and offline label,
        // and the 5 is the total slot count.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cbSwitch = (android.widget.CheckBox) bindings[2];
        // The lookup tag is cleared on each view found by tag; tvDeviceStutas was found by id, so
        // its tag is left alone.
        this.cbSwitch.setTag(null);
        this.rlItemRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlItemRoot.setTag(null);
        this.tvDeviceName = (android.widget.TextView) bindings[1];
        this.tvDeviceName.setTag(null);
        this.tvDeviceOffline = (android.widget.TextView) bindings[3];
        this.tvDeviceOffline.setTag(null);
        this.tvDeviceStutas = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Bit 0x10 marks every binding dirty, so the first pass sets all views even if no setter
        // is ever called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x10 is part of every mask tested in
                // executeBindings (0x19, 0x18 and 0x12).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true after any setter or invalidateAll, until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this row does not declare. For the three boolean ids the value must
     * be a non-null Boolean, because the cast unboxes it.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.isHasData == variableId) {
                setIsHasData((boolean) variable);
            }
            else if (BR.isSwitchOn == variableId) {
                setIsSwitchOn((boolean) variable);
            }
            else if (BR.threePhaseSwitchChildDeviceListAdapter == variableId) {
                setThreePhaseSwitchChildDeviceListAdapter((ThreePhaseSwitchChildDeviceListAdapter) variable);
            }
            else if (BR.isDeviceOffline == variableId) {
                setIsDeviceOffline((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setIsHasData(boolean IsHasData) {
        this.mIsHasData = IsHasData;
        synchronized(this) {
            // Bit 0x1 is tested only through mask 0x19, which drives the offline label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isHasData);
        super.requestRebind();
    }
    public boolean getIsHasData() {
        return mIsHasData;
    }
    public void setIsSwitchOn(boolean IsSwitchOn) {
        this.mIsSwitchOn = IsSwitchOn;
        synchronized(this) {
            // Bit 0x2 is tested only through mask 0x12, which sets the checkbox checked state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSwitchOn);
        super.requestRebind();
    }
    public boolean getIsSwitchOn() {
        return mIsSwitchOn;
    }
    public void setThreePhaseSwitchChildDeviceListAdapter(@Nullable ThreePhaseSwitchChildDeviceListAdapter ThreePhaseSwitchChildDeviceListAdapter) {
        // Stores the adapter and nothing else: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mThreePhaseSwitchChildDeviceListAdapter = ThreePhaseSwitchChildDeviceListAdapter;
    }
    @Nullable
    public ThreePhaseSwitchChildDeviceListAdapter getThreePhaseSwitchChildDeviceListAdapter() {
        return mThreePhaseSwitchChildDeviceListAdapter;
    }
    public void setIsDeviceOffline(boolean IsDeviceOffline) {
        this.mIsDeviceOffline = IsDeviceOffline;
        synchronized(this) {
            // Bit 0x8 falls in masks 0x18 and 0x19, so it updates the checkbox visibility, the
            // name label's enabled state and the offline label.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isDeviceOffline);
        super.requestRebind();
    }
    public boolean getIsDeviceOffline() {
        return mIsDeviceOffline;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean isHasData = mIsHasData;
        boolean isSwitchOn = mIsSwitchOn;
        boolean isDeviceOffline = mIsDeviceOffline;
        boolean isDeviceNoOffline = false;
        int isDeviceOfflineCbSwitchViewVISIBLEViewGONE = 0;
        boolean isHasData1 = false;
        int androidSVisibilityText2ViewVISIBLEViewGONE = 0;
        boolean androidSVisibilityText = true;

        if ((dirtyFlags & 0x19L) != 0) {
            // read not (isHasData)
            isHasData1 = !isHasData;

                if (isHasData1) {
                        // Bits from 0x20 upward are set only inside this method to record which
                        // branch a value took; 0x200 (data present) means the offline label
                        // depends on isDeviceNoOffline.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read not (isDeviceOffline)
            isDeviceNoOffline = !isDeviceOffline;

                if (isDeviceNoOffline) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                    isDeviceOfflineCbSwitchViewVISIBLEViewGONE = ((isDeviceNoOffline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // When only isHasData changed (flags 0x1), the 0x18 block above is skipped and
        // isDeviceNoOffline would stay false. This block recomputes it so the label follows the
        // real offline state. Example: data present, device online, only 0x1 dirty: without this
        // block the label would show; with it androidSVisibilityText is true and the label is
        // GONE.
        if ((dirtyFlags & 0x200L) != 0) {
            // read not (isDeviceOffline)
                    isDeviceNoOffline = !isDeviceOffline;
                    if ((dirtyFlags & 0x18L) != 0) {
                        if (isDeviceNoOffline) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // offline text is hidden when there is no data or the device is online
            androidSVisibilityText = isHasData1 ? true : isDeviceNoOffline;

                if (androidSVisibilityText) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                    androidSVisibilityText2ViewVISIBLEViewGONE = ((androidSVisibilityText) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSwitch, isSwitchOn);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // While the device is offline the checkbox is hidden and the name label is disabled.
            this.cbSwitch.setVisibility(isDeviceOfflineCbSwitchViewVISIBLEViewGONE);
            this.tvDeviceName.setEnabled(isDeviceNoOffline);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.tvDeviceOffline.setVisibility(androidSVisibilityText2ViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ThreePhaseSwitchChildDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreePhaseSwitchChildDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ThreePhaseSwitchChildDeviceItemBinding) DataBindingUtil.inflate(inflater, R.layout.three_phase_switch_child_device_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ThreePhaseSwitchChildDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreePhaseSwitchChildDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the returned view is not attached to any
        // parent.
        return bind(inflater.inflate(R.layout.three_phase_switch_child_device_item, null, false), bindingComponent);
    }
    @NonNull
    public static ThreePhaseSwitchChildDeviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreePhaseSwitchChildDeviceItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag is accepted; any other view, including one
        // with a null tag, makes this throw.
        if (!"layout/three_phase_switch_child_device_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThreePhaseSwitchChildDeviceItemBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
