/*
 * Checks that EventValue counts as equal to any Event with the same code, payload and priority,
 * even one of another class, and that its hash and text follow those fields.
 */
package event.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EventValueTest {
    static final class OtherEvent extends Event<String> {
        @Override public Integer code() { return null; }
        @Override public String payload() { return "p"; }
        @Override public Priority priority() { return Priority.HIGHEST; }
    }

    @Test
    public void equalsAnyEventWithTheSameFields() {
        EventValue<String> value = new EventValue<>(null, "p", Priority.HIGHEST);
        // assertEquals calls value.equals(other), so only this direction of equality is checked.
        assertEquals(value, new OtherEvent());
        assertEquals(value.hashCode(), new EventValue<>(null, "p", Priority.HIGHEST).hashCode());
        assertNotEquals(value, new EventValue<>(1, "p", Priority.HIGHEST));
        assertNotEquals(value, new EventValue<>(null, "p", Priority.DEFAULT));
        assertEquals("Event{code=null, payload=p, priority=HIGHEST}", value.toString());
    }
}
