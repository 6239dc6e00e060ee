/*
 * Unit tests for stream metadata: how IcyMetadataParser decodes text and matches keys, how
 * MetadataListener turns a JSON title into RadioPlayer.streamTitle, and which stream
 * Station.getStreamUrl picks. They run under Robolectric because the listener is built on
 * RadioPlayer's StartTask with the application context.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import d.c.a.b.y0.e_2;
import d.c.a.b.y0.i.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MetadataTest {
    /**
     * Wraps the bytes in an e_2 through its field c, runs IcyMetadataParser.a on it, and casts
     * element 0 of the result's b to c_2. The tests then read c_2's fields c and d.
     */
    static c_2 parse(byte[] bytes) {
        e_2 buffer = new e_2();
        buffer.c = ByteBuffer.wrap(bytes);
        return (c_2) new IcyMetadataParser().a(buffer).b[0];
    }

    @Test
    public void icyParserDecodesUtf8ElseWindows1251AndReadsKeysInAnyCase() {
        // The same title is given as UTF-8 bytes here and as windows-1251 bytes below, and both
        // must come out as the same string. The key is written in upper case here and in mixed
        // case below.
        c_2 utf8 = parse("STREAMTITLE='Кино - Группа крови';StreamUrl='http://x';Other='y';".getBytes(StandardCharsets.UTF_8));
        assertEquals("Кино - Группа крови", utf8.c);
        assertEquals("http://x", utf8.d);
        c_2 cp1251 = parse("StreamTitle='Кино';".getBytes(Charset.forName("windows-1251")));
        assertEquals("Кино", cp1251.c);
        // Input without any key='value' pair still parses; c is then null.
        assertNull(parse("nothing here".getBytes(StandardCharsets.UTF_8)).c);
    }

    @Test
    public void jsonTitleShowsItsTitleElseTheRawText() {
        Station station = new Station("s", "S", Arrays.asList(new Station.Stream(128, "http://localhost/s")), "s");
        // The listener is bound to a StartTask of the shared RadioPlayer for a one-stream station.
        // Only the streamTitle it writes is checked.
        MetadataListener listener = new MetadataListener(
                RadioPlayer.instance.new StartTask(RuntimeEnvironment.getApplication(), station));
        // HTML entities inside the JSON title are unescaped. JSON without a title key leaves the
        // whole raw text as the title.
        listener.s(new d.c.a.b.y0.a(new c_2("", "{\"title\":\"A &amp; B\"}", null)));
        assertEquals("A & B", RadioPlayer.instance.streamTitle);
        listener.s(new d.c.a.b.y0.a(new c_2("", "{\"artist\":\"X\"}", null)));
        assertEquals("{\"artist\":\"X\"}", RadioPlayer.instance.streamTitle);
    }

    @Test
    public void preferredStreamIsTheChosenOneElseNearest128() {
        // Bitrates are 64, 192, 96 and 160. Their distances from 128 are 64, 64, 32 and 32; of the
        // two at 32, the expected "c" is the 96 kbps stream.
        Station station = new Station("s", "S", Arrays.asList(new Station.Stream(64, "a"),
                new Station.Stream(192, "b"), new Station.Stream(96, "c"), new Station.Stream(160, "d")), "s");
        assertEquals("c", station.getStreamUrl());
        // preferredIndex overrides the nearest-to-128 choice; index 1 is the 192 stream.
        station.preferredIndex = 1;
        assertEquals("b", station.getStreamUrl());
    }
}
