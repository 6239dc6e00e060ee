/*
 * Once stations have loaded, publishes a playback state to the service's media session and then
 * runs an optional callback. The state value comes from the constructor, and the active queue item
 * is the current station's position in the list.
 */
package app.radio;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.briralor.radioplayer.RadioService;

import java.util.ArrayList;
import java.util.List;

public final class QueueChangedListener implements RadioService.StationsCallback {
    public final RadioService service;
    public final int state;
    public final Runnable callback;

    public QueueChangedListener(RadioService service, int state, Runnable callback) {
        this.service = service;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void onStationsLoaded(final List<Station> stations) {
        List<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
        // The update time uses the elapsed-realtime clock, which is the time base
        // PlaybackStateCompat expects.
        final long lastUpdateTime = SystemClock.elapsedRealtime();
        int i = stations.indexOf(RadioPlayer.instance.currentStation);
        // Queue ids are list positions, so a current station third in the list gives 2. A station
        // not in the list gets the library's unknown id.
        long activeQueueItemId = i >= 0 ? i : MediaSessionCompat.QueueItem.UNKNOWN_ID;
        if (service.mediaSession.isActive()) {
            MediaSessionCompat mediaSession = service.mediaSession;
            // The position is reported as unknown, with speed 1.0, nothing buffered and no error.
            long currentPos = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
            long bufferedPos = 0L;
            CharSequence error = null;
            float speed = 1.0f;
            // The advertised actions are stop, pause, play, play-pause, skip to previous and next,
            // play by media id, and skip to queue item; no other actions are offered.
            long actions = PlaybackStateCompat.ACTION_STOP
                    | PlaybackStateCompat.ACTION_PAUSE
                    | PlaybackStateCompat.ACTION_PLAY
                    | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    | PlaybackStateCompat.ACTION_PLAY_PAUSE
                    | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                    | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM;
            int errorCode = 0;
            Bundle extras = null;
            // The state is published only when the session is active. The callback below runs
            // either way.
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                    .setState(state, currentPos, speed, lastUpdateTime)
                    .setBufferedPosition(bufferedPos)
                    .setActions(actions)
                    .setErrorMessage(errorCode, error)
                    .setActiveQueueItemId(activeQueueItemId)
                    .setExtras(extras)
                    .build());
        }
        if (callback != null) {
            callback.run();
        }
    }
}
