/*
 * Builds the JSON body that reports a stop's status, remark and report time. assign fills it from
 * a StopWrapper, and Gson serializes it under the annotated keys. The reporter relation and device
 * fields are set only through their setters, so a caller sets them separately and in either order
 * relative to assign.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import nl.melnobex.blmschauffeur.database.StopWrapper;
import nl.melnobex.blmschauffeur.general.IAssignable;

public class StopReportApiData
{
    @SerializedName("stopId")
    private long stopID;

    @SerializedName("reporterRelationId")
    private long reporterRelationId;

    @SerializedName("reporterDeviceId")
    private String reporterDeviceId;

    /**
     * Primitive long, so it is always serialized, as 0 if never assigned.
     */
    @SerializedName("stopStatus")
    private long stopStatus;

    @SerializedName("reportRemark")
    private String reportRemark;

    /**
     * Null when the wrapper has no report time; Gson's default settings then leave the key out of
     * the JSON.
     */
    @SerializedName("reportDateTime")
    private Date reportDateTime;

    /**
     * Copies four fields from a StopWrapper and ignores every other source, null included. The
     * reporter fields are left as they were, so values set earlier survive this call.
     */
    public void assign(IAssignable sourceElement)
    {
        if (sourceElement instanceof StopWrapper) {
            StopWrapper source = (StopWrapper)sourceElement;
            stopID = source.getStopID();
            stopStatus = source.getStatusID();
            reportRemark = source.getReportRemark();
            reportDateTime = source.getReportDateTime();
        }
    }

    // Properties of the StopReportApiData class.

    public long getStopID()
    {
        return stopID;
    }

    public void setStopID(long stopID)
    {
        this.stopID = stopID;
    }

    public long getReporterRelationId()
    {
        return reporterRelationId;
    }

    public void setReporterRelationId(long reporterRelationId)
    {
        this.reporterRelationId = reporterRelationId;
    }

    public String getReporterDeviceId()
    {
        return reporterDeviceId;
    }

    public void setReporterDeviceId(String reporterDeviceId)
    {
        this.reporterDeviceId = reporterDeviceId;
    }

    public long getStopStatus()
    {
        return stopStatus;
    }

    public void setStopStatus(long stopStatus)
    {
        this.stopStatus = stopStatus;
    }

    public String getReportRemark()
    {
        return reportRemark;
    }

    public void setReportRemark(String reportRemark)
    {
        this.reportRemark = reportRemark;
    }

    public Date getReportDateTime()
    {
        return reportDateTime;
    }

    public void setReportDateTime(Date reportDateTime)
    {
        this.reportDateTime = reportDateTime;
    }
}
