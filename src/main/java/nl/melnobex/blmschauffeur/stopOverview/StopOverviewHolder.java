package nl.melnobex.blmschauffeur.stopOverview;

import androidx.recyclerview.widget.RecyclerView;

import nl.melnobex.blmschauffeur.databinding.ItemStopBinding;

/**
 * ViewHolder that keeps the binding of a single stop row.
 */
public class StopOverviewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so that onBindViewHolder can set the views without looking them up again.
     */
    public ItemStopBinding binding;

    public StopOverviewHolder(ItemStopBinding itemStopBinding) {
        super(itemStopBinding.getRoot());
        this.binding = itemStopBinding;
    }
}
