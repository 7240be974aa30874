/*
 * Tops up a device's balance by Alipay or WeChat Pay. The device arrives as an intent extra, and a
 * dialog sets payType and its icon. Confirming needs READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE,
 * then calls recharge, which checks the amount and asks the server to sign an order. For payType
 * 1, the signed string goes to Alipay's PayTask on a worker thread, and the result returns through
 * mHandler to the main thread. Otherwise a separate WeChat order is fetched, handed to the WeChat
 * app, and this screen closes.
 */
package com.belderix.anxin.ui.activity.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.PayResult;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.CashInputFilter;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.ChoiceRechargeTypeDialog;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RechargeActivity extends BaseActivity {

  /**
   * The what-code that tags Alipay results posted from payV2's worker thread to mHandler.
   */
  private static final int SDK_PAY_FLAG = 1;

  /**
   * Static, so it is shared by all instances and outlives this activity; each initView overwrites
   * it.
   */
  public static DeviceListBean device;

  @BindView(R.id.et_amount)
  EditText etAmount;

  @BindView(R.id.iv_recharge_type)
  ImageView ivRechargeType;

  @BindView(R.id.tv_sure)
  TextView tvSure;

  @BindView(R.id.rl_type)
  RelativeLayout rlType;

  CommonTitleBar commonTitleBar;

  /**
   * 1 means Alipay and 2 means WeChat; it starts at 1, so confirming without opening the dialog
   * takes the Alipay path.
   */
  int payType = 1;

  /**
   * Set by recharge and read later by weChatPay and judgeResult, so those always use the amount
   * from the latest confirm.
   */
  float amount;

  @Override
  protected void setupActivityComponent() {

  }

  @Override
  protected void initView() {
    device = getIntent().getParcelableExtra("device_info");
    commonTitleBar = new CommonTitleBar.Builder(this).setTitle(getString(R.string.pay_detail))
      .setTitleColor(R.color.text_normal_black)
      .setLeftIcon(R.mipmap.back)
      .builder();
  }

  @SuppressLint("CheckResult")
  @Override
  protected void initEvent() {
    RxPermissions rxPermissions = new RxPermissions(this);
    etAmount.setFilters(new InputFilter[]{new CashInputFilter()});
    // ensure emits one boolean per click, true only when both permissions are granted; on false
    // nothing happens and no message is shown.
    RxView.clicks(tvSure).throttleFirst(500, TimeUnit.MILLISECONDS).compose(rxPermissions.ensure(Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE)).subscribe(aBoolean -> {
      if (aBoolean) {
        recharge();
      }
    });
    // The dialog opens with the current payType; a callback value other than 1 or 2 leaves both
    // the icon and payType unchanged.
    RxView.clicks(rlType).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(e -> new ChoiceRechargeTypeDialog(RechargeActivity.this, payType, type -> {
        switch (type) {
          case 1:
            ivRechargeType.setImageResource(R.mipmap.alipay_little);
            payType = 1;
            break;
          case 2:
            payType = 2;
            ivRechargeType.setImageResource(R.mipmap.wechat_little);
            break;
          default:
            break;
        }
    }).show());
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recharge;
  }

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          // msg.obj is the Map that PayTask.payV2 returned in payV2.
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          Log.d("payResult", payResult.toString());

          String resultInfo = payResult.getResult();// 同步返回需要验证的信息
          String resultStatus = payResult.getResultStatus();
          // Runs for every Alipay result, before the status check, so the raw result string
          // reaches the server whatever the status is.
          judgeResult(resultInfo);
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            // On that status BillEntryActivity is started with the same device; judgeResult's
            // reply may separately start PayResultActivity.
            Intent intent=new Intent(RechargeActivity.this,BillEntryActivity.class);
            intent.putExtra("device_info",device);
            startActivity(intent);
            finish();
          }
          break;
        }
        default:
          break;
      }
    }
  };

  public void recharge() {
    // Blank or whitespace-only input shows a toast and stops before any request.
    if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
      Toast.makeText(this, "请填写充值数额", Toast.LENGTH_SHORT).show();
      return;
    }
    // For example, "25.50" becomes 25.5f; "0" passes parsing but is rejected by the check below.
    amount = Float.parseFloat(etAmount.getText().toString().trim());
    if (amount <= 0) {
      Toast.makeText(this, "请填写充值数额", Toast.LENGTH_SHORT).show();
      return;
    }
    // bindToLifecycle ends the subscription with the activity's lifecycle, and onErrorReturn turns
    // any failure into the "ERROR" marker, which the subscriber ignores without a message.
    AnXinApplication.getApplicationComponent().getHttpApiWrapper().signOrder(Util.getToken(), device.getDevice_id(), amount)
      .compose(bindToLifecycle())
      .onErrorReturn((e) -> "ERROR")
      .subscribe(s -> {
        if (!"ERROR".equals(s)) {
          JSONObject jsonObject = JSON.parseObject(s);
          JSONObject data = jsonObject.getJSONObject("data");
          // data.order_string is used only for Alipay; the WeChat branch requests its own order
          // through getWeChat.
          final String orderInfo = data.getString("order_string");
          if (payType == 1) {
            payV2(orderInfo);
          } else {
            weChatPay();
          }
        }
      });

  }

  public void payV2(final String orderInfo) {
    // PayTask.payV2 blocks until Alipay returns, so it runs on a new thread rather than the main
    // thread.
    Runnable payRunnable = () -> {
      PayTask alipay = new PayTask(RechargeActivity.this);
      Map<String, String> result = alipay.payV2(orderInfo, true);
      Log.i("msp", result.toString());

      // The result is handed back as a Message tagged SDK_PAY_FLAG instead of touching the UI from
      // this worker thread.
      Message msg = new Message();
      msg.what = SDK_PAY_FLAG;
      msg.obj = result;
      mHandler.sendMessage(msg);
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  public void weChatPay() {
    AnXinApplication.getApplicationComponent().getHttpApiWrapper().getWeChat(Util.getToken(),device.getDevice_id(),amount)
      .compose(bindToLifecycle())
      .onErrorReturn(e->"ERROR")
      .subscribe(s->{
        if (!"ERROR".equals(s)){
          JSONObject jsonObject=JSON.parseObject(s);
          JSONObject data=jsonObject.getJSONObject("data");
          JSONObject order_data=data.getJSONObject("order_data");
          // The WXAPI is created and registered with the appid from the server's order_data, and
          // the same appid goes into the request below.
          IWXAPI api= WXAPIFactory.createWXAPI(this,order_data.getString("appid"));
          api.registerApp(order_data.getString("appid"));
          PayReq request = new PayReq();
          request.appId = order_data.getString("appid");
          request.partnerId = order_data.getString("partnerid");
          request.prepayId= order_data.getString("prepayid");
          // Only packageValue is fixed locally; every other PayReq field is copied as-is from
          // order_data.
          request.packageValue = "Sign=WXPay";
          request.nonceStr= order_data.getString("noncestr");
          request.timeStamp= order_data.getString("timestamp");
          request.sign= order_data.getString("sign");
          api.sendReq(request);
          // The screen closes right after sendReq, so the WeChat payment outcome is not handled in
          // this activity.
          RechargeActivity.this.finish();
        }
      });

  }

  @SuppressLint("CheckResult")
  public void judgeResult(String data) {
    // Sends the Alipay result string to payResult. On failure, onErrorReturn shows a toast and
    // returns "ERROR", which suppresses navigation; any other reply opens PayResultActivity.
    AnXinApplication.getApplicationComponent().getHttpApiWrapper().payResult(Util.getToken(), data).compose(bindToLifecycle())
      .onErrorReturn(e -> {
        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("充值失败");
        return "ERROR";
      }).subscribe(s -> {
      if (!"ERROR".equals(s)) {
        Intent intent = new Intent(this, PayResultActivity.class);
        // The amount is passed as a float extra, and payType is passed under the key "mode".
        intent.putExtra("money", amount);
        intent.putExtra("mode", payType);
        startActivity(intent);
        finish();
      }
    });
  }
}
