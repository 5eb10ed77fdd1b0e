/*
 * Holds typed references to the views of the acerca_de layout so callers reach them without
 * repeated lookups. inflate builds the view tree and hands it to bind, which looks up each of the
 * eight child IDs and fails on the first one that is absent. The resulting object only keeps
 * references and adds no behaviour, and getRoot returns the RelativeLayout at the top.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class AcercaDeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acercaDeBtnClose;

  @NonNull
  public final Button acercaDeBtnGo;

  @NonNull
  public final ImageView acercaDeImgLogo;

  @NonNull
  public final LinearLayout acercaDeLlAbout;

  @NonNull
  public final TextView acercaDeTvHelp;

  @NonNull
  public final TextView acercaDeTvTittle;

  @NonNull
  public final TextView acercaDeTvVersion;

  @NonNull
  public final LinearLayout tab;

  private AcercaDeBinding(@NonNull RelativeLayout rootView, @NonNull Button acercaDeBtnClose,
      @NonNull Button acercaDeBtnGo, @NonNull ImageView acercaDeImgLogo,
      @NonNull LinearLayout acercaDeLlAbout, @NonNull TextView acercaDeTvHelp,
      @NonNull TextView acercaDeTvTittle, @NonNull TextView acercaDeTvVersion,
      @NonNull LinearLayout tab) {
    this.rootView = rootView;
    this.acercaDeBtnClose = acercaDeBtnClose;
    this.acercaDeBtnGo = acercaDeBtnGo;
    this.acercaDeImgLogo = acercaDeImgLogo;
    this.acercaDeLlAbout = acercaDeLlAbout;
    this.acercaDeTvHelp = acercaDeTvHelp;
    this.acercaDeTvTittle = acercaDeTvTittle;
    this.acercaDeTvVersion = acercaDeTvVersion;
    this.tab = tab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcercaDeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcercaDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply layout parameters for
    // the root before it is added by hand. A true attachToParent with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.acerca_de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcercaDeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call while id still
    // names the view that was not found. The lookups run in field order, so only the first missing
    // ID is reported.
    missingId: {
      id = R.id.acercaDeBtnClose;
      Button acercaDeBtnClose = rootView.findViewById(id);
      if (acercaDeBtnClose == null) {
        break missingId;
      }

      id = R.id.acercaDeBtnGo;
      Button acercaDeBtnGo = rootView.findViewById(id);
      if (acercaDeBtnGo == null) {
        break missingId;
      }

      id = R.id.acercaDeImgLogo;
      ImageView acercaDeImgLogo = rootView.findViewById(id);
      if (acercaDeImgLogo == null) {
        break missingId;
      }

      id = R.id.acercaDeLlAbout;
      LinearLayout acercaDeLlAbout = rootView.findViewById(id);
      if (acercaDeLlAbout == null) {
        break missingId;
      }

      id = R.id.acercaDeTvHelp;
      TextView acercaDeTvHelp = rootView.findViewById(id);
      if (acercaDeTvHelp == null) {
        break missingId;
      }

      id = R.id.acercaDeTvTittle;
      TextView acercaDeTvTittle = rootView.findViewById(id);
      if (acercaDeTvTittle == null) {
        break missingId;
      }

      id = R.id.acercaDeTvVersion;
      TextView acercaDeTvVersion = rootView.findViewById(id);
      if (acercaDeTvVersion == null) {
        break missingId;
      }

      id = R.id.tab;
      LinearLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new AcercaDeBinding((RelativeLayout) rootView, acercaDeBtnClose, acercaDeBtnGo,
          acercaDeImgLogo, acercaDeLlAbout, acercaDeTvHelp, acercaDeTvTittle, acercaDeTvVersion,
          tab);
    }
    // Turns the numeric ID into its resource name, with package, type and entry, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
