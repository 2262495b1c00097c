/*
 * Gives the stop-info screen typed access to its views, all of which are TextViews under a
 * LinearLayout root. The inflate methods create the tree from the activity_stop_info layout and
 * pass its root to bind. bind finds each of the nine text views by id in a fixed order and throws
 * on the first one missing; otherwise it stores them all in final non-null fields.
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

public final class ActivityStopInfoBinding implements ViewBinding {
    /**
     * The inflated root. bind casts it to LinearLayout, so a layout with another root type fails
     * there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLocatie;

    @NonNull
    public final TextView tvOpmerkingen;

    @NonNull
    public final TextView tvRitplanID;

    @NonNull
    public final TextView tvStopInfoTitle;

    @NonNull
    public final TextView tvTelefoonnummers;

    @NonNull
    public final TextView tvTitleLocatie;

    @NonNull
    public final TextView tvTitleOpmerkingen;

    @NonNull
    public final TextView tvTitleRitplanID;

    @NonNull
    public final TextView tvTitleTelefoonnummers;

    /**
     * The constructor is private, so objects come only from bind after every view has been
     * null-checked. All nine view parameters are TextViews, so only their position ties each one
     * to its field.
     */
    private ActivityStopInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLocatie,
            @NonNull TextView tvOpmerkingen, @NonNull TextView tvRitplanID,
            @NonNull TextView tvStopInfoTitle, @NonNull TextView tvTelefoonnummers,
            @NonNull TextView tvTitleLocatie, @NonNull TextView tvTitleOpmerkingen,
            @NonNull TextView tvTitleRitplanID, @NonNull TextView tvTitleTelefoonnummers) {
        this.rootView = rootView;
        this.tvLocatie = tvLocatie;
        this.tvOpmerkingen = tvOpmerkingen;
        this.tvRitplanID = tvRitplanID;
        this.tvStopInfoTitle = tvStopInfoTitle;
        this.tvTelefoonnummers = tvTelefoonnummers;
        this.tvTitleLocatie = tvTitleLocatie;
        this.tvTitleOpmerkingen = tvTitleOpmerkingen;
        this.tvTitleRitplanID = tvTitleRitplanID;
        this.tvTitleTelefoonnummers = tvTitleTelefoonnummers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStopInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root receives no container layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStopInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the parent only supplies layout parameters. Attaching
        // is done in the next step on request, so passing true with a null parent throws a
        // NullPointerException from addView.
        View root = inflater.inflate(R.layout.activity_stop_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStopInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup records its id first, so break leaves id naming the view that was not found.
        // Because checks run in order, only the first gap is reported even if several views are
        // missing.
        missingId: {
            id = R.id.tvLocatie;
            TextView tvLocatie = ViewBindings.findChildViewById(rootView, id);
            if (tvLocatie == null) {
                break missingId;
            }

            id = R.id.tvOpmerkingen;
            TextView tvOpmerkingen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpmerkingen == null) {
                break missingId;
            }

            id = R.id.tvRitplanID;
            TextView tvRitplanID = ViewBindings.findChildViewById(rootView, id);
            if (tvRitplanID == null) {
                break missingId;
            }

            id = R.id.tvStopInfoTitle;
            TextView tvStopInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStopInfoTitle == null) {
                break missingId;
            }

            id = R.id.tvTelefoonnummers;
            TextView tvTelefoonnummers = ViewBindings.findChildViewById(rootView, id);
            if (tvTelefoonnummers == null) {
                break missingId;
            }

            id = R.id.tvTitleLocatie;
            TextView tvTitleLocatie = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLocatie == null) {
                break missingId;
            }

            id = R.id.tvTitleOpmerkingen;
            TextView tvTitleOpmerkingen = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleOpmerkingen == null) {
                break missingId;
            }

            id = R.id.tvTitleRitplanID;
            TextView tvTitleRitplanID = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRitplanID == null) {
                break missingId;
            }

            id = R.id.tvTitleTelefoonnummers;
            TextView tvTitleTelefoonnummers = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTelefoonnummers == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameter list. Exchanging two of these
            // same-typed TextViews compiles without complaint but binds the wrong text fields.
            return new ActivityStopInfoBinding((LinearLayout) rootView, tvLocatie, tvOpmerkingen,
                    tvRitplanID, tvStopInfoTitle, tvTelefoonnummers, tvTitleLocatie,
                    tvTitleOpmerkingen, tvTitleRitplanID, tvTitleTelefoonnummers);
        }
        // Converts the numeric id into its package:type/entry name. For example, a missing
        // tvRitplanID gives a message ending in ":id/tvRitplanID".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
