// Stand-in for the media engine's renderer: p() is its track type; a() is handed each sample of
// its type that the stream carries.
package d.c.a.b;

public interface m0 {
    int p();

    void a(a0 format, byte[] sample);
}
