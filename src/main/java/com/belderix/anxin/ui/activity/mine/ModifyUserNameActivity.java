/*
 * Lets the user edit a nickname and save it to the server. initView builds the title bar and
 * pre-fills the field from the "userName" intent extra. initEvent wires the back icon, the clear
 * icon and the save text, and it must run after initView because it reads views from the title
 * bar. Saving checks the text, calls updateUserInfo with the token, and when the result code is
 * zero it posts the new name on RxBus and closes.
 */
package com.belderix.anxin.ui.activity.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.concurrent.TimeUnit;

public class ModifyUserNameActivity extends BaseActivity {
  private CommonTitleBar commonTitleBar;
  @BindView(R.id.iv_x) ImageView ivX;
  @BindView(R.id.et_username) EditText et_username;

  /**
   * Holds the intent extra at first, then the text being saved; the success callback posts this
   * value.
   */
  private String userName = "";
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

  }

  @Override protected int getLayoutId() {
    return R.layout.activity_modify_user_name;
  }

  @Override protected void setupActivityComponent() {

  }


  @Override protected void initView() {
    commonTitleBar = new CommonTitleBar.Builder(this).setTitleBarColor(R.color.white)
        .setTitle("修改昵称")
        .setRightText("保存")
        .setRightTextColor(R.color.text_normal_black)
        .setTitleColor(R.color.text_normal_black)
        .setLeftIcon(R.mipmap.back)
        .builder();
    userName = getIntent().getStringExtra("userName");
    // A blank or whitespace-only extra leaves the field empty instead of showing it.
    et_username.setText(StringUtils.isTrimEmpty(userName )? "" :userName);
  }

  @Override protected void initEvent() {
    // throttleFirst lets the first click through and drops any others for 500 ms, so a quick
    // double tap on save sends one request.
    RxView.clicks(commonTitleBar.getLeftImageView())
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(o -> {
          finish();
        });
    RxView.clicks(ivX)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(o -> {
          et_username.setText("");
        });

    RxView.clicks(commonTitleBar.getRightTextView())
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(o -> {
          updateName();
        });
  }

  private void updateName() {
    // Checks run in order: a blank name is rejected first, then a name over 10 characters by
    // untrimmed length. For example, an 11-character name gets the max_length toast and no request
    // is sent.
    userName = et_username.getText().toString();
    if (StringUtils.isTrimEmpty(userName)){
      AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.name_is_null));
    }else if (userName.length() > 10){
      AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.max_length));
    }else {
      // Both callbacks hide the dialog, so every request path closes it.
      showDialog();
      AnXinApplication.getApplicationComponent()
          .getHttpApiWrapper()
          .updateUserInfo(Util.getToken(), userName, new ApiCallback<ApiException, String>() {
            @Override public void onSuccess(String result) {
              hideDialog();
              // Only result code 0 counts as success; any other code shows modification_fail, as
              // onError does, and keeps the screen open.
              if (Util.getCode(result) == 0){
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.modification_success));
                // message code 9 notifies listeners of the new user name
                RxBus.getDefault().post(0,new RxBusBaseMessage(9,userName));
                finish();
              }else {
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.modification_fail));
              }
            }

            @Override public void onError(ApiException e) {
              hideDialog();
              AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.modification_fail));
            }
          });
    }
  }
}
