// Stand-in for the media engine's default load-error policy.
package d.c.a.b.d1;

public class o implements t {
}
