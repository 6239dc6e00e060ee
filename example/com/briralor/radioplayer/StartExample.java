/*
 * Launches MainActivity from the package's launch intent under Robolectric and prints the grid and
 * footer as text lines. A Host drains service starts until the adapter's stations arrive. When the
 * tap property is set, the same Host waits first for the subtitle to contain " - ". It then prints
 * the last foreground notification of the service it created and waits for RadioPlayer to report
 * STATE_STOPPED after the stop click.
 */
package com.briralor.radioplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.radio.RadioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app as its launcher would, on a screen tall enough for every tile, and prints what
 * the screen shows. With -Dtap=N it then taps tile N, prints the screen and the notification once the
 * stream's title shows, then taps stop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StartExample {
    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // grid has children before the first print.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Host host = new Host();
        // adapter.stations stays null until the station list is delivered, and that delivery needs
        // the looper the Host idles.
        host.runUntil(() -> activity.adapter.stations != null);
        printScreen(activity);
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            GridView grid = activity.findViewById(R.id.stations);
            // tap counts grid children, the same numbering that printScreen prints. A value that
            // is not a number throws NumberFormatException.
            grid.getChildAt(Integer.parseInt(tap)).findViewById(R.id.icon).performClick();
            // A subtitle containing " - " is the wait condition for the stream title to have
            // replaced the station's own text.
            host.runUntil(() -> activity.subtitleView.getText().toString().contains(" - "));
            printScreen(activity);
            // host.service is set by now, because the tile's start intent was delivered by the
            // runUntil above.
            Notification notification = shadowOf(host.service.get()).getLastForegroundNotification();
            System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            activity.stopButton.performClick();
            host.runUntil(() -> RadioPlayer.instance.state == RadioPlayer.STATE_STOPPED);
            printScreen(activity);
        }
    }

    /**
     * A child without an icon view is printed as its own text in brackets, as with the text-only
     * "Show all" tile. Other children print their index and content description, plus the bitrate
     * while the info view is visible. The footer line joins the title (when visible), the
     * subtitle, [Stop] or [Play] chosen by the stop button's visibility, and "(buffering)" while
     * the progress view shows.
     */
    static void printScreen(MainActivity activity) {
        GridView grid = activity.findViewById(R.id.stations);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            View icon = tile.findViewById(R.id.icon);
            if (icon == null) {
                System.out.println("[" + ((TextView) tile).getText() + "]");
            } else {
                TextView bitrate = tile.findViewById(R.id.bitrate);
                System.out.println(i + ". " + icon.getContentDescription()
                        + (tile.findViewById(R.id.info).getVisibility() == View.VISIBLE ? "  (playing " + bitrate.getText() + " kbps)" : ""));
            }
        }
        if (activity.footerView.getVisibility() == View.VISIBLE) {
            System.out.println("Footer: " + (activity.titleView.getVisibility() == View.VISIBLE ? activity.titleView.getText() + " | " : "")
                    + activity.subtitleView.getText()
                    + (activity.stopButton.getVisibility() == View.VISIBLE ? " [Stop]" : " [Play]")
                    + (activity.progressView.getVisibility() == View.VISIBLE ? " (buffering)" : ""));
        } else {
            System.out.println("Footer: hidden");
        }
    }
}
