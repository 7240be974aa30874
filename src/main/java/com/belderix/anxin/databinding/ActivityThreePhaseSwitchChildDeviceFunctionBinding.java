/*
 * Connects the views of the activity_three_phase_switch_child_device_function layout to a
 * ThreePhaseSwitchChildDeviceFunctionActivity, so that taps on eleven rows and two checkboxes
 * reach matching handler methods on that activity. The constructor pulls 61 views out of the
 * inflated tree in one mapBindings pass, keeps them in fields, and creates one OnClickListener per
 * handler id. executeBindings attaches those listeners when the 0x2 dirty bit is set. The activity
 * sits in a single nullable field that each click reads at the moment it happens, so it can be set
 * or replaced at any time, and a click made while it is null does nothing. The static inflate and
 * bind methods build instances, and bind refuses a view whose tag does not name this layout.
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
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchChildDeviceFunctionActivity;

/**
 * Implementing OnClickListener.Listener lets every click listener created below call back into
 * this one object through _internalCallbackOnClick, with an int id telling the clicks apart
 * instead of a separate listener class per view.
 */
public class ActivityThreePhaseSwitchChildDeviceFunctionBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Kept null because the layout has no included sub-layouts. It is still passed to mapBindings,
     * which then has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the bindings array built by mapBindings. Only views
     * that have an android:id but no binding expression appear here, so every slot listed is 14 or
     * higher; slots 0 to 13 are found another way, and the constructor clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once, when the class loads, and only read afterwards. Each put pairs a resource
        // id with the array index that the constructor later casts back to a typed field.
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked example: the view with id iv_modify_device_name is placed at slot 14, and the
        // constructor reads bindings[14] into ivModifyDeviceName. Changing a number here without
        // changing the matching constructor index would cast the wrong view or throw
        // ClassCastException.
        sViewsWithIds.put(R.id.iv_modify_device_name, 14);
        sViewsWithIds.put(R.id.tv_device_name_tip, 15);
        sViewsWithIds.put(R.id.tv_device_name, 16);
        sViewsWithIds.put(R.id.iv_arrow_modify_device_name, 17);
        sViewsWithIds.put(R.id.iv_arrow_select_device_address, 18);
        sViewsWithIds.put(R.id.tv_select_address_tip, 19);
        sViewsWithIds.put(R.id.tv_select_address_result, 20);
        sViewsWithIds.put(R.id.iv_next_select_device_address, 21);
        sViewsWithIds.put(R.id.iv_arrow_device_details_address, 22);
        sViewsWithIds.put(R.id.tv_details_address_tip, 23);
        sViewsWithIds.put(R.id.tv_details_address_result, 24);
        sViewsWithIds.put(R.id.iv_next_details_address, 25);
        // rl_electric_leakage_value takes slot 26 and gets a field, but executeBindings attaches
        // no click listener to it, so its clicks do not pass through this binding.
        sViewsWithIds.put(R.id.rl_electric_leakage_value, 26);
        sViewsWithIds.put(R.id.iv_electric_leakage_value, 27);
        sViewsWithIds.put(R.id.tv_electric_leakage_value, 28);
        sViewsWithIds.put(R.id.iv_qian_dian_dong_zuo_zhi, 29);
        sViewsWithIds.put(R.id.tv_qian_dian_dong_zuo_zhi, 30);
        sViewsWithIds.put(R.id.iv_arrow_qian_dian_dong_zuo_zhi, 31);
        sViewsWithIds.put(R.id.iv_guo_ya_dong_zuo_zhi, 32);
        sViewsWithIds.put(R.id.tv_guo_ya_dong_zuo_zhi, 33);
        sViewsWithIds.put(R.id.iv_arrow_guo_ya_dong_zuo_zhi, 34);
        sViewsWithIds.put(R.id.iv_zheng_ding_dian_liu, 35);
        sViewsWithIds.put(R.id.tv_zheng_ding_dian_liu, 36);
        sViewsWithIds.put(R.id.iv_arrow_zheng_ding_dian_liu, 37);
        sViewsWithIds.put(R.id.iv_guo_zai_yan_shi, 38);
        sViewsWithIds.put(R.id.tv_guo_zai_yan_shi, 39);
        sViewsWithIds.put(R.id.iv_arrow_guo_zai_yan_shi, 40);
        sViewsWithIds.put(R.id.iv_duan_lu_dian_liu, 41);
        sViewsWithIds.put(R.id.tv_duan_lu_dian_liu, 42);
        sViewsWithIds.put(R.id.iv_arrow_duan_lu_dian_liu, 43);
        sViewsWithIds.put(R.id.iv_duan_lu_yan_shi, 44);
        sViewsWithIds.put(R.id.tv_duan_lu_yan_shi, 45);
        sViewsWithIds.put(R.id.iv_arrow_duan_lu_yan_shi, 46);
        sViewsWithIds.put(R.id.iv_shun_shi_dian_liu, 47);
        sViewsWithIds.put(R.id.tv_shun_shi_dian_liu, 48);
        sViewsWithIds.put(R.id.iv_arrow_shun_shi_dian_liu, 49);
        sViewsWithIds.put(R.id.iv_lou_dian_dong_zuo_zhi, 50);
        sViewsWithIds.put(R.id.tv_lou_dian_dong_zuo_zhi, 51);
        sViewsWithIds.put(R.id.iv_arrow_lou_dian_dong_zuo_zhi, 52);
        // Slots 53 to 56 hold the rows and icons around the two checkboxes; the checkboxes
        // themselves sit at slots 12 and 13, because they carry click bindings.
        sViewsWithIds.put(R.id.rl_kai_ji_shang_dian, 53);
        sViewsWithIds.put(R.id.iv_kai_ji_shang_dian, 54);
        sViewsWithIds.put(R.id.rl_duan_dian_tuo_kou, 55);
        sViewsWithIds.put(R.id.iv_duan_dian_tuo_kou, 56);
        sViewsWithIds.put(R.id.rl_reset_default, 57);
        sViewsWithIds.put(R.id.iv_reset_default, 58);
        sViewsWithIds.put(R.id.cb_reset_default, 59);
        // iv_close takes the highest slot, 60. Together with slot 0 for the root, that gives the
        // array size of 61 that the constructor passes to mapBindings, so any new view needs a
        // larger size there too.
        sViewsWithIds.put(R.id.iv_close, 60);
    }
    // views
    @NonNull
    public final android.widget.CheckBox cbDuanDianTuoKou;
    /**
     * The two checkboxes cbKaiJiShangDian (slot 12) and cbDuanDianTuoKou (slot 13) are the only
     * CheckBox fields that receive click listeners; cbResetDefault (slot 59) gets none.
     */
    @NonNull
    public final android.widget.CheckBox cbKaiJiShangDian;
    @NonNull
    public final android.widget.CheckBox cbResetDefault;
    @NonNull
    public final android.widget.ImageView ivArrowDeviceDetailsAddress;
    @NonNull
    public final android.widget.ImageView ivArrowDuanLuDianLiu;
    @NonNull
    public final android.widget.ImageView ivArrowDuanLuYanShi;
    @NonNull
    public final android.widget.ImageView ivArrowGuoYaDongZuoZhi;
    @NonNull
    public final android.widget.ImageView ivArrowGuoZaiYanShi;
    @NonNull
    public final android.widget.ImageView ivArrowLouDianDongZuoZhi;
    @NonNull
    public final android.widget.ImageView ivArrowModifyDeviceName;
    @NonNull
    public final android.widget.ImageView ivArrowQianDianDongZuoZhi;
    @NonNull
    public final android.widget.ImageView ivArrowSelectDeviceAddress;
    @NonNull
    public final android.widget.ImageView ivArrowShunShiDianLiu;
    @NonNull
    public final android.widget.ImageView ivArrowZhengDingDianLiu;
    /**
     * Exposed as a field so the activity can wire the close icon itself; this binding never sets a
     * listener on it.
     */
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivDuanDianTuoKou;
    @NonNull
    public final android.widget.ImageView ivDuanLuDianLiu;
    @NonNull
    public final android.widget.ImageView ivDuanLuYanShi;
    @NonNull
    public final android.widget.ImageView ivElectricLeakageValue;
    @NonNull
    public final android.widget.ImageView ivGuoYaDongZuoZhi;
    @NonNull
    public final android.widget.ImageView ivGuoZaiYanShi;
    @NonNull
    public final android.widget.ImageView ivKaiJiShangDian;
    @NonNull
    public final android.widget.ImageView ivLouDianDongZuoZhi;
    @NonNull
    public final android.widget.ImageView ivModifyDeviceName;
    @NonNull
    public final android.widget.ImageView ivNextDetailsAddress;
    @NonNull
    public final android.widget.ImageView ivNextSelectDeviceAddress;
    @NonNull
    public final android.widget.ImageView ivQianDianDongZuoZhi;
    @NonNull
    public final android.widget.ImageView ivResetDefault;
    @NonNull
    public final android.widget.ImageView ivShunShiDianLiu;
    @NonNull
    public final android.widget.ImageView ivZhengDingDianLiu;
    /**
     * The LinearLayout at slot 0 is the root of the layout. It is private because callers reach it
     * through getRoot() on the base class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * ralDetailsAddress and ralSelectAddress use the "ral" prefix, unlike the other "rl" rows.
     * They are bound to click ids 3 and 2.
     */
    @NonNull
    public final android.widget.RelativeLayout ralDetailsAddress;
    @NonNull
    public final android.widget.RelativeLayout ralSelectAddress;
    @NonNull
    public final android.widget.RelativeLayout rlDuanDianTuoKou;
    @NonNull
    public final android.widget.RelativeLayout rlDuanLuDianLiu;
    @NonNull
    public final android.widget.RelativeLayout rlDuanLuYanShi;
    @NonNull
    public final android.widget.RelativeLayout rlElectricLeakageValue;
    @NonNull
    public final android.widget.RelativeLayout rlGuoYaDongZuoZhi;
    @NonNull
    public final android.widget.RelativeLayout rlGuoZaiYanShi;
    @NonNull
    public final android.widget.RelativeLayout rlKaiJiShangDian;
    @NonNull
    public final android.widget.RelativeLayout rlLouDianDongZuoZhi;
    @NonNull
    public final android.widget.RelativeLayout rlModifyDeviceName;
    @NonNull
    public final android.widget.RelativeLayout rlQianDianDongZuoZhi;
    @NonNull
    public final android.widget.RelativeLayout rlResetDefault;
    @NonNull
    public final android.widget.RelativeLayout rlShunShiDianLiu;
    @NonNull
    public final android.widget.RelativeLayout rlZhengDingDianLiu;
    @NonNull
    public final android.widget.TextView tvDetailsAddressResult;
    @NonNull
    public final android.widget.TextView tvDetailsAddressTip;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvDeviceNameTip;
    @NonNull
    public final android.widget.TextView tvDuanLuDianLiu;
    @NonNull
    public final android.widget.TextView tvDuanLuYanShi;
    @NonNull
    public final android.widget.TextView tvElectricLeakageValue;
    @NonNull
    public final android.widget.TextView tvGuoYaDongZuoZhi;
    @NonNull
    public final android.widget.TextView tvGuoZaiYanShi;
    @NonNull
    public final android.widget.TextView tvLouDianDongZuoZhi;
    @NonNull
    public final android.widget.TextView tvQianDianDongZuoZhi;
    @NonNull
    public final android.widget.TextView tvSelectAddressResult;
    @NonNull
    public final android.widget.TextView tvSelectAddressTip;
    @NonNull
    public final android.widget.TextView tvShunShiDianLiu;
    @NonNull
    public final android.widget.TextView tvZhengDingDianLiu;
    /**
     * Each mCallbackN field holds the listener created with id N minus 2. For example, mCallback15
     * carries id 13 and mCallback3 carries id 1, and that id selects the case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * mCallback3 carries id 1, the lowest id. Together with mCallback4 through mCallback15 it
     * gives thirteen listeners, one for each case in the click switch.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // variables
    @Nullable
    private ThreePhaseSwitchChildDeviceFunctionActivity mThreePhaseSwitchChildDeviceFunctionActivity;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Builds the binding for an already inflated root. It is normally reached through bind, which
     * checks the root tag first, so calling it directly skips that check.
     */
    public ActivityThreePhaseSwitchChildDeviceFunctionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 tells the base class there are no observable local fields to track, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // One walk of the view tree fills all 61 slots. Views at slots 14 to 60 are matched
        // through sViewsWithIds, and the rest through the tags the layout placed on them.
        final Object[] bindings = mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds);
        // Slot 13 is one of the tagged slots 0 to 13. Tagged views are the ones that carry click
        // bindings, plus the root.
        this.cbDuanDianTuoKou = (android.widget.CheckBox) bindings[13];
        // After mapBindings has used the layout's tag to locate this view, the tag is cleared to
        // null so it no longer holds that internal value and the view's tag is left free for other
        // code.
        this.cbDuanDianTuoKou.setTag(null);
        this.cbKaiJiShangDian = (android.widget.CheckBox) bindings[12];
        this.cbKaiJiShangDian.setTag(null);
        // Slot 59 came from sViewsWithIds by its id, not by a tag, so there is no setTag(null)
        // call for it.
        this.cbResetDefault = (android.widget.CheckBox) bindings[59];
        this.ivArrowDeviceDetailsAddress = (android.widget.ImageView) bindings[22];
        this.ivArrowDuanLuDianLiu = (android.widget.ImageView) bindings[43];
        this.ivArrowDuanLuYanShi = (android.widget.ImageView) bindings[46];
        this.ivArrowGuoYaDongZuoZhi = (android.widget.ImageView) bindings[34];
        this.ivArrowGuoZaiYanShi = (android.widget.ImageView) bindings[40];
        this.ivArrowLouDianDongZuoZhi = (android.widget.ImageView) bindings[52];
        this.ivArrowModifyDeviceName = (android.widget.ImageView) bindings[17];
        this.ivArrowQianDianDongZuoZhi = (android.widget.ImageView) bindings[31];
        this.ivArrowSelectDeviceAddress = (android.widget.ImageView) bindings[18];
        this.ivArrowShunShiDianLiu = (android.widget.ImageView) bindings[49];
        this.ivArrowZhengDingDianLiu = (android.widget.ImageView) bindings[37];
        this.ivClose = (android.widget.ImageView) bindings[60];
        this.ivDuanDianTuoKou = (android.widget.ImageView) bindings[56];
        this.ivDuanLuDianLiu = (android.widget.ImageView) bindings[41];
        this.ivDuanLuYanShi = (android.widget.ImageView) bindings[44];
        this.ivElectricLeakageValue = (android.widget.ImageView) bindings[27];
        this.ivGuoYaDongZuoZhi = (android.widget.ImageView) bindings[32];
        this.ivGuoZaiYanShi = (android.widget.ImageView) bindings[38];
        this.ivKaiJiShangDian = (android.widget.ImageView) bindings[54];
        this.ivLouDianDongZuoZhi = (android.widget.ImageView) bindings[50];
        this.ivModifyDeviceName = (android.widget.ImageView) bindings[14];
        this.ivNextDetailsAddress = (android.widget.ImageView) bindings[25];
        this.ivNextSelectDeviceAddress = (android.widget.ImageView) bindings[21];
        this.ivQianDianDongZuoZhi = (android.widget.ImageView) bindings[29];
        this.ivResetDefault = (android.widget.ImageView) bindings[58];
        this.ivShunShiDianLiu = (android.widget.ImageView) bindings[47];
        this.ivZhengDingDianLiu = (android.widget.ImageView) bindings[35];
        // The root layout is tagged with the layout name; bind has already checked that tag before
        // this constructor runs, and it is cleared here before setRootTag marks the root again.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ralDetailsAddress = (android.widget.RelativeLayout) bindings[3];
        this.ralDetailsAddress.setTag(null);
        this.ralSelectAddress = (android.widget.RelativeLayout) bindings[2];
        this.ralSelectAddress.setTag(null);
        // Slots 53 to 58 are rows and icons found by id, so they keep their tags untouched; only
        // the clickable children of these rows are bound.
        this.rlDuanDianTuoKou = (android.widget.RelativeLayout) bindings[55];
        this.rlDuanLuDianLiu = (android.widget.RelativeLayout) bindings[8];
        this.rlDuanLuDianLiu.setTag(null);
        this.rlDuanLuYanShi = (android.widget.RelativeLayout) bindings[9];
        this.rlDuanLuYanShi.setTag(null);
        this.rlElectricLeakageValue = (android.widget.RelativeLayout) bindings[26];
        this.rlGuoYaDongZuoZhi = (android.widget.RelativeLayout) bindings[5];
        this.rlGuoYaDongZuoZhi.setTag(null);
        this.rlGuoZaiYanShi = (android.widget.RelativeLayout) bindings[7];
        this.rlGuoZaiYanShi.setTag(null);
        this.rlKaiJiShangDian = (android.widget.RelativeLayout) bindings[53];
        this.rlLouDianDongZuoZhi = (android.widget.RelativeLayout) bindings[11];
        this.rlLouDianDongZuoZhi.setTag(null);
        this.rlModifyDeviceName = (android.widget.RelativeLayout) bindings[1];
        this.rlModifyDeviceName.setTag(null);
        this.rlQianDianDongZuoZhi = (android.widget.RelativeLayout) bindings[4];
        this.rlQianDianDongZuoZhi.setTag(null);
        this.rlResetDefault = (android.widget.RelativeLayout) bindings[57];
        this.rlShunShiDianLiu = (android.widget.RelativeLayout) bindings[10];
        this.rlShunShiDianLiu.setTag(null);
        this.rlZhengDingDianLiu = (android.widget.RelativeLayout) bindings[6];
        this.rlZhengDingDianLiu.setTag(null);
        this.tvDetailsAddressResult = (android.widget.TextView) bindings[24];
        this.tvDetailsAddressTip = (android.widget.TextView) bindings[23];
        this.tvDeviceName = (android.widget.TextView) bindings[16];
        this.tvDeviceNameTip = (android.widget.TextView) bindings[15];
        this.tvDuanLuDianLiu = (android.widget.TextView) bindings[42];
        this.tvDuanLuYanShi = (android.widget.TextView) bindings[45];
        this.tvElectricLeakageValue = (android.widget.TextView) bindings[28];
        this.tvGuoYaDongZuoZhi = (android.widget.TextView) bindings[33];
        this.tvGuoZaiYanShi = (android.widget.TextView) bindings[39];
        this.tvLouDianDongZuoZhi = (android.widget.TextView) bindings[51];
        this.tvQianDianDongZuoZhi = (android.widget.TextView) bindings[30];
        this.tvSelectAddressResult = (android.widget.TextView) bindings[20];
        this.tvSelectAddressTip = (android.widget.TextView) bindings[19];
        this.tvShunShiDianLiu = (android.widget.TextView) bindings[48];
        this.tvZhengDingDianLiu = (android.widget.TextView) bindings[36];
        // Links the root view to this binding object, so that the data binding library can later
        // find the existing binding for this view instead of creating another.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 13);
        // Listeners are created once, here, and reused on every rebind. The second argument is the
        // id that _internalCallbackOnClick switches on, and creating them before invalidateAll
        // ensures they exist when executeBindings first runs.
        mCallback9 = new OnClickListener(this, 7);
        mCallback13 = new OnClickListener(this, 11);
        mCallback8 = new OnClickListener(this, 6);
        mCallback14 = new OnClickListener(this, 12);
        mCallback7 = new OnClickListener(this, 5);
        mCallback11 = new OnClickListener(this, 9);
        mCallback6 = new OnClickListener(this, 4);
        mCallback12 = new OnClickListener(this, 10);
        mCallback5 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 8);
        mCallback3 = new OnClickListener(this, 1);
        // Sets the 0x2 bit and schedules a rebind. Without this first pass no click listener would
        // ever be attached, because only the 0x2 bit leads to setOnClickListener calls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags, which setters may write from another thread while
        // the UI thread reads and clears it in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to run executeBindings on a later frame, or right away if bindings
        // are being executed now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.threePhaseSwitchChildDeviceFunctionActivity == variableId) {
            // A matching id with an object of another type fails here with ClassCastException
            // before any state changes.
            setThreePhaseSwitchChildDeviceFunctionActivity((ThreePhaseSwitchChildDeviceFunctionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity that receives click callbacks. Null is accepted: later clicks then do
     * nothing until a non-null activity is set.
     */
    public void setThreePhaseSwitchChildDeviceFunctionActivity(@Nullable ThreePhaseSwitchChildDeviceFunctionActivity ThreePhaseSwitchChildDeviceFunctionActivity) {
        // Written outside the lock. Click handlers read this field at click time rather than
        // capturing it, so a new activity takes effect on the next click without any rebind.
        this.mThreePhaseSwitchChildDeviceFunctionActivity = ThreePhaseSwitchChildDeviceFunctionActivity;
        synchronized(this) {
            // Bit 0x1 records that the activity variable changed. It is ORed in so that a pending
            // 0x2 full pass is kept.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding registered through the base class's property callbacks
        // learn that the activity variable changed.
        notifyPropertyChanged(BR.threePhaseSwitchChildDeviceFunctionActivity);
        // Schedules executeBindings. With only bit 0x1 set that pass attaches nothing, because the
        // listeners already read the current activity on each click.
        super.requestRebind();
    }
    @Nullable
    public ThreePhaseSwitchChildDeviceFunctionActivity getThreePhaseSwitchChildDeviceFunctionActivity() {
        return mThreePhaseSwitchChildDeviceFunctionActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs after this point sets its
        // bit for the next pass rather than being lost in this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;
        // Example: right after construction dirtyFlags is 0x2, so all listeners are attached;
        // after only a setter call dirtyFlags is 0x1 and this block is skipped, leaving the
        // listeners from the earlier pass in place.
        if ((dirtyFlags & 0x2L) != 0) {
            // Pairs each view with its listener: cbDuanDianTuoKou gets id 13, cbKaiJiShangDian id
            // 12, ralDetailsAddress id 3, ralSelectAddress id 2, and the rl rows ids 1 and 4 to
            // 11, matching the cases in the click switch.
            this.cbDuanDianTuoKou.setOnClickListener(mCallback15);
            this.cbKaiJiShangDian.setOnClickListener(mCallback14);
            this.ralDetailsAddress.setOnClickListener(mCallback5);
            this.ralSelectAddress.setOnClickListener(mCallback4);
            this.rlDuanLuDianLiu.setOnClickListener(mCallback10);
            this.rlDuanLuYanShi.setOnClickListener(mCallback11);
            this.rlGuoYaDongZuoZhi.setOnClickListener(mCallback7);
            this.rlGuoZaiYanShi.setOnClickListener(mCallback9);
            this.rlLouDianDongZuoZhi.setOnClickListener(mCallback13);
            this.rlModifyDeviceName.setOnClickListener(mCallback3);
            this.rlQianDianDongZuoZhi.setOnClickListener(mCallback6);
            this.rlShunShiDianLiu.setOnClickListener(mCallback12);
            this.rlZhengDingDianLiu.setOnClickListener(mCallback8);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int _id, View _internalCallbackOnClickView) {
        // Ids outside 1 to 13 match no case and do nothing; only the listeners created in the
        // constructor call this method, with ids 1 to 13.
        switch(_id) {
            // Id 1 comes from mCallback3 on rlModifyDeviceName.
            case 1: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                // A null activity makes the click a no-op instead of a NullPointerException; the
                // same guard is repeated in every case below.
                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onModifyDeviceName();
                }
                break;
            }
            // Id 2 comes from mCallback4 on ralSelectAddress, although the method it calls is
            // named for the device address.
            case 2: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onModifyDeviceAddress();
                }
                break;
            }
            // Id 3 comes from mCallback5 on ralDetailsAddress.
            case 3: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onModifyDeviceDetailsAddress();
                }
                break;
            }
            // Id 4 comes from mCallback6 on rlQianDianDongZuoZhi.
            case 4: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onQianDianDongZuoZhi();
                }
                break;
            }
            // Id 5 comes from mCallback7 on rlGuoYaDongZuoZhi.
            case 5: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onGuoYaDongZuoZhi();
                }
                break;
            }
            // Id 6 comes from mCallback8 on rlZhengDingDianLiu.
            case 6: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onZhengDingDianLiu();
                }
                break;
            }
            // Id 7 comes from mCallback9 on rlGuoZaiYanShi.
            case 7: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onGuoZaiYanShi();
                }
                break;
            }
            // Id 8 comes from mCallback10 on rlDuanLuDianLiu.
            case 8: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onDuanLuDianLiu();
                }
                break;
            }
            // Id 9 comes from mCallback11 on rlDuanLuYanShi.
            case 9: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onDuanLuYanShi();
                }
                break;
            }
            // Id 10 comes from mCallback12 on rlShunShiDianLiu.
            case 10: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onShunShiDianLiu();
                }
                break;
            }
            // Id 11 comes from mCallback13 on rlLouDianDongZuoZhi.
            case 11: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onLouDianDongZuoZhi();
                }
                break;
            }
            // Id 12 comes from mCallback14 on the cbKaiJiShangDian checkbox. The checkbox toggles
            // itself before this runs, and the activity method gets no checked state from here.
            case 12: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onKaiJiShangDian();
                }
                break;
            }
            // Id 13 comes from mCallback15 on the cbDuanDianTuoKou checkbox, with the same toggle
            // behavior as case 12.
            case 13: {
                // localize variables for thread safety
                ThreePhaseSwitchChildDeviceFunctionActivity threePhaseSwitchChildDeviceFunctionActivity = mThreePhaseSwitchChildDeviceFunctionActivity;


                boolean threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = false;

                threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull = (threePhaseSwitchChildDeviceFunctionActivity) != (null);
                if (threePhaseSwitchChildDeviceFunctionActivityJavaLangObjectNull) {
                    threePhaseSwitchChildDeviceFunctionActivity.onDuanDianTuoKou();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class registered for this
        // layout id.
        return (ActivityThreePhaseSwitchChildDeviceFunctionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_three_phase_switch_child_device_function, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false means the root's layout_* attributes
        // get no parent to resolve against; the tree is then passed through bind, so its tag is
        // checked.
        return bind(inflater.inflate(R.layout.activity_three_phase_switch_child_device_function, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceFunctionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThreePhaseSwitchChildDeviceFunctionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, as set by inflating
        // activity_three_phase_switch_child_device_function. A view from another layout, or one
        // whose tag was replaced, throws a RuntimeException that shows the tag it found.
        if (!"layout/activity_three_phase_switch_child_device_function_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding and sets its listeners again on the next rebind; it does
        // not return a binding already attached to the view.
        return new ActivityThreePhaseSwitchChildDeviceFunctionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): threePhaseSwitchChildDeviceFunctionActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
