/*
 * Maps one row of the TowedEquipment table, keyed by towedEquipmentID, with a license plate and a
 * description. Setters call setModified(true) only when the value actually changes, with
 * Objects.equals handling null strings. assign copies all three fields from another
 * TowedEquipmentWrapper without touching the modified flag, and does nothing for any other
 * argument.
 */
package nl.melnobex.blmschauffeur.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

import nl.melnobex.blmschauffeur.general.IAssignable;

@DatabaseTable(tableName = "TowedEquipment")
public class TowedEquipmentWrapper extends BaseWrapper implements IAssignable
{
    @DatabaseField(id = true, columnName = "TowedEquipmentID")
    private long towedEquipmentID;

    @DatabaseField(columnName = "LicensePlate")
    private String licensePlate;

    @DatabaseField(columnName = "Description")
    private String description;

    public TowedEquipmentWrapper()
    {
        super();
    }

    /**
     * Fields are written directly rather than through the setters, so copying never marks this
     * wrapper modified.
     */
    @Override
    public void assign(IAssignable aWrapper)
    {
        if (aWrapper instanceof TowedEquipmentWrapper)
        {
            TowedEquipmentWrapper wrapper = (TowedEquipmentWrapper) aWrapper;
            towedEquipmentID = wrapper.getTowedEquipmentID();
            licensePlate = wrapper.getLicensePlate();
            description = wrapper.getDescription();
        }
    }

    public long getTowedEquipmentID()
    {
        return towedEquipmentID;
    }

    public void setTowedEquipmentID(long aTowedEquipmentID)
    {
        if (this.towedEquipmentID != aTowedEquipmentID)
            setModified(true);
        this.towedEquipmentID = aTowedEquipmentID;
    }

    public String getLicensePlate()
    {
        return licensePlate;
    }

    public void setLicensePlate(String aLicensePlate)
    {
        // Under Objects.equals a null and an empty plate differ, so switching between them counts
        // as a change.
        if (!Objects.equals(this.licensePlate, aLicensePlate))
            setModified(true);
        this.licensePlate = aLicensePlate;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String aDescription)
    {
        if (!Objects.equals(this.description, aDescription))
            setModified(true);
        this.description = aDescription;
    }
}
