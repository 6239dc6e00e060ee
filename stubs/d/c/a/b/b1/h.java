// Stand-in for the media engine's track-selection array, which listeners are handed.
package d.c.a.b.b1;

public class h {
}
