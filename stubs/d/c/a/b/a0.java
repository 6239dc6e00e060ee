// Stand-in for the media engine's format: j is the sample MIME type.
package d.c.a.b;

public class a0 {
    public final String j;

    public a0(String sampleMimeType) {
        this.j = sampleMimeType;
    }
}
