/*
 * Mapper that binds no layouts itself and lists only the base adapters mapper as a dependency.
 */
package com.synerix.android.downloader.familyad;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Size 0 with no entries added, so get returns 0 for any key.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view) {
    int localizedLayoutId = layoutIds.get(R.layout.dialog_universal);
    // Skipped while the table is empty, which leaves b to return null for every view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
