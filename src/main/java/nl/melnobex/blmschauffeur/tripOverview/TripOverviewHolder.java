package nl.melnobex.blmschauffeur.tripOverview;

import androidx.recyclerview.widget.RecyclerView;

import nl.melnobex.blmschauffeur.databinding.ItemTripBinding;

/**
 * ViewHolder that keeps the binding of a single trip row.
 */
public class TripOverviewHolder extends RecyclerView.ViewHolder {
    /**
     * Gives bind code direct access to the row's views without findViewById.
     */
    public ItemTripBinding binding;

    public TripOverviewHolder(ItemTripBinding itemTripBinding) {
        super(itemTripBinding.getRoot());
        this.binding = itemTripBinding;
    }
}
