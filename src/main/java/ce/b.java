package ce;

import org.greenrobot.eventbus.SubscriberMethod;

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
    public synchronized SubscriberMethod[] a() {
        // Returns a new array in the same order as the infos, and each call looks the methods up
        // again.
        int length = d.length;
        SubscriberMethod[] methods = new SubscriberMethod[length];
        for (int i = 0; i < length; i++) {
            e_2 info = d[i];
            methods[i] = g(info.a, info.c, info.b, info.d, info.e);
        }
        return methods;
    }
}
