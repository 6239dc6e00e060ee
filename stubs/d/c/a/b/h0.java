// Stand-in for the media engine's playback parameters, which listeners are handed.
package d.c.a.b;

public class h0 {
}
