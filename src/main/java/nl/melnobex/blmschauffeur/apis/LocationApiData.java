package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import nl.melnobex.blmschauffeur.data.Location;

/**
 * Gson-mapped location (relation) as delivered by the API, inside a stop or as the origin and
 * destination of a stop action.
 */
public class LocationApiData
{
    /**
     * This is a primitive long, so a missing relationId key reads as 0.
     */
    @SerializedName("relationId")
    private long relationID;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("zipcode")
    private String zipcode;

    @SerializedName("place")
    private String place;

    @SerializedName("locationGln")
    private String locationGLN;

    /**
     * Coordinates are boxed Doubles, so a missing value stays null rather than becoming 0.0.
     */
    @SerializedName("gpsLatitude")
    private Double gpsLatitude;

    @SerializedName("gpsLongitude")
    private Double gpsLongitude;

    @SerializedName("doorcode")
    private String doorcode;

    @SerializedName("driverRemark")
    private String driverRemark;

    @SerializedName("phoneFixed")
    private String phoneFixed;

    @SerializedName("phoneMobile")
    private String phoneMobile;

    /**
     * Copies every field onto the given location through its setters, so a changed value marks it
     * modified; the target must not be null.
     */
    public void mergeTo(Location location)
    {
        location.setRelationID(relationID);
        location.setName(name);
        location.setAddress(address);
        location.setZipcode(zipcode);
        location.setPlace(place);
        location.setLocationGLN(locationGLN);
        location.setGpsLatitude(gpsLatitude);
        location.setGpsLongitude(gpsLongitude);
        location.setDoorcode(doorcode);
        location.setDriverRemark(driverRemark);
        location.setPhoneFixed(phoneFixed);
        location.setPhoneMobile(phoneMobile);
    }

    public long getRelationID()
    {
        return relationID;
    }
}
