package r6;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.util.function.Consumer;

/**
 * Installs the default EventBus with the subscriber indexes of the app's modules.
 */
public class EventBusInitializer {

    /**
     * Collects the indexes before the default bus is built.
     */
    public static class Indexes {
        /**
         * Each Indexes has its own builder; only the one made inside init is installed.
         */
        private final EventBusBuilder builder = EventBus.builder();

        public Indexes addIndex(SubscriberInfoIndex... indexes) {
            for (SubscriberInfoIndex index : indexes) {
                builder.addIndex(index);
            }
            return this;
        }
    }

    /**
     * Must run before the first EventBus.getDefault().
     */
    public static void init(Consumer<Indexes> configure) {
        Indexes indexes = new Indexes();
        configure.accept(indexes);
        // EventBus throws here if the default bus already exists, so this runs once, before any
        // getDefault().
        indexes.builder.installDefaultEventBus();
    }
}
