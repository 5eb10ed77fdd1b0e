/*
 * Holds typed references to the views of the new_notes layout, whose RelativeLayout root contains
 * two Buttons, three EditTexts, three TextViews and a LinearLayout. The inflate methods create the
 * view tree and pass it to bind, which looks up each required view in turn and stops at the first
 * absent id with a NullPointerException naming it. On success the private constructor stores the
 * root and the other views, so every field of an instance is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;

public final class NewNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button newNotesBtnClose;

  @NonNull
  public final Button newNotesBtnSave;

  @NonNull
  public final EditText newNotesEtNotes;

  @NonNull
  public final EditText newNotesEtSearch;

  @NonNull
  public final EditText newNotesEtServer;

  /**
   * Not a separate child: bind sets it to the root itself, so it and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout newNotesRlInit;

  @NonNull
  public final TextView newNotesTvOperator;

  @NonNull
  public final TextView newNotesTvTittle;

  @NonNull
  public final TextView newNotesTvVisited;

  @NonNull
  public final LinearLayout tab;

  /**
   * Private and reached only through bind, which has already checked each looked-up argument for
   * null.
   */
  private NewNotesBinding(@NonNull RelativeLayout rootView, @NonNull Button newNotesBtnClose,
      @NonNull Button newNotesBtnSave, @NonNull EditText newNotesEtNotes,
      @NonNull EditText newNotesEtSearch, @NonNull EditText newNotesEtServer,
      @NonNull RelativeLayout newNotesRlInit, @NonNull TextView newNotesTvOperator,
      @NonNull TextView newNotesTvTittle, @NonNull TextView newNotesTvVisited,
      @NonNull LinearLayout tab) {
    this.rootView = rootView;
    this.newNotesBtnClose = newNotesBtnClose;
    this.newNotesBtnSave = newNotesBtnSave;
    this.newNotesEtNotes = newNotesEtNotes;
    this.newNotesEtSearch = newNotesEtSearch;
    this.newNotesEtServer = newNotesEtServer;
    this.newNotesRlInit = newNotesRlInit;
    this.newNotesTvOperator = newNotesTvOperator;
    this.newNotesTvTittle = newNotesTvTittle;
    this.newNotesTvVisited = newNotesTvVisited;
    this.tab = tab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML are not applied and nothing
   * is attached.
   */
  @NonNull
  public static NewNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with true returns the parent; the root
    // is added by hand below so bind receives it.
    View root = inflater.inflate(R.layout.new_notes, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; the cast into newNotesRlInit throws ClassCastException
   * otherwise, once the first five lookups have passed.
   */
  @NonNull
  public static NewNotesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so with both newNotesBtnSave and tab absent only
      // newNotesBtnSave is reported.
      id = R.id.newNotesBtnClose;
      Button newNotesBtnClose = rootView.findViewById(id);
      if (newNotesBtnClose == null) {
        break missingId;
      }

      id = R.id.newNotesBtnSave;
      Button newNotesBtnSave = rootView.findViewById(id);
      if (newNotesBtnSave == null) {
        break missingId;
      }

      id = R.id.newNotesEtNotes;
      EditText newNotesEtNotes = rootView.findViewById(id);
      if (newNotesEtNotes == null) {
        break missingId;
      }

      id = R.id.newNotesEtSearch;
      EditText newNotesEtSearch = rootView.findViewById(id);
      if (newNotesEtSearch == null) {
        break missingId;
      }

      id = R.id.newNotesEtServer;
      EditText newNotesEtServer = rootView.findViewById(id);
      if (newNotesEtServer == null) {
        break missingId;
      }

      // The root stands for newNotesRlInit, so no lookup or null check is needed; a root of
      // another type fails here with ClassCastException instead of the missing-view error.
      RelativeLayout newNotesRlInit = (RelativeLayout) rootView;

      id = R.id.newNotesTvOperator;
      TextView newNotesTvOperator = rootView.findViewById(id);
      if (newNotesTvOperator == null) {
        break missingId;
      }

      id = R.id.newNotesTvTittle;
      TextView newNotesTvTittle = rootView.findViewById(id);
      if (newNotesTvTittle == null) {
        break missingId;
      }

      id = R.id.newNotesTvVisited;
      TextView newNotesTvVisited = rootView.findViewById(id);
      if (newNotesTvVisited == null) {
        break missingId;
      }

      id = R.id.tab;
      // tab is the last lookup, so its absence is reported only when every view before it was
      // found.
      LinearLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      return new NewNotesBinding((RelativeLayout) rootView, newNotesBtnClose, newNotesBtnSave,
          newNotesEtNotes, newNotesEtSearch, newNotesEtServer, newNotesRlInit, newNotesTvOperator,
          newNotesTvTittle, newNotesTvVisited, tab);
    }
    // Only reached through a break, so id names the missing view, e.g.
    // "com.lornenia.ctapp.mx.tab:id/newNotesEtServer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
