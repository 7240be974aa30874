/*
 * Base for screens built on RxAppCompatActivity. Subclasses supply a layout id and three hooks,
 * which onCreate calls in a fixed sequence. The class also owns a lazily created, reused loading
 * dialog and the view bindings, and releases both in onDestroy.
 */
package com.belderix.anxin.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belderix.anxin.widget.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 所有页面的基类：布局 → 绑定视图 → 注入 → initView → initEvent。
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must come after setContentView, because binding looks the views up in the layout that
        // was just set.
        mUnbinder = ButterKnife.bind(this);
        // present 必须在 initView 之前注入
        setupActivityComponent();
        initView();
        initEvent();
    }

    protected abstract int getLayoutId();

    protected abstract void setupActivityComponent();

    protected abstract void initView();

    protected abstract void initEvent();

    public void showDialog() {
        if (mLoadingDialog == null) {
            // Created on first use and kept, so later calls reuse the same dialog.
            mLoadingDialog = new LoadingDialog(this, 20);
        }
        mLoadingDialog.show();
    }

    public void hideDialog() {
        // Does nothing if no dialog exists or the dialog is not showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideDialog();
        mUnbinder.unbind();
    }
}
