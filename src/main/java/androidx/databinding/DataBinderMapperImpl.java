/*
 * Registers the app package's own mapper once, at construction, so every layout lookup resolves
 * through this merged mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; it holds the app's mapper, which brings in the base
 * adapters' mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.administrator.excelthetutorial.DataBinderMapperImpl());
  }
}
