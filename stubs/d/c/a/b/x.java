// Stand-in for the media engine's internal player: message 0 of f's handler (on the player's own
// playback thread) prepares a media source. It opens the stream and reads it; each ICY metadata
// block goes to the renderers. The states reach the listeners h on the looper the player was
// built on: buffering when prepared, ready once the stream answers, idle when it fails or ends.
package d.c.a.b;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public class x {
    public static final a0 ICY_FORMAT = new a0("application/x-icy");

    public final CopyOnWriteArrayList<p.a> h = new CopyOnWriteArrayList<>();
    public final m0[] renderers;
    public final Handler eventHandler;
    public final Internal f = new Internal();
    /** Pending prepare, and pending operations. */
    public boolean n;
    public int m;
    public boolean playWhenReady;
    public int playbackState = 1;
    public volatile boolean stopped;

    public x(m0[] renderers, Handler eventHandler) {
        this.renderers = renderers;
        this.eventHandler = eventHandler;
    }

    public k0 l(m0 renderer) {
        return new k0(renderer);
    }

    /** The playback info after a reset, in the given state. */
    public g0 m(boolean resetPosition, boolean resetState, boolean clearPlaylist, int playbackState) {
        return new g0(playbackState);
    }

    /** Moves to the state of the playback info. */
    public void s(g0 playbackInfo, boolean positionDiscontinuity, int discontinuityReason,
                  int timelineChangeReason, boolean seekProcessed) {
        if (playbackInfo.playbackState != playbackState) {
            playbackState = playbackInfo.playbackState;
            notifyListeners();
        }
    }

    public void a(boolean playWhenReady) {
        if (playWhenReady != this.playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyListeners();
        }
    }

    public void notifyListeners() {
        for (p.a holder : h) {
            holder.listener.e(playWhenReady, playbackState);
        }
    }

    public void stop() {
        stopped = true;
        playbackState = 1;
        HttpURLConnection connection = f.connection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    public class Internal implements Handler.Callback {
        public final HandlerThread thread = new HandlerThread("Player:Playback");
        public final HandlerWrapper h;
        public volatile HttpURLConnection connection;

        public Internal() {
            thread.start();
            h = new HandlerWrapper(new Handler(thread.getLooper(), this));
        }

        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                play((d.c.a.b.z0.k) message.obj);
            }
            return true;
        }

        public void play(d.c.a.b.z0.k source) {
            try {
                connection = source.a();
                int metaInterval = connection.getHeaderFieldInt("icy-metaint", 0);
                DataInputStream in = new DataInputStream(new BufferedInputStream(connection.getInputStream()));
                post(3);
                byte[] audio = new byte[Math.max(metaInterval, 8192)];
                while (!stopped) {
                    if (metaInterval <= 0) {
                        if (in.read(audio) < 0) {
                            break;
                        }
                        continue;
                    }
                    in.readFully(audio, 0, metaInterval);
                    byte[] block = new byte[in.readUnsignedByte() * 16];
                    in.readFully(block);
                    int end = block.length;
                    while (end > 0 && block[end - 1] == 0) {
                        end--;
                    }
                    for (m0 renderer : end > 0 ? renderers : new m0[0]) {
                        renderer.a(ICY_FORMAT, Arrays.copyOf(block, end));
                    }
                }
            } catch (IOException e) {
                Log.w("Player", "stream closed: " + source.uri, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            post(1);
        }

        /** Moves to state on the player's looper, unless the player was stopped meanwhile. */
        public void post(final int state) {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!stopped) {
                        s(new g0(state), false, 0, 0, false);
                    }
                }
            });
        }
    }

    public static class HandlerWrapper {
        public final Handler a;

        public HandlerWrapper(Handler handler) {
            this.a = handler;
        }
    }
}
