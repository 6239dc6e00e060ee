// Stand-in for the cast framework's load-request data.
package d.c.a.c.c;

import com.google.android.gms.cast.MediaInfo;

/**
 * Keeps only the media info and the autoplay flag; the cast framework's class also keeps position,
 * rate and the other arguments.
 */
public class i {
    public final MediaInfo mediaInfo;
    public final Boolean autoplay;

    public i(MediaInfo mediaInfo, Object queue, Boolean autoplay, long position, double rate,
             Object activeTrackIds, Object customData, Object credentials, Object credentialsType,
             Object atvCredentials, Object atvCredentialsType, long requestId) {
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
    }
}
