/*
 * Binds the three views of the description_img layout, which sit under a LinearLayout root. Both
 * inflate paths end in bind, which looks up the button, the text field and the image in that
 * order. It constructs the binding only when all three exist; otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

/**
 * View binding for the `description_img.xml` layout.
 */
public final class DescriptionImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button descriptionBtnSend;

  @NonNull
  public final EditText descriptionEtDescription;

  @NonNull
  public final ImageView descriptionImgPicture;

  /**
   * Private; bind is the only caller and passes the views in lookup order.
   */
  private DescriptionImgBinding(@NonNull LinearLayout rootView,
      @NonNull Button descriptionBtnSend, @NonNull EditText descriptionEtDescription,
      @NonNull ImageView descriptionImgPicture) {
    this.rootView = rootView;
    this.descriptionBtnSend = descriptionBtnSend;
    this.descriptionEtDescription = descriptionEtDescription;
    this.descriptionImgPicture = descriptionImgPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflated root, not the parent, reaches bind; the
    // attachment just below needs a non-null parent.
    View root = inflater.inflate(R.layout.description_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionImgBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If descriptionImgPicture is missing after the other two lookups succeed, id is
    // R.id.descriptionImgPicture at the break, and that name is reported.
    missingId: {
      id = R.id.descriptionBtnSend;
      Button descriptionBtnSend = rootView.findViewById(id);
      if (descriptionBtnSend == null) {
        break missingId;
      }

      id = R.id.descriptionEtDescription;
      EditText descriptionEtDescription = rootView.findViewById(id);
      if (descriptionEtDescription == null) {
        break missingId;
      }

      id = R.id.descriptionImgPicture;
      ImageView descriptionImgPicture = rootView.findViewById(id);
      if (descriptionImgPicture == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new DescriptionImgBinding((LinearLayout) rootView, descriptionBtnSend,
          descriptionEtDescription, descriptionImgPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
