/*
 * Looks up the SubscriberInfo for a given subscriber class.
 */
package ce;

/**
 * 接口类
 */
public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
