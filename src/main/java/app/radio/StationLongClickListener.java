/*
 * A long click toggles the favorite flag of RadioPlayer's current station through the activity's
 * adapter, then returns true to mark the click consumed.
 */
package app.radio;

import android.view.View;

import com.briralor.radioplayer.MainActivity;

public final class StationLongClickListener implements View.OnLongClickListener {
	public final MainActivity activity;

	@Override
	public final boolean onLongClick(View view) {
		activity.adapter.toggleFavorite(RadioPlayer.instance.currentStation);
		return true;
	}

	public StationLongClickListener(MainActivity activity) {
		this.activity = activity;
	}
}
