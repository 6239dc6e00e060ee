/*
 * Opens the search action view of the adapter's activity on tap; the activity's searchMenuItem
 * must already be set.
 */
package app.radio;

import android.view.View;

import com.briralor.radioplayer.MainActivity;

public final class SearchExpandListener implements View.OnClickListener {
    public final MainActivity.StationAdapter adapter;

    public SearchExpandListener(MainActivity.StationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
        adapter.activity.searchMenuItem.expandActionView();
    }
}
