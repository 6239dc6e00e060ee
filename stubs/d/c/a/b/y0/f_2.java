// Stand-in for the media engine's metadata output.
package d.c.a.b.y0;

public interface f_2 {
    void s(a metadata);
}
