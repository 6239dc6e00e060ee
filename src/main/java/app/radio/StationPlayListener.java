/*
 * Handles a tap on a station's play control. Depending on the case, it stops the current station,
 * opens the stream's web page in another app, sends the station to a cast session, or starts it
 * locally.
 */
package app.radio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.briralor.radioplayer.MainActivity;

public final class StationPlayListener implements View.OnClickListener {
    public final MainActivity.StationAdapter adapter;
    public final Station station;

    public StationPlayListener(MainActivity.StationAdapter adapter, Station station) {
        this.adapter = adapter;
        this.station = station;
    }

    @Override
    public final void onClick(final View v) {
        // The current station is compared by reference, not with equals.
        RadioPlayer radio = RadioPlayer.instance;
        // A tap on the current station while it is playing stops it. Any other tap starts the tapped
        // station.
        if (radio.state == RadioPlayer.STATE_PLAYING && radio.currentStation == station) {
            radio.stop(adapter.activity.getBaseContext());
        } else {
            Uri streamUrl = Uri.parse(station.getStreamUrl());
            String lastPathSegment = streamUrl.getLastPathSegment();
            // The suffix check is case sensitive: a last segment "player.html" opens the page,
            // while "PLAYER.HTML" goes on to playback. A URL with no path segment also goes to
            // playback.
            if (lastPathSegment != null &&
                    (lastPathSegment.endsWith(".htm") || lastPathSegment.endsWith(".html"))) {
                radio.stop(adapter.activity.getBaseContext());
                Intent intent = new Intent(Intent.ACTION_VIEW, streamUrl);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.activity.startActivity(intent);
            } else {
                MainActivity activity = adapter.activity;
                d.c.a.c.c.s.i castSession = activity.castSession;
                // When the cast session exists and its c() returns true, the station goes to
                // loadRemoteMedia instead of the local player.
                if (castSession != null && castSession.c()) {
                    activity.loadRemoteMedia(station);
                } else {
                    radio.startStation(activity.getBaseContext(), station);
                }
            }
        }
    }
}
