/*
 * Starts the station after the current one in the loaded list, wrapping from the last station to
 * the first.
 */
package app.radio;

import com.briralor.radioplayer.RadioService;

import java.util.List;

public final class PlayNextListener implements RadioService.StationsCallback {
    public final RadioService.MediaSessionCallback sessionCallback;

    public PlayNextListener(RadioService.MediaSessionCallback sessionCallback) {
        this.sessionCallback = sessionCallback;
    }

    @Override
    public final void onStationsLoaded(final List<Station> stations) {
        final RadioPlayer radio = RadioPlayer.instance;
        int index = stations.indexOf(radio.currentStation);
        // indexOf matches by equals, and with no current station playback starts at 0. With 3
        // stations and index 2, next is 0.
        int next = index >= 0 ? (index + 1) % stations.size() : 0;
        Station station = stations.get(next);
        radio.startStation(sessionCallback.service.getBaseContext(), station);
    }
}
