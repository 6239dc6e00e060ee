package app.radio;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Replaces all stored favorites with the given stations.
 */
public final class FavoritesReplaceTask implements Runnable {
	public final FavoritesManager helper;
	public final List<Station> favorites;

	@Override
	public final void run() {
		SQLiteDatabase writableDatabase = helper.dbHelper.getWritableDatabase();
		writableDatabase.beginTransaction();
		// The delete and every insert run in one transaction, so the stored favorites are
		// replaced whole or not at all.
		writableDatabase.delete("favorites", null, null);
		for (Station station : favorites) {
			new FavoriteAdder(helper, station.stationId).call();
		}
		writableDatabase.setTransactionSuccessful();
		writableDatabase.endTransaction();
	}

	public FavoritesReplaceTask(FavoritesManager helper, List<Station> favorites) {
		this.helper = helper;
		this.favorites = favorites;
	}
}
