/*
 * Binds the keys layout, a CardView holding buttons, an expandable section, an animation view, a
 * shimmer container and text views, to ten typed fields. inflate builds the view tree and then
 * delegates to bind. bind checks each id in order and either returns a complete binding or throws
 * naming the first id it could not find.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lornenia.ctapp.mx.tab.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

/**
 * Only bind calls the private constructor, so every instance carries ten non-null views.
 */
public final class KeysBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to that class, which getRoot then returns
   * unchanged.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button adapterKeysBtnNotify;

  @NonNull
  public final Button adapterKeysBtnToggle;

  @NonNull
  public final ExpandableRelativeLayout adapterKeysExpInfo;

  @NonNull
  public final LottieAnimationView adapterKeysLvLotiie;

  @NonNull
  public final ShimmerFrameLayout adapterKeysShimmer;

  @NonNull
  public final TextView adapterKeysTvDetail1;

  @NonNull
  public final TextView adapterKeysTvName;

  @NonNull
  public final TextView adapterKeysTvStatus;

  @NonNull
  public final TextView adapterKeysTvTime;

  @NonNull
  public final TextView adapterKeysTvTittle;

  /**
   * The parameter order must match the call in bind. Seven parameters are Buttons or TextViews, so
   * a swap there compiles without error.
   */
  private KeysBinding(@NonNull CardView rootView, @NonNull Button adapterKeysBtnNotify,
      @NonNull Button adapterKeysBtnToggle, @NonNull ExpandableRelativeLayout adapterKeysExpInfo,
      @NonNull LottieAnimationView adapterKeysLvLotiie,
      @NonNull ShimmerFrameLayout adapterKeysShimmer, @NonNull TextView adapterKeysTvDetail1,
      @NonNull TextView adapterKeysTvName, @NonNull TextView adapterKeysTvStatus,
      @NonNull TextView adapterKeysTvTime, @NonNull TextView adapterKeysTvTittle) {
    this.rootView = rootView;
    this.adapterKeysBtnNotify = adapterKeysBtnNotify;
    this.adapterKeysBtnToggle = adapterKeysBtnToggle;
    this.adapterKeysExpInfo = adapterKeysExpInfo;
    this.adapterKeysLvLotiie = adapterKeysLvLotiie;
    this.adapterKeysShimmer = adapterKeysShimmer;
    this.adapterKeysTvDetail1 = adapterKeysTvDetail1;
    this.adapterKeysTvName = adapterKeysTvName;
    this.adapterKeysTvStatus = adapterKeysTvStatus;
    this.adapterKeysTvTime = adapterKeysTvTime;
    this.adapterKeysTvTittle = adapterKeysTvTittle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the inflated CardView rather than the parent.
    // Attachment is done separately through addView when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.keys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break jumps past the return to the error path, carrying whichever id was assigned last.
    missingId: {
      id = R.id.adapterKeysBtnNotify;
      // findViewById looks in rootView and all its descendants. A view with this id that is not a
      // Button fails with a ClassCastException at this assignment.
      Button adapterKeysBtnNotify = rootView.findViewById(id);
      if (adapterKeysBtnNotify == null) {
        break missingId;
      }

      id = R.id.adapterKeysBtnToggle;
      Button adapterKeysBtnToggle = rootView.findViewById(id);
      if (adapterKeysBtnToggle == null) {
        break missingId;
      }

      id = R.id.adapterKeysExpInfo;
      ExpandableRelativeLayout adapterKeysExpInfo = rootView.findViewById(id);
      if (adapterKeysExpInfo == null) {
        break missingId;
      }

      id = R.id.adapterKeysLvLotiie;
      LottieAnimationView adapterKeysLvLotiie = rootView.findViewById(id);
      if (adapterKeysLvLotiie == null) {
        break missingId;
      }

      id = R.id.adapterKeysShimmer;
      ShimmerFrameLayout adapterKeysShimmer = rootView.findViewById(id);
      if (adapterKeysShimmer == null) {
        break missingId;
      }

      // The resource id keeps the underscore in adapterKeysTvDetail_1, while the field drops it.
      // Renaming either side must keep this pairing in mind.
      id = R.id.adapterKeysTvDetail_1;
      TextView adapterKeysTvDetail1 = rootView.findViewById(id);
      if (adapterKeysTvDetail1 == null) {
        break missingId;
      }

      id = R.id.adapterKeysTvName;
      TextView adapterKeysTvName = rootView.findViewById(id);
      if (adapterKeysTvName == null) {
        break missingId;
      }

      id = R.id.adapterKeysTvStatus;
      TextView adapterKeysTvStatus = rootView.findViewById(id);
      if (adapterKeysTvStatus == null) {
        break missingId;
      }

      id = R.id.adapterKeysTvTime;
      TextView adapterKeysTvTime = rootView.findViewById(id);
      if (adapterKeysTvTime == null) {
        break missingId;
      }

      id = R.id.adapterKeysTvTittle;
      TextView adapterKeysTvTittle = rootView.findViewById(id);
      if (adapterKeysTvTittle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The CardView cast throws a
      // ClassCastException if rootView is some other class.
      return new KeysBinding((CardView) rootView, adapterKeysBtnNotify, adapterKeysBtnToggle,
          adapterKeysExpInfo, adapterKeysLvLotiie, adapterKeysShimmer, adapterKeysTvDetail1,
          adapterKeysTvName, adapterKeysTvStatus, adapterKeysTvTime, adapterKeysTvTittle);
    }
    // For example, a layout without the shimmer view yields "Missing required view with ID:
    // com.lornenia.ctapp.mx.tab:id/adapterKeysShimmer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
