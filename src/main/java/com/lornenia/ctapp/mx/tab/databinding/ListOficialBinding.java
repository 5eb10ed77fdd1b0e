/*
 * Binds the list_oficial layout, a CoordinatorLayout holding a RecyclerView and a LinearLayout
 * search bar, to two typed fields. inflate produces the tree and hands its root to bind. bind
 * returns a binding only when both ids resolve under that root and otherwise throws naming the
 * first one missing.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class ListOficialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView listOficialRw;

  @NonNull
  public final LinearLayout searchBar;

  private ListOficialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView listOficialRw, @NonNull LinearLayout searchBar) {
    this.rootView = rootView;
    this.listOficialRw = listOficialRw;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOficialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated CoordinatorLayout, not the parent, reaches bind.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.list_oficial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOficialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.listOficialRw;
      RecyclerView listOficialRw = rootView.findViewById(id);
      if (listOficialRw == null) {
        break missingId;
      }

      // The field searchBar is filled from the resource id search_bar. The id keeps the underscore
      // spelling, unlike the camel-case field.
      id = R.id.search_bar;
      LinearLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws a ClassCastException if the root
      // is not a CoordinatorLayout.
      return new ListOficialBinding((CoordinatorLayout) rootView, listOficialRw, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Whichever id broke the block, listOficialRw or search_bar, appears in the message by its
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
