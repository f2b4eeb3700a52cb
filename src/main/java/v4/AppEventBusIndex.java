/*
 * Maps each subscriber class of the app module to its EventBus subscriber methods, so the bus can
 * read them from this table. The static block fills one HashMap when the class loads.
 * getSubscriberInfo then answers by exact class and returns null for any class not listed.
 */
package v4;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

import app.stock.review.HistoryListFragment;
import cn.jalvorix.app.a.event.PaySuccessEvent;
import cn.jalvorix.app.a.event.RefreshMainEvent;
import cn.jalvorix.app.a.event.UserInfoEvent;
import cn.jalvorix.app.a.ui.activity.BuyVipActivity;
import cn.jalvorix.app.a.ui.activity.MainActivity;
import cn.jalvorix.app.a.ui.activity.setting.SettingActivity;

/**
 * The app module's subscribers, as EventBus's annotation processor lists them.
 */
public class AppEventBusIndex implements SubscriberInfoIndex {

    /**
     * Keyed by the subscriber class; a second put for the same class would replace the first
     * entry.
     */
    private static final Map<Class<?>, SubscriberInfo> INDEX = new HashMap<>();

    static {
        // The true flag lets EventBus go on to the superclasses. MainActivity has two
        // onMessageEvent methods, told apart only by their event parameter types.
        put(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", UserInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", RefreshMainEvent.class, ThreadMode.MAIN)}));
        put(new SimpleSubscriberInfo(SettingActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", UserInfoEvent.class, ThreadMode.MAIN)}));
        put(new SimpleSubscriberInfo(BuyVipActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", PaySuccessEvent.class, ThreadMode.MAIN)}));
        put(new SimpleSubscriberInfo(HistoryListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", RefreshMainEvent.class, ThreadMode.MAIN)}));
    }

    /**
     * Takes the key from the info itself, so the key and the entry cannot disagree.
     */
    static void put(SubscriberInfo info) {
        INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact class match only: a subclass of a listed activity gets null here.
        return INDEX.get(subscriberClass);
    }
}
