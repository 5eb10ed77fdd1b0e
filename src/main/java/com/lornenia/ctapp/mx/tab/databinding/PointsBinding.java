/*
 * Wraps an inflated points layout, whose root must be a CardView, in one object with a typed field
 * for each child view. The inflate overloads inflate the layout and hand the root to bind, and a
 * root inflated elsewhere can go to bind directly. bind finds all eleven views before the private
 * constructor runs, so every public field of a returned instance is non-null and fixed. If any
 * view is absent, binding ends with a NullPointerException instead of returning a partly filled
 * object.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class PointsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText pointEdDescription;

  @NonNull
  public final LinearLayout pointLlCheckBoxInt;

  @NonNull
  public final LinearLayout pointLlCheckBoxTwoInt;

  @NonNull
  public final LinearLayout pointLlDescriptions;

  @NonNull
  public final CheckBox pointsInGreen;

  @NonNull
  public final CheckBox pointsInRed;

  @NonNull
  public final CheckBox pointsInTwoGreen;

  @NonNull
  public final CheckBox pointsInTwoRed;

  @NonNull
  public final TextView pointsName;

  @NonNull
  public final RecyclerView pointsRwPictures;

  @NonNull
  public final ImageView pointsTakeImage;

  private PointsBinding(@NonNull CardView rootView, @NonNull EditText pointEdDescription,
      @NonNull LinearLayout pointLlCheckBoxInt, @NonNull LinearLayout pointLlCheckBoxTwoInt,
      @NonNull LinearLayout pointLlDescriptions, @NonNull CheckBox pointsInGreen,
      @NonNull CheckBox pointsInRed, @NonNull CheckBox pointsInTwoGreen,
      @NonNull CheckBox pointsInTwoRed, @NonNull TextView pointsName,
      @NonNull RecyclerView pointsRwPictures, @NonNull ImageView pointsTakeImage) {
    this.rootView = rootView;
    this.pointEdDescription = pointEdDescription;
    this.pointLlCheckBoxInt = pointLlCheckBoxInt;
    this.pointLlCheckBoxTwoInt = pointLlCheckBoxTwoInt;
    this.pointLlDescriptions = pointLlDescriptions;
    this.pointsInGreen = pointsInGreen;
    this.pointsInRed = pointsInRed;
    this.pointsInTwoGreen = pointsInTwoGreen;
    this.pointsInTwoRed = pointsInTwoRed;
    this.pointsName = pointsName;
    this.pointsRwPictures = pointsRwPictures;
    this.pointsTakeImage = pointsTakeImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching: the parent is used only to build the root's
    // layout params, and the addView below does the attaching. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds all eleven IDs; findViewById also checks rootView
   * itself, and if an ID repeats, the first match it finds is bound.
   */
  @NonNull
  public static PointsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    // Checks run in this fixed order and stop at the first null, and id always holds the ID just
    // tried. If both pointsInRed and pointsName are missing, only pointsInRed is reported, because
    // it is checked first.
    missingId: {
      id = R.id.pointEdDescription;
      EditText pointEdDescription = rootView.findViewById(id);
      if (pointEdDescription == null) {
        break missingId;
      }

      id = R.id.pointLlCheckBoxInt;
      LinearLayout pointLlCheckBoxInt = rootView.findViewById(id);
      if (pointLlCheckBoxInt == null) {
        break missingId;
      }

      id = R.id.pointLlCheckBoxTwoInt;
      LinearLayout pointLlCheckBoxTwoInt = rootView.findViewById(id);
      if (pointLlCheckBoxTwoInt == null) {
        break missingId;
      }

      id = R.id.pointLlDescriptions;
      LinearLayout pointLlDescriptions = rootView.findViewById(id);
      if (pointLlDescriptions == null) {
        break missingId;
      }

      id = R.id.pointsInGreen;
      CheckBox pointsInGreen = rootView.findViewById(id);
      if (pointsInGreen == null) {
        break missingId;
      }

      id = R.id.pointsInRed;
      CheckBox pointsInRed = rootView.findViewById(id);
      if (pointsInRed == null) {
        break missingId;
      }

      id = R.id.pointsInTwoGreen;
      CheckBox pointsInTwoGreen = rootView.findViewById(id);
      if (pointsInTwoGreen == null) {
        break missingId;
      }

      id = R.id.pointsInTwoRed;
      CheckBox pointsInTwoRed = rootView.findViewById(id);
      if (pointsInTwoRed == null) {
        break missingId;
      }

      id = R.id.pointsName;
      TextView pointsName = rootView.findViewById(id);
      if (pointsName == null) {
        break missingId;
      }

      id = R.id.pointsRwPictures;
      RecyclerView pointsRwPictures = rootView.findViewById(id);
      if (pointsRwPictures == null) {
        break missingId;
      }

      id = R.id.pointsTakeImage;
      ImageView pointsTakeImage = rootView.findViewById(id);
      if (pointsTakeImage == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a CardView; any other root type throws
      // ClassCastException here even when all eleven children were found.
      return new PointsBinding((CardView) rootView, pointEdDescription, pointLlCheckBoxInt,
          pointLlCheckBoxTwoInt, pointLlDescriptions, pointsInGreen, pointsInRed, pointsInTwoGreen,
          pointsInTwoRed, pointsName, pointsRwPictures, pointsTakeImage);
    }
    // getResourceName gives the ID's full name in the form package:id/entry, so a missing
    // pointsTakeImage yields a message ending in id/pointsTakeImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
