/*
 * Gives the signature screen typed access to its views. The inflate methods build the view tree
 * from the activity_signature layout and pass its root to bind. bind looks up each required child
 * by id, stops at the first one that is absent, and otherwise wraps them all, together with a
 * nested binding for the included toolbar, in an object whose references never change afterwards.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;

import nl.melnobex.blmschauffeur.R;

public final class ActivitySignatureBinding implements ViewBinding {
    /**
     * The top view of the inflated layout. bind casts it to LinearLayout, so a layout whose root
     * is any other type fails in bind with a ClassCastException rather than here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClear;

    @NonNull
    public final Button btnSaveAndClose;

    @NonNull
    public final ConstraintLayout signatureFooterLayout;

    @NonNull
    public final ConstraintLayout signatureLayout;

    @NonNull
    public final SignaturePad signaturePad;

    @NonNull
    public final TextView signatureTitle;

    /**
     * Holds the toolbar's own binding rather than a raw view. It is built by passing the view
     * found under R.id.toolbar to ToolbarMainBinding.bind.
     */
    @NonNull
    public final ToolbarMainBinding toolbar;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument is non-null.
     */
    private ActivitySignatureBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
            @NonNull Button btnSaveAndClose, @NonNull ConstraintLayout signatureFooterLayout,
            @NonNull ConstraintLayout signatureLayout, @NonNull SignaturePad signaturePad,
            @NonNull TextView signatureTitle, @NonNull ToolbarMainBinding toolbar) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnSaveAndClose = btnSaveAndClose;
        this.signatureFooterLayout = signatureFooterLayout;
        this.signatureLayout = signatureLayout;
        this.signaturePad = signaturePad;
        this.signatureTitle = signatureTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays unattached
        // for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here, so the parent supplies only layout parameters.
        // Adding to the parent happens in the next step and only on request, so attachToParent
        // true with a null parent throws a NullPointerException from addView.
        View root = inflater.inflate(R.layout.activity_signature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignatureBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before searching. When a view is missing, break skips the return
        // while id still names that view. Lookups run in a fixed order, so only the first missing
        // view is ever reported.
        missingId: {
            id = R.id.btnClear;
            Button btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btnSaveAndClose;
            Button btnSaveAndClose = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveAndClose == null) {
                break missingId;
            }

            id = R.id.signatureFooterLayout;
            ConstraintLayout signatureFooterLayout = ViewBindings.findChildViewById(rootView, id);
            if (signatureFooterLayout == null) {
                break missingId;
            }

            id = R.id.signatureLayout;
            ConstraintLayout signatureLayout = ViewBindings.findChildViewById(rootView, id);
            if (signatureLayout == null) {
                break missingId;
            }

            id = R.id.signaturePad;
            SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
            if (signaturePad == null) {
                break missingId;
            }

            id = R.id.signatureTitle;
            TextView signatureTitle = ViewBindings.findChildViewById(rootView, id);
            if (signatureTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is fetched as a plain View because it is the root of an included layout,
            // and its children are resolved separately in the next step.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

            return new ActivitySignatureBinding((LinearLayout) rootView, btnClear, btnSaveAndClose,
                    signatureFooterLayout, signatureLayout, signaturePad, signatureTitle,
                    binding_toolbar);
        }
        // getResourceName returns the full package:type/entry form. For example, a missing
        // signaturePad produces a message ending in ":id/signaturePad".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
