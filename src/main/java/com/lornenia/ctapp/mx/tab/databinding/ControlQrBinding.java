/*
 * Binds the views of the control_qr layout, whose root is a RelativeLayout, to final fields. Both
 * inflate methods inflate the layout and pass the result to bind. bind checks six child ids in
 * declaration order and builds the instance only when all six are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

/**
 * View binding for the `control_qr.xml` layout.
 */
public final class ControlQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button controlQRBtnClose;

  @NonNull
  public final Button controlQRBtnSend;

  @NonNull
  public final Spinner controlQRSpnListUser;

  @NonNull
  public final TextView controlQRTvSubtittle;

  @NonNull
  public final TextView controlQRTvTittle;

  /**
   * Bound from R.id.tab, a LinearLayout child located like the others; it is required, so a layout
   * without it fails binding.
   */
  @NonNull
  public final LinearLayout tab;

  private ControlQrBinding(@NonNull RelativeLayout rootView, @NonNull Button controlQRBtnClose,
      @NonNull Button controlQRBtnSend, @NonNull Spinner controlQRSpnListUser,
      @NonNull TextView controlQRTvSubtittle, @NonNull TextView controlQRTvTittle,
      @NonNull LinearLayout tab) {
    this.rootView = rootView;
    this.controlQRBtnClose = controlQRBtnClose;
    this.controlQRBtnSend = controlQRBtnSend;
    this.controlQRSpnListUser = controlQRSpnListUser;
    this.controlQRTvSubtittle = controlQRTvSubtittle;
    this.controlQRTvTittle = controlQRTvTittle;
    this.tab = tab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form called with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the returned view; passing true with
    // a null parent would throw at addView just below.
    View root = inflater.inflate(R.layout.control_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlQrBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // On a failed lookup the block is left early and id names the missing view. For example, if
    // only controlQRSpnListUser is absent, the first two lookups succeed and the message names
    // controlQRSpnListUser.
    missingId: {
      id = R.id.controlQRBtnClose;
      Button controlQRBtnClose = rootView.findViewById(id);
      if (controlQRBtnClose == null) {
        break missingId;
      }

      id = R.id.controlQRBtnSend;
      Button controlQRBtnSend = rootView.findViewById(id);
      if (controlQRBtnSend == null) {
        break missingId;
      }

      id = R.id.controlQRSpnListUser;
      Spinner controlQRSpnListUser = rootView.findViewById(id);
      if (controlQRSpnListUser == null) {
        break missingId;
      }

      id = R.id.controlQRTvSubtittle;
      TextView controlQRTvSubtittle = rootView.findViewById(id);
      if (controlQRTvSubtittle == null) {
        break missingId;
      }

      id = R.id.controlQRTvTittle;
      TextView controlQRTvTittle = rootView.findViewById(id);
      if (controlQRTvTittle == null) {
        break missingId;
      }

      id = R.id.tab;
      LinearLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; it runs only after all six lookups have
      // succeeded.
      return new ControlQrBinding((RelativeLayout) rootView, controlQRBtnClose, controlQRBtnSend,
          controlQRSpnListUser, controlQRTvSubtittle, controlQRTvTittle, tab);
    }
    // Turns the integer id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
