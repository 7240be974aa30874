/*
 * Shows the result of a recharge. initView reads the amount and payment method from the launching
 * intent into two text views, and a tap on tvDown closes the screen.
 */
package com.belderix.anxin.ui.activity.device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.ui.base.BaseActivity;

public class PayResultActivity extends BaseActivity {

  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.tv_down)
  TextView tvDown;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setupActivityComponent() {

  }

  @Override
  protected void initView() {
    // Missing extras fall back to 0 for money and 1 for mode; the float prints as, e.g., "12.5" or
    // "0.0".
    float money=getIntent().getFloatExtra("money",0);
    int type=getIntent().getIntExtra("mode",1);
    tvMoney.setText(String.valueOf(money));
    // A type of 1 shows the Alipay string resource; any other value shows the WeChat one.
    tvType.setText(type==1?R.string.ali_pay:R.string.wechat);
  }

  @Override
  @SuppressLint("CheckResult")
  protected void initEvent() {
    // This click is not throttled, so every tap calls finish.
    RxView.clicks(tvDown).subscribe(e->finish());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_pay_result;
  }
}
