/*
 * Binds the term_of_conditions layout to ten typed view fields under a RelativeLayout root, among
 * them a CheckBox, two CardViews, a ScrollView and a WebView. inflate builds the tree and may add
 * it to a parent, and every path then reaches bind. bind looks up each id in a fixed order and
 * either returns a filled binding or throws, naming the first id it could not find. The binding
 * stores view references and holds no other state.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class TermOfConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout tab;

  @NonNull
  public final CheckBox termOfConditionsCboxCheck;

  @NonNull
  public final CardView termOfConditionsCvBtnAcept;

  @NonNull
  public final CardView termOfConditionsCvBtnReload;

  @NonNull
  public final LinearLayout termOfConditionsLlIsConnection;

  /**
   * Both connection layouts must exist in the layout at once; the binding does not choose between
   * them, so switching which one is shown is left to the holder.
   */
  @NonNull
  public final LinearLayout termOfConditionsLlIsNoConnection;

  @NonNull
  public final ScrollView termOfConditionsSwScroll;

  @NonNull
  public final TextView termOfConditionsTvButton;

  @NonNull
  public final TextView termOfConditionsTvView;

  /**
   * Only referenced here; loading content, settings and lifecycle calls on the WebView belong to
   * whoever keeps the binding.
   */
  @NonNull
  public final WebView termOfConditionsWebview;

  private TermOfConditionsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout tab,
      @NonNull CheckBox termOfConditionsCboxCheck, @NonNull CardView termOfConditionsCvBtnAcept,
      @NonNull CardView termOfConditionsCvBtnReload,
      @NonNull LinearLayout termOfConditionsLlIsConnection,
      @NonNull LinearLayout termOfConditionsLlIsNoConnection,
      @NonNull ScrollView termOfConditionsSwScroll, @NonNull TextView termOfConditionsTvButton,
      @NonNull TextView termOfConditionsTvView, @NonNull WebView termOfConditionsWebview) {
    this.rootView = rootView;
    this.tab = tab;
    this.termOfConditionsCboxCheck = termOfConditionsCboxCheck;
    this.termOfConditionsCvBtnAcept = termOfConditionsCvBtnAcept;
    this.termOfConditionsCvBtnReload = termOfConditionsCvBtnReload;
    this.termOfConditionsLlIsConnection = termOfConditionsLlIsConnection;
    this.termOfConditionsLlIsNoConnection = termOfConditionsLlIsNoConnection;
    this.termOfConditionsSwScroll = termOfConditionsSwScroll;
    this.termOfConditionsTvButton = termOfConditionsTvButton;
    this.termOfConditionsTvView = termOfConditionsTvView;
    this.termOfConditionsWebview = termOfConditionsWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermOfConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; a given
   * parent also lets the inflater build layout params for the root.
   */
  @NonNull
  public static TermOfConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new layout instead of parent, so bind below searches the
    // right tree.
    View root = inflater.inflate(R.layout.term_of_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermOfConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skips the return and reaches the throw with id
    // still naming the missing view; for example, if termOfConditionsWebview is absent, the nine
    // earlier lookups pass and the message names that id.
    missingId: {
      id = R.id.tab;
      LinearLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.termOfConditionsCboxCheck;
      CheckBox termOfConditionsCboxCheck = rootView.findViewById(id);
      if (termOfConditionsCboxCheck == null) {
        break missingId;
      }

      id = R.id.termOfConditionsCvBtnAcept;
      CardView termOfConditionsCvBtnAcept = rootView.findViewById(id);
      if (termOfConditionsCvBtnAcept == null) {
        break missingId;
      }

      id = R.id.termOfConditionsCvBtnReload;
      CardView termOfConditionsCvBtnReload = rootView.findViewById(id);
      if (termOfConditionsCvBtnReload == null) {
        break missingId;
      }

      id = R.id.termOfConditionsLlIsConnection;
      LinearLayout termOfConditionsLlIsConnection = rootView.findViewById(id);
      if (termOfConditionsLlIsConnection == null) {
        break missingId;
      }

      id = R.id.termOfConditionsLlIsNoConnection;
      LinearLayout termOfConditionsLlIsNoConnection = rootView.findViewById(id);
      if (termOfConditionsLlIsNoConnection == null) {
        break missingId;
      }

      id = R.id.termOfConditionsSwScroll;
      ScrollView termOfConditionsSwScroll = rootView.findViewById(id);
      if (termOfConditionsSwScroll == null) {
        break missingId;
      }

      id = R.id.termOfConditionsTvButton;
      TextView termOfConditionsTvButton = rootView.findViewById(id);
      if (termOfConditionsTvButton == null) {
        break missingId;
      }

      id = R.id.termOfConditionsTvView;
      TextView termOfConditionsTvView = rootView.findViewById(id);
      if (termOfConditionsTvView == null) {
        break missingId;
      }

      id = R.id.termOfConditionsWebview;
      WebView termOfConditionsWebview = rootView.findViewById(id);
      if (termOfConditionsWebview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type raises ClassCastException
      // here even though every lookup passed.
      return new TermOfConditionsBinding((RelativeLayout) rootView, tab, termOfConditionsCboxCheck,
          termOfConditionsCvBtnAcept, termOfConditionsCvBtnReload,
          termOfConditionsLlIsConnection, termOfConditionsLlIsNoConnection,
          termOfConditionsSwScroll, termOfConditionsTvButton, termOfConditionsTvView,
          termOfConditionsWebview);
    }
    // Converts the numeric id to its resource name so the exception message names the missing view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
