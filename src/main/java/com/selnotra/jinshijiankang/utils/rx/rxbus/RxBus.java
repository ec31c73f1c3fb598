/*
 * A synchronous, reflection-based event bus held as one shared instance. register scans a
 * subscriber's methods once and keeps those marked Subscribe that take exactly one parameter. post
 * walks every registered subscriber in registration order and calls each kept method whose
 * parameter type accepts the event. The subscriber map is guarded by the instance lock, but
 * handlers run outside it.
 */
package com.selnotra.jinshijiankang.utils.rx.rxbus;

import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus. A registered object's {@link Subscribe} methods are called, on the posting
 * thread, with every posted event their parameter type accepts. Registering twice and
 * unregistering an object that is not registered do nothing.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * LinkedHashMap keeps registration order, which is also delivery order. Keys are matched by
     * equals and hashCode.
     */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        // getMethods returns only public methods, inherited ones included, so non-public handlers
        // are never found.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                // Allows a public method declared in a non-public class to be invoked.
                method.setAccessible(true);
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (this) {
            // Delivery works on a snapshot taken under the lock, so a handler can register or
            // unregister during post without a ConcurrentModificationException. A subscriber
            // removed mid-post still gets the current event.
            targets = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> target : targets) {
            for (Method method : target.getValue()) {
                // isInstance is false for a null event, so posting null reaches no handler.
                if (method.getParameterTypes()[0].isInstance(event)) {
                    invoke(method, target.getKey(), event);
                }
            }
        }
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                // A handler's runtime exception is rethrown as it is and stops delivery to the
                // remaining handlers; checked exceptions are wrapped.
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
