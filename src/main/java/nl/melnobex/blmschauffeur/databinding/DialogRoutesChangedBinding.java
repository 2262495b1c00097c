/*
 * Binds the dialog_routes_changed layout to final typed fields: a ScrollView root holding a close
 * button, a block and a titlebar ConstraintLayout, a close icon and three TextViews. Every
 * instance is created by bind, either directly or after one of the inflate overloads. bind fills
 * the fields only when all seven child ids resolve. The first id that cannot be found aborts the
 * lookup and is named in a NullPointerException, so no partly filled binding is ever returned.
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
 * Exposes the children as public final fields and the root only through getRoot, which returns it
 * typed as a ScrollView rather than as a plain View.
 */
public final class DialogRoutesChangedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnRoutesChangedClose;

  @NonNull
  public final ConstraintLayout dialogRoutesChangedBlock;

  @NonNull
  public final TextView dialogRoutesChangedMessage;

  @NonNull
  public final TextView dialogRoutesChangedTitle;

  @NonNull
  public final ConstraintLayout dialogRoutesChangedTitlebar;

  @NonNull
  public final ImageView dialogRoutesChangedTitlebarCloseIcon;

  @NonNull
  public final TextView dialogRoutesChangedTitlebarTitle;

  /**
   * Stores the references exactly as bind found them; null checks are not repeated here because
   * bind has already made them.
   */
  private DialogRoutesChangedBinding(@NonNull ScrollView rootView,
      @NonNull Button btnRoutesChangedClose,
      @NonNull ConstraintLayout dialogRoutesChangedBlock,
      @NonNull TextView dialogRoutesChangedMessage, @NonNull TextView dialogRoutesChangedTitle,
      @NonNull ConstraintLayout dialogRoutesChangedTitlebar,
      @NonNull ImageView dialogRoutesChangedTitlebarCloseIcon,
      @NonNull TextView dialogRoutesChangedTitlebarTitle) {
    this.rootView = rootView;
    this.btnRoutesChangedClose = btnRoutesChangedClose;
    this.dialogRoutesChangedBlock = dialogRoutesChangedBlock;
    this.dialogRoutesChangedMessage = dialogRoutesChangedMessage;
    this.dialogRoutesChangedTitle = dialogRoutesChangedTitle;
    this.dialogRoutesChangedTitlebar = dialogRoutesChangedTitlebar;
    this.dialogRoutesChangedTitlebarCloseIcon = dialogRoutesChangedTitlebarCloseIcon;
    this.dialogRoutesChangedTitlebarTitle = dialogRoutesChangedTitlebarTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoutesChangedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout is built detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoutesChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false lets the inflater derive layout params from parent while
    // returning the ScrollView root; attaching then happens only if asked for. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_routes_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoutesChangedBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The labeled block lets every failed lookup share one error path: break skips the return, and
    // id still names the view being searched for.
    missingId: {
      id = R.id.btnRoutesChangedClose;
      // A null result means no view under rootView carries this id, which is what each following
      // check tests.
      Button btnRoutesChangedClose = ViewBindings.findChildViewById(rootView, id);
      if (btnRoutesChangedClose == null) {
        break missingId;
      }

      id = R.id.dialogRoutesChangedBlock;
      ConstraintLayout dialogRoutesChangedBlock = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoutesChangedBlock == null) {
        break missingId;
      }

      id = R.id.dialogRoutesChangedMessage;
      TextView dialogRoutesChangedMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoutesChangedMessage == null) {
        break missingId;
      }

      id = R.id.dialogRoutesChangedTitle;
      TextView dialogRoutesChangedTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoutesChangedTitle == null) {
        break missingId;
      }

      id = R.id.dialogRoutesChangedTitlebar;
      ConstraintLayout dialogRoutesChangedTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoutesChangedTitlebar == null) {
        break missingId;
      }

      id = R.id.dialogRoutesChangedTitlebarCloseIcon;
      ImageView dialogRoutesChangedTitlebarCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoutesChangedTitlebarCloseIcon == null) {
        break missingId;
      }

      id = R.id.dialogRoutesChangedTitlebarTitle;
      TextView dialogRoutesChangedTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoutesChangedTitlebarTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; a different root type gives a
      // ClassCastException instead of the missing-view message.
      return new DialogRoutesChangedBinding((ScrollView) rootView, btnRoutesChangedClose,
          dialogRoutesChangedBlock, dialogRoutesChangedMessage, dialogRoutesChangedTitle,
          dialogRoutesChangedTitlebar, dialogRoutesChangedTitlebarCloseIcon,
          dialogRoutesChangedTitlebarTitle);
    }
    // For example, if only dialogRoutesChangedTitle is absent, the first three lookups pass, id is
    // left at R.id.dialogRoutesChangedTitle, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
