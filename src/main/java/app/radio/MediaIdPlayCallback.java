/*
 * Handles a play-from-media-id request once the station list is loaded. It looks for a station
 * whose name, or the letters of whose id, match the requested id without regard to case. It starts
 * the match on the shared RadioPlayer, or plays without choosing a station when nothing matches.
 */
package app.radio;

import android.content.Context;
import android.util.Log;

import com.briralor.radioplayer.RadioService;

import java.util.List;

public final class MediaIdPlayCallback implements RadioService.StationsCallback {
    public final RadioService.MediaSessionCallback owner;
    public final String mediaId;

    public MediaIdPlayCallback(RadioService.MediaSessionCallback owner, String mediaId) {
        this.owner = owner;
        this.mediaId = mediaId;
    }

    @Override
    public final void onStationsLoaded(List<Station> stations) {
        // Exact name match first, then name prefix, then prefix of the letters in the station id
        Station found = null;
        for (Station station : stations) {
            // Both sides are lowercased with the default locale, so case is ignored in every pass.
            if (station.name.toLowerCase().equals(mediaId.toLowerCase())) {
                found = station;
                break;
            }
        }
        if (found == null) {
            for (Station station : stations) {
                if (station.name.toLowerCase().startsWith(mediaId.toLowerCase())) {
                    found = station;
                    break;
                }
            }
        }
        if (found == null) {
            for (Station station : stations) {
                // Only letters are kept, so a stationId of "ab12c" gives "abc" and a mediaId of
                // "AB" matches it.
                StringBuilder letters = new StringBuilder();
                for (int i = 0; i < station.stationId.length(); i++) {
                    if (Character.isLetter(station.stationId.charAt(i))) {
                        letters.append(station.stationId.charAt(i));
                    }
                }
                // An empty mediaId never gets this far with a non-empty list, because every name
                // starts with "" and the first station matches in the name-prefix pass.
                if (letters.toString().toLowerCase().startsWith(mediaId.toLowerCase())) {
                    found = station;
                    break;
                }
            }
        }
        RadioPlayer player = RadioPlayer.instance;
        Context context = owner.service.getBaseContext();
        if (found != null) {
            player.startStation(context, found);
        } else {
            player.play(context);
            Log.i("RadioService", "MediaSessionCallback.onPlayFromMediaId cannot find " + mediaId);
        }
    }
}
