/*
 * Holds typed references to the seventeen child views of the listqr_rk layout plus its
 * RelativeLayout root, so callers reach them as fields instead of repeated id lookups. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an already inflated view straight to bind. bind looks up each view by id and hands the
 * results to the private constructor, so every field of an instance is non-null. A missing view
 * stops construction with a NullPointerException that names its id.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ListqrRkBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; it is the same object passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below refers to a view that bind found by id, so none is null once an
   * instance exists.
   */
  @NonNull
  public final Chip listqrRKChAvailable;

  @NonNull
  public final Chip listqrRKChBorrowed;

  @NonNull
  public final Chip listqrRKChLost;

  @NonNull
  public final EditText listqrRKEtSearch;

  @NonNull
  public final ExpandableRelativeLayout listqrRKExpStatus;

  @NonNull
  public final FloatingActionButton listqrRKFbtnMaps;

  @NonNull
  public final FloatingActionButton listqrRKFbtnScan;

  @NonNull
  public final ImageView listqrRKImgIcon;

  @NonNull
  public final LinearLayout listqrRKLlSearch;

  @NonNull
  public final RecyclerView listqrRKRwList;

  @NonNull
  public final TextView listqrRKTvDescription;

  @NonNull
  public final TextView listqrRKTvMessage;

  @NonNull
  public final TextView listqrRKTvTittle;

  @NonNull
  public final ImageView listqrRkImgMaps;

  @NonNull
  public final ImageView listqrRkImgPoints;

  @NonNull
  public final View listqrRkView;

  @NonNull
  public final RelativeLayout listqrRlMaps;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null; the constructor only stores them.
   */
  private ListqrRkBinding(@NonNull RelativeLayout rootView, @NonNull Chip listqrRKChAvailable,
      @NonNull Chip listqrRKChBorrowed, @NonNull Chip listqrRKChLost,
      @NonNull EditText listqrRKEtSearch, @NonNull ExpandableRelativeLayout listqrRKExpStatus,
      @NonNull FloatingActionButton listqrRKFbtnMaps,
      @NonNull FloatingActionButton listqrRKFbtnScan, @NonNull ImageView listqrRKImgIcon,
      @NonNull LinearLayout listqrRKLlSearch, @NonNull RecyclerView listqrRKRwList,
      @NonNull TextView listqrRKTvDescription, @NonNull TextView listqrRKTvMessage,
      @NonNull TextView listqrRKTvTittle, @NonNull ImageView listqrRkImgMaps,
      @NonNull ImageView listqrRkImgPoints, @NonNull View listqrRkView,
      @NonNull RelativeLayout listqrRlMaps) {
    this.rootView = rootView;
    this.listqrRKChAvailable = listqrRKChAvailable;
    this.listqrRKChBorrowed = listqrRKChBorrowed;
    this.listqrRKChLost = listqrRKChLost;
    this.listqrRKEtSearch = listqrRKEtSearch;
    this.listqrRKExpStatus = listqrRKExpStatus;
    this.listqrRKFbtnMaps = listqrRKFbtnMaps;
    this.listqrRKFbtnScan = listqrRKFbtnScan;
    this.listqrRKImgIcon = listqrRKImgIcon;
    this.listqrRKLlSearch = listqrRKLlSearch;
    this.listqrRKRwList = listqrRKRwList;
    this.listqrRKTvDescription = listqrRKTvDescription;
    this.listqrRKTvMessage = listqrRKTvMessage;
    this.listqrRKTvTittle = listqrRKTvTittle;
    this.listqrRkImgMaps = listqrRkImgMaps;
    this.listqrRkImgPoints = listqrRkImgPoints;
    this.listqrRkView = listqrRkView;
    this.listqrRlMaps = listqrRlMaps;
  }

  /**
   * Returns the view given to bind, typed as RelativeLayout so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML are not applied against any
   * container and nothing is attached.
   */
  @NonNull
  public static ListqrRkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater uses it to build the root's layout parameters, and attachToParent
   * decides whether the root is then added to it; passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ListqrRkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with true returns the parent rather
    // than the new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.listqr_rk, parent, false);
    if (attachToParent) {
      // Added by hand after inflation so that bind still receives the root; addView appends it as
      // the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all seventeen ids, whether inflated here or elsewhere;
   * the root must be a RelativeLayout or the cast in the final return throws ClassCastException,
   * after every lookup has passed.
   */
  @NonNull
  public static ListqrRkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Views are checked in this fixed order, so only the first absent one is reported: a layout
      // lacking both listqrRKChLost and listqrRKTvMessage reports listqrRKChLost.
      id = R.id.listqrRKChAvailable;
      Chip listqrRKChAvailable = rootView.findViewById(id);
      if (listqrRKChAvailable == null) {
        break missingId;
      }

      id = R.id.listqrRKChBorrowed;
      Chip listqrRKChBorrowed = rootView.findViewById(id);
      if (listqrRKChBorrowed == null) {
        break missingId;
      }

      id = R.id.listqrRKChLost;
      Chip listqrRKChLost = rootView.findViewById(id);
      if (listqrRKChLost == null) {
        break missingId;
      }

      id = R.id.listqrRKEtSearch;
      EditText listqrRKEtSearch = rootView.findViewById(id);
      if (listqrRKEtSearch == null) {
        break missingId;
      }

      id = R.id.listqrRKExpStatus;
      // The declared type decides the cast of the findViewById result; a view with this id but a
      // different class fails with ClassCastException rather than the missing-view error.
      ExpandableRelativeLayout listqrRKExpStatus = rootView.findViewById(id);
      if (listqrRKExpStatus == null) {
        break missingId;
      }

      id = R.id.listqrRKFbtnMaps;
      FloatingActionButton listqrRKFbtnMaps = rootView.findViewById(id);
      if (listqrRKFbtnMaps == null) {
        break missingId;
      }

      id = R.id.listqrRKFbtnScan;
      FloatingActionButton listqrRKFbtnScan = rootView.findViewById(id);
      if (listqrRKFbtnScan == null) {
        break missingId;
      }

      id = R.id.listqrRKImgIcon;
      ImageView listqrRKImgIcon = rootView.findViewById(id);
      if (listqrRKImgIcon == null) {
        break missingId;
      }

      id = R.id.listqrRKLlSearch;
      LinearLayout listqrRKLlSearch = rootView.findViewById(id);
      if (listqrRKLlSearch == null) {
        break missingId;
      }

      id = R.id.listqrRKRwList;
      RecyclerView listqrRKRwList = rootView.findViewById(id);
      if (listqrRKRwList == null) {
        break missingId;
      }

      id = R.id.listqrRKTvDescription;
      TextView listqrRKTvDescription = rootView.findViewById(id);
      if (listqrRKTvDescription == null) {
        break missingId;
      }

      id = R.id.listqrRKTvMessage;
      TextView listqrRKTvMessage = rootView.findViewById(id);
      if (listqrRKTvMessage == null) {
        break missingId;
      }

      id = R.id.listqrRKTvTittle;
      TextView listqrRKTvTittle = rootView.findViewById(id);
      if (listqrRKTvTittle == null) {
        break missingId;
      }

      id = R.id.listqrRkImgMaps;
      ImageView listqrRkImgMaps = rootView.findViewById(id);
      if (listqrRkImgMaps == null) {
        break missingId;
      }

      id = R.id.listqrRkImgPoints;
      ImageView listqrRkImgPoints = rootView.findViewById(id);
      if (listqrRkImgPoints == null) {
        break missingId;
      }

      id = R.id.listqrRkView;
      // Declared as plain View, so any view class with this id is accepted.
      View listqrRkView = rootView.findViewById(id);
      if (listqrRkView == null) {
        break missingId;
      }

      id = R.id.listqrRlMaps;
      RelativeLayout listqrRlMaps = rootView.findViewById(id);
      if (listqrRlMaps == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root is cast rather than looked up,
      // since it is the view passed in.
      return new ListqrRkBinding((RelativeLayout) rootView, listqrRKChAvailable,
          listqrRKChBorrowed, listqrRKChLost, listqrRKEtSearch, listqrRKExpStatus,
          listqrRKFbtnMaps, listqrRKFbtnScan, listqrRKImgIcon, listqrRKLlSearch, listqrRKRwList,
          listqrRKTvDescription, listqrRKTvMessage, listqrRKTvTittle, listqrRkImgMaps,
          listqrRkImgPoints, listqrRkView, listqrRlMaps);
    }
    // Only reached through a break, so id still holds the view that was not found. The message
    // carries its full name, e.g. "com.lornenia.ctapp.mx.tab:id/listqrRKChLost".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a normal return from bind or inflate means every field
    // is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
