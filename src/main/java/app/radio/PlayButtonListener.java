/*
 * Handles the play button: when the activity's castSession is set and its c() returns true, the
 * activity's loadRemoteMedia(null) runs; otherwise the shared RadioPlayer plays with the
 * activity's base context.
 */
package app.radio;

import android.view.View;

import com.briralor.radioplayer.MainActivity;

public final class PlayButtonListener implements View.OnClickListener {
	public final MainActivity activity;

	@Override
	public final void onClick(final View view) {
		if (activity.castSession != null && activity.castSession.c()) {
			activity.loadRemoteMedia(null);
		} else {
			RadioPlayer.instance.play(activity.getBaseContext());
		}

	}

	public PlayButtonListener(MainActivity activity) {
		this.activity = activity;
	}
}
