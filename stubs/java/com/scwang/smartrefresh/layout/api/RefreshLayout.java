// stand-in for SmartRefreshLayout RefreshLayout
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
