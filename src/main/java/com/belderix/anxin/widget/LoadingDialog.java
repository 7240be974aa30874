/*
 * Loading dialog that the user cannot cancel and that closes itself a set number of seconds after
 * each call to show.
 */
package com.belderix.anxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;

import com.belderix.anxin.R;

/**
 * 加载Diallog
 */
public class LoadingDialog extends Dialog {
    CountDownTimer timer;
    int seconds;
    public LoadingDialog(@NonNull Context context, int seconds) {
        super(context, R.style.more_dialog);
        this.seconds=seconds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(getContext(), R.layout.dialog_loading, null));
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        if (timer == null) {
            // Built once and restarted on every show; seconds 5 gives a 5000 ms countdown whose
            // ticks are ignored, and dismiss cancels it so a manual close stops the pending
            // auto-dismiss.
            timer = new CountDownTimer(seconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    dismiss();
                }
            };
        }
        timer.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
        }
    }
}
