// Stand-in for the cast framework's load request of a media client.
package d.c.a.c.c.s.m;

public class p {
    public final h client;
    public final d.c.a.c.c.i request;

    public p(h client, d.c.a.c.c.i request) {
        this.client = client;
        this.request = request;
    }
}
