/*
 * Empties the search field on tap, then asks the input method manager to hide the soft keyboard
 * from the field's window.
 */
package app.radio;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.briralor.radioplayer.MainActivity;

public final class ClearSearchListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView searchField;

    public ClearSearchListener(MainActivity activity, TextView searchField) {
        this.activity = activity;
        this.searchField = searchField;
    }

    @Override
    public final void onClick(final View v) {
        searchField.setText("");
        // getSystemService may return null; the keyboard step is then skipped, but the text is
        // still cleared.
        InputMethodManager manager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
    }
}
