/*
 * Binds the tools_data layout to nine typed child views under a RelativeLayout root: one
 * ImageView, six TextViews and two LinearLayouts. inflate creates the tree and may add it to a
 * parent, then passes it to bind. bind finds each id in a fixed order and builds the binding
 * through the private constructor, or throws naming the first id it could not find.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class ToolsDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adapterToolsDataImgTools;

  @NonNull
  public final TextView adapterToolsDataTvBranch;

  @NonNull
  public final TextView adapterToolsDataTvColor;

  @NonNull
  public final TextView adapterToolsDataTvCount;

  @NonNull
  public final TextView adapterToolsDataTvDescription;

  @NonNull
  public final TextView adapterToolsDataTvModel;

  @NonNull
  public final TextView adapterToolsDataTvNumSerie;

  /**
   * Both LinearLayouts are required, so a layout lacking either one makes bind throw instead of
   * returning a binding.
   */
  @NonNull
  public final LinearLayout adapterToolsLlTeams;

  @NonNull
  public final LinearLayout adapterToolsLlTools;

  /**
   * Reached only from bind, after all nine lookups returned non-null views.
   */
  private ToolsDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adapterToolsDataImgTools, @NonNull TextView adapterToolsDataTvBranch,
      @NonNull TextView adapterToolsDataTvColor, @NonNull TextView adapterToolsDataTvCount,
      @NonNull TextView adapterToolsDataTvDescription, @NonNull TextView adapterToolsDataTvModel,
      @NonNull TextView adapterToolsDataTvNumSerie, @NonNull LinearLayout adapterToolsLlTeams,
      @NonNull LinearLayout adapterToolsLlTools) {
    this.rootView = rootView;
    this.adapterToolsDataImgTools = adapterToolsDataImgTools;
    this.adapterToolsDataTvBranch = adapterToolsDataTvBranch;
    this.adapterToolsDataTvColor = adapterToolsDataTvColor;
    this.adapterToolsDataTvCount = adapterToolsDataTvCount;
    this.adapterToolsDataTvDescription = adapterToolsDataTvDescription;
    this.adapterToolsDataTvModel = adapterToolsDataTvModel;
    this.adapterToolsDataTvNumSerie = adapterToolsDataTvNumSerie;
    this.adapterToolsLlTeams = adapterToolsLlTeams;
    this.adapterToolsLlTools = adapterToolsLlTools;
  }

  /**
   * Returns the same root object bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because addView is called on it; with false, a
   * given parent only shapes the root's layout params.
   */
  @NonNull
  public static ToolsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new layout rather than parent, which is the tree bind must
    // search.
    View root = inflater.inflate(R.layout.tools_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsDataBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set to the view just sought; for example, a
    // missing adapterToolsDataTvCount leaves id at R.id.adapterToolsDataTvCount, and the five
    // later lookups are skipped.
    missingId: {
      id = R.id.adapterToolsDataImgTools;
      ImageView adapterToolsDataImgTools = rootView.findViewById(id);
      if (adapterToolsDataImgTools == null) {
        break missingId;
      }

      id = R.id.adapterToolsDataTvBranch;
      TextView adapterToolsDataTvBranch = rootView.findViewById(id);
      if (adapterToolsDataTvBranch == null) {
        break missingId;
      }

      id = R.id.adapterToolsDataTvColor;
      TextView adapterToolsDataTvColor = rootView.findViewById(id);
      if (adapterToolsDataTvColor == null) {
        break missingId;
      }

      id = R.id.adapterToolsDataTvCount;
      TextView adapterToolsDataTvCount = rootView.findViewById(id);
      if (adapterToolsDataTvCount == null) {
        break missingId;
      }

      id = R.id.adapterToolsDataTvDescription;
      TextView adapterToolsDataTvDescription = rootView.findViewById(id);
      if (adapterToolsDataTvDescription == null) {
        break missingId;
      }

      id = R.id.adapterToolsDataTvModel;
      TextView adapterToolsDataTvModel = rootView.findViewById(id);
      if (adapterToolsDataTvModel == null) {
        break missingId;
      }

      id = R.id.adapterToolsDataTvNumSerie;
      TextView adapterToolsDataTvNumSerie = rootView.findViewById(id);
      if (adapterToolsDataTvNumSerie == null) {
        break missingId;
      }

      id = R.id.adapterToolsLlTeams;
      LinearLayout adapterToolsLlTeams = rootView.findViewById(id);
      if (adapterToolsLlTeams == null) {
        break missingId;
      }

      id = R.id.adapterToolsLlTools;
      LinearLayout adapterToolsLlTools = rootView.findViewById(id);
      if (adapterToolsLlTools == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters; six of them are TextViews, so
      // swapping two would compile and bind the wrong views.
      return new ToolsDataBinding((RelativeLayout) rootView, adapterToolsDataImgTools,
          adapterToolsDataTvBranch, adapterToolsDataTvColor, adapterToolsDataTvCount,
          adapterToolsDataTvDescription, adapterToolsDataTvModel, adapterToolsDataTvNumSerie,
          adapterToolsLlTeams, adapterToolsLlTools);
    }
    // getResourceName turns the id into its full resource name, so the exception reports which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
