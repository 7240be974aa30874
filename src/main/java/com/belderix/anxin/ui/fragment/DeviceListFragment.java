/*
 * Runs the home screen that lists the user's devices under a weather header with a changeable
 * background picture and a rotating strip of alarm and fault messages. A Dagger-injected presenter
 * loads devices, weather and messages and reports back through showDeviceList, showWeather,
 * showMessage, stopRefresh and deleteMessageSuccess. setupFragmentComponent must inject and attach
 * the presenter before onCreateView runs, because initView reads its list right away. Tapping the
 * header opens a picture dialog: album and camera picks return through onActivityResult and are
 * uploaded as type "0", while a built-in picture arrives as an RxBus message and is uploaded as
 * type "1". Location is requested again only when an hour has passed, measured with the shared
 * firstTime and secondTime timestamps.
 */
package com.belderix.anxin.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.MessageBean;
import com.belderix.anxin.bean.WeatherBean;
import com.belderix.anxin.bean.WeatherIconBean;
import com.belderix.anxin.listener.OnAlbumClickListenter;
import com.belderix.anxin.manager.InitManager;
import com.belderix.anxin.ui.activity.DefaultPicActivity;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.add.ChoiceBindTypeActivity;
import com.belderix.anxin.ui.activity.device.AmmeterDetailActivity;
import com.belderix.anxin.ui.activity.device.BranchListActivity;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchActivity;
import com.belderix.anxin.ui.activity.device.WaterMeterActivity;
import com.belderix.anxin.ui.adapter.DeviceListAdapter;
import com.belderix.anxin.ui.base.BaseFragment;
import com.belderix.anxin.ui.fragment.component.DaggerDeviceListComponent;
import com.belderix.anxin.ui.fragment.contract.DeviceListContract;
import com.belderix.anxin.ui.fragment.module.DeviceListModule;
import com.belderix.anxin.utils.PicassoImageLoader;
import com.belderix.anxin.utils.RuntimeRationale;
import com.belderix.anxin.utils.Util;
import com.belderix.anxin.widget.ChoicePicDialog;
import com.belderix.anxin.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.http.HttpApiWrapper;
import com.suqi.commonutils.http.PublicHttpManager;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.DividerItemDecorator;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, as the row-click listener of the device adapter, and as the
 * album, take-photo and default-picture listener of the picture dialog.
 */
public class DeviceListFragment extends BaseFragment implements DeviceListContract.View, DeviceListAdapter.OnDeviceClickListener, OnAlbumClickListenter {
    /**
     * Holds the ButterKnife binding; it is released in onDestroyView, which also sets the bound
     * view fields back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.add_device)
    ImageView addDevice;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.humidity_and_air)
    TextView humidityAndAir;
    @BindView(R.id.top)
    RelativeLayout topWeather;
    /**
     * Injected in setupFragmentComponent and attached there; it is detached in onDestroyView
     * before the views are unbound.
     */
    @Inject
    DeviceListContract.Present present;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_show_message)
    TextSwitcher tvShowMessage;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    /**
     * Both sets are built by createAnimation and given to the message switcher. Incoming text
     * rises from one strip-height below while fading in, and outgoing text rises out of the top
     * while fading out.
     */
    private AnimationSet InAnimationSet, OutAnimationSet;
    /**
     * Album picking and camera capture both use this one request code, so onActivityResult treats
     * their results the same way.
     */
    private static final int REQUEST_CODE_CAMERA = 0x65;
    private DeviceListAdapter adapter;
    LoadingDialog dialog;
    private ImagePicker imagePicker;
    private ChoicePicDialog choicePicDialog;
    /**
     * Built-in header backgrounds. A server value pic with pic_type "1" is a 1-based index into
     * this list, so "1" selects beijing1 and "2" selects beijing2.
     */
    private List<Integer> mPics;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        /**绑定视图**/
        View view = inflater.inflate(R.layout.fragment_device_list, null);
        unbinder = ButterKnife.bind(this, view);

        // initView must come first: initEvent calls checkPermission, which can reach the presenter
        // and the views that initView has set up.
        initView();
        initEvent();
        registerRxBus();

        return view;
    }
    @Override
    public void onResume(){
        super.onResume();
        //重新进入页面时刷新设备列表
        present.getDevice();
        initImage();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onPause(){
        super.onPause();
    }

    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.addItemDecoration(new DividerItemDecorator(getActivity(), 0, 0, 0));
        // Seeds the adapter with the presenter's current list. Later lists arrive through
        // showDeviceList.
        adapter = new DeviceListAdapter(getActivity(), present.getListData());
        mPics = new ArrayList<>();
        mPics.add(R.mipmap.beijing1);
        mPics.add(R.mipmap.beijing2);
        adapter.setListener(this);
        choicePicDialog = new ChoicePicDialog(getActivity(),false);
        choicePicDialog.SetOnAlbumListener(this);
        recyclerview.setAdapter(adapter);
        InitManager.init(getActivity());
        // Shown while a picture uploads and dismissed in the upload callbacks.
        dialog = new LoadingDialog(Objects.requireNonNull(getActivity()), 20);
        // mainPic fetches the saved header background from the server. initWeatherIcon fills the
        // icon table that showWeather searches.
        mainPic();
        initWeatherIcon();
    }

    @SuppressLint("CheckResult")
    protected void initEvent() {
        // Pull-to-refresh checks permissions again, which can trigger the hourly location refresh,
        // and reloads devices. stopRefresh ends the spinner.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            checkPermission();
            present.getDevice();
        });

        // throttleFirst drops extra taps within 500 ms, so a quick double tap starts only one
        // activity.
        RxView.clicks(addDevice)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> startActivity(new Intent(getActivity(), ChoiceBindTypeActivity.class)));
        RxView.clicks(llCancel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> present.deleteMessage());
        RxView.clicks(topWeather).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            choicePicDialog.show();
        });
        // The factory builds the two TextViews that the switcher alternates between. Each is
        // single-line, 14sp and vertically centred to fit the strip.
        tvShowMessage.setFactory(() -> {
            TextView textView = new TextView(getActivity());
            textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setTextSize(14f);
            textView.setTextColor(getResources().getColor(R.color.device_list_message_color));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setMaxLines(1);
            return textView;
        });
        // createAnimation runs after setFactory, so measuring the switcher includes the TextViews
        // it just created.
        checkPermission();
        createAnimation();
        tvShowMessage.setInAnimation(InAnimationSet);
        tvShowMessage.setOutAnimation(OutAnimationSet);
    }

    @Override
    protected void setupFragmentComponent() {
        // Builds the component from the application-wide component plus a module that holds this
        // view, then fills the @Inject fields.
        DaggerDeviceListComponent.builder()
                .applicationComponent(AnXinApplication.getApplicationComponent())
                .deviceListModule(new DeviceListModule(this))
                .build()
                .inject(this);
        present.attach();
    }

    @Override
    public void showDeviceList(List<DeviceListBean> listBeanList) {
        ((MainActivity) Objects.requireNonNull(getActivity())).setDeviceList(listBeanList);
        adapter.setItems(listBeanList);
    }

    @Override
    public void stopRefresh() {
        // The null check covers a refresh that finishes after onDestroyView, when ButterKnife has
        // cleared the field.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public Context findContext() {
        return Objects.requireNonNull(getActivity());
    }

    /**
     * Millisecond timestamps for the hourly location gate. checkPermission sets secondTime each
     * time location is granted, and showWeather copies it into firstTime.
     */
    private float firstTime;
    private float secondTime;

    @Override
    public void showWeather(WeatherBean bean) {
        // Marks the check that came before this weather as the last successful refresh. Example: a
        // check at T is followed by weather, so firstTime becomes T. A refresh at T+10 min differs
        // by 600000 ms and is skipped, but one at T+61 min requests location again.
        firstTime = secondTime;
        if (bean != null) {
            tvTemp.setText(bean.getData().getData().getCondition().getTemp());
            tvLocation.setText("℃\n" + bean.getData().getData().getCity().getPname());
            humidityAndAir.setText(String.format(getString(R.string.humidity_Air), bean.getData().getData().getCondition().getHumidity(), bean.getData().getData().getAqi().getValue()));
            tvWeather.setText(bean.getData().getData().getCondition().getCondition());
            // Compares each icon id, as a string, with the condition's icon code. Example: "13"
            // selects w13. A code missing from the table, such as "11", leaves the previous image
            // in place.
            for(int i=0;i<icons.size();i++){
                if (String.valueOf(icons.get(i).id).equals(bean.getData().getData().getCondition().getIcon())){
                    ivWeather.setImageResource(icons.get(i).idRes);
                }
            }
        }
    }

    @Override
    public <T> LifecycleTransformer<T> toLifecycle() {
        // Lets the presenter tie its streams to this fragment's lifecycle, so they end when the
        // fragment does.
        return bindToLifecycle();
    }

    @Override
    public void onClick(int position) {
        // Nothing happens on a null or empty list. Otherwise position is used directly as an index
        // into the presenter's list.
        if (present.getListData() == null || present.getListData().size() < 1) {
            return;
        }
        Intent intent = null;
        // Type 1 is split further by product id: one fixed id opens the branch list and another
        // opens the three-phase switch. Any other type-1 product, and any type other than 1 to 3,
        // opens nothing.
        switch (present.getListData().get(position).getDevice_type()) {
            case 1:
                if ("056f13d8b3965eefaa683c09cc769b".equals(present.getListData().get(position).getProduct().getProduct_id())) {
                    intent = new Intent(getActivity(), BranchListActivity.class);
                }
                else if ("a109efcd2f9bb53dc2607fba51d157".equals(present.getListData().get(position).getProduct().getProduct_id()))
                {
                    intent = new Intent(getActivity(),ThreePhaseSwitchActivity.class);
                }
                break;
            case 2:
                intent = new Intent(getActivity(), AmmeterDetailActivity.class);
                break;
            case 3:
                intent = new Intent(getActivity(), WaterMeterActivity.class);
                break;
            default:
        }
        if (intent == null) {
            return;
        }
        // The list element must implement Parcelable. Each detail screen receives the device under
        // the "device_info" key.
        intent.putExtra("device_info", (Parcelable) present.getListData().get(position));
        startActivity(intent);
    }

    @Override
    public void onAddDeviceClick() {
        startActivity(new Intent(getActivity(), ChoiceBindTypeActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        present.deAttach();
        unbinder.unbind();
    }

    @SuppressLint("CheckResult")
    public void checkPermission (){
        // requestEach emits one result per permission name. Only the location result is acted on,
        // and the storage results are requested but ignored.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                        if (permission.name.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            if (permission.granted) {
                                secondTime = System.currentTimeMillis();
                                // 3600000 ms is one hour. firstTime starts at 0, so the first
                                // granted check always requests location, and so does every later
                                // check until showWeather has run.
                                if (secondTime-firstTime>=3600000) {
                                    present.getLocation();
                                }
                            } else {
                                AnXinApplication.getApplicationComponent().getToastManager().displayShortToast(getString(R.string.authorization_fail));
                            }
                        }
                });
    }

    private void createAnimation() {
        // Before the first layout the height is 0, so the switcher is measured with UNSPECIFIED
        // specs to get its natural height for the slide distance.
        int height = tvShowMessage.getHeight();
        if (height <= 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tvShowMessage.measure(w, h);
            height = tvShowMessage.getMeasuredHeight();
        }
        // Passing true makes each set share one interpolator across its alpha and translate parts.
        // Both sets run for 500 ms.
        InAnimationSet = new AnimationSet(true);
        OutAnimationSet = new AnimationSet(true);

        AlphaAnimation inAlpha = new AlphaAnimation(0f, 1.0f);
        // The in-animation moves on the y axis from +height to 0 in absolute pixels. The
        // out-animation moves from 0 to -height, so text scrolls upward.
        TranslateAnimation inTrans = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, height, Animation.ABSOLUTE, 0);
        InAnimationSet.addAnimation(inAlpha);
        InAnimationSet.addAnimation(inTrans);
        InAnimationSet.setDuration(500);

        AlphaAnimation outAlpha = new AlphaAnimation(1.0f, 0f);
        TranslateAnimation outTrans = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -height);
        OutAnimationSet.addAnimation(outAlpha);
        OutAnimationSet.addAnimation(outTrans);
        OutAnimationSet.setDuration(500);
    }

    @Override
    public void showMessage(List<MessageBean.DataBean.ResultsBean> resultsBeans) {
        // Each result can add up to two lines, "name alarmMsg" and "name faultMsg". A device with
        // both an alarm and a fault shows twice.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < resultsBeans.size(); i++) {
            if (resultsBeans.get(i).getAlarm() != null) {
                list.add(resultsBeans.get(i).getName() + " " + resultsBeans.get(i).getAlarm().getMsg());
            }
            if (resultsBeans.get(i).getFault() != null) {
                list.add(resultsBeans.get(i).getName() + " " + resultsBeans.get(i).getFault().getMsg());
            }
        }
        // An empty message list leaves the strip as it was. It does not hide it.
        if (list.size() > 0) {
            rlMessage.setVisibility(View.VISIBLE);
            tvShowMessage.setCurrentText(list.get(0));
            // Disposes any earlier ticker first, so only one timer rotates the text.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = Observable.interval(2, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> tvShowMessage.setText(list.get((int) ((aLong + 1) % list.size()))));
        }
    }

    @Override
    public void deleteMessageSuccess() {
        // Called after the presenter has deleted the messages, and hides the whole strip.
        rlMessage.setVisibility(View.GONE);
    }
    /**
     * The rotation ticker created in showMessage. It is also bound to the fragment lifecycle.
     */
    private Disposable disposable=null;
    /**
     * Maps weather icon codes to drawables. Only the listed codes have images, for example 11, 12,
     * 21 to 28 and 37 to 43 are absent.
     */
    private ArrayList<WeatherIconBean> icons;
    /**
     * Must run before showWeather can arrive; initView calls it during view creation.
     */
    private void initWeatherIcon() {
        icons = new ArrayList<>();
        icons.add(new WeatherIconBean(0,R.mipmap.w0));
        icons.add(new WeatherIconBean(1,R.mipmap.w1));
        icons.add(new WeatherIconBean(2,R.mipmap.w2));
        icons.add(new WeatherIconBean(3,R.mipmap.w3));
        icons.add(new WeatherIconBean(4,R.mipmap.w4));
        icons.add(new WeatherIconBean(5,R.mipmap.w5));
        icons.add(new WeatherIconBean(6,R.mipmap.w6));
        icons.add(new WeatherIconBean(7,R.mipmap.w7));
        icons.add(new WeatherIconBean(8,R.mipmap.w8));
        icons.add(new WeatherIconBean(9,R.mipmap.w9));
        icons.add(new WeatherIconBean(10,R.mipmap.w10));
        icons.add(new WeatherIconBean(13,R.mipmap.w13));
        icons.add(new WeatherIconBean(14,R.mipmap.w14));
        icons.add(new WeatherIconBean(15,R.mipmap.w15));
        icons.add(new WeatherIconBean(16,R.mipmap.w16));
        icons.add(new WeatherIconBean(17,R.mipmap.w17));
        icons.add(new WeatherIconBean(18,R.mipmap.w18));
        icons.add(new WeatherIconBean(19,R.mipmap.w19));
        icons.add(new WeatherIconBean(20,R.mipmap.w20));
        icons.add(new WeatherIconBean(29,R.mipmap.w29));
        icons.add(new WeatherIconBean(30,R.mipmap.w30));
        icons.add(new WeatherIconBean(31,R.mipmap.w31));
        icons.add(new WeatherIconBean(32,R.mipmap.w32));
        icons.add(new WeatherIconBean(33,R.mipmap.w33));
        icons.add(new WeatherIconBean(34,R.mipmap.w34));
        icons.add(new WeatherIconBean(35,R.mipmap.w35));
        icons.add(new WeatherIconBean(36,R.mipmap.w36));
        icons.add(new WeatherIconBean(44,R.mipmap.w44));
        icons.add(new WeatherIconBean(45,R.mipmap.w45));
        icons.add(new WeatherIconBean(46,R.mipmap.w46));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initImage(){
        // Sets up single selection with rectangular cropping. Both the crop frame and the saved
        // output are screen width by 220 dp.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth());   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(dp2px(220));  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth());//保存文件的宽度。单位像素
        imagePicker.setOutPutY(dp2px(220));  //保存文件的高度。单位像素
    }

    @Override
    public void AlbumClick() {
        // The album path asks only for storage permission, then opens the picker grid.
        verifyStoragePicPermissions();
    }
    public void verifyStoragePicPermissions() {
        requestPermissionGetPic(Permission.Group.STORAGE);
    }

    /**
     * 权限申请
     **/
    private void requestPermissionGetPic(String... permission) {
        // When granted, the picker opens for a result under REQUEST_CODE_CAMERA. When denied,
        // nothing happens and no message is shown.
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                })
                .onDenied(permissions -> {
                }).start();
    }

    /**
     * The take-photo path chains the requests: storage first, then camera, then userCamera. A
     * denial at either step stops the chain.
     */
    private void requestPermissionStorage(String... permission) {
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    requestPermissionCamer(Permission.Group.CAMERA);
                })
                .onDenied(permissions -> {
                }).start();
    }
    private void requestPermissionCamer(String... permission) {
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> userCamera())
                .onDenied(permissions -> {
                    // Only a camera denial shows a toast. A storage denial in the earlier step is
                    // silent.
                    Toast.makeText(getActivity(), "请开启相机权限", Toast.LENGTH_SHORT).show();
                })
                .start();
    }

    private void userCamera() {
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        /**是否是直接打开相机**/
        intent.putExtra("TAKE",true);
        // Uses the same request code as the album, so the photo comes back through the same
        // onActivityResult branch.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void TakePhotoClick() {
        verifyStorageTakePhotoPermissions();
    }

    @Override
    public void onDefault() {
        // Started with startActivity rather than for a result, so a built-in choice does not
        // return through onActivityResult. The dialog is closed afterwards.
        startActivity(new Intent(getActivity(), DefaultPicActivity.class));
        choicePicDialog.Close();
    }

    private void verifyStorageTakePhotoPermissions() {
        requestPermissionStorage(Permission.Group.STORAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //上传选中的图片
        if (requestCode == REQUEST_CODE_CAMERA && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            ImageItem item = images.get(0);
            String path = item.path;
            upLoadPic(path, "0");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the loading dialog, which the upload callbacks dismiss on success or error.
     */
    private void upLoadPic(String path, String pic_type) {
        if (dialog != null) {
            dialog.show();
        }
        File pic_file = new File(path);
        Bitmap bm = null;
        try (FileInputStream in_pic = new FileInputStream(path)) {
            bm = BitmapFactory.decodeStream(in_pic);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compresses at JPEG quality 100 only to measure the encoded size.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            // Integer kilobytes. Above 1024 KB, each side is divided by sqrt(kb/1024), so the
            // pixel count shrinks by kb/1024. Example: 4096 KB gives rate 4 and value 2, so
            // 4000x3000 becomes 2000x1500.
            int kb = bytes.length/1024;
            if (kb>1024){
                    double rate = kb/1024.0;
                    double value = Math.sqrt(rate);
                bm = zoomImage(bm,bm.getWidth()/value,bm.getHeight()/value);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        bm.recycle();
        // Sends the picked file's name and path with pic_type "0", which marks a user-supplied
        // picture.
        uploadGallery(pic_file.getName(), pic_file.getPath(), pic_type);
    }
    /**
     * Computes separate x and y scale factors as target over current size and applies them through
     * a Matrix, with filtering for a smoother result. Example: 4000x3000 to 2000x1500 gives 0.5
     * and 0.5.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int)width, (int)height, matrix, true);
    }

    private int dp2px(int value) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. Example: 220 dp at density 3.0 gives 660.5,
        // which becomes 660 px.
        return (int) (value * scale + 0.5f);
    }
    @SuppressLint("CheckResult")
    public void registerRxBus() {
        // Listens on RxBus channel 0 until the fragment's lifecycle ends. Code 0x0b carries a
        // built-in picture choice, uploaded with a null file name, the payload as the path, and
        // pic_type "1".
        RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).compose(bindToLifecycle()).subscribe(rxBusBaseMessage -> {
            if (rxBusBaseMessage.getCode() == 0x0b){
                uploadGallery(null,rxBusBaseMessage.getObject().toString(),"1");
            }
        });
    }
    /**
     * Uploads the header picture with the user token and dismisses the loading dialog in both
     * callbacks.
     */
    private void uploadGallery(String fileName, String path, String pic_type) {
        PublicHttpManager.getInstance(getActivity().getApplication())
                .uploadGallery(fileName, path, Util.getToken(), pic_type, new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String body) throws JSONException {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A code of 0 means success. The server then echoes the stored pic and its
                        // pic_type.
                        final int code = Util.getCode(body);
                        if (code == 0) {
                            final JSONObject data = new JSONObject(body);
                            final String pic = data.getJSONObject("data").getString("pic");
                            final String pic_type = data.getJSONObject("data").getString("pic_type");
                            // Type "1" means pic is a 1-based index into mPics, so "2" selects
                            // beijing2. Any other type is passed to Picasso as the picture
                            // location.
                            if (pic_type.equals("1")){
                                Picasso.with(getActivity()).load(mPics.get(Integer.parseInt(pic)-1)).fit().into((ImageView)topWeather.findViewById(R.id.img_pic));
                            }else {
                                Picasso.with(getActivity()).load(pic).fit().into((ImageView)topWeather.findViewById(R.id.img_pic));
                            }
                            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("更换图片成功");
                        } else {
                            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("更换图片失败");
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("更换图片失败");
                    }
                });
    }

    public void mainPic() {
        // Fetches the saved header background. Unlike upload, it never shows the loading dialog or
        // a success toast.
        HttpApiWrapper.getInstance(getActivity().getApplication())
                .getMainPic(Util.getToken(), new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String body) throws JSONException {
                        final JSONObject result = new JSONObject(body);
                        final int code = Util.getCode(body);
                        if (code == 0) {
                            // When "data" has fields, "pic" and "pic_type" are read from it.
                            // Otherwise, and whenever the code is not 0, the header shows beijing1.
                            if (result.getJSONObject("data").length() > 0){
                                    final String pic = result.getJSONObject("data").getString("pic");
                                final String pic_type = result.getJSONObject("data").getString("pic_type");
                                if (pic_type.equals("1")){
                                    // A type-1 value of 0 or below has no mPics entry, so it falls
                                    // back to beijing1.
                                    if (Integer.parseInt(pic)<=0){
                                        Picasso.with(getActivity()).load(R.mipmap.beijing1).fit().into((ImageView)topWeather.findViewById(R.id.img_pic));
                                    }else {
                                    Picasso.with(getActivity()).load(mPics.get(Integer.parseInt(pic)-1)).fit().into((ImageView)topWeather.findViewById(R.id.img_pic));
                                }
                                }else {
                                    Picasso.with(getActivity()).load(pic).fit().into((ImageView)topWeather.findViewById(R.id.img_pic));
                                }
                            }else {
                                Picasso.with(getActivity()).load(R.mipmap.beijing1).fit().into((ImageView)topWeather.findViewById(R.id.img_pic));
                            }
                        } else {
                            Picasso.with(getActivity()).load(R.mipmap.beijing1).fit().into((ImageView)topWeather.findViewById(R.id.img_pic));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the header keeps whatever the layout already shows, and the
                        // set_head_fail string is shown in a toast.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(getString(R.string.set_head_fail));
                    }
                });
    }

}
