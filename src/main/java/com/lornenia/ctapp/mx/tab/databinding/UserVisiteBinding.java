/*
 * Gives typed access to the views of the user_visite layout: inflate builds the view tree from
 * R.layout.user_visite and hands its root to bind, which looks up each required child by id and,
 * only when every lookup succeeds, passes them all to the private constructor. The resulting
 * object holds the root RelativeLayout plus one final reference per child view, so callers reach
 * the buttons, images, lists and text views through fields instead of repeated findViewById calls.
 * Instances can only come from inflate or bind, and a view absent from the tree stops construction
 * with a NullPointerException that names its id.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each field is assigned once in the constructor and never changes, so a binding stays tied to the
 * one view tree it was built from; binding a fresh tree needs a new instance from inflate or bind.
 */
public final class UserVisiteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is the value callers pass to setContentView or
   * return as a fragment's view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.action_bar, the only id here without the userVisite prefix, so a rename of
   * that id in the layout must be matched in bind.
   */
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final Button userVisiteBtnAllowAccess;

  @NonNull
  public final Button userVisiteBtnCancel;

  @NonNull
  public final Button userVisiteBtnEndVisit;

  @NonNull
  public final Button userVisiteBtnNotification;

  /**
   * CircleImageView comes from the de.hdodenhof library; the layout element with this id must be
   * that class or a subclass, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView userVisiteCimgProfile;

  @NonNull
  public final CircleImageView userVisiteCimgVehicle;

  /**
   * Typed as CircleImageView like the two fields above it, so the layout must declare this id with
   * that class too.
   */
  @NonNull
  public final CircleImageView userVisiteImgDocVisit;

  @NonNull
  public final ImageView userVisiteImgPlate;

  @NonNull
  public final LinearLayout userVisiteLlBrand;

  @NonNull
  public final LinearLayout userVisiteLlColor;

  @NonNull
  public final LinearLayout userVisiteLlDateSchedule;

  @NonNull
  public final LinearLayout userVisiteLlModel;

  @NonNull
  public final LinearLayout userVisiteLlPlates;

  @NonNull
  public final LinearLayout userVisiteLlReason;

  @NonNull
  public final LinearLayout userVisiteLlReasonR;

  @NonNull
  public final LinearLayout userVisiteLlStatus;

  @NonNull
  public final LinearLayout userVisiteLlTakePhotos;

  @NonNull
  public final LinearLayout userVisiteLlTools;

  @NonNull
  public final LinearLayout userVisiteLlTypeVehicle;

  /**
   * Neither list gets an adapter or layout manager in this class; the code that uses the binding
   * has to set both before items can appear.
   */
  @NonNull
  public final RecyclerView userVisiteRvTeams;

  @NonNull
  public final RecyclerView userVisiteRvVisitor;

  @NonNull
  public final TextView userVisiteTvBrand;

  @NonNull
  public final TextView userVisiteTvColor;

  @NonNull
  public final TextView userVisiteTvCompanions;

  @NonNull
  public final TextView userVisiteTvCompany;

  @NonNull
  public final TextView userVisiteTvDStatus;

  @NonNull
  public final TextView userVisiteTvDayandHours;

  @NonNull
  public final TextView userVisiteTvDayandHoursSchedule;

  @NonNull
  public final TextView userVisiteTvDepartament;

  @NonNull
  public final TextView userVisiteTvId;

  @NonNull
  public final TextView userVisiteTvModel;

  @NonNull
  public final TextView userVisiteTvNameAnfitrion;

  @NonNull
  public final TextView userVisiteTvNameVisitor;

  @NonNull
  public final TextView userVisiteTvPlates;

  @NonNull
  public final TextView userVisiteTvReason;

  @NonNull
  public final TextView userVisiteTvReasonTittle;

  @NonNull
  public final TextView userVisiteTvReasonVisit;

  @NonNull
  public final TextView userVisiteTvReasontext;

  @NonNull
  public final TextView userVisiteTvTools;

  @NonNull
  public final TextView userVisiteTvTypeVehicle;

  @NonNull
  public final LinearLayout userVisitellInfo;

  /**
   * Private, so bind is the only caller and every argument it passes has already been checked as
   * non-null. Many parameters share a type, so swapping two TextView arguments here or in the call
   * in bind still compiles but silently wires fields to the wrong views; the parameter order must
   * match that call exactly.
   */
  private UserVisiteBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionBar,
      @NonNull Button userVisiteBtnAllowAccess, @NonNull Button userVisiteBtnCancel,
      @NonNull Button userVisiteBtnEndVisit, @NonNull Button userVisiteBtnNotification,
      @NonNull CircleImageView userVisiteCimgProfile, @NonNull CircleImageView userVisiteCimgVehicle,
      @NonNull CircleImageView userVisiteImgDocVisit, @NonNull ImageView userVisiteImgPlate,
      @NonNull LinearLayout userVisiteLlBrand, @NonNull LinearLayout userVisiteLlColor,
      @NonNull LinearLayout userVisiteLlDateSchedule, @NonNull LinearLayout userVisiteLlModel,
      @NonNull LinearLayout userVisiteLlPlates, @NonNull LinearLayout userVisiteLlReason,
      @NonNull LinearLayout userVisiteLlReasonR, @NonNull LinearLayout userVisiteLlStatus,
      @NonNull LinearLayout userVisiteLlTakePhotos, @NonNull LinearLayout userVisiteLlTools,
      @NonNull LinearLayout userVisiteLlTypeVehicle, @NonNull RecyclerView userVisiteRvTeams,
      @NonNull RecyclerView userVisiteRvVisitor, @NonNull TextView userVisiteTvBrand,
      @NonNull TextView userVisiteTvColor, @NonNull TextView userVisiteTvCompanions,
      @NonNull TextView userVisiteTvCompany, @NonNull TextView userVisiteTvDStatus,
      @NonNull TextView userVisiteTvDayandHours, @NonNull TextView userVisiteTvDayandHoursSchedule,
      @NonNull TextView userVisiteTvDepartament, @NonNull TextView userVisiteTvId,
      @NonNull TextView userVisiteTvModel, @NonNull TextView userVisiteTvNameAnfitrion,
      @NonNull TextView userVisiteTvNameVisitor, @NonNull TextView userVisiteTvPlates,
      @NonNull TextView userVisiteTvReason, @NonNull TextView userVisiteTvReasonTittle,
      @NonNull TextView userVisiteTvReasonVisit, @NonNull TextView userVisiteTvReasontext,
      @NonNull TextView userVisiteTvTools, @NonNull TextView userVisiteTvTypeVehicle,
      @NonNull LinearLayout userVisitellInfo) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.userVisiteBtnAllowAccess = userVisiteBtnAllowAccess;
    this.userVisiteBtnCancel = userVisiteBtnCancel;
    this.userVisiteBtnEndVisit = userVisiteBtnEndVisit;
    this.userVisiteBtnNotification = userVisiteBtnNotification;
    this.userVisiteCimgProfile = userVisiteCimgProfile;
    this.userVisiteCimgVehicle = userVisiteCimgVehicle;
    this.userVisiteImgDocVisit = userVisiteImgDocVisit;
    this.userVisiteImgPlate = userVisiteImgPlate;
    this.userVisiteLlBrand = userVisiteLlBrand;
    this.userVisiteLlColor = userVisiteLlColor;
    this.userVisiteLlDateSchedule = userVisiteLlDateSchedule;
    this.userVisiteLlModel = userVisiteLlModel;
    this.userVisiteLlPlates = userVisiteLlPlates;
    this.userVisiteLlReason = userVisiteLlReason;
    this.userVisiteLlReasonR = userVisiteLlReasonR;
    this.userVisiteLlStatus = userVisiteLlStatus;
    this.userVisiteLlTakePhotos = userVisiteLlTakePhotos;
    this.userVisiteLlTools = userVisiteLlTools;
    this.userVisiteLlTypeVehicle = userVisiteLlTypeVehicle;
    this.userVisiteRvTeams = userVisiteRvTeams;
    this.userVisiteRvVisitor = userVisiteRvVisitor;
    this.userVisiteTvBrand = userVisiteTvBrand;
    this.userVisiteTvColor = userVisiteTvColor;
    this.userVisiteTvCompanions = userVisiteTvCompanions;
    this.userVisiteTvCompany = userVisiteTvCompany;
    this.userVisiteTvDStatus = userVisiteTvDStatus;
    this.userVisiteTvDayandHours = userVisiteTvDayandHours;
    this.userVisiteTvDayandHoursSchedule = userVisiteTvDayandHoursSchedule;
    this.userVisiteTvDepartament = userVisiteTvDepartament;
    this.userVisiteTvId = userVisiteTvId;
    this.userVisiteTvModel = userVisiteTvModel;
    this.userVisiteTvNameAnfitrion = userVisiteTvNameAnfitrion;
    this.userVisiteTvNameVisitor = userVisiteTvNameVisitor;
    this.userVisiteTvPlates = userVisiteTvPlates;
    this.userVisiteTvReason = userVisiteTvReason;
    this.userVisiteTvReasonTittle = userVisiteTvReasonTittle;
    this.userVisiteTvReasonVisit = userVisiteTvReasonVisit;
    this.userVisiteTvReasontext = userVisiteTvReasontext;
    this.userVisiteTvTools = userVisiteTvTools;
    this.userVisiteTvTypeVehicle = userVisiteTvTypeVehicle;
    this.userVisitellInfo = userVisitellInfo;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, which holds because
   * bind casts the root to that class before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to generate layout parameters from, so layout_*
   * attributes on the layout's root element are not applied until the caller adds the view
   * somewhere.
   */
  @NonNull
  public static UserVisiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it directly
   * with addView.
   */
  @NonNull
  public static UserVisiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply to the root element, while false makes
    // inflate return the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.user_visite, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root as the layout root that bind receives,
      // whatever parent is.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, for example by setContentView; rootView must hold
   * every id below and be a RelativeLayout itself.
   */
  @NonNull
  public static UserVisiteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below, so a
    // binding is only built when every lookup has succeeded.
    missingId: {
      // Lookups run in field order and stop at the first miss, so when several views are absent
      // only the earliest in this sequence is reported.
      id = R.id.action_bar;
      // findViewById searches rootView and all its descendants, so these views can sit at any
      // depth in the layout.
      LinearLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        // Example: if the tree has no view with id action_bar, id is still R.id.action_bar at this
        // break, the remaining lookups never run, and the exception names that id.
        break missingId;
      }

      id = R.id.userVisiteBtnAllowAccess;
      Button userVisiteBtnAllowAccess = rootView.findViewById(id);
      if (userVisiteBtnAllowAccess == null) {
        break missingId;
      }

      id = R.id.userVisiteBtnCancel;
      Button userVisiteBtnCancel = rootView.findViewById(id);
      if (userVisiteBtnCancel == null) {
        break missingId;
      }

      id = R.id.userVisiteBtnEndVisit;
      Button userVisiteBtnEndVisit = rootView.findViewById(id);
      if (userVisiteBtnEndVisit == null) {
        break missingId;
      }

      id = R.id.userVisiteBtnNotification;
      Button userVisiteBtnNotification = rootView.findViewById(id);
      if (userVisiteBtnNotification == null) {
        break missingId;
      }

      id = R.id.userVisiteCimgProfile;
      // The generic findViewById casts to the declared type at this assignment, so an element of
      // another class under this id throws ClassCastException here instead of breaking out.
      CircleImageView userVisiteCimgProfile = rootView.findViewById(id);
      if (userVisiteCimgProfile == null) {
        break missingId;
      }

      id = R.id.userVisiteCimgVehicle;
      CircleImageView userVisiteCimgVehicle = rootView.findViewById(id);
      if (userVisiteCimgVehicle == null) {
        break missingId;
      }

      id = R.id.userVisiteImgDocVisit;
      CircleImageView userVisiteImgDocVisit = rootView.findViewById(id);
      if (userVisiteImgDocVisit == null) {
        break missingId;
      }

      id = R.id.userVisiteImgPlate;
      ImageView userVisiteImgPlate = rootView.findViewById(id);
      if (userVisiteImgPlate == null) {
        break missingId;
      }

      id = R.id.userVisiteLlBrand;
      LinearLayout userVisiteLlBrand = rootView.findViewById(id);
      if (userVisiteLlBrand == null) {
        break missingId;
      }

      id = R.id.userVisiteLlColor;
      LinearLayout userVisiteLlColor = rootView.findViewById(id);
      if (userVisiteLlColor == null) {
        break missingId;
      }

      id = R.id.userVisiteLlDateSchedule;
      LinearLayout userVisiteLlDateSchedule = rootView.findViewById(id);
      if (userVisiteLlDateSchedule == null) {
        break missingId;
      }

      id = R.id.userVisiteLlModel;
      LinearLayout userVisiteLlModel = rootView.findViewById(id);
      if (userVisiteLlModel == null) {
        break missingId;
      }

      id = R.id.userVisiteLlPlates;
      LinearLayout userVisiteLlPlates = rootView.findViewById(id);
      if (userVisiteLlPlates == null) {
        break missingId;
      }

      id = R.id.userVisiteLlReason;
      LinearLayout userVisiteLlReason = rootView.findViewById(id);
      if (userVisiteLlReason == null) {
        break missingId;
      }

      id = R.id.userVisiteLlReasonR;
      LinearLayout userVisiteLlReasonR = rootView.findViewById(id);
      if (userVisiteLlReasonR == null) {
        break missingId;
      }

      id = R.id.userVisiteLlStatus;
      LinearLayout userVisiteLlStatus = rootView.findViewById(id);
      if (userVisiteLlStatus == null) {
        break missingId;
      }

      id = R.id.userVisiteLlTakePhotos;
      LinearLayout userVisiteLlTakePhotos = rootView.findViewById(id);
      if (userVisiteLlTakePhotos == null) {
        break missingId;
      }

      id = R.id.userVisiteLlTools;
      LinearLayout userVisiteLlTools = rootView.findViewById(id);
      if (userVisiteLlTools == null) {
        break missingId;
      }

      id = R.id.userVisiteLlTypeVehicle;
      LinearLayout userVisiteLlTypeVehicle = rootView.findViewById(id);
      if (userVisiteLlTypeVehicle == null) {
        break missingId;
      }

      id = R.id.userVisiteRvTeams;
      // Only presence is checked; the list is returned with whatever adapter state the inflated
      // view already has.
      RecyclerView userVisiteRvTeams = rootView.findViewById(id);
      if (userVisiteRvTeams == null) {
        break missingId;
      }

      id = R.id.userVisiteRvVisitor;
      RecyclerView userVisiteRvVisitor = rootView.findViewById(id);
      if (userVisiteRvVisitor == null) {
        break missingId;
      }

      id = R.id.userVisiteTvBrand;
      TextView userVisiteTvBrand = rootView.findViewById(id);
      if (userVisiteTvBrand == null) {
        break missingId;
      }

      id = R.id.userVisiteTvColor;
      TextView userVisiteTvColor = rootView.findViewById(id);
      if (userVisiteTvColor == null) {
        break missingId;
      }

      id = R.id.userVisiteTvCompanions;
      TextView userVisiteTvCompanions = rootView.findViewById(id);
      if (userVisiteTvCompanions == null) {
        break missingId;
      }

      id = R.id.userVisiteTvCompany;
      TextView userVisiteTvCompany = rootView.findViewById(id);
      if (userVisiteTvCompany == null) {
        break missingId;
      }

      id = R.id.userVisiteTvDStatus;
      TextView userVisiteTvDStatus = rootView.findViewById(id);
      if (userVisiteTvDStatus == null) {
        break missingId;
      }

      id = R.id.userVisiteTvDayandHours;
      TextView userVisiteTvDayandHours = rootView.findViewById(id);
      if (userVisiteTvDayandHours == null) {
        break missingId;
      }

      id = R.id.userVisiteTvDayandHoursSchedule;
      TextView userVisiteTvDayandHoursSchedule = rootView.findViewById(id);
      if (userVisiteTvDayandHoursSchedule == null) {
        break missingId;
      }

      id = R.id.userVisiteTvDepartament;
      TextView userVisiteTvDepartament = rootView.findViewById(id);
      if (userVisiteTvDepartament == null) {
        break missingId;
      }

      id = R.id.userVisiteTvId;
      TextView userVisiteTvId = rootView.findViewById(id);
      if (userVisiteTvId == null) {
        break missingId;
      }

      id = R.id.userVisiteTvModel;
      TextView userVisiteTvModel = rootView.findViewById(id);
      if (userVisiteTvModel == null) {
        break missingId;
      }

      id = R.id.userVisiteTvNameAnfitrion;
      TextView userVisiteTvNameAnfitrion = rootView.findViewById(id);
      if (userVisiteTvNameAnfitrion == null) {
        break missingId;
      }

      id = R.id.userVisiteTvNameVisitor;
      TextView userVisiteTvNameVisitor = rootView.findViewById(id);
      if (userVisiteTvNameVisitor == null) {
        break missingId;
      }

      id = R.id.userVisiteTvPlates;
      TextView userVisiteTvPlates = rootView.findViewById(id);
      if (userVisiteTvPlates == null) {
        break missingId;
      }

      id = R.id.userVisiteTvReason;
      TextView userVisiteTvReason = rootView.findViewById(id);
      if (userVisiteTvReason == null) {
        break missingId;
      }

      id = R.id.userVisiteTvReasonTittle;
      TextView userVisiteTvReasonTittle = rootView.findViewById(id);
      if (userVisiteTvReasonTittle == null) {
        break missingId;
      }

      id = R.id.userVisiteTvReasonVisit;
      TextView userVisiteTvReasonVisit = rootView.findViewById(id);
      if (userVisiteTvReasonVisit == null) {
        break missingId;
      }

      id = R.id.userVisiteTvReasontext;
      TextView userVisiteTvReasontext = rootView.findViewById(id);
      if (userVisiteTvReasontext == null) {
        break missingId;
      }

      id = R.id.userVisiteTvTools;
      TextView userVisiteTvTools = rootView.findViewById(id);
      if (userVisiteTvTools == null) {
        break missingId;
      }

      id = R.id.userVisiteTvTypeVehicle;
      TextView userVisiteTvTypeVehicle = rootView.findViewById(id);
      if (userVisiteTvTypeVehicle == null) {
        break missingId;
      }

      id = R.id.userVisitellInfo;
      LinearLayout userVisitellInfo = rootView.findViewById(id);
      if (userVisitellInfo == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the cast throws ClassCastException if the root
      // passed to bind is not a RelativeLayout.
      return new UserVisiteBinding((RelativeLayout) rootView, actionBar, userVisiteBtnAllowAccess,
          userVisiteBtnCancel, userVisiteBtnEndVisit, userVisiteBtnNotification,
          userVisiteCimgProfile, userVisiteCimgVehicle, userVisiteImgDocVisit, userVisiteImgPlate,
          userVisiteLlBrand, userVisiteLlColor, userVisiteLlDateSchedule, userVisiteLlModel,
          userVisiteLlPlates, userVisiteLlReason, userVisiteLlReasonR, userVisiteLlStatus,
          userVisiteLlTakePhotos, userVisiteLlTools, userVisiteLlTypeVehicle, userVisiteRvTeams,
          userVisiteRvVisitor, userVisiteTvBrand, userVisiteTvColor, userVisiteTvCompanions,
          userVisiteTvCompany, userVisiteTvDStatus, userVisiteTvDayandHours,
          userVisiteTvDayandHoursSchedule, userVisiteTvDepartament, userVisiteTvId,
          userVisiteTvModel, userVisiteTvNameAnfitrion, userVisiteTvNameVisitor, userVisiteTvPlates,
          userVisiteTvReason, userVisiteTvReasonTittle, userVisiteTvReasonVisit,
          userVisiteTvReasontext, userVisiteTvTools, userVisiteTvTypeVehicle, userVisitellInfo);
    }
    // Turns the failing id into its full resource name, in the form package:type/entry, e.g.
    // "com.lornenia.ctapp.mx.tab:id/userVisiteTvId".
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a missing view, so callers that catch it see the same
    // exception type as an ordinary null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
