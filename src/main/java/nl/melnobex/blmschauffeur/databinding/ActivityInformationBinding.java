/*
 * Holds typed references to the seven TextViews of the activity_information layout, whose root is
 * a ConstraintLayout. The inflate overloads build the layout and hand its root to bind. bind finds
 * each view by id in field order and returns the binding only if all are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.melnobex.blmschauffeur.R;

/**
 * ViewBinding for activity_information.
 */
public final class ActivityInformationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; no other field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvApplicationVersion;

  @NonNull
  public final TextView tvOrganisationName;

  @NonNull
  public final TextView tvScannerID;

  @NonNull
  public final TextView tvTitleApplicationVersion;

  @NonNull
  public final TextView tvTitleOrganisationName;

  @NonNull
  public final TextView tvTitleScannerID;

  private ActivityInformationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull TextView tvApplicationVersion, @NonNull TextView tvOrganisationName,
      @NonNull TextView tvScannerID, @NonNull TextView tvTitleApplicationVersion,
      @NonNull TextView tvTitleOrganisationName, @NonNull TextView tvTitleScannerID) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvApplicationVersion = tvApplicationVersion;
    this.tvOrganisationName = tvOrganisationName;
    this.tvScannerID = tvScannerID;
    this.tvTitleApplicationVersion = tvTitleApplicationVersion;
    this.tvTitleOrganisationName = tvTitleOrganisationName;
    this.tvTitleScannerID = tvTitleScannerID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and attached by hand, so the layout itself is returned.
    // With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup, so after a break it identifies the missing view. If
    // tvScannerID is absent, the message names tvScannerID even when later views are also absent.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvApplicationVersion;
      TextView tvApplicationVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationVersion == null) {
        break missingId;
      }

      id = R.id.tvOrganisationName;
      TextView tvOrganisationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganisationName == null) {
        break missingId;
      }

      id = R.id.tvScannerID;
      TextView tvScannerID = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerID == null) {
        break missingId;
      }

      id = R.id.tvTitleApplicationVersion;
      TextView tvTitleApplicationVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleApplicationVersion == null) {
        break missingId;
      }

      id = R.id.tvTitleOrganisationName;
      TextView tvTitleOrganisationName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOrganisationName == null) {
        break missingId;
      }

      id = R.id.tvTitleScannerID;
      TextView tvTitleScannerID = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleScannerID == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityInformationBinding((ConstraintLayout) rootView, textView,
          tvApplicationVersion, tvOrganisationName, tvScannerID, tvTitleApplicationVersion,
          tvTitleOrganisationName, tvTitleScannerID);
    }
    // Resolves the failing id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
