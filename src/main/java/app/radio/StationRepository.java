/*
 * Loads the station list once from a bundled JSON resource and keeps it in a static field. It also
 * stores or restores the last played station id in shared preferences. getStations is the shared
 * entry point; findLastStation matches the saved id against that list, and saveLastStation writes
 * or removes it.
 */
package app.radio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.briralor.radioplayer.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationRepository {
    /**
     * Volatile, so the unlocked read in getStations sees a fully assigned list written by another
     * thread.
     */
    public static volatile List<Station> cachedStations;

    /**
     * Once loaded, the same list is returned on every call. The second null check inside the lock
     * makes sure only one thread runs loadStations.
     */
    public static List<Station> getStations(Context context) {
        if (cachedStations != null) {
            return cachedStations;
        } else synchronized (StationRepository.class) {
            if (cachedStations == null) {
                cachedStations = loadStations(context);
            }
        }
        return cachedStations;
    }

    public static List<Station> loadStations(Context context) {
        List<Station> stations = new ArrayList<>();
        JSONArray stationsJsonArray = null;
        try {
            InputStream inputStream = context.getResources()
                    .openRawResource(R.raw.stations);
            String jsonString = c.r.a.k(inputStream);
            stationsJsonArray = new JSONArray(jsonString);
        } catch (JSONException | IOException e) {
            Log.e("RadioPlayer", "failed reading stations", e);
        }
        // If reading fails, the array stays null and an empty list is returned; getStations then
        // caches that empty list like any other result.
        if (stationsJsonArray != null) {
            int index = 0;
            // A station with a missing or bad required field is skipped as a whole.
            for (int i = 0; i < stationsJsonArray.length(); i++) {
                try {
                    JSONObject stationJson = stationsJsonArray.getJSONObject(i);
                    String id = stationJson.getString("id");
                    JSONArray streamsJsonArray = stationJson.getJSONArray("streams");
                    List<Station.Stream> streamList = new ArrayList<>();
                    for (int j = 0; j < streamsJsonArray.length(); j++) {
                        JSONObject streamJson = streamsJsonArray.getJSONObject(j);
                        // A missing bitrate becomes 0, while url, id, name and img are required.
                        int bitrate = streamJson.optInt("bitrate");
                        String url = streamJson.getString("url");
                        Station.Stream stream = new Station.Stream(bitrate, url);
                        streamList.add(stream);
                    }
                    String name = stationJson.getString("name");
                    String iconPath = stationJson.getString("img");
                    Station station = new Station(id, name, streamList, iconPath);
                    // index advances only for stations that parse, so positions stay contiguous:
                    // if entry 1 of three lacks "name", entries 0 and 2 get 0 and 1.
                    station.pendingIndex = index++;
                    stations.add(station);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return stations;
    }

    public static Station findLastStation(Context context) {
        StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
        // Disk reads are allowed only while this method runs; the finally block restores the old
        // policy even after the early return.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy)
                .permitDiskReads()
                .build());
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    "prefs", Context.MODE_PRIVATE);
            // A null or empty saved id gives null, and so does an id that no longer matches any
            // station.
            String stationId = prefs.getString("last_station_id", null);
            if (!TextUtils.isEmpty(stationId)) {
                for (Station station : getStations(context)) {
                    if (stationId.equals(station.stationId)) {
                        return station;
                    }
                }
            }
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
        return null;
    }

    public static void saveLastStation(Context context, Station station) {
        StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy)
                .permitDiskWrites()
                .permitDiskReads()
                .build());
        // A null station removes the key. apply writes the change in the background without
        // blocking the caller.
        try {
            (station == null ?
                    context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                            .edit().remove("last_station_id") :
                    context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                            .edit().putString("last_station_id", station.stationId)
            ).apply();
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }
}
