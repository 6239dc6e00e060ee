// Stand-in for the media engine's track-group array, which listeners are handed.
package d.c.a.b.z0;

public class c0 {
}
