/*
 * Wraps the details_visit_web_view layout, a CoordinatorLayout holding one WebView, so callers
 * reach the WebView through a field. inflate hands the inflated root to bind. bind fails with a
 * NullPointerException naming R.id.webview when that child is absent.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

/**
 * View binding for the `details_visit_web_view.xml` layout.
 */
public final class DetailsVisitWebViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Never null once built, because bind returns an instance only after finding this view.
   */
  @NonNull
  public final WebView webview;

  private DetailsVisitWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsVisitWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsVisitWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root; attaching below requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.details_visit_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsVisitWebViewBinding bind(@NonNull View rootView) {
    // Reports the id of the view if it is missing.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Requires the root itself to be a CoordinatorLayout, or the cast throws a
      // ClassCastException.
      return new DetailsVisitWebViewBinding((CoordinatorLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
