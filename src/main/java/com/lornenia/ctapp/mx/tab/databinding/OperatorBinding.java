/*
 * Gives typed references to the views of the operator layout, whose root must be a RelativeLayout.
 * Control runs from either inflate overload into bind, which looks up every child view by its ID
 * in a fixed order and only then calls the private constructor, so a binding exists only when
 * every lookup succeeded. The first lookup that finds nothing stops the search, and bind throws a
 * NullPointerException naming that ID. The fields are final and set once, so a binding points at
 * the same view objects for its whole life; it only holds references and configures no view.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and typed to the widget class that bind casts it to, so callers use
 * the views directly without their own findViewById calls or casts. Instances come only from bind,
 * either directly or through inflate.
 */
public final class OperatorBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot. Its RelativeLayout type is enforced
   * by the cast in bind, not by any ID lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field below, this is never null in a built instance. bind throws before
   * construction if the lookup for its ID returns null, so the NonNull annotation holds by
   * construction rather than by a check in the constructor.
   */
  @NonNull
  public final Button operatorBtnSave;

  /**
   * Seven CheckBox fields in a row share one type, so the compiler cannot tell them apart in the
   * constructor. Each one is matched to its ID only by its position in the argument list.
   */
  @NonNull
  public final CheckBox operatorCboxEmptyBox;

  @NonNull
  public final CheckBox operatorCboxEmptyBoxTwo;

  @NonNull
  public final CheckBox operatorCboxFateTwo;

  @NonNull
  public final CheckBox operatorCboxFull;

  @NonNull
  public final CheckBox operatorCboxLoadBox;

  @NonNull
  public final CheckBox operatorCboxLoadBoxTwo;

  @NonNull
  public final CheckBox operatorCboxSimple;

  /**
   * Typed as the library's CircleImageView, so the view with this ID must be that class or a
   * subclass. Otherwise the assignment in bind fails with ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public final CircleImageView operatorCimgProfile;

  /**
   * Plain EditText fields sit beside TextInputEditText ones. TextInputEditText extends EditText,
   * so code that only needs text access can treat both alike, but each field's declared type fixes
   * which class the layout must supply under that ID.
   */
  @NonNull
  public final EditText operatorEtFateBox;

  @NonNull
  public final EditText operatorEtFateBoxtwo;

  @NonNull
  public final EditText operatorEtLineTransBox;

  @NonNull
  public final EditText operatorEtLineTransBoxtwo;

  @NonNull
  public final TextInputEditText operatorEtManifest;

  @NonNull
  public final TextInputEditText operatorEtMaterial;

  @NonNull
  public final TextInputEditText operatorEtMaterial2;

  @NonNull
  public final EditText operatorEtOrigenBox;

  @NonNull
  public final EditText operatorEtOrigenBoxtwo;

  @NonNull
  public final TextInputEditText operatorEtRemision;

  @NonNull
  public final TextInputEditText operatorEtRemision2;

  /**
   * The ImageView fields accept an ImageView or any subclass from the layout. Nothing here sets an
   * image, so each keeps whatever the layout gave it until callers change it.
   */
  @NonNull
  public final ImageView operatorImgBoxNoStampOne;

  @NonNull
  public final ImageView operatorImgBoxNoStampTwo;

  @NonNull
  public final ImageView operatorImgBoxOne;

  @NonNull
  public final ImageView operatorImgBoxStampOne;

  @NonNull
  public final ImageView operatorImgBoxStampTwo;

  @NonNull
  public final ImageView operatorImgBoxStationeryOne;

  @NonNull
  public final ImageView operatorImgBoxStationeryTwo;

  @NonNull
  public final ImageView operatorImgBoxTwo;

  @NonNull
  public final ImageView operatorImgLat;

  @NonNull
  public final ImageView operatorImgLicence;

  @NonNull
  public final ImageView operatorImgPlates;

  @NonNull
  public final ImageView operatorImgTab;

  /**
   * LinearLayout containers are checked exactly like leaf widgets. Removing any of these
   * containers from the layout makes bind throw, even if no caller ever touches that field.
   */
  @NonNull
  public final LinearLayout operatorLlBox;

  /**
   * The field name drops the underscore of its resource ID: it is filled from
   * R.id.operatorLlBoxOne_1, so a search for the field name will not find the ID.
   */
  @NonNull
  public final LinearLayout operatorLlBoxOne1;

  @NonNull
  public final LinearLayout operatorLlBoxTwo;

  @NonNull
  public final LinearLayout operatorLlDataBox;

  @NonNull
  public final LinearLayout operatorLlDataBox2;

  @NonNull
  public final LinearLayout operatorLlDataOperator;

  @NonNull
  public final LinearLayout operatorLlDolly;

  @NonNull
  public final LinearLayout operatorLlEvidencesTrack;

  @NonNull
  public final LinearLayout operatorLlFateTwo;

  @NonNull
  public final LinearLayout operatorLlNoStamp;

  @NonNull
  public final LinearLayout operatorLlNoStampBox2;

  @NonNull
  public final LinearLayout operatorLlSendInfo;

  @NonNull
  public final LinearLayout operatorLlStamp;

  @NonNull
  public final LinearLayout operatorLlStampBox2;

  @NonNull
  public final LinearLayout operatorLlStationery;

  @NonNull
  public final LinearLayout operatorLlStationeryBox2;

  @NonNull
  public final LinearLayout operatorLlTrack;

  /**
   * Only the reference is stored. No adapter or layout manager is set in this class, so callers
   * must attach both before the list shows any items.
   */
  @NonNull
  public final RecyclerView operatorRvPhotos;

  /**
   * The seven Spinner fields likewise get no adapter here; their entries come from the layout or
   * from callers.
   */
  @NonNull
  public final Spinner operatorSpnFateBox;

  @NonNull
  public final Spinner operatorSpnFateBoxTwo;

  @NonNull
  public final Spinner operatorSpnLineTransBox;

  @NonNull
  public final Spinner operatorSpnLineTransBoxTwo;

  @NonNull
  public final Spinner operatorSpnOrigenBox;

  @NonNull
  public final Spinner operatorSpnOrigenBoxTwo;

  @NonNull
  public final Spinner operatorSpnRamp;

  /**
   * TextView fields accept any TextView subclass that the layout places under the matching ID.
   */
  @NonNull
  public final TextView operatorTvBrandBox;

  @NonNull
  public final TextView operatorTvBrandBoxTwo;

  @NonNull
  public final TextView operatorTvBrandTrac;

  @NonNull
  public final TextView operatorTvDolly;

  @NonNull
  public final TextView operatorTvName;

  @NonNull
  public final TextView operatorTvNoEcoBox;

  @NonNull
  public final TextView operatorTvNoEcoBoxTwo;

  @NonNull
  public final TextView operatorTvNoEcoTract;

  @NonNull
  public final TextView operatorTvPhone;

  /**
   * This is the only field whose name lacks the operator prefix. It is bound from R.id.search_bar,
   * so its ID follows a different naming pattern from the others.
   */
  @NonNull
  public final LinearLayout searchBar;

  /**
   * Private so that bind is the only way in, which is what guarantees every parameter is non-null.
   * Parameters run in the same order as the fields and as the arguments bind passes. Many
   * neighbours share a type, so swapping two of the same type still compiles and would store one
   * view under the other's name.
   */
  private OperatorBinding(@NonNull RelativeLayout rootView, @NonNull Button operatorBtnSave,
      @NonNull CheckBox operatorCboxEmptyBox, @NonNull CheckBox operatorCboxEmptyBoxTwo,
      @NonNull CheckBox operatorCboxFateTwo, @NonNull CheckBox operatorCboxFull,
      @NonNull CheckBox operatorCboxLoadBox, @NonNull CheckBox operatorCboxLoadBoxTwo,
      @NonNull CheckBox operatorCboxSimple, @NonNull CircleImageView operatorCimgProfile,
      @NonNull EditText operatorEtFateBox, @NonNull EditText operatorEtFateBoxtwo,
      @NonNull EditText operatorEtLineTransBox, @NonNull EditText operatorEtLineTransBoxtwo,
      @NonNull TextInputEditText operatorEtManifest, @NonNull TextInputEditText operatorEtMaterial,
      @NonNull TextInputEditText operatorEtMaterial2, @NonNull EditText operatorEtOrigenBox,
      @NonNull EditText operatorEtOrigenBoxtwo, @NonNull TextInputEditText operatorEtRemision,
      @NonNull TextInputEditText operatorEtRemision2, @NonNull ImageView operatorImgBoxNoStampOne,
      @NonNull ImageView operatorImgBoxNoStampTwo, @NonNull ImageView operatorImgBoxOne,
      @NonNull ImageView operatorImgBoxStampOne, @NonNull ImageView operatorImgBoxStampTwo,
      @NonNull ImageView operatorImgBoxStationeryOne,
      @NonNull ImageView operatorImgBoxStationeryTwo, @NonNull ImageView operatorImgBoxTwo,
      @NonNull ImageView operatorImgLat, @NonNull ImageView operatorImgLicence,
      @NonNull ImageView operatorImgPlates, @NonNull ImageView operatorImgTab,
      @NonNull LinearLayout operatorLlBox, @NonNull LinearLayout operatorLlBoxOne1,
      @NonNull LinearLayout operatorLlBoxTwo, @NonNull LinearLayout operatorLlDataBox,
      @NonNull LinearLayout operatorLlDataBox2, @NonNull LinearLayout operatorLlDataOperator,
      @NonNull LinearLayout operatorLlDolly, @NonNull LinearLayout operatorLlEvidencesTrack,
      @NonNull LinearLayout operatorLlFateTwo, @NonNull LinearLayout operatorLlNoStamp,
      @NonNull LinearLayout operatorLlNoStampBox2, @NonNull LinearLayout operatorLlSendInfo,
      @NonNull LinearLayout operatorLlStamp, @NonNull LinearLayout operatorLlStampBox2,
      @NonNull LinearLayout operatorLlStationery, @NonNull LinearLayout operatorLlStationeryBox2,
      @NonNull LinearLayout operatorLlTrack, @NonNull RecyclerView operatorRvPhotos,
      @NonNull Spinner operatorSpnFateBox, @NonNull Spinner operatorSpnFateBoxTwo,
      @NonNull Spinner operatorSpnLineTransBox, @NonNull Spinner operatorSpnLineTransBoxTwo,
      @NonNull Spinner operatorSpnOrigenBox, @NonNull Spinner operatorSpnOrigenBoxTwo,
      @NonNull Spinner operatorSpnRamp, @NonNull TextView operatorTvBrandBox,
      @NonNull TextView operatorTvBrandBoxTwo, @NonNull TextView operatorTvBrandTrac,
      @NonNull TextView operatorTvDolly, @NonNull TextView operatorTvName,
      @NonNull TextView operatorTvNoEcoBox, @NonNull TextView operatorTvNoEcoBoxTwo,
      @NonNull TextView operatorTvNoEcoTract, @NonNull TextView operatorTvPhone,
      @NonNull LinearLayout searchBar) {
    // Plain stores with no checks; correctness rests entirely on bind having rejected null lookups
    // first.
    this.rootView = rootView;
    this.operatorBtnSave = operatorBtnSave;
    this.operatorCboxEmptyBox = operatorCboxEmptyBox;
    this.operatorCboxEmptyBoxTwo = operatorCboxEmptyBoxTwo;
    this.operatorCboxFateTwo = operatorCboxFateTwo;
    this.operatorCboxFull = operatorCboxFull;
    this.operatorCboxLoadBox = operatorCboxLoadBox;
    this.operatorCboxLoadBoxTwo = operatorCboxLoadBoxTwo;
    this.operatorCboxSimple = operatorCboxSimple;
    this.operatorCimgProfile = operatorCimgProfile;
    this.operatorEtFateBox = operatorEtFateBox;
    this.operatorEtFateBoxtwo = operatorEtFateBoxtwo;
    this.operatorEtLineTransBox = operatorEtLineTransBox;
    this.operatorEtLineTransBoxtwo = operatorEtLineTransBoxtwo;
    this.operatorEtManifest = operatorEtManifest;
    this.operatorEtMaterial = operatorEtMaterial;
    this.operatorEtMaterial2 = operatorEtMaterial2;
    this.operatorEtOrigenBox = operatorEtOrigenBox;
    this.operatorEtOrigenBoxtwo = operatorEtOrigenBoxtwo;
    this.operatorEtRemision = operatorEtRemision;
    this.operatorEtRemision2 = operatorEtRemision2;
    this.operatorImgBoxNoStampOne = operatorImgBoxNoStampOne;
    this.operatorImgBoxNoStampTwo = operatorImgBoxNoStampTwo;
    this.operatorImgBoxOne = operatorImgBoxOne;
    this.operatorImgBoxStampOne = operatorImgBoxStampOne;
    this.operatorImgBoxStampTwo = operatorImgBoxStampTwo;
    this.operatorImgBoxStationeryOne = operatorImgBoxStationeryOne;
    this.operatorImgBoxStationeryTwo = operatorImgBoxStationeryTwo;
    this.operatorImgBoxTwo = operatorImgBoxTwo;
    this.operatorImgLat = operatorImgLat;
    this.operatorImgLicence = operatorImgLicence;
    this.operatorImgPlates = operatorImgPlates;
    this.operatorImgTab = operatorImgTab;
    this.operatorLlBox = operatorLlBox;
    this.operatorLlBoxOne1 = operatorLlBoxOne1;
    this.operatorLlBoxTwo = operatorLlBoxTwo;
    this.operatorLlDataBox = operatorLlDataBox;
    this.operatorLlDataBox2 = operatorLlDataBox2;
    this.operatorLlDataOperator = operatorLlDataOperator;
    this.operatorLlDolly = operatorLlDolly;
    this.operatorLlEvidencesTrack = operatorLlEvidencesTrack;
    this.operatorLlFateTwo = operatorLlFateTwo;
    this.operatorLlNoStamp = operatorLlNoStamp;
    this.operatorLlNoStampBox2 = operatorLlNoStampBox2;
    this.operatorLlSendInfo = operatorLlSendInfo;
    this.operatorLlStamp = operatorLlStamp;
    this.operatorLlStampBox2 = operatorLlStampBox2;
    this.operatorLlStationery = operatorLlStationery;
    this.operatorLlStationeryBox2 = operatorLlStationeryBox2;
    this.operatorLlTrack = operatorLlTrack;
    this.operatorRvPhotos = operatorRvPhotos;
    this.operatorSpnFateBox = operatorSpnFateBox;
    this.operatorSpnFateBoxTwo = operatorSpnFateBoxTwo;
    this.operatorSpnLineTransBox = operatorSpnLineTransBox;
    this.operatorSpnLineTransBoxTwo = operatorSpnLineTransBoxTwo;
    this.operatorSpnOrigenBox = operatorSpnOrigenBox;
    this.operatorSpnOrigenBoxTwo = operatorSpnOrigenBoxTwo;
    this.operatorSpnRamp = operatorSpnRamp;
    this.operatorTvBrandBox = operatorTvBrandBox;
    this.operatorTvBrandBoxTwo = operatorTvBrandBoxTwo;
    this.operatorTvBrandTrac = operatorTvBrandTrac;
    this.operatorTvDolly = operatorTvDolly;
    this.operatorTvName = operatorTvName;
    this.operatorTvNoEcoBox = operatorTvNoEcoBox;
    this.operatorTvNoEcoBoxTwo = operatorTvNoEcoBoxTwo;
    this.operatorTvNoEcoTract = operatorTvNoEcoTract;
    this.operatorTvPhone = operatorTvPhone;
    this.searchBar = searchBar;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, so callers get the
   * root without a cast. It returns the same object that was inflated or passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater has no
   * container to build LayoutParams from, so the root's own layout_ attributes are not turned into
   * LayoutParams; the caller adds the root to a container later.
   */
  @NonNull
  public static OperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, even when the caller asked to attach. With false the
    // inflater returns the layout's own root rather than parent, which bind needs because it casts
    // that view to RelativeLayout. Passing parent still lets the inflater build LayoutParams of
    // the parent's type from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.operator, parent, false);
    // Attaching is done here by hand instead. A true flag with a null parent throws
    // NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attach, so the root is already in the parent's hierarchy when bind
    // runs. If bind throws, neither inflate overload returns a binding.
    return bind(root);
  }

  /**
   * Works on any view tree whose root carries the operator IDs, not only on one inflated here, so
   * callers can bind a tree inflated elsewhere. Each findViewById searches the root and all its
   * descendants; if an ID appears more than once, the first match the search reaches is the one
   * bound. Each result is cast to the declared local type, so a view of the wrong class throws
   * ClassCastException at that lookup instead of the NullPointerException below.
   */
  @NonNull
  public static OperatorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. Each lookup first stores
    // its ID here, so after a break it holds exactly the ID that failed. The first assignment
    // comes before any break, which keeps the variable definitely assigned for the code after the
    // block.
    int id;
    // The block exits normally only through the return at its end. Every break jumps past that
    // return to the throw, so reaching the code after the block always means some lookup returned
    // null.
    missingId: {
      // Lookups run in the same order as the fields, and only the first missing ID is reported.
      // For example, if both operatorTvPhone and search_bar were absent, the search would stop at
      // operatorTvPhone and search_bar would never be looked up.
      id = R.id.operatorBtnSave;
      Button operatorBtnSave = rootView.findViewById(id);
      if (operatorBtnSave == null) {
        break missingId;
      }

      id = R.id.operatorCboxEmptyBox;
      CheckBox operatorCboxEmptyBox = rootView.findViewById(id);
      if (operatorCboxEmptyBox == null) {
        break missingId;
      }

      id = R.id.operatorCboxEmptyBoxTwo;
      CheckBox operatorCboxEmptyBoxTwo = rootView.findViewById(id);
      if (operatorCboxEmptyBoxTwo == null) {
        break missingId;
      }

      id = R.id.operatorCboxFateTwo;
      CheckBox operatorCboxFateTwo = rootView.findViewById(id);
      if (operatorCboxFateTwo == null) {
        break missingId;
      }

      id = R.id.operatorCboxFull;
      CheckBox operatorCboxFull = rootView.findViewById(id);
      if (operatorCboxFull == null) {
        break missingId;
      }

      id = R.id.operatorCboxLoadBox;
      CheckBox operatorCboxLoadBox = rootView.findViewById(id);
      if (operatorCboxLoadBox == null) {
        break missingId;
      }

      id = R.id.operatorCboxLoadBoxTwo;
      CheckBox operatorCboxLoadBoxTwo = rootView.findViewById(id);
      if (operatorCboxLoadBoxTwo == null) {
        break missingId;
      }

      id = R.id.operatorCboxSimple;
      CheckBox operatorCboxSimple = rootView.findViewById(id);
      if (operatorCboxSimple == null) {
        break missingId;
      }

      // The one library-typed lookup: a plain ImageView under this ID would fail the cast here
      // with ClassCastException.
      id = R.id.operatorCimgProfile;
      CircleImageView operatorCimgProfile = rootView.findViewById(id);
      if (operatorCimgProfile == null) {
        break missingId;
      }

      id = R.id.operatorEtFateBox;
      EditText operatorEtFateBox = rootView.findViewById(id);
      if (operatorEtFateBox == null) {
        break missingId;
      }

      id = R.id.operatorEtFateBoxtwo;
      EditText operatorEtFateBoxtwo = rootView.findViewById(id);
      if (operatorEtFateBoxtwo == null) {
        break missingId;
      }

      id = R.id.operatorEtLineTransBox;
      EditText operatorEtLineTransBox = rootView.findViewById(id);
      if (operatorEtLineTransBox == null) {
        break missingId;
      }

      id = R.id.operatorEtLineTransBoxtwo;
      EditText operatorEtLineTransBoxtwo = rootView.findViewById(id);
      if (operatorEtLineTransBoxtwo == null) {
        break missingId;
      }

      // TextInputEditText lookups need that class or a subclass; a plain EditText under one of
      // these IDs would fail the cast.
      id = R.id.operatorEtManifest;
      TextInputEditText operatorEtManifest = rootView.findViewById(id);
      if (operatorEtManifest == null) {
        break missingId;
      }

      id = R.id.operatorEtMaterial;
      TextInputEditText operatorEtMaterial = rootView.findViewById(id);
      if (operatorEtMaterial == null) {
        break missingId;
      }

      id = R.id.operatorEtMaterial2;
      TextInputEditText operatorEtMaterial2 = rootView.findViewById(id);
      if (operatorEtMaterial2 == null) {
        break missingId;
      }

      id = R.id.operatorEtOrigenBox;
      EditText operatorEtOrigenBox = rootView.findViewById(id);
      if (operatorEtOrigenBox == null) {
        break missingId;
      }

      id = R.id.operatorEtOrigenBoxtwo;
      EditText operatorEtOrigenBoxtwo = rootView.findViewById(id);
      if (operatorEtOrigenBoxtwo == null) {
        break missingId;
      }

      id = R.id.operatorEtRemision;
      TextInputEditText operatorEtRemision = rootView.findViewById(id);
      if (operatorEtRemision == null) {
        break missingId;
      }

      id = R.id.operatorEtRemision2;
      TextInputEditText operatorEtRemision2 = rootView.findViewById(id);
      if (operatorEtRemision2 == null) {
        break missingId;
      }

      id = R.id.operatorImgBoxNoStampOne;
      ImageView operatorImgBoxNoStampOne = rootView.findViewById(id);
      if (operatorImgBoxNoStampOne == null) {
        break missingId;
      }

      id = R.id.operatorImgBoxNoStampTwo;
      ImageView operatorImgBoxNoStampTwo = rootView.findViewById(id);
      if (operatorImgBoxNoStampTwo == null) {
        break missingId;
      }

      id = R.id.operatorImgBoxOne;
      ImageView operatorImgBoxOne = rootView.findViewById(id);
      if (operatorImgBoxOne == null) {
        break missingId;
      }

      id = R.id.operatorImgBoxStampOne;
      ImageView operatorImgBoxStampOne = rootView.findViewById(id);
      if (operatorImgBoxStampOne == null) {
        break missingId;
      }

      id = R.id.operatorImgBoxStampTwo;
      ImageView operatorImgBoxStampTwo = rootView.findViewById(id);
      if (operatorImgBoxStampTwo == null) {
        break missingId;
      }

      id = R.id.operatorImgBoxStationeryOne;
      ImageView operatorImgBoxStationeryOne = rootView.findViewById(id);
      if (operatorImgBoxStationeryOne == null) {
        break missingId;
      }

      id = R.id.operatorImgBoxStationeryTwo;
      ImageView operatorImgBoxStationeryTwo = rootView.findViewById(id);
      if (operatorImgBoxStationeryTwo == null) {
        break missingId;
      }

      id = R.id.operatorImgBoxTwo;
      ImageView operatorImgBoxTwo = rootView.findViewById(id);
      if (operatorImgBoxTwo == null) {
        break missingId;
      }

      id = R.id.operatorImgLat;
      ImageView operatorImgLat = rootView.findViewById(id);
      if (operatorImgLat == null) {
        break missingId;
      }

      id = R.id.operatorImgLicence;
      ImageView operatorImgLicence = rootView.findViewById(id);
      if (operatorImgLicence == null) {
        break missingId;
      }

      id = R.id.operatorImgPlates;
      ImageView operatorImgPlates = rootView.findViewById(id);
      if (operatorImgPlates == null) {
        break missingId;
      }

      id = R.id.operatorImgTab;
      ImageView operatorImgTab = rootView.findViewById(id);
      if (operatorImgTab == null) {
        break missingId;
      }

      id = R.id.operatorLlBox;
      LinearLayout operatorLlBox = rootView.findViewById(id);
      if (operatorLlBox == null) {
        break missingId;
      }

      // Uses the resource name with an underscore, operatorLlBoxOne_1, while the local variable
      // and the field drop it.
      id = R.id.operatorLlBoxOne_1;
      LinearLayout operatorLlBoxOne1 = rootView.findViewById(id);
      if (operatorLlBoxOne1 == null) {
        break missingId;
      }

      id = R.id.operatorLlBoxTwo;
      LinearLayout operatorLlBoxTwo = rootView.findViewById(id);
      if (operatorLlBoxTwo == null) {
        break missingId;
      }

      id = R.id.operatorLlDataBox;
      LinearLayout operatorLlDataBox = rootView.findViewById(id);
      if (operatorLlDataBox == null) {
        break missingId;
      }

      id = R.id.operatorLlDataBox2;
      LinearLayout operatorLlDataBox2 = rootView.findViewById(id);
      if (operatorLlDataBox2 == null) {
        break missingId;
      }

      id = R.id.operatorLlDataOperator;
      LinearLayout operatorLlDataOperator = rootView.findViewById(id);
      if (operatorLlDataOperator == null) {
        break missingId;
      }

      id = R.id.operatorLlDolly;
      LinearLayout operatorLlDolly = rootView.findViewById(id);
      if (operatorLlDolly == null) {
        break missingId;
      }

      id = R.id.operatorLlEvidencesTrack;
      LinearLayout operatorLlEvidencesTrack = rootView.findViewById(id);
      if (operatorLlEvidencesTrack == null) {
        break missingId;
      }

      id = R.id.operatorLlFateTwo;
      LinearLayout operatorLlFateTwo = rootView.findViewById(id);
      if (operatorLlFateTwo == null) {
        break missingId;
      }

      id = R.id.operatorLlNoStamp;
      LinearLayout operatorLlNoStamp = rootView.findViewById(id);
      if (operatorLlNoStamp == null) {
        break missingId;
      }

      id = R.id.operatorLlNoStampBox2;
      LinearLayout operatorLlNoStampBox2 = rootView.findViewById(id);
      if (operatorLlNoStampBox2 == null) {
        break missingId;
      }

      id = R.id.operatorLlSendInfo;
      LinearLayout operatorLlSendInfo = rootView.findViewById(id);
      if (operatorLlSendInfo == null) {
        break missingId;
      }

      id = R.id.operatorLlStamp;
      LinearLayout operatorLlStamp = rootView.findViewById(id);
      if (operatorLlStamp == null) {
        break missingId;
      }

      id = R.id.operatorLlStampBox2;
      LinearLayout operatorLlStampBox2 = rootView.findViewById(id);
      if (operatorLlStampBox2 == null) {
        break missingId;
      }

      id = R.id.operatorLlStationery;
      LinearLayout operatorLlStationery = rootView.findViewById(id);
      if (operatorLlStationery == null) {
        break missingId;
      }

      id = R.id.operatorLlStationeryBox2;
      LinearLayout operatorLlStationeryBox2 = rootView.findViewById(id);
      if (operatorLlStationeryBox2 == null) {
        break missingId;
      }

      id = R.id.operatorLlTrack;
      LinearLayout operatorLlTrack = rootView.findViewById(id);
      if (operatorLlTrack == null) {
        break missingId;
      }

      // Found whether or not it has an adapter; bind checks only that the view is present and of
      // the right type.
      id = R.id.operatorRvPhotos;
      RecyclerView operatorRvPhotos = rootView.findViewById(id);
      if (operatorRvPhotos == null) {
        break missingId;
      }

      id = R.id.operatorSpnFateBox;
      Spinner operatorSpnFateBox = rootView.findViewById(id);
      if (operatorSpnFateBox == null) {
        break missingId;
      }

      id = R.id.operatorSpnFateBoxTwo;
      Spinner operatorSpnFateBoxTwo = rootView.findViewById(id);
      if (operatorSpnFateBoxTwo == null) {
        break missingId;
      }

      id = R.id.operatorSpnLineTransBox;
      Spinner operatorSpnLineTransBox = rootView.findViewById(id);
      if (operatorSpnLineTransBox == null) {
        break missingId;
      }

      id = R.id.operatorSpnLineTransBoxTwo;
      Spinner operatorSpnLineTransBoxTwo = rootView.findViewById(id);
      if (operatorSpnLineTransBoxTwo == null) {
        break missingId;
      }

      id = R.id.operatorSpnOrigenBox;
      Spinner operatorSpnOrigenBox = rootView.findViewById(id);
      if (operatorSpnOrigenBox == null) {
        break missingId;
      }

      id = R.id.operatorSpnOrigenBoxTwo;
      Spinner operatorSpnOrigenBoxTwo = rootView.findViewById(id);
      if (operatorSpnOrigenBoxTwo == null) {
        break missingId;
      }

      id = R.id.operatorSpnRamp;
      Spinner operatorSpnRamp = rootView.findViewById(id);
      if (operatorSpnRamp == null) {
        break missingId;
      }

      id = R.id.operatorTvBrandBox;
      TextView operatorTvBrandBox = rootView.findViewById(id);
      if (operatorTvBrandBox == null) {
        break missingId;
      }

      id = R.id.operatorTvBrandBoxTwo;
      TextView operatorTvBrandBoxTwo = rootView.findViewById(id);
      if (operatorTvBrandBoxTwo == null) {
        break missingId;
      }

      id = R.id.operatorTvBrandTrac;
      TextView operatorTvBrandTrac = rootView.findViewById(id);
      if (operatorTvBrandTrac == null) {
        break missingId;
      }

      id = R.id.operatorTvDolly;
      TextView operatorTvDolly = rootView.findViewById(id);
      if (operatorTvDolly == null) {
        break missingId;
      }

      id = R.id.operatorTvName;
      TextView operatorTvName = rootView.findViewById(id);
      if (operatorTvName == null) {
        break missingId;
      }

      id = R.id.operatorTvNoEcoBox;
      TextView operatorTvNoEcoBox = rootView.findViewById(id);
      if (operatorTvNoEcoBox == null) {
        break missingId;
      }

      id = R.id.operatorTvNoEcoBoxTwo;
      TextView operatorTvNoEcoBoxTwo = rootView.findViewById(id);
      if (operatorTvNoEcoBoxTwo == null) {
        break missingId;
      }

      id = R.id.operatorTvNoEcoTract;
      TextView operatorTvNoEcoTract = rootView.findViewById(id);
      if (operatorTvNoEcoTract == null) {
        break missingId;
      }

      id = R.id.operatorTvPhone;
      TextView operatorTvPhone = rootView.findViewById(id);
      if (operatorTvPhone == null) {
        break missingId;
      }

      // The final lookup uses search_bar, the one ID outside the operator naming pattern. If it is
      // missing, every earlier lookup has already run and passed.
      id = R.id.search_bar;
      LinearLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The RelativeLayout cast comes last, so a root of
      // another type that still has every ID fails here with ClassCastException. Such a root that
      // is also missing an ID fails first, with the NullPointerException. Arguments must stay in
      // constructor order because the compiler cannot check same-typed neighbours.
      return new OperatorBinding((RelativeLayout) rootView, operatorBtnSave, operatorCboxEmptyBox,
          operatorCboxEmptyBoxTwo, operatorCboxFateTwo, operatorCboxFull, operatorCboxLoadBox,
          operatorCboxLoadBoxTwo, operatorCboxSimple, operatorCimgProfile, operatorEtFateBox,
          operatorEtFateBoxtwo, operatorEtLineTransBox, operatorEtLineTransBoxtwo,
          operatorEtManifest, operatorEtMaterial, operatorEtMaterial2, operatorEtOrigenBox,
          operatorEtOrigenBoxtwo, operatorEtRemision, operatorEtRemision2, operatorImgBoxNoStampOne,
          operatorImgBoxNoStampTwo, operatorImgBoxOne, operatorImgBoxStampOne,
          operatorImgBoxStampTwo, operatorImgBoxStationeryOne, operatorImgBoxStationeryTwo,
          operatorImgBoxTwo, operatorImgLat, operatorImgLicence, operatorImgPlates, operatorImgTab,
          operatorLlBox, operatorLlBoxOne1, operatorLlBoxTwo, operatorLlDataBox, operatorLlDataBox2,
          operatorLlDataOperator, operatorLlDolly, operatorLlEvidencesTrack, operatorLlFateTwo,
          operatorLlNoStamp, operatorLlNoStampBox2, operatorLlSendInfo, operatorLlStamp,
          operatorLlStampBox2, operatorLlStationery, operatorLlStationeryBox2, operatorLlTrack,
          operatorRvPhotos, operatorSpnFateBox, operatorSpnFateBoxTwo, operatorSpnLineTransBox,
          operatorSpnLineTransBoxTwo, operatorSpnOrigenBox, operatorSpnOrigenBoxTwo,
          operatorSpnRamp, operatorTvBrandBox, operatorTvBrandBoxTwo, operatorTvBrandTrac,
          operatorTvDolly, operatorTvName, operatorTvNoEcoBox, operatorTvNoEcoBoxTwo,
          operatorTvNoEcoTract, operatorTvPhone, searchBar);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing save button
    // yields "com.lornenia.ctapp.mx.tab:id/operatorBtnSave", so the message names the exact layout
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from both inflate overloads. No binding object exists at this
    // point, so a caller never receives one with only some views filled in. The message is the
    // fixed prefix with the resolved name appended by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
