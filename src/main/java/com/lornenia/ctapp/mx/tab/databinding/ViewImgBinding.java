/*
 * Gives typed access to the views of the view_img layout, an image viewer with a zoomable
 * PhotoView, a caption, three image controls and a container. inflate builds the tree from
 * R.layout.view_img and passes its root to bind, which looks up six views by id and builds the
 * binding only if all are present, else throws a NullPointerException naming the first missing id.
 * Fields never change after construction, and the private constructor leaves inflate and bind as
 * the only entry points.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

import uk.co.senab.photoview.PhotoView;

public final class ViewImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogZoomDesc;

  /**
   * PhotoView comes from the uk.co.senab library; the layout element with this id must be that
   * class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final PhotoView dialogZoomImg;

  @NonNull
  public final ImageView dialogZoomImgBack;

  @NonNull
  public final ImageView dialogZoomImgLeft;

  @NonNull
  public final ImageView dialogZoomImgRight;

  @NonNull
  public final LinearLayout dialogZoomLl;

  private ViewImgBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogZoomDesc,
      @NonNull PhotoView dialogZoomImg, @NonNull ImageView dialogZoomImgBack,
      @NonNull ImageView dialogZoomImgLeft, @NonNull ImageView dialogZoomImgRight,
      @NonNull LinearLayout dialogZoomLl) {
    this.rootView = rootView;
    this.dialogZoomDesc = dialogZoomDesc;
    this.dialogZoomImg = dialogZoomImg;
    this.dialogZoomImgBack = dialogZoomImgBack;
    this.dialogZoomImgLeft = dialogZoomImgLeft;
    this.dialogZoomImgRight = dialogZoomImgRight;
    this.dialogZoomLl = dialogZoomLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; inflate passes false so the returned view is
   * the layout root, then adds it by hand.
   */
  @NonNull
  public static ViewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImgBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return, and id still names the lookup that failed; for example, a
    // missing dialogZoomImgLeft leaves id at R.id.dialogZoomImgLeft, so dialogZoomImgRight and
    // dialogZoomLl are never checked.
    missingId: {
      id = R.id.dialogZoomDesc;
      TextView dialogZoomDesc = rootView.findViewById(id);
      if (dialogZoomDesc == null) {
        break missingId;
      }

      id = R.id.dialogZoomImg;
      PhotoView dialogZoomImg = rootView.findViewById(id);
      if (dialogZoomImg == null) {
        break missingId;
      }

      id = R.id.dialogZoomImgBack;
      ImageView dialogZoomImgBack = rootView.findViewById(id);
      if (dialogZoomImgBack == null) {
        break missingId;
      }

      id = R.id.dialogZoomImgLeft;
      ImageView dialogZoomImgLeft = rootView.findViewById(id);
      if (dialogZoomImgLeft == null) {
        break missingId;
      }

      id = R.id.dialogZoomImgRight;
      ImageView dialogZoomImgRight = rootView.findViewById(id);
      if (dialogZoomImgRight == null) {
        break missingId;
      }

      id = R.id.dialogZoomLl;
      LinearLayout dialogZoomLl = rootView.findViewById(id);
      if (dialogZoomLl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all six lookups have
      // succeeded.
      return new ViewImgBinding((RelativeLayout) rootView, dialogZoomDesc, dialogZoomImg,
          dialogZoomImgBack, dialogZoomImgLeft, dialogZoomImgRight, dialogZoomLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
