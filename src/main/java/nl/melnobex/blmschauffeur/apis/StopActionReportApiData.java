/*
 * Builds the JSON body that reports the outcome of a stop action. assign copies the status,
 * reported amounts, remark, report time and GPS fix from a StopActionWrapper. Gson serializes the
 * fields under the keys in their annotations. The two reporter fields are never written by assign,
 * so they hold their defaults (0 and null) until their setters are called, either before or after
 * assign.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import nl.melnobex.blmschauffeur.database.StopActionWrapper;
import nl.melnobex.blmschauffeur.general.IAssignable;

public class StopActionReportApiData
{
    @SerializedName("stopactionId")
    private long stopActionID;

    /**
     * Not filled by assign; stays 0 unless setReporterRelationId is called.
     */
    @SerializedName("reporterRelationId")
    private long reporterRelationId;

    /**
     * Not filled by assign; stays null unless set. With Gson's default settings, a null field is
     * left out of the JSON.
     */
    @SerializedName("reporterDeviceId")
    private String reporterDeviceId;

    /**
     * Primitive, so it is always serialized, as 0 if it was never assigned.
     */
    @SerializedName("stopActionStatus")
    private int stopActionStatus;

    /**
     * The boxed amounts keep a difference between no reported value (null, left out of the JSON by
     * default) and an actual 0.
     */
    @SerializedName("reportAmount")
    private Double reportAmount;

    @SerializedName("reportAccessory1Amount")
    private Integer reportAccessory1Amount;

    @SerializedName("reportAccessory2Amount")
    private Integer reportAccessory2Amount;

    @SerializedName("reportRemark")
    private String reportRemark;

    @SerializedName("reportDateTime")
    private Date reportDateTime;

    /**
     * The GPS values are copied together from the wrapper. Whichever of them the wrapper holds as
     * null stay null here and drop out of the default JSON output.
     */
    @SerializedName("reportGpsLatitude")
    private Double reportGPSLatitude;

    @SerializedName("reportGpsLongitude")
    private Double reportGPSLongitude;

    @SerializedName("reportGpsAltitude")
    private Double reportGPSAltitude;

    @SerializedName("reportGpsAccuracy")
    private Float reportGPSAccuracy;

    @SerializedName("reportGpsDateTime")
    private Date reportGPSDateTime;

    @SerializedName("reportGpsProvider")
    private String reportGPSProvider;

    /**
     * Copies thirteen fields when given a StopActionWrapper. Any other source type leaves the
     * object unchanged, and so does null, since instanceof is false for null. Because every field
     * is overwritten, calling it twice with different wrappers keeps only the second one's values.
     */
    public void assign(IAssignable sourceElement)
    {
        if (sourceElement instanceof StopActionWrapper) {
            StopActionWrapper source = (StopActionWrapper)sourceElement;
            stopActionID = source.getStopActionID();
            stopActionStatus = source.getStopActionStatus();
            reportAmount = source.getReportAmount();
            reportAccessory1Amount = source.getReportAccessory1Amount();
            reportAccessory2Amount = source.getReportAccessory2Amount();
            reportRemark = source.getReportRemark();
            reportDateTime = source.getReportDateTime();
            reportGPSLatitude = source.getReportGPSLatitude();
            reportGPSLongitude = source.getReportGPSLongitude();
            reportGPSAltitude = source.getReportGPSAltitude();
            reportGPSAccuracy = source.getReportGPSAccuracy();
            reportGPSDateTime = source.getReportGPSDateTime();
            reportGPSProvider = source.getReportGPSProvider();
        }
    }

    // Properties of the StopActionReportApiData class.

    public long getStopActionID()
    {
        return stopActionID;
    }

    public void setStopActionID(long stopActionID)
    {
        this.stopActionID = stopActionID;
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

    public int getStopActionStatus()
    {
        return stopActionStatus;
    }

    public void setStopActionStatus(int stopActionStatus)
    {
        this.stopActionStatus = stopActionStatus;
    }

    public Double getReportAmount()
    {
        return reportAmount;
    }

    public void setReportAmount(Double reportAmount)
    {
        this.reportAmount = reportAmount;
    }

    public Integer getReportAccessory1Amount()
    {
        return reportAccessory1Amount;
    }

    public void setReportAccessory1Amount(Integer reportAccessory1Amount)
    {
        this.reportAccessory1Amount = reportAccessory1Amount;
    }

    public Integer getReportAccessory2Amount()
    {
        return reportAccessory2Amount;
    }

    public void setReportAccessory2Amount(Integer reportAccessory2Amount)
    {
        this.reportAccessory2Amount = reportAccessory2Amount;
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

    public Double getReportGPSLatitude()
    {
        return reportGPSLatitude;
    }

    public void setReportGPSLatitude(Double reportGPSLatitude)
    {
        this.reportGPSLatitude = reportGPSLatitude;
    }

    public Double getReportGPSLongitude()
    {
        return reportGPSLongitude;
    }

    public void setReportGPSLongitude(Double reportGPSLongitude)
    {
        this.reportGPSLongitude = reportGPSLongitude;
    }

    public Double getReportGPSAltitude()
    {
        return reportGPSAltitude;
    }

    public void setReportGPSAltitude(Double reportGPSAltitude)
    {
        this.reportGPSAltitude = reportGPSAltitude;
    }

    public Float getReportGPSAccuracy()
    {
        return reportGPSAccuracy;
    }

    public void setReportGPSAccuracy(Float reportGPSAccuracy)
    {
        this.reportGPSAccuracy = reportGPSAccuracy;
    }

    public Date getReportGPSDateTime()
    {
        return reportGPSDateTime;
    }

    public void setReportGPSDateTime(Date reportGPSDateTime)
    {
        this.reportGPSDateTime = reportGPSDateTime;
    }

    public String getReportGPSProvider()
    {
        return reportGPSProvider;
    }

    public void setReportGPSProvider(String reportGPSProvider)
    {
        this.reportGPSProvider = reportGPSProvider;
    }
}
