/*
 * Gives typed, non-null references to the views of the operator_on layout, so callers reach them
 * without repeated id lookups. Callers either use an inflate method, which passes the new root to
 * bind, or call bind on a tree they inflated themselves. bind looks up ten child views by id in a
 * fixed order. It either builds the binding or throws, naming the first id it could not find.
 * Fields are final and set once in the private constructor, so a binding never changes which views
 * it points to.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lornenia.ctapp.mx.tab.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OperatorOnBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to LinearLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adapterOperatorOnBtnEighteenPoints;

  @NonNull
  public final Button adapterOperatorOnBtnNotify;

  @NonNull
  public final Chronometer adapterOperatorOnChronometer;

  @NonNull
  public final CircleImageView adapterOperatorOnCimgProfile;

  @NonNull
  public final CardView adapterOperatorOnCvInfo;

  @NonNull
  public final LinearLayout adapterOperatorOnLlCrono;

  @NonNull
  public final LottieAnimationView adapterOperatorOnLvLotiie;

  @NonNull
  public final ShimmerFrameLayout adapterOperatorOnShimmerF;

  @NonNull
  public final TextView adapterOperatorOnTvName;

  @NonNull
  public final View adapterOperatorOnvColor;

  private OperatorOnBinding(@NonNull LinearLayout rootView,
      @NonNull Button adapterOperatorOnBtnEighteenPoints,
      @NonNull Button adapterOperatorOnBtnNotify, @NonNull Chronometer adapterOperatorOnChronometer,
      @NonNull CircleImageView adapterOperatorOnCimgProfile,
      @NonNull CardView adapterOperatorOnCvInfo, @NonNull LinearLayout adapterOperatorOnLlCrono,
      @NonNull LottieAnimationView adapterOperatorOnLvLotiie,
      @NonNull ShimmerFrameLayout adapterOperatorOnShimmerF, @NonNull TextView adapterOperatorOnTvName,
      @NonNull View adapterOperatorOnvColor) {
    this.rootView = rootView;
    this.adapterOperatorOnBtnEighteenPoints = adapterOperatorOnBtnEighteenPoints;
    this.adapterOperatorOnBtnNotify = adapterOperatorOnBtnNotify;
    this.adapterOperatorOnChronometer = adapterOperatorOnChronometer;
    this.adapterOperatorOnCimgProfile = adapterOperatorOnCimgProfile;
    this.adapterOperatorOnCvInfo = adapterOperatorOnCvInfo;
    this.adapterOperatorOnLlCrono = adapterOperatorOnLlCrono;
    this.adapterOperatorOnLvLotiie = adapterOperatorOnLvLotiie;
    this.adapterOperatorOnShimmerF = adapterOperatorOnShimmerF;
    this.adapterOperatorOnTvName = adapterOperatorOnTvName;
    this.adapterOperatorOnvColor = adapterOperatorOnvColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the inflater builds no layout params for the root
   * from a container.
   */
  @NonNull
  public static OperatorOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent. The call still returns the inflated root rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.operator_on, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it directly
    // and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any addView, so if bind throws, root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static OperatorOnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the view whose
    // lookup failed; lookups after that one never run.
    missingId: {
      id = R.id.adapterOperatorOnBtnEighteenPoints;
      // findViewById searches rootView and all its descendants. The assignment casts the result,
      // so a view of another class under this id throws ClassCastException instead of taking the
      // missing-id path.
      Button adapterOperatorOnBtnEighteenPoints = rootView.findViewById(id);
      if (adapterOperatorOnBtnEighteenPoints == null) {
        break missingId;
      }

      id = R.id.adapterOperatorOnBtnNotify;
      Button adapterOperatorOnBtnNotify = rootView.findViewById(id);
      if (adapterOperatorOnBtnNotify == null) {
        break missingId;
      }

      id = R.id.adapterOperatorOnChronometer;
      Chronometer adapterOperatorOnChronometer = rootView.findViewById(id);
      if (adapterOperatorOnChronometer == null) {
        break missingId;
      }

      id = R.id.adapterOperatorOnCimgProfile;
      CircleImageView adapterOperatorOnCimgProfile = rootView.findViewById(id);
      if (adapterOperatorOnCimgProfile == null) {
        break missingId;
      }

      id = R.id.adapterOperatorOnCvInfo;
      CardView adapterOperatorOnCvInfo = rootView.findViewById(id);
      if (adapterOperatorOnCvInfo == null) {
        break missingId;
      }

      id = R.id.adapterOperatorOnLlCrono;
      LinearLayout adapterOperatorOnLlCrono = rootView.findViewById(id);
      if (adapterOperatorOnLlCrono == null) {
        break missingId;
      }

      id = R.id.adapterOperatorOnLvLotiie;
      LottieAnimationView adapterOperatorOnLvLotiie = rootView.findViewById(id);
      if (adapterOperatorOnLvLotiie == null) {
        break missingId;
      }

      id = R.id.adapterOperatorOnShimmerF;
      ShimmerFrameLayout adapterOperatorOnShimmerF = rootView.findViewById(id);
      if (adapterOperatorOnShimmerF == null) {
        break missingId;
      }

      id = R.id.adapterOperatorOnTvName;
      TextView adapterOperatorOnTvName = rootView.findViewById(id);
      if (adapterOperatorOnTvName == null) {
        break missingId;
      }

      id = R.id.adapterOperatorOnvColor;
      View adapterOperatorOnvColor = rootView.findViewById(id);
      if (adapterOperatorOnvColor == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new OperatorOnBinding((LinearLayout) rootView, adapterOperatorOnBtnEighteenPoints,
          adapterOperatorOnBtnNotify, adapterOperatorOnChronometer, adapterOperatorOnCimgProfile,
          adapterOperatorOnCvInfo, adapterOperatorOnLlCrono, adapterOperatorOnLvLotiie,
          adapterOperatorOnShimmerF, adapterOperatorOnTvName, adapterOperatorOnvColor);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException itself for
    // an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
