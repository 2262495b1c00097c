/*
 * Keeps the view binding of one stop-action row built by StopActionOverviewAdapter, so binding
 * reaches the row's views directly; the binding's root is the holder's item view.
 */
package nl.melnobex.blmschauffeur.stopActionOverview;

import androidx.recyclerview.widget.RecyclerView;

import nl.melnobex.blmschauffeur.databinding.ItemStopActionBinding;

public class StopActionOverviewHolder extends RecyclerView.ViewHolder {
    public ItemStopActionBinding binding;

    public StopActionOverviewHolder(ItemStopActionBinding itemBinding) {
        super(itemBinding.getRoot());
        binding = itemBinding;
    }
}
