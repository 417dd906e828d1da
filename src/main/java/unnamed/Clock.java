/*
 * Abstracts the current time in milliseconds; Provider hands out a Clock.
 */
package unnamed;

public interface Clock {
  long currentMillis();

  interface Provider {
    Clock get();
  }
}
