/*
 * Drives the phone-number registration screen: it validates input, asks the injected presenter for
 * a verification code or a registration, and reacts to the presenter through the
 * RegisterContract.View callbacks. Clicks reach toGetVerCode and toRegister, which show a progress
 * dialog before calling the presenter. countDown, hide, registerSuccess and registerFail are the
 * paths back. A successful registration goes on to bindPush, which sends the stored client id to
 * the server, saves the returned token and opens MainActivity. The only stream kept in a field is
 * the verification-code countdown, and onDestroy disposes it.
 */
package com.belderix.anxin.ui.activity.access;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.access.component.DaggerRegisterComponent;
import com.belderix.anxin.ui.activity.access.contract.RegisterContract;
import com.belderix.anxin.ui.activity.access.module.RegisterModule;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.http.HttpApiWrapper;
import com.suqi.commonutils.utils.StringUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {


    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_vercode)
    EditText etVercode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;


    /**
     * Assigned by setupActivityComponent through DaggerRegisterComponent, and null until that
     * injection runs; both click handlers call it.
     */
    @Inject
    RegisterContract.Present present;
    @BindView(R.id.ral_back)
    RelativeLayout ral_back;
    /**
     * Holds only the countdown subscription; it is null until the first countDown call and is
     * replaced on each later call.
     */
    private Disposable mDisposable = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

        // Password input passes through the filter from Util.getInputFilter, so toRegister reads
        // text that has already been filtered.
        etPassword.setFilters(new InputFilter[]{Util.getInputFilter()});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a quick double
        // tap sends one request; these click subscriptions are not kept in mDisposable.
        RxView.clicks(tvGetCode).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v ->
                toGetVerCode()
        );
        RxView.clicks(tvRegister).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v ->
                toRegister()
        );
        RxView.clicks(ral_back).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v ->
                finish()
        );
    }

    /**
     * 注册
     */
    private void toRegister() {
        // The checks run in a fixed order and stop at the first failure with a long toast: empty
        // account, empty code, empty password, password length, then phone format. The dialog is
        // shown and the request sent only when all of them pass.
        String account = etAccount.getText().toString().trim();
        String vercode = etVercode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isTrimEmpty(account)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_write_account));
            return;
        }
        if (StringUtils.isTrimEmpty(vercode)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.write_vercode));
            return;
        }
        if (StringUtils.isTrimEmpty(password)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_write_password));
            return;
        }
        // Length is measured after trimming and must be 8 to 16 inclusive; for example, a
        // 7-character password is rejected and a 16-character one passes.
        if (password.length() < 8 || password.length() > 16) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_password_error));
            return;
        }
        // The phone format is checked last, so a bad number combined with a short password reports
        // the password error first.
        if (StringUtils.isPhone(account)) {
            showDialog();
            present.register(account, vercode, password);
        } else {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_account_error));
        }
    }

    /**
     * 获取手机验证码
     */
    private void toGetVerCode() {
        // Only the account is needed here. Empty or non-phone input shows a toast and sends
        // nothing; a valid number shows the dialog before asking the presenter for a code.
        String account = etAccount.getText().toString().trim();
        if (StringUtils.isTrimEmpty(account)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_write_account));
            return;
        }
        if (StringUtils.isPhone(account)) {
            showDialog();
            present.getVerCode(account);
        } else {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_account_error));
        }
    }


    @Override
    protected void setupActivityComponent() {
        // Builds the component from the application component and a RegisterModule holding this
        // view, then injects present; build throws IllegalStateException if either part is
        // missing.
        DaggerRegisterComponent.builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .registerModule(new RegisterModule(this)).build().inject(this);
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        // Returns RxLifecycle's bindToLifecycle transformer, so streams composed with it end along
        // with this activity's lifecycle.
        return bindToLifecycle();
    }

    @SuppressLint("CheckResult")
    @Override
    public void countDown() {
        // Closes the progress dialog, then locks the get-code button for the length of the
        // countdown.
        hideDialog();
        final int count = 60;
        tvGetCode.setEnabled(false);
        tvGetCode.setText(String.format("%s", count - 1 + "s"));
        // intervalRange(0, 61, 0, 1 s) emits 0 through 60 once a second, starting at once, so the
        // label shows 60s, 59s … 0s and overwrites the initial 59s. On completion, about 60
        // seconds later, the label is restored and the button enabled again. observeOn moves each
        // update to the main thread, because the interval ticks on a background scheduler and
        // views must be touched on the UI thread.
        this.mDisposable = Flowable.intervalRange(0, count + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText((count - aLong) + "s");
                }).doOnComplete(() -> {
                    tvGetCode.setText(getString(R.string.register_get_vercode));
                    tvGetCode.setEnabled(true);
                })
                .subscribe();

    }

    @Override
    public void registerSuccess() {
        // Registration alone does not open the main screen; the push client id is sent first
        // through bindPush.
        bindPush();
    }

    @Override
    public void hide() {
        hideDialog();
    }

    @Override
    public void registerFail(int code) {
        // Codes -1, 10003, 10004 and 25000 each have their own short toast. Any other value,
        // including the -2 passed by bindPush, shows the generic register_fail text.
        if (code == -1) {
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.get_vercode_fail));
        } else if (code == 10003) {
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.vercode_error));
        } else if (code == 10004) {
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.vercode_expired));
        }else if (code == 25000) {
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.register_user_already_exist));
        } else {
            AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.register_fail));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the countdown so its callbacks no longer touch views after destruction;
        // the null check covers a screen where no code was ever requested.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void bindPush() {
        // Sends the token from Util.getToken and the client id stored under sp_client_id to
        // updateCid.
        HttpApiWrapper.getInstance(getApplication()).updateCid(Util.getToken(), AnXinApplication.getApplicationComponent().getSharePregerence().getString("sp_client_id"), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String response) throws JSONException {
                int code = Util.getCode(response);
                // Only code 0 is treated as success: data.token replaces sp_token, MainActivity
                // starts with FLAG_ACTIVITY_NEW_TASK, and this screen finishes. A missing data or
                // token field makes the JSON getters throw JSONException out of onSuccess.
                if (code == 0) {
                    JSONObject dataObject = new JSONObject(response);
                    AnXinApplication.getApplicationComponent().getSharePregerence().setString("sp_token", dataObject.getJSONObject("data").getString("token"));
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // A non-zero code here, or a request error in onError, ends in
                    // registerFail(-2), which shows the generic failure toast.
                    registerFail(-2);
                }
            }

            @Override
            public void onError(ApiException exception) {
                registerFail(-2);
            }
        });
    }

}
