package nl.melnobex.blmschauffeur.data;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances of this class keep track of total load amounts per LoadUnit.
 */
public class LoadAmountTotals {
    // Private class variables
    private final List<LoadAmount> loadAmounts = new ArrayList<>();
    
    /**
     * Constructor
     */
    public LoadAmountTotals() {
    }
    
    // Public functions (GETTERS/SETTERS)
    
    /**
     * Add some amount to the existing amounts.
     * @param loadUnit          Loadunit where the amount belongs to.
     * @param amount            Amount to be added to the current amount for the given loadUnit.
     */
    public void add(LoadUnit loadUnit, Double amount, Integer accessory1Amount, Integer accessory2Amount) {
        getOrAdd(loadUnit).add(amount, accessory1Amount, accessory2Amount);
    }
    
    /**
     * Get the LoadAmount instance based on the given loadUnit. If not yet available, a new one
     * will be added and returned.
     * @param loadUnit LoadUnit where the requested amount belongs to.
     * @return The requested LoadAmount instance (newly added if not existing yet).
     */
    public LoadAmount getOrAdd(LoadUnit loadUnit) {
        LoadAmount loadAmount = null;
        for (LoadAmount la : loadAmounts) {
            // Units are matched by ID only; the first unit seen for an ID keeps its code for
            // display.
            if (la.getLoadUnit().getLoadUnitID() == loadUnit.getLoadUnitID()) {
                loadAmount = la;
                break;
            }
        }
        
        if (loadAmount == null) {
            loadAmount = new LoadAmount(loadUnit);
            loadAmounts.add(loadAmount);
        }
        
        return loadAmount;
    }
    
    public List<LoadAmount> getLoadAmounts() {
        return loadAmounts;
    }
    
    public String getAsDisplayText() {
        // For example 2.5 shows as "2.5" and 3.456 shows as "3.46". Each amount must be non-null
        // before it is formatted.
        DecimalFormat decimalFormat = new DecimalFormat("##0.##");  // At most two decimal positions
        String result = "";
        for (LoadAmount loadAmount : loadAmounts) {
            if (!TextUtils.isEmpty(result)) {
                result += ", ";
            }
            String amountText = decimalFormat.format(loadAmount.getAmount());
            if (loadAmount.getAccessory1Amount() != null) {
                amountText += " / " + loadAmount.getAccessory1Amount();
            }
            if (loadAmount.getAccessory2Amount() != null) {
                amountText += " / " + loadAmount.getAccessory2Amount();
            }
            amountText += " " + loadAmount.getLoadUnit().getCode();
            result += amountText;
        }
        return result;
    }
}
