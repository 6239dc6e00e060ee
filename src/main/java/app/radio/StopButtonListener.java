/*
 * Click handler for the stop button. It routes the stop either through the activity's cast session
 * or to the local RadioPlayer singleton, and it reads the session field at click time.
 */
package app.radio;

import android.view.View;

import com.briralor.radioplayer.MainActivity;

public final class StopButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public StopButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // A null session always takes the local branch, so stop works before any cast connection
        // exists.
        d.c.a.c.c.s.i castSession = activity.castSession;
        // With a cast session whose c() holds, the request goes through k().p(). Otherwise the
        // local RadioPlayer is stopped.
        if (castSession != null && castSession.c()) {
            activity.castSession.k().p();
        } else {
            RadioPlayer.instance.stop(activity.getBaseContext());
        }
    }
}
