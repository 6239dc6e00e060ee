/*
 * Starts the station before the current one in the loaded list, wrapping from the first station to
 * the last.
 */
package app.radio;

import com.briralor.radioplayer.RadioService;

import java.util.List;

public final class PlayPreviousListener implements RadioService.StationsCallback {
    public final RadioService.MediaSessionCallback sessionCallback;

    public PlayPreviousListener(RadioService.MediaSessionCallback sessionCallback) {
        this.sessionCallback = sessionCallback;
    }

    @Override
    public final void onStationsLoaded(final List<Station> stations) {
        Station station;
        final RadioPlayer radio = RadioPlayer.instance;
        int index = stations.indexOf(radio.currentStation);
        // Adding size keeps the left operand non-negative: with 5 stations and index 0, (5 + 0 -
        // 1) % 5 is 4. An unknown current station gives 0.
        int prev = index >= 0 ? (stations.size() + index - 1) % stations.size() : 0;
        station = stations.get(prev);
        radio.startStation(sessionCallback.service.getBaseContext(), station);
    }
}
