/*
 * Holds typed references to the views of the item_stop layout so callers can reach each one
 * without looking it up again. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required child by id in a fixed order and, only if all are found, hands them to the
 * private constructor. The first id it cannot find aborts the binding with an exception naming
 * that id. Fields are final and set once, so a binding never changes after construction.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * ViewBinding for the item_stop layout.
 * If you add items to item_stop, please update this constructor!
 */
public final class ItemStopBinding implements ViewBinding {
    /**
     * Top-level view of the layout; bind gets it by casting the view it was given, so the layout's
     * root element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView bottomPaddingText;

    @NonNull
    @SuppressWarnings("unused")
    public final TextView stopAddress;

    @NonNull
    public final ConstraintLayout stopItemLayout;

    @NonNull
    @SuppressWarnings("unused")
    public final TextView stopLoadUnloadTotals;

    @NonNull
    @SuppressWarnings("unused")
    public final ImageView stopMarkAsNewIcon;

    @NonNull
    public final TextView stopPosition;

    @NonNull
    @SuppressWarnings("unused")
    public final ImageView stopProgressIcon;

    @NonNull
    public final ConstraintLayout stopRemarkLayout;

    @NonNull
    @SuppressWarnings("unused")
    public final TextView stopRemarks;

    @NonNull
    @SuppressWarnings("unused")
    public final TextView stopTime;

    @NonNull
    @SuppressWarnings("unused")
    public final TextView stopTitle;

    /**
     * Declared as a plain View, so the element with this id may be of any view type.
     */
    @NonNull
    public final View stopVerticalDash;

    private ItemStopBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView bottomPaddingText,
            @NonNull TextView stopAddress,
            @NonNull ConstraintLayout stopItemLayout,
            @NonNull TextView stopLoadUnloadTotals,
            @NonNull ImageView stopMarkAsNewIcon,
            @NonNull TextView stopPosition,
            @NonNull ImageView stopProgressIcon,
            @NonNull ConstraintLayout stopRemarkLayout,
            @NonNull TextView stopRemarks,
            @NonNull TextView stopTime,
            @NonNull TextView stopTitle,
            @NonNull View stopVerticalDash) {
        this.rootView = rootView;
        this.bottomPaddingText = bottomPaddingText;
        this.stopAddress = stopAddress;
        this.stopItemLayout = stopItemLayout;
        this.stopLoadUnloadTotals = stopLoadUnloadTotals;
        this.stopMarkAsNewIcon = stopMarkAsNewIcon;
        this.stopPosition = stopPosition;
        this.stopProgressIcon = stopProgressIcon;
        this.stopRemarkLayout = stopRemarkLayout;
        this.stopRemarks = stopRemarks;
        this.stopTime = stopTime;
        this.stopTitle = stopTitle;
        this.stopVerticalDash = stopVerticalDash;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static ItemStopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater build layout params suited to that container.
     * attachToParent true requires a non-null parent, since the root is then added with addView.
     */
    @NonNull
    public static ItemStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always uses attach false and attaches by hand below, because inflating with
        // attach true would return the parent rather than the item root that bind needs.
        View root = inflater.inflate(R.layout.item_stop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when every one of the twelve required children exists under rootView.
     * Otherwise it throws NullPointerException, so a layout lacking any of these ids can never be
     * bound.
     */
    @NonNull
    public static ItemStopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so when a lookup returns null and break leaves this block,
        // id still holds the failing id. Lookups stop at the first miss: with stopPosition absent,
        // the five ids before it were found and the six after it are never searched.
        missingId: {
            id = R.id.bottomPaddingText;
            TextView bottomPaddingText = ViewBindings.findChildViewById(rootView, id);
            if (bottomPaddingText == null) {
                break missingId;
            }

            id = R.id.stopAddress;
            TextView stopAddress = ViewBindings.findChildViewById(rootView, id);
            if (stopAddress == null) {
                break missingId;
            }

            id = R.id.stopItemLayout;
            ConstraintLayout stopItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopItemLayout == null) {
                break missingId;
            }

            id = R.id.stopLoadUnloadTotals;
            TextView stopLoadUnloadTotals = ViewBindings.findChildViewById(rootView, id);
            if (stopLoadUnloadTotals == null) {
                break missingId;
            }

            id = R.id.stopMarkAsNewIcon;
            ImageView stopMarkAsNewIcon = ViewBindings.findChildViewById(rootView, id);
            if (stopMarkAsNewIcon == null) {
                break missingId;
            }

            id = R.id.stopPosition;
            TextView stopPosition = ViewBindings.findChildViewById(rootView, id);
            if (stopPosition == null) {
                break missingId;
            }

            id = R.id.stopProgressIcon;
            ImageView stopProgressIcon = ViewBindings.findChildViewById(rootView, id);
            if (stopProgressIcon == null) {
                break missingId;
            }

            id = R.id.stopRemarkLayout;
            ConstraintLayout stopRemarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopRemarkLayout == null) {
                break missingId;
            }

            id = R.id.stopRemarks;
            TextView stopRemarks = ViewBindings.findChildViewById(rootView, id);
            if (stopRemarks == null) {
                break missingId;
            }

            id = R.id.stopTime;
            TextView stopTime = ViewBindings.findChildViewById(rootView, id);
            if (stopTime == null) {
                break missingId;
            }

            id = R.id.stopTitle;
            TextView stopTitle = ViewBindings.findChildViewById(rootView, id);
            if (stopTitle == null) {
                break missingId;
            }

            id = R.id.stopVerticalDash;
            View stopVerticalDash = ViewBindings.findChildViewById(rootView, id);
            if (stopVerticalDash == null) {
                break missingId;
            }

            // Reached only if all twelve lookups succeeded; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new ItemStopBinding((RelativeLayout) rootView, bottomPaddingText, stopAddress,
                    stopItemLayout, stopLoadUnloadTotals, stopMarkAsNewIcon, stopPosition,
                    stopProgressIcon, stopRemarkLayout, stopRemarks, stopTime, stopTitle,
                    stopVerticalDash);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // so the stopPosition case above yields a message ending in id/stopPosition.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
