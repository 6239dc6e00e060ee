/*
 * Shared setup for the app tests. freshApp resets process-wide state, launch and start build
 * MainActivity and let a Host run until the stations are loaded, play taps a tile and waits for
 * playback, and published reads a media session's internal fields by reflection. launch always
 * calls freshApp first, so no test sees the state another test left behind.
 */
package com.briralor.radioplayer;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.media.session.MediaSessionCompat;
import android.widget.GridView;

import app.radio.FavoritesManager;
import app.radio.RadioPlayer;
import app.radio.StationRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;

final class Harness {
    /** Each test starts a fresh app: the process-wide singletons forget the last test's app. */
    static void freshApp() throws InterruptedException {
        // The last test's player work finishes first, and what it asked of the service is dropped.
        CountDownLatch idle = new CountDownLatch(1);
        // Handler messages run in order, so once this posted countdown runs, everything queued on
        // workerHandler before it has finished.
        RadioPlayer.instance.workerHandler.post(idle::countDown);
        idle.await();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // Cleared so the next FavoritesManager.getInstance and station load start anew. The
        // player's station and state and b_2.shared are reset as well.
        FavoritesManager.instance = null;
        StationRepository.cachedStations = null;
        RadioPlayer.instance.currentStation = null;
        RadioPlayer.instance.state = 0;
        d.c.a.c.c.s.b_2.shared = null;
    }

    /** Starts the app afresh and waits for its grid. */
    static MainActivity start(Host host) throws InterruptedException {
        return launch(host).get();
    }

    /** As start, keeping the controller that can recreate the activity. */
    static ActivityController<MainActivity> launch(Host host) throws InterruptedException {
        freshApp();
        // setup() creates, starts and resumes the activity. The stations arrive later, so the
        // runUntil waits until adapter.stations is set.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        host.runUntil(() -> controller.get().adapter.stations != null);
        return controller;
    }

    /** Taps a tile of the grid and waits until its station plays. */
    static void play(Host host, MainActivity activity, int tile) {
        GridView grid = activity.findViewById(R.id.stations);
        // The tile index counts grid children, so 2 is the third tile shown. The wait ends only at
        // STATE_PLAYING, which needs a reachable stream.
        grid.getChildAt(tile).findViewById(R.id.icon).performClick();
        host.runUntil(() -> RadioPlayer.instance.state == RadioPlayer.STATE_PLAYING);
    }

    /**
     * What the session publishes to its controllers (mMetadata, mPlaybackState, mQueue). Under
     * Robolectric no controller is bound to a session, so it is read where the session keeps it.
     */
    static <T> T published(MediaSessionCompat session, String field) {
        // MediaSessionCompat keeps its state in the object held by mImpl, so the named field is
        // read from that object. The names are the support library's own, so a library that
        // renames them breaks this read.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(session, "mImpl"), field);
    }
}
