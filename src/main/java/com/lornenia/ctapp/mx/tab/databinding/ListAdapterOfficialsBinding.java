/*
 * Binds the list_adapter_officials layout, a LinearLayout with one circular image and two text
 * views, to typed fields. inflate builds the tree and passes its root to bind. bind checks the
 * three ids in order and throws naming the first one it cannot find.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListAdapterOfficialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView adapterListOficialImg;

  @NonNull
  public final TextView adapterListOficialName;

  @NonNull
  public final TextView adapterListOficialRol;

  /**
   * Private and reached only from bind after all three lookups succeed, so none of the fields is
   * ever null.
   */
  private ListAdapterOfficialsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView adapterListOficialImg, @NonNull TextView adapterListOficialName,
      @NonNull TextView adapterListOficialRol) {
    this.rootView = rootView;
    this.adapterListOficialImg = adapterListOficialImg;
    this.adapterListOficialName = adapterListOficialName;
    this.adapterListOficialRol = adapterListOficialRol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAdapterOfficialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAdapterOfficialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the LinearLayout root itself, which
    // bind needs. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_adapter_officials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAdapterOfficialsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If, say, only the image is missing, the first check breaks with id still set to
    // adapterListOficialImg, and the two text lookups never run.
    missingId: {
      id = R.id.adapterListOficialImg;
      CircleImageView adapterListOficialImg = rootView.findViewById(id);
      if (adapterListOficialImg == null) {
        break missingId;
      }

      id = R.id.adapterListOficialName;
      TextView adapterListOficialName = rootView.findViewById(id);
      if (adapterListOficialName == null) {
        break missingId;
      }

      id = R.id.adapterListOficialRol;
      TextView adapterListOficialRol = rootView.findViewById(id);
      if (adapterListOficialRol == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three views are found and fails with a
      // ClassCastException for a root of another class.
      return new ListAdapterOfficialsBinding((LinearLayout) rootView, adapterListOficialImg,
          adapterListOficialName, adapterListOficialRol);
    }
    // Turns the failing integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
