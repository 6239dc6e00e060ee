/*
 * Tests the favourites grid: search filtering, the star that adds a hidden station, the footer
 * long press that toggles the current station, and drag reordering. Each test starts from a fresh
 * app through Harness. storedIds first waits on FavoritesManager's executor, so the stored list is
 * compared only after queued writes have run. drag and touch build MotionEvents at tile centres
 * and dispatch them to the grid; all events of one gesture share downTime.
 */
package com.briralor.radioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.radio.FavoritesManager;
import app.radio.RadioPlayer;
import app.radio.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FavoritesTest {
    static List<String> ids(List<Station> stations) {
        List<String> ids = new ArrayList<>();
        for (Station station : stations) {
            ids.add(station.stationId);
        }
        return ids;
    }

    /**
     * Each submit(...).get() blocks until its empty task has run. getFavorites therefore reads
     * after the writes queued ahead of those tasks.
     */
    static List<String> storedIds(MainActivity activity) throws Exception {
        FavoritesManager favorites = FavoritesManager.getInstance(activity);
        // Twice: a task may queue further writes behind itself.
        favorites.executor.submit(() -> null).get();
        favorites.executor.submit(() -> null).get();
        return ids(favorites.getFavorites());
    }

    @Test
    public void searchFindsStationsAndAStarAddsAHiddenOneToTheGrid() throws Exception {
        // A search typed while the favourites still load (the test holds their database) finds
        // nothing and does not fail.
        Harness.freshApp();
        synchronized (FavoritesManager.getInstance(RuntimeEnvironment.getApplication()).dbHelper) {
            MainActivity early = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((TextView) early.searchMenuItem.getActionView().findViewById(R.id.search)).setText("radio");
            // get() blocks until the search task finishes, so the empty list is its actual result,
            // produced while the lock is still held.
            assertEquals(Arrays.asList(), early.adapter.searchTask.get());
        }
        Host host = new Host();
        MainActivity activity = Harness.start(host);
        GridView grid = activity.findViewById(R.id.stations);
        activity.searchMenuItem.expandActionView();
        // With the search open and empty, every station is a tile: 19 in all, the 15 favourites
        // plus the 4 hidden ones, with no "Show all" tile.
        host.runUntil(() -> grid.getChildCount() == 19);
        TextView search = activity.searchMenuItem.getActionView().findViewById(R.id.search);
        search.setText("radio k");
        // "radio k" leaves two stations, klassik and kultura in that order, and the clear button
        // shows once there is text.
        host.runUntil(() -> grid.getChildCount() == 2);
        assertEquals(Arrays.asList("klassik", "kultura"), ids(activity.adapter.visibleStations));
        assertEquals(View.VISIBLE, activity.searchMenuItem.getActionView().findViewById(R.id.clear).getVisibility());

        // Child 1 is kultura, one of the hidden stations; its star makes it a favourite.
        grid.getChildAt(1).findViewById(R.id.star).performClick();
        assertEquals("Radio Kultura added to favorites", ShadowToast.getTextOfLatestToast());
        activity.searchMenuItem.collapseActionView();
        // With the search closed, the grid has 16 favourites plus "Show all", 17 children. kultura
        // is appended at index 15, and 3 stations stay hidden.
        host.runUntil(() -> grid.getChildCount() == 17);
        assertEquals("Radio Kultura", grid.getChildAt(15).findViewById(R.id.icon).getContentDescription());
        assertEquals("Show all: 3 more stations", ((TextView) grid.getChildAt(16)).getText().toString());
        assertTrue(storedIds(activity).contains("kultura"));
    }

    @Test
    public void searchTaskDropsAStationWhenAQueryTokenPrefixesNoWord() throws Exception {
        MainActivity activity = Harness.start(new Host());
        MainActivity.StationAdapter adapter = activity.adapter;
        // doInBackground is called directly on the test thread with the query already split into
        // tokens. "fm" keeps four stations in grid order.
        assertEquals(Arrays.asList("retro-fm", "vesti-fm", "piter-fm", "rock-fm"),
                ids(adapter.new SearchTask(Arrays.asList("fm")).doInBackground()));
        // Each token must prefix some word of a station. The blank token drops nothing, "ro" with
        // "fm" leaves only rock-fm, and "x" prefixes no word, so nothing is left.
        assertEquals(Arrays.asList("rock-fm"),
                ids(adapter.new SearchTask(Arrays.asList("ro", " ", "fm")).doInBackground()));
        assertEquals(Arrays.asList(),
                ids(adapter.new SearchTask(Arrays.asList("ro", "x")).doInBackground()));
    }

    @Test
    public void longPressOnTheFooterTogglesTheCurrentStation() throws Exception {
        MainActivity activity = Harness.start(new Host());
        MainActivity.StationAdapter adapter = activity.adapter;
        // Station 0 is dorozhnoe, a favourite. Setting currentStation directly makes it the
        // footer's target without playing anything.
        Station station = adapter.stations.get(0);
        RadioPlayer.instance.currentStation = station;
        activity.footerView.performLongClick();
        assertFalse(adapter.favoriteIds.contains(station.stationId));
        assertTrue(adapter.hiddenStations.contains(station));
        // Removing it hides it, so 14 favourites stay visible and it is no longer stored.
        assertEquals(14, adapter.visibleStations.size());
        assertEquals("Dorozhnoe Radio removed from favorites", ShadowToast.getTextOfLatestToast());
        assertFalse(storedIds(activity).contains("dorozhnoe"));

        activity.footerView.performLongClick();
        // A second long press adds it back at the end, index 14, on screen and in storage.
        assertEquals(station, adapter.visibleStations.get(14));
        assertTrue(adapter.favoriteIds.contains(station.stationId));
        assertEquals("dorozhnoe", storedIds(activity).get(14));
    }

    @Test
    public void draggingATileOverOthersReordersTheFavourites() throws Exception {
        Host host = new Host();
        MainActivity activity = Harness.start(host);
        GridView grid = activity.findViewById(R.id.stations);
        // Dragging tile 0 over 1 and 2 to 3 puts dorozhnoe at position 3 and moves evropa-plyus,
        // retro-fm and avtoradio up by one.
        drag(host, grid, 0, 1, 2, 3);
        assertEquals(Arrays.asList("evropa-plyus", "retro-fm", "avtoradio", "dorozhnoe", "nashe"),
                ids(activity.adapter.visibleStations).subList(0, 5));
        assertEquals("Dorozhnoe Radio", grid.getChildAt(3).findViewById(R.id.icon).getContentDescription());
        // Dragging tile 4 back to 1 puts nashe at position 1 and shifts retro-fm, avtoradio and
        // dorozhnoe down by one. The stored order must match the screen.
        drag(host, grid, 4, 3, 2, 1);
        List<String> order = Arrays.asList("evropa-plyus", "nashe", "retro-fm", "avtoradio", "dorozhnoe");
        assertEquals(order, ids(activity.adapter.visibleStations).subList(0, 5));
        assertEquals(order, storedIds(activity).subList(0, 5));
    }

    /** A long press on the first tile, a move over each next one with a frame after it, a release. */
    static void drag(Host host, GridView grid, int... tiles) {
        // The one-second idle after ACTION_DOWN lets the long-press timeout fire, which starts the
        // drag.
        touch(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(tiles[0]));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int index = 1; index < tiles.length; index++) {
            touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(tiles[index]));
            // A 16 ms idle, about one frame, lets the grid process each move before the next one.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(tiles[tiles.length - 1]));
        // A condition that is always true makes runUntil do a single pass: idle the looper,
        // deliver any recorded service starts, and return.
        host.runUntil(() -> true);
    }

    /**
     * Shared by all events of one gesture and set only on ACTION_DOWN, so a move or up without a
     * preceding down reuses the previous gesture's time.
     */
    static long downTime;

    static void touch(GridView grid, int action, View tile) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // The point is the tile's centre in grid coordinates: left plus half the width, top plus
        // half the height. metaState is 0.
        MotionEvent event = MotionEvent.obtain(downTime, now, action,
                tile.getLeft() + tile.getWidth() / 2f, tile.getTop() + tile.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
    }
}
