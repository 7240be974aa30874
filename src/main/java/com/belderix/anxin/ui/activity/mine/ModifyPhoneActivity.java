/*
 * Changes the account's phone number. It asks for the current password, the new number and an SMS
 * code. "Get code" checks the new number's format, requests a code for it and, if the server's
 * `meta.code` is 0, starts a 60-second countdown that disables the button. Submit checks that all
 * three inputs are non-empty, sends them with the token and maps the reply's code to a toast. On
 * code 0 it stores the `data.token` from the reply under `"sp_token"` and closes. `mDisposable`
 * holds the countdown, and `onDestroy` disposes of it.
 */
package com.belderix.anxin.ui.activity.mine;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ModifyPhoneActivity extends BaseActivity {

    private CommonTitleBar commonTitleBar;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_newphone)
    EditText et_newphone;
    @BindView(R.id.et_vercode)
    EditText et_vercode;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Subscription of the code countdown, set in `startCount` and disposed of in `onDestroy` so no
     * tick reaches the views after the screen is gone.
     */
    private Disposable mDisposable = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void initView() {
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle("修改手机号")
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .builder();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    finish();
                });

        RxView.clicks(tv_get_code)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    getCode();
                });

        RxView.clicks(tv_submit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    updatePhone();
                });

        // Only the password field gets this filter; the phone and code fields take input as typed.
        et_password.setFilters(new InputFilter[]{Util.getInputFilter()});
    }

    /**
     * All three values are trimmed here, and the checks run in order: password, phone, code. The
     * first empty one shows a toast and stops. Unlike `getCode`, the phone's format is not checked
     * on this path.
     */
    private void updatePhone() {
        String oldpass = et_password.getText().toString().trim();
        String newphone = et_newphone.getText().toString().trim();
        String vercode = et_vercode.getText().toString().trim();

        if (StringUtils.isTrimEmpty(oldpass)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("请输入旧密码");
            return;
        }

        if (StringUtils.isTrimEmpty(newphone)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("请输入新手机号");
            return;
        }

        if (StringUtils.isTrimEmpty(vercode)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("请输入验证码");
            return;
        }

        showDialog();

        // Argument order is new phone, old password, code, then token, which differs from the
        // order of the fields on screen.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().updatePhone(newphone,oldpass,vercode,Util.getToken(), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String s) {
                hideDialog();
                // `Util.getCode` parses the reply again for each branch tested. 27000 maps to a
                // wrong-password toast, 25000 to the user-already-exists text, and 10003 and 10004
                // to the code-error and code-expired texts. Any other code gives a generic failure
                // toast.
                if (Util.getCode(s) == 0) {
                    JSONObject jsonObject = JSON.parseObject(s);
                    // The reply's `data.token` replaces the stored `"sp_token"` before the screen
                    // closes.
                    String token=jsonObject.getJSONObject("data").getString("token");
                    AnXinApplication.getApplicationComponent().getSharePregerence().setString("sp_token", token);
                    ModifyPhoneActivity.this.finish();
                }else if(27000==Util.getCode(s)){
                    AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("密码错误");
                }else if(25000==Util.getCode(s)){
                  AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.register_user_already_exist));
                }else if (Util.getCode(s) == 10003) {
                    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.vercode_error));
                } else if (Util.getCode(s) == 10004) {
                    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.vercode_expired));
                } else {
                    AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("修改失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                hideDialog();
                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("修改失败");
            }
        });
    }

    /**
     * `intervalRange(0, 61, 0, 1s)` emits 0 at once and then 1 to 60 once a second, so the label
     * goes from 60s down to 0s, replacing the 59s set just above. Completion then restores the
     * label and enables the button. The button stays disabled throughout, so a second countdown
     * cannot start while one runs.
     */
    public void startCount() {
        tv_get_code.setEnabled(false);
        tv_get_code.setText(String.format("%s", "59s"));
        mDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    tv_get_code.setEnabled(false);
                    tv_get_code.setText(60 - aLong + "s");
                })
                .doOnComplete(() -> {
                    tv_get_code.setText(getString(R.string.register_get_vercode));
                    tv_get_code.setEnabled(true);
                })
                .subscribe();

    }


    /**
     * The number must be non-empty and pass `StringUtils.isPhone` before any request is made. The
     * `2` passed to `getVerCode` is sent as is.
     */
    public void getCode() {
        String input_phone = et_newphone.getText().toString().trim();
        if (StringUtils.isTrimEmpty(input_phone)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_write_account));
            return;
        }

        if (!StringUtils.isPhone(input_phone)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_account_error));
            return;
        }

        showDialog();
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getVerCode(input_phone, 2, new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String s) {
                hideDialog();
                JSONObject jsonObject = JSON.parseObject(s);
                // The status is read straight from `meta.code` rather than through `Util.getCode`.
                // Only 0 starts the countdown, so a refused request leaves the button active for
                // another try.
                int status = jsonObject.getJSONObject("meta").getInteger("code");
                if (status == 0) {
                    startCount();
                } else {
                    AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.get_vercode_fail));
                }
            }

            @Override
            public void onError(ApiException e) {
                hideDialog();
                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.get_vercode_fail));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the first countdown starts, so leaving before ever requesting a code skips
        // the dispose.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


}
