/*
 * Maps views to data binding objects for this module by delegating to other mappers.
 * collectDependencies lists seven other mappers, and b finds nothing locally because this
 * layoutIds table is empty.
 */
package com.synerix.android.downloader.app.x;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Nothing here puts into it, so every get on it returns the SparseIntArray default of 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.now.uicomponent.DataBinderMapperImpl());
    result.add(new com.synerix.android.downloader.common.ui.DataBinderMapperImpl());
    result.add(new com.synerix.android.downloader.dialog.DataBinderMapperImpl());
    result.add(new com.synerix.android.downloader.familyad.DataBinderMapperImpl());
    result.add(new com.synerix.android.downloader.scaffold.ui.DataBinderMapperImpl());
    result.add(new com.synerix.android.downloader.social.app.support.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view) {
    // With the table empty this gives 0, so the tag check is skipped and b returns null.
    int localizedLayoutId = layoutIds.get(R.layout.dialog_universal);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
