// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the layout type that the
// listeners receive. The app calls nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
