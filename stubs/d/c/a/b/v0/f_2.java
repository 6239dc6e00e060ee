// Stand-in for the media engine's DRM session manager: streams here carry no DRM.
package d.c.a.b.v0;

public interface f_2 {
    f_2 a_4 = new f_2() {
    };
}
