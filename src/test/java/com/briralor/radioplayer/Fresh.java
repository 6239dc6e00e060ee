package com.briralor.radioplayer;

import app.radio.FavoritesManager;
import app.radio.RadioPlayer;

/** Each test starts a fresh app: the process-wide singletons forget the last test's app. */
final class Fresh {
    static void app() {
        FavoritesManager.instance = null;
        RadioPlayer.instance.currentStation = null;
        RadioPlayer.instance.state = 0;
        d.c.a.c.c.s.b_2.shared = null;
    }
}
