// Stand-in for the media engine's audio attributes: a content type, c usage.
package d.c.a.b.t0;

public final class i {
    public final int a;
    public final int c;

    public i(int contentType, int flags, int usage, int capturePolicy, Object platformAttributes) {
        this.a = contentType;
        this.c = usage;
    }
}
