/*
 * Marks the service's media session inactive when run. After that, QueueChangedListener no longer
 * publishes playback states to it.
 */
package app.radio;

import com.briralor.radioplayer.RadioService;

public final class ServiceStopRunnable implements Runnable {
    public final RadioService service;

    public ServiceStopRunnable(RadioService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.mediaSession.setActive(false);
    }
}
