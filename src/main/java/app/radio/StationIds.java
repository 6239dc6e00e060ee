/*
 * Holds a fixed list of 15 station id strings, in one set order, as a public static array.
 */
package app.radio;

public class StationIds {
    public static final String[] STATION_IDS = {
            "dorozhnoe",
            "evropa-plyus",
            "retro-fm",
            "avtoradio",
            "nashe",
            "eldoradio",
            "vesti-fm",
            "russkoe",
            "piter-fm",
            "shanson",
            "7-na-semi-xolmax",
            "kalina-krasnaya",
            "novoe",
            "klassik",
            "exo"
    };
}
