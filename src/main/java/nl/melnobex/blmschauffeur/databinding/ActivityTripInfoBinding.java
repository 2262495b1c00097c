/*
 * Holds typed references to the views of the activity_trip_info layout: a LinearLayout root and
 * seven TextViews. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id in a fixed order and calls the private constructor only once all seven are
 * found. The first id that is not found is named in a NullPointerException, so no binding ever
 * exists with a missing field.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.melnobex.blmschauffeur.R;

/**
 * View binding for the trip info screen
 */
public final class ActivityTripInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKentekens;

  @NonNull
  public final TextView tvPiekVolume;

  @NonNull
  public final TextView tvRitplanID;

  @NonNull
  public final TextView tvTitleKentekens;

  @NonNull
  public final TextView tvTitlePiekVolume;

  @NonNull
  public final TextView tvTitleRitplanID;

  @NonNull
  public final TextView tvTripInfoTitle;

  /**
   * Reached only through bind, which has already checked every argument for null.
   */
  private ActivityTripInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKentekens,
      @NonNull TextView tvPiekVolume, @NonNull TextView tvRitplanID,
      @NonNull TextView tvTitleKentekens, @NonNull TextView tvTitlePiekVolume,
      @NonNull TextView tvTitleRitplanID, @NonNull TextView tvTripInfoTitle) {
    this.rootView = rootView;
    this.tvKentekens = tvKentekens;
    this.tvPiekVolume = tvPiekVolume;
    this.tvRitplanID = tvRitplanID;
    this.tvTitleKentekens = tvTitleKentekens;
    this.tvTitlePiekVolume = tvTitlePiekVolume;
    this.tvTitleRitplanID = tvTitleRitplanID;
    this.tvTripInfoTitle = tvTripInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params from parent while still
    // returning the layout's own root rather than parent; attaching is then done by hand below.
    // parent must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_trip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each break jumps past the return to the error path below, with id still set to the view
    // being searched for.
    missingId: {
      id = R.id.tvKentekens;
      TextView tvKentekens = ViewBindings.findChildViewById(rootView, id);
      if (tvKentekens == null) {
        break missingId;
      }

      id = R.id.tvPiekVolume;
      TextView tvPiekVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvPiekVolume == null) {
        break missingId;
      }

      id = R.id.tvRitplanID;
      TextView tvRitplanID = ViewBindings.findChildViewById(rootView, id);
      if (tvRitplanID == null) {
        break missingId;
      }

      id = R.id.tvTitleKentekens;
      TextView tvTitleKentekens = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleKentekens == null) {
        break missingId;
      }

      id = R.id.tvTitlePiekVolume;
      TextView tvTitlePiekVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePiekVolume == null) {
        break missingId;
      }

      id = R.id.tvTitleRitplanID;
      TextView tvTitleRitplanID = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRitplanID == null) {
        break missingId;
      }

      id = R.id.tvTripInfoTitle;
      TextView tvTripInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTripInfoTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type ends in a
      // ClassCastException here, not in the missing-view error.
      return new ActivityTripInfoBinding((LinearLayout) rootView, tvKentekens, tvPiekVolume,
          tvRitplanID, tvTitleKentekens, tvTitlePiekVolume, tvTitleRitplanID, tvTripInfoTitle);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
