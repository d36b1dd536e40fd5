// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter: told when a pull starts a refresh.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
