/*
 * Runs the login screen. checkFormat validates the phone number and password and passes them to
 * the injected presenter, which reports back through loginResult. A result of 0 leads to bindPush,
 * which sends the stored push client id with the current token, saves the returned token under
 * "sp_token" and opens MainActivity; any failure goes back through loginResult to pick a message.
 * onResume shuts down PersistentNet and shows a notice when the screen was opened with the
 * isConflict extra. A keyboard observer slides the root layout up by the logo area's height while
 * the keyboard is open.
 */
package com.belderix.anxin.ui.activity.access;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.access.component.DaggerLoginComponent;
import com.belderix.anxin.ui.activity.access.contract.LoginContract;
import com.belderix.anxin.ui.activity.access.module.LoginModule;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.KeyboardStateObserver;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.CommonDialog;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.http.HttpApiWrapper;
import com.suqi.commonutils.utils.StringUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/access/LoginActivity")
public class LoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * Assigned by LoginActivity_MembersInjector; it must be set before checkFormat runs, because
     * that method calls it unguarded.
     */
    @Inject
    LoginContract.Present present;


    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ral_register)
    RelativeLayout ral_register;
    @BindView(R.id.ral_forgetpass)
    RelativeLayout ral_forgetpass;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.ral_imagelogo)
    RelativeLayout ral_imagelogo;
    @BindView(R.id.ral_root)
    RelativeLayout ral_root;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Same password filter as the reset screen, applied while the user types; the length rule
        // lives in checkFormat.
        etPassword.setFilters(new InputFilter[] { Util.getInputFilter() });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // Registers the keyboard listener before the click streams are set up.
        KeyListener();
        RxView.clicks(tvLogin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object -> checkFormat());

        RxView.clicks(ral_register)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object -> {
                    // The register and reset screens open on top of this one without finishing it,
                    // so pressing back returns here.
                    startActivity(new Intent(this, RegisterActivity.class));
                });

        RxView.clicks(ral_forgetpass)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object -> {
                    startActivity(new Intent(this, ForgetPasswordActivity.class));
                });

    }

    /**
     * Shows only the first failed check: account, password presence, password length, then phone
     * format. The trimmed password must be 8 to 16 characters, the same rule as on the reset
     * screen, so a 17-character entry gets the login_password_error toast.
     */
    private void checkFormat() {
        final String phoneNumber = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isTrimEmpty(phoneNumber)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getResourcesString(R.string.login_write_account));
        } else if (StringUtils.isTrimEmpty(password)) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getResourcesString(R.string.login_write_password));
        } else if (password.length() < 8 || password.length() > 16) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getResourcesString(R.string.login_password_error));
        } else {
            if (StringUtils.isPhone(phoneNumber)) {
                showDialog();
                present.login(phoneNumber, password);
            } else {
                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getResourcesString(R.string.login_account_error));
            }
        }
    }

    @Override
    protected void setupActivityComponent() {
        DaggerLoginComponent.builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Reads a string resource by id.
     */
    private String getResourcesString(int resString) {
        return getResources().getString(resString);
    }

    /**
     * Hides the progress dialog, then either moves on to bindPush when the code is 0 or picks a
     * toast: 25001 gives login_no_user, 27000 gives login_psd_error, and anything else gives
     * login_fail. msg is never read. bindPush also calls this with a server code or -1, so its
     * failures share the same mapping.
     */
    @Override
    public void loginResult(int resultCode, String msg) {
        String toast = null;
        hideDialog();
        if (resultCode == 0) {
            bindPush();
        } else {
            if (25001 == resultCode) {
                toast = getString(R.string.login_no_user);
            } else if (27000 == resultCode) {
                toast = getString(R.string.login_psd_error);
            } else {
                toast = getString(R.string.login_fail);
            }
            // Shows nothing if the chosen string resource is blank.
            if (!StringUtils.isTrimEmpty(toast)) {
                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(toast);
            }
        }
    }

    // 绑定设备推送
    private void bindPush() {
        // Sends the current token from Util.getToken and the client id saved under "sp_client_id"
        // to updateCid.
        String token = Util.getToken();
        String cid = AnXinApplication.getApplicationComponent().getSharePregerence().getString("sp_client_id");
        HttpApiWrapper.getInstance(this.getApplication()).updateCid(token, cid, new ApiCallback<ApiException, String>() {

            @Override
            public void onSuccess(String response) throws JSONException {
                // The server's result code decides the path: only 0 continues to parse the body.
                int resultCode = Util.getCode(response);
                if (resultCode == 0) {
                    JSONObject json = new JSONObject(response);
                    // getJSONObject and getString throw JSONException if "data" or "token" is
                    // missing, which onSuccess declares; on success the new token replaces the
                    // saved "sp_token".
                    String newToken = json.getJSONObject("data").getString("token");

                    AnXinApplication.getApplicationComponent().getSharePregerence().setString("sp_token", newToken);

                    Intent it = new Intent(LoginActivity.this, MainActivity.class);
                    // MainActivity is started with FLAG_ACTIVITY_NEW_TASK, then this screen
                    // finishes, so login is not left on the back stack.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LoginActivity.this.startActivity(it);
                    LoginActivity.this.finish();
                } else {
                    // A nonzero server code is passed to loginResult, so the user sees the
                    // matching failure toast.
                    LoginActivity.this.loginResult(resultCode, null);
                }
            }

            @Override
            public void onError(ApiException errorInfo) {
                // A transport or API error becomes -1, which loginResult turns into the general
                // login_fail message.
                LoginActivity.this.loginResult(-1, null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PersistentNet is shut down every time this screen comes to the foreground, not only on
        // first launch.
        PersistentNet.getInstance().destroy();
        Intent intent = getIntent();
        // The extra defaults to false, so a normal launch shows no dialog.
        boolean isConflict = intent.getBooleanExtra("isConflict", false);
        if (isConflict) {
            // Shown once: a later resume finds no flag.
            intent.removeExtra("isConflict");
            //提示账号在别处登录了
            CommonDialog dialog = new CommonDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title","您的账号已在别处登录");
            // The cancel button is hidden, which is why onCancel below does nothing and onSure
            // only dismisses.
            bundle.putBoolean("isShowCancel",false);
            dialog.setArguments(bundle);
            dialog.setListener(new CommonDialog.OnCompletedListener() {
                @Override
                public void onSure() {
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });
            // The dialog's own toString() serves as the fragment tag.
            dialog.show(getSupportFragmentManager(),dialog.toString());
        }
    }

    // 登录界面滑动到键盘上方
    public void animMove(ViewGroup rl, boolean keyboardShown) {
        if (keyboardShown) {
            ral_root.animate().translationY(-rl.getHeight());
        } else {
            ral_root.animate().translationY(0);
        }
    }

    // 监听键盘状态
    private void KeyListener() {
        // Gets the keyboard observer for this activity; its show and hide callbacks move the
        // layout through animMove, using the logo area as the offset.
        KeyboardStateObserver keyboardStateObserver = KeyboardStateObserver.getKeyboardStateObserver(LoginActivity.this);
        keyboardStateObserver.setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                animMove(ral_imagelogo, true);
            }

            @Override
            public void onKeyboardHide() {
                animMove(ral_imagelogo, false);
            }
        });
    }

}
