/*
 * Event holding one refreshType string, fixed at construction and read through getRefreshType.
 */
package cn.jalvorix.app.a.event;

/**
 * 刷新首页数据
 */
public class RefreshMainEvent {

    private String refreshType;

    public RefreshMainEvent(String refreshType) {
        this.refreshType = refreshType;
    }

    public String getRefreshType() {
        return refreshType;
    }
}
