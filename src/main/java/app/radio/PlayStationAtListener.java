/*
 * Starts the station at a fixed position in the loaded list on the shared RadioPlayer.
 */
package app.radio;

import com.briralor.radioplayer.RadioService;

import java.util.List;

public final class PlayStationAtListener implements RadioService.StationsCallback {
    public final RadioService.MediaSessionCallback sessionCallback;
    public final long index;

    public PlayStationAtListener(RadioService.MediaSessionCallback sessionCallback, long index) {
        this.sessionCallback = sessionCallback;
        this.index = index;
    }

    @Override
    public final void onStationsLoaded(final List<Station> stations) {
        final RadioPlayer radio = RadioPlayer.instance;
        // index must lie between 0 and size - 1. The long is narrowed to int, and get throws for
        // any position outside the list.
        Station station = stations.get((int) index);
        radio.startStation(sessionCallback.service.getBaseContext(), station);
    }
}
