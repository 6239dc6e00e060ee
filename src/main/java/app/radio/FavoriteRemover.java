/*
 * Deletes every favorites row whose station_id equals the given id when run; the id is bound as a
 * query argument, and an unmatched id deletes nothing.
 */
package app.radio;

public final class FavoriteRemover implements Runnable {
	public final FavoritesManager helper;
	public final String stationId;

	@Override
	public final void run() {
		helper.dbHelper.getWritableDatabase().delete("favorites", "station_id = ?", new String[]{stationId});
	}

	public FavoriteRemover(FavoritesManager helper, String stationId) {
		this.helper = helper;
		this.stationId = stationId;
	}
}
