/*
 * Binds the photos layout, a RelativeLayout root holding a CardView and an ImageView; inflate
 * creates the tree and bind resolves both views by id. If either is missing, bind throws with the
 * resource name of the first absent id, so a returned binding holds both views.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class PhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView AdapterImgCvImgone;

  @NonNull
  public final ImageView adapterPhotosImgAdd;

  /**
   * Private; instances come only from bind after both lookups succeed.
   */
  private PhotosBinding(@NonNull RelativeLayout rootView, @NonNull CardView AdapterImgCvImgone,
      @NonNull ImageView adapterPhotosImgAdd) {
    this.rootView = rootView;
    this.AdapterImgCvImgone = AdapterImgCvImgone;
    this.adapterPhotosImgAdd = adapterPhotosImgAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout params; attaching, when asked, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.AdapterImgCvImgone;
      CardView AdapterImgCvImgone = rootView.findViewById(id);
      if (AdapterImgCvImgone == null) {
        break missingId;
      }

      id = R.id.adapterPhotosImgAdd;
      ImageView adapterPhotosImgAdd = rootView.findViewById(id);
      if (adapterPhotosImgAdd == null) {
        break missingId;
      }

      // Both views were found; the root is cast to RelativeLayout, throwing ClassCastException for
      // any other root type.
      return new PhotosBinding((RelativeLayout) rootView, AdapterImgCvImgone, adapterPhotosImgAdd);
    }
    // getResourceName turns the stored numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
