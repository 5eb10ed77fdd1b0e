/*
 * Gives typed, non-null access to the 36 views of the information layout, which holds text fields,
 * images, a button and linear containers under a RelativeLayout root. Callers either inflate the
 * layout through inflate, which always finishes by calling bind, or pass an already inflated root
 * straight to bind. bind looks up every view by id in a fixed order and builds the binding only
 * when all 36 are found. Otherwise it throws with the resource name of the first missing id. Each
 * instance is immutable after construction, and the views it holds belong to the inflated tree,
 * not to the binding.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private, so a caller holding one can
 * rely on every public view field being non-null.
 */
public final class InformationBinding implements ViewBinding {
  /**
   * Kept with its concrete type so that getRoot can hand back a RelativeLayout without a cast at
   * the call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and is assigned once in the constructor, and each points at the
   * view bound to the id of the same name, for example informationBtnSave to
   * R.id.informationBtnSave.
   */
  @NonNull
  public final EditText informationAutTvNameG;

  @NonNull
  public final Button informationBtnSave;

  @NonNull
  public final CircleImageView informationCimgGuardia;

  @NonNull
  public final CircleImageView informationCimgOperator;

  @NonNull
  public final CardView informationCvGuard;

  @NonNull
  public final ImageView informationImgDocu;

  @NonNull
  public final ImageView informationImgLic;

  @NonNull
  public final ImageView informationImgOnback;

  @NonNull
  public final ImageView informationImgPoliza;

  @NonNull
  public final ImageView informationImgRemision;

  @NonNull
  public final LinearLayout informationLlBanner;

  @NonNull
  public final LinearLayout informationLlContainertwo;

  @NonNull
  public final LinearLayout informationLlOperator;

  @NonNull
  public final LinearLayout informationLlProgram;

  @NonNull
  public final TextView informationNameFormat;

  @NonNull
  public final TextView informationTvBrandT;

  @NonNull
  public final TextView informationTvCapcityBox;

  @NonNull
  public final TextView informationTvCapcityBoxtwo;

  @NonNull
  public final TextView informationTvCompany;

  @NonNull
  public final TextView informationTvCompanyProgram;

  @NonNull
  public final TextView informationTvDateProgram;

  @NonNull
  public final TextView informationTvDimenBox;

  @NonNull
  public final TextView informationTvDimenBoxtwo;

  @NonNull
  public final TextView informationTvHoursProgram;

  @NonNull
  public final TextView informationTvIdProgram;

  @NonNull
  public final TextView informationTvModelT;

  @NonNull
  public final TextView informationTvNameAnfitrionProgram;

  @NonNull
  public final TextView informationTvNameOperator;

  @NonNull
  public final TextView informationTvNameProgram;

  @NonNull
  public final TextView informationTvNoEcoBox;

  @NonNull
  public final TextView informationTvNoEcoBoxTwo;

  @NonNull
  public final TextView informationTvNoEcoT;

  @NonNull
  public final TextView informationTvPlatesBox;

  @NonNull
  public final TextView informationTvPlatesBoxtwo;

  @NonNull
  public final TextView informationTvPlatesT;

  @NonNull
  public final TextView informationTvReasonProgram;

  /**
   * Takes the root plus 36 views in exactly the order bind passes them. Many parameters share a
   * type, for instance 22 TextViews and 5 ImageViews, so swapping two of them still compiles and
   * silently binds a field to the wrong view. Keep this signature and the call in bind in step.
   */
  private InformationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText informationAutTvNameG, @NonNull Button informationBtnSave,
      @NonNull CircleImageView informationCimgGuardia,
      @NonNull CircleImageView informationCimgOperator, @NonNull CardView informationCvGuard,
      @NonNull ImageView informationImgDocu, @NonNull ImageView informationImgLic,
      @NonNull ImageView informationImgOnback, @NonNull ImageView informationImgPoliza,
      @NonNull ImageView informationImgRemision, @NonNull LinearLayout informationLlBanner,
      @NonNull LinearLayout informationLlContainertwo, @NonNull LinearLayout informationLlOperator,
      @NonNull LinearLayout informationLlProgram, @NonNull TextView informationNameFormat,
      @NonNull TextView informationTvBrandT, @NonNull TextView informationTvCapcityBox,
      @NonNull TextView informationTvCapcityBoxtwo, @NonNull TextView informationTvCompany,
      @NonNull TextView informationTvCompanyProgram, @NonNull TextView informationTvDateProgram,
      @NonNull TextView informationTvDimenBox, @NonNull TextView informationTvDimenBoxtwo,
      @NonNull TextView informationTvHoursProgram, @NonNull TextView informationTvIdProgram,
      @NonNull TextView informationTvModelT, @NonNull TextView informationTvNameAnfitrionProgram,
      @NonNull TextView informationTvNameOperator, @NonNull TextView informationTvNameProgram,
      @NonNull TextView informationTvNoEcoBox, @NonNull TextView informationTvNoEcoBoxTwo,
      @NonNull TextView informationTvNoEcoT, @NonNull TextView informationTvPlatesBox,
      @NonNull TextView informationTvPlatesBoxtwo, @NonNull TextView informationTvPlatesT,
      @NonNull TextView informationTvReasonProgram) {
    this.rootView = rootView;
    this.informationAutTvNameG = informationAutTvNameG;
    this.informationBtnSave = informationBtnSave;
    this.informationCimgGuardia = informationCimgGuardia;
    this.informationCimgOperator = informationCimgOperator;
    this.informationCvGuard = informationCvGuard;
    this.informationImgDocu = informationImgDocu;
    this.informationImgLic = informationImgLic;
    this.informationImgOnback = informationImgOnback;
    this.informationImgPoliza = informationImgPoliza;
    this.informationImgRemision = informationImgRemision;
    this.informationLlBanner = informationLlBanner;
    this.informationLlContainertwo = informationLlContainertwo;
    this.informationLlOperator = informationLlOperator;
    this.informationLlProgram = informationLlProgram;
    this.informationNameFormat = informationNameFormat;
    this.informationTvBrandT = informationTvBrandT;
    this.informationTvCapcityBox = informationTvCapcityBox;
    this.informationTvCapcityBoxtwo = informationTvCapcityBoxtwo;
    this.informationTvCompany = informationTvCompany;
    this.informationTvCompanyProgram = informationTvCompanyProgram;
    this.informationTvDateProgram = informationTvDateProgram;
    this.informationTvDimenBox = informationTvDimenBox;
    this.informationTvDimenBoxtwo = informationTvDimenBoxtwo;
    this.informationTvHoursProgram = informationTvHoursProgram;
    this.informationTvIdProgram = informationTvIdProgram;
    this.informationTvModelT = informationTvModelT;
    this.informationTvNameAnfitrionProgram = informationTvNameAnfitrionProgram;
    this.informationTvNameOperator = informationTvNameOperator;
    this.informationTvNameProgram = informationTvNameProgram;
    this.informationTvNoEcoBox = informationTvNoEcoBox;
    this.informationTvNoEcoBoxTwo = informationTvNoEcoBoxTwo;
    this.informationTvNoEcoT = informationTvNoEcoT;
    this.informationTvPlatesBox = informationTvPlatesBox;
    this.informationTvPlatesBoxtwo = informationTvPlatesBoxtwo;
    this.informationTvPlatesT = informationTvPlatesT;
    this.informationTvReasonProgram = informationTvReasonProgram;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, which is the class
   * bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, LayoutInflater has nothing to build layout params from, so the root's
   * layout_ attributes take effect only once the view is added to some parent later.
   */
  @NonNull
  public static InformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, LayoutInflater returns the
    // parent instead of the inflated root, and bind needs the root itself. The parent is still
    // used to build matching layout params.
    View root = inflater.inflate(R.layout.information, parent, false);
    // attachToParent set to true requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attachment, so a lookup failure here comes after the view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of the information layout, a RelativeLayout containing all 36
   * ids. A view that merely contains that layout deeper down passes the lookups but fails the cast
   * at the end.
   */
  @NonNull
  public static InformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A successful pass leaves through the return at the end of the block, so the code after the
    // block runs only when a break has jumped there.
    missingId: {
      // id is set before each lookup so that, on a break, it holds exactly the id that failed. For
      // example, if both informationBtnSave and informationTvCompany are absent, the loop stops at
      // the second step and only informationBtnSave is reported.
      id = R.id.informationAutTvNameG;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. The result is cast to the declared type on assignment, so a view with this id but of
      // another class throws a ClassCastException here rather than the missing-view error.
      EditText informationAutTvNameG = rootView.findViewById(id);
      if (informationAutTvNameG == null) {
        break missingId;
      }

      id = R.id.informationBtnSave;
      Button informationBtnSave = rootView.findViewById(id);
      if (informationBtnSave == null) {
        break missingId;
      }

      id = R.id.informationCimgGuardia;
      CircleImageView informationCimgGuardia = rootView.findViewById(id);
      if (informationCimgGuardia == null) {
        break missingId;
      }

      id = R.id.informationCimgOperator;
      CircleImageView informationCimgOperator = rootView.findViewById(id);
      if (informationCimgOperator == null) {
        break missingId;
      }

      id = R.id.informationCvGuard;
      CardView informationCvGuard = rootView.findViewById(id);
      if (informationCvGuard == null) {
        break missingId;
      }

      id = R.id.informationImgDocu;
      ImageView informationImgDocu = rootView.findViewById(id);
      if (informationImgDocu == null) {
        break missingId;
      }

      id = R.id.informationImgLic;
      ImageView informationImgLic = rootView.findViewById(id);
      if (informationImgLic == null) {
        break missingId;
      }

      id = R.id.informationImgOnback;
      ImageView informationImgOnback = rootView.findViewById(id);
      if (informationImgOnback == null) {
        break missingId;
      }

      id = R.id.informationImgPoliza;
      ImageView informationImgPoliza = rootView.findViewById(id);
      if (informationImgPoliza == null) {
        break missingId;
      }

      id = R.id.informationImgRemision;
      ImageView informationImgRemision = rootView.findViewById(id);
      if (informationImgRemision == null) {
        break missingId;
      }

      id = R.id.informationLlBanner;
      LinearLayout informationLlBanner = rootView.findViewById(id);
      if (informationLlBanner == null) {
        break missingId;
      }

      id = R.id.informationLlContainertwo;
      LinearLayout informationLlContainertwo = rootView.findViewById(id);
      if (informationLlContainertwo == null) {
        break missingId;
      }

      id = R.id.informationLlOperator;
      LinearLayout informationLlOperator = rootView.findViewById(id);
      if (informationLlOperator == null) {
        break missingId;
      }

      id = R.id.informationLlProgram;
      LinearLayout informationLlProgram = rootView.findViewById(id);
      if (informationLlProgram == null) {
        break missingId;
      }

      // informationNameFormat has no Tv in its name but is looked up and stored as a TextView like
      // the fields that follow.
      id = R.id.informationNameFormat;
      TextView informationNameFormat = rootView.findViewById(id);
      if (informationNameFormat == null) {
        break missingId;
      }

      id = R.id.informationTvBrandT;
      TextView informationTvBrandT = rootView.findViewById(id);
      if (informationTvBrandT == null) {
        break missingId;
      }

      id = R.id.informationTvCapcityBox;
      TextView informationTvCapcityBox = rootView.findViewById(id);
      if (informationTvCapcityBox == null) {
        break missingId;
      }

      id = R.id.informationTvCapcityBoxtwo;
      TextView informationTvCapcityBoxtwo = rootView.findViewById(id);
      if (informationTvCapcityBoxtwo == null) {
        break missingId;
      }

      id = R.id.informationTvCompany;
      TextView informationTvCompany = rootView.findViewById(id);
      if (informationTvCompany == null) {
        break missingId;
      }

      id = R.id.informationTvCompanyProgram;
      TextView informationTvCompanyProgram = rootView.findViewById(id);
      if (informationTvCompanyProgram == null) {
        break missingId;
      }

      id = R.id.informationTvDateProgram;
      TextView informationTvDateProgram = rootView.findViewById(id);
      if (informationTvDateProgram == null) {
        break missingId;
      }

      id = R.id.informationTvDimenBox;
      TextView informationTvDimenBox = rootView.findViewById(id);
      if (informationTvDimenBox == null) {
        break missingId;
      }

      id = R.id.informationTvDimenBoxtwo;
      TextView informationTvDimenBoxtwo = rootView.findViewById(id);
      if (informationTvDimenBoxtwo == null) {
        break missingId;
      }

      id = R.id.informationTvHoursProgram;
      TextView informationTvHoursProgram = rootView.findViewById(id);
      if (informationTvHoursProgram == null) {
        break missingId;
      }

      id = R.id.informationTvIdProgram;
      TextView informationTvIdProgram = rootView.findViewById(id);
      if (informationTvIdProgram == null) {
        break missingId;
      }

      id = R.id.informationTvModelT;
      TextView informationTvModelT = rootView.findViewById(id);
      if (informationTvModelT == null) {
        break missingId;
      }

      id = R.id.informationTvNameAnfitrionProgram;
      TextView informationTvNameAnfitrionProgram = rootView.findViewById(id);
      if (informationTvNameAnfitrionProgram == null) {
        break missingId;
      }

      id = R.id.informationTvNameOperator;
      TextView informationTvNameOperator = rootView.findViewById(id);
      if (informationTvNameOperator == null) {
        break missingId;
      }

      id = R.id.informationTvNameProgram;
      TextView informationTvNameProgram = rootView.findViewById(id);
      if (informationTvNameProgram == null) {
        break missingId;
      }

      id = R.id.informationTvNoEcoBox;
      TextView informationTvNoEcoBox = rootView.findViewById(id);
      if (informationTvNoEcoBox == null) {
        break missingId;
      }

      id = R.id.informationTvNoEcoBoxTwo;
      TextView informationTvNoEcoBoxTwo = rootView.findViewById(id);
      if (informationTvNoEcoBoxTwo == null) {
        break missingId;
      }

      id = R.id.informationTvNoEcoT;
      TextView informationTvNoEcoT = rootView.findViewById(id);
      if (informationTvNoEcoT == null) {
        break missingId;
      }

      id = R.id.informationTvPlatesBox;
      TextView informationTvPlatesBox = rootView.findViewById(id);
      if (informationTvPlatesBox == null) {
        break missingId;
      }

      id = R.id.informationTvPlatesBoxtwo;
      TextView informationTvPlatesBoxtwo = rootView.findViewById(id);
      if (informationTvPlatesBoxtwo == null) {
        break missingId;
      }

      id = R.id.informationTvPlatesT;
      TextView informationTvPlatesT = rootView.findViewById(id);
      if (informationTvPlatesT == null) {
        break missingId;
      }

      // This is the last of the 36 checks. Passing it means every local below is non-null.
      id = R.id.informationTvReasonProgram;
      TextView informationTvReasonProgram = rootView.findViewById(id);
      if (informationTvReasonProgram == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed. A root of another class
      // throws a ClassCastException here, not the missing-view NullPointerException.
      return new InformationBinding((RelativeLayout) rootView, informationAutTvNameG,
          informationBtnSave, informationCimgGuardia, informationCimgOperator, informationCvGuard,
          informationImgDocu, informationImgLic, informationImgOnback, informationImgPoliza,
          informationImgRemision, informationLlBanner, informationLlContainertwo,
          informationLlOperator, informationLlProgram, informationNameFormat, informationTvBrandT,
          informationTvCapcityBox, informationTvCapcityBoxtwo, informationTvCompany,
          informationTvCompanyProgram, informationTvDateProgram, informationTvDimenBox,
          informationTvDimenBoxtwo, informationTvHoursProgram, informationTvIdProgram,
          informationTvModelT, informationTvNameAnfitrionProgram, informationTvNameOperator,
          informationTvNameProgram, informationTvNoEcoBox, informationTvNoEcoBoxTwo,
          informationTvNoEcoT, informationTvPlatesBox, informationTvPlatesBoxtwo,
          informationTvPlatesT, informationTvReasonProgram);
    }
    // getResourceName gives the full name in the form package:id/name, for example
    // "com.lornenia.ctapp.mx.tab:id/informationBtnSave" when that button is absent. This is easier to
    // trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. The caller gets this NullPointerException naming the
    // first missing view, and any later missing views stay unreported until that one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
