/*
 * Tests RadioService as a media browser service. A MediaBrowserCompat connects and lists the
 * favourites, and calls on the session's callback stub play, skip and stop stations served by a
 * local IcyStreamServer. Play-from-search must map queries to stations, and LogoProvider must
 * serve logos by station id. Results are read from RadioPlayer.instance and from the session state
 * that Harness.published exposes.
 */
package com.briralor.radioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.ISessionCallback;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.radio.MediaIdPlayCallback;
import app.radio.RadioPlayer;
import app.radio.Station;
import app.radio.StationRepository;
import icy.IcyStreamServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaBrowserTest {
    /**
     * JUnit creates a new instance for each test, so this is fetched once per test.
     */
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Null unless RadioPlayer is in STATE_PLAYING, so each wait on it needs both the right station
     * and started playback.
     */
    static String playing() {
        return RadioPlayer.instance.state == RadioPlayer.STATE_PLAYING ? RadioPlayer.instance.currentStation.stationId : null;
    }

    @Test
    public void aBrowserBrowsesTheFavouritesAndItsControllerPlaysSkipsAndStops() throws Exception {
        IcyStreamServer server = IcyStreamServer.start(8765);
        try {
            Harness.freshApp();
            Host host = new Host();
            // The service is created before the bind, so the binder registered below belongs to
            // this instance.
            RadioService service = host.service();
            ComponentName component = new ComponentName(app, RadioService.class);
            Intent bind = new Intent("android.media.browse.MediaBrowserService").setComponent(component);
            // Robolectric answers bindService for this intent with the service's own onBind
            // result, so the browser connects to the live service.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.onBind(bind));
            final List<MediaBrowserCompat.MediaItem> children = new ArrayList<>();
            final MediaBrowserCompat browser = new MediaBrowserCompat(app, component, new MediaBrowserCompat.ConnectionCallback(), null);
            browser.connect();
            // Idling the main looper delivers the connection, so isConnected holds right after.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(browser.isConnected());
            // Robolectric lists the bind among the started services; Android starts nothing here.
            shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
            assertEquals("radio_player_root", browser.getRoot());
            browser.subscribe(browser.getRoot(), new MediaBrowserCompat.SubscriptionCallback() {
                @Override
                public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> items) {
                    children.addAll(items);
                }
            });
            host.runUntil(() -> !children.isEmpty());
            // The 15 items are the favourites. Index 2 is Retro FM: playable, with an icon URI on
            // LogoProvider's authority.
            assertEquals(15, children.size());
            assertTrue(children.get(2).isPlayable());
            assertEquals("retro-fm", children.get(2).getMediaId());
            assertEquals("Retro FM", children.get(2).getDescription().getTitle().toString());
            assertEquals(Uri.parse("content://com.briralor.radioplayer.logoprovider/retro-fm"), children.get(2).getDescription().getIconUri());

            // The controller's commands reach the session as the framework hands them on.
            ISessionCallback controls = ReflectionHelpers.getField(service.mediaSession.getMediaSession(), "mCbStub");
            // "retro" must resolve to retro-fm. The wait needs RadioPlayer to play it and the
            // session to publish STATE_PLAYING.
            controls.onPlayFromSearch(app.getPackageName(), 0, 0, "retro", new Bundle());
            host.runUntil(() -> "retro-fm".equals(playing())
                    && Harness.<PlaybackStateCompat>published(service.mediaSession, "mPlaybackState").getState() == PlaybackStateCompat.STATE_PLAYING);
            // The active queue item id is the station's index in the 15-item queue: 2 for
            // retro-fm.
            assertEquals(2, Harness.<PlaybackStateCompat>published(service.mediaSession, "mPlaybackState").getActiveQueueItemId());
            assertEquals(15, Harness.<List<MediaSessionCompat.QueueItem>>published(service.mediaSession, "mQueue").size());
            // Queue id 14 is exo, the last item. onNext from there wraps to dorozhnoe at index 0,
            // and onPrevious wraps back to exo.
            controls.onSkipToTrack(app.getPackageName(), 0, 0, 14);
            host.runUntil(() -> "exo".equals(playing()));
            controls.onNext(app.getPackageName(), 0, 0);
            host.runUntil(() -> "dorozhnoe".equals(playing()));
            controls.onPrevious(app.getPackageName(), 0, 0);
            host.runUntil(() -> "exo".equals(playing()));
            // Stop deactivates the session and publishes STATE_STOPPED, and the local player must
            // report stopped too.
            controls.onStop(app.getPackageName(), 0, 0);
            host.runUntil(() -> !service.mediaSession.isActive());
            assertEquals(PlaybackStateCompat.STATE_STOPPED,
                    Harness.<PlaybackStateCompat>published(service.mediaSession, "mPlaybackState").getState());
            assertEquals(RadioPlayer.STATE_STOPPED, RadioPlayer.instance.state);
        } finally {
            // Closed in finally so port 8765 is free for CastTest, which starts a server on the
            // same port.
            server.close();
        }
    }

    @Test
    public void playFromSearchTriesTheNameThenItsPrefixThenTheIdsLettersElseTheLastStation() throws Exception {
        Harness.freshApp();
        RadioService service = new Host().service();
        List<Station> stations = StationRepository.getStations(app);
        // "RETRO FM" matches a name regardless of case, and "radio k" matches by prefix with
        // klassik found first. "nasemi" matches the letters of the id 7-na-semi-xolmax, which are
        // "nasemixolmax".
        String[][] cases = {{"RETRO FM", "retro-fm"}, {"radio k", "klassik"}, {"nasemi", "7-na-semi-xolmax"}};
        for (String[] search : cases) {
            // onStationsLoaded is called directly with the loaded list, so each choice is made at
            // once and can be read right after.
            new MediaIdPlayCallback(service.new MediaSessionCallback(), search[0]).onStationsLoaded(stations);
            assertEquals(search[1], RadioPlayer.instance.currentStation.stationId);
        }
        // With currentStation cleared, a query that matches nothing still plays 7-na-semi-xolmax,
        // the station of the previous case.
        RadioPlayer.instance.currentStation = null;
        new MediaIdPlayCallback(service.new MediaSessionCallback(), "nothing like it").onStationsLoaded(stations);
        assertEquals("7-na-semi-xolmax", RadioPlayer.instance.currentStation.stationId);
        // Stops the player so the next test does not start with a station running.
        RadioPlayer.instance.stop(app);
    }

    @Test
    public void theLogoProviderOpensAStationsLogo() throws Exception {
        // The resolver reaches LogoProvider.openFile. A WebP file starts with "RIFF" in bytes 0 to
        // 3 and "WEBP" in bytes 8 to 11.
        try (InputStream logo = app.getContentResolver().openInputStream(Uri.parse("content://com.briralor.radioplayer.logoprovider/retro-fm"))) {
            byte[] header = new byte[12];
            assertEquals(12, logo.read(header));
            assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
            assertEquals("WEBP", new String(header, 8, 4, "US-ASCII"));
        }
        try {
            // A name with no asset must throw FileNotFoundException; reaching the next line fails
            // the test.
            app.getContentResolver().openInputStream(Uri.parse("content://com.briralor.radioplayer.logoprovider/none"));
            assertFalse("a missing logo opened", true);
        } catch (FileNotFoundException expected) {
            assertNull(null);
        }
    }
}
