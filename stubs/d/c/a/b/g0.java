// Stand-in for the media engine's playback info: the state a change moves the player to.
package d.c.a.b;

public class g0 {
    public final int playbackState;

    public g0(int playbackState) {
        this.playbackState = playbackState;
    }
}
