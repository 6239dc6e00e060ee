package app.radio;

import com.briralor.radioplayer.MainActivity;

import java.util.List;

/**
 * Keeps a final reference to the activity it was created with, and fills its grid with the
 * favourites it receives; every other station is hidden.
 */
public final class MainActivityObserver implements c.m.r<List<Station>> {
    public final MainActivity activity;

    public MainActivityObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<Station> favorites) {
        MainActivity.StationAdapter adapter = activity.adapter;
        adapter.stations = favorites;
        adapter.favoriteIds.clear();
        adapter.hiddenStations.clear();
        for (Station station : favorites) {
            adapter.favoriteIds.add(station.stationId);
        }
        for (Station station : StationRepository.getStations(activity)) {
            if (!adapter.favoriteIds.contains(station.stationId)) {
                adapter.hiddenStations.add(station);
            }
        }
        adapter.refreshVisible();
    }
}
