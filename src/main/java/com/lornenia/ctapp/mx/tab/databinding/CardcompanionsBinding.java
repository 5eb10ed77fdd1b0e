/*
 * Holds typed references to the five views of the cardcompanions layout under a RelativeLayout
 * root: two ImageViews, two TextViews and a LinearLayout. Inflation yields the root, and bind
 * fetches the five views by ID in a fixed order. Only a complete set reaches the private
 * constructor, so no field of a built binding is null.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class CardcompanionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a LinearLayout, not an image view, even though its name contains Img; likewise
   * adapterCompanionImgName and adapterCompanionImgTvDocumentName are TextViews, and only the
   * Profile and TypeDoc fields are ImageViews.
   */
  @NonNull
  public final LinearLayout adapterCompanionImgCm;

  @NonNull
  public final TextView adapterCompanionImgName;

  @NonNull
  public final ImageView adapterCompanionImgProfile;

  @NonNull
  public final TextView adapterCompanionImgTvDocumentName;

  @NonNull
  public final ImageView adapterCompanionImgTypeDoc;

  private CardcompanionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adapterCompanionImgCm, @NonNull TextView adapterCompanionImgName,
      @NonNull ImageView adapterCompanionImgProfile,
      @NonNull TextView adapterCompanionImgTvDocumentName,
      @NonNull ImageView adapterCompanionImgTypeDoc) {
    this.rootView = rootView;
    this.adapterCompanionImgCm = adapterCompanionImgCm;
    this.adapterCompanionImgName = adapterCompanionImgName;
    this.adapterCompanionImgProfile = adapterCompanionImgProfile;
    this.adapterCompanionImgTvDocumentName = adapterCompanionImgTvDocumentName;
    this.adapterCompanionImgTypeDoc = adapterCompanionImgTypeDoc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardcompanionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardcompanionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching is left to the check below so
    // the inflater returns the card root.
    View root = inflater.inflate(R.layout.cardcompanions, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardcompanionsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // After a break, id names the failed lookup; for example, with adapterCompanionImgProfile
    // missing, two lookups pass and the message names that ID.
    missingId: {
      id = R.id.adapterCompanionImgCm;
      LinearLayout adapterCompanionImgCm = rootView.findViewById(id);
      if (adapterCompanionImgCm == null) {
        break missingId;
      }

      id = R.id.adapterCompanionImgName;
      TextView adapterCompanionImgName = rootView.findViewById(id);
      if (adapterCompanionImgName == null) {
        break missingId;
      }

      id = R.id.adapterCompanionImgProfile;
      ImageView adapterCompanionImgProfile = rootView.findViewById(id);
      if (adapterCompanionImgProfile == null) {
        break missingId;
      }

      id = R.id.adapterCompanionImgTvDocumentName;
      TextView adapterCompanionImgTvDocumentName = rootView.findViewById(id);
      if (adapterCompanionImgTvDocumentName == null) {
        break missingId;
      }

      id = R.id.adapterCompanionImgTypeDoc;
      ImageView adapterCompanionImgTypeDoc = rootView.findViewById(id);
      if (adapterCompanionImgTypeDoc == null) {
        break missingId;
      }

      // The RelativeLayout cast is the only check on the root's own class, and a mismatch fails
      // with ClassCastException, not the missing-view message.
      return new CardcompanionsBinding((RelativeLayout) rootView, adapterCompanionImgCm,
          adapterCompanionImgName, adapterCompanionImgProfile, adapterCompanionImgTvDocumentName,
          adapterCompanionImgTypeDoc);
    }
    // Turns the numeric ID into a package:id/entry string so the thrown message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
