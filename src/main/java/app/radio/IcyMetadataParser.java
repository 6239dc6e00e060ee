/*
 * Turns a buffer of stream metadata into a title and a url. The bytes up to the buffer's limit are
 * decoded with e1.y.k, and if that text holds U+FFFD the same bytes are decoded again as
 * windows-1251. The text is then scanned left to right for key='value'; pairs, and keys that
 * e1.y.G turns into streamurl or streamtitle set url or title. The full text, title and url are
 * wrapped in the result, and a null buffer gives null.
 */
package app.radio;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IcyMetadataParser implements d.c.a.b.y0.c_2 {
    /**
     * The groups are lazy, so in StreamTitle='Bob's'; the value is Bob's: the quote after Bob is
     * not followed by a semicolon, so matching goes on to the next one. DOTALL lets keys and
     * values span line breaks.
     */
    public static final Pattern STREAM_TITLE_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

    @Override
    public d.c.a.b.y0.a a( d.c.a.b.y0.e_2 inputBuffer )
    {
        ByteBuffer buf = inputBuffer.c;
        if( buf == null ) {
            return null;
        }
        // Bytes are read from index 0 of the backing array up to limit, so the buffer's position
        // does not affect the decode.
        byte[] dataArray = buf.array();
        int dataLimit = buf.limit();
        String utf8Str = d.c.a.b.e1.y.k( dataArray, 0, dataLimit );
        boolean utf8Valid = true;
        int len = utf8Str.length();
        for( int offset = 0; offset < len; ) {
            int codePoint = utf8Str.codePointAt( offset );
            // A single U+FFFD anywhere sends the whole buffer to the windows-1251 decode; the two
            // charsets are never mixed.
            if( codePoint == 0xFFFD ) {
                utf8Valid = false;
                break;
            }
            offset += Character.charCount( codePoint );
        }

        String icyMetadata;
        if( utf8Valid ) {
            icyMetadata = utf8Str;
        } else {
            icyMetadata = new String( dataArray, 0, dataLimit, Charset.forName( "windows-1251" ) );
        }

        String title = null;
        String url = null;
        Matcher streamTitleMatcher = STREAM_TITLE_PATTERN.matcher( icyMetadata );
        // Each search starts at the previous match's end, so pairs are read in order without
        // overlap, and text that does not fit the pattern is passed over.
        for( int offset = 0; streamTitleMatcher.find( offset ); offset = streamTitleMatcher.end() ) {
            String key = streamTitleMatcher.group( 1 );
            if( key != null ) {
                // Keys outside the two cases are ignored; a repeated key keeps its last value, and
                // a missing key leaves its field null.
                switch( d.c.a.b.e1.y.G( key ) ) {
                    case "streamurl":
                        url = streamTitleMatcher.group( 2 );
                        break;
                    case "streamtitle":
                        title = streamTitleMatcher.group( 2 );
                        break;
                }
            }
        }
        return new d.c.a.b.y0.a(new d.c.a.b.y0.i.c_2(icyMetadata, title, url));
    }
}
