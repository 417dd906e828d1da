package unnamed;

import org.joda.time.g;
import org.joda.time.h;

/**
 * DateTimeField designed to use a duration field instance.
 */
public class DurationBackedDateTimeField extends AbstractDateTimeField {

    private static final long serialVersionUID = 8019982251647420015L;

    /**
     * Never null, and always a field for which s() returned true at construction.
     */
    private final g durationField;

    /**
     * Constructor.
     *
     * @param field  a supported duration field to wrap
     * @param type   the field type to associate with the field.
     */
    public DurationBackedDateTimeField(final g field, final h type) {
        super(type);
        if (field == null) {
            throw new IllegalArgumentException("The field must not be null");
        }
        // Null is checked before s() is called, so both bad inputs fail with
        // IllegalArgumentException rather than NullPointerException.
        if (!field.s()) {
            throw new IllegalArgumentException("The field must be supported");
        }

        durationField = field;
    }

    /**
     * Delegates to the wrapped duration field.
     */
    @Override
    public long q() {
        return durationField.q();
    }

    /**
     * Delegates to the wrapped duration field.
     */
    @Override
    public boolean r() {
        return durationField.r();
    }

    /**
     * Get the duration field that this wraps.
     */
    public final g getDurationField() {
        return durationField;
    }
}
