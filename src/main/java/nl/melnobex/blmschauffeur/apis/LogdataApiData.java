/*
 * Holds one log entry for the API and fills itself through the IAssignable contract. The source is
 * either another instance of this class or a Logdata model object. Gson maps the four fields to
 * the JSON keys in their annotations.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import nl.melnobex.blmschauffeur.data.Logdata;
import nl.melnobex.blmschauffeur.general.IAssignable;

public class LogdataApiData implements IAssignable
{
    @SerializedName("logdataId")
    private long logdataID;

    /**
     * Gson converts this Date to and from text using the date handling of the Gson instance in
     * use.
     */
    @SerializedName("logDateTime")
    private Date logDateTime;

    @SerializedName("logType")
    private String logType;

    @SerializedName("message")
    private String message;

    /**
     * The two type checks are independent. A source matching neither type, or a null source,
     * leaves all four fields as they were. The Date is shared by reference with the source, so
     * later changes to that Date object show in both.
     */
    @Override
    public void assign(IAssignable sourceElement)
    {
        if (sourceElement instanceof LogdataApiData) {
            LogdataApiData source = (LogdataApiData)sourceElement;
            logdataID = source.logdataID;
            logDateTime = source.logDateTime;
            logType = source.logType;
            message = source.message;
        }
        if (sourceElement instanceof Logdata) {
            Logdata source = (Logdata)sourceElement;
            logdataID = source.getLogdataID();
            logDateTime = source.getLogDateTime();
            logType = source.getLogType();
            message = source.getMessage();
        }
    }

    // Properties of the LogdataApiData class.

    public long getLogdataID()
    {
        return logdataID;
    }

    public void setLogdataID(long logdataID)
    {
        this.logdataID = logdataID;
    }

    public Date getLogDateTime()
    {
        return logDateTime;
    }

    public void setLogDateTime(Date logDateTime)
    {
        this.logDateTime = logDateTime;
    }

    public String getLogType()
    {
        return logType;
    }

    public void setLogType(String logType)
    {
        this.logType = logType;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
