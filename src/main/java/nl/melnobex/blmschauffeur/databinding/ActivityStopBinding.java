/*
 * Gives the stop screen typed access to its views. The inflate methods build the tree from the
 * activity_stop layout and hand its root to bind. bind resolves buttons, titles, icons, layouts, a
 * list and the included toolbar by id, in a fixed order. It throws on the first id it cannot find;
 * otherwise it returns an object holding every reference as a non-null final field. The root is
 * exposed twice, through getRoot() and through stopRootLayout, which are the same object.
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

public final class ActivityStopBinding implements ViewBinding {
    /**
     * The inflated root. bind casts it to LinearLayout without a check, so a layout with a
     * different root type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBulkLoad;

    @NonNull
    public final Button btnBulkUnload;

    @NonNull
    public final Button btnComplete;

    /**
     * A Guideline is a ConstraintLayout helper that draws nothing, yet it is looked up like any
     * other child, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guidelineButtonsVerticalCenter;

    @NonNull
    public final TextView stopActionTitleDelivery;

    @NonNull
    public final TextView stopActionTitleLoad;

    @NonNull
    public final TextView stopActionTitleUnit;

    @NonNull
    public final ConstraintLayout stopActionsButtonsLayout;

    @NonNull
    public final ConstraintLayout stopActionsFooterLayout;

    @NonNull
    public final ConstraintLayout stopActionsHeaderLayout;

    @NonNull
    public final ConstraintLayout stopActionsLayout;

    /**
     * Only the list view itself is bound. An adapter and a layout manager have to be attached
     * elsewhere before it can show any rows.
     */
    @NonNull
    public final RecyclerView stopActionsRecyclerView;

    @NonNull
    public final TextView stopAddress;

    @NonNull
    public final ImageView stopGoScanIcon;

    @NonNull
    public final ImageView stopInfoIcon;

    @NonNull
    public final ConstraintLayout stopOverviewLayout;

    @NonNull
    public final ImageView stopProgressIcon;

    @NonNull
    public final TextView stopRemark;

    /**
     * The same object as rootView. bind assigns the cast root here instead of searching for it, so
     * this field and getRoot() can be used interchangeably.
     */
    @NonNull
    public final LinearLayout stopRootLayout;

    @NonNull
    public final TextView stopTitle;

    /**
     * Holds the toolbar's own binding, built from the included view found under R.id.toolbar, not
     * the raw view.
     */
    @NonNull
    public final ToolbarMainBinding toolbar;

    @NonNull
    public final TextView tripLicensePlate;

    @NonNull
    public final TextView tripTimePeriod;

    /**
     * The constructor is private, so objects come only from bind, which has null-checked every
     * argument first. Many parameters share a type, such as eight TextViews and six
     * ConstraintLayouts, so only their position links each one to the right field.
     */
    private ActivityStopBinding(@NonNull LinearLayout rootView, @NonNull Button btnBulkLoad,
            @NonNull Button btnBulkUnload, @NonNull Button btnComplete,
            @NonNull Guideline guidelineButtonsVerticalCenter,
            @NonNull TextView stopActionTitleDelivery, @NonNull TextView stopActionTitleLoad,
            @NonNull TextView stopActionTitleUnit,
            @NonNull ConstraintLayout stopActionsButtonsLayout,
            @NonNull ConstraintLayout stopActionsFooterLayout,
            @NonNull ConstraintLayout stopActionsHeaderLayout,
            @NonNull ConstraintLayout stopActionsLayout,
            @NonNull RecyclerView stopActionsRecyclerView, @NonNull TextView stopAddress,
            @NonNull ImageView stopGoScanIcon, @NonNull ImageView stopInfoIcon,
            @NonNull ConstraintLayout stopOverviewLayout, @NonNull ImageView stopProgressIcon,
            @NonNull TextView stopRemark, @NonNull LinearLayout stopRootLayout,
            @NonNull TextView stopTitle, @NonNull ToolbarMainBinding toolbar,
            @NonNull TextView tripLicensePlate, @NonNull TextView tripTimePeriod) {
        this.rootView = rootView;
        this.btnBulkLoad = btnBulkLoad;
        this.btnBulkUnload = btnBulkUnload;
        this.btnComplete = btnComplete;
        this.guidelineButtonsVerticalCenter = guidelineButtonsVerticalCenter;
        this.stopActionTitleDelivery = stopActionTitleDelivery;
        this.stopActionTitleLoad = stopActionTitleLoad;
        this.stopActionTitleUnit = stopActionTitleUnit;
        this.stopActionsButtonsLayout = stopActionsButtonsLayout;
        this.stopActionsFooterLayout = stopActionsFooterLayout;
        this.stopActionsHeaderLayout = stopActionsHeaderLayout;
        this.stopActionsLayout = stopActionsLayout;
        this.stopActionsRecyclerView = stopActionsRecyclerView;
        this.stopAddress = stopAddress;
        this.stopGoScanIcon = stopGoScanIcon;
        this.stopInfoIcon = stopInfoIcon;
        this.stopOverviewLayout = stopOverviewLayout;
        this.stopProgressIcon = stopProgressIcon;
        this.stopRemark = stopRemark;
        this.stopRootLayout = stopRootLayout;
        this.stopTitle = stopTitle;
        this.toolbar = toolbar;
        this.tripLicensePlate = tripLicensePlate;
        this.tripTimePeriod = tripTimePeriod;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStopBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout parameters and is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the parent only shapes layout parameters. Attaching
        // happens in the next step when requested, which means attachToParent true requires a
        // non-null parent or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_stop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every step writes its id before the search, so a failed check breaks out with id naming
        // exactly the missing view. Lookups run in a fixed order and the first absence ends the
        // method.
        missingId: {
            id = R.id.btnBulkLoad;
            Button btnBulkLoad = ViewBindings.findChildViewById(rootView, id);
            if (btnBulkLoad == null) {
                break missingId;
            }

            id = R.id.btnBulkUnload;
            Button btnBulkUnload = ViewBindings.findChildViewById(rootView, id);
            if (btnBulkUnload == null) {
                break missingId;
            }

            id = R.id.btnComplete;
            Button btnComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.guidelineButtonsVerticalCenter;
            Guideline guidelineButtonsVerticalCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineButtonsVerticalCenter == null) {
                break missingId;
            }

            id = R.id.stopActionTitleDelivery;
            TextView stopActionTitleDelivery = ViewBindings.findChildViewById(rootView, id);
            if (stopActionTitleDelivery == null) {
                break missingId;
            }

            id = R.id.stopActionTitleLoad;
            TextView stopActionTitleLoad = ViewBindings.findChildViewById(rootView, id);
            if (stopActionTitleLoad == null) {
                break missingId;
            }

            id = R.id.stopActionTitleUnit;
            TextView stopActionTitleUnit = ViewBindings.findChildViewById(rootView, id);
            if (stopActionTitleUnit == null) {
                break missingId;
            }

            id = R.id.stopActionsButtonsLayout;
            ConstraintLayout stopActionsButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopActionsButtonsLayout == null) {
                break missingId;
            }

            id = R.id.stopActionsFooterLayout;
            ConstraintLayout stopActionsFooterLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopActionsFooterLayout == null) {
                break missingId;
            }

            id = R.id.stopActionsHeaderLayout;
            ConstraintLayout stopActionsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopActionsHeaderLayout == null) {
                break missingId;
            }

            id = R.id.stopActionsLayout;
            ConstraintLayout stopActionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopActionsLayout == null) {
                break missingId;
            }

            id = R.id.stopActionsRecyclerView;
            RecyclerView stopActionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (stopActionsRecyclerView == null) {
                break missingId;
            }

            id = R.id.stopAddress;
            TextView stopAddress = ViewBindings.findChildViewById(rootView, id);
            if (stopAddress == null) {
                break missingId;
            }

            id = R.id.stopGoScanIcon;
            ImageView stopGoScanIcon = ViewBindings.findChildViewById(rootView, id);
            if (stopGoScanIcon == null) {
                break missingId;
            }

            id = R.id.stopInfoIcon;
            ImageView stopInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (stopInfoIcon == null) {
                break missingId;
            }

            id = R.id.stopOverviewLayout;
            ConstraintLayout stopOverviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopOverviewLayout == null) {
                break missingId;
            }

            id = R.id.stopProgressIcon;
            ImageView stopProgressIcon = ViewBindings.findChildViewById(rootView, id);
            if (stopProgressIcon == null) {
                break missingId;
            }

            id = R.id.stopRemark;
            TextView stopRemark = ViewBindings.findChildViewById(rootView, id);
            if (stopRemark == null) {
                break missingId;
            }

            // This step needs no lookup and no null check because rootView is itself the layout's
            // root. It leaves id unchanged; that does not matter because the next step overwrites
            // it before any later break.
            LinearLayout stopRootLayout = (LinearLayout) rootView;

            id = R.id.stopTitle;
            TextView stopTitle = ViewBindings.findChildViewById(rootView, id);
            if (stopTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a generic View because it is the root of an included layout whose
            // children are bound separately by ToolbarMainBinding.bind.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

            id = R.id.tripLicensePlate;
            TextView tripLicensePlate = ViewBindings.findChildViewById(rootView, id);
            if (tripLicensePlate == null) {
                break missingId;
            }

            id = R.id.tripTimePeriod;
            TextView tripTimePeriod = ViewBindings.findChildViewById(rootView, id);
            if (tripTimePeriod == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list exactly. Swapping two
            // same-typed views, for example stopTitle and stopRemark, would still compile but
            // would bind the wrong widgets.
            return new ActivityStopBinding((LinearLayout) rootView, btnBulkLoad, btnBulkUnload,
                    btnComplete, guidelineButtonsVerticalCenter, stopActionTitleDelivery,
                    stopActionTitleLoad, stopActionTitleUnit, stopActionsButtonsLayout,
                    stopActionsFooterLayout, stopActionsHeaderLayout, stopActionsLayout,
                    stopActionsRecyclerView, stopAddress, stopGoScanIcon, stopInfoIcon,
                    stopOverviewLayout, stopProgressIcon, stopRemark, stopRootLayout, stopTitle,
                    binding_toolbar, tripLicensePlate, tripTimePeriod);
        }
        // The numeric id in id is turned into its readable package:type/entry name, so a missing
        // tripTimePeriod yields a message ending in ":id/tripTimePeriod".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
