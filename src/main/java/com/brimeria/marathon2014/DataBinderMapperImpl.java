/*
 * Maps three virtual-run fragment layouts to their generated binding classes, and maps BR ids to
 * property names. getDataBinder turns the public layout id into a small internal code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching binding.
 * getLayoutId does the reverse lookup, from tag string to layout id, using the same tag strings.
 * All tables are static and are filled once, when their class is initialized.
 */
package com.brimeria.marathon2014;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimeria.marathon2014.databinding.VrFragmentVirtualRunBindingImpl;
import com.brimeria.marathon2014.databinding.VrTestFragmentVirtualRunBindingImpl;
import com.brimeria.marathon2014.databinding.VrTestFragmentVirtualRunLondonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not a layout of this mapper".
   */
  private static final int LAYOUT_VRFRAGMENTVIRTUALRUN = 1;

  private static final int LAYOUT_VRTESTFRAGMENTVIRTUALRUN = 2;

  private static final int LAYOUT_VRTESTFRAGMENTVIRTUALRUNLONDON = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    // Keyed by the public R.layout id, with the internal codes above as values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vr_fragment_virtual_run, LAYOUT_VRFRAGMENTVIRTUALRUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vr_test_fragment_virtual_run, LAYOUT_VRTESTFRAGMENTVIRTUALRUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vr_test_fragment_virtual_run_london, LAYOUT_VRTESTFRAGMENTVIRTUALRUNLONDON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the switch and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must carry a root tag, so a missing tag is an error here rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VRFRAGMENTVIRTUALRUN: {
          // For example, R.layout.vr_fragment_virtual_run maps to code 1, and its view must be
          // tagged "layout/vr_fragment_virtual_run_0" to get a VrFragmentVirtualRunBindingImpl;
          // any other tag throws with the received value.
          if ("layout/vr_fragment_virtual_run_0".equals(tag)) {
            return new VrFragmentVirtualRunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vr_fragment_virtual_run is invalid. Received: " + tag);
        }
        case  LAYOUT_VRTESTFRAGMENTVIRTUALRUN: {
          if ("layout/vr_test_fragment_virtual_run_0".equals(tag)) {
            return new VrTestFragmentVirtualRunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vr_test_fragment_virtual_run is invalid. Received: " + tag);
        }
        case  LAYOUT_VRTESTFRAGMENTVIRTUALRUNLONDON: {
          if ("layout/vr_test_fragment_virtual_run_london_0".equals(tag)) {
            return new VrTestFragmentVirtualRunLondonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vr_test_fragment_virtual_run_london is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked; no case builds a binding from
    // several views, so every path ends in null or the exception.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 through 24.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding two newly created dependency mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nesting the table in its own class means it is built only when convertBrIdToString first reads
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "background");
      sKeys.put(3, "buttonBackground");
      sKeys.put(4, "buttonDrawableOnly");
      sKeys.put(5, "buttonGravity");
      sKeys.put(6, "buttonText");
      sKeys.put(7, "buttonTextColor");
      sKeys.put(8, "imageCountFormat");
      sKeys.put(9, "isAlbumOpened");
      sKeys.put(10, "isOpened");
      sKeys.put(11, "isSelected");
      sKeys.put(12, "items");
      sKeys.put(13, "media");
      sKeys.put(14, "mediaCountText");
      sKeys.put(15, "selectType");
      sKeys.put(16, "selectedAlbum");
      sKeys.put(17, "selectedNumber");
      sKeys.put(18, "showButton");
      sKeys.put(19, "showZoom");
      sKeys.put(20, "text");
      sKeys.put(21, "textColor");
      sKeys.put(22, "uri");
      sKeys.put(23, "virtualRunViewModel");
      sKeys.put(24, "virtualRunViewModelLondon");
    }
  }

  /**
   * Uses the same tag strings that getDataBinder compares against, so a tag found here resolves
   * back to the layout that produced it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/vr_fragment_virtual_run_0", com.brimeria.marathon2014.R.layout.vr_fragment_virtual_run);
      sKeys.put("layout/vr_test_fragment_virtual_run_0", com.brimeria.marathon2014.R.layout.vr_test_fragment_virtual_run);
      sKeys.put("layout/vr_test_fragment_virtual_run_london_0", com.brimeria.marathon2014.R.layout.vr_test_fragment_virtual_run_london);
    }
  }
}
