/*
 * Builds the binding for the dialog_universal layout. The static block maps that layout's resource
 * id to a local code, and b turns a tagged view into a DialogUniversalBinding. Its only dependency
 * is the base adapters mapper.
 */
package com.synerix.android.downloader.dialog;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import dialog.DialogUniversalBinding;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local code stored in layoutIds. It must stay positive, since b treats 0 as absent.
   */
  private static final int LAYOUT_DIALOGUNIVERSAL = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(lanrimex.twitter.videoindir.savegif.twdown.R.layout.dialog_universal, LAYOUT_DIALOGUNIVERSAL);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view) {
    int localizedLayoutId = layoutIds.get(R.layout.dialog_universal);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGUNIVERSAL: {
          // The tag must be exactly this string. Any other non-null tag, such as a different
          // layout's, reaches the exception below.
          if ("layout/dialog_universal_0".equals(tag)) {
            return new DialogUniversalBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_universal is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
