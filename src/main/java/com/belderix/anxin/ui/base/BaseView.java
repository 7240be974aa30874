package com.belderix.anxin.ui.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 所有 View 的公共接口：把 Rx 流绑定到页面生命周期。
 */
public interface BaseView {
    <T> LifecycleTransformer<T> toLifecycle();
}
