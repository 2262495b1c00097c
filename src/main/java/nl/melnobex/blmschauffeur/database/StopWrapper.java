/*
 * Holds one row of the Stops table as an ORMLite-mapped object, with trip, location and status IDs
 * plus report, signature and read-time fields. Each setter compares the new value with the current
 * one, using != for primitives and Objects.equals for references, and calls setModified(true) only
 * on a real change before storing the value. assign copies every field from another StopWrapper
 * without calling setModified, and ignores an argument of any other type.
 */
package nl.melnobex.blmschauffeur.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.Objects;

import nl.melnobex.blmschauffeur.general.IAssignable;

/**
 * stopID is the table's primary key (id = true), so ORMLite uses it to identify the row, and each
 * other field maps to the named column.
 */
@DatabaseTable(tableName = "Stops")
public class StopWrapper extends BaseWrapper implements IAssignable
{
    @DatabaseField(id = true, columnName = "StopID")
    private long stopID;

    @DatabaseField(columnName = "TripID")
    private long tripID;

    @DatabaseField(columnName = "LocationID")
    private long locationID;

    @DatabaseField(columnName = "StatusID")
    private long statusID;

    @DatabaseField(columnName = "ReportRemark")
    private String reportRemark;

    @DatabaseField(columnName = "ReportDoExport")
    private boolean reportDoExport;

    @DatabaseField(columnName = "ReportExportDateTime")
    private Date reportExportDateTime;

    @DatabaseField(columnName = "ReportDateTime")
    private Date reportDateTime;

    @DatabaseField(columnName = "SignatureFileName")
    private String signatureFileName;

    @DatabaseField(columnName = "SignatureRemark")
    private String signatureRemark;

    /**
     * Boxed so the column can hold null. getSignatureOnBehalfOfRelation reports null as false, but
     * assign copies the raw value, so a null stays null.
     */
    @DatabaseField(columnName = "SignatureOnBehalfOfRelation")
    private Boolean signatureOnBehalfOfRelation;

    /**
     * Null means the stop has not been read, which is exactly what isRead tests.
     */
    @DatabaseField(columnName = "ReadAtDateTime")
    private Date readAtDateTime;

    public StopWrapper()
    {
        super();
    }

    /**
     * Fields are written directly rather than through the setters, so the modified flag is left as
     * it was: assigning a wrapper with a different remark does not mark this one modified. A null
     * or non-StopWrapper argument fails instanceof and changes nothing.
     */
    @Override
    public void assign(IAssignable aWrapper)
    {
        if (aWrapper instanceof StopWrapper)
        {
            StopWrapper wrapper = (StopWrapper) aWrapper;
            stopID = wrapper.getStopID();
            tripID = wrapper.getTripID();
            locationID = wrapper.getLocationID();
            statusID = wrapper.getStatusID();
            reportRemark = wrapper.getReportRemark();
            reportDateTime = wrapper.getReportDateTime();
            reportDoExport = wrapper.getReportDoExport();
            reportExportDateTime = wrapper.getReportExportDateTime();
            signatureFileName = wrapper.getSignatureFileName();
            signatureRemark = wrapper.getSignatureRemark();
            // Reads the field, not the getter, so a null in the source is not turned into false
            // here.
            signatureOnBehalfOfRelation = wrapper.signatureOnBehalfOfRelation;
            readAtDateTime = wrapper.getReadAtDateTime();
        }
    }

    public long getStopID()
    {
        return stopID;
    }

    public void setStopID(long stopID)
    {
        // Setting the same ID again, for example 5 over 5, leaves the modified flag untouched;
        // only a different value sets it.
        if (this.stopID != stopID)
            setModified(true);
        this.stopID = stopID;
    }

    public long getTripID()
    {
        return tripID;
    }

    public void setTripID(long aTripID)
    {
        if (this.tripID != aTripID)
            setModified(true);
        this.tripID = aTripID;
    }

    public long getLocationID()
    {
        return locationID;
    }

    public void setLocationID(long aLocationID)
    {
        if (this.locationID != aLocationID)
            setModified(true);
        this.locationID = aLocationID;
    }

    public long getStatusID()
    {
        return statusID;
    }

    public void setStatusID(long aStatusID)
    {
        if (this.statusID != aStatusID)
            setModified(true);
        this.statusID = aStatusID;

    }

    public String getReportRemark()
    {
        return reportRemark;
    }

    public void setReportRemark(String aReportRemark)
    {
        // Objects.equals treats two nulls as equal and null versus text as different, so clearing
        // a remark to null marks the wrapper modified.
        if (!Objects.equals(this.reportRemark, aReportRemark))
            setModified(true);
        this.reportRemark = aReportRemark;
    }

    public boolean getReportDoExport()
    {
        return reportDoExport;
    }

    public void setReportDoExport(boolean aReportDoExport)
    {
        if (this.reportDoExport != aReportDoExport)
            setModified(true);
        this.reportDoExport = aReportDoExport;
    }

    public Date getReportExportDateTime()
    {
        return reportExportDateTime;
    }

    public void setReportExportDateTime(Date aReportExportDateTime)
    {
        if (!Objects.equals(this.reportExportDateTime, aReportExportDateTime))
            setModified(true);
        this.reportExportDateTime = aReportExportDateTime;
    }

    public Date getReportDateTime()
    {
        return reportDateTime;
    }

    public void setReportDateTime(Date aReportDateTime)
    {
        if (!Objects.equals(this.reportDateTime, aReportDateTime))
            setModified(true);
        this.reportDateTime = aReportDateTime;
    }

    public String getSignatureFileName()
    {
        return signatureFileName;
    }

    public void setSignatureFileName(String aSignatureFileName)
    {
        if (!Objects.equals(this.signatureFileName, aSignatureFileName))
            setModified(true);
        this.signatureFileName = aSignatureFileName;
    }

    public String getSignatureRemark()
    {
        return signatureRemark;
    }

    public void setSignatureRemark(String aSignatureRemark)
    {
        if (!Objects.equals(this.signatureRemark, aSignatureRemark))
            setModified(true);
        this.signatureRemark = aSignatureRemark;
    }

    public Boolean getSignatureOnBehalfOfRelation()
    {
        // A null column reads as false, but the setter compares against the stored null, so
        // setting false over null still counts as a change.
        return signatureOnBehalfOfRelation == null ? false : signatureOnBehalfOfRelation;
    }

    public void setSignatureOnBehalfOfRelation(Boolean aSignatureOnBehalfOfRelation)
    {
        if (!Objects.equals(this.signatureOnBehalfOfRelation, aSignatureOnBehalfOfRelation))
            setModified(true);
        this.signatureOnBehalfOfRelation = aSignatureOnBehalfOfRelation;
    }

    public Date getReadAtDateTime()
    {
        return readAtDateTime;
    }

    public void setReadAtDateTime(Date aReadAtDateTime)
    {
        if (!Objects.equals(this.readAtDateTime, aReadAtDateTime))
            setModified(true);
        this.readAtDateTime = aReadAtDateTime;
    }

    /**
     * Becomes true once any read time is set; setting readAtDateTime back to null makes the stop
     * unread again.
     */
    public boolean isRead()
    {
        return this.readAtDateTime != null;
    }
}
