// stand-in for the Android view binding library's ViewBinding
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
