package ce;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * 接口类
 */
public interface c {
    /**
     * Subscriber methods this info describes.
     */
    SubscriberMethod[] a();

    c b();

    /**
     * Whether superclasses should also be checked.
     */
    boolean c();

    Class<?> d();
}
