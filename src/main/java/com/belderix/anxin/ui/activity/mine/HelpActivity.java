/*
 * Shows the list of help questions. `initView` builds the title bar and a vertical `RecyclerView`,
 * then fetches the questions with the user's token. When the reply arrives, fastjson parses it
 * into `FaqBean` and a `HelpAdapter` is attached with its results. A failed request is ignored, so
 * the list just stays empty. `initEvent` only wires the back icon.
 */
package com.belderix.anxin.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.FaqBean;
import com.belderix.anxin.ui.adapter.HelpAdapter;
import com.belderix.anxin.ui.base.BaseActivity;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HelpActivity extends BaseActivity {

    private CommonTitleBar commonTitleBar;
    /**
     * Looked up with `findViewById` in `initView`, not bound by ButterKnife like the other
     * screens.
     */
    private RecyclerView help_recycylerview;
    private HelpAdapter helpAdapter;
    private List<FaqBean.Faq> faqBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void initView() {
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle("帮助")
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .builder();
        help_recycylerview = findViewById(R.id.help_recycylerview);
        help_recycylerview.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private void initData(){

        // The adapter is attached only inside this callback, so the list has no adapter and shows
        // nothing until a successful reply is parsed.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getFaq(Util.getToken(), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String s) {
                FaqBean faqBean = JSON.parseObject(s, FaqBean.class);
                // Kept in a field as well as handed straight to the adapter that is created below.
                faqBeans = faqBean.getData().getResults();

                helpAdapter = new HelpAdapter(faqBeans);
                help_recycylerview.setAdapter(helpAdapter);


            }

            @Override
            public void onError(ApiException e) {

            }
        });


    }

    @Override
    protected void initEvent() {
        // Clicks within 500 ms of the first are dropped, so a double tap calls `finish` only once.
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    finish();
                });
    }

}
