/*
 * Holds typed references to the views of the activity_complete_stop layout, so callers reach them
 * without their own findViewById calls. Both inflate overloads build the layout and pass its root
 * to bind. bind looks up each required child by resource id in turn and builds the instance only
 * when all of them are present; otherwise it throws a NullPointerException naming the first
 * missing id. The root LinearLayout doubles as completeStopRootLayout, and the toolbar view is
 * wrapped in its own ToolbarMainBinding.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.melnobex.blmschauffeur.R;

/**
 * ViewBinding for activity_complete_stop.
 */
public final class ActivityCompleteStopBinding implements ViewBinding {
  /**
   * The inflated root view, handed back by getRoot. It is the same object stored in
   * completeStopRootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddReturnGoods;

  @NonNull
  public final MaterialButton btnPhotos;

  @NonNull
  public final Button btnSaveAndClose;

  @NonNull
  public final MaterialButton btnSign;

  @NonNull
  public final MaterialButton btnViewCMR;

  @NonNull
  public final ConstraintLayout completeStopButtonsLayout;

  @NonNull
  public final TextView completeStopChauffeurTitle;

  @NonNull
  public final ConstraintLayout completeStopLayout;

  @NonNull
  public final TextView completeStopRelationTitle;

  @NonNull
  public final LinearLayout completeStopRootLayout;

  @NonNull
  public final TextView completeStopTitle;

  @NonNull
  public final EditText edCompleteStopRelationRemark;

  @NonNull
  public final EditText edCompleteStopReportRemark;

  @NonNull
  public final Guideline guidelineButtonsVertical16;

  @NonNull
  public final Guideline guidelineButtonsVertical33;

  @NonNull
  public final Guideline guidelineButtonsVertical50;

  @NonNull
  public final Guideline guidelineButtonsVertical66;

  @NonNull
  public final Guideline guidelineButtonsVertical83;

  @NonNull
  public final ConstraintLayout stopActionsFooterLayout;

  /**
   * Binding for the toolbar, built in bind from the view found under R.id.toolbar. The toolbar's
   * child views are reached through this field rather than as direct fields here.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  /**
   * Private, so instances come only from bind after every view below has been found; all arguments
   * are therefore non-null.
   */
  private ActivityCompleteStopBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddReturnGoods, @NonNull MaterialButton btnPhotos,
      @NonNull Button btnSaveAndClose, @NonNull MaterialButton btnSign,
      @NonNull MaterialButton btnViewCMR, @NonNull ConstraintLayout completeStopButtonsLayout,
      @NonNull TextView completeStopChauffeurTitle, @NonNull ConstraintLayout completeStopLayout,
      @NonNull TextView completeStopRelationTitle, @NonNull LinearLayout completeStopRootLayout,
      @NonNull TextView completeStopTitle, @NonNull EditText edCompleteStopRelationRemark,
      @NonNull EditText edCompleteStopReportRemark,
      @NonNull Guideline guidelineButtonsVertical16,
      @NonNull Guideline guidelineButtonsVertical33,
      @NonNull Guideline guidelineButtonsVertical50,
      @NonNull Guideline guidelineButtonsVertical66,
      @NonNull Guideline guidelineButtonsVertical83,
      @NonNull ConstraintLayout stopActionsFooterLayout, @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.btnAddReturnGoods = btnAddReturnGoods;
    this.btnPhotos = btnPhotos;
    this.btnSaveAndClose = btnSaveAndClose;
    this.btnSign = btnSign;
    this.btnViewCMR = btnViewCMR;
    this.completeStopButtonsLayout = completeStopButtonsLayout;
    this.completeStopChauffeurTitle = completeStopChauffeurTitle;
    this.completeStopLayout = completeStopLayout;
    this.completeStopRelationTitle = completeStopRelationTitle;
    this.completeStopRootLayout = completeStopRootLayout;
    this.completeStopTitle = completeStopTitle;
    this.edCompleteStopRelationRemark = edCompleteStopRelationRemark;
    this.edCompleteStopReportRemark = edCompleteStopReportRemark;
    this.guidelineButtonsVertical16 = guidelineButtonsVertical16;
    this.guidelineButtonsVertical33 = guidelineButtonsVertical33;
    this.guidelineButtonsVertical50 = guidelineButtonsVertical50;
    this.guidelineButtonsVertical66 = guidelineButtonsVertical66;
    this.guidelineButtonsVertical83 = guidelineButtonsVertical83;
    this.stopActionsFooterLayout = stopActionsFooterLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand, so the returned root is
    // the layout itself and not the parent. Passing parent still lets the inflater build layout
    // params that match that container. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_complete_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteStopBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // landing on the exception below. Lookups run in field order, so if both btnPhotos and btnSign
    // are absent, the message names btnPhotos.
    missingId: {
      id = R.id.btnAddReturnGoods;
      // findChildViewById searches the descendants of rootView, and its generic return type is
      // inferred from the variable. A view of another class under this id therefore fails with a
      // ClassCastException rather than a null.
      Button btnAddReturnGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReturnGoods == null) {
        break missingId;
      }

      id = R.id.btnPhotos;
      MaterialButton btnPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotos == null) {
        break missingId;
      }

      id = R.id.btnSaveAndClose;
      Button btnSaveAndClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAndClose == null) {
        break missingId;
      }

      id = R.id.btnSign;
      MaterialButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.btnViewCMR;
      MaterialButton btnViewCMR = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCMR == null) {
        break missingId;
      }

      id = R.id.completeStopButtonsLayout;
      ConstraintLayout completeStopButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeStopButtonsLayout == null) {
        break missingId;
      }

      id = R.id.completeStopChauffeurTitle;
      TextView completeStopChauffeurTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeStopChauffeurTitle == null) {
        break missingId;
      }

      id = R.id.completeStopLayout;
      ConstraintLayout completeStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeStopLayout == null) {
        break missingId;
      }

      id = R.id.completeStopRelationTitle;
      TextView completeStopRelationTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeStopRelationTitle == null) {
        break missingId;
      }

      // The root is taken by a cast instead of a search, because findChildViewById only looks
      // below rootView. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout completeStopRootLayout = (LinearLayout) rootView;

      id = R.id.completeStopTitle;
      TextView completeStopTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeStopTitle == null) {
        break missingId;
      }

      id = R.id.edCompleteStopRelationRemark;
      EditText edCompleteStopRelationRemark = ViewBindings.findChildViewById(rootView, id);
      if (edCompleteStopRelationRemark == null) {
        break missingId;
      }

      id = R.id.edCompleteStopReportRemark;
      EditText edCompleteStopReportRemark = ViewBindings.findChildViewById(rootView, id);
      if (edCompleteStopReportRemark == null) {
        break missingId;
      }

      id = R.id.guidelineButtonsVertical16;
      Guideline guidelineButtonsVertical16 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonsVertical16 == null) {
        break missingId;
      }

      id = R.id.guidelineButtonsVertical33;
      Guideline guidelineButtonsVertical33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonsVertical33 == null) {
        break missingId;
      }

      id = R.id.guidelineButtonsVertical50;
      Guideline guidelineButtonsVertical50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonsVertical50 == null) {
        break missingId;
      }

      id = R.id.guidelineButtonsVertical66;
      Guideline guidelineButtonsVertical66 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonsVertical66 == null) {
        break missingId;
      }

      id = R.id.guidelineButtonsVertical83;
      Guideline guidelineButtonsVertical83 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonsVertical83 == null) {
        break missingId;
      }

      id = R.id.stopActionsFooterLayout;
      ConstraintLayout stopActionsFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopActionsFooterLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because its own children are bound next by ToolbarMainBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      return new ActivityCompleteStopBinding((LinearLayout) rootView, btnAddReturnGoods, btnPhotos,
          btnSaveAndClose, btnSign, btnViewCMR, completeStopButtonsLayout,
          completeStopChauffeurTitle, completeStopLayout, completeStopRelationTitle,
          completeStopRootLayout, completeStopTitle, edCompleteStopRelationRemark,
          edCompleteStopReportRemark, guidelineButtonsVertical16, guidelineButtonsVertical33,
          guidelineButtonsVertical50, guidelineButtonsVertical66, guidelineButtonsVertical83,
          stopActionsFooterLayout, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message gives the
    // package, type and entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
