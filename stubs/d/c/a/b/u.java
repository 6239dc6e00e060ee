// Stand-in for the media engine's renderers factory. A renderer of sound is not rebuilt: the one
// renderer here renders the stream's metadata, with the default decoder factory unless a subclass
// adds its own in b().
package d.c.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class u {
    public final Context context;

    public u(Context context) {
        this.context = context;
    }

    public m0[] a(Handler eventHandler, d.c.a.b.y0.f_2 metadataOutput) {
        ArrayList<m0> renderers = new ArrayList<>();
        b(context, metadataOutput, eventHandler.getLooper(), renderers);
        return renderers.toArray(new m0[0]);
    }

    /** Adds the metadata renderers to out. */
    public void b(Context context, d.c.a.b.y0.f_2 output, Looper outputLooper, ArrayList<m0> out) {
        out.add(new d.c.a.b.y0.g(output, outputLooper, d.c.a.b.y0.d_2.a_4));
    }
}
