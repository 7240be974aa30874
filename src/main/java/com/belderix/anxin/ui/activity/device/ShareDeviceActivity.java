/*
 * Shows a QR code that shares a device and lets the user save it to the gallery. initView reads
 * the device from the intent, builds the title bar and calls getCaptcha. getCaptcha asks the
 * server for a captcha and encodes device_id and captcha as a small JSON text into a 400x400
 * bitmap. The bitmap is kept in a field for the save handler. Saving writes it as a JPEG under
 * DCIM/Camera, adds it to MediaStore and broadcasts a media scan for the file.
 */
package com.belderix.anxin.ui.activity.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ShareDeviceActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_save_image)
    TextView tvSaveImage;
    private CommonTitleBar commonTitleBar;
    private DeviceListBean device;
    /**
     * Set only in getCaptcha's success branch, which is also where tvSaveImage is made visible.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void initView() {
        device = getIntent().getParcelableExtra("device_info");
        commonTitleBar = new CommonTitleBar.Builder(this).setTitleBarColor(R.color.white)
                .setTitle(getString(R.string.share_device))
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back).builder();
        getCaptcha();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        RxView.clicks(commonTitleBar.getLeftImageView()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(e -> finish());
        RxPermissions rxPermissions = new RxPermissions(this);
        // ensure emits true only if both storage permissions are granted; false shows the
        // authorization-failure toast.
        RxView.clicks(tvSaveImage).throttleFirst(500, TimeUnit.MILLISECONDS).
                compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        try {
                            // A random UUID name keeps each save from overwriting earlier ones,
                            // e.g. "<external storage>/DCIM/Camera/<uuid>.jpg".
                            File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + UUID.randomUUID() + ".jpg");
                            file.getParentFile().mkdirs();
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                            // Writes the JPEG at quality 100, and the stream is flushed and closed
                            // before the file is handed to MediaStore and the scanner.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                            // insertImage stores the bitmap through MediaStore as its own entry,
                            // in addition to the file written above.
                            MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, file.getName(), null);
                            // The scan broadcast for the file's URI lets media apps index the file
                            // on disk.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            this.sendBroadcast(intent);
                            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.save_success));
                        } catch (Exception e) {
                            e.printStackTrace();
                            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.save_fail));
                        }
                    } else {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.authorization_fail));
                    }
                });

    }

    public void getCaptcha() {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getCaptcha(Util.getToken(), device.getDevice_id(), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String s) {
                // Only a code of 0 from Util.getCode leads to reading data.captcha; any other code
                // shows the failure toast.
                if(Util.getCode(s)==0){
                    String captcha = JSON.parseObject(s).getJSONObject("data").getString("captcha");
                    // For device_id "abc" and captcha "1234", the text is
                    // {"device_id":"abc","captcha":"1234"}.
                    String text = "{" + "\"device_id\"" + ":" + "\"" + device.getDevice_id() + "\"" + "," + "\"captcha\"" + ":" + "\"" + captcha + "\"" + "}";
                    // Encodes that text into a 400x400 QR bitmap with no logo image, which is kept
                    // for saving and shown in ivQrcode.
                    bitmap = CodeUtils.createImage(text, 400, 400, null);
                    ivQrcode.setImageBitmap(bitmap);
                    tvSaveImage.setVisibility(View.VISIBLE);
                }else{
                    // On both failure paths the same long toast appears, and the save link is not
                    // made visible here.
                    AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("获取二维码失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("获取二维码失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_device;
    }
}
