package com.meltemex.dergilik.otto;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Holds the app's one Otto bus. Posts from other threads (the download monitor) are handed to the
 * main thread, where the subscribing views run.
 */
public final class BusStation {

    private static final Bus BUS = new MainThreadBus();

    private BusStation() {
    }

    public static Bus getMainThreadBus() {
        return BUS;
    }

    private static final class MainThreadBus extends Bus {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadBus.super.post(event);
                    }
                });
            }
        }
    }
}
