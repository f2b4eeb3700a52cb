package ce;

import org.greenrobot.eventbus.SubscriberMethod;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抽象类
 */
public abstract class a implements c {
    /**
     * Subscriber class whose declared methods are looked up by name and event type.
     */
    private final Class a;
    private final Class<? extends c> b;
    private final boolean c;

    public a(Class subscriberClass, Class<? extends c> superSubscriberInfoClass, boolean checkSuperclass) {
        this.a = subscriberClass;
        this.b = superSubscriberInfoClass;
        this.c = checkSuperclass;
    }

    @Override
    public c b() {
        // With no super info class there is nothing to chain to, so null is returned.
        if(b == null) {
            return null;
        }
        try {
            // Each call builds a fresh instance; the class needs an accessible no-arg constructor
            // or this throws a RuntimeException.
            return b.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean c() {
        return c;
    }

    @Override
    public Class d() {
        return a;
    }

    /**
     * Shorthand for a POSTING subscriber with priority 0 that is not sticky.
     */
    public SubscriberMethod e(String methodName, Class<?> eventType) {
        return g(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    public SubscriberMethod f(String methodName, Class<?> eventType, ThreadMode threadMode) {
        return g(methodName, eventType, threadMode, 0, false);
    }

    public SubscriberMethod g(String methodName, Class<?> eventType,
                 ThreadMode threadMode, int priority, boolean sticky) {
        try {
            // getDeclaredMethod finds only methods declared on this class, not inherited ones, and
            // the parameter must match eventType exactly.
            Method method = a.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            throw new EventBusException("Could not find subscriber method in " + a +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }

}
