/*
 * Gives EventBus BaseActivity's one subscriber method: onMessageEvent(MessageEvent), delivered on
 * the main thread.
 */
package v4;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import cn.jalvorix.app.baseui.activity.BaseActivity;
import event.MessageEvent;

/**
 * The common UI module's subscribers: every screen's in-app banner.
 */
public class CommonEventBusIndex implements SubscriberInfoIndex {

    private static final SubscriberInfo BASE_ACTIVITY = new SimpleSubscriberInfo(BaseActivity.class, true,
            new SubscriberMethodInfo[]{new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN)});

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Matches only BaseActivity itself. For a subclass EventBus asks again with each
        // superclass in turn, and gets this entry when it reaches BaseActivity.
        return subscriberClass == BaseActivity.class ? BASE_ACTIVITY : null;
    }
}
