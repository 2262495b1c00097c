/*
 * Holds one stop from the routes payload, with its location and stop actions, and merges them into
 * a Stop model. The stop is flagged and its ID and location are copied. Each stop action is then
 * looked up by ID within that stop and either updated in place or created, filled and appended.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.StopAction;
import nl.melnobex.blmschauffeur.general.IAssignable;

public class StopApiData {
    @SerializedName("stopId")
    private long stopID;

    @SerializedName("location")
    private LocationApiData location;

    @SerializedName("stopactions")
    private List<StopActionApiData> stopactions;

    public void mergeTo(Stop stop)
    {
        stop.setMerged(true);
        stop.setStopID(stopID);
        // A missing location sets the ID to 0L and leaves the stop's location object untouched.
        if (location != null) {
            stop.setLocationID(location.getRelationID());
            location.mergeTo(stop.getLocation());
        }
        else {
            stop.setLocationID(0L);
        }
        // stopactions has no default value, so the payload must include the key. Actions in the
        // model that the payload no longer lists are neither removed nor flagged here. A new
        // object is filled before it is added, so it never sits in the list empty.
        for (StopActionApiData stopaction: stopactions) {
            StopAction stopActionObj = stop.findStopActionByStopActionID(stopaction.getStopActionID());
            if (stopActionObj == null) {
                stopActionObj = new StopAction();
                stopaction.mergeTo(stopActionObj);
                stop.getStopActions().add(stopActionObj);
            }
            else {
                stopaction.mergeTo(stopActionObj);
            }
        }
    }

    public void assign(IAssignable sourceElement) {

    }

    public long getStopID()
    {
        return stopID;
    }

    public void setStopID(long stopID)
    {
        this.stopID = stopID;
    }

    public LocationApiData getLocation()
    {
        return location;
    }

    public void setLocation(LocationApiData location)
    {
        this.location = location;
    }

    public List<StopActionApiData> getStopactions()
    {
        return stopactions;
    }

    public void setStopactions(List<StopActionApiData> stopactions)
    {
        this.stopactions = stopactions;
    }
}
