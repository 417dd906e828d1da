package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name. It merges the app's mapper, which in turn brings
 * the base adapters' mapper through collectDependencies.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.meltemex.dergilik.DataBinderMapperImpl());
    }
}
