package unnamed;

import java.util.Locale;

/**
 * Parts print, parse from a position, and report printed length, per locale.
 */
public interface DateTimeFormatterPart {
    void printTo(StringBuffer out, org.joda.time.ReadablePeriod instant, Locale locale);

    int parseInto(org.joda.time.ReadablePeriod instant, int position, Locale locale);

    int calculatePrintedLength(org.joda.time.ReadablePeriod instant, Locale locale);
}
