/*
 * Date-time field for the day of week. Values come from the chronology's getDayOfWeek for an
 * instant. Text conversion in both directions, and the maximum text length, go through LocaleData
 * for the requested locale. The value range is fixed at 1 to 7.
 */
package unnamed;

import java.util.Locale;

import org.joda.time.d;
import org.joda.time.g;

final class DayOfWeekField extends BaseDateTimeField {
    private final Chronology chronology;

    DayOfWeekField(Chronology chronology, g durationField) {
        super(d.B(), durationField);
        this.chronology = chronology;
    }

    @Override
    public int n(Locale locale) {
        return LocaleData.forLocale(locale).getDayOfWeekMaxTextLength();
    }

    @Override
    public int o() {
        // Upper bound of the range; with p() returning 1 this gives seven values.
        return 7;
    }

    @Override
    public int p() {
        return 1;
    }

    @Override
    public g r() {
        // Returned from the chronology on each call rather than kept in a field.
        return this.chronology.H();
    }

    @Override
    public int c(long instant) {
        return this.chronology.getDayOfWeek(instant);
    }

    @Override
    public String d(int value, Locale locale) {
        return LocaleData.forLocale(locale).dayOfWeekValueToText(value);
    }

    @Override
    protected int E(String text, Locale locale) {
        return LocaleData.forLocale(locale).dayOfWeekTextToValue(text);
    }

    @Override
    public String g(int value, Locale locale) {
        return LocaleData.forLocale(locale).dayOfWeekValueToShortText(value);
    }
}
