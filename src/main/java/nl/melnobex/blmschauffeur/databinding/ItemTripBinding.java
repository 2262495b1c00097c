/*
 * Wraps the item_trip layout in an object with one final field per required child view, each
 * filled once. inflate creates the view hierarchy and delegates to bind, and bind also works on a
 * root that was inflated elsewhere. Binding succeeds only when all eleven ids are present under a
 * RelativeLayout root. Otherwise it fails with an exception before any binding object exists.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.melnobex.blmschauffeur.R;

/**
 * ViewBinding for the item_trip layout.
 * If you add items to item_trip, please update this constructor!
 */
public final class ItemTripBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as Button, so the view carrying this id must be a Button or subclass; otherwise the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Button btnOpenTrip;

    @NonNull
    @SuppressWarnings("unused")
    public final TextView tripDate;

    @NonNull
    public final ConstraintLayout tripLayout;

    @NonNull
    public final TextView tripLicensePlate;

    @NonNull
    @SuppressWarnings("unused")
    public final TextView tripLoadUnloadTotals;

    @NonNull
    @SuppressWarnings("unused")
    public final ImageView tripMarkAsNewIcon;

    @NonNull
    public final TextView tripName;

    @NonNull
    public final TextView tripPosition;

    @NonNull
    public final TextView tripTimePeriod;

    @NonNull
    public final TextView tripTowedEquipment;

    @NonNull
    @SuppressWarnings("unused")
    public final ImageView truckIcon;

    private ItemTripBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnOpenTrip,
            @NonNull TextView tripDate,
            @NonNull ConstraintLayout tripLayout,
            @NonNull TextView tripLicensePlate,
            @NonNull TextView tripLoadUnloadTotals,
            @NonNull ImageView tripMarkAsNewIcon,
            @NonNull TextView tripName,
            @NonNull TextView tripPosition,
            @NonNull TextView tripTimePeriod,
            @NonNull TextView tripTowedEquipment,
            @NonNull ImageView truckIcon) {
        this.rootView = rootView;
        this.btnOpenTrip = btnOpenTrip;
        this.tripDate = tripDate;
        this.tripLayout = tripLayout;
        this.tripLicensePlate = tripLicensePlate;
        this.tripLoadUnloadTotals = tripLoadUnloadTotals;
        this.tripMarkAsNewIcon = tripMarkAsNewIcon;
        this.tripName = tripName;
        this.tripPosition = tripPosition;
        this.tripTimePeriod = tripTimePeriod;
        this.tripTowedEquipment = tripTowedEquipment;
        this.truckIcon = truckIcon;
    }

    /**
     * The RelativeLayout received by bind; callers use it as the item's view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no container and no attachment, leaving the caller to place the
     * returned root.
     */
    @NonNull
    public static ItemTripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because it receives addView; with false,
     * parent only shapes the root's layout params.
     */
    @NonNull
    public static ItemTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is passed as false so the returned view is the item root itself, which is what
        // bind must receive.
        View root = inflater.inflate(R.layout.item_trip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's tree for each of the eleven ids in the order the fields are declared.
     * Any miss jumps past the constructor call to the error path.
     */
    @NonNull
    public static ItemTripBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup first stores its id, so the label break keeps the id that failed. If
        // btnOpenTrip is missing, nothing else is searched. If only truckIcon is missing, the ten
        // lookups before it succeed and the message names truckIcon.
        missingId: {
            id = R.id.btnOpenTrip;
            Button btnOpenTrip = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenTrip == null) {
                break missingId;
            }

            id = R.id.tripDate;
            TextView tripDate = ViewBindings.findChildViewById(rootView, id);
            if (tripDate == null) {
                break missingId;
            }

            id = R.id.tripLayout;
            ConstraintLayout tripLayout = ViewBindings.findChildViewById(rootView, id);
            if (tripLayout == null) {
                break missingId;
            }

            id = R.id.tripLicensePlate;
            TextView tripLicensePlate = ViewBindings.findChildViewById(rootView, id);
            if (tripLicensePlate == null) {
                break missingId;
            }

            id = R.id.tripLoadUnloadTotals;
            TextView tripLoadUnloadTotals = ViewBindings.findChildViewById(rootView, id);
            if (tripLoadUnloadTotals == null) {
                break missingId;
            }

            id = R.id.tripMarkAsNewIcon;
            ImageView tripMarkAsNewIcon = ViewBindings.findChildViewById(rootView, id);
            if (tripMarkAsNewIcon == null) {
                break missingId;
            }

            id = R.id.tripName;
            TextView tripName = ViewBindings.findChildViewById(rootView, id);
            if (tripName == null) {
                break missingId;
            }

            id = R.id.tripPosition;
            TextView tripPosition = ViewBindings.findChildViewById(rootView, id);
            if (tripPosition == null) {
                break missingId;
            }

            id = R.id.tripTimePeriod;
            TextView tripTimePeriod = ViewBindings.findChildViewById(rootView, id);
            if (tripTimePeriod == null) {
                break missingId;
            }

            id = R.id.tripTowedEquipment;
            TextView tripTowedEquipment = ViewBindings.findChildViewById(rootView, id);
            if (tripTowedEquipment == null) {
                break missingId;
            }

            id = R.id.truckIcon;
            ImageView truckIcon = ViewBindings.findChildViewById(rootView, id);
            if (truckIcon == null) {
                break missingId;
            }

            // Only reachable when every lookup returned a view. rootView must be a RelativeLayout
            // for the cast to succeed.
            return new ItemTripBinding((RelativeLayout) rootView, btnOpenTrip, tripDate, tripLayout,
                    tripLicensePlate, tripLoadUnloadTotals, tripMarkAsNewIcon, tripName,
                    tripPosition, tripTimePeriod, tripTowedEquipment, truckIcon);
        }
        // Converts the failing id into a name like package:id/truckIcon so the exception message
        // identifies the missing element.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
