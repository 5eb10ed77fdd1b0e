/*
 * Binds the parcel layout, whose root is a RelativeLayout. inflate creates the tree and passes its
 * root to bind, which looks up eleven child views by id in sequence. Any lookup that returns null
 * ends the sequence and throws with that id's name, so a returned binding has all twelve public
 * view fields set. One field, parcelRlDialogParcel, is not looked up at all but taken from the
 * root itself.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ParcelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button parcelBtnExit;

  @NonNull
  public final CardView parcelCvBitacora;

  @NonNull
  public final CardView parcelCvCancel;

  @NonNull
  public final CardView parcelCvDelivered;

  @NonNull
  public final CardView parcelCvToReceive;

  @NonNull
  public final EditText parcelEtObservations;

  /**
   * Refers to the same object as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout parcelRlDialogParcel;

  @NonNull
  public final TextInputLayout parcelTInpCancel;

  @NonNull
  public final TextView parcelTvText;

  @NonNull
  public final TextView parcelTvTittle;

  @NonNull
  public final LinearLayout tab;

  /**
   * Private; bind passes the root twice, once as rootView and once as parcelRlDialogParcel.
   */
  private ParcelBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttons,
      @NonNull Button parcelBtnExit, @NonNull CardView parcelCvBitacora,
      @NonNull CardView parcelCvCancel, @NonNull CardView parcelCvDelivered,
      @NonNull CardView parcelCvToReceive, @NonNull EditText parcelEtObservations,
      @NonNull RelativeLayout parcelRlDialogParcel, @NonNull TextInputLayout parcelTInpCancel,
      @NonNull TextView parcelTvText, @NonNull TextView parcelTvTittle,
      @NonNull LinearLayout tab) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.parcelBtnExit = parcelBtnExit;
    this.parcelCvBitacora = parcelCvBitacora;
    this.parcelCvCancel = parcelCvCancel;
    this.parcelCvDelivered = parcelCvDelivered;
    this.parcelCvToReceive = parcelCvToReceive;
    this.parcelEtObservations = parcelEtObservations;
    this.parcelRlDialogParcel = parcelRlDialogParcel;
    this.parcelTInpCancel = parcelTInpCancel;
    this.parcelTvText = parcelTvText;
    this.parcelTvTittle = parcelTvTittle;
    this.tab = tab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params; the call returns the inflated root, which is what bind
    // needs, and attaching is handled below.
    View root = inflater.inflate(R.layout.parcel, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParcelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, except that parcelRlDialogParcel is filled from the root between
    // parcelEtObservations and parcelTInpCancel.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.parcelBtnExit;
      Button parcelBtnExit = rootView.findViewById(id);
      if (parcelBtnExit == null) {
        break missingId;
      }

      id = R.id.parcelCvBitacora;
      CardView parcelCvBitacora = rootView.findViewById(id);
      if (parcelCvBitacora == null) {
        break missingId;
      }

      id = R.id.parcelCvCancel;
      CardView parcelCvCancel = rootView.findViewById(id);
      if (parcelCvCancel == null) {
        break missingId;
      }

      id = R.id.parcelCvDelivered;
      CardView parcelCvDelivered = rootView.findViewById(id);
      if (parcelCvDelivered == null) {
        break missingId;
      }

      id = R.id.parcelCvToReceive;
      CardView parcelCvToReceive = rootView.findViewById(id);
      if (parcelCvToReceive == null) {
        break missingId;
      }

      id = R.id.parcelEtObservations;
      EditText parcelEtObservations = rootView.findViewById(id);
      if (parcelEtObservations == null) {
        break missingId;
      }

      // Taken from the root itself instead of from a lookup, so it needs no null check. A root
      // that is not a RelativeLayout throws ClassCastException here, before the remaining lookups
      // run.
      RelativeLayout parcelRlDialogParcel = (RelativeLayout) rootView;

      id = R.id.parcelTInpCancel;
      // TextInputLayout comes from the Material components library; a different view class at this
      // id throws ClassCastException at this assignment.
      TextInputLayout parcelTInpCancel = rootView.findViewById(id);
      if (parcelTInpCancel == null) {
        break missingId;
      }

      id = R.id.parcelTvText;
      TextView parcelTvText = rootView.findViewById(id);
      if (parcelTvText == null) {
        break missingId;
      }

      id = R.id.parcelTvTittle;
      TextView parcelTvTittle = rootView.findViewById(id);
      if (parcelTvTittle == null) {
        break missingId;
      }

      id = R.id.tab;
      LinearLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root is cast again for the rootView argument, and the
      // earlier cast has already shown that this cast succeeds.
      return new ParcelBinding((RelativeLayout) rootView, buttons, parcelBtnExit,
          parcelCvBitacora, parcelCvCancel, parcelCvDelivered, parcelCvToReceive,
          parcelEtObservations, parcelRlDialogParcel, parcelTInpCancel, parcelTvText, parcelTvTittle,
          tab);
    }
    // Only reached by a break; builds the message from the full resource name of the failing id
    // and reports the absence as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
