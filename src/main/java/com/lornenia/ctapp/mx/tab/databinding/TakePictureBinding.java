/*
 * Wraps a layout with no bound child views, so the binding carries only its ConstraintLayout root.
 * inflate builds the tree from R.layout.take_picture and may add it to parent, then bind just
 * checks and casts the root.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class TakePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TakePictureBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new layout rather than parent; attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePictureBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup touches rootView before the cast, which would
    // otherwise let a null pass through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TakePictureBinding((ConstraintLayout) rootView);
  }
}
