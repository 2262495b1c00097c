/*
 * Holds direct references to the views of the dialog_scan layout, so callers can reach them
 * without searching by id again. Callers get an instance from either inflate overload, which
 * builds the view tree and hands its root to bind, or by calling bind on a tree that already
 * exists. bind looks up every required child by id in a fixed order. Only when all of them are
 * found does it call the private constructor, which copies each view into a final field. If any
 * child is absent, no binding is created and an exception names the first missing id.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.melnobex.blmschauffeur.R;

/**
 * Instances exist only through bind, so every field of a created binding refers to a view found in
 * the same tree, whose root is a ScrollView.
 */
public final class DialogScanBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot, whose return type is
   * narrowed from View to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is final and set once in the constructor. None is null, because bind
   * refuses to construct a binding when any lookup fails. They are plain references, so reading a
   * field never searches the tree again.
   */
  @NonNull
  public final ConstraintLayout bottomSpace;

  @NonNull
  public final Button btnConfirmEntry;

  @NonNull
  public final ConstraintLayout dialogScanTitlebar;

  @NonNull
  public final ImageView dialogScanTitlebarCloseIcon;

  @NonNull
  public final TextView dialogScanTitlebarTitle;

  @NonNull
  public final EditText edAantal;

  @NonNull
  public final EditText edStopActionReportRemark;

  @NonNull
  public final EditText edToebehoren1Aantal;

  @NonNull
  public final EditText edToebehoren2Aantal;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icAantalMin;

  @NonNull
  public final ImageView icAantalPlus;

  @NonNull
  public final ImageView icToebehoren1AantalMin;

  @NonNull
  public final ImageView icToebehoren1AantalPlus;

  @NonNull
  public final ImageView icToebehoren2AantalMin;

  @NonNull
  public final ImageView icToebehoren2AantalPlus;

  /**
   * Camera preview surface from the CameraX view library; the binding only holds the reference and
   * does nothing else with it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ConstraintLayout scanInfoLayout;

  @NonNull
  public final ConstraintLayout stopActionReportRemarkLayout;

  @NonNull
  public final TextView stopActionReportRemarkTitle;

  @NonNull
  public final TextView tvAantal;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvBriefTitle;

  @NonNull
  public final TextView tvLaadeenheid;

  @NonNull
  public final TextView tvLaadeenheidTitle;

  @NonNull
  public final TextView tvScanInfo;

  @NonNull
  public final TextView tvSlotplaat;

  @NonNull
  public final TextView tvSlotplaatTitle;

  @NonNull
  public final TextView tvStopActionDescription;

  @NonNull
  public final TextView tvToebehoren1Aantal;

  @NonNull
  public final TextView tvToebehoren2Aantal;

  /**
   * Only assigns; it does no checks of its own and relies on bind having found every argument.
   */
  private DialogScanBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout bottomSpace,
      @NonNull Button btnConfirmEntry, @NonNull ConstraintLayout dialogScanTitlebar,
      @NonNull ImageView dialogScanTitlebarCloseIcon, @NonNull TextView dialogScanTitlebarTitle,
      @NonNull EditText edAantal, @NonNull EditText edStopActionReportRemark,
      @NonNull EditText edToebehoren1Aantal, @NonNull EditText edToebehoren2Aantal,
      @NonNull Guideline guideline, @NonNull ImageView icAantalMin, @NonNull ImageView icAantalPlus,
      @NonNull ImageView icToebehoren1AantalMin, @NonNull ImageView icToebehoren1AantalPlus,
      @NonNull ImageView icToebehoren2AantalMin, @NonNull ImageView icToebehoren2AantalPlus,
      @NonNull PreviewView previewView, @NonNull ConstraintLayout scanInfoLayout,
      @NonNull ConstraintLayout stopActionReportRemarkLayout,
      @NonNull TextView stopActionReportRemarkTitle, @NonNull TextView tvAantal,
      @NonNull TextView tvBrief, @NonNull TextView tvBriefTitle, @NonNull TextView tvLaadeenheid,
      @NonNull TextView tvLaadeenheidTitle, @NonNull TextView tvScanInfo,
      @NonNull TextView tvSlotplaat, @NonNull TextView tvSlotplaatTitle,
      @NonNull TextView tvStopActionDescription, @NonNull TextView tvToebehoren1Aantal,
      @NonNull TextView tvToebehoren2Aantal) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnConfirmEntry = btnConfirmEntry;
    this.dialogScanTitlebar = dialogScanTitlebar;
    this.dialogScanTitlebarCloseIcon = dialogScanTitlebarCloseIcon;
    this.dialogScanTitlebarTitle = dialogScanTitlebarTitle;
    this.edAantal = edAantal;
    this.edStopActionReportRemark = edStopActionReportRemark;
    this.edToebehoren1Aantal = edToebehoren1Aantal;
    this.edToebehoren2Aantal = edToebehoren2Aantal;
    this.guideline = guideline;
    this.icAantalMin = icAantalMin;
    this.icAantalPlus = icAantalPlus;
    this.icToebehoren1AantalMin = icToebehoren1AantalMin;
    this.icToebehoren1AantalPlus = icToebehoren1AantalPlus;
    this.icToebehoren2AantalMin = icToebehoren2AantalMin;
    this.icToebehoren2AantalPlus = icToebehoren2AantalPlus;
    this.previewView = previewView;
    this.scanInfoLayout = scanInfoLayout;
    this.stopActionReportRemarkLayout = stopActionReportRemarkLayout;
    this.stopActionReportRemarkTitle = stopActionReportRemarkTitle;
    this.tvAantal = tvAantal;
    this.tvBrief = tvBrief;
    this.tvBriefTitle = tvBriefTitle;
    this.tvLaadeenheid = tvLaadeenheid;
    this.tvLaadeenheidTitle = tvLaadeenheidTitle;
    this.tvScanInfo = tvScanInfo;
    this.tvSlotplaat = tvSlotplaat;
    this.tvSlotplaatTitle = tvSlotplaatTitle;
    this.tvStopActionDescription = tvStopActionDescription;
    this.tvToebehoren1Aantal = tvToebehoren1Aantal;
    this.tvToebehoren2Aantal = tvToebehoren2Aantal;
  }

  /**
   * Returns the ScrollView that bind received and cast, the same instance on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no container, the inflated root gets no
   * layout params derived from a parent and is not attached anywhere.
   */
  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build fitting layout params for the root; attaching happens
   * separately, and only if attachToParent is true. Passing attachToParent true with a null parent
   * fails at addView with a NullPointerException.
   */
  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root view rather than
    // parent, and that root is what bind must search and cast.
    View root = inflater.inflate(R.layout.dialog_scan, parent, false);
    // Adding the view after inflation attaches it to parent while root still points at the
    // layout's ScrollView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound whether or not it was attached; this call throws if the layout lacks a
    // required view.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ScrollView and that contains every required id, not only on
   * one built by inflate. The cast to ScrollView happens only after all lookups succeed. So a root
   * of another type with all ids present fails with a ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public static DialogScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id still
    // holds the one that was not found. Reaching the end of the block means every view was found,
    // and the method returns from inside it.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If both bottomSpace and
      // previewView were absent, only the bottomSpace id would be reported.
      id = R.id.bottomSpace;
      ConstraintLayout bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btnConfirmEntry;
      Button btnConfirmEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmEntry == null) {
        break missingId;
      }

      id = R.id.dialogScanTitlebar;
      ConstraintLayout dialogScanTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (dialogScanTitlebar == null) {
        break missingId;
      }

      id = R.id.dialogScanTitlebarCloseIcon;
      ImageView dialogScanTitlebarCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogScanTitlebarCloseIcon == null) {
        break missingId;
      }

      id = R.id.dialogScanTitlebarTitle;
      TextView dialogScanTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogScanTitlebarTitle == null) {
        break missingId;
      }

      id = R.id.edAantal;
      EditText edAantal = ViewBindings.findChildViewById(rootView, id);
      if (edAantal == null) {
        break missingId;
      }

      id = R.id.edStopActionReportRemark;
      EditText edStopActionReportRemark = ViewBindings.findChildViewById(rootView, id);
      if (edStopActionReportRemark == null) {
        break missingId;
      }

      id = R.id.edToebehoren1Aantal;
      EditText edToebehoren1Aantal = ViewBindings.findChildViewById(rootView, id);
      if (edToebehoren1Aantal == null) {
        break missingId;
      }

      id = R.id.edToebehoren2Aantal;
      EditText edToebehoren2Aantal = ViewBindings.findChildViewById(rootView, id);
      if (edToebehoren2Aantal == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icAantalMin;
      ImageView icAantalMin = ViewBindings.findChildViewById(rootView, id);
      if (icAantalMin == null) {
        break missingId;
      }

      id = R.id.icAantalPlus;
      ImageView icAantalPlus = ViewBindings.findChildViewById(rootView, id);
      if (icAantalPlus == null) {
        break missingId;
      }

      id = R.id.icToebehoren1AantalMin;
      ImageView icToebehoren1AantalMin = ViewBindings.findChildViewById(rootView, id);
      if (icToebehoren1AantalMin == null) {
        break missingId;
      }

      id = R.id.icToebehoren1AantalPlus;
      ImageView icToebehoren1AantalPlus = ViewBindings.findChildViewById(rootView, id);
      if (icToebehoren1AantalPlus == null) {
        break missingId;
      }

      id = R.id.icToebehoren2AantalMin;
      ImageView icToebehoren2AantalMin = ViewBindings.findChildViewById(rootView, id);
      if (icToebehoren2AantalMin == null) {
        break missingId;
      }

      id = R.id.icToebehoren2AantalPlus;
      ImageView icToebehoren2AantalPlus = ViewBindings.findChildViewById(rootView, id);
      if (icToebehoren2AantalPlus == null) {
        break missingId;
      }

      // A null result means no view in the tree carries this id, which is why each result is
      // checked before the next lookup starts.
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scanInfoLayout;
      ConstraintLayout scanInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanInfoLayout == null) {
        break missingId;
      }

      id = R.id.stopActionReportRemarkLayout;
      ConstraintLayout stopActionReportRemarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopActionReportRemarkLayout == null) {
        break missingId;
      }

      id = R.id.stopActionReportRemarkTitle;
      TextView stopActionReportRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (stopActionReportRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tvAantal;
      TextView tvAantal = ViewBindings.findChildViewById(rootView, id);
      if (tvAantal == null) {
        break missingId;
      }

      id = R.id.tvBrief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tvBriefTitle;
      TextView tvBriefTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefTitle == null) {
        break missingId;
      }

      id = R.id.tvLaadeenheid;
      TextView tvLaadeenheid = ViewBindings.findChildViewById(rootView, id);
      if (tvLaadeenheid == null) {
        break missingId;
      }

      id = R.id.tvLaadeenheidTitle;
      TextView tvLaadeenheidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLaadeenheidTitle == null) {
        break missingId;
      }

      id = R.id.tvScanInfo;
      TextView tvScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScanInfo == null) {
        break missingId;
      }

      id = R.id.tvSlotplaat;
      TextView tvSlotplaat = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotplaat == null) {
        break missingId;
      }

      id = R.id.tvSlotplaatTitle;
      TextView tvSlotplaatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotplaatTitle == null) {
        break missingId;
      }

      id = R.id.tvStopActionDescription;
      TextView tvStopActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStopActionDescription == null) {
        break missingId;
      }

      id = R.id.tvToebehoren1Aantal;
      TextView tvToebehoren1Aantal = ViewBindings.findChildViewById(rootView, id);
      if (tvToebehoren1Aantal == null) {
        break missingId;
      }

      id = R.id.tvToebehoren2Aantal;
      TextView tvToebehoren2Aantal = ViewBindings.findChildViewById(rootView, id);
      if (tvToebehoren2Aantal == null) {
        break missingId;
      }

      // Several arguments share a type, so they must follow the constructor's parameter order
      // exactly. Swapping two views of the same type would still compile but bind them to the
      // wrong fields.
      return new DialogScanBinding((ScrollView) rootView, bottomSpace, btnConfirmEntry,
          dialogScanTitlebar, dialogScanTitlebarCloseIcon, dialogScanTitlebarTitle, edAantal,
          edStopActionReportRemark, edToebehoren1Aantal, edToebehoren2Aantal, guideline,
          icAantalMin, icAantalPlus, icToebehoren1AantalMin, icToebehoren1AantalPlus,
          icToebehoren2AantalMin, icToebehoren2AantalPlus, previewView, scanInfoLayout,
          stopActionReportRemarkLayout, stopActionReportRemarkTitle, tvAantal, tvBrief, tvBriefTitle,
          tvLaadeenheid, tvLaadeenheidTitle, tvScanInfo, tvSlotplaat, tvSlotplaatTitle,
          tvStopActionDescription, tvToebehoren1Aantal, tvToebehoren2Aantal);
    }
    // Converts the numeric id that failed into its full resource name, of the form
    // package:id/name. For example, if btnConfirmEntry was the first view not found, the message
    // ends in :id/btnConfirmEntry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
