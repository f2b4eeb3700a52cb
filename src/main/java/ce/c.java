package ce;

import be.n_2;

/**
 * 接口类
 */
public interface c {
    /**
     * Subscriber methods this info describes.
     */
    n_2[] a();

    c b();

    /**
     * Whether superclasses should also be checked.
     */
    boolean c();

    Class<?> d();
}
