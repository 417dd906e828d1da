/*
 * Function that applies a Boolean flag to a fixed EventRecord and returns that same record.
 */
package unnamed;

public final class FlagApplier implements ThrowingFunction {
    public final EventRecord entity;

    public FlagApplier(EventRecord record) {
        this.entity = record;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        EventRecord record = this.entity;
        // The input must be a Boolean; any other type fails this cast with a ClassCastException.
        Boolean bool = (Boolean) obj;
        EventRelations.addEndToEventRelationIfNotNull(record, bool);
        return record;
    }
}
