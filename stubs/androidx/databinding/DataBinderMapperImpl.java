// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding build step
// generates in every app: the root mapper DataBindingUtil uses, holding the app's own mapper
// (which brings in the mappers it depends on).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new application.of.hidden.editlogo.DataBinderMapperImpl());
    }
}
