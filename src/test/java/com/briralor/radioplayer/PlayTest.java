/*
 * Robolectric tests that drive MainActivity through Harness and Host and check what follows
 * playback: the station tile, the title views, the foreground notification, the media session
 * metadata, the bitrate popup and the browser intent of a web-page station. Playback and stopping
 * are asynchronous, so each step waits with host.runUntil on a condition, mostly the shared
 * RadioPlayer.instance state, before asserting. Tests that need a stream start an IcyStreamServer
 * on port 8765 and close it in finally, which frees the port for the next test.
 */
package com.briralor.radioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.radio.RadioPlayer;
import app.radio.StationPlayListener;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import icy.IcyStreamServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * GridView.getChildAt counts only the children laid out from the first visible position, so the
 * tall screen of this qualifier lets tile 2 be reached by its index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PlayTest {
    @Test
    public void tapPlaysShowsTheStreamTitleAndStopStops() throws Exception {
        IcyStreamServer server = IcyStreamServer.start(8765, "Artist - Song");
        try {
            Host host = new Host();
            MainActivity activity = Harness.start(host);
            GridView grid = activity.findViewById(R.id.stations);
            grid.getChildAt(2).findViewById(R.id.icon).performClick();
            // The subtitle shows the server's stream title only once the stream has been read, so
            // the test waits for it rather than asserting at once.
            host.runUntil(() -> "Artist - Song".equals(activity.subtitleView.getText().toString()));
            assertEquals("Retro FM", activity.titleView.getText().toString());
            assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.info).getVisibility());
            assertEquals("128", ((TextView) grid.getChildAt(2).findViewById(R.id.bitrate)).getText().toString());

            Notification notification = shadowOf(host.service.get()).getLastForegroundNotification();
            assertEquals("Artist - Song", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The stream title is split at " - ": "Artist - Song" gives artist Artist and title
            // Song, as the next two asserts check.
            MediaMetadataCompat metadata = Harness.published(host.service.get().mediaSession, "mMetadata");
            assertEquals("Artist", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
            assertEquals("Song", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));

            activity.stopButton.performClick();
            host.runUntil(() -> RadioPlayer.instance.state == RadioPlayer.STATE_STOPPED);
            assertEquals(View.VISIBLE, activity.startButton.getVisibility());
            assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.info).getVisibility());
        } finally {
            server.close();
        }
    }

    @Test
    public void aChosenBitrateRestartsPlaybackOnItsStream() throws Exception {
        IcyStreamServer server = IcyStreamServer.start(8765);
        try {
            Host host = new Host();
            MainActivity activity = Harness.start(host);
            Harness.play(host, activity, 2);
            GridView grid = activity.findViewById(R.id.stations);
            grid.getChildAt(2).findViewById(R.id.info).performClick();
            Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
            assertEquals(3, menu.size());
            assertEquals("320 kbps", menu.getItem(2).getTitle().toString());
            assertTrue(menu.getItem(1).isChecked());
            // The wait below expects the retro-fm-320.mp3 stream after this choice, so id 2 is the
            // 320 kbps item at index 2.
            menu.performIdentifierAction(2, 0);
            // Both conditions are needed: the player was already PLAYING before the choice, so the
            // state alone could pass before the restart, and the URI check waits for the 320
            // stream.
            host.runUntil(() -> RadioPlayer.instance.state == RadioPlayer.STATE_PLAYING
                    && ((d.c.a.b.z0.k) RadioPlayer.instance.player.x).uri.toString().endsWith("retro-fm-320.mp3"));
            assertEquals("320", ((TextView) grid.getChildAt(2).findViewById(R.id.bitrate)).getText().toString());
            activity.stopButton.performClick();
            host.runUntil(() -> RadioPlayer.instance.state == RadioPlayer.STATE_STOPPED);
        } finally {
            server.close();
        }
    }

    @Test
    public void anHlsStreamTakesTheHlsSourceAndAWebPageOpensInTheBrowser() throws Exception {
        Host host = new Host();
        MainActivity activity = Harness.start(host);
        new StationPlayListener(activity.adapter, activity.adapter.stations.get(14)).onClick(null);
        host.runUntil(() -> RadioPlayer.instance.player != null && RadioPlayer.instance.player.x instanceof HlsMediaSource);
        // Hidden station 3 is a web page, so choosing it starts an ACTION_VIEW intent for its URL
        // instead of playback.
        new StationPlayListener(activity.adapter, activity.adapter.hiddenStations.get(3)).onClick(null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:8765/kultura.html", browser.getDataString());
        host.runUntil(() -> RadioPlayer.instance.state == RadioPlayer.STATE_STOPPED);
    }

    @Test
    public void aTitleOfThreePartsIsKeptWhole() throws Exception {
        Harness.freshApp();
        RadioPlayer.instance.currentStation = app.radio.StationRepository.getStations(
                org.robolectric.RuntimeEnvironment.getApplication()).get(0);
        RadioService service = Robolectric.buildService(RadioService.class).create()
                .withIntent(new Intent().putExtra("station", "S").putExtra("stream_title", "A - B - C").putExtra("state", 1))
                .startCommand(0, 1).get();
        MediaMetadataCompat metadata = Harness.published(service.mediaSession, "mMetadata");
        // A title that splits into three parts at " - " is not split at all: "A - B - C" stays
        // whole as the title and the artist falls back to the dash, unlike "Artist - Song" in the
        // first test.
        assertEquals("A - B - C", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        assertEquals("—", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
    }
}
