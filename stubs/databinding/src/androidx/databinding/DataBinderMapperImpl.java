// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding
// compiler generates: it merges the app module's mapper, com.cysanix.isg.predictor.DataBinderMapperImpl
// (with its dependencies). The app mapper is added by package name, as the generated mapper does for
// feature modules, so this builds while that mapper is still left out of the build.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.cysanix.isg.predictor");
    }
}
