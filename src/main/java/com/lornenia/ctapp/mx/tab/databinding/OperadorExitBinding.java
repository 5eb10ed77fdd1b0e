/*
 * Gives typed access to the views of the operador_exit layout: a LinearLayout root holding a
 * Button, a CircleImageView, a CardView, a TextView, a plain View and a ShimmerFrameLayout. The
 * inflate methods build the view tree and pass it to bind, which finds the six children by id in a
 * fixed order and stops at the first absent one with a NullPointerException. Only when all six are
 * found does the private constructor store them, so each field of an instance is non-null and set
 * once.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OperadorExitBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adapterOperatorExitBtnEighteenPoints;

  @NonNull
  public final CircleImageView adapterOperatorExitCimgProfile;

  @NonNull
  public final CardView adapterOperatorExitCvInfo;

  @NonNull
  public final TextView adapterOperatorExitTvName;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View adapterOperatorExitvColor;

  @NonNull
  public final ShimmerFrameLayout adapterOperatorOnShimmerF;

  /**
   * Only bind calls this, after checking every view argument for null.
   */
  private OperadorExitBinding(@NonNull LinearLayout rootView,
      @NonNull Button adapterOperatorExitBtnEighteenPoints,
      @NonNull CircleImageView adapterOperatorExitCimgProfile,
      @NonNull CardView adapterOperatorExitCvInfo, @NonNull TextView adapterOperatorExitTvName,
      @NonNull View adapterOperatorExitvColor, @NonNull ShimmerFrameLayout adapterOperatorOnShimmerF) {
    this.rootView = rootView;
    this.adapterOperatorExitBtnEighteenPoints = adapterOperatorExitBtnEighteenPoints;
    this.adapterOperatorExitCimgProfile = adapterOperatorExitCimgProfile;
    this.adapterOperatorExitCvInfo = adapterOperatorExitCvInfo;
    this.adapterOperatorExitTvName = adapterOperatorExitTvName;
    this.adapterOperatorExitvColor = adapterOperatorExitvColor;
    this.adapterOperatorOnShimmerF = adapterOperatorOnShimmerF;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached.
   */
  @NonNull
  public static OperadorExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperadorExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the root, since inflate with true would
    // return the parent; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.operador_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree has all six ids; the root must be a LinearLayout, since the
   * cast in the return throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static OperadorExitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a layout missing both this button and adapterOperatorOnShimmerF reports
      // only this id.
      id = R.id.adapterOperatorExitBtnEighteenPoints;
      Button adapterOperatorExitBtnEighteenPoints = rootView.findViewById(id);
      if (adapterOperatorExitBtnEighteenPoints == null) {
        break missingId;
      }

      id = R.id.adapterOperatorExitCimgProfile;
      CircleImageView adapterOperatorExitCimgProfile = rootView.findViewById(id);
      if (adapterOperatorExitCimgProfile == null) {
        break missingId;
      }

      id = R.id.adapterOperatorExitCvInfo;
      CardView adapterOperatorExitCvInfo = rootView.findViewById(id);
      if (adapterOperatorExitCvInfo == null) {
        break missingId;
      }

      id = R.id.adapterOperatorExitTvName;
      TextView adapterOperatorExitTvName = rootView.findViewById(id);
      if (adapterOperatorExitTvName == null) {
        break missingId;
      }

      id = R.id.adapterOperatorExitvColor;
      View adapterOperatorExitvColor = rootView.findViewById(id);
      if (adapterOperatorExitvColor == null) {
        break missingId;
      }

      id = R.id.adapterOperatorOnShimmerF;
      // Last lookup, so its absence is reported only when all five earlier views are present.
      ShimmerFrameLayout adapterOperatorOnShimmerF = rootView.findViewById(id);
      if (adapterOperatorOnShimmerF == null) {
        break missingId;
      }

      return new OperadorExitBinding((LinearLayout) rootView,
          adapterOperatorExitBtnEighteenPoints, adapterOperatorExitCimgProfile,
          adapterOperatorExitCvInfo, adapterOperatorExitTvName, adapterOperatorExitvColor,
          adapterOperatorOnShimmerF);
    }
    // Only reached through a break, so id holds the missing view. The message gives its full
    // resource name, e.g. "com.lornenia.ctapp.mx.tab:id/adapterOperatorExitTvName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
