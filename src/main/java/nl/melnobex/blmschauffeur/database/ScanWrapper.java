/*
 * Maps one row of the Scans table through ORMLite, keyed by a scan ID and linked by ID to an
 * employee, a stop and a stop action. Two fields carry a Gson SerializedName instead of a
 * DatabaseField, so they get a JSON name but no table column. Only setScanID raises the inherited
 * modified flag on a change; the other setters just store the value.
 */
package nl.melnobex.blmschauffeur.database;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import nl.melnobex.blmschauffeur.general.IAssignable;

@SuppressWarnings({"UnusedDeclaration","WeakerAccess"})
@DatabaseTable(tableName = "Scans")
public class ScanWrapper extends BaseWrapper implements IAssignable
{
    @DatabaseField(columnName = "ScanID", id = true)
    private long scanID;

    @DatabaseField(columnName = "ScanDateTime")
    private Date scanDateTime;

    // Not a database column: ORMLite skips fields without DatabaseField, while Gson reads and
    // writes this one under the JSON key ScanData.
    @SerializedName("ScanData")
    private String scanData;

    // Primitive long, so an unset relation reads as 0 rather than null.
    @DatabaseField(columnName = "EmployeeRelationID")
    private long employeeRelationID;

    @SerializedName("EmployeeName")
    private String employeeName;

    @DatabaseField(columnName = "StopID")
    private long stopID;

    @DatabaseField(columnName = "StopActionID")
    private long stopActionID;

    // Boxed, so null marks an unset symbology type.
    @DatabaseField(columnName = "ScanSymbologyType")
    private Integer scanSymbologyType;

    public ScanWrapper()
    {
        super();
    }

    //region IAssignable
    public void assign(IAssignable assignable)
    {
        if (assignable instanceof ScanWrapper)
        {
            ScanWrapper wrapper = (ScanWrapper)assignable;
            scanID = wrapper.getScanID();
        }
    }
    //endregion

    //region Properties
    public long getScanID()
    {
        return this.scanID;
    }

    public void setScanID(long value)
    {
        // Compares the primitives directly and raises the flag only on a real change; setting 5
        // over 5 leaves the flag untouched.
        if (this.scanID != value) this.setModified(true);
        this.scanID = value;
    }

    public Date getScanDateTime()
    {
        return this.scanDateTime;
    }

    public void setScanDateTime(Date value)
    {
        this.scanDateTime = value;
    }

    public String getScanData()
    {
        return this.scanData;
    }

    public void setScanData(String value)
    {
        this.scanData = value;
    }

    public long getEmployeeRelationID()
    {
        return this.employeeRelationID;
    }

    public void setEmployeeRelationID(long value)
    {
        this.employeeRelationID = value;
    }

    public String getEmployeeName()
    {
        return this.employeeName;
    }

    public void setEmployeeName(String value)
    {
        this.employeeName = value;
    }

    public long getStopID()
    {
        return this.stopID;
    }

    public void setStopID(long value)
    {
        this.stopID = value;
    }

    public long getStopActionID()
    {
        return this.stopActionID;
    }

    public void setStopActionID(long value)
    {
        this.stopActionID = value;
    }

    public Integer getScanSymbologyType()
    {
        return this.scanSymbologyType;
    }

    public void setScanSymbologyType(Integer value)
    {
        this.scanSymbologyType = value;
    }
    //endregion
}
