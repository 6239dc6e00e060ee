/*
 * Loads a station's logo as a Callable task, using the context held by the given ImageLoader.
 */
package app.radio;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public final class ArtworkLoader implements Callable<Bitmap> {
    public final ImageLoader artwork;
    public final Station station;

    public ArtworkLoader(ImageLoader artwork, Station station) {
        this.artwork = artwork;
        this.station = station;
    }

    @Override
    public final Bitmap call() {
        Bitmap bitmap = station.loadLogo(artwork.context);
        if (bitmap != null) {
            return bitmap;
        }
        // A null logo falls back to the shared placeholder, so call() never returns null.
        return ImageLoader.PLACEHOLDER_BITMAP;
    }
}
