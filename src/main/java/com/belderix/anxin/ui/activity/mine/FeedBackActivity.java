/*
 * Lets the user send feedback text together with one picture chosen from the album or taken with
 * the camera, then uploads both. The picture dialog calls back into `AlbumClick` or
 * `TakePhotoClick`. Each route runs a chain of runtime permission requests and then opens
 * `ImageGridActivity` under one request code. `onActivityResult` stores the chosen items in
 * `images` and swaps the upload icon for a preview. Submitting checks the text and `images`, shows
 * `loadingDialog` and starts a worker thread. That thread re-encodes the picture as a temporary
 * JPEG, shrinking it once if it is over 300 KB, and posts it. The request callbacks delete the
 * temporary file and close the dialog.
 */
package com.belderix.anxin.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.listener.OnAlbumClickListenter;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.PicassoImageLoader;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.ChoicePicDialog;
import com.belderix.anxin.widget.LoadingDialog;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.http.PublicHttpManager;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * `ChoicePicDialog` is given this activity as its listener, so its album and photo buttons land in
 * `AlbumClick` and `TakePhotoClick`.
 */
public class FeedBackActivity extends BaseActivity implements OnAlbumClickListenter {

    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.ral_content)
    RelativeLayout ralContent;
    @BindView(R.id.lin_upload)
    LinearLayout linUpload;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Not bound by ButterKnife: `initView` builds it, and `initEvent` reads its left icon, so it
     * must exist before the click streams are set up.
     */
    private CommonTitleBar commonTitleBar;
    @BindView(R.id.ed_feedback)
    EditText ed_feedback;
    @BindView(R.id.vt_curcount)
    TextView vt_curcount;
    @BindView(R.id.ral_pic)
    RelativeLayout ral_pic;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.img_upload)
    ImageView img_upload;
    /**
     * Shown by `addFeedBack` just before the worker thread starts, and dismissed by either the
     * success callback or `uploadFailed`.
     */
    LoadingDialog loadingDialog;
    private ChoicePicDialog choicePicDialog;

    /**
     * Shared by the album route and the camera route, so `onActivityResult` handles both results
     * the same way.
     */
    private static final int REQUEST_CODE_CAMERA = 101;
    private ImagePicker imagePicker;
    /**
     * Result list from the picker; null means no picture is chosen, which makes `addFeedBack`
     * refuse to submit. Only the first item's path is ever read.
     */
    ArrayList<ImageItem> images;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this, 30);
        // The `true` argument is passed through unexplained; `setOnAlbumListener` routes the
        // dialog's choices back to this activity.
        choicePicDialog = new ChoicePicDialog(this, true);
        choicePicDialog.SetOnAlbumListener(this);
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle("建议反馈")
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .builder();
        initImage();


    }

    private void initImage() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());
        imagePicker.setShowCamera(false);  //显示拍照按钮

        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setMultiMode(false); // 多张选择

        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        // Each click stream keeps only the first click in any 500 ms window, so a fast double tap
        // on submit does not start two upload threads.
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    finish();
                });
        RxView.clicks(ral_pic)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    openDilaog();
                });

        RxView.clicks(tv_submit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    addFeedBack();
                });

        // `textChanges` also emits the text already in the field when subscribing, so the counter
        // shows the length from the start, for example "0" for an empty box.
        RxTextView.textChanges(ed_feedback)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(sequence -> {
                    vt_curcount.setText(sequence.toString().length() + "");
                });
    }


    private void openDilaog() {
        choicePicDialog.show();
    }

    @Override
    public void AlbumClick() {
        verifyStoragePicPermissions();
    }


    //获取读写SD卡权限 Pic
    public void verifyStoragePicPermissions() {
        requestPermissionGetPic(Permission.Group.STORAGE);
    }

    /**
     * The rationale step calls `executor.execute()` at once, so the request continues without
     * showing any explanation; a denial does nothing and the picker is not opened.
     */
    private void requestPermissionGetPic(String... permission) {
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .rationale((context, data, executor) -> executor.execute())
                .onGranted(data -> {
                    Intent intent = new Intent(FeedBackActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                })
                .onDenied(data -> {

                }).start();
    }

    /**
     * First step of the camera route: storage must be granted before the camera group is asked
     * for, and a denial at either step ends the chain silently.
     */
    private void requestPermissionStorage(String[] permission) {
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .rationale((context, data, executor) -> executor.execute())
                .onGranted(data -> {
                    //获取读写权限,
                    requestPermissionCamer(Permission.Group.CAMERA);
                })
                .onDenied(data -> {

                }).start();
    }

    private void requestPermissionCamer(String... permission) {
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .rationale((context, data, executor) -> executor.execute())
                .onGranted(data -> {
                    userCamera();
                })
                .onDenied(data -> {

                }).start();
    }

    private void userCamera() {
        Intent intent = new Intent(FeedBackActivity.this, ImageGridActivity.class);
        // The `"TAKE"` extra asks the grid screen to go straight to the camera; the photo returns
        // under the same request code as an album pick.
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 打开照相机
     */
    @Override
    public void TakePhotoClick() {
        verifyStorageTakePhotoPermissions();
    }

    /**
     * 获取读写SD卡权限  Camera
     */
    private void verifyStorageTakePhotoPermissions() {
        requestPermissionStorage(Permission.Group.STORAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a null data (cancel) resets the preview and the selection.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (data != null) {
                // The picker's items come back as a serializable extra under
                // `"extra_result_items"`; the preview and the upload use only index 0.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                Glide.with(this).load(images.get(0).path).into(ivShow);
                ivShow.setVisibility(View.VISIBLE);
                img_upload.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
            } else {
                // A null intent clears the selection, so submitting now fails the picture check
                // until a new one is picked.
                images = null;
                ivShow.setVisibility(View.GONE);
                img_upload.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Checks run in order: text first, where whitespace-only counts as empty, then the picture.
     * The first failure shows a toast and stops before any dialog or thread.
     */
    private void addFeedBack() {
        if (StringUtils.isTrimEmpty(ed_feedback.getText().toString())) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("请填写反馈内容");
            return;
        }

        if (images == null) {
            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("请选择图片");
            return;
        }

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Decoding, compressing and writing the picture run on this plain thread so the main
        // thread stays free; every UI change after it goes back through `runOnUiThread` or the API
        // callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }).start();
    }

    private void upload() {
        // A temporary JPEG with a random name under the public DCIM/Camera folder (made if the
        // phone has none); the callbacks below delete it whether the request succeeds or fails.
        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + UUID.randomUUID() + ".jpg");
        // Creates `DCIM/Camera` if the folder does not exist yet; an already existing folder is
        // left as is.
        file.getParentFile().mkdirs();
        try {
            // The source file is decoded in full into memory; a file that decodes to null is
            // turned into an `IOException` and goes down the failure path.
            FileInputStream in = new FileInputStream(images.get(0).path);
            Bitmap myBitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (myBitmap == null) {
                throw new IOException("not a picture: " + images.get(0).path);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // `length / 1024` is integer division done before widening to double, so the fraction
            // is dropped: 308,000 bytes gives 300, not 300.78, and does not count as over the
            // limit.
            double kb = baos.toByteArray().length / 1024;
            int maxSize = 300;
            // 超过上限时按面积比例缩小图片
            if (kb > maxSize) {
                // Both sides are divided by the square root of the ratio so the pixel area shrinks
                // by the ratio itself. For example, 1200 KB gives ratio 4, so a 4000×3000 picture
                // becomes 2000×1500 with a quarter of the area. The size is not measured again
                // afterwards.
                double ratio = kb / maxSize;
                myBitmap = zoomImage(myBitmap, myBitmap.getWidth() / Math.sqrt(ratio), myBitmap.getHeight() / Math.sqrt(ratio));
            }

            // The buffer is cleared and the possibly scaled bitmap is encoded again at quality
            // 100; `FileOutputStream(file, false)` overwrites rather than appends.
            baos.reset();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        FileOutputStream fos = new FileOutputStream(file, false);
        fos.write(baos.toByteArray());
        fos.flush();
        fos.close();
        myBitmap.recycle();
    } catch (
    FileNotFoundException e) {
        e.printStackTrace();
        runOnUiThread(() -> uploadFailed(file));
        return;
    } catch (
    IOException e) {
        e.printStackTrace();
        runOnUiThread(() -> uploadFailed(file));
        return;
    }


        // The text is read from the view on this worker thread.
        PublicHttpManager.getInstance(getApplication()).feedback(file, Util.getToken(), ed_feedback.getText().toString(), new ApiCallback<ApiException, String>() {
        // Closes the dialog and deletes the temporary file before reading the reply. Only code 0
        // thanks the user and closes the screen; any other code leaves the screen open with a
        // failure toast.
        @Override
        public void onSuccess(String s) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (file.exists()) {
                file.delete();
            }
            if (Util.getCode(s) == 0) {
                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("已收到，非常感谢您的宝贵意见和建议！");
                finish();
            } else {
                AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("提交失败");
            }
        }

        @Override
        public void onError(ApiException e) {
            uploadFailed(file);
        }
    });


    }

    /** On the main thread: the temporary file goes, the loading dialog closes and the failure is shown. */
    private void uploadFailed(File file) {
        // `exists()` guards the delete because a failure while decoding happens before anything is
        // written to this path.
        if (file.exists()) {
            file.delete();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("提交失败");
    }

    /**
     * Scale factors are target size divided by current size per axis, and the `true` flag asks for
     * filtered scaling. For example, 4000×3000 scaled to 2000 and 1500 gives 0.5 and 0.5. `upload`
     * derives both targets from one ratio, so the aspect ratio is kept.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }


    /**
     * Left empty, so this callback does nothing on this screen.
     */
    @Override
    public void onDefault() {

    }


}
