/*
 * Immutable event value holding an optional code, a required payload and a priority, with
 * field-based equality, hashing and a readable string form.
 */
package event.model;

public final class EventValue<T> extends Event<T> {
  public final Integer code;
  public final T payload;
  public final Priority priority;

  public EventValue(Integer code, T payload, Priority priority) {
    this.code = code;
    // Only the payload is checked here; a null code is allowed and is handled in equals and
    // hashCode.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    this.priority = priority;
  }

  @Override public Integer code() { return code; }
  @Override public T payload() { return payload; }
  @Override public Priority priority() { return priority; }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Event is compared through its accessors, so an instance of another Event subclass with
    // equal fields counts as equal.
    if (o instanceof Event) {
      Event<?> other = (Event<?>) o;
      return (code == null ? other.code() == null : code.equals(other.code()))
          && payload.equals(other.payload())
          && priority.equals(other.priority());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The code (0 when null), the payload and the priority are folded into one value, so events
    // with equal fields hash alike.
    return (((code == null ? 0 : code.hashCode()) ^ 0xf4243) * 1000003 ^ payload.hashCode()) * 1000003
        ^ priority.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("Event{code=").append(code).append(", payload=").append(payload)
        .append(", priority=").append(priority).append("}").toString();
  }
}
