/*
 * Connects nine layout resources to their generated binding classes in both directions, and keeps
 * a table of binding variable names. getDataBinder switches on the layout id, checks that the root
 * view's tag is the exact string expected for that layout, and builds the matching binding.
 * getLayoutId maps such a tag string back to its layout id, and convertBrIdToString treats an
 * integer id as an index into the name table held by InnerBrLookup. No mutable state is kept, so
 * the methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import com.belderix.anxin.R;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchBinding;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchChildDeviceBinding;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchChildDeviceFunctionBinding;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchLouDianInfoBinding;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchModifyChildDeviceAddressBinding;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding;
import com.belderix.anxin.databinding.ActivityThreePhaseSwitchModifyDeviceNameBinding;
import com.belderix.anxin.databinding.ThreePhaseSwitchChildDeviceDataListItemBinding;
import com.belderix.anxin.databinding.ThreePhaseSwitchChildDeviceItemBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The tag is read once before the switch and checked by whichever case matches the layout id.
    final Object tag = view.getTag();
    switch(layoutId) {
        case  R.layout.activity_three_phase_switch:
          // A known layout whose view has no tag is an error thrown at once, so a binding is never
          // built for an untagged view.
          if (tag == null) throw new RuntimeException("view must have a tag");
          // Comparing from the literal side lets a tag of any type be tested, not just a String; a
          // mismatch such as "layout/activity_three_phase_switch_1" falls through to the
          // IllegalArgumentException below.
          if ("layout/activity_three_phase_switch_0".equals(tag)) {
            return new ActivityThreePhaseSwitchBinding(bindingComponent, view);
          }
          // Every case ends in a return or a throw, so control never falls through into the next
          // layout's case.
          throw new IllegalArgumentException("The tag for activity_three_phase_switch is invalid. Received: " + tag);
            case  R.layout.activity_three_phase_switch_child_device:
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_three_phase_switch_child_device_0".equals(tag)) {
                    return new ActivityThreePhaseSwitchChildDeviceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_three_phase_switch_child_device is invalid. Received: " + tag);
            case  R.layout.activity_three_phase_switch_child_device_function:
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_three_phase_switch_child_device_function_0".equals(tag)) {
                    return new ActivityThreePhaseSwitchChildDeviceFunctionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_three_phase_switch_child_device_function is invalid. Received: " + tag);
            case  R.layout.activity_three_phase_switch_lou_dian_info:
          if (tag == null) throw new RuntimeException("view must have a tag");
          if ("layout/activity_three_phase_switch_lou_dian_info_0".equals(tag)) {
            return new ActivityThreePhaseSwitchLouDianInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_phase_switch_lou_dian_info is invalid. Received: " + tag);
            case  R.layout.activity_three_phase_switch_modify_child_device_address:
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_three_phase_switch_modify_child_device_address_0".equals(tag)) {
                    return new ActivityThreePhaseSwitchModifyChildDeviceAddressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_three_phase_switch_modify_child_device_address is invalid. Received: " + tag);
            case  R.layout.activity_three_phase_switch_modify_device_details_address:
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_three_phase_switch_modify_device_details_address_0".equals(tag)) {
                    return new ActivityThreePhaseSwitchModifyDeviceDetailsAddressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_three_phase_switch_modify_device_details_address is invalid. Received: " + tag);
            case  R.layout.activity_three_phase_switch_modify_device_name:
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_three_phase_switch_modify_device_name_0".equals(tag)) {
                    return new ActivityThreePhaseSwitchModifyDeviceNameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_three_phase_switch_modify_device_name is invalid. Received: " + tag);
          case  R.layout.three_phase_switch_child_device_data_list_item:
          if (tag == null) throw new RuntimeException("view must have a tag");
          if ("layout/three_phase_switch_child_device_data_list_item_0".equals(tag)) {
            return new ThreePhaseSwitchChildDeviceDataListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for three_phase_switch_child_device_data_list_item is invalid. Received: " + tag);
          case  R.layout.three_phase_switch_child_device_item:
          if (tag == null) throw new RuntimeException("view must have a tag");
          if ("layout/three_phase_switch_child_device_item_0".equals(tag)) {
            return new ThreePhaseSwitchChildDeviceItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for three_phase_switch_child_device_item is invalid. Received: " + tag);
    }
    // A layout id outside the nine handled here gets null rather than an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // The overload for several root views returns null for any layout id, so none of these layouts
    // is bound from an array of views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0, the same value returned below for any unrecognized tag.
    if (tag == null) {
      return 0;
    }
    // Matching is exact, so the "layout/" prefix and the "_0" suffix must both be present:
    // "layout/activity_three_phase_switch_0" yields R.layout.activity_three_phase_switch, while
    // "activity_three_phase_switch" falls to default and yields 0.
    switch(tag) {
      case "layout/three_phase_switch_child_device_data_list_item_0":
        return  R.layout.three_phase_switch_child_device_data_list_item;
      case "layout/activity_three_phase_switch_modify_device_details_address_0":
        return  R.layout.activity_three_phase_switch_modify_device_details_address;
      case "layout/activity_three_phase_switch_lou_dian_info_0":
        return  R.layout.activity_three_phase_switch_lou_dian_info;
      case "layout/activity_three_phase_switch_modify_child_device_address_0":
        return  R.layout.activity_three_phase_switch_modify_child_device_address;
      case "layout/activity_three_phase_switch_0":
        return  R.layout.activity_three_phase_switch;
      case "layout/three_phase_switch_child_device_item_0":
        return  R.layout.three_phase_switch_child_device_item;
      case "layout/activity_three_phase_switch_child_device_function_0":
        return  R.layout.activity_three_phase_switch_child_device_function;
      case "layout/activity_three_phase_switch_modify_device_name_0":
        return  R.layout.activity_three_phase_switch_modify_device_name;
      case "layout/activity_three_phase_switch_child_device_0":
        return  R.layout.activity_three_phase_switch_child_device;
      default:
        break;
    }
        return 0;
        }

  @Override
  public String convertBrIdToString(int id) {
    // Ids are indexes into the ten-entry sKeys array, so 0 through 9 are valid: id 3 gives
    // "isSwitchOn", while -1 or 10 gives null instead of an ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The name table lives in a nested class, so the JVM creates the array on first use of that
   * class rather than when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position is its id, with "_all" fixed at 0 and the rest in alphabetical order;
     * inserting or removing a name shifts the id of every later name.
     */
    static String[] sKeys = new String[] {
      "_all",
      "isDeviceOffline",
        "isHasData",
        "isSwitchOn",
        "threePhaseSwitchActivity",
        "threePhaseSwitchChildDeviceActivity",
        "threePhaseSwitchChildDeviceDataListAdapter",
        "threePhaseSwitchChildDeviceFunctionActivity",
        "threePhaseSwitchChildDeviceListAdapter",
        "threePhaseSwitchLouDianInfoActivity"
        };
  }
}
