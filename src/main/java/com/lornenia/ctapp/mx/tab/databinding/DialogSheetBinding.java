/*
 * Binds fourteen views of the dialog_sheet layout under a LinearLayout root, among them a
 * RecyclerView, several ImageButtons and nested LinearLayouts. Callers go through inflate, which
 * inflates the layout and forwards its root to bind, or they call bind on an existing view. bind
 * checks each id in the order the fields are declared and stops at the first null lookup, throwing
 * a NullPointerException that names it. The private constructor therefore only ever receives
 * non-null views, and getRoot returns the root passed to bind.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

/**
 * View binding for the `dialog_sheet.xml` layout.
 */
public final class DialogSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.action_bar, so the id in the layout uses that spelling rather than the field
   * name; renaming or searching must use action_bar.
   */
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView userVisiteImgbackpress;

  @NonNull
  public final ImageButton userVisiteImgbtnAddimg;

  @NonNull
  public final ImageButton userVisiteImgbtnBrand;

  @NonNull
  public final ImageButton userVisiteImgbtnC;

  @NonNull
  public final ImageButton userVisiteImgbtnDocumentvisitor;

  @NonNull
  public final ImageButton userVisiteImgbtnPlates;

  @NonNull
  public final ImageButton userVisiteImgbtnvisitor;

  @NonNull
  public final LinearLayout userVisiteLLCompanions;

  @NonNull
  public final LinearLayout userVisiteLLVehicle;

  @NonNull
  public final LinearLayout userVisiteLlVehiclePlates;

  /**
   * Only the view reference is bound here; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView userVisiteRvVisitor;

  @NonNull
  public final LinearLayout uservisitellOne;

  @NonNull
  public final LinearLayout uservisitellTwo;

  /**
   * The arguments arrive in the same order in which bind looks the views up, and they are stored
   * unchanged.
   */
  private DialogSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionBar,
      @NonNull ImageView userVisiteImgbackpress, @NonNull ImageButton userVisiteImgbtnAddimg,
      @NonNull ImageButton userVisiteImgbtnBrand, @NonNull ImageButton userVisiteImgbtnC,
      @NonNull ImageButton userVisiteImgbtnDocumentvisitor,
      @NonNull ImageButton userVisiteImgbtnPlates, @NonNull ImageButton userVisiteImgbtnvisitor,
      @NonNull LinearLayout userVisiteLLCompanions, @NonNull LinearLayout userVisiteLLVehicle,
      @NonNull LinearLayout userVisiteLlVehiclePlates, @NonNull RecyclerView userVisiteRvVisitor,
      @NonNull LinearLayout uservisitellOne, @NonNull LinearLayout uservisitellTwo) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.userVisiteImgbackpress = userVisiteImgbackpress;
    this.userVisiteImgbtnAddimg = userVisiteImgbtnAddimg;
    this.userVisiteImgbtnBrand = userVisiteImgbtnBrand;
    this.userVisiteImgbtnC = userVisiteImgbtnC;
    this.userVisiteImgbtnDocumentvisitor = userVisiteImgbtnDocumentvisitor;
    this.userVisiteImgbtnPlates = userVisiteImgbtnPlates;
    this.userVisiteImgbtnvisitor = userVisiteImgbtnvisitor;
    this.userVisiteLLCompanions = userVisiteLLCompanions;
    this.userVisiteLLVehicle = userVisiteLLVehicle;
    this.userVisiteLlVehiclePlates = userVisiteLlVehiclePlates;
    this.userVisiteRvVisitor = userVisiteRvVisitor;
    this.uservisitellOne = uservisitellOne;
    this.uservisitellTwo = uservisitellTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value of inflate the layout's own root, which bind requires;
    // a true attachToParent below needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking from this block leaves id at the value of the failed lookup. For example, if
    // action_bar and userVisiteImgbackpress resolve but userVisiteImgbtnAddimg does not, the third
    // lookup breaks with id equal to R.id.userVisiteImgbtnAddimg, and the later views are never
    // searched.
    missingId: {
      // id is set before the lookup, so a null result leaves the matching id for the error
      // message.
      id = R.id.action_bar;
      LinearLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.userVisiteImgbackpress;
      ImageView userVisiteImgbackpress = rootView.findViewById(id);
      if (userVisiteImgbackpress == null) {
        break missingId;
      }

      id = R.id.userVisiteImgbtnAddimg;
      ImageButton userVisiteImgbtnAddimg = rootView.findViewById(id);
      if (userVisiteImgbtnAddimg == null) {
        break missingId;
      }

      id = R.id.userVisiteImgbtnBrand;
      ImageButton userVisiteImgbtnBrand = rootView.findViewById(id);
      if (userVisiteImgbtnBrand == null) {
        break missingId;
      }

      id = R.id.userVisiteImgbtnC;
      ImageButton userVisiteImgbtnC = rootView.findViewById(id);
      if (userVisiteImgbtnC == null) {
        break missingId;
      }

      id = R.id.userVisiteImgbtnDocumentvisitor;
      ImageButton userVisiteImgbtnDocumentvisitor = rootView.findViewById(id);
      if (userVisiteImgbtnDocumentvisitor == null) {
        break missingId;
      }

      id = R.id.userVisiteImgbtnPlates;
      ImageButton userVisiteImgbtnPlates = rootView.findViewById(id);
      if (userVisiteImgbtnPlates == null) {
        break missingId;
      }

      id = R.id.userVisiteImgbtnvisitor;
      ImageButton userVisiteImgbtnvisitor = rootView.findViewById(id);
      if (userVisiteImgbtnvisitor == null) {
        break missingId;
      }

      id = R.id.userVisiteLLCompanions;
      LinearLayout userVisiteLLCompanions = rootView.findViewById(id);
      if (userVisiteLLCompanions == null) {
        break missingId;
      }

      id = R.id.userVisiteLLVehicle;
      LinearLayout userVisiteLLVehicle = rootView.findViewById(id);
      if (userVisiteLLVehicle == null) {
        break missingId;
      }

      id = R.id.userVisiteLlVehiclePlates;
      LinearLayout userVisiteLlVehiclePlates = rootView.findViewById(id);
      if (userVisiteLlVehiclePlates == null) {
        break missingId;
      }

      id = R.id.userVisiteRvVisitor;
      RecyclerView userVisiteRvVisitor = rootView.findViewById(id);
      if (userVisiteRvVisitor == null) {
        break missingId;
      }

      id = R.id.uservisitellOne;
      LinearLayout uservisitellOne = rootView.findViewById(id);
      if (uservisitellOne == null) {
        break missingId;
      }

      id = R.id.uservisitellTwo;
      LinearLayout uservisitellTwo = rootView.findViewById(id);
      if (uservisitellTwo == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast needs the root to be a
      // LinearLayout and throws a ClassCastException otherwise.
      return new DialogSheetBinding((LinearLayout) rootView, actionBar, userVisiteImgbackpress,
          userVisiteImgbtnAddimg, userVisiteImgbtnBrand, userVisiteImgbtnC,
          userVisiteImgbtnDocumentvisitor, userVisiteImgbtnPlates, userVisiteImgbtnvisitor,
          userVisiteLLCompanions, userVisiteLLVehicle, userVisiteLlVehiclePlates,
          userVisiteRvVisitor, uservisitellOne, uservisitellTwo);
    }
    // Resolves the integer id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
