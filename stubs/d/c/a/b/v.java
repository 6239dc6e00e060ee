// Stand-in for the media engine's playback error, which listeners are handed.
package d.c.a.b;

public class v extends Exception {
}
