package app.radio;

import android.util.Log;

import com.briralor.radioplayer.MainActivity;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Reduces every cast session event to either connected or disconnected handling.
 */
public class CastSessionListener implements SessionManagerListener<CastSession> {
    public final MainActivity activity;

    public CastSessionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionStarted(CastSession session, String s) {
        onApplicationConnected(session);
    }

    public final void onApplicationConnected(CastSession castSession) {
        Log.i("RadioPlayer", "cast: onApplicationConnected");

        // The session is stored before the activity methods below run.
        activity.castSession = castSession;
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient != null) {
            Log.i("RadioPlayer", "cast: onApplicationConnected: registerCallback");
            // A new status callback is registered on every start or resume, and it refreshes the
            // UI on each status update.
            remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
                @Override
                public void onStatusUpdated() {
                    Log.i("RadioPlayer", "cast: onApplicationConnected: onStatusUpdated");
                    activity.updateUi();
                }
            });
        }
        RadioPlayer player = RadioPlayer.instance;
        int state = player.state;
        // Only in player states 1 and 2 is local playback stopped and loadRemoteMedia called.
        // Other states leave the local player alone.
        if (state == 1 || state == 2) {
            player.stop(activity.getBaseContext());
            activity.loadRemoteMedia(null);
        }
        activity.updateCastState();
        activity.updateUi();
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        // Start failure, resume failure and session end all take this path, which does not clear
        // activity.castSession.
        onApplicationDisconnected();
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        onApplicationConnected(session);
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        onApplicationDisconnected();
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
        // Only logged. Nothing changes until the session is resumed or ended.
        Log.i("RadioPlayer", "cast: onSessionSuspended");
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        onApplicationDisconnected();
    }

    @Override
    public void onSessionResuming(CastSession session, String s) {
        Log.i("RadioPlayer", "cast: onSessionResuming");
    }

    public final void onApplicationDisconnected() {
        Log.i("RadioPlayer", "cast: onApplicationDisconnected");
        activity.updateCastState();
        activity.updateUi();
    }
}
