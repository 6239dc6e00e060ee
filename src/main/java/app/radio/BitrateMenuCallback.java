package app.radio;

import c.b.h.p0;

import com.briralor.radioplayer.MainActivity;

/**
 * Keeps the adapter and station for which the bitrate menu was opened.
 */
public final class BitrateMenuCallback implements p0.a {
    public final MainActivity.StationAdapter adapter;
    public final Station station;

    public BitrateMenuCallback(MainActivity.StationAdapter adapter, Station station) {
        this.adapter = adapter;
        this.station = station;
    }
}
