/*
 * Turns each stop of the given trip into one row. onBindViewHolder takes the stop at the row's
 * position from trip.getStops() and fills in title, address, time, load/unload totals, remarks, a
 * progress icon and a new-marker. Visibility settings are read from the BLMSSettings singleton on
 * every bind, so a changed setting shows on rows bound after the change. A tap stores the stop as
 * active in BLMSApplication, then starts StopActivity.
 */
package nl.melnobex.blmschauffeur.stopOverview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.activities.StopActivity;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.databinding.ItemStopBinding;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSSettings;

/**
 * Binds the stops of a trip to rows. What a row shows follows the stop-overview settings; a row
 * opens its stop only when the stops may be executed in any order.
 */
public class StopOverviewAdapter extends RecyclerView.Adapter<StopOverviewHolder> {
    /**
     * Also used to inflate rows, read string prefixes and start the stop screen.
     */
    Context context;
    /**
     * Its stop list is read on every bind and count, so it must not change without the adapter
     * being notified.
     */
    Trip trip;

    public StopOverviewAdapter(Context context, Trip trip) {
        this.context = context;
        this.trip = trip;
    }

    @NonNull
    @Override
    public StopOverviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StopOverviewHolder(ItemStopBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StopOverviewHolder holder, int position) {
        final Stop stop = trip.getStops().get(position);
        BLMSSettings settings = BLMSSettings.getInstance();

        // Shows the adapter position, which starts at 0, so the first stop reads 0.
        holder.binding.stopPosition.setText(String.valueOf(position));
        holder.binding.stopTitle.setText(stop.getLocation().getDisplayName());
        holder.binding.stopAddress.setText(stop.getLocation().getDisplayAddress());
        holder.binding.stopAddress.setVisibility(settings.getStopOverviewAddressVisible() ? View.VISIBLE : View.GONE);
        holder.binding.stopTime.setText(stop.getDisplayTime());
        holder.binding.stopTime.setVisibility(settings.getStopOverviewTimeVisible() ? View.VISIBLE : View.GONE);

        String totals = stop.getLoadUnloadValuesAsText(context.getString(R.string.unloadAmountPrefix), context.getString(R.string.loadAmountPrefix));
        holder.binding.stopLoadUnloadTotals.setText(totals);
        // Shown only when the setting allows it and the text is not empty; empty totals hide the
        // line even with the setting on.
        holder.binding.stopLoadUnloadTotals.setVisibility(settings.getStopOverviewLoadUnloadAmountVisible() && !TextUtils.isEmpty(totals) ? View.VISIBLE : View.GONE);

        String remarks = stop.getDisplayRemarks();
        holder.binding.stopRemarks.setText(remarks);
        // Remarks have no setting of their own; the whole remark layout hides when the text is
        // null or empty.
        holder.binding.stopRemarkLayout.setVisibility(TextUtils.isEmpty(remarks) ? View.GONE : View.VISIBLE);

        // 400 is done, 200 on its way and 300 in progress; anything else is still to do.
        if (stop.getStatusID() == BLMSConstants.STOP_STATUS_FINISHED) {
            holder.binding.stopProgressIcon.setImageResource(R.drawable.icon_circle_check_solid);
        } else if (stop.getStatusID() == BLMSConstants.STOP_STATUS_ONITSWAY || stop.getStatusID() == BLMSConstants.STOP_STATUS_CURRENT) {
            holder.binding.stopProgressIcon.setImageResource(R.drawable.icon_circle_arrow_right_solid);
        } else {
            holder.binding.stopProgressIcon.setImageResource(R.drawable.icon_circle_solid);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not the
        // stop has been read.
        holder.binding.stopMarkAsNewIcon.setVisibility(stop.isRead() ? View.INVISIBLE : View.VISIBLE);

        // Set again on every bind, replacing the listener left by the stop a reused holder showed
        // before.
        holder.itemView.setOnClickListener(v -> itemViewOnClick(stop));
    }

    @Override
    public int getItemCount() {
        return trip.getStops().size();
    }

    private void itemViewOnClick(Stop stop) {
        if (!BLMSSettings.getInstance().getStopExecuteFlexible())
            return;

        // The intent carries no extras; the chosen stop reaches the next screen only through
        // BLMSApplication's active stop, so it is set before the start.
        BLMSApplication.getInstance().setActiveStop(stop);
        context.startActivity(new Intent(context, StopActivity.class));
    }
}
