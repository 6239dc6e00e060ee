/*
 * When run, refreshes the UI of the player's current listener; nothing happens if no listener is
 * set.
 */
package app.radio;

import com.briralor.radioplayer.MainActivity;

public final class PlayerStatusRunnable implements Runnable {
    public final RadioPlayer player;

    public PlayerStatusRunnable(RadioPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        // The listener must be a MainActivity, because it is cast before updateUi is called.
        RadioPlayer.StateListener listener = player.listener;
        if (listener != null) {
            ((MainActivity) listener).updateUi();
        }
    }
}
