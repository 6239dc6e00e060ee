/*
 * Both expected values fit (x - a) * b + c: (5 - 1) * 2 + 3 = 11 and (0 - 1) * 2 + 1 = -1.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogHelperTest {
    @Test
    public void linearMapOffsetsScalesAndShifts() {
        assertEquals(11f, LogHelper.linearMap(5f, 1f, 2f, 3f), 0f);
        assertEquals(-1f, LogHelper.linearMap(0f, 1f, 2f, 1f), 0f);
    }
}
