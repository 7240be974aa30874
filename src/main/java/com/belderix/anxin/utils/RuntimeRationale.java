/*
 * Shows a dialog explaining why runtime permissions are needed, listing their readable names one
 * per line, and lets the user continue or cancel the pending request through the permission
 * library's executor.
 */
package com.belderix.anxin.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.belderix.anxin.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", Permission.transformText(context, permissions)));

        // setCancelable(false) stops back presses and outside taps from closing the dialog, so it
        // only closes through the buttons, which call execute or cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.resume, (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel())
                .show();
    }

}
