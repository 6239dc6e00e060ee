package app.radio;

import com.briralor.radioplayer.MainActivity;

/**
 * Keeps a final reference to the activity it was created with.
 */
public final class MainActivityObserver implements c.m.r {
    public final MainActivity activity;

    public MainActivityObserver(MainActivity activity) {
        this.activity = activity;
    }
}
