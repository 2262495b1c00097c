/*
 * Gives the trip screen typed access to its views. The inflate methods build the view tree from
 * the activity_trip layout and pass the root to bind. bind resolves two buttons, a guideline,
 * layouts, the stops list, an icon, text views and the included toolbar by id, and throws on the
 * first id it cannot find. Otherwise it returns an object whose final fields are all non-null,
 * with the root reachable through both getRoot() and tripRootLayout.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.melnobex.blmschauffeur.R;

public final class ActivityTripBinding implements ViewBinding {
    /**
     * The inflated root. bind casts it to LinearLayout unchecked, so another root type causes a
     * ClassCastException in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnStopDetails;

    @NonNull
    public final Button btnStopNavigate;

    /**
     * A ConstraintLayout guideline draws nothing but is still a required child, so bind throws if
     * the layout drops it.
     */
    @NonNull
    public final Guideline guidelineButtonsVerticalCenter;

    @NonNull
    public final ConstraintLayout stopsButtonsLayout;

    /**
     * Only the list view is bound here. Its adapter and layout manager must be attached elsewhere
     * before it shows any stops.
     */
    @NonNull
    public final RecyclerView stopsRecyclerView;

    /**
     * Holds the toolbar's own binding, built from the included view found under R.id.toolbar, not
     * the raw view.
     */
    @NonNull
    public final ToolbarMainBinding toolbar;

    @NonNull
    public final ImageView tripInfoIcon;

    @NonNull
    public final TextView tripLicensePlate;

    /**
     * The same object as rootView, because bind assigns the cast root here rather than searching
     * for it.
     */
    @NonNull
    public final LinearLayout tripRootLayout;

    @NonNull
    public final TextView tripTimePeriod;

    @NonNull
    public final ConstraintLayout tripsLayout;

    /**
     * The constructor is private, so objects come only from bind, where every reference has
     * already been null-checked. Several parameters share a type, such as two Buttons, two
     * ConstraintLayouts and two TextViews, so only their position decides which field each one
     * fills.
     */
    private ActivityTripBinding(@NonNull LinearLayout rootView, @NonNull Button btnStopDetails,
            @NonNull Button btnStopNavigate, @NonNull Guideline guidelineButtonsVerticalCenter,
            @NonNull ConstraintLayout stopsButtonsLayout,
            @NonNull RecyclerView stopsRecyclerView, @NonNull ToolbarMainBinding toolbar,
            @NonNull ImageView tripInfoIcon, @NonNull TextView tripLicensePlate,
            @NonNull LinearLayout tripRootLayout, @NonNull TextView tripTimePeriod,
            @NonNull ConstraintLayout tripsLayout) {
        this.rootView = rootView;
        this.btnStopDetails = btnStopDetails;
        this.btnStopNavigate = btnStopNavigate;
        this.guidelineButtonsVerticalCenter = guidelineButtonsVerticalCenter;
        this.stopsButtonsLayout = stopsButtonsLayout;
        this.stopsRecyclerView = stopsRecyclerView;
        this.toolbar = toolbar;
        this.tripInfoIcon = tripInfoIcon;
        this.tripLicensePlate = tripLicensePlate;
        this.tripRootLayout = tripRootLayout;
        this.tripTimePeriod = tripTimePeriod;
        this.tripsLayout = tripsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTripBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root without container layout parameters and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the parent only contributes layout parameters.
        // Attachment happens in the next step when requested, so attachToParent true needs a
        // non-null parent or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_trip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTripBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every step sets id before its search, so breaking out leaves id naming the missing view.
        // Because the order is fixed, the first absent view is the one reported.
        missingId: {
            id = R.id.btnStopDetails;
            Button btnStopDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnStopDetails == null) {
                break missingId;
            }

            id = R.id.btnStopNavigate;
            Button btnStopNavigate = ViewBindings.findChildViewById(rootView, id);
            if (btnStopNavigate == null) {
                break missingId;
            }

            id = R.id.guidelineButtonsVerticalCenter;
            Guideline guidelineButtonsVerticalCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineButtonsVerticalCenter == null) {
                break missingId;
            }

            id = R.id.stopsButtonsLayout;
            ConstraintLayout stopsButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopsButtonsLayout == null) {
                break missingId;
            }

            id = R.id.stopsRecyclerView;
            RecyclerView stopsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (stopsRecyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is retrieved as a plain View because it is the root of an included
            // layout, which ToolbarMainBinding.bind then binds on its own.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

            id = R.id.tripInfoIcon;
            ImageView tripInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (tripInfoIcon == null) {
                break missingId;
            }

            id = R.id.tripLicensePlate;
            TextView tripLicensePlate = ViewBindings.findChildViewById(rootView, id);
            if (tripLicensePlate == null) {
                break missingId;
            }

            // This step needs no search because the root is this view. It also leaves id
            // untouched, which is harmless because the next lookup overwrites it first.
            LinearLayout tripRootLayout = (LinearLayout) rootView;

            id = R.id.tripTimePeriod;
            TextView tripTimePeriod = ViewBindings.findChildViewById(rootView, id);
            if (tripTimePeriod == null) {
                break missingId;
            }

            id = R.id.tripsLayout;
            ConstraintLayout tripsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tripsLayout == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Swapping same-typed
            // views such as btnStopDetails and btnStopNavigate still compiles but wires each
            // button to the wrong field.
            return new ActivityTripBinding((LinearLayout) rootView, btnStopDetails, btnStopNavigate,
                    guidelineButtonsVerticalCenter, stopsButtonsLayout, stopsRecyclerView,
                    binding_toolbar, tripInfoIcon, tripLicensePlate, tripRootLayout, tripTimePeriod,
                    tripsLayout);
        }
        // Turns the numeric id into its package:type/entry name. For example, a missing
        // stopsRecyclerView yields a message ending in ":id/stopsRecyclerView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
