/*
 * Runs the user's profile screen: it binds the views, asks the injected presenter for user info,
 * shows the app version and turns throttled clicks into screen launches, an update check and an
 * avatar picker. The presenter answers through showUserInfo, and an RxBus message with code 9
 * makes it load the info again. An avatar pick goes from ChoicePicDialog through runtime
 * permission requests to ImageGridActivity. onActivityResult then hands the first picked path to
 * upLoadPic, which shrinks images whose JPEG form is over 1024 KB, uploads the bytes and shows the
 * avatar URL the server returns.
 */
package com.belderix.anxin.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.UserInfoBean;
import com.belderix.anxin.listener.OnAlbumClickListenter;
import com.belderix.anxin.ui.activity.mine.AccountSecurityActivity;
import com.belderix.anxin.ui.activity.mine.FeedBackActivity;
import com.belderix.anxin.ui.activity.mine.HelpActivity;
import com.belderix.anxin.ui.activity.mine.ModifyUserNameActivity;
import com.belderix.anxin.ui.activity.mine.WebViewActivity;
import com.belderix.anxin.ui.base.BaseFragment;
import com.belderix.anxin.ui.fragment.component.DaggerMineComponent;
import com.belderix.anxin.ui.fragment.contract.MineContract;
import com.belderix.anxin.ui.fragment.module.MineModule;
import com.belderix.anxin.utils.CircleTransform;
import com.belderix.anxin.utils.PicassoImageLoader;
import com.belderix.anxin.utils.RuntimeRationale;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.ChoicePicDialog;
import com.belderix.anxin.widget.LoadingDialog;
import com.belderix.anxin.widget.UpdateManager;
import com.squareup.picasso.Picasso;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.http.HttpApiWrapper;
import com.suqi.commonutils.http.PublicHttpManager;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements MineContract.View, OnAlbumClickListenter {
    /**
     * Loading indicator shown while an avatar upload runs and dismissed on every upload outcome;
     * it is built in initView, and upLoadPic checks it for null before each use.
     */
    LoadingDialog dialog;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @Inject
    MineContract.Present present;
    @BindView(R.id.img_user)
    ImageView img_user;
    @BindView(R.id.ral_account_security)
    RelativeLayout ral_account_security;
    @BindView(R.id.ral_feedback)
    RelativeLayout ral_feedback;
    @BindView(R.id.ral_help)
    RelativeLayout ral_help;
    @BindView(R.id.ral_editusername)
    RelativeLayout ral_editusername;
    @BindView(R.id.vt_username)
    TextView vtUsername;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.rl_check_update)
    RelativeLayout rl_check_update;
    @BindView(R.id.vt_version)
    TextView vt_version;
    /**
     * Created in initView with this fragment as its listener, so its choices arrive in AlbumClick
     * and TakePhotoClick.
     */
    private ChoicePicDialog choicePicDialog;
    private ImagePicker imagePicker;
    /**
     * Set only when the server reports a newer version, and then passed to the UpdateManager.
     */
    private String apkUrl;
    private boolean isNew = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_user, container, false);
        // Binding has to happen before initView and initEvent, since both use the bound view
        // fields at once.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        title.setText("个人中心");
        title.setVisibility(View.VISIBLE);
        title.setTextColor(getResources().getColor(R.color.text_normal_black));
        choicePicDialog = new ChoicePicDialog(getActivity(), true);
        choicePicDialog.SetOnAlbumListener(this);
        present.getUserInfo();
        vt_version.setText(Util.getVersion(getActivity()));
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        dialog = new LoadingDialog(Objects.requireNonNull(getActivity()), 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the picker settings on every resume, so they are in place each time the user
        // opens the picker from this screen.
        initImage();
    }

    @SuppressLint("CheckResult")
    protected void initEvent() {
        // throttleFirst lets only the first tap in each 500 ms window through, so a quick double
        // tap opens one dialog or screen, not two.
        RxView.clicks(img_user).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> openPop());
        RxView.clicks(ral_account_security).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> startActivity(new Intent(getActivity(), AccountSecurityActivity.class)));
        RxView.clicks(ral_feedback).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> startActivity(new Intent(getActivity(), FeedBackActivity.class)));
        RxView.clicks(ral_help).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> startActivity(new Intent(getActivity(), HelpActivity.class)));
        RxView.clicks(ral_editusername).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            Intent intent = new Intent(getActivity(), ModifyUserNameActivity.class);
            // The name now on screen, trimmed, goes to the edit screen under the "userName" key.
            intent.putExtra("userName", vtUsername.getText().toString().trim());
            startActivity(intent);
        });
        RxView.clicks(rl_check_update).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> checkUpdate());
        // bindToLifecycle ends this subscription with the fragment's lifecycle, so no bus message
        // reaches a view that is gone.
        RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).compose(bindToLifecycle()).subscribe(message -> {
            // 9: user info changed, reload it
            switch (message.getCode()) {
                case 9:
                    present.getUserInfo();
                    break;
            }
        });
        RxView.clicks(rlPrivacyPolicy).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // Opens a fixed page in WebViewActivity, passed under the "tagUrl" extra.
            intent.putExtra("tagUrl", "http://www.vendor.example/content/?70.html");
            startActivity(intent);
        });
    }

    /**
     * 检测软件更新
     */
    UpdateManager manager;

    /**
     * A new UpdateManager is made on each tap and stored in the field before the request starts,
     * because the response callback calls setApkUrl and showUpdateDialog on it.
     */
    private void checkUpdate() {
        manager = new UpdateManager(getActivity());
        checkUpdateInfo();
    }

    /**
     * 升级接口
     */
    private void checkUpdateInfo() {
        HttpApiWrapper.getInstance(getActivity().getApplication()).getVersion(Util.getToken(), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String response) {
                // Compares the server's data.new_version, parsed as an int, with the local version
                // code. Server 12 and local 12 give the "already latest" toast; server 13 stores
                // data.download_url and opens the update dialog. A value that is not an integer
                // makes parseInt throw NumberFormatException.
                if (Integer.parseInt(JSON.parseObject(response).getJSONObject("data").getString("new_version")) <= Util.getVersionCode(getActivity())) {
                    isNew = true;
                } else {
                    isNew = false;
                    apkUrl = JSON.parseObject(response).getJSONObject("data").getString("download_url");
                }
                if (isNew) {
                    showToast("当前已是最新版本");
                } else {
                    manager.setApkUrl(apkUrl);
                    manager.showUpdateDialog();
                }
            }

            @Override
            public void onError(ApiException e) {

            }


        });
    }

    public void showToast(String string) {
        Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void setupFragmentComponent() {
        // Builds the fragment's component from the application component and a MineModule that
        // gets this fragment as its view, then injects the present field.
        DaggerMineComponent.builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDefault() {

    }

    private void initImage() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000); //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000); //保存文件的高度。单位像素
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            // A missing or blank nickname shows as empty text.
            vtUsername.setText(StringUtils.isTrimEmpty(userInfoBean.getNick_name()) ? "" : userInfoBean.getNick_name());
            // Loads the avatar URL cropped to a circle and fitted to the view, with the default
            // avatar image shown until it loads.
            Picasso.with(getActivity()).load(userInfoBean.getAvatar()).transform(new CircleTransform()).fit()
                    .placeholder(getResources().getDrawable(R.mipmap.gerenzhongxin_touxiang))
                    .into(img_user);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        // Hands the fragment's lifecycle transformer to the presenter, so its requests can be tied
        // to the fragment's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field back to null; anything that runs after this must not touch
        // them.
        unbinder.unbind();
    }


    private void openPop() {
        choicePicDialog.show();
    }

    @Override
    public void AlbumClick() {
        // Album path: asks for storage permission only, then opens ImageGridActivity without the
        // "TAKE" extra.
        verifyStoragePicPermissions();
    }

    public void verifyStoragePicPermissions() {
        requestPermissionGetPic(Permission.Group.STORAGE);
    }

    /**
     * One request code for both the album and the camera paths, so onActivityResult handles their
     * results in the same way.
     */
    private static final int REQUEST_CODE_CAMERA = 101;

    private void requestPermissionGetPic(String... permissions) {
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(data -> {
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                })
                .onDenied(data -> {
                })
                .start();
    }

    private void requestPermissionStorage(String[] permissions) {
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(data -> {
                    // Camera path, step two: the camera permission is asked for only after storage
                    // has been granted.
                    requestPermissionCamer(Permission.Group.CAMERA);
                })
                .onDenied(data -> {
                })
                .start();
    }

    private void requestPermissionCamer(String... permissions) {
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(data -> {
                    userCamera();
                })
                .onDenied(data -> Toast.makeText(getActivity(), "请开启相机权限", Toast.LENGTH_SHORT).show())
                .start();
    }

    private void userCamera() {
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        // The "TAKE" extra set to true is what sets this camera path apart from the album path,
        // which opens the same activity without it.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }


    @Override
    public void TakePhotoClick() {
        // Camera path, step one: storage permission, then camera permission, then userCamera.
        verifyStorageTakePhotoPermissions();
    }

    private void verifyStorageTakePhotoPermissions() {
        requestPermissionStorage(Permission.Group.STORAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both picker paths return their items under EXTRA_RESULT_ITEMS, and only the first item's
        // path is uploaded.
        if (requestCode == REQUEST_CODE_CAMERA && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            upLoadPic(images.get(0).path);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes the file, encodes it as JPEG at quality 100 to measure it, and scales it down when
     * that is over 1024 KB. The scale factor is the square root of the size in MB, so the pixel
     * count drops by the size ratio. Example: 4,194,304 bytes gives 4096 KB and subSize 4, so
     * times is 2, and a 3000x4000 bitmap becomes 1500x2000.
     */
    private void upLoadPic(String path) {
        if (dialog != null) {
            dialog.show();
        }
        Bitmap bigBitmap = null;
        File file = new File(path);
        try (FileInputStream in = new FileInputStream(path)) {
            bigBitmap = BitmapFactory.decodeStream(in);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bigBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The division runs on ints before widening, so the size is whole KB. 1,049,599 bytes
            // gives 1024, which is not above 1024, so such an image is not scaled.
            double size = baos.toByteArray().length / 1024;
            if (size != 0 && size > 1024) {
                double subSize = size / 1024;
                double times = Math.sqrt(subSize);
                double zoomWidth = bigBitmap.getWidth() / times;
                double zoomHeight = bigBitmap.getHeight() / times;
                bigBitmap = zoomImage(bigBitmap, zoomWidth, zoomHeight);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // bigBitmap stays null when the file could not be opened; the dialog is closed and the
        // failure toast shown before any upload starts.
        if (bigBitmap == null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.set_head_fail));
            return;
        }
        // Encodes the final bitmap, scaled or not, again for the upload. It is recycled once
        // encoded, because only the bytes are needed from here on.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bigBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        bigBitmap.recycle();
        // Sends the JPEG bytes with the original file name and the user token.
        PublicHttpManager.getInstance(getActivity().getApplication()).uploadHeadImage(baos, file.getName(), Util.getToken(), new ApiCallback<ApiException, String>() {

            @Override
            public void onSuccess(String response) throws JSONException {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A response code of 0 means success, and data.avatar then holds the new avatar
                // URL to show.
                if (Util.getCode(response) == 0) {
                    JSONObject object = new JSONObject(response);
                    String url = object.getJSONObject("data").getString("avatar");
                    Picasso.with(getActivity()).load(url).transform(new CircleTransform()).fit().into(img_user);
                } else {
                    AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.set_head_fail));
                }
            }

            @Override
            public void onError(ApiException e) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.set_head_fail));
            }
        });

    }

    /**
     * Scales src to the given size with a Matrix. The factors are target over current, so 3000 to
     * 1500 gives 0.5. createBitmap is called with filtering on, which smooths the scaled result.
     */
    public static Bitmap zoomImage(Bitmap src, double newWidth, double newHeight) {
        float width = src.getWidth();
        float height = src.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = (float) (newWidth / width);
        float scaleHeight = (float) (newHeight / height);
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(src, 0, 0, (int) width, (int) height, matrix, true);
    }
}
