/*
 * Wraps the views of the add_visits layout so callers reach its buttons, cards, text fields, radio
 * controls and spinners through typed final fields instead of repeated ID lookups. Either inflate
 * overload turns the layout into a view tree and hands its root to bind. bind fetches every
 * required view by ID and passes them all to the private constructor at once. Because bind is the
 * only path to that constructor and throws on the first missing view, no field of a returned
 * instance is null. The instance holds nothing but these view references, with getRoot returning
 * the top RelativeLayout.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class AddVisitsBinding implements ViewBinding {
  /**
   * The root is private and typed as RelativeLayout because bind casts the view it is given to
   * this type, so a layout whose top element is another class fails with ClassCastException at the
   * end of bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor from a lookup that bind has
   * already checked for null, so callers can use it without a null check.
   */
  @NonNull
  public final Button addVisitsBtnSend;

  @NonNull
  public final CardView addVisitsCvClear;

  @NonNull
  public final CardView addVisitsCvCompanions;

  @NonNull
  public final CardView addVisitsCvNotes;

  @NonNull
  public final CardView addVisitsCvTeamWork;

  @NonNull
  public final CardView addVisitsCvTools;

  @NonNull
  public final AutoCompleteTextView addVisitsEtBrand;

  @NonNull
  public final EditText addVisitsEtColors;

  @NonNull
  public final EditText addVisitsEtCompany;

  @NonNull
  public final EditText addVisitsEtInfocontact;

  @NonNull
  public final AutoCompleteTextView addVisitsEtModel;

  @NonNull
  public final AutoCompleteTextView addVisitsEtNameAnfitrion;

  @NonNull
  public final EditText addVisitsEtNameVisitor;

  @NonNull
  public final EditText addVisitsEtNumEconomic;

  @NonNull
  public final EditText addVisitsEtPlates;

  @NonNull
  public final EditText addVisitsEtReasonVisit;

  @NonNull
  public final LinearLayout addVisitsLlVehicle;

  @NonNull
  public final RadioButton addVisitsRbtnFalse;

  @NonNull
  public final RadioButton addVisitsRbtnTrue;

  @NonNull
  public final RadioGroup addVisitsRgroupV;

  @NonNull
  public final Spinner addVisitsSpnTypeDocument;

  @NonNull
  public final Spinner addVisitsSpnTypeVehicle;

  @NonNull
  public final Spinner addVisitsSpnTypeVisitor;

  @NonNull
  public final LinearLayout searchBar;

  /**
   * Private so that only bind can build an instance; it checks nothing itself and relies on bind
   * having rejected every null view first.
   */
  private AddVisitsBinding(@NonNull RelativeLayout rootView, @NonNull Button addVisitsBtnSend,
      @NonNull CardView addVisitsCvClear, @NonNull CardView addVisitsCvCompanions,
      @NonNull CardView addVisitsCvNotes, @NonNull CardView addVisitsCvTeamWork,
      @NonNull CardView addVisitsCvTools, @NonNull AutoCompleteTextView addVisitsEtBrand,
      @NonNull EditText addVisitsEtColors, @NonNull EditText addVisitsEtCompany,
      @NonNull EditText addVisitsEtInfocontact, @NonNull AutoCompleteTextView addVisitsEtModel,
      @NonNull AutoCompleteTextView addVisitsEtNameAnfitrion,
      @NonNull EditText addVisitsEtNameVisitor, @NonNull EditText addVisitsEtNumEconomic,
      @NonNull EditText addVisitsEtPlates, @NonNull EditText addVisitsEtReasonVisit,
      @NonNull LinearLayout addVisitsLlVehicle, @NonNull RadioButton addVisitsRbtnFalse,
      @NonNull RadioButton addVisitsRbtnTrue, @NonNull RadioGroup addVisitsRgroupV,
      @NonNull Spinner addVisitsSpnTypeDocument, @NonNull Spinner addVisitsSpnTypeVehicle,
      @NonNull Spinner addVisitsSpnTypeVisitor, @NonNull LinearLayout searchBar) {
    this.rootView = rootView;
    this.addVisitsBtnSend = addVisitsBtnSend;
    this.addVisitsCvClear = addVisitsCvClear;
    this.addVisitsCvCompanions = addVisitsCvCompanions;
    this.addVisitsCvNotes = addVisitsCvNotes;
    this.addVisitsCvTeamWork = addVisitsCvTeamWork;
    this.addVisitsCvTools = addVisitsCvTools;
    this.addVisitsEtBrand = addVisitsEtBrand;
    this.addVisitsEtColors = addVisitsEtColors;
    this.addVisitsEtCompany = addVisitsEtCompany;
    this.addVisitsEtInfocontact = addVisitsEtInfocontact;
    this.addVisitsEtModel = addVisitsEtModel;
    this.addVisitsEtNameAnfitrion = addVisitsEtNameAnfitrion;
    this.addVisitsEtNameVisitor = addVisitsEtNameVisitor;
    this.addVisitsEtNumEconomic = addVisitsEtNumEconomic;
    this.addVisitsEtPlates = addVisitsEtPlates;
    this.addVisitsEtReasonVisit = addVisitsEtReasonVisit;
    this.addVisitsLlVehicle = addVisitsLlVehicle;
    this.addVisitsRbtnFalse = addVisitsRbtnFalse;
    this.addVisitsRbtnTrue = addVisitsRbtnTrue;
    this.addVisitsRgroupV = addVisitsRgroupV;
    this.addVisitsSpnTypeDocument = addVisitsSpnTypeDocument;
    this.addVisitsSpnTypeVehicle = addVisitsSpnTypeVehicle;
    this.addVisitsSpnTypeVisitor = addVisitsSpnTypeVisitor;
    this.searchBar = searchBar;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the RelativeLayout
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to turn the root's layout attributes into
    // layout parameters, and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters match that parent's type; false
    // stops the inflater from attaching, leaving that to the flag below.
    View root = inflater.inflate(R.layout.add_visits, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater keeps the inflater's result the layout
      // root itself, which bind needs, since an attaching inflate returns the parent instead; with
      // attachToParent true, parent must be non-null or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVisitsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // failed lookup. For example, if addVisitsEtColors were absent, the seven lookups before it
    // succeed, id becomes R.id.addVisitsEtColors, findViewById returns null, and the break skips
    // the return and reaches the reporting code.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // sequence is named; findViewById searches rootView and all its descendants.
      id = R.id.addVisitsBtnSend;
      Button addVisitsBtnSend = rootView.findViewById(id);
      if (addVisitsBtnSend == null) {
        break missingId;
      }

      id = R.id.addVisitsCvClear;
      CardView addVisitsCvClear = rootView.findViewById(id);
      if (addVisitsCvClear == null) {
        break missingId;
      }

      id = R.id.addVisitsCvCompanions;
      CardView addVisitsCvCompanions = rootView.findViewById(id);
      if (addVisitsCvCompanions == null) {
        break missingId;
      }

      id = R.id.addVisitsCvNotes;
      CardView addVisitsCvNotes = rootView.findViewById(id);
      if (addVisitsCvNotes == null) {
        break missingId;
      }

      id = R.id.addVisitsCvTeamWork;
      CardView addVisitsCvTeamWork = rootView.findViewById(id);
      if (addVisitsCvTeamWork == null) {
        break missingId;
      }

      id = R.id.addVisitsCvTools;
      CardView addVisitsCvTools = rootView.findViewById(id);
      if (addVisitsCvTools == null) {
        break missingId;
      }

      id = R.id.addVisitsEtBrand;
      AutoCompleteTextView addVisitsEtBrand = rootView.findViewById(id);
      if (addVisitsEtBrand == null) {
        break missingId;
      }

      id = R.id.addVisitsEtColors;
      EditText addVisitsEtColors = rootView.findViewById(id);
      if (addVisitsEtColors == null) {
        break missingId;
      }

      id = R.id.addVisitsEtCompany;
      EditText addVisitsEtCompany = rootView.findViewById(id);
      if (addVisitsEtCompany == null) {
        break missingId;
      }

      id = R.id.addVisitsEtInfocontact;
      EditText addVisitsEtInfocontact = rootView.findViewById(id);
      if (addVisitsEtInfocontact == null) {
        break missingId;
      }

      id = R.id.addVisitsEtModel;
      AutoCompleteTextView addVisitsEtModel = rootView.findViewById(id);
      if (addVisitsEtModel == null) {
        break missingId;
      }

      id = R.id.addVisitsEtNameAnfitrion;
      AutoCompleteTextView addVisitsEtNameAnfitrion = rootView.findViewById(id);
      if (addVisitsEtNameAnfitrion == null) {
        break missingId;
      }

      id = R.id.addVisitsEtNameVisitor;
      EditText addVisitsEtNameVisitor = rootView.findViewById(id);
      if (addVisitsEtNameVisitor == null) {
        break missingId;
      }

      id = R.id.addVisitsEtNumEconomic;
      EditText addVisitsEtNumEconomic = rootView.findViewById(id);
      if (addVisitsEtNumEconomic == null) {
        break missingId;
      }

      id = R.id.addVisitsEtPlates;
      EditText addVisitsEtPlates = rootView.findViewById(id);
      if (addVisitsEtPlates == null) {
        break missingId;
      }

      id = R.id.addVisitsEtReasonVisit;
      EditText addVisitsEtReasonVisit = rootView.findViewById(id);
      if (addVisitsEtReasonVisit == null) {
        break missingId;
      }

      id = R.id.addVisitsLlVehicle;
      LinearLayout addVisitsLlVehicle = rootView.findViewById(id);
      if (addVisitsLlVehicle == null) {
        break missingId;
      }

      id = R.id.addVisitsRbtnFalse;
      RadioButton addVisitsRbtnFalse = rootView.findViewById(id);
      if (addVisitsRbtnFalse == null) {
        break missingId;
      }

      id = R.id.addVisitsRbtnTrue;
      RadioButton addVisitsRbtnTrue = rootView.findViewById(id);
      if (addVisitsRbtnTrue == null) {
        break missingId;
      }

      id = R.id.addVisitsRgroupV;
      RadioGroup addVisitsRgroupV = rootView.findViewById(id);
      if (addVisitsRgroupV == null) {
        break missingId;
      }

      id = R.id.addVisitsSpnTypeDocument;
      Spinner addVisitsSpnTypeDocument = rootView.findViewById(id);
      if (addVisitsSpnTypeDocument == null) {
        break missingId;
      }

      id = R.id.addVisitsSpnTypeVehicle;
      Spinner addVisitsSpnTypeVehicle = rootView.findViewById(id);
      if (addVisitsSpnTypeVehicle == null) {
        break missingId;
      }

      id = R.id.addVisitsSpnTypeVisitor;
      Spinner addVisitsSpnTypeVisitor = rootView.findViewById(id);
      if (addVisitsSpnTypeVisitor == null) {
        break missingId;
      }

    // The search_bar ID is required like the rest, so a layout without it fails here with a
    // message naming id/search_bar.
    id = R.id.search_bar;
      LinearLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned views; the cast is the only check on
      // rootView's own class, so a wrong root type surfaces as ClassCastException rather than the
      // missing-view message.
      return new AddVisitsBinding((RelativeLayout) rootView, addVisitsBtnSend, addVisitsCvClear,
          addVisitsCvCompanions, addVisitsCvNotes, addVisitsCvTeamWork, addVisitsCvTools,
          addVisitsEtBrand, addVisitsEtColors, addVisitsEtCompany, addVisitsEtInfocontact,
          addVisitsEtModel, addVisitsEtNameAnfitrion, addVisitsEtNameVisitor, addVisitsEtNumEconomic,
          addVisitsEtPlates, addVisitsEtReasonVisit, addVisitsLlVehicle, addVisitsRbtnFalse,
          addVisitsRbtnTrue, addVisitsRgroupV, addVisitsSpnTypeDocument, addVisitsSpnTypeVehicle,
          addVisitsSpnTypeVisitor, searchBar);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so in the
    // case traced above the message ends with id/addVisitsEtColors.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so a caller that
    // handles a bad layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
