// Stand-in for the media engine's metadata decoder.
package d.c.a.b.y0;

public interface c_2 {
    a a(e_2 inputBuffer);
}
