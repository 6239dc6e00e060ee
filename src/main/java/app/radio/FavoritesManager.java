/*
 * Keeps the favourite stations in a SQLite table of station ids and turns those ids into Station
 * objects from StationRepository. One process-wide instance is built lazily from the application
 * context. The helper seeds the table from StationIds.STATION_IDS when the database is created and
 * rebuilds it on any version change, so stored favourites are replaced whenever the version moves.
 */
package app.radio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FavoritesManager {
    public final FavoritesDbHelper dbHelper;
    public final ExecutorService executor;
    public final Context appContext;

    /**
     * volatile plus the double check in getInstance lets only one instance be built across
     * threads; after that, the context passed in is ignored.
     */
    public static volatile FavoritesManager instance;

    public static FavoritesManager getInstance(Context context) {
        if (instance == null) {
            synchronized(FavoritesManager.class) {
                if (instance == null) {
                    // The application context is kept so the singleton holds no Activity.
                    instance = new FavoritesManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public FavoritesManager(Context context) {
        dbHelper = new FavoritesDbHelper(context);
        executor = Executors.newSingleThreadExecutor();
        appContext = context.getApplicationContext();
    }

    public static class FavoritesDbHelper extends SQLiteOpenHelper {
        public FavoritesDbHelper(Context context) {
            // Version 1; any other stored version sends onUpgrade or onDowngrade into onCreate.
            super(context, "stations.db", null, 1);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            // The drop is needed because onUpgrade and onDowngrade call this on a database that
            // already has the table.
            db.execSQL("DROP TABLE IF EXISTS favorites");
            db.execSQL("CREATE TABLE favorites" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "station_id TEXT UNIQUE);");
            for (String stationId : StationIds.STATION_IDS) {
                ContentValues values = new ContentValues();
                values.put("station_id", stationId);
                // With station_id UNIQUE, a repeated id replaces its earlier row instead of
                // failing, so each id is stored once.
                db.replaceOrThrow("favorites", null, values);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }

    public List<Station> getFavorites() {
        List<String> stationIds = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // There is no ORDER BY, so ids come back in whatever order SQLite returns the rows.
        Cursor cursor = db.rawQuery("select station_id from favorites", null);
        while (cursor.moveToNext()) {
            String stationId = cursor.getString(0);
            if (stationId != null) {
                stationIds.add(stationId);
            } else {
                Log.e("RadioPlayer", "station id is null in db");
            }
        }
        cursor.close();
        List<Station> allStations = StationRepository.getStations(appContext);
        List<Station> favorites = new ArrayList<>();
        // Favourites keep the database order, and an id with no matching station is dropped; for
        // example, ids [b, x] against stations [a, b] give [b].
        for (String stationId : stationIds) {
            for (Station station : allStations) {
                if (stationId.equals(station.stationId)) {
                    favorites.add(station);
                    break;
                }
            }
        }
        return favorites;
    }
}
