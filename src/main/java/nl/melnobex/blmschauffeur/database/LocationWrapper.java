/*
 * Maps one row of the Locations table through ORMLite, keyed by a relation ID and holding address
 * parts, a GLN, GPS coordinates, a door code, a driver remark and two phone numbers. Besides plain
 * accessors it builds display strings: a one-line address, a remarks text, a comma-separated
 * search text and a latitude,longitude pair. Only the setters for ID, name, address, zipcode and
 * place raise the inherited modified flag, and only on a change. assign copies all twelve fields
 * from another LocationWrapper without calling any setter.
 */
package nl.melnobex.blmschauffeur.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

import nl.melnobex.blmschauffeur.general.IAssignable;

@SuppressWarnings({"UnusedDeclaration","WeakerAccess"})
@DatabaseTable(tableName = "Locations")
public class LocationWrapper extends BaseWrapper implements IAssignable
{
    @DatabaseField(columnName = "RelationID", id = true)
    private long relationID;

    @DatabaseField(columnName = "Name")
    private String name;

    @DatabaseField(columnName = "Address")
    private String address;

    @DatabaseField(columnName = "Zipcode")
    private String zipcode;

    @DatabaseField(columnName = "Place")
    private String place;

    @DatabaseField(columnName = "LocationGLN")
    private String locationGLN;

    @DatabaseField(columnName = "GPSLatitude")
    private Double gpsLatitude;

    @DatabaseField(columnName = "GPSLongitude")
    private Double gpsLongitude;

    @DatabaseField(columnName = "Doorcode")
    private String doorcode;

    @DatabaseField(columnName = "DriverRemark")
    private String driverRemark;

    @DatabaseField(columnName = "PhoneFixed")
    private String phoneFixed;

    @DatabaseField(columnName = "PhoneMobile")
    private String phoneMobile;

    public LocationWrapper()
    {
        super();
    }

    public void assign(IAssignable assignable)
    {
        // A null argument, or one that is not a LocationWrapper, is ignored without error.
        if (assignable instanceof LocationWrapper)
        {
            LocationWrapper wrapper = (LocationWrapper)assignable;
            this.relationID = wrapper.getRelationID();
            this.name = wrapper.getName();
            this.address = wrapper.getAddress();
            this.zipcode = wrapper.getZipcode();
            this.place = wrapper.getPlace();
            this.locationGLN = wrapper.getLocationGLN();
            this.gpsLatitude = wrapper.getGpsLatitude();
            this.gpsLongitude = wrapper.getGpsLongitude();
            this.doorcode = wrapper.getDoorcode();
            this.driverRemark = wrapper.getDriverRemark();
            this.phoneFixed = wrapper.getPhoneFixed();
            this.phoneMobile = wrapper.getPhoneMobile();
        }
    }

    //region Properties
    public long getRelationID()
    {
        return this.relationID;
    }

    public void setRelationID(long value)
    {
        if (this.relationID != value) this.setModified(true);
        this.relationID = value;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String value)
    {
        if (!Objects.equals(this.name, value)) this.setModified(true);
        this.name = value;
    }

    public String getAddress()
    {
        return this.address;
    }

    public void setAddress(String value)
    {
        if (!Objects.equals(this.address, value)) this.setModified(true);
        this.address = value;
    }

    public String getZipcode()
    {
        return this.zipcode;
    }

    public void setZipcode(String value)
    {
        if (!Objects.equals(this.zipcode, value)) this.setModified(true);
        this.zipcode = value;
    }

    public String getPlace()
    {
        return this.place;
    }

    public void setPlace(String value)
    {
        if (!Objects.equals(this.place, value)) this.setModified(true);
        this.place = value;
    }

    public String getDisplayName()
    {
        return this.name;
    }

    public String getDisplayAddress()
    {
        // Produces address, comma, space, zipcode, space, place; for example Main 1, 1000 and Town
        // give "Main 1, 1000 Town". Java concatenation renders a null part as the text null.
        return this.address + ", " + zipcode + " " + place;
    }

    public String getDisplayRemarks()
    {
        // Starts empty, so the result is never null. TextUtils.isEmpty treats null and "" alike.
        // The door code comes first, and the remark follows on a new line only when both are
        // present; for example 1234 and "Ring twice" give "1234\nRing twice", while a remark alone
        // gives just the remark.
        String result = "";
        if (!TextUtils.isEmpty(this.doorcode)) result = this.doorcode;
        if (!TextUtils.isEmpty(this.driverRemark))
        {
            if (!TextUtils.isEmpty(result)) result += "\n";
            result += this.driverRemark;
        }
        return result;
    }

    public String getAsSearchDescription()
    {
        // Unlike getDisplayAddress it uses bare commas with no spaces, for example "Main
        // 1,1000,Town"; null parts again appear as the text null.
        return this.address + "," + this.zipcode + "," + this.place;
    }

    public String getGpsAsString()
    {
        // Returns null unless both coordinates are set, so callers get either a full pair such as
        // 52.1,4.9 or nothing, never half a pair.
        if ((gpsLatitude != null)&&(gpsLongitude != null))
            return gpsLatitude.toString() + "," + gpsLongitude.toString();
        else
            return null;
    }

    public String getLocationGLN()
    {
        return locationGLN;
    }

    public void setLocationGLN(String locationGLN)
    {
        // Stores the value without raising the modified flag, as do the remaining setters to the
        // end of the class.
        this.locationGLN = locationGLN;
    }

    public Double getGpsLatitude()
    {
        return gpsLatitude;
    }

    public void setGpsLatitude(Double gpsLatitude)
    {
        this.gpsLatitude = gpsLatitude;
    }

    public Double getGpsLongitude()
    {
        return gpsLongitude;
    }

    public void setGpsLongitude(Double gpsLongitude)
    {
        this.gpsLongitude = gpsLongitude;
    }

    public String getDoorcode()
    {
        return doorcode;
    }

    public void setDoorcode(String doorcode)
    {
        this.doorcode = doorcode;
    }

    public String getDriverRemark()
    {
        return driverRemark;
    }

    public void setDriverRemark(String driverRemark)
    {
        this.driverRemark = driverRemark;
    }

    public String getPhoneFixed()
    {
        return phoneFixed;
    }

    public void setPhoneFixed(String phoneFixed)
    {
        this.phoneFixed = phoneFixed;
    }

    public String getPhoneMobile()
    {
        return phoneMobile;
    }

    public void setPhoneMobile(String phoneMobile)
    {
        this.phoneMobile = phoneMobile;
    }
    //endregion
}
