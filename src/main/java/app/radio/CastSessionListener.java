package app.radio;

import android.util.Log;

import com.briralor.radioplayer.MainActivity;
import d.c.a.c.c.s.d_2;
import d.c.a.c.c.s.k;
import d.c.a.c.c.s.m.h;

/**
 * Reduces every cast session event to either connected or disconnected handling.
 */
public class CastSessionListener implements k<d_2> {
    public final MainActivity activity;
    public final h.a statusCallback = new h.a() {
        @Override
        public void a() {
            Log.i("RadioPlayer", "cast: onApplicationConnected: onStatusUpdated");
            activity.updateUi();
        }
    };

    public CastSessionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionStarted(d_2 session, String sessionId) {
        onApplicationConnected(session);
    }

    public final void onApplicationConnected(d_2 castSession) {
        Log.i("RadioPlayer", "cast: onApplicationConnected");

        // The session is stored before the activity methods below run.
        activity.castSession = castSession;
        h remoteMediaClient = castSession.k();
        if (remoteMediaClient != null) {
            Log.i("RadioPlayer", "cast: onApplicationConnected: registerCallback");
            // The one status callback refreshes the UI on each status update. It is taken off
            // first, so a start or resume of the same session registers it once.
            remoteMediaClient.s(statusCallback);
            remoteMediaClient.r(statusCallback);
        }
        RadioPlayer player = RadioPlayer.instance;
        int state = player.state;
        // Only while playing or buffering is local playback stopped and loadRemoteMedia called.
        // Other states leave the local player alone.
        if (state == RadioPlayer.STATE_PLAYING || state == RadioPlayer.STATE_BUFFERING) {
            player.stop(activity.getBaseContext());
            activity.loadRemoteMedia(null);
        }
        activity.updateCastState();
        activity.updateUi();
    }

    @Override
    public void onSessionStarting(d_2 session) {
    }

    @Override
    public void onSessionStartFailed(d_2 session, int error) {
        // Start failure, resume failure and session end all take this path, which reads the
        // current session anew.
        onApplicationDisconnected();
    }

    @Override
    public void onSessionEnding(d_2 session) {
    }

    @Override
    public void onSessionResumed(d_2 session, boolean wasSuspended) {
        onApplicationConnected(session);
    }

    @Override
    public void onSessionResumeFailed(d_2 session, int error) {
        onApplicationDisconnected();
    }

    @Override
    public void onSessionSuspended(d_2 session, int reason) {
        // Only logged. Nothing changes until the session is resumed or ended.
        Log.i("RadioPlayer", "cast: onSessionSuspended");
    }

    @Override
    public void onSessionEnded(d_2 session, int error) {
        onApplicationDisconnected();
    }

    @Override
    public void onSessionResuming(d_2 session, String sessionId) {
        Log.i("RadioPlayer", "cast: onSessionResuming");
    }

    public final void onApplicationDisconnected() {
        Log.i("RadioPlayer", "cast: onApplicationDisconnected");
        activity.updateCastState();
        activity.updateUi();
    }
}
