/*
 * Mapper with no layouts of its own. collectDependencies names three other mappers to consult, and
 * b reads an empty layoutIds table and returns null.
 */
package com.synerix.android.downloader.common.ui;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Nothing here puts into it, so lookups yield the default 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.now.uicomponent.DataBinderMapperImpl());
    result.add(new com.synerix.android.downloader.social.app.support.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view) {
    int localizedLayoutId = layoutIds.get(R.layout.dialog_universal);
    // Only a positive id requires a tag on the view, and a missing tag throws. Even when the view
    // has a tag, the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
