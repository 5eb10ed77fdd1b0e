/*
 * Binds the cardimage layout, a RelativeLayout root with a CardView, an ImageView and a TextView,
 * to typed fields. inflate produces the root, and bind checks each of the three lookups for null
 * before the private constructor stores them, so a returned binding never holds a null view.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class CardimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView AdapterImgCvImgone;

  @NonNull
  public final ImageView adapterImgPhoto;

  @NonNull
  public final TextView adapterImgTvName;

  private CardimageBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView AdapterImgCvImgone, @NonNull ImageView adapterImgPhoto,
      @NonNull TextView adapterImgTvName) {
    this.rootView = rootView;
    this.AdapterImgCvImgone = AdapterImgCvImgone;
    this.adapterImgPhoto = adapterImgPhoto;
    this.adapterImgTvName = adapterImgTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the card root rather than the parent, which bind relies on for its
    // lookups and its cast.
    View root = inflater.inflate(R.layout.cardimage, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardimageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // If adapterImgTvName were missing, the two earlier lookups succeed, and id still holds
    // R.id.adapterImgTvName when the break jumps to the throw below.
    missingId: {
      id = R.id.AdapterImgCvImgone;
      CardView AdapterImgCvImgone = rootView.findViewById(id);
      if (AdapterImgCvImgone == null) {
        break missingId;
      }

      id = R.id.adapterImgPhoto;
      ImageView adapterImgPhoto = rootView.findViewById(id);
      if (adapterImgPhoto == null) {
        break missingId;
      }

      id = R.id.adapterImgTvName;
      TextView adapterImgTvName = rootView.findViewById(id);
      if (adapterImgTvName == null) {
        break missingId;
      }

      return new CardimageBinding((RelativeLayout) rootView, AdapterImgCvImgone, adapterImgPhoto,
          adapterImgTvName);
    }
    // getResourceName gives the package:id/entry form of that ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
