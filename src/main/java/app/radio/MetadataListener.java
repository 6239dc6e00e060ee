/*
 * Reacts to stream metadata during playback. It derives the stream title for the RadioPlayer
 * behind its StartTask, sends it with the station name and a playing state to RadioService, and
 * then calls notifyStateChanged.
 */
package app.radio;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.briralor.radioplayer.RadioService;

import org.json.JSONException;
import org.json.JSONObject;

public final class MetadataListener implements d.c.a.b.y0.f_2 {
    public final RadioPlayer.StartTask startTask;

    public MetadataListener(RadioPlayer.StartTask startTask) {
        this.startTask = startTask;
    }

    @Override
    public final void s(d.c.a.b.y0.a metadata) {
        Log.i("RadioPlayer", "got metadata: " + metadata);
        // Only a first entry of type c_2 is handled; any other metadata is only logged.
        if (metadata.b.length > 0 && metadata.b[0] instanceof d.c.a.b.y0.i.c_2) {
            d.c.a.b.y0.i.c_2 icyInfo = (d.c.a.b.y0.i.c_2) metadata.b[0];
            Log.i("RadioPlayer", new StringBuilder("stream-title:").append(icyInfo.c).toString());
            // The title is reset first, so a null c leaves it null and the intent then carries no
            // title.
            startTask.radioPlayer.streamTitle = null;
            if (icyInfo.c != null) {
                // The title may come as a JSON object with a "title" field
                if (icyInfo.c.startsWith("{")) {
                    // For a c of {"title":"A &amp; B"}, the title becomes "A & B". Invalid JSON is
                    // logged and handled by the fallback below.
                    try {
                        JSONObject json = new JSONObject(icyInfo.c);
                        startTask.radioPlayer.streamTitle =
                                Html.fromHtml(json.optString("title")).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // optString returns an empty string when "title" is missing, so this fallback also
                // covers that case and HTML-decodes the whole string.
                if (TextUtils.isEmpty(startTask.radioPlayer.streamTitle)) {
                    startTask.radioPlayer.streamTitle = Html.fromHtml(icyInfo.c).toString();
                }
            }
            Intent intent = new Intent(startTask.context, RadioService.class);
            intent.putExtra("station", startTask.station.name);
            intent.putExtra("stream_title", startTask.radioPlayer.streamTitle);
            intent.putExtra("state", RadioPlayer.STATE_PLAYING);
            c.h.d.a.c(startTask.context, intent);
            startTask.radioPlayer.notifyStateChanged();
        }
    }
}
