/*
 * Drives a Robolectric run until a condition holds. Each round idles the main looper, then feeds
 * every service start the application has recorded to one RadioService that is created on first
 * need. It then checks the condition and polls every 10 ms for up to 10 seconds. The controller
 * field is public so callers can read the service's notification or bind to it.
 */
package com.briralor.radioplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: runs the main looper and hands the intents that the app
 * starts RadioService with to the one RadioService, as Android would.
 */
public final class Host {
    /**
     * Null until service() or runUntil first needs it. From then on every recorded start intent
     * goes to this one instance.
     */
    public ServiceController<RadioService> service;

    /** The one RadioService, created on first use. */
    public RadioService service() {
        if (service == null) {
            service = Robolectric.buildService(RadioService.class).create();
        }
        return service.get();
    }

    /**
     * done is checked only after the recorded starts are drained, so a condition that depends on a
     * started command can become true in the same round. It throws AssertionError after 10000 ms
     * of wall time, or if the sleep is interrupted.
     */
    public void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                service();
                // Every start is delivered with flags 0 and start id 1. The looper is idled right
                // after, so work the command posts runs before the next start is fetched.
                service.withIntent(intent).startCommand(0, 1);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
