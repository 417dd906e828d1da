/*
 * Base for a property tied to one field at one instant. Subclasses supply the millisecond instant
 * and the field, and every getter forwards to that field. equals compares the field's value at the
 * instant, its duration field and the chronology, and hashCode mixes the same three. Both
 * therefore throw UnsupportedOperationException unless a subclass overrides getChronology2.
 */
package unnamed;

import java.io.Serializable;
import java.util.Locale;

import org.joda.time.d;

public abstract class ReadableInstantFieldProperty implements Serializable {

  private static final long serialVersionUID = 1971226328211649661L;

  /**
   * Reads the field's value at this property's instant via c().
   */
  public int get() {
    return this.getField().c(getMillis());
  }

  public String getAsText(final Locale locale) {
    return getField().e(getMillis(), locale);
  }

  public String getAsShortText(final Locale locale) {
    return getField().h(getMillis(), locale);
  }

  protected abstract long getMillis();

  public abstract org.joda.time.c getField();

  /**
   * Subclasses must override this to supply the chronology.
   *
   * @return chronology.
   */
  protected org.joda.time.a_2 getChronology2() {
    throw new UnsupportedOperationException("The method getChronology() was added in v1.4 and needs to be " + "implemented by subclasses of AbstractReadableInstantFieldProperty");
  }

  @Override public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ReadableInstantFieldProperty)) {
      return false;
    }

    final ReadableInstantFieldProperty that = (ReadableInstantFieldProperty) o;
    // The value is compared first, so two properties that both read 3 still differ if their
    // duration fields or chronologies differ.
    if (get() != that.get()) {
      return false;
    }
    if (!getDurationField().equals(that.getDurationField())) {
      return false;
    }

    return FieldUtils.equals(getChronology2(), that.getChronology2());
  }

  @Override public int hashCode() {
    // For example, value 3 contributes 51 before the two hash codes are added, and int overflow
    // simply wraps.
    return get() * 17 + getDurationField().hashCode() + getChronology2().hashCode();
  }

  @Override public String toString() {
    return "Property[" + getName() + "]";
  }

  public String getName() {
    return getField().q();
  }

  public int getMaximumTextLength(final Locale locale) {
    return getField().n(locale);
  }

  public int getMinimumValue() {
    return getField().p();
  }

  public int getMaximumValue() {
    return getField().o();
  }

  public d getDurationField() {
    return getField().s();
  }
}
