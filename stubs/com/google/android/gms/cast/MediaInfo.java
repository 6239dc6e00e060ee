// Stand-in for the cast framework's media info: p_2 the content URL, l the entity, c the stream
// type, d_4 the content type, e the metadata.
package com.google.android.gms.cast;

public class MediaInfo {
    public int c;
    public String d_4;
    public d.c.a.c.c.j e;
    public String l;
    public String p_2;

    public MediaInfo(String contentId, int streamType, String contentType, d.c.a.c.c.j metadata,
                     long duration, Object tracks, Object textTrackStyle, String customData,
                     Object breakClips, Object breaks, String entity, Object vmapRequest,
                     long startAbsoluteTime, String hlsSegmentFormat, String hlsVideoSegmentFormat) {
        // contentId is ignored and p_2 is never set, unlike the library, which keeps the content
        // id.
        this.c = streamType;
        this.d_4 = contentType;
        this.e = metadata;
        this.l = entity;
    }
}
