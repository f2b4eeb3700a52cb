package state;

/**
 * The states a StateLayout shows over the content, with their default message.
 */
public enum LoadState {
    LOADING("加载中..."),
    ERROR("加载失败"),
    EMPTY("暂无数据");

    /**
     * Package-private: only StateLayout reads it, and setMessage can replace it for one showing.
     */
    final String message;

    LoadState(String message) {
        this.message = message;
    }
}
