// Stand-in for the cast framework's media client of the stand-in receiver: it holds what was
// loaded (e()), its player state (g(): 1 idle, 2 playing, 3 paused) and the callbacks that hear
// every change.
package d.c.a.c.c.s.m;

import android.util.Log;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class h {
    public final List<a> callbacks = new ArrayList<>();
    public MediaInfo mediaInfo;
    public int playerState = 1;

    public abstract static class a {
        public abstract void a();
    }

    /** Runs a load request: the receiver takes its media, playing it when autoplay is set. */
    public static void u(p request) {
        h client = request.client;
        client.mediaInfo = request.request.mediaInfo;
        client.playerState = Boolean.TRUE.equals(request.request.autoplay) ? 2 : 3;
        client.changed();
    }

    /** A request that failed with the status code. */
    public static void v(int statusCode, String message) {
        Log.w("RemoteMediaClient", "request failed: " + statusCode + " " + message);
    }

    public void r(a callback) {
        callbacks.add(callback);
    }

    public void s(a callback) {
        callbacks.remove(callback);
    }

    public MediaInfo e() {
        return mediaInfo;
    }

    public int g() {
        return playerState;
    }

    public boolean n() {
        return playerState == 2;
    }

    public boolean m() {
        return playerState == 3;
    }

    /** The idle reason: none here. */
    public int c() {
        // Always 0 in this stub; the cast framework reads the idle reason from the receiver's
        // media status.
        return 0;
    }

    /** Whether it takes a load. */
    public boolean z() {
        return true;
    }

    public void q() {
        if (mediaInfo != null) {
            playerState = 2;
            changed();
        }
    }

    public void p() {
        if (mediaInfo != null) {
            playerState = 3;
            changed();
        }
    }

    public void changed() {
        for (a callback : new ArrayList<>(callbacks)) {
            callback.a();
        }
    }
}
