/*
 * Binds the compose_layout layout, whose root view holds a ComposeView, and lists six other
 * mappers as dependencies. b reads the code stored under the dialog_universal id. When that code
 * equals LAYOUT_COMPOSELAYOUT and the view carries the expected tag, b builds a
 * ComposeLayoutBinding, stores it on the root view and asks for a first rebind.
 */
package com.synerix.android.downloader.scaffold.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import scaffold.ComposeLayoutBinding;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_COMPOSELAYOUT = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(lanrimex.twitter.videoindir.savegif.twdown.R.layout.compose_layout, LAYOUT_COMPOSELAYOUT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.now.uicomponent.DataBinderMapperImpl());
    result.add(new com.synerix.android.downloader.common.ui.DataBinderMapperImpl());
    result.add(new com.synerix.android.downloader.dialog.DataBinderMapperImpl());
    result.add(new com.synerix.android.downloader.familyad.DataBinderMapperImpl());
    result.add(new com.synerix.android.downloader.social.app.support.DataBinderMapperImpl());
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
        case  LAYOUT_COMPOSELAYOUT: {
          if ("layout/compose_layout_0".equals(tag)) {
            // One slot is enough for the single child read back below. After G0 returns, slot 0 is
            // cast to ComposeView, which throws ClassCastException if it holds another type.
            Object[] bindings = new Object[1];
            ViewDataBinding.G0(view, bindings, null, true);
            ComposeView composeView = (ComposeView) bindings[0];
            ComposeLayoutBinding binding = new ComposeLayoutBinding(view, composeView);
            // Attach the binding to its root view and schedule the first rebind
            binding.dirtyFlags = -1L;
            binding.composeView.setTag(null);
            // Keyed under R.id.dataBinding, so code holding only the root view can fetch the
            // binding from it.
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          // Reached for any non-null tag other than layout/compose_layout_0.
          throw new IllegalArgumentException("The tag for compose_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
