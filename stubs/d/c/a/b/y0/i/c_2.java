// Stand-in for the media engine's ICY metadata entry: b the raw block, c the stream title, d the
// stream URL.
package d.c.a.b.y0.i;

public class c_2 {
    public final String b;
    public final String c;
    public final String d;

    public c_2(String rawMetadata, String title, String url) {
        this.b = rawMetadata;
        this.c = title;
        this.d = url;
    }

    @Override
    public String toString() {
        return "ICY: title=\"" + c + "\", url=\"" + d + "\"";
    }
}
