/*
 * Builds a popup of a station's streams when its bitrate control is tapped, one entry per stream
 * labelled with its bitrate. Item clicks go to a BitrateMenuCallback for the same adapter and
 * station.
 */
package app.radio;

import android.view.View;

import c.b.h.p0;

import com.briralor.radioplayer.MainActivity;
import com.briralor.radioplayer.R;

public final class BitrateMenuListener implements View.OnClickListener {
    public final MainActivity.StationAdapter adapter;
    public final Station station;

    public BitrateMenuListener(MainActivity.StationAdapter adapter, Station station) {
        this.adapter = adapter;
        this.station = station;
    }

    @Override
    public final void onClick(final View v) {
        // Entries are checked by bitrate, not by position, so every stream whose bitrate equals
        // the preferred stream's bitrate is checked.
        final int selectedBitrate = station.getPreferredStream().bitrate;
        p0 menu = new p0(v.getContext(), v);
        int i = 0;
        for (Station.Stream stream : station.streams) {
            // i++ numbers the entries 0, 1, 2 in list order.
            menu.a.a(0, i++, 0,
                    adapter.activity.getString(R.string.bitrate_value,
                            stream.bitrate))
                    .setChecked(stream.bitrate == selectedBitrate);
        }
        // With a single stream of bitrate 0, i is 1 and selectedBitrate is 0, so no checkable
        // group and no callback are set.
        if (i > 1 || selectedBitrate != 0) {
            menu.a.setGroupCheckable(0, true, true);
            menu.c = new BitrateMenuCallback(adapter, station);
            if (!menu.b.f()) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
        }
    }
}
