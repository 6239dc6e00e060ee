/*
 * Runs the cast flow against a local IcyStreamServer on port 8765. A station playing locally moves
 * to the receiver when the route button is clicked, and the footer's stop and start buttons then
 * act on the remote side. A second click disconnects and brings back local controls. Finally,
 * activities recreated while casting must pass cast updates only to the instance on screen. The
 * server is closed in finally, which frees the port for other tests.
 */
package com.briralor.radioplayer;

import static org.junit.Assert.assertEquals;
import android.view.View;
import android.widget.GridView;

import app.radio.RadioPlayer;
import com.google.android.gms.cast.MediaInfo;
import icy.IcyStreamServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CastTest {
    @Test
    public void castingMovesThePlayingStationToTheReceiverAndBack() throws Exception {
        IcyStreamServer server = IcyStreamServer.start(8765);
        try {
            Host host = new Host();
            ActivityController<MainActivity> controller = Harness.launch(host);
            MainActivity activity = controller.get();
            // Tile 2 is Retro FM. Playback must reach STATE_PLAYING first, so there is a playing
            // station to move to the receiver.
            Harness.play(host, activity, 2);
            GridView grid = activity.findViewById(R.id.stations);

            View castButton = activity.getWindow().getDecorView().findViewById(R.id.media_route_menu_item);
            castButton.performClick();
            // Moving to the receiver stops the local player, so the wait is for RadioPlayer's
            // STATE_STOPPED.
            host.runUntil(() -> RadioPlayer.instance.state == RadioPlayer.STATE_STOPPED);
            // The MediaInfo read through k().e() must name Retro FM's 128 kbps file on the test
            // server's port, with "Retro FM" under the standard cast title key.
            MediaInfo loaded = activity.castSession.k().e();
            assertEquals("http://localhost:8765/retro-fm-128.mp3", loaded.p_2);
            assertEquals("Retro FM", loaded.e.j("com.google.android.gms.cast.metadata.TITLE"));
            assertEquals(2, activity.castSession.k().g());
            assertEquals("Casting to Living room receiver", activity.titleView.getText().toString());
            assertEquals("Retro FM", activity.subtitleView.getText().toString());

            // Stop and start act on the remote session: g() goes from 2 to 3 and back to 2, while
            // the footer swaps stop and start.
            activity.stopButton.performClick();
            assertEquals(3, activity.castSession.k().g());
            assertEquals(View.VISIBLE, activity.startButton.getVisibility());
            activity.startButton.performClick();
            assertEquals(2, activity.castSession.k().g());
            // A tile tapped while casting changes the subtitle to its station, but local playback
            // stays stopped.
            grid.getChildAt(0).findViewById(R.id.icon).performClick();
            assertEquals("Dorozhnoe Radio", activity.subtitleView.getText().toString());
            assertEquals(RadioPlayer.STATE_STOPPED, RadioPlayer.instance.state);

            // The second click on the route button disconnects. castSession becomes null and the
            // title line hides, while the last station stays in the subtitle and the start button
            // is offered.
            castButton.performClick();
            assertEquals(null, activity.castSession);
            assertEquals(View.GONE, activity.titleView.getVisibility());
            assertEquals("Dorozhnoe Radio", activity.subtitleView.getText().toString());
            assertEquals(View.VISIBLE, activity.startButton.getVisibility());

            // Connected again with local playback stopped: a tile plays on the receiver.
            castButton.performClick();
            grid.getChildAt(3).findViewById(R.id.icon).performClick();
            assertEquals(View.VISIBLE, activity.titleView.getVisibility());
            assertEquals("Casting to Living room receiver", activity.titleView.getText().toString());
            assertEquals("Avtoradio", activity.subtitleView.getText().toString());

            // Recreated twice while casting (as on rotation): casting changes reach the screen
            // shown, and none that was destroyed.
            controller.recreate();
            MainActivity second = controller.get();
            controller.recreate();
            MainActivity shown = controller.get();
            host.runUntil(() -> shown.adapter.stations != null);
            // Only the third instance, shown, is live. Stopping there must leave the two destroyed
            // instances as they were: activity keeps its cast title and no start button, and
            // second never shows the title.
            shown.stopButton.performClick();
            assertEquals(View.VISIBLE, shown.startButton.getVisibility());
            assertEquals(View.GONE, activity.startButton.getVisibility());
            assertEquals(View.GONE, second.titleView.getVisibility());
            // Disconnecting from the shown instance hides its title line and leaves the destroyed
            // first instance's views unchanged.
            shown.getWindow().getDecorView().findViewById(R.id.media_route_menu_item).performClick();
            assertEquals(View.GONE, shown.titleView.getVisibility());
            assertEquals(View.VISIBLE, activity.titleView.getVisibility());
        } finally {
            server.close();
        }
    }
}
