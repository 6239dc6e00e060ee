// Stand-in for the media engine's default metadata decoder factory: it knows the one metadata
// format the stand-in player sends (ICY, "application/x-icy") and has no decoder of its own: the
// app hands one in (IcyExtractorFactory).
package d.c.a.b.y0;

import d.c.a.b.a0;

public class d_2$a implements d_2 {
    @Override
    public c_2 a(a0 format) {
        // This stub throws even for ICY; the media engine's default factory builds an ICY decoder.
        throw new IllegalArgumentException("No metadata decoder for " + format.j);
    }

    @Override
    public boolean b(a0 format) {
        return "application/x-icy".equals(format.j);
    }
}
