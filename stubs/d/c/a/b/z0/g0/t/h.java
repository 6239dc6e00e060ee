// Stand-in for the media engine's HLS playlist-parser factory.
package d.c.a.b.z0.g0.t;

public class h {
}
