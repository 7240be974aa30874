/*
 * Runs the password-reset screen, where the user enters a phone number, a verification code and a
 * new password. Throttled clicks go to toGetVerCode or toReset, which validate the input, show a
 * progress dialog and pass the request to the injected presenter. The presenter answers through
 * countDown, resetSuccess or resetFail, and each of these hides that dialog. countDown starts a
 * one-minute timer on the code button and keeps its subscription in mDisposable, which onDestroy
 * releases. present must be injected before any click is handled, because both request paths call
 * it without a null check.
 */
package com.belderix.anxin.ui.activity.access;

import android.annotation.SuppressLint;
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
import com.belderix.anxin.ui.activity.access.component.DaggerForgetPasswordComponent;
import com.belderix.anxin.ui.activity.access.contract.ForgetPasswordContract;
import com.belderix.anxin.ui.activity.access.module.ForgetPasswordModule;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.utils.StringUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordContract.View {

    /**
     * Package-private so that the member injector in this package can assign it; it stays null
     * until setupActivityComponent runs.
     */
    @Inject
    ForgetPasswordContract.Present present;

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_vercode)
    EditText etVercode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.ral_back)
    RelativeLayout ral_back;

    /**
     * Holds the most recent countdown subscription; it stays null until countDown first runs,
     * which is why onDestroy checks it.
     */
    private Disposable mDisposable = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        // Applies the filter from Util.getInputFilter to the password field while the user types;
        // the 8 to 16 length rule is checked separately in toReset.
        etPassword.setFilters(new InputFilter[] { Util.getInputFilter() });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // throttleFirst lets only the first click in each 500 ms window through, so a quick double
        // tap sends one code request, not two.
        RxView.clicks(tvGetCode)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object -> toGetVerCode());

        RxView.clicks(tvReset)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object -> toReset());

        RxView.clicks(ral_back)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object -> {
                    finish();
                });
    }

    /**
     * Checks in a fixed order: an empty account gives one toast and a malformed phone number gives
     * another. Only input that passes both shows the dialog and asks the presenter for a code, and
     * the dialog stays up until countDown or resetFail hides it.
     */
    private void toGetVerCode() {
        // The text is trimmed first, so an entry of only spaces counts as empty.
        String phoneNumber = etAccount.getText().toString().trim();
        if (StringUtils.isTrimEmpty(phoneNumber)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_write_account));
        } else {
            if (StringUtils.isPhone(phoneNumber)) {
                showDialog();
                present.getVerCode(phoneNumber);
            } else {
                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_account_error));
            }
        }
    }

    /**
     * Shows only the first failed check, in this order: account, code, password presence, password
     * length, phone format. For example, a bad phone number with an empty code reports the missing
     * code, because the phone format is tested last. A 7-character password is rejected, and
     * lengths 8 through 16 pass.
     */
    private void toReset() {
        String phoneNumber = etAccount.getText().toString().trim();
        String vercode = etVercode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isTrimEmpty(phoneNumber)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_write_account));
        } else if (StringUtils.isTrimEmpty(vercode)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.write_vercode));
        } else if (StringUtils.isTrimEmpty(password)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_write_password));
        } else if (password.length() < 8 || password.length() > 16) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_password_error));
        } else {
            if (StringUtils.isPhone(phoneNumber)) {
                showDialog();
                present.forgetPassword(phoneNumber, vercode, password);
            } else {
                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.login_account_error));
            }
        }
    }

    @Override
    protected void setupActivityComponent() {
        // Builds the screen's component from the application component plus a module wrapping this
        // view, then injects present.
        DaggerForgetPasswordComponent.builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .forgetPasswordModule(new ForgetPasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        // Gives the presenter a transformer bound to this activity, so the presenter's streams
        // stop with the activity's lifecycle.
        return bindToLifecycle();
    }

    @SuppressLint("CheckResult")
    @Override
    public void countDown() {
        // Called by the presenter once a code has been requested. It clears the progress dialog
        // and locks the button so no new request can start while the timer runs.
        hideDialog();
        tvGetCode.setEnabled(false);
        int s = 59;
        tvGetCode.setText(String.format("%s", s + "s"));
        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 through 60, the first one at once and then
        // one per second. The text is 60 minus the value, so it counts "60s" down to "0s", and on
        // completion the original label and the enabled state come back. The "59s" set just above
        // is replaced at the first tick.
        mDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(currentTime -> {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText((60 - currentTime) + "s");
                })
                .doOnComplete(() -> {
                    tvGetCode.setText(getString(R.string.register_get_vercode));
                    tvGetCode.setEnabled(true);
                })
                .subscribe();
    }

    @Override
    public void resetFail(int resultCode) {
        hideDialog();
        if (resultCode == -1) {
            AnXinApplication.getApplicationComponent().getToastManager()
                    .displayShortToast(getString(R.string.get_vercode_fail));
        } else if (resultCode == 10003) {
            AnXinApplication.getApplicationComponent().getToastManager()
                    .displayShortToast(getString(R.string.vercode_error));
        } else if (resultCode == 10004) {
            AnXinApplication.getApplicationComponent().getToastManager()
                    .displayShortToast(getString(R.string.vercode_expired));
        } else if (resultCode == 25001) {
            AnXinApplication.getApplicationComponent().getToastManager()
                    .displayShortToast(getString(R.string.login_no_user));
        } else if (resultCode == 27002) {
            AnXinApplication.getApplicationComponent().getToastManager()
                    .displayShortToast("密码与旧密码一致");
        } else {
            AnXinApplication.getApplicationComponent().getToastManager()
                    .displayShortToast(getString(R.string.forgetpassword_fail));
        }
    }

    @Override
    public void resetSuccess() {
        hideDialog();
        // The toast comes from the application-level toast manager, so it still shows after
        // finish() closes this screen.
        finish();
        AnXinApplication.getApplicationComponent().getToastManager()
                .displayLongToast(getString(R.string.forgetpassword_success));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the timer, so no later tick or completion callback touches views of a
        // destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
