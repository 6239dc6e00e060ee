/*
 * Once the station list has loaded, finds the station whose id equals the requested media id and
 * starts it on the shared RadioPlayer with the service's base context.
 */
package app.radio;

import android.util.Log;

import com.briralor.radioplayer.RadioService;

import java.util.List;

public final class PlayByMediaIdListener implements RadioService.StationsCallback {
    public final RadioService.MediaSessionCallback sessionCallback;
    public final String mediaId;

    public PlayByMediaIdListener(RadioService.MediaSessionCallback sessionCallback, String mediaId) {
        this.sessionCallback = sessionCallback;
        this.mediaId = mediaId;
    }

    @Override
    public final void onStationsLoaded(final List<Station> stations) {
        Station selected = null;
        for (Station station : stations) {
            // The first match wins. A null mediaId never matches and ends in the log message.
            if (station.stationId.equals(mediaId)) {
                selected = station;
                break;
            }
        }
        if (selected != null) {
            RadioPlayer.instance
                    .startStation(sessionCallback.service.getBaseContext(), selected);
        } else {
            Log.i("RadioService", "MediaSessionCallback.onPlayFromMediaId cannot find " + mediaId);
        }
    }
}
