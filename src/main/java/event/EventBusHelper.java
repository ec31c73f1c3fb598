/*
 * Static shorthand over RxBus.get(); a subscriber stays registered until unregister is called for
 * it.
 */
package event;

import com.selnotra.jinshijiankang.utils.rx.rxbus.RxBus;

/** Static shorthand for the app's bus, {@link RxBus#get()}. */
public class EventBusHelper {

    public static void register(Object subscriber) {
        RxBus.get().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        RxBus.get().unregister(subscriber);
    }

    /**
     * The event's class decides which registered subscribers receive it.
     */
    public static void post(Object event) {
        RxBus.get().post(event);
    }
}
