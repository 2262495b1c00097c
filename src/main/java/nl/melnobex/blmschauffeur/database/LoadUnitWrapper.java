/*
 * Maps one row of the LoadUnits table through ORMLite, keyed by a numeric load unit ID and holding
 * a code, a name, empty and full volumes and a further ID. Setters raise the inherited modified
 * flag only when the new value differs. assign copies all six fields from another LoadUnitWrapper
 * directly and leaves that flag untouched.
 */
package nl.melnobex.blmschauffeur.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

import nl.melnobex.blmschauffeur.general.IAssignable;

@SuppressWarnings({"UnusedDeclaration","WeakerAccess"})
@DatabaseTable(tableName = "LoadUnits")
public class LoadUnitWrapper extends BaseWrapper implements IAssignable
{
    // Primitive long key, so a fresh wrapper has ID 0 until one is set or assigned.
    @DatabaseField(columnName = "LoadUnitID", id = true)
    private long loadUnitID;

    @DatabaseField(columnName = "Code")
    private String code;

    @DatabaseField(columnName = "Name")
    private String name;

    // Boxed Double, so an unknown volume can be stored as null rather than 0.0. The setters
    // compare through Double.equals, which treats NaN as equal to NaN and 0.0 as different from
    // -0.0.
    @DatabaseField(columnName = "VolumeEmpty")
    private Double volumeEmpty;

    @DatabaseField(columnName = "VolumeFull")
    private Double volumeFull;

    @DatabaseField(columnName = "FloritrackID")
    private Integer floritrackID;

    public LoadUnitWrapper()
    {
        super();
    }

    //region To Assign To Wrapper
    public void assign(IAssignable assignable)
    {
        // Other types and null are ignored silently, so a mismatched call leaves this object
        // unchanged.
        if (assignable instanceof LoadUnitWrapper)
        {
            LoadUnitWrapper wrapper = (LoadUnitWrapper)assignable;
            this.loadUnitID = wrapper.getLoadUnitID();
            this.code = wrapper.getCode();
            this.name = wrapper.getName();
            this.volumeEmpty = wrapper.getVolumeEmpty();
            this.volumeFull = wrapper.getVolumeFull();
            this.floritrackID = wrapper.getFloritrackID();
        }
    }
    //endregion

    //region Properties
    public long getLoadUnitID()
    {
        return this.loadUnitID;
    }

    public void setLoadUnitID(long value)
    {
        // A plain != is correct here because the field is a primitive long, unlike the boxed
        // fields below, which need Objects.equals.
        if (this.loadUnitID != value)
            this.setModified(true);
        this.loadUnitID = value;
    }

    public String getCode()
    {
        return this.code;
    }

    public void setCode(String value)
    {
        if (!Objects.equals(this.code, value)) this.setModified(true);
        this.code = value;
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

    public Double getVolumeEmpty()
    {
        return this.volumeEmpty;
    }

    public void setVolumeEmpty(Double value)
    {
        if (!Objects.equals(this.volumeEmpty, value)) this.setModified(true);
        this.volumeEmpty = value;
    }

    public Double getVolumeFull()
    {
        return this.volumeFull;
    }

    public void setVolumeFull(Double value)
    {
        if (!Objects.equals(this.volumeFull, value)) this.setModified(true);
        this.volumeFull = value;
    }

    public Integer getFloritrackID()
    {
        return floritrackID;
    }

    public void setFloritrackID(Integer floritrackID)
    {
        if (!Objects.equals(this.floritrackID, floritrackID)) this.setModified(true);
        this.floritrackID = floritrackID;
    }
    //endregion
}
