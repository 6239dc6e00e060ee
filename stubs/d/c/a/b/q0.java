// Stand-in for the media engine's timeline, which listeners are handed.
package d.c.a.b;

public class q0 {
}
