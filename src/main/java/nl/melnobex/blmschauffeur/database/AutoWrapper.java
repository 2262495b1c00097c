/*
 * Persists one vehicle row in the Autos table. It has four columns whose setters raise the
 * inherited modified flag only when the value really changes, and an assign that copies all four
 * columns from another instance.
 */
package nl.melnobex.blmschauffeur.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

import nl.melnobex.blmschauffeur.general.IAssignable;

@DatabaseTable(tableName = "Autos")
public class AutoWrapper extends BaseWrapper implements IAssignable
{
    /**
     * Primary key set by the caller, since it is not generated; BLMSChauffeurDB.load reads it to
     * find the row.
     */
    @DatabaseField(id = true, columnName = "AutoID")
    private long autoID;

    @DatabaseField(columnName = "AutoNumber")
    private Long autoNumber;

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        // Objects.equals treats two nulls as equal, so setting null over null leaves the modified
        // flag alone.
        if (!Objects.equals(this.licensePlate, licensePlate)) {
            this.setModified(true);
        }
        this.licensePlate = licensePlate;
    }

    @DatabaseField(columnName = "LicensePlate")
    private String licensePlate;

    @DatabaseField(columnName = "Description")
    private String description;

    /**
     * Copies the fields directly rather than through the setters, so neither the modified flag nor
     * the delete flag changes. A source of another type is ignored.
     */
    @Override
    public void assign(IAssignable RHS)
    {
        if (RHS instanceof AutoWrapper)
        {
            final AutoWrapper source = (AutoWrapper) RHS;
            this.autoID = source.getAutoID();
            this.autoNumber = source.getAutoNumber();
            this.licensePlate = source.getLicensePlate();
            this.description = source.getDescription();
        }
    }

    public long getAutoID()
    {
        return this.autoID;
    }

    public void setAutoID(final long autoID)
    {
        if (this.autoID != autoID) this.setModified(true);
        this.autoID = autoID;
    }

    public Long getAutoNumber()
    {
        return this.autoNumber;
    }

    public void setAutoNumber(final Long autoNumber)
    {
        if (!Objects.equals(this.autoNumber, autoNumber)) this.setModified(true);
        this.autoNumber = autoNumber;
    }


    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(final String description)
    {
        if (!Objects.equals(this.description, description)) this.setModified(true);
        this.description = description;
    }
}
