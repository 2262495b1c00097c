/*
 * Shows the trips of a Routes object as RecyclerView rows and reads the list live on every bind
 * and count. Selection state is stored on each Trip. A row tap clears the other selected trips and
 * toggles the tapped one, so after any tap at most one trip is selected. Only the selected row
 * shows its name and an open button. That button stores the trip as the application's active trip,
 * marks all trips read, and starts TripActivity. A two-second flag blocks repeated launches in the
 * meantime.
 */
package nl.melnobex.blmschauffeur.tripOverview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.activities.TripActivity;
import nl.melnobex.blmschauffeur.data.Routes;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.databinding.ItemTripBinding;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSConstants;

public class TripOverviewAdapter extends RecyclerView.Adapter<TripOverviewHolder> {
    Context context;
    Routes routes;
    /**
     * Set when TripActivity is launched and cleared 2000 ms later, so taps on any row's open
     * button during that window are ignored.
     */
    private boolean processTripActivity = false;

    public TripOverviewAdapter(Context context, Routes routes) {
        this.context = context;
        this.routes = routes;
    }

    @Override
    public TripOverviewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        // Inflated against the list, so the row root keeps its own layout width and height.
        return new TripOverviewHolder(ItemTripBinding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    @Override
    public void onBindViewHolder(final TripOverviewHolder holder, int i) {
        // The holder's adapter position indexes the trip list and is also shown as the row number,
        // so the first row displays 0.
        final int pos = holder.getAbsoluteAdapterPosition();

        final Trip trip = routes.getTrips().get(pos);

        holder.binding.tripPosition.setText(String.valueOf(pos));
        holder.binding.tripName.setText(trip.getDescription());
        holder.binding.tripLicensePlate.setText(trip.getAuto().getLicensePlate());
        holder.binding.tripTimePeriod.setText(trip.getTimePeriodAsText());
        holder.binding.tripDate.setText(trip.getBeginDateAsText());
        holder.binding.tripTowedEquipment.setText(trip.getTowedEquipmentAsString());
        // The peak volume is always appended, e.g. a peak of 20 ends the line with " (max = 20)".
        holder.binding.tripLoadUnloadTotals.setText(trip.getLoadValuesAsText() + " (max = " + trip.getPeakVolume() + ")");

        //display trip as lightGrayedContent color for status 400
        if (trip.getStatusID() == BLMSConstants.TRIP_STATUS_FINISHED) {
            // The else branch matters because recycled holders keep the previous row's background
            // colour.
            holder.binding.tripLayout.setBackgroundColor(this.context.getResources().getColor(R.color.lightGrayedContent));
        } else {
            holder.binding.tripLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        }

        //hide the totals line when it has no text
        if (TextUtils.isEmpty(holder.binding.tripLoadUnloadTotals.getText())) {
            holder.binding.tripLoadUnloadTotals.setVisibility(View.GONE);
        } else {
            holder.binding.tripLoadUnloadTotals.setVisibility(View.VISIBLE);
        }

        // The listeners capture this bind's trip and position and are replaced on every rebind, so
        // a recycled row never acts on an earlier trip.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemViewOnClick(holder, trip, pos);
            }
        });

        holder.binding.btnOpenTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOpenTripOnClick(holder, trip, pos);
            }
        });

        // INVISIBLE rather than GONE keeps the icon's space, so read and unread rows stay aligned.
        if (trip.isRead()) {
            holder.binding.tripMarkAsNewIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.tripMarkAsNewIcon.setVisibility(View.VISIBLE);
        }

        // A selected row shows its name only when the name is non-empty, plus the open button;
        // unselected rows collapse both.
        if (trip.isSelected()) {
            if (holder.binding.tripName.getText().equals("")) {
                holder.binding.tripName.setVisibility(View.GONE);
            } else {
                holder.binding.tripName.setVisibility(View.VISIBLE);
            }
            holder.binding.btnOpenTrip.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tripName.setVisibility(View.GONE);
            holder.binding.btnOpenTrip.setVisibility(View.GONE);
        }
    }

    /**
     * important to return the ACTUAL size of the list
     */
    @Override
    public int getItemCount() {
        return this.routes.getTrips().size();
    }

    /**
     * Runs only while the guard flag is clear. The intent carries no extras, so the chosen trip is
     * handed over only through the application instance.
     */
    private void btnOpenTripOnClick(TripOverviewHolder holder, final Trip trip, int position) {
        if (!this.processTripActivity) {
            this.processTripActivity = true;

            //save selected trip
            BLMSApplication.getInstance().setActiveTrip(trip);

            //Mark all trips as read
            BLMSApplication.getInstance().routes.markAllTripsAsRead();

            //Open trip activity
            Intent tripActivityIntent = new Intent(this.context, TripActivity.class);
            this.context.startActivity(tripActivityIntent);

            //Prevent double onClick events
            final Handler activityHandler = new Handler();
            // The Handler binds to the calling thread's looper, the UI thread for a click, so the
            // flag is reset on the same thread that reads it.
            activityHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    processTripActivity = false;
                }
            }, 2000);
        }
    }

    /**
     * Example: with row 1 selected, tapping row 3 clears row 1 and rebinds it, then selects and
     * rebinds row 3. Tapping row 3 again deselects it and leaves no trip selected. Only rows whose
     * state changed are rebound.
     */
    private void itemViewOnClick(TripOverviewHolder holder, final Trip trip, int position) {
        //deselect old trip
        for (int i = 0; i < this.routes.getTrips().size(); i++) {
            if (i != position) {
                if (this.routes.getTrips().get(i).isSelected()) {
                    this.routes.getTrips().get(i).setSelected(false);
                    notifyItemChanged(i);
                }
            }
        }

        //invert select of new trip
        trip.setSelected(!trip.isSelected());
        notifyItemChanged(position);
    }
}
