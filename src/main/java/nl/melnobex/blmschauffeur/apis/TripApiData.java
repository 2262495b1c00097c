/*
 * Holds one trip as Gson decodes it from JSON through the @SerializedName keys, and copies it into
 * a locally stored Trip. mergeTo marks the Trip as merged and overwrites its plain fields. It
 * fills or clears the auto and the three towed-equipment slots from the first three list entries,
 * and adds or updates stops by stop ID. assign copies another instance field by field, sharing its
 * lists and objects. visible and selected default to true and false, and assign does not copy
 * them.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.general.IAssignable;

public class TripApiData implements IAssignable {
    // Private class variables
    @SerializedName("tripId")
    private long        tripID;
    @SerializedName("auto")
    private AutoApiData auto;
    @SerializedName("employeeRelationId")
    private long        employeeRelationID;
    @SerializedName("beginTime")
    private Date        beginTime;
    @SerializedName("endTime")
    private Date        endTime;
    @SerializedName("remark")
    private String      remark;
    @SerializedName("description")
    private String      description;
    @SerializedName("towedEquipment")
    private List<TowedEquipmentApiData> towedEquipment;
    @SerializedName("stops")
    private List<StopApiData>           stops;
    
    private boolean visible = true;
    
    private boolean selected = false;
    
    /**
     * Constructor
     */
    public TripApiData() {
    }
    
    // Public functions (GETTERS/SETTERS)
    
    @Override
    public void assign(IAssignable assignable) {
        // Anything other than a TripApiData is ignored, which leaves this instance unchanged.
        if (assignable instanceof TripApiData) {
            TripApiData other = (TripApiData) assignable;
            
            this.tripID            = other.tripID;
            this.auto              = other.auto;
            this.employeeRelationID = other.employeeRelationID;
            this.beginTime         = other.beginTime;
            this.endTime           = other.endTime;
            this.description       = other.description;
            this.remark            = other.remark;
            // The lists are shared with other, not copied, so later changes to them are seen
            // through both instances.
            this.towedEquipment    = other.towedEquipment;
            this.stops             = other.stops;
        }
    }
    
    /**
     * <p>In case we already have a Trip instance based on the current TripApiData instance,
     * update it with the data from the API instance.</p>
     *
     * @param tripDb The Trip instance based on the current TripApiData instance
     */
    public void mergeTo(Trip tripDb) {
        // First set status magic fields
        tripDb.setMerged(true);
        
        // Set all other fields
        tripDb.setTripID(this.tripID);
        // A missing auto clears the Trip's auto sub-object and sets its ID to null instead of
        // keeping old values, so the Trip follows the API data.
        if (this.auto != null) {
            tripDb.setAutoID(this.auto.getAutoID());
            this.auto.mergeTo(tripDb.getAuto());
        } else {
            tripDb.setAutoID(null);
            tripDb.getAuto().clear();  // Clear sub object
        }
        tripDb.setEmployeeRelationID(this.employeeRelationID);
        tripDb.setBeginTime(this.beginTime);
        tripDb.setEndTime(this.endTime);
        tripDb.setRemark(this.remark);
        tripDb.setDescription(this.description);
        
        // Only the first three towed-equipment entries are stored, one per slot, and a slot with
        // no entry is cleared with its ID set to null. For example, a two-entry list fills slots 1
        // and 2 and clears slot 3, and entries beyond the third are ignored. The list must be
        // non-null, since size() is called on it.
        if (this.towedEquipment.size() >= 1) {
            tripDb.setTowedEquipmentID1(this.towedEquipment.get(0).getTowedEquipmentID());
            this.towedEquipment.get(0).mergeTo(tripDb.getTowedEquipment1());
        } else {
            tripDb.getTowedEquipment1().clear();
            tripDb.setTowedEquipmentID1(null);
        }
        if (this.towedEquipment.size() >= 2) {
            tripDb.setTowedEquipmentID2(this.towedEquipment.get(1).getTowedEquipmentID());
            this.towedEquipment.get(1).mergeTo(tripDb.getTowedEquipment2());
        } else {
            tripDb.setTowedEquipmentID2(null);
            tripDb.getTowedEquipment2().clear();
        }
        if (this.towedEquipment.size() >= 3) {
            tripDb.setTowedEquipmentID3(this.towedEquipment.get(2).getTowedEquipmentID());
            this.towedEquipment.get(2).mergeTo(tripDb.getTowedEquipment3());
        } else {
            tripDb.setTowedEquipmentID3(null);
            tripDb.getTowedEquipment3().clear();
        }
        
        // Stops are matched by stop ID. A known stop is updated in place, and an unknown one is
        // merged into a new Stop and appended. Stops on the Trip that are absent from this list
        // are not removed here. The list must be non-null.
        for (StopApiData stopApi : this.stops) {
            Stop stopDb = tripDb.findStopByStopID(stopApi.getStopID());
            if (stopDb == null) {
                stopDb = new Stop();
                stopApi.mergeTo(stopDb);
                tripDb.getStops().add(stopDb);
            } else {
                stopApi.mergeTo(stopDb);
            }
        }
    }
    
    public long getTripID() {
        return tripID;
    }
    
    public void setTripID(long tripID) {
        this.tripID = tripID;
    }
    
    public long getEmployeeRelationID() {
        return employeeRelationID;
    }
    
    public void setEmployeeRelationID(long employeeRelationID) {
        this.employeeRelationID = employeeRelationID;
    }
    
    public Date getBeginTime() {
        return beginTime;
    }
    
    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }
    
    public Date getEndTime() {
        return endTime;
    }
    
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
    
    public String getRemark() {
        return remark;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<TowedEquipmentApiData> getTowedEquipment() {
        return towedEquipment;
    }

    /**
     * Joins the license plates in list order with " - ", so plates AB and CD give "AB - CD", and
     * an empty list gives "". The separator is added only once tmp is non-empty. Unlike mergeTo,
     * every entry is included, not just the first three.
     */
    public String getTowedEquipmentAsString() {
        String tmp = "";
        for (TowedEquipmentApiData ted : this.towedEquipment) {
            if (!tmp.equals("")) {
                tmp += " - ";
            }
            tmp += ted.getLicensePlate();
        }
        return tmp;
    }

    public void setTowedEquipment(List<TowedEquipmentApiData> towedEquipment) {
        this.towedEquipment = towedEquipment;
    }

    public List<StopApiData> getStops() {
        return stops;
    }
    
    public void setStops(List<StopApiData> stops) {
        this.stops = stops;
    }
    
    public AutoApiData getAuto() {
        return auto;
    }
    
    public void setAuto(AutoApiData auto) {
        this.auto = auto;
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    public boolean isSelected() {
        return selected;
    }
    
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    public void updateWith(TripApiData other) {

    }
}
