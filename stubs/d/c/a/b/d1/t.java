// Stand-in for the media engine's load-error policy.
package d.c.a.b.d1;

public interface t {
}
