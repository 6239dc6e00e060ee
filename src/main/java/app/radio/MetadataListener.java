package app.radio;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.briralor.radioplayer.RadioService;

import org.json.JSONException;
import org.json.JSONObject;

public final class MetadataListener implements d.c.a.b.y0.f_2 {
    public final RadioPlayer.StartTask handler;

    public MetadataListener(RadioPlayer.StartTask handler) {
        this.handler = handler;
    }

    @Override
    public final void s(d.c.a.b.y0.a metadata) {
        Log.i("RadioPlayer", "got metadata: " + metadata);
        // Only the first entry is examined, and only when it is a c_2. Other metadata is logged
        // and otherwise ignored.
        if (metadata.b.length > 0 && metadata.b[0] instanceof d.c.a.b.y0.i.c_2) {
            d.c.a.b.y0.i.c_2 comment = (d.c.a.b.y0.i.c_2) metadata.b[0];
            Log.i("RadioPlayer", new StringBuilder("stream-title:").append(comment.c).toString());
            // Reset first, so a previous track's title never survives an event without one.
            handler.radioPlayer.streamTitle = null;
            if (comment.c != null) {
                // The title may come as a JSON object with a "title" field
                if (comment.c.startsWith("{")) {
                    try {
                        JSONObject json = new JSONObject(comment.c);
                        // fromHtml turns markup and entities into plain text. optString gives ""
                        // when "title" is absent.
                        handler.radioPlayer.streamTitle =
                                Html.fromHtml(json.optString("title")).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Falls back to the raw text when JSON parsing failed, or "title" was missing or
                // empty.
                if (TextUtils.isEmpty(handler.radioPlayer.streamTitle)) {
                    handler.radioPlayer.streamTitle = Html.fromHtml(comment.c).toString();
                }
            }
            // The service gets the station name and the new title, and then state listeners are
            // notified.
            Intent intent = new Intent(handler.context, RadioService.class);
            intent.putExtra("station", handler.station.name);
            intent.putExtra("stream_title", handler.radioPlayer.streamTitle);
            intent.putExtra("state", RadioPlayer.STATE_PLAYING);
            c.h.d.a.c(handler.context, intent);
            handler.radioPlayer.notifyStateChanged();
        }
    }
}
