/*
 * Wraps an inflated principal layout, whose root must be a CoordinatorLayout, in one object with
 * forty typed view fields. The inflate overloads inflate the layout and hand the root to bind, and
 * callers with a root inflated elsewhere call bind directly. bind looks up every view by ID in a
 * fixed order, and it calls the private constructor only when all forty are found. So every public
 * field of a returned instance is non-null and fixed. A single absent view ends binding with a
 * NullPointerException that names that view's ID.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mecofarid.squeezeloader.SqueezeLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Final with a private constructor, so every instance comes from bind and has passed all forty
 * lookups.
 */
public final class PrincipalBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as a CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The five fields whose names begin with adapter are looked up in this principal layout like the
   * menu views, so the layout must contain views with these IDs or bind fails on the first one
   * that is absent.
   */
  @NonNull
  public final CardView adapterOperatorExitCvInfo;

  /**
   * Declared as plain View, so bind accepts a view of any class under this ID, and callers get
   * only the View API without casting.
   */
  @NonNull
  public final View adapterOperatorExitvColor;

  @NonNull
  public final View adapterOperatorOnvColor;

  @NonNull
  public final Button adapterVisitorqueryBtnVisitor;

  @NonNull
  public final ImageView adapterVisitorqueryImgCheck;

  /**
   * The AppCompat Toolbar class, not the platform android.widget.Toolbar; the view under this ID
   * must be the AppCompat class or a subclass of it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar menuAlToolbar;

  @NonNull
  public final Button menuBtn17pts;

  @NonNull
  public final Button menuBtn17ptsExit;

  @NonNull
  public final Button menuBtnNot;

  @NonNull
  public final Button menuBtnRondin;

  @NonNull
  public final Button menuBtnSearch;

  @NonNull
  public final CardView menuCvAddVisit;

  @NonNull
  public final CardView menuCvQR;

  @NonNull
  public final CardView menuCvSeach;

  @NonNull
  public final CardView menuCvViewActives;

  @NonNull
  public final CardView menuCvVisitProgram;

  @NonNull
  public final CardView menuCvVisitReject;

  @NonNull
  public final CardView menuCvVisitReshedule;

  @NonNull
  public final EditText menuEtSearch;

  /**
   * The Material FloatingActionButton; a view of any other class under this ID fails the cast in
   * bind.
   */
  @NonNull
  public final FloatingActionButton menuFbtnAddOperator;

  /**
   * Bound as TextView, so the view under this ID may be any TextView subclass, Button included,
   * but callers see only the TextView API.
   */
  @NonNull
  public final TextView menuFloatingButtonReload;

  @NonNull
  public final LinearLayout menuLl18pts;

  @NonNull
  public final LinearLayout menuLlOpExit;

  @NonNull
  public final LinearLayout menuLlOpOn;

  @NonNull
  public final LinearLayout menuLlPendinRondin;

  @NonNull
  public final LinearLayout menuLlSearchId;

  @NonNull
  public final LinearLayout menuLlgroupVisit;

  @NonNull
  public final RecyclerView menuRvVisitor;

  @NonNull
  public final RecyclerView menuRwOperatorExit;

  @NonNull
  public final RecyclerView menuRwOperatorOn;

  /**
   * SqueezeLoader comes from its own library; the layout must declare that class, or a subclass,
   * under this ID for bind to succeed.
   */
  @NonNull
  public final SqueezeLoader menuSLoadBottom;

  @NonNull
  public final TextView menuTvNumFormat;

  @NonNull
  public final TextView menuTvRefused;

  @NonNull
  public final TextView menuTvStatusEntry;

  @NonNull
  public final TextView menuTvStatusExit;

  /**
   * Both CircleImageView fields must be that class, or a subclass, in the layout, or the cast in
   * bind fails.
   */
  @NonNull
  public final CircleImageView menucimgOp;

  @NonNull
  public final CardView menucvVisit;

  @NonNull
  public final CircleImageView menuimgOPe;

  /**
   * Field names follow the IDs in camelCase: the ID search_bar gives searchBar and title_template
   * gives titleTemplate, so search the code by both spellings.
   */
  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TextView titleTemplate;

  /**
   * Many parameters share a type, such as the CardView and LinearLayout ones, so a swapped
   * argument in bind would still compile and wire the wrong view; the call there must keep this
   * exact order.
   */
  private PrincipalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView adapterOperatorExitCvInfo, @NonNull View adapterOperatorExitvColor,
      @NonNull View adapterOperatorOnvColor, @NonNull Button adapterVisitorqueryBtnVisitor,
      @NonNull ImageView adapterVisitorqueryImgCheck, @NonNull Toolbar menuAlToolbar,
      @NonNull Button menuBtn17pts, @NonNull Button menuBtn17ptsExit, @NonNull Button menuBtnNot,
      @NonNull Button menuBtnRondin, @NonNull Button menuBtnSearch, @NonNull CardView menuCvAddVisit,
      @NonNull CardView menuCvQR, @NonNull CardView menuCvSeach, @NonNull CardView menuCvViewActives,
      @NonNull CardView menuCvVisitProgram, @NonNull CardView menuCvVisitReject,
      @NonNull CardView menuCvVisitReshedule, @NonNull EditText menuEtSearch,
      @NonNull FloatingActionButton menuFbtnAddOperator, @NonNull TextView menuFloatingButtonReload,
      @NonNull LinearLayout menuLl18pts, @NonNull LinearLayout menuLlOpExit,
      @NonNull LinearLayout menuLlOpOn, @NonNull LinearLayout menuLlPendinRondin,
      @NonNull LinearLayout menuLlSearchId, @NonNull LinearLayout menuLlgroupVisit,
      @NonNull RecyclerView menuRvVisitor, @NonNull RecyclerView menuRwOperatorExit,
      @NonNull RecyclerView menuRwOperatorOn, @NonNull SqueezeLoader menuSLoadBottom,
      @NonNull TextView menuTvNumFormat, @NonNull TextView menuTvRefused,
      @NonNull TextView menuTvStatusEntry, @NonNull TextView menuTvStatusExit,
      @NonNull CircleImageView menucimgOp, @NonNull CardView menucvVisit,
      @NonNull CircleImageView menuimgOPe, @NonNull LinearLayout searchBar,
      @NonNull TextView titleTemplate) {
    this.rootView = rootView;
    this.adapterOperatorExitCvInfo = adapterOperatorExitCvInfo;
    this.adapterOperatorExitvColor = adapterOperatorExitvColor;
    this.adapterOperatorOnvColor = adapterOperatorOnvColor;
    this.adapterVisitorqueryBtnVisitor = adapterVisitorqueryBtnVisitor;
    this.adapterVisitorqueryImgCheck = adapterVisitorqueryImgCheck;
    this.menuAlToolbar = menuAlToolbar;
    this.menuBtn17pts = menuBtn17pts;
    this.menuBtn17ptsExit = menuBtn17ptsExit;
    this.menuBtnNot = menuBtnNot;
    this.menuBtnRondin = menuBtnRondin;
    this.menuBtnSearch = menuBtnSearch;
    this.menuCvAddVisit = menuCvAddVisit;
    this.menuCvQR = menuCvQR;
    this.menuCvSeach = menuCvSeach;
    this.menuCvViewActives = menuCvViewActives;
    this.menuCvVisitProgram = menuCvVisitProgram;
    this.menuCvVisitReject = menuCvVisitReject;
    this.menuCvVisitReshedule = menuCvVisitReshedule;
    this.menuEtSearch = menuEtSearch;
    this.menuFbtnAddOperator = menuFbtnAddOperator;
    this.menuFloatingButtonReload = menuFloatingButtonReload;
    this.menuLl18pts = menuLl18pts;
    this.menuLlOpExit = menuLlOpExit;
    this.menuLlOpOn = menuLlOpOn;
    this.menuLlPendinRondin = menuLlPendinRondin;
    this.menuLlSearchId = menuLlSearchId;
    this.menuLlgroupVisit = menuLlgroupVisit;
    this.menuRvVisitor = menuRvVisitor;
    this.menuRwOperatorExit = menuRwOperatorExit;
    this.menuRwOperatorOn = menuRwOperatorOn;
    this.menuSLoadBottom = menuSLoadBottom;
    this.menuTvNumFormat = menuTvNumFormat;
    this.menuTvRefused = menuTvRefused;
    this.menuTvStatusEntry = menuTvStatusEntry;
    this.menuTvStatusExit = menuTvStatusExit;
    this.menucimgOp = menucimgOp;
    this.menucvVisit = menucvVisit;
    this.menuimgOPe = menuimgOPe;
    this.searchBar = searchBar;
    this.titleTemplate = titleTemplate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into layout params and
   * nothing is attached; the caller adds getRoot() to a container if needed.
   */
  @NonNull
  public static PrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: the parent only builds the root's layout
    // params, and the addView below attaches it. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds all forty IDs; findViewById also checks rootView itself,
   * and if an ID repeats, the first match it finds is bound.
   */
  @NonNull
  public static PrincipalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    // Each findViewById is generic, so its result is cast to the declared type at the assignment.
    // A view of the wrong class throws ClassCastException there, before the null check. id always
    // holds the ID just tried, and the exception below reports it.
    missingId: {
      id = R.id.adapterOperatorExitCvInfo;
      CardView adapterOperatorExitCvInfo = rootView.findViewById(id);
      if (adapterOperatorExitCvInfo == null) {
        break missingId;
      }

      id = R.id.adapterOperatorExitvColor;
      View adapterOperatorExitvColor = rootView.findViewById(id);
      if (adapterOperatorExitvColor == null) {
        break missingId;
      }

      id = R.id.adapterOperatorOnvColor;
      View adapterOperatorOnvColor = rootView.findViewById(id);
      if (adapterOperatorOnvColor == null) {
        break missingId;
      }

      id = R.id.adapterVisitorqueryBtnVisitor;
      Button adapterVisitorqueryBtnVisitor = rootView.findViewById(id);
      if (adapterVisitorqueryBtnVisitor == null) {
        break missingId;
      }

      id = R.id.adapterVisitorqueryImgCheck;
      ImageView adapterVisitorqueryImgCheck = rootView.findViewById(id);
      if (adapterVisitorqueryImgCheck == null) {
        break missingId;
      }

      id = R.id.menuAlToolbar;
      Toolbar menuAlToolbar = rootView.findViewById(id);
      if (menuAlToolbar == null) {
        break missingId;
      }

      // Lookups stop at the first null, so when several views are missing only the earliest in
      // this order is reported. If both menuBtn17pts and menuCvQR are absent, the message names
      // menuBtn17pts, and menuCvQR surfaces only after that one is restored.
      id = R.id.menuBtn17pts;
      Button menuBtn17pts = rootView.findViewById(id);
      if (menuBtn17pts == null) {
        break missingId;
      }

      id = R.id.menuBtn17ptsExit;
      Button menuBtn17ptsExit = rootView.findViewById(id);
      if (menuBtn17ptsExit == null) {
        break missingId;
      }

      id = R.id.menuBtnNot;
      Button menuBtnNot = rootView.findViewById(id);
      if (menuBtnNot == null) {
        break missingId;
      }

      id = R.id.menuBtnRondin;
      Button menuBtnRondin = rootView.findViewById(id);
      if (menuBtnRondin == null) {
        break missingId;
      }

      id = R.id.menuBtnSearch;
      Button menuBtnSearch = rootView.findViewById(id);
      if (menuBtnSearch == null) {
        break missingId;
      }

      id = R.id.menuCvAddVisit;
      CardView menuCvAddVisit = rootView.findViewById(id);
      if (menuCvAddVisit == null) {
        break missingId;
      }

      id = R.id.menuCvQR;
      CardView menuCvQR = rootView.findViewById(id);
      if (menuCvQR == null) {
        break missingId;
      }

      id = R.id.menuCvSeach;
      CardView menuCvSeach = rootView.findViewById(id);
      if (menuCvSeach == null) {
        break missingId;
      }

      id = R.id.menuCvViewActives;
      CardView menuCvViewActives = rootView.findViewById(id);
      if (menuCvViewActives == null) {
        break missingId;
      }

      id = R.id.menuCvVisitProgram;
      CardView menuCvVisitProgram = rootView.findViewById(id);
      if (menuCvVisitProgram == null) {
        break missingId;
      }

      id = R.id.menuCvVisitReject;
      CardView menuCvVisitReject = rootView.findViewById(id);
      if (menuCvVisitReject == null) {
        break missingId;
      }

      id = R.id.menuCvVisitReshedule;
      CardView menuCvVisitReshedule = rootView.findViewById(id);
      if (menuCvVisitReshedule == null) {
        break missingId;
      }

      id = R.id.menuEtSearch;
      EditText menuEtSearch = rootView.findViewById(id);
      if (menuEtSearch == null) {
        break missingId;
      }

      id = R.id.menuFbtnAddOperator;
      FloatingActionButton menuFbtnAddOperator = rootView.findViewById(id);
      if (menuFbtnAddOperator == null) {
        break missingId;
      }

      id = R.id.menuFloatingButtonReload;
      TextView menuFloatingButtonReload = rootView.findViewById(id);
      if (menuFloatingButtonReload == null) {
        break missingId;
      }

      id = R.id.menuLl18pts;
      LinearLayout menuLl18pts = rootView.findViewById(id);
      if (menuLl18pts == null) {
        break missingId;
      }

      id = R.id.menuLlOpExit;
      LinearLayout menuLlOpExit = rootView.findViewById(id);
      if (menuLlOpExit == null) {
        break missingId;
      }

      id = R.id.menuLlOpOn;
      LinearLayout menuLlOpOn = rootView.findViewById(id);
      if (menuLlOpOn == null) {
        break missingId;
      }

      id = R.id.menuLlPendinRondin;
      LinearLayout menuLlPendinRondin = rootView.findViewById(id);
      if (menuLlPendinRondin == null) {
        break missingId;
      }

      id = R.id.menuLlSearchId;
      LinearLayout menuLlSearchId = rootView.findViewById(id);
      if (menuLlSearchId == null) {
        break missingId;
      }

      id = R.id.menuLlgroupVisit;
      LinearLayout menuLlgroupVisit = rootView.findViewById(id);
      if (menuLlgroupVisit == null) {
        break missingId;
      }

      id = R.id.menuRvVisitor;
      RecyclerView menuRvVisitor = rootView.findViewById(id);
      if (menuRvVisitor == null) {
        break missingId;
      }

      id = R.id.menuRwOperatorExit;
      RecyclerView menuRwOperatorExit = rootView.findViewById(id);
      if (menuRwOperatorExit == null) {
        break missingId;
      }

      id = R.id.menuRwOperatorOn;
      RecyclerView menuRwOperatorOn = rootView.findViewById(id);
      if (menuRwOperatorOn == null) {
        break missingId;
      }

      id = R.id.menuSLoadBottom;
      SqueezeLoader menuSLoadBottom = rootView.findViewById(id);
      if (menuSLoadBottom == null) {
        break missingId;
      }

      id = R.id.menuTvNumFormat;
      TextView menuTvNumFormat = rootView.findViewById(id);
      if (menuTvNumFormat == null) {
        break missingId;
      }

      id = R.id.menuTvRefused;
      TextView menuTvRefused = rootView.findViewById(id);
      if (menuTvRefused == null) {
        break missingId;
      }

      id = R.id.menuTvStatusEntry;
      TextView menuTvStatusEntry = rootView.findViewById(id);
      if (menuTvStatusEntry == null) {
        break missingId;
      }

      id = R.id.menuTvStatusExit;
      TextView menuTvStatusExit = rootView.findViewById(id);
      if (menuTvStatusExit == null) {
        break missingId;
      }

      id = R.id.menucimgOp;
      CircleImageView menucimgOp = rootView.findViewById(id);
      if (menucimgOp == null) {
        break missingId;
      }

      id = R.id.menucvVisit;
      CardView menucvVisit = rootView.findViewById(id);
      if (menucvVisit == null) {
        break missingId;
      }

      id = R.id.menuimgOPe;
      CircleImageView menuimgOPe = rootView.findViewById(id);
      if (menuimgOPe == null) {
        break missingId;
      }

      // The lookup uses the underscored resource names search_bar and title_template; renaming the
      // local or the field does not change which view is found.
      id = R.id.search_bar;
      LinearLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.title_template;
      TextView titleTemplate = rootView.findViewById(id);
      if (titleTemplate == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a CoordinatorLayout, or this throws
      // ClassCastException even after all forty children were found. The arguments must keep the
      // constructor's parameter order.
      return new PrincipalBinding((CoordinatorLayout) rootView, adapterOperatorExitCvInfo,
          adapterOperatorExitvColor, adapterOperatorOnvColor, adapterVisitorqueryBtnVisitor,
          adapterVisitorqueryImgCheck, menuAlToolbar, menuBtn17pts, menuBtn17ptsExit, menuBtnNot,
          menuBtnRondin, menuBtnSearch, menuCvAddVisit, menuCvQR, menuCvSeach, menuCvViewActives,
          menuCvVisitProgram, menuCvVisitReject, menuCvVisitReshedule, menuEtSearch,
          menuFbtnAddOperator, menuFloatingButtonReload, menuLl18pts, menuLlOpExit, menuLlOpOn,
          menuLlPendinRondin, menuLlSearchId, menuLlgroupVisit, menuRvVisitor, menuRwOperatorExit,
          menuRwOperatorOn, menuSLoadBottom, menuTvNumFormat, menuTvRefused, menuTvStatusEntry,
          menuTvStatusExit, menucimgOp, menucvVisit, menuimgOPe, searchBar, titleTemplate);
    }
    // getResourceName gives the full name in the form package:id/entry, so an absent search_bar
    // yields a message ending in id/search_bar rather than the field name searchBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
