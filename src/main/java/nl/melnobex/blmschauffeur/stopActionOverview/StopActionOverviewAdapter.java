/*
 * Feeds a RecyclerView with the stop actions of the application's active stop, read from
 * BLMSApplication on each count and bind rather than kept in the adapter. Each row shows the
 * amounts, colour, icons, route description and codes of one StopAction, using the trip to find
 * its counterpart action. Tapping a row marks the stop's actions as read and opens a
 * StopActionScanDialog for that action, while a flag blocks a second dialog until the first
 * closes. On close, the row is rebound, the stop's status recomputed and stored if modified, and a
 * hosting StopActivity redrawn.
 */
package nl.melnobex.blmschauffeur.stopActionOverview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.activities.StopActivity;
import nl.melnobex.blmschauffeur.data.Location;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.StopAction;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.databinding.ItemStopActionBinding;
import nl.melnobex.blmschauffeur.dialogs.StopActionScanDialog;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSConstants;

public class StopActionOverviewAdapter extends RecyclerView.Adapter<StopActionOverviewHolder> {
    /**
     * Used for inflating, colours, the dialog's Activity cast and the StopActivity callback, so
     * clicks need an Activity here.
     */
    Context context;
    /**
     * Searched for the counterpart of each bound stop action.
     */
    Trip activeTrip;

    /**
     * True from opening a scan dialog until its close callback runs, so fast repeated taps open
     * one dialog.
     */
    private boolean scanDialogActive = false;

    public StopActionOverviewAdapter(Context context, Trip activeTrip) {
        this.context = context;
        this.activeTrip = activeTrip;
    }

    @NonNull
    @Override
    public StopActionOverviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the list, so the row layout's own layout params apply.
        return new StopActionOverviewHolder(ItemStopActionBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StopActionOverviewHolder holder, int position) {
        // Row data is taken from the active stop at bind time, so changes to its actions show only
        // after the adapter is notified.
        Stop activeStop = BLMSApplication.getInstance().getActiveStop();

        StopAction stopAction = null;
        // Guards positions beyond the current list, e.g. when the active stop changed before a
        // notify; the row then keeps its old contents and a tap only marks actions read.
        if (activeStop != null && position >= 0 && position < activeStop.getStopActions().size()) {
            stopAction = activeStop.getStopActions().get(position);
        }
        StopAction finalStopAction = stopAction;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time so it follows moves since binding, while the
                // action is the one captured at bind.
                itemViewOnClick(holder, finalStopAction, holder.getAbsoluteAdapterPosition());
            }
        });

        if (finalStopAction != null) {
            // Pair of the other stop and its matching action; when null, both parts stay null
            // below.
            Pair<Stop, StopAction> contraStop = activeTrip.findContraStopAction(finalStopAction);
            Stop contraTransportStop = null;
            StopAction contraTransportStopAction = null;
            if (contraStop != null) {
                contraTransportStop = contraStop.first;
                contraTransportStopAction = contraStop.second;
            }

            String amountText;
            boolean isEnterOrExit = false;


            // status 400: reported
            if (finalStopAction.getStopActionStatus() == BLMSConstants.STOPACTION_STATUS_FINISHED) {
                // Finished actions show reported amounts, others planned ones; accessory amounts
                // are appended only when non-empty, e.g. amount 10, accessory 1 "2" and empty
                // accessory 2 give "10 / 2".
                amountText = finalStopAction.getReportAmountAsText();
                if (!TextUtils.isEmpty(finalStopAction.getReportAccessory1AmountAsText()))
                    amountText += " / " + finalStopAction.getReportAccessory1AmountAsText();
                if (!TextUtils.isEmpty(finalStopAction.getReportAccessory2AmountAsText()))
                    amountText += " / " + finalStopAction.getReportAccessory2AmountAsText();
            } else {
                amountText = finalStopAction.getAmountAsText();
                if (!TextUtils.isEmpty(finalStopAction.getAccessory1AmountAsText()))
                    amountText += " / " + finalStopAction.getAccessory1AmountAsText();
                if (!TextUtils.isEmpty(finalStopAction.getAccessory2AmountAsText()))
                    amountText += " / " + finalStopAction.getAccessory2AmountAsText();
            }

            amountText += "\u00A0";

            // Default colour for unfinished actions; finished ones get the equivalent colour only
            // at exactly 100 percent verified, e.g. 99.5 gives the different colour.
            int amountColor = ContextCompat.getColor(context, R.color.tertiaryColor);

            if (finalStopAction.getStopActionStatus() == BLMSConstants.STOPACTION_STATUS_FINISHED) {
                // Marks finished actions so the amount is drawn bold further down.
                isEnterOrExit = true;

                if (finalStopAction.getVerifiedPercentage() == 100) {
                    amountColor = ContextCompat.getColor(context, R.color.amountTextEquivalentColor);
                } else {
                    amountColor = ContextCompat.getColor(context, R.color.amountTextDifferentColor);
                }
            }

            Location contraTransportLocation = null;
            if (contraTransportStop != null) {
                contraTransportLocation = contraTransportStop.getLocation();
            }

            // activeStop is non-null here, as the action could only be found through it.
            String description = finalStopAction.getLocationRouteDescription(activeStop.getLocationID(), contraTransportLocation, contraTransportStopAction);

            String remark = finalStopAction.getDisplayRemark();
            if (TextUtils.isEmpty(remark)) {
                holder.binding.stopActionRemark.setVisibility(View.GONE);
            } else {
                holder.binding.stopActionRemark.setVisibility(View.VISIBLE);
            }

            String unit = "";
            // The ID is checked for null before comparing; the unit code is shown only for IDs of
            // 1 and above.
            if (finalStopAction.getLoadUnitID() != null && finalStopAction.getLoadUnitID() >= 1) {
                unit += finalStopAction.getLoadUnit().getCode();
            }

            if (finalStopAction.getStopActionStatus() == BLMSConstants.STOPACTION_STATUS_FINISHED) {
                holder.binding.stopActionProgressIcon.setImageResource(R.drawable.icon_check_solid);
                holder.binding.stopActionProgressIcon.setVisibility(View.VISIBLE);
            } else {
                holder.binding.stopActionProgressIcon.setVisibility(View.GONE);
            }

            // type 1: load, type 2: unload
            if (finalStopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD) {
                holder.binding.stopActionIcon.setImageResource(R.drawable.icon_truck_load);
            } else if (finalStopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD) {
                holder.binding.stopActionIcon.setImageResource(R.drawable.icon_truck_unload);
            }

            String delivery = "";
            if (!TextUtils.isEmpty(finalStopAction.getDeliveryCode())) {
                delivery = finalStopAction.getDeliveryCode();
            }

            // The fust code takes priority over the load code; the field stays empty when both are
            // empty.
            String load = "";
            if (!TextUtils.isEmpty(finalStopAction.getFustCode())) {
                load = finalStopAction.getFustCode();
            } else if (!TextUtils.isEmpty(finalStopAction.getLoadCode())) {
                load = finalStopAction.getLoadCode();
            }

            // Bold is reset for other actions, as the row view may be recycled.
            if (isEnterOrExit) {
                Typeface tempTypeFace = holder.binding.stopActionAmount.getTypeface();
                holder.binding.stopActionAmount.setTypeface(tempTypeFace, Typeface.BOLD);
            } else {
                holder.binding.stopActionAmount.setTypeface(Typeface.create(holder.binding.stopActionAmount.getTypeface(), Typeface.NORMAL));
            }

            holder.binding.stopActionDescription.setText(description);
            holder.binding.stopActionRemark.setText(remark);
            holder.binding.stopActionAmount.setText(amountText);
            holder.binding.stopActionAmount.setTextColor(amountColor);
            holder.binding.stopActionUnit.setText(unit);
            holder.binding.stopActionDelivery.setText(delivery);
            holder.binding.stopActionLoad.setText(load);
            // The percentage is rounded for the progress bar, e.g. 66.6 gives 67.
            holder.binding.stopActionProgressBar.setProgress(Math.round(finalStopAction.getVerifiedPercentage()));
            // Unread actions show the new marker; INVISIBLE keeps its space so the row layout does
            // not shift.
            if (finalStopAction.isRead()) {
                holder.binding.stopActionMarkAsNewIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.binding.stopActionMarkAsNewIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when there is no active stop.
        int count = 0;
        Stop activeStop = BLMSApplication.getInstance().getActiveStop();
        if (activeStop != null) {
            count = activeStop.getStopActions().size();
        }
        return count;
    }

    private void applicationOnUpdateRoutes(BLMSApplication BLMSApplication) {

    }

    /**
     * Marks read before the null and dialog checks, so each tap with an active stop clears the new
     * markers even if no dialog opens; the markers change on screen only after a rebind.
     */
    private void itemViewOnClick(StopActionOverviewHolder holder, StopAction stopAction, int position) {
        Stop activeStop = BLMSApplication.getInstance().getActiveStop();
        if (activeStop != null) {
            activeStop.markAllStopActionsAsRead();
        }

        if (stopAction == null || scanDialogActive) return;
        scanDialogActive = true;

        // Set before the dialog is built, so the dialog works on this action.
        BLMSApplication.getInstance().setActiveStopAction(stopAction);
        StopActionScanDialog dialog = new StopActionScanDialog((Activity) context);
        dialog.setOnCloseListener(new StopActionScanDialog.onCloseListener() {
            @Override
            public void onClose(boolean closedSuccessfully) {
                // Rebinds the tapped row with its new status before the stop-level update.
                notifyItemChanged(position);
                stopActionDialogAfterClose(stopAction);
            }
        });

        dialog.show();
    }

    /**
     * Clears the dialog flag, recomputes the stop status from its actions, stores the stop only if
     * that left it modified, then asks the screen to redraw.
     */
    private void stopActionDialogAfterClose(StopAction stopAction) {
        scanDialogActive = false;

        Stop activeStop = BLMSApplication.getInstance().activeStop;
        activeStop.updateStatus();
        if (activeStop.isModified()) {
            BLMSChauffeurDB.getInstance(context).store(activeStop);
        }

        // Other hosts get no refresh beyond the rebound row.
        if (context instanceof StopActivity) {
            ((StopActivity) context).updateScreen();
        }
    }
}
