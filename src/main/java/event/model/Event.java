/*
 * Subclasses supply all three values. code is a boxed Integer, so it may be null.
 */
package event.model;

/**
 * An event: an optional code, a payload and a priority.
 */
public abstract class Event<T> {
  public abstract Integer code();

  public abstract T payload();

  public abstract Priority priority();
}
