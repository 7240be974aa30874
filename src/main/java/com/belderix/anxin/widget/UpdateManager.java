/*
 * Shows a dialog that announces an update and embeds the apk address in its message. The positive
 * button dismisses the dialog and opens that address through an ACTION_VIEW intent. The negative
 * button only dismisses it. setApkUrl must be called before showUpdateDialog.
 */
package com.belderix.anxin.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.belderix.anxin.R;

/**
 * Tells the user that a newer version exists; "更新" opens the download address in the browser.
 */
public class UpdateManager {
    private Context mContext;
    /**
     * Read once when the dialog is built, for the message, and again when the button is tapped,
     * for the link. A later setApkUrl therefore changes where the button goes but not the text
     * shown.
     */
    private String apkUrl;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void showUpdateDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.update_title)
                .setMessage(mContext.getString(R.string.update_message, apkUrl))
                .setPositiveButton(R.string.update_now, (dialog, which) -> {
                    dialog.dismiss();
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                })
                .setNegativeButton(R.string.update_later, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
