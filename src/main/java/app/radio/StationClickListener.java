/*
 * Toggles the station's favourite state in its adapter when the view is tapped; the adapter
 * decides what the toggle changes.
 */
package app.radio;

import android.view.View;

import com.briralor.radioplayer.MainActivity;

public final class StationClickListener implements View.OnClickListener {
    public final MainActivity.StationAdapter adapter;
    public final Station station;

    public StationClickListener(MainActivity.StationAdapter adapter, Station station) {
        this.adapter = adapter;
        this.station = station;
    }

    @Override
    public final void onClick(final View v) {
        adapter.toggleFavorite(station);
    }
}
