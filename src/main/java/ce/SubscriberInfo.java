/*
 * Exposes a subscriber class, its methods, its superclass info, and whether superclasses are
 * checked.
 */
package ce;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * 接口类
 */
public interface SubscriberInfo {
    SubscriberMethod[] getSubscriberMethods();

    SubscriberInfo getSuperSubscriberInfo();

    boolean shouldCheckSuperclass();

    Class<?> getSubscriberClass();
}
