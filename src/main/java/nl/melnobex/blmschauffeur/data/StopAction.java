/*
 * Models one load or unload action of a stop. It owns its origin and destination locations and
 * three load units, and turns stored and reported amounts into display text. A value set through a
 * loadReport setter takes precedence over the stored amount in the matching AmountAsText method,
 * while the ReportAmountAsText methods read only the base class's report values. Stop drives the
 * merge cycle through prepareForMerge and validForDeleteAfterMerge.
 */
package nl.melnobex.blmschauffeur.data;

import android.text.TextUtils;

import com.j256.ormlite.table.DatabaseTable;

import java.text.DecimalFormat;

import nl.melnobex.blmschauffeur.database.StopActionWrapper;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.IAssignable;

@DatabaseTable(tableName = "StopActions")
public class StopAction extends StopActionWrapper {
    private boolean isMerged;

    /**
     * Null means no report value is set, so the AmountAsText methods fall back to the stored
     * amounts.
     */
    private Double loadReportAmount = null;
    private Integer loadReportAccessory1Amount = null;
    private Integer loadReportAccessory2Amount = null;

    /**
     * All five objects are final and owned by this action; assign copies into them, so references
     * handed out by the getters stay current.
     */
    private final Location originLocation      = new Location();
    private final Location destinationLocation = new Location();
    private final LoadUnit loadUnit = new LoadUnit();
    private final LoadUnit accessory1LoadUnit = new LoadUnit();
    private final LoadUnit accessory2LoadUnit = new LoadUnit();

    /**
     * Starts true and is cleared by prepareForMerge; assign does not copy it or isMerged.
     */
    private boolean isNew = true;  // is not stored in database

    @Override
    public void assign(IAssignable assignable) {
        super.assign(assignable);

        // The report amounts are copied, and the locations and load units into this action's
        // own objects.
        if(assignable instanceof StopAction) {
            StopAction source = (StopAction) assignable;
            originLocation.assign(source.originLocation);
            destinationLocation.assign(source.destinationLocation);
            loadUnit.assign(source.loadUnit);
            accessory1LoadUnit.assign(source.accessory1LoadUnit);
            accessory2LoadUnit.assign(source.accessory2LoadUnit);

            loadReportAmount = source.getLoadReportAmount();
            loadReportAccessory1Amount = source.getLoadReportAccessory1Amount();
            loadReportAccessory2Amount = source.getLoadReportAccessory2Amount();
        }
    }

    public Location getOriginLocation() {
        return originLocation;
    }

    public Location getDestinationLocation() {
        return destinationLocation;
    }

    public LoadUnit getLoadUnit() {
        return loadUnit;
    }

    public LoadUnit getAccessory1LoadUnit() {
        return accessory1LoadUnit;
    }

    public LoadUnit getAccessory2LoadUnit() {
        return accessory2LoadUnit;
    }

    public boolean isMerged() {
        return isMerged;
    }

    public void setMerged(boolean merged) {
        isMerged = merged;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * "#.##" prints at most two decimals and drops trailing zeros, using the default locale's
     * separator: 12.5 gives "12.5" and 3.0 gives "3". The result is empty only when both amounts
     * are null.
     */
    public String getAmountAsText() {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");

        if(loadReportAmount == null) {
            if(getAmount() == null) {
                return "";
            } else {
                return decimalFormat.format(getAmount());
            }
        }

        return decimalFormat.format(loadReportAmount);
    }

    /**
     * Same fallback as getAmountAsText: the report value first, then the stored amount, otherwise
     * an empty string.
     */
    public String getAccessory1AmountAsText() {
        if(loadReportAccessory1Amount == null) {
            if(getAccessory1Amount() == null) {
                return "";
            } else {
                return String.format("%d", getAccessory1Amount());
            }
        }

        return String.format("%d", loadReportAccessory1Amount);
    }

    public String getAccessory2AmountAsText() {
        if(loadReportAccessory2Amount == null) {
            if(getAccessory2Amount() == null) {
                return "";
            } else {
                return String.format("%d", getAccessory2Amount());
            }
        }

        return String.format("%d", loadReportAccessory2Amount);
    }
    
    /**
     * Builds a route line from origin to destination, leaving out any side that is the current
     * location or has an ID below 1. Example: current 5, origin 3 named A, destination 7 named B,
     * no previous data gives "A > B".
     */
    public String getLocationRouteDescription(long currentLocationID, Location previousLocation, StopAction previousAction) {
        String result = "";
        
        if(getOriginLocationID() >= 1 && getOriginLocationID() != currentLocationID) {
            result +=getOriginLocation().getDisplayName() + " ";
        }

        // Links are added only when both a previous location and a previous action are given;
        // previousAction is only checked for null.
        if(previousLocation != null && previousAction != null) {  // determine links, if necessary
            if(getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD) {  // determine link to origin
                if(previousLocation.getRelationID() != getOriginLocationID()) {
                    result +="> " + previousLocation.getDisplayName() + " ";
                }
            
                if(currentLocationID != getDestinationLocationID()) {  // determine link to destination
                    result +=">\uD83D\uDCCD";
                } 
            }
            
            // For a load, the marker comes before the previous location's name, whereas an unload
            // appends it after.
            if(getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD) {  // determine link to origin
                if(currentLocationID != getOriginLocationID()) {
                    result +=">\uD83D\uDCCD";
                } 
            
                if(previousLocation.getRelationID() != getDestinationLocationID()) {
                    result +="> " + previousLocation.getDisplayName() + " ";
                }
            }
        }  // determine links, if necessary
        
        if(getDestinationLocationID() >= 1 && getDestinationLocationID() != currentLocationID) {
            result +="> " + getDestinationLocation().getDisplayName();
        }

        return result;
    }

    public String getReportAmountAsText() {
        if(getReportAmount() == null) {
            return "";
        }

        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(getReportAmount());
    }

    public String getReportAccessory1AmountAsText() {
        if(getReportAccessory1Amount() == null) {
            return "";
        }
        
        return String.format("%d", getReportAccessory1Amount());
    }

    public String getReportAccessory2AmountAsText() {
        if(getReportAccessory2Amount() == null) {
            return "";
        }

        return String.format("%d", getReportAccessory2Amount());
    }

    public String getStopActionTypeAsText() {
        switch(getStopActionType()) {
            case BLMSConstants.STOPACTION_ACTIONTYPE_LOAD: return "Laden";
            case BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD: return "Lossen";
        }

        return "?";
    }

    /**
     * Returns 0 when either amount is null; for example, a reported 100 against a planned 50 gives
     * 200.
     */
    public float getVerifiedPercentage() {
        if(getAmount() == null || getReportAmount() == null) {
            return 0.0f;
        }

        return (float) ((getReportAmount() / getAmount()) * 100.0f);
    }

    public void prepareForMerge() {
        setNew(false);
        setMerged(false);
    }

    /**
     * True for an unmerged action whose status is 300 or lower; Stop marks such actions for
     * deletion.
     */
    public boolean validForDeleteAfterMerge() {
        if(isMerged == false && getStopActionStatus() <= 300) {
            return true;
        }

        return false;
    }

    /**
     * Joins the action's own remark and the order remark, with a newline only when both are
     * non-empty.
     */
    public String getDisplayRemark() {
        String result = "";

        if(TextUtils.isEmpty(getRemark()) == false) {
            result = getRemark();
        }

        if(TextUtils.isEmpty(result) == false && TextUtils.isEmpty(getOrderRemark()) == false) {
            result+="\n";
        }

        if(TextUtils.isEmpty(getOrderRemark()) == false) {
            result+=getOrderRemark();
        }

        return result;
    }

    public Double getLoadReportAmount() {
        return loadReportAmount;
    }

    public void setLoadReportAmount(Double loadReportAmount) {
        this.loadReportAmount = loadReportAmount;
    }

    public Integer getLoadReportAccessory1Amount() {
        return loadReportAccessory1Amount;
    }

    public void setLoadReportAccessory1Amount(Integer loadReportAccessory1Amount) {
        this.loadReportAccessory1Amount = loadReportAccessory1Amount;
    }

    public Integer getLoadReportAccessory2Amount() {
        return loadReportAccessory2Amount;
    }

    public void setLoadReportAccessory2Amount(Integer loadReportAccessory2Amount) {
        this.loadReportAccessory2Amount = loadReportAccessory2Amount;
    }

    /**
     * Multiplies the amount by the load unit's empty or full volume, chosen by the empty-load
     * flag; an amount of 4 with a full volume of 2.5 gives 10.0. A null amount or a null chosen
     * volume gives 0.
     */
    public double getVolume() {
        if(getAmount() == null) {
            return 0.0;
        }
        
        if(getLoadIsEmpty() == true) {
            if(loadUnit.getVolumeEmpty() == null) {
                return 0.0;
            }
            return getAmount() * loadUnit.getVolumeEmpty();
        } else {
            if(loadUnit.getVolumeFull() == null) {
                return 0.0;
            }
            return getAmount() * loadUnit.getVolumeFull();
        }
    }
}
