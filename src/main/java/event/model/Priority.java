/*
 * Priority levels for Event. Declaration order, DEFAULT then VERY_LOW then HIGHEST, is what
 * ordinal() and compareTo follow.
 */
package event.model;

public enum Priority {
  DEFAULT,
  VERY_LOW,
  HIGHEST
}
