// Stand-in for the media engine's HLS extractor factory.
package d.c.a.b.z0.g0;

public class j {
}
