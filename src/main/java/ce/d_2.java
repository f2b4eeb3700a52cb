package ce;

/**
 * 接口类
 */
public interface d_2 {
    /**
     * Returns the info for the given subscriber class; callers may receive null.
     */
    c a(Class<?> subscriberClass);
}
