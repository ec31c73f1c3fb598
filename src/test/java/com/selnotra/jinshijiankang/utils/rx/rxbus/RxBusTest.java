/*
 * Registers a Recorder whose two @Subscribe overloads record what they receive, then posts events.
 * It checks that each event lands only in the overload for its type and that a type with no
 * subscriber is dropped. It also checks that repeated register and unregister calls change
 * nothing. tearDown unregisters after every test, so the recorder is never left subscribed to
 * RxBus.get().
 */
package com.selnotra.jinshijiankang.utils.rx.rxbus;

import static org.junit.Assert.assertEquals;

import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import event.ActionEvent;
import event.KickEvent;

public class RxBusTest {

    public static class Recorder {
        /**
         * Kept in arrival order, so the assertion checks the order of delivery as well.
         */
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(ActionEvent event) {
            received.add(event);
        }

        @Subscribe
        public void onMessageEvent(KickEvent event) {
            received.add(event);
        }
    }

    private final Recorder recorder = new Recorder();

    @After
    public void tearDown() {
        RxBus.get().unregister(recorder);
    }

    @Test
    public void deliversEachEventToTheOverloadForItsTypeOnly() {
        RxBus.get().register(recorder);
        ActionEvent action = new ActionEvent("read_all");
        KickEvent kick = new KickEvent();

        RxBus.get().post(action);
        RxBus.get().post(kick);
        // A String matches neither parameter type, so the list must not grow.
        RxBus.get().post("no subscriber takes a String");

        assertEquals(Arrays.asList(action, kick), recorder.received);
    }

    @Test
    public void registeringTwiceDeliversOnceAndUnregisteringTwiceIsHarmless() {
        RxBus.get().register(recorder);
        // A second register must not add a second subscription, so one post records once.
        RxBus.get().register(recorder);
        RxBus.get().post(new KickEvent());
        assertEquals(1, recorder.received.size());

        RxBus.get().unregister(recorder);
        // The second unregister finds nothing to remove and must not throw.
        RxBus.get().unregister(recorder);
        RxBus.get().post(new KickEvent());
        assertEquals(1, recorder.received.size());
    }
}
