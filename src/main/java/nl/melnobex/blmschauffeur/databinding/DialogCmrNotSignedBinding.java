/*
 * Holds typed references to the views of the dialog_cmr_not_signed layout, whose root is a
 * ScrollView: a button, two ConstraintLayouts, three TextViews and an ImageView. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up the seven children by id one
 * after another and builds the binding only when every lookup succeeds. If an id is absent, bind
 * stops at the first such id and throws a NullPointerException carrying its resource name, so
 * callers can rely on every public field being non-null.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.melnobex.blmschauffeur.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * of the tree it was bound to.
 */
public final class DialogCmrNotSignedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCompleteStop;

  @NonNull
  public final ConstraintLayout dialogCmrNotSignedBlock;

  @NonNull
  public final TextView dialogCmrNotSignedMessage;

  @NonNull
  public final TextView dialogCmrNotSignedTitle;

  @NonNull
  public final ConstraintLayout dialogCmrNotSignedTitlebar;

  @NonNull
  public final ImageView dialogCmrNotSignedTitlebarCloseIcon;

  @NonNull
  public final TextView dialogCmrNotSignedTitlebarTitle;

  /**
   * Private so that bind is the only way to create an instance.
   */
  private DialogCmrNotSignedBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCompleteStop, @NonNull ConstraintLayout dialogCmrNotSignedBlock,
      @NonNull TextView dialogCmrNotSignedMessage, @NonNull TextView dialogCmrNotSignedTitle,
      @NonNull ConstraintLayout dialogCmrNotSignedTitlebar,
      @NonNull ImageView dialogCmrNotSignedTitlebarCloseIcon,
      @NonNull TextView dialogCmrNotSignedTitlebarTitle) {
    this.rootView = rootView;
    this.btnCompleteStop = btnCompleteStop;
    this.dialogCmrNotSignedBlock = dialogCmrNotSignedBlock;
    this.dialogCmrNotSignedMessage = dialogCmrNotSignedMessage;
    this.dialogCmrNotSignedTitle = dialogCmrNotSignedTitle;
    this.dialogCmrNotSignedTitlebar = dialogCmrNotSignedTitlebar;
    this.dialogCmrNotSignedTitlebarCloseIcon = dialogCmrNotSignedTitlebarCloseIcon;
    this.dialogCmrNotSignedTitlebarTitle = dialogCmrNotSignedTitlebarTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCmrNotSignedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCmrNotSignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view itself, so root is the ScrollView
    // rather than parent, while parent still shapes the layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_cmr_not_signed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCmrNotSignedBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in the order of the field declarations. When several ids are missing, the error
    // reports only the earliest in this list, for example btnCompleteStop before
    // dialogCmrNotSignedTitle.
    missingId: {
      id = R.id.btnCompleteStop;
      Button btnCompleteStop = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteStop == null) {
        break missingId;
      }

      id = R.id.dialogCmrNotSignedBlock;
      ConstraintLayout dialogCmrNotSignedBlock = ViewBindings.findChildViewById(rootView, id);
      if (dialogCmrNotSignedBlock == null) {
        break missingId;
      }

      id = R.id.dialogCmrNotSignedMessage;
      TextView dialogCmrNotSignedMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogCmrNotSignedMessage == null) {
        break missingId;
      }

      id = R.id.dialogCmrNotSignedTitle;
      TextView dialogCmrNotSignedTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCmrNotSignedTitle == null) {
        break missingId;
      }

      id = R.id.dialogCmrNotSignedTitlebar;
      ConstraintLayout dialogCmrNotSignedTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (dialogCmrNotSignedTitlebar == null) {
        break missingId;
      }

      id = R.id.dialogCmrNotSignedTitlebarCloseIcon;
      ImageView dialogCmrNotSignedTitlebarCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogCmrNotSignedTitlebarCloseIcon == null) {
        break missingId;
      }

      id = R.id.dialogCmrNotSignedTitlebarTitle;
      TextView dialogCmrNotSignedTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCmrNotSignedTitlebarTitle == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a ScrollView; otherwise a ClassCastException is
      // raised after all child lookups have passed.
      return new DialogCmrNotSignedBinding((ScrollView) rootView, btnCompleteStop,
          dialogCmrNotSignedBlock, dialogCmrNotSignedMessage, dialogCmrNotSignedTitle,
          dialogCmrNotSignedTitlebar, dialogCmrNotSignedTitlebarCloseIcon,
          dialogCmrNotSignedTitlebarTitle);
    }
    // Reached only through a break. getResourceName turns the int id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
