/*
 * Binds the cardadd layout, whose root is a CoordinatorLayout, to six typed fields: a CardView, an
 * EditText, three FloatingActionButtons from the Material library and a LinearLayout. inflate
 * builds the tree, and bind resolves each view by ID before the private constructor stores them,
 * so every field of a returned binding is set.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CardaddBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the given root to it, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView AdapterCompaCvAdd;

  @NonNull
  public final EditText AdapterCompaEtName;

  @NonNull
  public final FloatingActionButton AdapterCompaFabDelete;

  @NonNull
  public final FloatingActionButton AdapterCompaFabEdit;

  @NonNull
  public final FloatingActionButton AdapterCompaFabSave;

  @NonNull
  public final LinearLayout AdapterCompaLlAdd;

  private CardaddBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView AdapterCompaCvAdd,
      @NonNull EditText AdapterCompaEtName, @NonNull FloatingActionButton AdapterCompaFabDelete,
      @NonNull FloatingActionButton AdapterCompaFabEdit,
      @NonNull FloatingActionButton AdapterCompaFabSave, @NonNull LinearLayout AdapterCompaLlAdd) {
    this.rootView = rootView;
    this.AdapterCompaCvAdd = AdapterCompaCvAdd;
    this.AdapterCompaEtName = AdapterCompaEtName;
    this.AdapterCompaFabDelete = AdapterCompaFabDelete;
    this.AdapterCompaFabEdit = AdapterCompaFabEdit;
    this.AdapterCompaFabSave = AdapterCompaFabSave;
    this.AdapterCompaLlAdd = AdapterCompaLlAdd;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardaddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root's layout parameters match that parent's type, while false keeps
    // the returned view the root itself, which bind needs.
    View root = inflater.inflate(R.layout.cardadd, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardaddBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // If AdapterCompaFabEdit were missing, the first three lookups succeed, id is left at
    // R.id.AdapterCompaFabEdit, and the break jumps past the constructor to the reporting code.
    missingId: {
      id = R.id.AdapterCompaCvAdd;
      CardView AdapterCompaCvAdd = rootView.findViewById(id);
      if (AdapterCompaCvAdd == null) {
        break missingId;
      }

      id = R.id.AdapterCompaEtName;
      EditText AdapterCompaEtName = rootView.findViewById(id);
      if (AdapterCompaEtName == null) {
        break missingId;
      }

      id = R.id.AdapterCompaFabDelete;
      FloatingActionButton AdapterCompaFabDelete = rootView.findViewById(id);
      if (AdapterCompaFabDelete == null) {
        break missingId;
      }

      id = R.id.AdapterCompaFabEdit;
      FloatingActionButton AdapterCompaFabEdit = rootView.findViewById(id);
      if (AdapterCompaFabEdit == null) {
        break missingId;
      }

      id = R.id.AdapterCompaFabSave;
      FloatingActionButton AdapterCompaFabSave = rootView.findViewById(id);
      if (AdapterCompaFabSave == null) {
        break missingId;
      }

      id = R.id.AdapterCompaLlAdd;
      LinearLayout AdapterCompaLlAdd = rootView.findViewById(id);
      if (AdapterCompaLlAdd == null) {
        break missingId;
      }

      // Runs only after all six lookups returned views; this cast is the one place the root's own
      // class is checked, and a mismatch throws ClassCastException.
      return new CardaddBinding((CoordinatorLayout) rootView, AdapterCompaCvAdd, AdapterCompaEtName,
          AdapterCompaFabDelete, AdapterCompaFabEdit, AdapterCompaFabSave, AdapterCompaLlAdd);
    }
    // Converts the numeric ID kept in id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
