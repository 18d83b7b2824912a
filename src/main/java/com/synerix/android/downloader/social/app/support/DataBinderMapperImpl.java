/*
 * Mapper with no layouts of its own. It lists the base adapters and uicomponent mappers as
 * dependencies, and b returns null unless it throws for an untagged view.
 */
package com.synerix.android.downloader.social.app.support;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * No entries are added, so get yields 0 for every key.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.now.uicomponent.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view) {
    int localizedLayoutId = layoutIds.get(R.layout.dialog_universal);
    // Only a positive id makes the view's tag required, and the method still returns null after
    // the check.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
