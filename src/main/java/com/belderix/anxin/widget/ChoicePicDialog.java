/*
 * A bottom-sheet dialog offering album, camera, a default option and cancel, and forwarding each
 * choice to an OnAlbumClickListenter. The window is set up in the constructor, while the layout
 * and click handlers are attached in onCreate, so the views exist only once the dialog has been
 * created.
 */
package com.belderix.anxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.listener.OnAlbumClickListenter;

public class ChoicePicDialog extends Dialog implements View.OnClickListener {
  private TextView vt_ablum;
    private TextView vt_cancle;
    private TextView vt_takephoto;
    private TextView vt_default;
    private OnAlbumClickListenter albumClickListenter;
    /**
     * When true, the default option is hidden.
     */
    private boolean isMine = false;

    public ChoicePicDialog(Context context,boolean isMine) {
        super(context, R.style.BottomDialogStyle);
        this.isMine = isMine;
        initWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_bottom);
        initView();
    }

    public void Close() {
        this.dismiss();
    }

    /**
     * Album and camera call the listener and then close; the default option calls the listener but
     * leaves the dialog open; cancel only closes. The listener must be set through
     * SetOnAlbumListener before any of the three callbacks fires, or they throw a
     * NullPointerException.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vt_ablum:
                albumClickListenter.AlbumClick();
                this.dismiss();
                break;
            case R.id.vt_takephoto:
                albumClickListenter.TakePhotoClick();
                this.dismiss();
                break;
            case R.id.vt_cancle:
                this.dismiss();
                break;
            case R.id.vt_default:
                albumClickListenter.onDefault();
                break;
        }
    }

    public void SetOnAlbumListener(OnAlbumClickListenter albumClickListenter) {
        this.albumClickListenter = albumClickListenter;
    }

    /**
     * Stretches the window to full width and pins it to the bottom center.
     */
    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置横向全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//底部
        window.setAttributes(layoutParams);
    }


    private void initView() {
        vt_ablum = (TextView) findViewById(R.id.vt_ablum);
        vt_ablum.setOnClickListener(this);

        vt_cancle = (TextView) findViewById(R.id.vt_cancle);
        vt_cancle.setOnClickListener(this);

        vt_takephoto = (TextView) findViewById(R.id.vt_takephoto);
        vt_takephoto.setOnClickListener(this);

        vt_default = (TextView) findViewById(R.id.vt_default);
        if (isMine){
            vt_default.setVisibility(View.GONE);
        }
        // The listener is attached even when the option is hidden; a GONE view receives no clicks.
        vt_default.setOnClickListener(this);
    }
}
