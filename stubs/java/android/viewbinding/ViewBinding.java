// stand-in for the Android view binding library's ViewBinding
package android.viewbinding;

public interface ViewBinding {
}
