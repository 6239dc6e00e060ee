package app.radio;

import android.view.MenuItem;

import c.b.h.p0;

import com.briralor.radioplayer.MainActivity;

/**
 * Keeps the adapter and station for which the bitrate menu was opened; the chosen stream becomes
 * the station's preferred one, and playback restarts on it.
 */
public final class BitrateMenuCallback implements p0.a {
    public final MainActivity.StationAdapter adapter;
    public final Station station;

    public BitrateMenuCallback(MainActivity.StationAdapter adapter, Station station) {
        this.adapter = adapter;
        this.station = station;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item id is the stream's index, as BitrateMenuListener numbers them.
        station.preferredIndex = item.getItemId();
        RadioPlayer.instance.startStation(adapter.activity.getBaseContext(), station);
        return true;
    }
}
