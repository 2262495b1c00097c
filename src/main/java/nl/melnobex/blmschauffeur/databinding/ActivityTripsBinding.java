/*
 * Holds typed references to the activity_trips layout: a LinearLayout root, a RecyclerView and a
 * nested ToolbarMainBinding for the toolbar view. The inflate overloads create the tree and pass
 * it to bind. bind finds the toolbar first and the RecyclerView second, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.melnobex.blmschauffeur.R;

/**
 * View binding for the trips screen
 */
public final class ActivityTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final RecyclerView tripsRecyclerView;

  @NonNull
  public final LinearLayout tripsRootLayout;

  private ActivityTripsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarMainBinding toolbar,
      @NonNull RecyclerView tripsRecyclerView, @NonNull LinearLayout tripsRootLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tripsRecyclerView = tripsRecyclerView;
    this.tripsRootLayout = tripsRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is passed to ToolbarMainBinding.bind, and that result is what the
      // toolbar field holds.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      id = R.id.tripsRecyclerView;
      RecyclerView tripsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripsRecyclerView == null) {
        break missingId;
      }

      // tripsRootLayout is not a looked-up child but the same object as rootView, so both fields
      // point at one LinearLayout.
      LinearLayout tripsRootLayout = (LinearLayout) rootView;

      return new ActivityTripsBinding((LinearLayout) rootView, binding_toolbar, tripsRecyclerView,
          tripsRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
