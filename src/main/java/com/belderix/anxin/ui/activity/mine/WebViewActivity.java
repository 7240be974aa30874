/*
 * Shows one web page. initView builds a title bar with a back icon and an empty title, then loads
 * the URL from the intent extra into the WebView. The chrome client replaces the title with each
 * title the page reports. The back icon only finishes the activity, and onDestroy destroys the
 * WebView after the base cleanup.
 */
package com.belderix.anxin.ui.activity.mine;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jakewharton.rxbinding2.view.RxView;
import com.belderix.anxin.R;
import com.belderix.anxin.ui.base.BaseActivity;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import java.util.concurrent.TimeUnit;

/**
 * Shows the page named by the "tagUrl" extra; the title bar takes the page's title.
 */
public class WebViewActivity extends BaseActivity {
    private CommonTitleBar commonTitleBar;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void initView() {
        commonTitleBar = new CommonTitleBar.Builder(this)
                .setTitleBarColor(R.color.white)
                .setTitle("")
                .setTitleColor(R.color.text_normal_black)
                .setLeftIcon(R.mipmap.back)
                .builder();
        webView = findViewById(R.id.web_view);
        // Links open inside this screen instead of leaving for the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called again whenever the page reports a new title, so the bar follows in-page
                // navigation.
                commonTitleBar.getTitleView().setText(title);
            }
        });
        // The extra is read only once, when the screen is created.
        webView.loadUrl(getIntent().getStringExtra("tagUrl"));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        RxView.clicks(commonTitleBar.getLeftImageView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class has dismissed its dialog and released its bindings; this frees
        // the page once the screen is gone.
        webView.destroy();
    }
}
