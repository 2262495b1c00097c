/*
 * Holds one load unit as it arrives in JSON, with Gson filling each field from the key named in
 * its annotation. mergeTo then copies the unit onto the app's LoadUnit model. StopActionApiData
 * holds three of these per stop action and calls mergeTo on each one that is present.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import nl.melnobex.blmschauffeur.data.LoadUnit;

public class LoadUnitApiData
{
    /**
     * Primitive, so a payload without this key leaves the ID at 0 rather than null.
     */
    @SerializedName("loadunitId")
    private long loadunitID;

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    /**
     * The volumes and the Floritrack ID are boxed, so a missing value stays null and mergeTo
     * passes that null on.
     */
    @SerializedName("volumeFull")
    private Double volumeFull;

    @SerializedName("volumeEmpty")
    private Double volumeEmpty;

    @SerializedName("floritrackId")
    private Integer floritrackID;

    /**
     * Overwrites all six target fields every time, nulls included, and raises no modified flag.
     * Callers cannot tell from this call whether anything changed.
     */
    public void mergeTo(LoadUnit loadunit)
    {
        loadunit.setLoadUnitID(loadunitID);
        loadunit.setCode(code);
        loadunit.setName(name);
        loadunit.setVolumeFull(volumeFull);
        loadunit.setVolumeEmpty(volumeEmpty);
        loadunit.setFloritrackID(floritrackID);
    }

    public long getLoadunitID()
    {
        return loadunitID;
    }

    public void setLoadunitID(long loadunitID)
    {
        this.loadunitID = loadunitID;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Double getVolumeFull()
    {
        return volumeFull;
    }

    public void setVolumeFull(Double volumeFull)
    {
        this.volumeFull = volumeFull;
    }

    public Double getVolumeEmpty()
    {
        return volumeEmpty;
    }

    public void setVolumeEmpty(Double volumeEmpty)
    {
        this.volumeEmpty = volumeEmpty;
    }

    public Integer getFloritrackID()
    {
        return floritrackID;
    }

    public void setFloritrackID(Integer floritrackID)
    {
        this.floritrackID = floritrackID;
    }
}
