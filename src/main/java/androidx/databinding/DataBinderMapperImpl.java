package androidx.databinding;

/**
 * Hand-written equivalent of the mapper the data-binding compiler generates for the app: the one
 * DataBindingUtil builds, which hands the app's layouts to ir.quatalix.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ir.quatalix.DataBinderMapperImpl());
    }
}
