/*
 * Binds the packet_log layout: inflate creates the tree from R.layout.packet_log and passes its
 * root to bind, or a caller binds an existing tree directly. bind looks up twenty-four child views
 * one after another and stops at the first id that is absent, throwing with that id's resource
 * name, so a returned binding has every field set. The views are text inputs and their labels,
 * several LinearLayout containers, a RecyclerView, a Spinner and two buttons. The binding only
 * holds them and sets no listeners, adapters or text of its own.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class PacketLogBinding implements ViewBinding {
  /**
   * Kept privately and returned by getRoot; bind casts the view it was given to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the next two are resolved from ids with the adapterBitacora prefix, whereas the
   * remaining views use ids starting with packet_log.
   */
  @NonNull
  public final Button adapterBitacoraBtnCancel;

  @NonNull
  public final LinearLayout adapterBitacoraLlPerson;

  @NonNull
  public final TextView adapterBitacoraTvTittle;

  @NonNull
  public final Button packetLogBtnSave;

  @NonNull
  public final EditText packetLogEdCompania;

  @NonNull
  public final EditText packetLogEdDescription;

  @NonNull
  public final EditText packetLogEdDestin;

  @NonNull
  public final EditText packetLogEdObservations;

  @NonNull
  public final EditText packetLogEdPerson;

  @NonNull
  public final EditText packetLogEdRem;

  @NonNull
  public final LinearLayout packetLogLlBitacora;

  @NonNull
  public final LinearLayout packetLogLlDescriptionPacket;

  @NonNull
  public final LinearLayout packetLogLlReceived;

  @NonNull
  public final LinearLayout packetLogLlUserPass;

  /**
   * Only the view reference is held. This binding sets no adapter or layout manager, so the caller
   * has to provide them before the list can show items.
   */
  @NonNull
  public final RecyclerView packetLogRvInfo;

  /**
   * As with the list, no adapter is set on this Spinner here.
   */
  @NonNull
  public final Spinner packetLogSpnListUser;

  @NonNull
  public final TextView packetLogTvCompany;

  @NonNull
  public final TextView packetLogTvDescription;

  @NonNull
  public final TextView packetLogTvDestin;

  @NonNull
  public final TextView packetLogTvEmpity;

  @NonNull
  public final TextView packetLogTvObservation;

  @NonNull
  public final TextView packetLogTvPerson;

  @NonNull
  public final TextView packetLogTvRem;

  @NonNull
  public final TextView packetLogTvStatus;

  /**
   * Private; bind is the sole caller and passes the twenty-four views in the same order as the
   * field declarations, so reordering parameters must be mirrored in the call at the end of bind.
   */
  private PacketLogBinding(@NonNull LinearLayout rootView,
      @NonNull Button adapterBitacoraBtnCancel, @NonNull LinearLayout adapterBitacoraLlPerson,
      @NonNull TextView adapterBitacoraTvTittle, @NonNull Button packetLogBtnSave,
      @NonNull EditText packetLogEdCompania, @NonNull EditText packetLogEdDescription,
      @NonNull EditText packetLogEdDestin, @NonNull EditText packetLogEdObservations,
      @NonNull EditText packetLogEdPerson, @NonNull EditText packetLogEdRem,
      @NonNull LinearLayout packetLogLlBitacora, @NonNull LinearLayout packetLogLlDescriptionPacket,
      @NonNull LinearLayout packetLogLlReceived, @NonNull LinearLayout packetLogLlUserPass,
      @NonNull RecyclerView packetLogRvInfo, @NonNull Spinner packetLogSpnListUser,
      @NonNull TextView packetLogTvCompany, @NonNull TextView packetLogTvDescription,
      @NonNull TextView packetLogTvDestin, @NonNull TextView packetLogTvEmpity,
      @NonNull TextView packetLogTvObservation, @NonNull TextView packetLogTvPerson,
      @NonNull TextView packetLogTvRem, @NonNull TextView packetLogTvStatus) {
    this.rootView = rootView;
    this.adapterBitacoraBtnCancel = adapterBitacoraBtnCancel;
    this.adapterBitacoraLlPerson = adapterBitacoraLlPerson;
    this.adapterBitacoraTvTittle = adapterBitacoraTvTittle;
    this.packetLogBtnSave = packetLogBtnSave;
    this.packetLogEdCompania = packetLogEdCompania;
    this.packetLogEdDescription = packetLogEdDescription;
    this.packetLogEdDestin = packetLogEdDestin;
    this.packetLogEdObservations = packetLogEdObservations;
    this.packetLogEdPerson = packetLogEdPerson;
    this.packetLogEdRem = packetLogEdRem;
    this.packetLogLlBitacora = packetLogLlBitacora;
    this.packetLogLlDescriptionPacket = packetLogLlDescriptionPacket;
    this.packetLogLlReceived = packetLogLlReceived;
    this.packetLogLlUserPass = packetLogLlUserPass;
    this.packetLogRvInfo = packetLogRvInfo;
    this.packetLogSpnListUser = packetLogSpnListUser;
    this.packetLogTvCompany = packetLogTvCompany;
    this.packetLogTvDescription = packetLogTvDescription;
    this.packetLogTvDestin = packetLogTvDestin;
    this.packetLogTvEmpity = packetLogTvEmpity;
    this.packetLogTvObservation = packetLogTvObservation;
    this.packetLogTvPerson = packetLogTvPerson;
    this.packetLogTvRem = packetLogTvRem;
    this.packetLogTvStatus = packetLogTvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PacketLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, then binds; the caller decides where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PacketLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller wants attaching, because parent is used only to
    // derive layout params. With false, the call returns the new root, which bind requires;
    // passing true would return parent instead.
    View root = inflater.inflate(R.layout.packet_log, parent, false);
    // parent.addView is called without a null check, so attachToParent true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PacketLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block used as a forward jump: any failed lookup breaks to the code after it, where
    // id still names the view that was not found.
    missingId: {
      // Adding a view to this binding needs four parts kept in step: a lookup step here, a field,
      // a constructor parameter and an argument in the final call.
      id = R.id.adapterBitacoraBtnCancel;
      Button adapterBitacoraBtnCancel = rootView.findViewById(id);
      if (adapterBitacoraBtnCancel == null) {
        break missingId;
      }

      id = R.id.adapterBitacoraLlPerson;
      LinearLayout adapterBitacoraLlPerson = rootView.findViewById(id);
      if (adapterBitacoraLlPerson == null) {
        break missingId;
      }

      id = R.id.adapterBitacoraTvTittle;
      TextView adapterBitacoraTvTittle = rootView.findViewById(id);
      if (adapterBitacoraTvTittle == null) {
        break missingId;
      }

      // From here the R.id names use the packet_log spelling with an underscore while the Java
      // names use packetLog, so searching for a field by its id needs the other spelling.
      id = R.id.packet_logBtnSave;
      Button packetLogBtnSave = rootView.findViewById(id);
      if (packetLogBtnSave == null) {
        break missingId;
      }

      id = R.id.packet_logEdCompania;
      EditText packetLogEdCompania = rootView.findViewById(id);
      if (packetLogEdCompania == null) {
        break missingId;
      }

      id = R.id.packet_logEdDescription;
      EditText packetLogEdDescription = rootView.findViewById(id);
      if (packetLogEdDescription == null) {
        break missingId;
      }

      id = R.id.packet_logEdDestin;
      EditText packetLogEdDestin = rootView.findViewById(id);
      if (packetLogEdDestin == null) {
        break missingId;
      }

      id = R.id.packet_logEdObservations;
      EditText packetLogEdObservations = rootView.findViewById(id);
      if (packetLogEdObservations == null) {
        break missingId;
      }

      id = R.id.packet_logEdPerson;
      EditText packetLogEdPerson = rootView.findViewById(id);
      if (packetLogEdPerson == null) {
        break missingId;
      }

      id = R.id.packet_logEdRem;
      EditText packetLogEdRem = rootView.findViewById(id);
      if (packetLogEdRem == null) {
        break missingId;
      }

      id = R.id.packet_logLlBitacora;
      LinearLayout packetLogLlBitacora = rootView.findViewById(id);
      if (packetLogLlBitacora == null) {
        break missingId;
      }

      id = R.id.packet_logLlDescriptionPacket;
      LinearLayout packetLogLlDescriptionPacket = rootView.findViewById(id);
      if (packetLogLlDescriptionPacket == null) {
        break missingId;
      }

      id = R.id.packet_logLlReceived;
      LinearLayout packetLogLlReceived = rootView.findViewById(id);
      if (packetLogLlReceived == null) {
        break missingId;
      }

      id = R.id.packet_logLlUserPass;
      LinearLayout packetLogLlUserPass = rootView.findViewById(id);
      if (packetLogLlUserPass == null) {
        break missingId;
      }

      id = R.id.packet_logRvInfo;
      // A view of the wrong class under this id fails at this typed assignment with
      // ClassCastException, not with the missing-view message; the same holds for the Spinner
      // below.
      RecyclerView packetLogRvInfo = rootView.findViewById(id);
      if (packetLogRvInfo == null) {
        break missingId;
      }

      id = R.id.packet_logSpnListUser;
      Spinner packetLogSpnListUser = rootView.findViewById(id);
      if (packetLogSpnListUser == null) {
        break missingId;
      }

      id = R.id.packet_logTvCompany;
      TextView packetLogTvCompany = rootView.findViewById(id);
      if (packetLogTvCompany == null) {
        break missingId;
      }

      id = R.id.packet_logTvDescription;
      TextView packetLogTvDescription = rootView.findViewById(id);
      if (packetLogTvDescription == null) {
        break missingId;
      }

      id = R.id.packet_logTvDestin;
      TextView packetLogTvDestin = rootView.findViewById(id);
      if (packetLogTvDestin == null) {
        break missingId;
      }

      id = R.id.packet_logTvEmpity;
      TextView packetLogTvEmpity = rootView.findViewById(id);
      if (packetLogTvEmpity == null) {
        break missingId;
      }

      id = R.id.packet_logTvObservation;
      TextView packetLogTvObservation = rootView.findViewById(id);
      if (packetLogTvObservation == null) {
        break missingId;
      }

      id = R.id.packet_logTvPerson;
      TextView packetLogTvPerson = rootView.findViewById(id);
      if (packetLogTvPerson == null) {
        break missingId;
      }

      id = R.id.packet_logTvRem;
      TextView packetLogTvRem = rootView.findViewById(id);
      if (packetLogTvRem == null) {
        break missingId;
      }

      id = R.id.packet_logTvStatus;
      TextView packetLogTvStatus = rootView.findViewById(id);
      if (packetLogTvStatus == null) {
        break missingId;
      }

      // Every lookup returned non-null, so all twenty-four views are present; the cast to
      // LinearLayout throws ClassCastException if the layout root has another type.
      return new PacketLogBinding((LinearLayout) rootView, adapterBitacoraBtnCancel,
          adapterBitacoraLlPerson, adapterBitacoraTvTittle, packetLogBtnSave, packetLogEdCompania,
          packetLogEdDescription, packetLogEdDestin, packetLogEdObservations, packetLogEdPerson,
          packetLogEdRem, packetLogLlBitacora, packetLogLlDescriptionPacket, packetLogLlReceived,
          packetLogLlUserPass, packetLogRvInfo, packetLogSpnListUser, packetLogTvCompany,
          packetLogTvDescription, packetLogTvDestin, packetLogTvEmpity, packetLogTvObservation,
          packetLogTvPerson, packetLogTvRem, packetLogTvStatus);
    }
    // getResourceName converts the failing id into its full resource name for the message; an id
    // unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as NullPointerException naming the view, rather than returning a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
