/*
 * Connects layout resources to their androidx data binding classes and translates between layout
 * ids, view tags and bindable property names. For a single root view, getDataBinder turns an
 * R.layout id into a local code from 1 to 14 through a SparseIntArray. It then checks that the
 * view's tag reads "layout/<name>_0" and builds the matching binding. getLayoutId runs the other
 * way, from tag to layout id, and convertBrIdToString turns a BR number into its name. All three
 * tables are static maps filled once in static initializers and only read afterwards;
 * collectDependencies adds the baseAdapters mapper next to this one.
 */
package com.example.administrator.excelthetutorial;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.excelthetutorial.databinding.ItemClassHorizontalBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemClassVerticalBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemCourseAdvaBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemExcelDocBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemExploreBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemHomeBannerBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemHomeMasterBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemHomeTypeBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemHotKeyPageBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemMineBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemPayFragmentBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemTempBindingImpl;
import com.example.administrator.excelthetutorial.databinding.ItemVideoBindingImpl;
import com.example.administrator.excelthetutorial.databinding.PageStartBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "layout not handled here"; a new layout needs a new nonzero code.
   */
  private static final int LAYOUT_ITEMCLASSHORIZONTAL = 1;

  private static final int LAYOUT_ITEMCLASSVERTICAL = 2;

  private static final int LAYOUT_ITEMCOURSEADVA = 3;

  private static final int LAYOUT_ITEMEXCELDOC = 4;

  private static final int LAYOUT_ITEMEXPLORE = 5;

  private static final int LAYOUT_ITEMHOMEBANNER = 6;

  private static final int LAYOUT_ITEMHOMEMASTER = 7;

  private static final int LAYOUT_ITEMHOMETYPE = 8;

  private static final int LAYOUT_ITEMHOTKEYPAGE = 9;

  private static final int LAYOUT_ITEMMINE = 10;

  private static final int LAYOUT_ITEMPAYFRAGMENT = 11;

  private static final int LAYOUT_ITEMTEMP = 12;

  private static final int LAYOUT_ITEMVIDEO = 13;

  private static final int LAYOUT_PAGESTART = 14;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the capacity of 14 equals
   * the number of entries put in the block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_horizontal, LAYOUT_ITEMCLASSHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_vertical, LAYOUT_ITEMCLASSVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_adva, LAYOUT_ITEMCOURSEADVA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_excel_doc, LAYOUT_ITEMEXCELDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore, LAYOUT_ITEMEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_banner, LAYOUT_ITEMHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_master, LAYOUT_ITEMHOMEMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_type, LAYOUT_ITEMHOMETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_key_page, LAYOUT_ITEMHOTKEYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine, LAYOUT_ITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_fragment, LAYOUT_ITEMPAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_temp, LAYOUT_ITEMTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_start, LAYOUT_PAGESTART);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, skips the whole block and returns null, meaning this
    // mapper has no binding for that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout requires a tag on its root view, so a missing tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws. For example, R.layout.item_mine maps to
      // code 10, so the tag must equal "layout/item_mine_0". The literal is compared with equals,
      // so a tag that is not a String, or a different name, fails the match and raises
      // IllegalArgumentException with the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCLASSHORIZONTAL: {
          if("layout/item_class_horizontal_0".equals(tag)) {
            return new ItemClassHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSVERTICAL: {
          if("layout/item_class_vertical_0".equals(tag)) {
            return new ItemClassVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEADVA: {
          if("layout/item_course_adva_0".equals(tag)) {
            return new ItemCourseAdvaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_adva is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCELDOC: {
          if("layout/item_excel_doc_0".equals(tag)) {
            return new ItemExcelDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excel_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPLORE: {
          if("layout/item_explore_0".equals(tag)) {
            return new ItemExploreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_explore is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEBANNER: {
          if("layout/item_home_banner_0".equals(tag)) {
            return new ItemHomeBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMASTER: {
          if("layout/item_home_master_0".equals(tag)) {
            return new ItemHomeMasterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_master is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETYPE: {
          if("layout/item_home_type_0".equals(tag)) {
            return new ItemHomeTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTKEYPAGE: {
          if("layout/item_hot_key_page_0".equals(tag)) {
            return new ItemHotKeyPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_key_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINE: {
          if("layout/item_mine_0".equals(tag)) {
            return new ItemMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYFRAGMENT: {
          if("layout/item_pay_fragment_0".equals(tag)) {
            return new ItemPayFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMP: {
          if("layout/item_temp_0".equals(tag)) {
            return new ItemTempBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_temp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGESTART: {
          if("layout/page_start_0".equals(tag)) {
            return new PageStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_start is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in the lookup table, because every switch case
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload takes several root views; a null or empty array returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked, and a missing tag throws. No case
    // builds a binding here, so even a known layout with a tagged first view ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag returns 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // The tag must match a key exactly, for example "layout/item_video_0" gives
    // R.layout.item_video. The null check avoids unboxing a missing entry and returns 0 in that
    // case.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold. For example, 3 gives "content" and
    // 12 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds one mapper, the one from the data binding baseAdapters library, which is
    // returned along with this mapper's own layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, it is initialized only on first access, so the name table is built
   * only if convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * The keys and names match the BR constants 0 to 11 one for one, so a property added to BR
     * needs an entry here too.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "amountItem");
      sKeys.put(2, "bannerInfo");
      sKeys.put(3, "content");
      sKeys.put(4, "data");
      sKeys.put(5, "exploreItem");
      sKeys.put(6, "imageRes");
      sKeys.put(7, "itemData");
      sKeys.put(8, "pair");
      sKeys.put(9, "resId");
      sKeys.put(10, "temp");
      sKeys.put(11, "videoItem");
    }
  }

  /**
   * This is the reverse of the tag checks in getDataBinder, and it is also built lazily on first
   * use by getLayoutId. A new layout needs a code constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP,
   * a switch case and an entry here, all with the same tag string.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/item_class_horizontal_0", R.layout.item_class_horizontal);
      sKeys.put("layout/item_class_vertical_0", R.layout.item_class_vertical);
      sKeys.put("layout/item_course_adva_0", R.layout.item_course_adva);
      sKeys.put("layout/item_excel_doc_0", R.layout.item_excel_doc);
      sKeys.put("layout/item_explore_0", R.layout.item_explore);
      sKeys.put("layout/item_home_banner_0", R.layout.item_home_banner);
      sKeys.put("layout/item_home_master_0", R.layout.item_home_master);
      sKeys.put("layout/item_home_type_0", R.layout.item_home_type);
      sKeys.put("layout/item_hot_key_page_0", R.layout.item_hot_key_page);
      sKeys.put("layout/item_mine_0", R.layout.item_mine);
      sKeys.put("layout/item_pay_fragment_0", R.layout.item_pay_fragment);
      sKeys.put("layout/item_temp_0", R.layout.item_temp);
      sKeys.put("layout/item_video_0", R.layout.item_video);
      sKeys.put("layout/page_start_0", R.layout.page_start);
    }
  }
}
