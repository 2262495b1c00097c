package nl.melnobex.blmschauffeur.data;

/**
 * Instances of this class hold the total amount for one LoadUnit.
 */
public class LoadAmount {
    
    // Private class variables
    private LoadUnit loadUnit    = new LoadUnit();
    private Double   amount;
    /**
     * Null means no accessory amount was ever added.
     */
    private Integer  accessory1Amount  = null;   // Only filled if there is a (at least one) accessory1
    private Integer  accessory2Amount  = null;   // Only filled if there is a (at least one) accessory2
    
    /**
     * Constructor
     * @param unit The LoadUnit which belongs to this loadAmount.
     */
    public LoadAmount(LoadUnit unit) {
        // Copies the unit into its own LoadUnit, so later changes to the caller's unit do not show
        // here.
        this.loadUnit.assign(unit);
        this.amount = null;
        this.accessory1Amount = null;
        this.accessory2Amount = null;
    }
    
    // Public functions (GETTERS/SETTERS)
    
    /**
     * Add some amount to the current amount.
     * @param amount Amount to add.
     * @param accessory1Amount AccessoryAmount to add if not null.
     * @param accessory2Amount Amount to add.
     */
    public void add(Double amount, Integer accessory1Amount, Integer accessory2Amount) {
        // Add amount
        if (this.amount == null) {
            this.amount = amount;
        } else {
            // Unboxing fails if a later amount is null while the total is already set.
            this.amount += amount;
        }

        // Add accessory 1 amount if needed.
        if (accessory1Amount != null) {
            if (this.accessory1Amount == null) {
                this.accessory1Amount = accessory1Amount;
            } else {
                this.accessory1Amount += accessory1Amount;
            }
        }

        // Add accessory 2 amount if needed.
        if (accessory2Amount != null) {
            // Once accessory 2 is present, accessory 1 is forced to 0, so the "/" columns in the
            // display text stay in order, e.g. "3 / 0 / 2 PAL".
            if (this.accessory1Amount == null) {
                this.accessory1Amount = 0;
            }

            if (this.accessory2Amount == null) {
                this.accessory2Amount = accessory2Amount;
            } else {
                this.accessory2Amount += accessory2Amount;
            }
        }
    }
    
    public LoadUnit getLoadUnit() {
        return loadUnit;
    }
    
    public Double getAmount() {
        return amount;
    }

    public Integer getAccessory1Amount() {
        return accessory1Amount;
    }

    public Integer getAccessory2Amount() {
        return accessory2Amount;
    }
}
