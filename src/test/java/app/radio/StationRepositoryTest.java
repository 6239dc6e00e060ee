/*
 * Checks that StationRepository.loadStations skips an entry it cannot use and keeps the rest in
 * order. The JSON reaches it through a ContextWrapper whose Resources hand out the test string
 * from every openRawResource call.
 */
package app.radio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StationRepositoryTest {
    @Test
    public void loadStationsKeepsGoodEntriesPastABadOne() {
        // Entry b has no img and an empty streams list. Entry c's only stream has a url but no
        // bitrate.
        final String json = "[{\"id\":\"a\",\"name\":\"A\",\"img\":\"a\",\"streams\":[{\"bitrate\":64,\"url\":\"http://x/a\"}]},"
                + "{\"id\":\"b\",\"name\":\"B\",\"streams\":[]},"
                + "{\"id\":\"c\",\"name\":\"C\",\"img\":\"c\",\"streams\":[{\"url\":\"http://x/c\"}]}]";
        final Context app = RuntimeEnvironment.getApplication();
        // Built from the application's real assets, metrics and configuration, so all other
        // lookups behave normally. Only openRawResource is replaced, for any id.
        final Resources resources = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
            }
        };
        List<Station> stations = StationRepository.loadStations(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        });
        // b is dropped while a and c keep their order. For c, pendingIndex is 1 and the missing
        // bitrate reads as 0.
        assertEquals(2, stations.size());
        assertEquals("a", stations.get(0).stationId);
        assertEquals("c", stations.get(1).stationId);
        assertEquals(1, stations.get(1).pendingIndex);
        assertEquals(0, stations.get(1).streams.get(0).bitrate);
    }
}
