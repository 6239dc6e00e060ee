// Stand-in for the media engine's extractors factory.
package d.c.a.b.w0;

public class e_2 {
}
