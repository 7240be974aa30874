package com.belderix.anxin.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.ui.adapter.DefaultPicAdapter;
import com.belderix.anxin.ui.base.BaseActivity;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Lets the user pick one of the built-in header pictures. The choice goes to the device list as
 * RxBus code 0x0b with its 1-based number, which it uploads as pic_type "1".
 */
public class DefaultPicActivity extends BaseActivity {
    private CommonTitleBar commonTitleBar;
    private RecyclerView rvDefaultPic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default_pic;
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void initView() {
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle(getString(R.string.default_pic_title))
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .builder();
        // Same order as the device list's pictures, so position i is number i + 1 there.
        List<Integer> pics = new ArrayList<>();
        pics.add(R.mipmap.beijing1);
        pics.add(R.mipmap.beijing2);
        DefaultPicAdapter adapter = new DefaultPicAdapter(this, pics);
        adapter.setOnDefaultClickListener((pic_id, position) -> {
            RxBus.getDefault().post(0, new RxBusBaseMessage(0x0b, String.valueOf(position + 1)));
            finish();
        });
        rvDefaultPic = findViewById(R.id.rv_default_pic);
        rvDefaultPic.setLayoutManager(new GridLayoutManager(this, 2));
        rvDefaultPic.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> finish());
    }
}
