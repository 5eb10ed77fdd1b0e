/*
 * Holds direct references to the views of the cardtools layout so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up each
 * required child by id in a fixed order and calls the private constructor only when every lookup
 * succeeds, so a built instance never holds a null view. A missing child ends binding with a
 * NullPointerException naming that child's id, and getRoot hands back the view that bind received.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for the `cardtools.xml` layout.
 */
public final class CardtoolsBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts the view it
   * receives to CoordinatorLayout to fill it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field below is final and set once in the constructor from a lookup that bind
   * has already checked for null, so callers can use these fields without null checks.
   */
  @NonNull
  public final CardView adapterToolsCvAdd;

  @NonNull
  public final EditText adapterToolsEtBranch;

  @NonNull
  public final EditText adapterToolsEtCant;

  @NonNull
  public final EditText adapterToolsEtColor;

  @NonNull
  public final EditText adapterToolsEtModel;

  @NonNull
  public final EditText adapterToolsEtNumSerie;

  @NonNull
  public final EditText adapterToolsEtdescription;

  @NonNull
  public final FloatingActionButton adapterToolsFabDel;

  @NonNull
  public final FloatingActionButton adapterToolsFabDelete;

  @NonNull
  public final FloatingActionButton adapterToolsFabEd;

  @NonNull
  public final FloatingActionButton adapterToolsFabEdit;

  @NonNull
  public final FloatingActionButton adapterToolsFabSav;

  @NonNull
  public final FloatingActionButton adapterToolsFabSave;

  @NonNull
  public final ImageView adapterToolsImgPhotos;

  @NonNull
  public final ImageView adapterToolsImgTeamsP;

  @NonNull
  public final LinearLayout adapterToolsLlAdd;

  @NonNull
  public final LinearLayout adapterToolsLlAdd1;

  /**
   * Private, so the only way to get an instance is through bind, which supplies the arguments in
   * the same order as its lookups.
   */
  private CardtoolsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView adapterToolsCvAdd, @NonNull EditText adapterToolsEtBranch,
      @NonNull EditText adapterToolsEtCant, @NonNull EditText adapterToolsEtColor,
      @NonNull EditText adapterToolsEtModel, @NonNull EditText adapterToolsEtNumSerie,
      @NonNull EditText adapterToolsEtdescription, @NonNull FloatingActionButton adapterToolsFabDel,
      @NonNull FloatingActionButton adapterToolsFabDelete,
      @NonNull FloatingActionButton adapterToolsFabEd,
      @NonNull FloatingActionButton adapterToolsFabEdit,
      @NonNull FloatingActionButton adapterToolsFabSav,
      @NonNull FloatingActionButton adapterToolsFabSave, @NonNull ImageView adapterToolsImgPhotos,
      @NonNull ImageView adapterToolsImgTeamsP, @NonNull LinearLayout adapterToolsLlAdd,
      @NonNull LinearLayout adapterToolsLlAdd1) {
    this.rootView = rootView;
    this.adapterToolsCvAdd = adapterToolsCvAdd;
    this.adapterToolsEtBranch = adapterToolsEtBranch;
    this.adapterToolsEtCant = adapterToolsEtCant;
    this.adapterToolsEtColor = adapterToolsEtColor;
    this.adapterToolsEtModel = adapterToolsEtModel;
    this.adapterToolsEtNumSerie = adapterToolsEtNumSerie;
    this.adapterToolsEtdescription = adapterToolsEtdescription;
    this.adapterToolsFabDel = adapterToolsFabDel;
    this.adapterToolsFabDelete = adapterToolsFabDelete;
    this.adapterToolsFabEd = adapterToolsFabEd;
    this.adapterToolsFabEdit = adapterToolsFabEdit;
    this.adapterToolsFabSav = adapterToolsFabSav;
    this.adapterToolsFabSave = adapterToolsFabSave;
    this.adapterToolsImgPhotos = adapterToolsImgPhotos;
    this.adapterToolsImgTeamsP = adapterToolsImgTeamsP;
    this.adapterToolsLlAdd = adapterToolsLlAdd;
    this.adapterToolsLlAdd1 = adapterToolsLlAdd1;
  }

  /**
   * Returns the same view passed to bind, which for the inflate paths is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static CardtoolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static CardtoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // bind needs. The parent is still passed so that the root receives layout parameters suited to
    // it.
    View root = inflater.inflate(R.layout.cardtools, parent, false);
    // Attaching by hand after inflation keeps the binding rooted at the inflated view rather than
    // at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required id, whether it came from inflate or from
   * elsewhere; findViewById searches the view itself and all of its descendants.
   */
  @NonNull
  public static CardtoolsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this labelled block skips the return and drops to the exception below, with
    // id still holding the id just looked up. Example: if adapterToolsCvAdd is found but
    // adapterToolsEtBranch is not, id equals R.id.adapterToolsEtBranch when the block exits, and
    // later views are never searched.
    missingId: {
      // id is assigned before each lookup rather than after, so that on a null result the reported
      // id matches the view that failed.
      id = R.id.adapterToolsCvAdd;
      CardView adapterToolsCvAdd = rootView.findViewById(id);
      if (adapterToolsCvAdd == null) {
        break missingId;
      }

      id = R.id.adapterToolsEtBranch;
      EditText adapterToolsEtBranch = rootView.findViewById(id);
      if (adapterToolsEtBranch == null) {
        break missingId;
      }

      id = R.id.adapterToolsEtCant;
      EditText adapterToolsEtCant = rootView.findViewById(id);
      if (adapterToolsEtCant == null) {
        break missingId;
      }

      id = R.id.adapterToolsEtColor;
      EditText adapterToolsEtColor = rootView.findViewById(id);
      if (adapterToolsEtColor == null) {
        break missingId;
      }

      id = R.id.adapterToolsEtModel;
      EditText adapterToolsEtModel = rootView.findViewById(id);
      if (adapterToolsEtModel == null) {
        break missingId;
      }

      id = R.id.adapterToolsEtNumSerie;
      EditText adapterToolsEtNumSerie = rootView.findViewById(id);
      if (adapterToolsEtNumSerie == null) {
        break missingId;
      }

      id = R.id.adapterToolsEtdescription;
      EditText adapterToolsEtdescription = rootView.findViewById(id);
      if (adapterToolsEtdescription == null) {
        break missingId;
      }

      id = R.id.adapterToolsFabDel;
      FloatingActionButton adapterToolsFabDel = rootView.findViewById(id);
      if (adapterToolsFabDel == null) {
        break missingId;
      }

      id = R.id.adapterToolsFabDelete;
      FloatingActionButton adapterToolsFabDelete = rootView.findViewById(id);
      if (adapterToolsFabDelete == null) {
        break missingId;
      }

      id = R.id.adapterToolsFabEd;
      FloatingActionButton adapterToolsFabEd = rootView.findViewById(id);
      if (adapterToolsFabEd == null) {
        break missingId;
      }

      id = R.id.adapterToolsFabEdit;
      FloatingActionButton adapterToolsFabEdit = rootView.findViewById(id);
      if (adapterToolsFabEdit == null) {
        break missingId;
      }

      id = R.id.adapterToolsFabSav;
      FloatingActionButton adapterToolsFabSav = rootView.findViewById(id);
      if (adapterToolsFabSav == null) {
        break missingId;
      }

      id = R.id.adapterToolsFabSave;
      FloatingActionButton adapterToolsFabSave = rootView.findViewById(id);
      if (adapterToolsFabSave == null) {
        break missingId;
      }

      id = R.id.adapterToolsImgPhotos;
      ImageView adapterToolsImgPhotos = rootView.findViewById(id);
      if (adapterToolsImgPhotos == null) {
        break missingId;
      }

      id = R.id.adapterToolsImgTeamsP;
      ImageView adapterToolsImgTeamsP = rootView.findViewById(id);
      if (adapterToolsImgTeamsP == null) {
        break missingId;
      }

      id = R.id.adapterToolsLlAdd;
      LinearLayout adapterToolsLlAdd = rootView.findViewById(id);
      if (adapterToolsLlAdd == null) {
        break missingId;
      }

      id = R.id.adapterToolsLlAdd1;
      LinearLayout adapterToolsLlAdd1 = rootView.findViewById(id);
      if (adapterToolsLlAdd1 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast assumes the root is a
      // CoordinatorLayout; a root of another type would raise a ClassCastException here instead of
      // the missing-view error.
      return new CardtoolsBinding((CoordinatorLayout) rootView, adapterToolsCvAdd,
          adapterToolsEtBranch, adapterToolsEtCant, adapterToolsEtColor, adapterToolsEtModel,
          adapterToolsEtNumSerie, adapterToolsEtdescription, adapterToolsFabDel,
          adapterToolsFabDelete, adapterToolsFabEd, adapterToolsFabEdit, adapterToolsFabSav,
          adapterToolsFabSave, adapterToolsImgPhotos, adapterToolsImgTeamsP, adapterToolsLlAdd,
          adapterToolsLlAdd1);
    }
    // getResourceName yields the full package:type/entry resource name, so the message identifies
    // the child by name rather than by its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
