/*
 * Gives typed access to the views of the card_bitacora layout: a LinearLayout root holding one
 * Button and seven TextViews. Either inflate overload builds the tree from that layout and passes
 * its root to bind. bind looks up all eight views by ID and calls the private constructor only
 * after every lookup succeeds, so a returned instance never has a null field. The binding keeps no
 * state beyond these references.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class CardBitacoraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only from a lookup that bind has already checked for null, as are the seven TextView
   * fields below.
   */
  @NonNull
  public final Button adapterBitacoraBtnCancel;

  @NonNull
  public final TextView adapterBitacoraTvCompany;

  @NonNull
  public final TextView adapterBitacoraTvDescription;

  @NonNull
  public final TextView adapterBitacoraTvDestin;

  @NonNull
  public final TextView adapterBitacoraTvObservation;

  @NonNull
  public final TextView adapterBitacoraTvPerson;

  @NonNull
  public final TextView adapterBitacoraTvRem;

  @NonNull
  public final TextView adapterBitacoraTvStatus;

  private CardBitacoraBinding(@NonNull LinearLayout rootView,
      @NonNull Button adapterBitacoraBtnCancel, @NonNull TextView adapterBitacoraTvCompany,
      @NonNull TextView adapterBitacoraTvDescription, @NonNull TextView adapterBitacoraTvDestin,
      @NonNull TextView adapterBitacoraTvObservation, @NonNull TextView adapterBitacoraTvPerson,
      @NonNull TextView adapterBitacoraTvRem, @NonNull TextView adapterBitacoraTvStatus) {
    this.rootView = rootView;
    this.adapterBitacoraBtnCancel = adapterBitacoraBtnCancel;
    this.adapterBitacoraTvCompany = adapterBitacoraTvCompany;
    this.adapterBitacoraTvDescription = adapterBitacoraTvDescription;
    this.adapterBitacoraTvDestin = adapterBitacoraTvDestin;
    this.adapterBitacoraTvObservation = adapterBitacoraTvObservation;
    this.adapterBitacoraTvPerson = adapterBitacoraTvPerson;
    this.adapterBitacoraTvRem = adapterBitacoraTvRem;
    this.adapterBitacoraTvStatus = adapterBitacoraTvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBitacoraBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to derive the root's layout parameters from, and
    // the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBitacoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed whatever attachToParent says, so the inflater returns the card root that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.card_bitacora, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBitacoraBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // id outlives the block so the message below can name the failed lookup. If
    // adapterBitacoraTvRem were absent, the first six lookups succeed, id becomes
    // R.id.adapterBitacoraTvRem, and the break skips the constructor.
    missingId: {
      id = R.id.adapterBitacoraBtnCancel;
      Button adapterBitacoraBtnCancel = rootView.findViewById(id);
      if (adapterBitacoraBtnCancel == null) {
        break missingId;
      }

      id = R.id.adapterBitacoraTvCompany;
      TextView adapterBitacoraTvCompany = rootView.findViewById(id);
      if (adapterBitacoraTvCompany == null) {
        break missingId;
      }

      id = R.id.adapterBitacoraTvDescription;
      TextView adapterBitacoraTvDescription = rootView.findViewById(id);
      if (adapterBitacoraTvDescription == null) {
        break missingId;
      }

      id = R.id.adapterBitacoraTvDestin;
      TextView adapterBitacoraTvDestin = rootView.findViewById(id);
      if (adapterBitacoraTvDestin == null) {
        break missingId;
      }

      id = R.id.adapterBitacoraTvObservation;
      TextView adapterBitacoraTvObservation = rootView.findViewById(id);
      if (adapterBitacoraTvObservation == null) {
        break missingId;
      }

      id = R.id.adapterBitacoraTvPerson;
      TextView adapterBitacoraTvPerson = rootView.findViewById(id);
      if (adapterBitacoraTvPerson == null) {
        break missingId;
      }

      id = R.id.adapterBitacoraTvRem;
      TextView adapterBitacoraTvRem = rootView.findViewById(id);
      if (adapterBitacoraTvRem == null) {
        break missingId;
      }

      id = R.id.adapterBitacoraTvStatus;
      TextView adapterBitacoraTvStatus = rootView.findViewById(id);
      if (adapterBitacoraTvStatus == null) {
        break missingId;
      }

      // All eight views were found; casting rootView to LinearLayout here means a root of another
      // class fails with ClassCastException instead of the missing-view message.
      return new CardBitacoraBinding((LinearLayout) rootView, adapterBitacoraBtnCancel,
          adapterBitacoraTvCompany, adapterBitacoraTvDescription, adapterBitacoraTvDestin,
          adapterBitacoraTvObservation, adapterBitacoraTvPerson, adapterBitacoraTvRem,
          adapterBitacoraTvStatus);
    }
    // The resource name has the form package:id/entry, so the message ends with the entry of the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
