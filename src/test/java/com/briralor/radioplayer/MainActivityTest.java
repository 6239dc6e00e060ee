/*
 * Checks the start screen. Favourites appear in StationIds.STATION_IDS order, each tile's content
 * description is its station's name, a final tile counts the 4 hidden stations, and the footer
 * stays hidden while nothing plays. It also checks that a grid laid out narrower than one cell
 * still has one column.
 */
package com.briralor.radioplayer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.radio.StationIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainActivityTest {
    @Test
    public void startShowsFavouritesInOrderAndTheHiddenCount() throws Exception {
        MainActivity activity = Harness.start(new Host());
        GridView grid = activity.findViewById(R.id.stations);
        // One child per favourite, plus the trailing "Show all" tile.
        assertEquals(StationIds.STATION_IDS.length + 1, grid.getChildCount());
        for (int i = 0; i < StationIds.STATION_IDS.length; i++) {
            assertEquals(StationIds.STATION_IDS[i], activity.adapter.visibleStations.get(i).stationId);
            assertEquals(activity.adapter.visibleStations.get(i).name,
                    grid.getChildAt(i).findViewById(R.id.icon).getContentDescription());
        }
        TextView more = (TextView) grid.getChildAt(StationIds.STATION_IDS.length);
        assertEquals("Show all: 4 more stations", more.getText().toString());
        assertEquals(View.GONE, activity.footerView.getVisibility());

        // Laid out narrower than one cell, the grid keeps one column.
        grid.getLayoutParams().width = 10;
        grid.requestLayout();
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        assertEquals(1, grid.getNumColumns());
    }
}
