/*
 * Base fragment on RxFragment. onCreateView runs the subclass's injection hook before returning
 * the default view, so dependencies are in place before a subclass that calls super first builds
 * its own view.
 */
package com.belderix.anxin.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment 基类：子类在 onCreateView 开头调用 super，此时完成注入。
 */
public abstract class BaseFragment extends RxFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupFragmentComponent();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract void setupFragmentComponent();
}
