/*
 * Wraps one inflated skeleton layout and exposes its 26 child views as typed final fields, so they
 * are found once rather than on every use. Callers start with inflate, which builds the tree from
 * R.layout.skeleton and may add it to a parent, or with bind when a tree already exists. Both
 * paths end in bind. It looks up every required id in a fixed order, then either builds the
 * binding through the private constructor or throws. The root must be a RelativeLayout, and an
 * instance holds nothing beyond the view references it was given.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds view references only and never changes the views, so text, visibility and any shimmer
 * effect are handled by whoever keeps the binding.
 */
public final class SkeletonBinding implements ViewBinding {
  /**
   * Private so callers reach the root through getRoot, which returns it typed as RelativeLayout;
   * it is the same View object that bind received, cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adapterActiveBrand;

  @NonNull
  public final TextView adapterActiveColor;

  @NonNull
  public final TextView adapterActiveCompany;

  @NonNull
  public final CardView adapterActiveCvList;

  @NonNull
  public final TextView adapterActiveDayandHour;

  @NonNull
  public final TextView adapterActiveDepartament;

  @NonNull
  public final TextView adapterActiveId;

  @NonNull
  public final LinearLayout adapterActiveLlBrand;

  @NonNull
  public final LinearLayout adapterActiveLlColor;

  @NonNull
  public final LinearLayout adapterActiveLlModel;

  @NonNull
  public final LinearLayout adapterActiveLlPlates;

  @NonNull
  public final TextView adapterActiveModel;

  @NonNull
  public final TextView adapterActiveName;

  @NonNull
  public final TextView adapterActivePlates;

  /**
   * The only ShimmerFrameLayout in this binding; starting or stopping its effect is left to the
   * holder.
   */
  @NonNull
  public final ShimmerFrameLayout adapterActiveShimmerF;

  @NonNull
  public final TextView adapterActiveStatus;

  @NonNull
  public final TextView adapterActiveTvBrand;

  @NonNull
  public final TextView adapterActiveTvColor;

  @NonNull
  public final TextView adapterActiveTvCompany;

  @NonNull
  public final TextView adapterActiveTvDayandHours;

  @NonNull
  public final TextView adapterActiveTvDepartament;

  @NonNull
  public final TextView adapterActiveTvId;

  @NonNull
  public final TextView adapterActiveTvModel;

  @NonNull
  public final TextView adapterActiveTvName;

  @NonNull
  public final TextView adapterActiveTvPlates;

  @NonNull
  public final TextView adapterActiveTvStatus;

  private SkeletonBinding(@NonNull RelativeLayout rootView, @NonNull TextView adapterActiveBrand,
      @NonNull TextView adapterActiveColor, @NonNull TextView adapterActiveCompany,
      @NonNull CardView adapterActiveCvList, @NonNull TextView adapterActiveDayandHour,
      @NonNull TextView adapterActiveDepartament, @NonNull TextView adapterActiveId,
      @NonNull LinearLayout adapterActiveLlBrand, @NonNull LinearLayout adapterActiveLlColor,
      @NonNull LinearLayout adapterActiveLlModel, @NonNull LinearLayout adapterActiveLlPlates,
      @NonNull TextView adapterActiveModel, @NonNull TextView adapterActiveName,
      @NonNull TextView adapterActivePlates, @NonNull ShimmerFrameLayout adapterActiveShimmerF,
      @NonNull TextView adapterActiveStatus, @NonNull TextView adapterActiveTvBrand,
      @NonNull TextView adapterActiveTvColor, @NonNull TextView adapterActiveTvCompany,
      @NonNull TextView adapterActiveTvDayandHours, @NonNull TextView adapterActiveTvDepartament,
      @NonNull TextView adapterActiveTvId, @NonNull TextView adapterActiveTvModel,
      @NonNull TextView adapterActiveTvName, @NonNull TextView adapterActiveTvPlates,
      @NonNull TextView adapterActiveTvStatus) {
    this.rootView = rootView;
    this.adapterActiveBrand = adapterActiveBrand;
    this.adapterActiveColor = adapterActiveColor;
    this.adapterActiveCompany = adapterActiveCompany;
    this.adapterActiveCvList = adapterActiveCvList;
    this.adapterActiveDayandHour = adapterActiveDayandHour;
    this.adapterActiveDepartament = adapterActiveDepartament;
    this.adapterActiveId = adapterActiveId;
    this.adapterActiveLlBrand = adapterActiveLlBrand;
    this.adapterActiveLlColor = adapterActiveLlColor;
    this.adapterActiveLlModel = adapterActiveLlModel;
    this.adapterActiveLlPlates = adapterActiveLlPlates;
    this.adapterActiveModel = adapterActiveModel;
    this.adapterActiveName = adapterActiveName;
    this.adapterActivePlates = adapterActivePlates;
    this.adapterActiveShimmerF = adapterActiveShimmerF;
    this.adapterActiveStatus = adapterActiveStatus;
    this.adapterActiveTvBrand = adapterActiveTvBrand;
    this.adapterActiveTvColor = adapterActiveTvColor;
    this.adapterActiveTvCompany = adapterActiveTvCompany;
    this.adapterActiveTvDayandHours = adapterActiveTvDayandHours;
    this.adapterActiveTvDepartament = adapterActiveTvDepartament;
    this.adapterActiveTvId = adapterActiveTvId;
    this.adapterActiveTvModel = adapterActiveTvModel;
    this.adapterActiveTvName = adapterActiveTvName;
    this.adapterActiveTvPlates = adapterActiveTvPlates;
    this.adapterActiveTvStatus = adapterActiveTvStatus;
  }

  /**
   * Returns the outermost view of the layout, the object passed to bind, on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static SkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent lets the inflater build layout params for the root even though attaching is
   * decided here; attachToParent true needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static SkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate returns the new layout itself; with true it would return parent,
    // and bind would then search from the wrong root.
    View root = inflater.inflate(R.layout.skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups in bind search only beneath root, so whether it was attached first makes no
    // difference to which views are found.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout holding all 26 ids beneath it; a root of
   * another type fails with ClassCastException at the cast below, after every lookup has passed.
   */
  @NonNull
  public static SkeletonBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so when the block is left early it still names the
    // view that was missing.
    int id;
    // Each break leaves this labeled block and skips the return, so control falls through to the
    // throw; reaching the end of the block means every view was found.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one missing id is ever
      // reported; for example, if adapterActiveColor is absent, the break happens with id set to
      // R.id.adapterActiveColor and later ids are never checked.
      id = R.id.adapterActiveBrand;
      TextView adapterActiveBrand = rootView.findViewById(id);
      if (adapterActiveBrand == null) {
        break missingId;
      }

      id = R.id.adapterActiveColor;
      TextView adapterActiveColor = rootView.findViewById(id);
      if (adapterActiveColor == null) {
        break missingId;
      }

      id = R.id.adapterActiveCompany;
      TextView adapterActiveCompany = rootView.findViewById(id);
      if (adapterActiveCompany == null) {
        break missingId;
      }

      id = R.id.adapterActiveCvList;
      CardView adapterActiveCvList = rootView.findViewById(id);
      if (adapterActiveCvList == null) {
        break missingId;
      }

      id = R.id.adapterActiveDayandHour;
      TextView adapterActiveDayandHour = rootView.findViewById(id);
      if (adapterActiveDayandHour == null) {
        break missingId;
      }

      id = R.id.adapterActiveDepartament;
      TextView adapterActiveDepartament = rootView.findViewById(id);
      if (adapterActiveDepartament == null) {
        break missingId;
      }

      id = R.id.adapterActiveId;
      TextView adapterActiveId = rootView.findViewById(id);
      if (adapterActiveId == null) {
        break missingId;
      }

      id = R.id.adapterActiveLlBrand;
      LinearLayout adapterActiveLlBrand = rootView.findViewById(id);
      if (adapterActiveLlBrand == null) {
        break missingId;
      }

      id = R.id.adapterActiveLlColor;
      LinearLayout adapterActiveLlColor = rootView.findViewById(id);
      if (adapterActiveLlColor == null) {
        break missingId;
      }

      id = R.id.adapterActiveLlModel;
      LinearLayout adapterActiveLlModel = rootView.findViewById(id);
      if (adapterActiveLlModel == null) {
        break missingId;
      }

      id = R.id.adapterActiveLlPlates;
      LinearLayout adapterActiveLlPlates = rootView.findViewById(id);
      if (adapterActiveLlPlates == null) {
        break missingId;
      }

      id = R.id.adapterActiveModel;
      TextView adapterActiveModel = rootView.findViewById(id);
      if (adapterActiveModel == null) {
        break missingId;
      }

      id = R.id.adapterActiveName;
      TextView adapterActiveName = rootView.findViewById(id);
      if (adapterActiveName == null) {
        break missingId;
      }

      id = R.id.adapterActivePlates;
      TextView adapterActivePlates = rootView.findViewById(id);
      if (adapterActivePlates == null) {
        break missingId;
      }

      // findViewById returns the type of the variable it is assigned to, so a view of another
      // class under this id fails with ClassCastException rather than yielding null.
      id = R.id.adapterActiveShimmerF;
      ShimmerFrameLayout adapterActiveShimmerF = rootView.findViewById(id);
      if (adapterActiveShimmerF == null) {
        break missingId;
      }

      id = R.id.adapterActiveStatus;
      TextView adapterActiveStatus = rootView.findViewById(id);
      if (adapterActiveStatus == null) {
        break missingId;
      }

      id = R.id.adapterActiveTvBrand;
      TextView adapterActiveTvBrand = rootView.findViewById(id);
      if (adapterActiveTvBrand == null) {
        break missingId;
      }

      id = R.id.adapterActiveTvColor;
      TextView adapterActiveTvColor = rootView.findViewById(id);
      if (adapterActiveTvColor == null) {
        break missingId;
      }

      id = R.id.adapterActiveTvCompany;
      TextView adapterActiveTvCompany = rootView.findViewById(id);
      if (adapterActiveTvCompany == null) {
        break missingId;
      }

      id = R.id.adapterActiveTvDayandHours;
      TextView adapterActiveTvDayandHours = rootView.findViewById(id);
      if (adapterActiveTvDayandHours == null) {
        break missingId;
      }

      id = R.id.adapterActiveTvDepartament;
      TextView adapterActiveTvDepartament = rootView.findViewById(id);
      if (adapterActiveTvDepartament == null) {
        break missingId;
      }

      id = R.id.adapterActiveTvId;
      TextView adapterActiveTvId = rootView.findViewById(id);
      if (adapterActiveTvId == null) {
        break missingId;
      }

      id = R.id.adapterActiveTvModel;
      TextView adapterActiveTvModel = rootView.findViewById(id);
      if (adapterActiveTvModel == null) {
        break missingId;
      }

      id = R.id.adapterActiveTvName;
      TextView adapterActiveTvName = rootView.findViewById(id);
      if (adapterActiveTvName == null) {
        break missingId;
      }

      id = R.id.adapterActiveTvPlates;
      TextView adapterActiveTvPlates = rootView.findViewById(id);
      if (adapterActiveTvPlates == null) {
        break missingId;
      }

      id = R.id.adapterActiveTvStatus;
      TextView adapterActiveTvStatus = rootView.findViewById(id);
      if (adapterActiveTvStatus == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the argument order must match the
      // constructor's parameters, since many neighbours share the TextView type and a swapped pair
      // would still compile.
      return new SkeletonBinding((RelativeLayout) rootView, adapterActiveBrand, adapterActiveColor,
          adapterActiveCompany, adapterActiveCvList, adapterActiveDayandHour,
          adapterActiveDepartament, adapterActiveId, adapterActiveLlBrand, adapterActiveLlColor,
          adapterActiveLlModel, adapterActiveLlPlates, adapterActiveModel, adapterActiveName,
          adapterActivePlates, adapterActiveShimmerF, adapterActiveStatus, adapterActiveTvBrand,
          adapterActiveTvColor, adapterActiveTvCompany, adapterActiveTvDayandHours,
          adapterActiveTvDepartament, adapterActiveTvId, adapterActiveTvModel, adapterActiveTvName,
          adapterActiveTvPlates, adapterActiveTvStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised once, for the first missing view in lookup order, to signal that the layout lacks a
    // required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
