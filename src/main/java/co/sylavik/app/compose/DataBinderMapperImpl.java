/*
 * Maps the stream-video layout and its root view tag to LayoutStreamVideoBinding, and lists the
 * base adapters mapper as its one dependency. A layout id it does not know yields null, while a
 * known layout whose view has a missing or different tag throws. BR id 0 is named "_all".
 */
package co.sylavik.app.compose;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.sylavik.app.R;

import databinding.LayoutStreamVideoBinding;

import app.callbacks.Strings;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTSTREAMVIDEO = 1;

  /**
   * Keys are layout resource ids and values are the local constants used in the switch. A missing
   * key reads as 0, so local constants must start at 1.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.layout_stream_video, LAYOUT_LAYOUTSTREAMVIDEO);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
      // Any id other than 0 returns null, since SparseArray.get gives null for absent keys.
      return VariableNames.names.get(localId);
  }

  @Override
  public final int getLayoutId(String tag) {
      if("layout/layout_stream_video_0".equals(tag)) {
          return R.layout.layout_stream_video;
      }
      // 0 signals a tag this mapper does not know.
      return 0;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
      // Unregistered ids read as 0 and fall through to return null. For example, any id other than
      // R.layout.layout_stream_video returns null.
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
          final Object tag = view.getTag();
          // A registered layout whose root has no tag fails here instead of returning null.
          if(tag == null) {
              throw new RuntimeException("view must have a tag");
          }
          switch(localizedLayoutId) {
              case  LAYOUT_LAYOUTSTREAMVIDEO: {
                  // The tag must match exactly. The same layout with any other tag throws below
                  // rather than returning null.
                  if("layout/layout_stream_video_0".equals(tag)) {
                      return new LayoutStreamVideoBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException(Strings.concat("The tag for layout_stream_video is invalid. Received: ", tag));
              }
          }
      }
      return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array returns here, before views[0] is read.
    if(views.length == 0) {
        return null;
        }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
        // Only the first view's tag is checked.
        final Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  public static final class VariableNames {
      /**
       * Indexed by BR id, with one entry registered.
       */
      public static final SparseArray<String> names = new SparseArray<String>(1);
      static {
          names.put(0, "_all");
      }
  }
}
