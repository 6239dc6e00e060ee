/*
 * Inserts one station id into the favorites table of FavoritesManager's database when called. The
 * result is true only when a row was written; insertWithOnConflict with CONFLICT_IGNORE returns -1
 * for a conflicting row or a failed insert, which gives false.
 */
package app.radio;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

public final class FavoriteAdder implements Callable<Boolean> {
	public final FavoritesManager helper;
	public final String stationId;

	@Override
	public final Boolean call() {
		ContentValues values = new ContentValues();
		values.put("station_id", stationId);
		return -1L != helper.dbHelper.getWritableDatabase().insertWithOnConflict("favorites", null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	public FavoriteAdder(FavoritesManager helper, String stationId) {
		this.helper = helper;
		this.stationId = stationId;
	}
}
