package v4;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * The base kit module's subscribers: it has none.
 */
public class BaseKitEventBusIndex implements SubscriberInfoIndex {

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Null for every class, so EventBus scans its subscribers by reflection.
        return null;
    }
}
