/*
 * Holds direct references to the views of the item_stop_action layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and passes its root to bind, which
 * can also be called on an existing tree. bind looks up each of the thirteen required children by
 * id in a fixed order. It constructs the binding only when all of them are present; otherwise it
 * throws an exception naming the first id that was not found.
 */
package nl.melnobex.blmschauffeur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.melnobex.blmschauffeur.R;

/**
 * Created only through bind, so each field refers to a view found in the bound tree.
 */
public final class ItemStopActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final, set once by the constructor, and never null in a created binding.
   */
  @NonNull
  public final TextView stopActionAmount;

  @NonNull
  public final TextView stopActionDelivery;

  @NonNull
  public final TextView stopActionDescription;

  @NonNull
  public final ImageView stopActionIcon;

  @NonNull
  public final ConstraintLayout stopActionItemLayout;

  @NonNull
  public final ConstraintLayout stopActionLayout;

  @NonNull
  public final TextView stopActionLoad;

  @NonNull
  public final ImageView stopActionMarkAsNewIcon;

  @NonNull
  public final TextView stopActionPosition;

  @NonNull
  public final ProgressBar stopActionProgressBar;

  @NonNull
  public final ImageView stopActionProgressIcon;

  @NonNull
  public final TextView stopActionRemark;

  @NonNull
  public final TextView stopActionUnit;

  /**
   * Only assigns; bind has already confirmed that every argument exists.
   */
  private ItemStopActionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView stopActionAmount, @NonNull TextView stopActionDelivery,
      @NonNull TextView stopActionDescription, @NonNull ImageView stopActionIcon,
      @NonNull ConstraintLayout stopActionItemLayout, @NonNull ConstraintLayout stopActionLayout,
      @NonNull TextView stopActionLoad, @NonNull ImageView stopActionMarkAsNewIcon,
      @NonNull TextView stopActionPosition, @NonNull ProgressBar stopActionProgressBar,
      @NonNull ImageView stopActionProgressIcon, @NonNull TextView stopActionRemark,
      @NonNull TextView stopActionUnit) {
    this.rootView = rootView;
    this.stopActionAmount = stopActionAmount;
    this.stopActionDelivery = stopActionDelivery;
    this.stopActionDescription = stopActionDescription;
    this.stopActionIcon = stopActionIcon;
    this.stopActionItemLayout = stopActionItemLayout;
    this.stopActionLayout = stopActionLayout;
    this.stopActionLoad = stopActionLoad;
    this.stopActionMarkAsNewIcon = stopActionMarkAsNewIcon;
    this.stopActionPosition = stopActionPosition;
    this.stopActionProgressBar = stopActionProgressBar;
    this.stopActionProgressIcon = stopActionProgressIcon;
    this.stopActionRemark = stopActionRemark;
    this.stopActionUnit = stopActionUnit;
  }

  /**
   * Returns the RelativeLayout given to bind, the same instance on each call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no container to supply layout params, and no
   * attaching.
   */
  @NonNull
  public static ItemStopActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails at addView with a NullPointerException.
   */
  @NonNull
  public static ItemStopActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root instead of parent, and that root
    // is what bind must receive. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_stop_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout holding all required ids. The cast happens
   * only after every lookup succeeds, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  public static ItemStopActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the view that was missing. On
    // success the method returns from inside the block.
    missingId: {
      // Order matters only for reporting: when several views are missing, only the first one
      // checked is named.
      id = R.id.stopActionAmount;
      TextView stopActionAmount = ViewBindings.findChildViewById(rootView, id);
      if (stopActionAmount == null) {
        break missingId;
      }

      id = R.id.stopActionDelivery;
      TextView stopActionDelivery = ViewBindings.findChildViewById(rootView, id);
      if (stopActionDelivery == null) {
        break missingId;
      }

      id = R.id.stopActionDescription;
      TextView stopActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (stopActionDescription == null) {
        break missingId;
      }

      id = R.id.stopActionIcon;
      ImageView stopActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopActionIcon == null) {
        break missingId;
      }

      id = R.id.stopActionItemLayout;
      ConstraintLayout stopActionItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopActionItemLayout == null) {
        break missingId;
      }

      id = R.id.stopActionLayout;
      ConstraintLayout stopActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopActionLayout == null) {
        break missingId;
      }

      id = R.id.stopActionLoad;
      TextView stopActionLoad = ViewBindings.findChildViewById(rootView, id);
      if (stopActionLoad == null) {
        break missingId;
      }

      id = R.id.stopActionMarkAsNewIcon;
      ImageView stopActionMarkAsNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopActionMarkAsNewIcon == null) {
        break missingId;
      }

      id = R.id.stopActionPosition;
      TextView stopActionPosition = ViewBindings.findChildViewById(rootView, id);
      if (stopActionPosition == null) {
        break missingId;
      }

      id = R.id.stopActionProgressBar;
      ProgressBar stopActionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stopActionProgressBar == null) {
        break missingId;
      }

      id = R.id.stopActionProgressIcon;
      ImageView stopActionProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopActionProgressIcon == null) {
        break missingId;
      }

      id = R.id.stopActionRemark;
      TextView stopActionRemark = ViewBindings.findChildViewById(rootView, id);
      if (stopActionRemark == null) {
        break missingId;
      }

      id = R.id.stopActionUnit;
      TextView stopActionUnit = ViewBindings.findChildViewById(rootView, id);
      if (stopActionUnit == null) {
        break missingId;
      }

      // Several arguments share a type, so their order must match the constructor's parameters, or
      // views would be bound to the wrong fields.
      return new ItemStopActionBinding((RelativeLayout) rootView, stopActionAmount,
          stopActionDelivery, stopActionDescription, stopActionIcon, stopActionItemLayout,
          stopActionLayout, stopActionLoad, stopActionMarkAsNewIcon, stopActionPosition,
          stopActionProgressBar, stopActionProgressIcon, stopActionRemark, stopActionUnit);
    }
    // Turns the id into its resource name of the form package:id/name. For example, if
    // stopActionUnit were the first view not found, the message would end in :id/stopActionUnit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps callers from ever receiving a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
