/*
 * Binds the menu layout, whose DrawerLayout root holds a NavigationView, to typed fields; both
 * inflate methods end in bind, which checks the one looked-up child and builds the instance.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;
import com.google.android.material.navigation.NavigationView;

public final class MenuBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the root without any id lookup.
   */
  @NonNull
  public final DrawerLayout MenuDlView;

  @NonNull
  public final NavigationView MenuNvView;

  private MenuBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout MenuDlView,
      @NonNull NavigationView MenuNvView) {
    this.rootView = rootView;
    this.MenuDlView = MenuDlView;
    this.MenuNvView = MenuNvView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with false and attached by hand so bind gets the DrawerLayout root rather than the
    // parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // The root is the drawer itself, so it is cast rather than found; a root of another type
    // throws ClassCastException here, before MenuNvView is looked up.
    DrawerLayout MenuDlView = (DrawerLayout) rootView;

    int id = R.id.MenuNvView;
    NavigationView MenuNvView = rootView.findViewById(id);
    // With only one required child, the error is thrown directly with its resource name instead of
    // breaking out of a labeled block.
    if (MenuNvView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MenuBinding((DrawerLayout) rootView, MenuDlView, MenuNvView);
  }
}
