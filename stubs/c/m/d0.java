// Stand-in for the library's factory that is told when a stored view model is reused.
package c.m;

public class d0 {
    public void b(y model) {
    }
}
