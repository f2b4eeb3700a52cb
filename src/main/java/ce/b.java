package ce;

import be.n_2;

/**
 * Builds subscriber methods from a fixed table of method infos; it never has a super info class.
 */
public class b extends a {
    private final e_2[] d;

    public b(Class subscriberClass, boolean checkSuperclass, e_2[] methodInfos) {
        super(subscriberClass, null, checkSuperclass);
        this.d = methodInfos;
    }

    @Override
    public synchronized n_2[] a() {
        // Returns a new array in the same order as the infos, and each call looks the methods up
        // again.
        int length = d.length;
        n_2[] methods = new n_2[length];
        for (int i = 0; i < length; i++) {
            e_2 info = d[i];
            methods[i] = g(info.a, info.c, info.b, info.d, info.e);
        }
        return methods;
    }
}
