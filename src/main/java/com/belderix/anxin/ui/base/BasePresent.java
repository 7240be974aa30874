package com.belderix.anxin.ui.base;

/**
 * 所有 Present 的标记接口。
 */
public interface BasePresent {
}
