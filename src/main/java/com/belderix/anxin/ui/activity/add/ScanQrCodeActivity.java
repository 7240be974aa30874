/*
 * Shows a QR scanner inside the activity and uses a scanned code to bind a shared device. initView
 * builds the title bar and places a CaptureFragment with a custom camera layout into fl_my_view,
 * wiring analyzeCallback to it. initEvent reads titleBar, so it depends on initView having run
 * first. A scan is parsed as JSON and its device_id and captcha go to bindDeviceWithCaptcha. The
 * server reply either restarts the app at MainActivity or shows a toast, after which reScan
 * restarts the camera preview.
 */
package com.belderix.anxin.ui.activity.add;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.concurrent.TimeUnit;

public class ScanQrCodeActivity extends BaseActivity {

  CommonTitleBar titleBar;

  CaptureFragment captureFragment;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initView() {
    titleBar = new CommonTitleBar.Builder(this).setTitleBarColor(R.color.white)
        .setTitle(getString(R.string.add_device))
        .setTitleColor(R.color.text_normal_black)
        .setLeftIcon(R.mipmap.back)
        .setRightTextColor(R.color.text_normal_black)
        .isShowLine(false)
        .builder();

    captureFragment = new CaptureFragment();
    // 为二维码扫描界面设置定制化界面
    CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera_view);
    captureFragment.setAnalyzeCallback(analyzeCallback);
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_view, captureFragment).commit();
  }

  @Override @SuppressLint("CheckResult") protected void initEvent() {
    // throttleFirst drops taps that come within 500 ms of the last accepted one, so a double tap
    // calls finish only once.
    RxView.clicks(titleBar.getLeftImageView())
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(aVoid -> finish());
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_scan_qr_code;
  }

  @Override protected void setupActivityComponent() {

  }

  /**
   * 二维码解析回调函数
   */
  CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
      JSONObject jsonObject = null;

      try {
        // Text that fastjson cannot parse as an object throws here and leaves jsonObject null.
        jsonObject = JSON.parseObject(result);
      } catch (Exception e) {
        reScan();
        return;
      }

      // Both keys must be present, but their values may still be blank; bindDeviceWithCaptcha
      // screens those out.
      if (jsonObject != null && jsonObject.containsKey("device_id") && jsonObject.containsKey("captcha")) {
        String deviceId = jsonObject.getString("device_id");
        String captcha = jsonObject.getString("captcha");
        //调用绑定设备
        bindDeviceWithCaptcha(deviceId, captcha);
      } else {
        reScan();
      }
    }

    @Override
    public void onAnalyzeFailed() {
    }
  };

  private void bindDeviceWithCaptcha(String deviceId, String captcha) {
    // Blank or whitespace-only values end the attempt here without a toast; scanning goes on.
    if (StringUtils.isTrimEmpty(deviceId) || StringUtils.isTrimEmpty(captcha)) {
      reScan();
      return;
    }

    AnXinApplication.getApplicationComponent().getHttpApiWrapper().bindShareDevice(deviceId, captcha, Util.getToken(),
        new ApiCallback<ApiException, String>() {
          @Override
          public void onSuccess(String response) {
            // A code of 0 means the server accepted the binding. Any other code, or a transport
            // error, leads to a toast and a new scan.
            if (Util.getCode(response) == 0) {
              //打开MainActivity，关闭其他页面
              Intent intent = new Intent(ScanQrCodeActivity.this, MainActivity.class);
              // NEW_TASK with CLEAR_TASK drops every activity in the current task, so pressing
              // back from MainActivity does not return to the scanner.
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
              startActivity(intent);
            } else {
              //提示用户
              if(10004 == Util.getCode(response)){
                AnXinApplication.getApplicationComponent().getToastManager().
                    displayLongToast(getString(R.string.qrcode_expired));
              }else {
                AnXinApplication.getApplicationComponent()
                    .getToastManager()
                    .displayLongToast(getString(R.string.add_device_bind_fail));
              }

              reScan();
            }
          }

          @Override
          public void onError(ApiException e) {
            //提示用户
            AnXinApplication.getApplicationComponent()
                .getToastManager()
                .displayLongToast(getString(R.string.add_device_bind_fail));

            reScan();
          }
        });
  }

  /**
   * Posts restart_preview to the fragment's handler with a 2000 ms delay, so scanning resumes two
   * seconds after a failure. captureFragment must already exist, as initView sets it up.
   */
  private void reScan() {
    Message restartMsg = new Message();
    restartMsg.what = R.id.restart_preview;
    captureFragment.getHandler().sendMessageDelayed(restartMsg, 2000);
  }
}
