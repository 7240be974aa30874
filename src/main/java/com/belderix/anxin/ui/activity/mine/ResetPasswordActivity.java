/*
 * Screen for changing the password: the user types the old password, a new one and a confirmation.
 * A tap on the reset text checks them locally and then hands the old and new values to the
 * injected presenter. The presenter answers through resetSuccess or resetFail, and toLifecycle
 * gives it a transformer tied to this activity. setupActivityComponent builds the Dagger component
 * that fills present, and initEvent relies on the title bar that initView builds.
 */
package com.belderix.anxin.ui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.mine.component.DaggerResetPsdComponent;
import com.belderix.anxin.ui.activity.mine.contract.ResetPsdContract;
import com.belderix.anxin.ui.activity.mine.module.ResetPsdModule;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ResetPasswordActivity extends BaseActivity implements ResetPsdContract.View {

  /**
   * Filled by the component in setupActivityComponent; checkPsd calls it, so injection must happen
   * before the first reset tap.
   */
  @Inject
  ResetPsdContract.Present present;
  @BindView(R.id.et_old_psd)
  EditText etOldPsd;
  @BindView(R.id.et_password)
  EditText etPassword;
  @BindView(R.id.tv_reset)
  TextView tvReset;
  @BindView(R.id.et_sure_psd)
  EditText etSurePsd;
  CommonTitleBar titleBar;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }
  @Override
  protected int getLayoutId() {
    return R.layout.activity_modify_pass;
  }

  @Override
  protected void initView() {
    titleBar = new CommonTitleBar.Builder(this).setTitleBarColor(R.color.white)
                                                 .setTitle("修改密码")
                                                 .setTitleColor(R.color.text_normal_black)
                                                 .setLeftIcon(R.mipmap.back)
                                                 .builder();
  }

  @SuppressLint("CheckResult")
  @Override
  protected void initEvent() {
    // Throttled to one click per 500 ms, so a double tap does not start two reset requests.
    RxView.clicks(tvReset)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
              checkPsd();
            });
    RxView.clicks(titleBar.getLeftImageView())
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(o -> {
          finish();
        });
    // The same filter from Util limits what can be typed into all three password fields.
    etPassword.setFilters(new InputFilter[]{Util.getInputFilter()});
    etOldPsd.setFilters(new InputFilter[]{Util.getInputFilter()});
    etSurePsd.setFilters(new InputFilter[]{Util.getInputFilter()});

  }

  @Override
  protected void setupActivityComponent() {
    DaggerResetPsdComponent.builder()
                            .applicationComponent(AnXinApplication.getApplicationComponent())
                            .resetPsdModule(new ResetPsdModule(this))
                            .build()
                            .inject(this);
  }

  @Override
  public void checkPsd() {
    // Values are trimmed before the checks and before they are sent, so leading and trailing
    // spaces never reach the presenter.
    String oldPsd = etOldPsd.getText().toString().trim();
    String newPsd = etPassword.getText().toString().trim();
    String surePsd = etSurePsd.getText().toString().trim();
    if (StringUtils.isTrimEmpty(oldPsd)){
      AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("请输入旧密码");
    }else if (StringUtils.isTrimEmpty(newPsd)){
      AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("请输入新密码");
    }else if(8 <= newPsd.length() && newPsd.length() <= 16){
      if (StringUtils.isTrimEmpty(surePsd)){
        AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("请再次确认新密码");
      }else{
        // The comparison is case-sensitive and uses the trimmed text, so "Abc12345" and "abc12345"
        // count as different.
        if (surePsd.equals(newPsd)){
          present.resetPsd(oldPsd,newPsd);
        }else{
          AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("两次密码不一致, 请重新确认");
        }
      }
    }else{
      AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.login_password_error));
    }

  }

  @Override
  public void resetSuccess() {
    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.modification_success));
    finish();
  }

  @Override
  public void resetFail(int errorCode) {
    // Codes 27000 and 27002 each get their own message; every other code falls through to a
    // generic failure toast.
    if (27000 == errorCode) {
      AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("旧密码错误");
    }else if(errorCode == 27002){
      AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("密码与旧密码一致");
    }else{
      AnXinApplication.getApplicationComponent().getToastManager().displayShortToast("修改密码失败");
    }
  }

  @Override
  public <T> LifecycleTransformer<T> toLifecycle() {
    // Lets the presenter compose its streams with the activity's RxLifecycle binding, so they are
    // disposed when that lifecycle ends.
    return bindToLifecycle();
  }
}
