/*
 * Entry mapper for data binding: its constructor registers the app module's mapper, and every
 * layout and variable lookup is answered through that mapper.
 */
package androidx.databinding;

/**
 * Normally generated into every app that uses data binding; DataBindingUtil instantiates it by
 * name. It hands on to the app module's mapper, which itself collects the adapters library's
 * mapper, so that one is not added here a second time.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brimeria.marathon2014.DataBinderMapperImpl());
  }
}
