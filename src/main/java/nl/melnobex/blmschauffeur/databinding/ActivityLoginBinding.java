/*
 * Holds typed references to the views of the activity_login layout, including a nested
 * ToolbarMainBinding for its toolbar. The inflate overloads build the layout and pass its root to
 * bind. bind finds each required view by id in field order and returns a binding only when all are
 * present; otherwise it throws a NullPointerException naming the first id that was not found. The
 * root ConstraintLayout is exposed both through getRoot and as the container field.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.melnobex.blmschauffeur.R;

/**
 * ViewBinding for activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; container holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blmsLogo;

  @NonNull
  public final Button btnCheckPermissions;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRequestLicense;

  /**
   * Not looked up by id: bind uses the root itself for this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText edEmployeeNumber;

  @NonNull
  public final EditText edPincode;

  @NonNull
  public final ProgressBar loading;

  /**
   * Binding for the toolbar, whose views are reached through this field rather than through direct
   * view fields here.
   */
  @NonNull
  public final ToolbarMainBinding toolbarLogin;

  @NonNull
  public final TextView tvApplicationName;

  @NonNull
  public final TextView tvCarrierName;

  /**
   * Private, so every instance comes from bind with all views already found.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blmsLogo,
      @NonNull Button btnCheckPermissions, @NonNull Button btnLogin,
      @NonNull Button btnRequestLicense, @NonNull ConstraintLayout container,
      @NonNull EditText edEmployeeNumber, @NonNull EditText edPincode,
      @NonNull ProgressBar loading, @NonNull ToolbarMainBinding toolbarLogin,
      @NonNull TextView tvApplicationName, @NonNull TextView tvCarrierName) {
    this.rootView = rootView;
    this.blmsLogo = blmsLogo;
    this.btnCheckPermissions = btnCheckPermissions;
    this.btnLogin = btnLogin;
    this.btnRequestLicense = btnRequestLicense;
    this.container = container;
    this.edEmployeeNumber = edEmployeeNumber;
    this.edPincode = edPincode;
    this.loading = loading;
    this.toolbarLogin = toolbarLogin;
    this.tvApplicationName = tvApplicationName;
    this.tvCarrierName = tvCarrierName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false and handled with addView instead,
    // so the returned root is the login layout, not the parent. A true flag with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the exception after the block can name the one that
    // failed.
    int id;
    // A failed lookup breaks out to the exception below. Because checks run in order, a layout
    // missing both edPincode and loading reports edPincode.
    missingId: {
      id = R.id.blmsLogo;
      ImageView blmsLogo = ViewBindings.findChildViewById(rootView, id);
      if (blmsLogo == null) {
        break missingId;
      }

      id = R.id.btnCheckPermissions;
      Button btnCheckPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPermissions == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRequestLicense;
      Button btnRequestLicense = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestLicense == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by a cast. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edEmployeeNumber;
      EditText edEmployeeNumber = ViewBindings.findChildViewById(rootView, id);
      if (edEmployeeNumber == null) {
        break missingId;
      }

      id = R.id.edPincode;
      EditText edPincode = ViewBindings.findChildViewById(rootView, id);
      if (edPincode == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbarLogin;
      // Found as a plain View and then passed to ToolbarMainBinding.bind, which binds the
      // toolbar's own children.
      View toolbarLogin = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogin == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbarLogin = ToolbarMainBinding.bind(toolbarLogin);

      id = R.id.tvApplicationName;
      TextView tvApplicationName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationName == null) {
        break missingId;
      }

      id = R.id.tvCarrierName;
      TextView tvCarrierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrierName == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, blmsLogo, btnCheckPermissions,
          btnLogin, btnRequestLicense, container, edEmployeeNumber, edPincode, loading,
          binding_toolbarLogin, tvApplicationName, tvCarrierName);
    }
    // Resolves the failing id to its resource name, so the message names the view instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
