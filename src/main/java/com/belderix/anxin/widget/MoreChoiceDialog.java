/*
 * Small menu dialog pinned to the top-end corner of the screen, offering three text entries that
 * callers wire up through the getters.
 */
package com.belderix.anxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.suqi.commonutils.utils.SizeUtils;

public class MoreChoiceDialog extends Dialog {
    TextView tv_add_timing;
    TextView tv_device_manager;
    TextView tv_device_detial;
    public MoreChoiceDialog(@NonNull Context context) {
        super(context, R.style.more_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View inflate = View.inflate(getContext(), R.layout.dialog_more_choice, null);
        setContentView(inflate);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With gravity TOP | END, x counts from the end edge and y from the top, so the menu sits
        // 44 dp down and 20 dp in.
        lp.gravity = Gravity.TOP | Gravity.END;
        lp.y = SizeUtils.dp2px(getContext(), 44);
        lp.x = SizeUtils.dp2px(getContext(), 20);
        dialogWindow.setAttributes(lp);
        tv_add_timing = inflate.findViewById(R.id.tv_add_timing);
        tv_device_manager = inflate.findViewById(R.id.tv_device_manager);
        tv_device_detial = inflate.findViewById(R.id.tv_device_detial);
    }

    /**
     * The three views are found in onCreate, which runs on first show, so these getters return
     * null until then.
     */
    public TextView getTv_add_timing() {
        return tv_add_timing;
    }

    public TextView getTv_device_manager() {
        return tv_device_manager;
    }

    public TextView getTv_device_detial() {
        return tv_device_detial;
    }
}
