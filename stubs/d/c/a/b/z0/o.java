// Stand-in for the media engine's loader factory of HLS sources.
package d.c.a.b.z0;

public class o {
}
