/*
 * Lets the user send the phone's current Wi-Fi name and password to a nearby device over EasyLink,
 * then reach that device on the local network to learn its id and bind it to the account. A bind
 * click runs startLink, which starts the EasyLink broadcast and a 60-tick timeout. EasyLink
 * success hands the device IP to httpPostData, whose background loop polls port 8080 until a reply
 * yields a device id for bindDevice. The shared flag isNeedLinkHot keeps that loop alive and is
 * cleared when a reply arrives, the timeout ends or the activity is destroyed. A full wake lock is held between
 * onResume and onStop.
 */
package com.belderix.anxin.ui.activity.add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.LoadingDialog;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.fogcloud.sdk.easylink.api.EasylinkP2P;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public class AwsBindActivity extends BaseActivity {

    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    private CommonTitleBar commonTitleBar;

    /**
     * Created anew on every startEasyLink call. stop() acts only on the latest instance and does
     * nothing while it is still null.
     */
    private EasylinkP2P elp2p;
    private WifiManager mWifiManager;
    private WifiInfo mWifiInfo;
    private Disposable disposable;
    private LoadingDialog dialog;

    /**
     * Trimmed text captured by startLink. After a successful bind, these become the key and value
     * saved to shared preferences, so setWiFiName can refill the password the next time the same
     * network is shown.
     */
    private String ssid;
    private String psd;

    private  PowerManager powerManager = null;
    private  PowerManager.WakeLock wakeLock = null;
    /**
     * Set true by startLink and read by the socket loop in httpPostData on another thread. The
     * loop keeps retrying while it is true; it turns false on the first non-empty reply or in
     * onDestroy.
     */
    private volatile boolean isNeedLinkHot;


    public AwsBindActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aws_bind;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getResources().getString(R.string.add_device))
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .setRightIcon(R.mipmap.scan).builder();
        // Fills the fields from the phone's current network before any events are wired.
        setWiFiName();

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A full wake lock keeps the screen and CPU on during pairing. With reference counting
        // off, a single release undoes any number of acquires, so repeated onResume calls don't
        // stack.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        wakeLock.setReferenceCounted(false);

    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finish());

        RxPermissions rxPermissions = new RxPermissions(this);
        RxView.clicks(commonTitleBar.getRightImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(rxPermissions.ensure(Manifest.permission.CAMERA))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startActivity(new Intent(this, ScanQrCodeActivity.class));
                    } else {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.authorization_fail));
                    }
                });

        RxView.clicks(tvBind)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // Only the network name is required; an empty password is passed through as
                    // is.
                    if (StringUtils.isTrimEmpty(etSsid.getText().toString())) {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.add_device_link_wifi));
                    } else {
                        startLink();
                    }
                });

        // Listens on the bus; a message with code 6 re-reads the current network. bindToLifecycle
        // ends the subscription with the activity.
        RxBus.getDefault().toObservable(0, RxBusBaseMessage.class)
                .compose(bindToLifecycle())
                .subscribe(message -> {
                    if (message.getCode() == 6) {
                        setWiFiName();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the release in onStop. Because the lock isn't reference counted, that one
        // release frees it even after several resumes.
        wakeLock.acquire();
    }

    @Override
    protected void onStop() {
        super.onStop();
        wakeLock.release();
    }

    private void startLink() {
        // Arms the retry loop before EasyLink can report success and call httpPostData.
        isNeedLinkHot = true;
        ssid = etSsid.getText().toString().trim();
        psd = etPsd.getText().toString().trim();

        startEasyLink();

        // The dialog is built once and reused on later taps.
        if (null == dialog) {
            dialog = new LoadingDialog(this, 60);
        }
        dialog.show();

        // Ticks 0 to 59, one per second. At tick 59, about 60 seconds in, it shows the
        // bind-failure toast, stops EasyLink and the socket loop and closes the dialog. bindDevice disposes this timer, so a device that
        // was found doesn't also get the timeout toast.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(60)
                .compose(bindToLifecycle())
                .subscribe(aLong -> {
                    if (59 == aLong) {
                        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.add_device_bind_fail));
                        stop();
                        isNeedLinkHot = false;
                        dialog.dismiss();
                    }
                });
    }

    private void setWiFiName() {
        String ssid = getSSID();
        // The platform reports "<unknown ssid>" when no network name is available. Both that value
        // and "0x" are handled as no network: the field is cleared and the prompt hint is shown
        // instead.
        if (!ssid.equals("<unknown ssid>") && !ssid.equals("0x")) {
            etSsid.setText(ssid);
            // A password saved under this network name by an earlier successful bind is restored.
            // Nothing is set when none is stored.
            String psd = AnXinApplication.getApplicationComponent().getSharePregerence().getString(ssid);
            if (!StringUtils.isTrimEmpty(psd)) {
                etPsd.setText(psd);
            }
        } else {
            etSsid.setHint(getString(R.string.add_device_link_wifi));
            etSsid.setText("");
        }
    }

    public String getSSID() {
        //获取wifi服务
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //获取当前wifi状态
        mWifiInfo = mWifiManager.getConnectionInfo();

        // The platform wraps the name in double quotes, so "Home" with its quotes becomes Home.
        // Every quote is stripped, including any inside the name.
        return mWifiInfo.getSSID().replaceAll("\"", "");
    }

    public void startEasyLink() {
        elp2p = new EasylinkP2P(this);
        EasyLinkParams params = new EasyLinkParams();
        params.ssid = ssid;
        params.password = psd;
        params.runSecond = 60000;
        params.sleeptime = 20;
        elp2p.startEasyLink(params, new EasyLinkCallBack() {

            @Override
            public void onSuccess(int code, String message) {
                Log.d("配网===", message);
                // message 为包含设备 IP 的 JSON，据此 IP 进行局域网通信获取设备 id 然后发起绑定
                if (0 == code) {
                    JSONObject jsonObject = JSON.parseObject(message);
                    String ip = jsonObject.getString("IP");
                    httpPostData(ip);
                    // EasyLink is stopped right after the socket loop is started, since the device
                    // has already reported its address.
                    stop();
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    private void httpPostData(final String ip) {
        // Runs on a plain thread so the blocking socket work stays off the main thread. Each pass
        // opens a fresh connection.
        new Thread(() -> {
            while (isNeedLinkHot) {
                try {
                    Socket socket = new Socket();
                    // The connect waits at most 5000 ms. A failure throws and is logged, and after
                    // the 500 ms pause the loop tries again.
                    socket.connect(new InetSocketAddress(InetAddress.getByName(ip), 8080), 5000);
                    Log.d("配网", "socket连接成功:");
                    BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    OutputStream os = socket.getOutputStream();
                    os.write("{\"type\":\"aws\"}".getBytes());
                    // Shutting down output tells the device the request is complete. Its reply
                    // then ends with the stream closing, which lets readLine reach null.
                    socket.shutdownOutput();
                    String echo;
                    StringBuilder message = new StringBuilder();
                    // Lines are joined without separators into one JSON string.
                    while ((echo = br.readLine()) != null) {
                        Log.d("配网socket返回:", echo + " len=" + echo.length());
                        message.append(echo);
                    }

                    // An empty reply leaves the flag set, so another attempt follows. The flag is
                    // cleared before parsing, so a non-empty reply that fails to parse, or lacks a
                    // data object with deviceid, throws into the catch and still ends the loop.
                    if (!StringUtils.isTrimEmpty(message.toString())) {
                        isNeedLinkHot = false;
                        JSONObject jsonObject = JSON.parseObject(message.toString());
                        String sn = jsonObject.getJSONObject("data").getString("deviceid");
                        // bindDevice is called from this background thread, not the main thread.
                        bindDevice(sn);
                    }
                    os.flush();
                    br.close();
                } catch (Exception e) {
                    Log.d("配网socket连接失败", e.getMessage());
                    e.printStackTrace();
                } finally {
                    try {
                        // The pause runs after every pass, successful or not, so retries are
                        // spaced 500 ms apart.
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void bindDevice(String scanSN) {
        // Cancels the timeout timer first, so its failure toast can't fire after a device was
        // found.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().bindDevice(scanSN, Util.getToken(), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String s) {
                stop();
                dialog.dismiss();
                // Util.getCode reads the result code from the reply. Code 0 saves the network
                // password and restarts at MainActivity with the task cleared; 10200 shows
                // device_not_exited, 10352 shows device_has_bind, and anything else shows the
                // generic failure.
                if (0 == Util.getCode(s)) {
                    AnXinApplication.getApplicationComponent().getSharePregerence().setString(ssid, psd);
                    Intent intent = new Intent(AwsBindActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (10200 == Util.getCode(s)) {
                    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.device_not_exited));
                } else if (10352 == Util.getCode(s)) {
                    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.device_has_bind));
                } else {
                    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.add_device_bind_fail));
                }
            }

            @Override
            public void onError(ApiException e) {
                stop();
                dialog.dismiss();
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.add_device_bind_fail));
            }
        });
    }

    public void stop() {
        // Does nothing before startEasyLink has run; the stop callbacks ignore their result.
        if (null != elp2p) {
            elp2p.stopEasyLink(new EasyLinkCallBack() {
                @Override
                public void onSuccess(int code, String message) {
                }

                @Override
                public void onFailure(int code, String message) {
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EasyLink and clears the flag, so the socket thread exits after its current pass.
        stop();
        isNeedLinkHot=false;
    }
}
