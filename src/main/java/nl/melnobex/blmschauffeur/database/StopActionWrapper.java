/*
 * Maps rows of the ORMLite table StopActions to an object holding one stop action's identifiers,
 * amounts, texts, report results and GPS fix. Each setter compares the new value with the current
 * one and calls the inherited setModified(true) only when they differ, using != on primitives and
 * Objects.equals on boxed, String and Date values, so writing an equal value leaves the modified
 * state alone. assign bulk-copies every field from another instance without going through these
 * setters. markReportConfirmed and setReadAtDateTime also write fields directly, and isRead
 * derives its answer from readAtDateTime.
 */
package nl.melnobex.blmschauffeur.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.Objects;

import nl.melnobex.blmschauffeur.general.IAssignable;

/**
 * ORMLite builds the row mapping from the DatabaseField annotations below; a field without that
 * annotation would not be stored or loaded.
 */
@DatabaseTable(tableName = "StopActions")
public class StopActionWrapper extends BaseWrapper implements IAssignable {

    /**
     * Copies each of the forty fields declared in this class from source, including the primary
     * key, so this object takes on the source's identity as well as its data. Fields inherited
     * from BaseWrapper are not written here.
     */
    @Override
    public void assign(IAssignable source) {

        // Check source is wrapper
        if (!(source instanceof StopActionWrapper)) {

            // A null source also lands here, since instanceof is false for null, so the method
            // never throws on a wrong or missing source.
            return;

        }

        // Cast source
        // Fields are written directly rather than through the setters, so assign never calls
        // setModified even when values differ; callers that need the modified state must set it
        // themselves.
        StopActionWrapper wrapper = (StopActionWrapper)source;

        // Assign source to current instance
        this.stopActionID = wrapper.getStopActionID();
        // Each line reads one getter and writes one field, and none depends on another, so the
        // order of these copies has no effect.
        this.stopID = wrapper.getStopID();
        this.stopActionType = wrapper.getStopActionType();
        this.sequenceNumber = wrapper.getSequenceNumber();
        this.amount = wrapper.getAmount();
        this.orderID = wrapper.getOrderID();
        this.loadUnitID = wrapper.getLoadUnitID();
        this.accessory1Amount = wrapper.getAccessory1Amount();
        this.accessory1LoadUnitID = wrapper.getAccessory1LoadUnitID();
        this.accessory2Amount = wrapper.getAccessory2Amount();
        this.accessory2LoadUnitID = wrapper.getAccessory2LoadUnitID();
        this.deliveryCode = wrapper.getDeliveryCode();
        this.deliveryDescription = wrapper.getDeliveryDescription();
        this.loadCode = wrapper.getLoadCode();
        this.loadDescription = wrapper.getLoadDescription();
        // getLoadIsEmpty returns a primitive, so a null on the source becomes false here; a source
        // whose loadIsEmpty was set to null leaves this object holding Boolean.FALSE, not null.
        this.loadIsEmpty = wrapper.getLoadIsEmpty();
        this.remark = wrapper.getRemark();
        this.originLocationID = wrapper.getOriginLocationID();
        this.destinationLocationID = wrapper.getDestinationLocationID();
        this.stopActionStatus = wrapper.getStopActionStatus();
        this.orderRemark = wrapper.getOrderRemark();
        // Date values are copied by reference: after assign both objects hold the same Date
        // instance, so mutating it through one object (say with setTime) changes the other too.
        this.stopActionTime = wrapper.getStopActionTime();
        this.floritrackShipmentID = wrapper.getFloritrackShipmentID();
        this.cmrNumber = wrapper.getCmrNumber();
        this.fustCode = wrapper.getFustCode();
        this.fustAmount = wrapper.getFustAmount();
        this.reportAmount = wrapper.getReportAmount();
        this.reportAccessory1Amount = wrapper.getReportAccessory1Amount();
        this.reportAccessory2Amount = wrapper.getReportAccessory2Amount();
        this.reportRemark = wrapper.getReportRemark();
        this.reportDateTime = wrapper.getReportDateTime();
        this.reportDoExport = wrapper.getReportDoExport();
        this.reportExportDateTime = wrapper.getReportExportDateTime();
        this.reportGPSLatitude = wrapper.getReportGPSLatitude();
        this.reportGPSLongitude = wrapper.getReportGPSLongitude();
        this.reportGPSAltitude = wrapper.getReportGPSAltitude();
        this.reportGPSAccuracy = wrapper.getReportGPSAccuracy();
        this.reportGPSDateTime = wrapper.getReportGPSDateTime();
        this.reportGPSProvider = wrapper.getReportGPSProvider();
        // readAtDateTime is copied along with everything else, so the read state reported by
        // isRead follows the source as well.
        this.readAtDateTime = wrapper.getReadAtDateTime();

    }

    /**
     * id = true makes StopActionID the primary key ORMLite uses to find the row on update, delete
     * and queryForId; as a primitive long it is 0 until set.
     */
    @DatabaseField(columnName = "StopActionID", id = true)
    private long stopActionID;
    public long getStopActionID() {
        return this.stopActionID;
    }
    public void setStopActionID(long value) {
        // Primitive fields are compared with !=, so setting the same number again, e.g. 42 over
        // 42, does not mark the record modified; these setters only ever raise the flag, they
        // never lower it.
        if (this.stopActionID != value) {
            this.setModified(true);
        }
        this.stopActionID = value;
    }

    @DatabaseField(columnName = "StopID")
    private long stopID;
    public long getStopID() {
        return this.stopID;
    }
    public void setStopID(long value) {
        if (this.stopID != value) {
            this.setModified(true);
        }
        this.stopID = value;
    }

    /**
     * Plain int, so it defaults to 0 on a new object and cannot hold null.
     */
    @DatabaseField(columnName = "SequenceNumber")
    private int sequenceNumber;
    public int getSequenceNumber() {
        return this.sequenceNumber;
    }
    public void setSequenceNumber(int value) {
        if (this.sequenceNumber != value) {
            this.setModified(true);
        }
        this.sequenceNumber = value;
    }

    /**
     * Boxed Double, so it can hold null as well as a number; the other Long, Integer, Double and
     * Float fields below work the same way.
     */
    @DatabaseField(columnName = "Amount")
    private Double amount;
    public Double getAmount() {
        return this.amount;
    }
    public void setAmount(Double value) {
        // Objects.equals treats two nulls as equal and null against a value as different, so
        // clearing 5.0 to null flags the change while null to null does not. Double.equals
        // compares bit patterns, so 0.0 against -0.0 counts as a change and NaN against NaN does
        // not.
        if (!Objects.equals(this.amount, value)) {
            this.setModified(true);
        }
        this.amount = value;
    }

    @DatabaseField(columnName = "OrderID")
    private Long orderID;
    public Long getOrderID() {
        return this.orderID;
    }
    public void setOrderID(Long value) {
        // Long.equals compares numeric values, so two distinct Long objects both holding 1000
        // compare equal here, whereas != on the boxed values would compare references.
        if (!Objects.equals(this.orderID, value)) {
            this.setModified(true);
        }
        this.orderID = value;
    }

    @DatabaseField(columnName = "LoadUnitID")
    private Long loadUnitID;
    public void setLoadUnitID(Long value) {
        if (!Objects.equals(this.loadUnitID, value)) {
            this.setModified(true);
        }
        this.loadUnitID = value;
    }
    public Long getLoadUnitID() {
        return this.loadUnitID;
    }

    @DatabaseField(columnName = "Accessory1Amount")
    private Integer accessory1Amount;
    public Integer getAccessory1Amount() {
        return this.accessory1Amount;
    }
    public void setAccessory1Amount(Integer value) {
        if (!Objects.equals(this.accessory1Amount, value)) {
            this.setModified(true);
        }
        this.accessory1Amount = value;
    }

    @DatabaseField(columnName = "Accessory1LoadUnitID")
    private Long accessory1LoadUnitID;
    public Long getAccessory1LoadUnitID() {
        return this.accessory1LoadUnitID;
    }
    public void setAccessory1LoadUnitID(Long value) {
        if (!Objects.equals(this.accessory1LoadUnitID, value)) {
            this.setModified(true);
        }
        this.accessory1LoadUnitID = value;
    }

    @DatabaseField(columnName = "Accessory2Amount")
    private Integer accessory2Amount;
    public Integer getAccessory2Amount() {
        return this.accessory2Amount;
    }
    public void setAccessory2Amount(Integer value) {
        if (!Objects.equals(this.accessory2Amount, value)) {
            this.setModified(true);
        }
        this.accessory2Amount = value;
    }

    @DatabaseField(columnName = "Accessory2LoadUnitID")
    private Long accessory2LoadUnitID;
    public Long getAccessory2LoadUnitID() {
        return this.accessory2LoadUnitID;
    }
    public void setAccessory2LoadUnitID(Long value) {
        if (!Objects.equals(this.accessory2LoadUnitID, value)) {
            this.setModified(true);
        }
        this.accessory2LoadUnitID = value;
    }

    @DatabaseField(columnName = "Remark")
    private String remark;
    public String getRemark() {
        return this.remark;
    }
    public void setRemark(String value) {
        // String comparison is by content, so writing an equal but separately built string does
        // not flag the record.
        if (!Objects.equals(this.remark, value)) {
            this.setModified(true);
        }
        this.remark = value;
    }

    /**
     * Origin and destination location IDs are primitive longs, unlike orderID and loadUnitID, so
     * they read 0 rather than null when never set.
     */
    @DatabaseField(columnName = "OriginLocationID")
    private long originLocationID;
    public long getOriginLocationID() {
        return this.originLocationID;
    }
    public void setOriginLocationID(long value) {
        if (this.originLocationID != value) {
            this.setModified(true);
        }
        this.originLocationID = value;
    }

    @DatabaseField(columnName = "DestinationLocationID")
    private long destinationLocationID;
    public long getDestinationLocationID() {
        return this.destinationLocationID;
    }
    public void setDestinationLocationID(long value) {
        if (this.destinationLocationID != value) {
            this.setModified(true);
        }
        this.destinationLocationID = value;
    }

    /**
     * stopActionType is stored as a bare int; this class attaches no meaning to its values.
     */
    @DatabaseField(columnName = "StopActionType")
    private int stopActionType;
    public int getStopActionType() {
        return this.stopActionType;
    }
    public void setStopActionType(int value) {
        if (this.stopActionType != value) {
            this.setModified(true);
        }
        this.stopActionType = value;
    }

    @DatabaseField(columnName = "DeliveryCode")
    private String deliveryCode;
    public String getDeliveryCode() {
        return this.deliveryCode;
    }
    public void setDeliveryCode(String value) {
        if (!Objects.equals(this.deliveryCode, value)) {
            this.setModified(true);
        }
        this.deliveryCode = value;
    }

    @DatabaseField(columnName = "DeliveryDescription")
    private String deliveryDescription;
    public String getDeliveryDescription() {
        return this.deliveryDescription;
    }
    public void setDeliveryDescription(String value) {
        if (!Objects.equals(this.deliveryDescription, value)) {
            this.setModified(true);
        }
        this.deliveryDescription = value;
    }

    @DatabaseField(columnName = "LoadCode")
    private String loadCode;
    public String getLoadCode() {
        return this.loadCode;
    }
    public void setLoadCode(String value) {
        if (!Objects.equals(this.loadCode, value)) {
            this.setModified(true);
        }
        this.loadCode = value;
    }

    @DatabaseField(columnName = "LoadDescription")
    private String loadDescription;
    public String getLoadDescription() {
        return this.loadDescription;
    }
    public void setLoadDescription(String value) {
        if (!Objects.equals(this.loadDescription, value)) {
            this.setModified(true);
        }
        this.loadDescription = value;
    }

    /**
     * Declared as a boxed Boolean initialised to false, so a freshly built object reads false;
     * only setLoadIsEmpty(null) or the ORM loading a null column can make it null.
     */
    @DatabaseField(columnName = "LoadIsEmpty")
    private Boolean loadIsEmpty = false;
    public boolean getLoadIsEmpty() {
        // requireNonNullElse maps a stored null to false, so callers of this getter never see null
        // and assign never copies one.
        return Objects.requireNonNullElse(this.loadIsEmpty, false);
    }
    public void setLoadIsEmpty(Boolean value) {
        // The comparison is on the raw field, so going from null to false flags a change even
        // though getLoadIsEmpty returns false both before and after.
        if (!Objects.equals(this.loadIsEmpty, value)) {
            this.setModified(true);
        }
        this.loadIsEmpty = value;
    }

    /**
     * Status is a bare int with no range check; any value is accepted and only a different value
     * flags the record.
     */
    @DatabaseField(columnName = "StopActionStatus")
    private int stopActionStatus;
    public int getStopActionStatus() {
        return this.stopActionStatus;
    }
    public void setStopActionStatus(int value) {
        if (this.stopActionStatus != value) {
            this.setModified(true);
        }
        this.stopActionStatus = value;
    }

    @DatabaseField(columnName = "OrderRemark")
    private String orderRemark;
    public String getOrderRemark() {
        return this.orderRemark;
    }
    public void setOrderRemark(String value) {
        if (!Objects.equals(this.orderRemark, value)) {
            this.setModified(true);
        }
        this.orderRemark = value;
    }

    /**
     * Date fields are stored as given, without copying, so the caller's Date instance becomes this
     * object's state.
     */
    @DatabaseField(columnName = "StopActionTime")
    private Date stopActionTime;
    public Date getStopActionTime() {
        return this.stopActionTime;
    }
    public void setStopActionTime(Date value) {
        // Date.equals compares the millisecond instant, so a new Date object holding the same time
        // does not flag a change.
        if (!Objects.equals(this.stopActionTime, value)) {
            this.setModified(true);
        }
        this.stopActionTime = value;
    }

    @DatabaseField(columnName = "ReportAmount")
    private Double reportAmount;
    public Double getReportAmount() {
        return this.reportAmount;
    }
    public void setReportAmount(Double value) {
        if (!Objects.equals(this.reportAmount, value)) {
            this.setModified(true);
        }
        this.reportAmount = value;
    }

    @DatabaseField(columnName = "ReportAccessory1Amount")
    private Integer reportAccessory1Amount;
    public Integer getReportAccessory1Amount() {
        return this.reportAccessory1Amount;
    }
    public void setReportAccessory1Amount(Integer value) {
        if (!Objects.equals(this.reportAccessory1Amount, value)) {
            this.setModified(true);
        }
        this.reportAccessory1Amount = value;
    }

    @DatabaseField(columnName = "ReportAccessory2Amount")
    private Integer reportAccessory2Amount;
    public Integer getReportAccessory2Amount() {
        return this.reportAccessory2Amount;
    }
    public void setReportAccessory2Amount(Integer value) {
        if (!Objects.equals(this.reportAccessory2Amount, value)) {
            this.setModified(true);
        }
        this.reportAccessory2Amount = value;
    }

    @DatabaseField(columnName = "ReportRemark")
    private String reportRemark;
    public String getReportRemark() {
        return this.reportRemark;
    }
    public void setReportRemark(String value) {
        if (!Objects.equals(this.reportRemark, value)) {
            this.setModified(true);
        }
        this.reportRemark = value;
    }

    /**
     * reportDateTime is also written by markReportConfirmed, which bypasses this setter and its
     * change check.
     */
    @DatabaseField(columnName = "ReportDateTime")
    private Date reportDateTime;
    public Date getReportDateTime() {
        return this.reportDateTime;
    }
    public void setReportDateTime(Date value) {
        if (!Objects.equals(this.reportDateTime, value)) {
            this.setModified(true);
        }
        this.reportDateTime = value;
    }

    /**
     * reportDoExport is a primitive boolean, so it starts false and cannot be null;
     * markReportConfirmed sets it to true without passing through this setter.
     */
    @DatabaseField(columnName = "ReportDoExport")
    private boolean reportDoExport;
    public boolean getReportDoExport() {
        return this.reportDoExport;
    }
    public void setReportDoExport(boolean value) {
        if (this.reportDoExport != value) {
            this.setModified(true);
        }
        this.reportDoExport = value;
    }

    /**
     * reportExportDateTime is only changed through its setter or assign; markReportConfirmed
     * leaves it untouched.
     */
    @DatabaseField(columnName = "ReportExportDateTime")
    private Date reportExportDateTime;
    public Date getReportExportDateTime() {
        return this.reportExportDateTime;
    }
    public void setReportExportDateTime(Date value) {
        if (!Objects.equals(this.reportExportDateTime, value)) {
            this.setModified(true);
        }
        this.reportExportDateTime = value;
    }

    /**
     * GPS coordinates are independent boxed Doubles; nothing here keeps latitude, longitude,
     * altitude and accuracy consistent with each other or with reportGPSDateTime.
     */
    @DatabaseField(columnName = "ReportGPSLatitude")
    private Double reportGPSLatitude;
    public Double getReportGPSLatitude() {
        return this.reportGPSLatitude;
    }
    public void setReportGPSLatitude(Double value) {
        if (!Objects.equals(this.reportGPSLatitude, value)) {
            this.setModified(true);
        }
        this.reportGPSLatitude = value;
    }

    @DatabaseField(columnName = "ReportGPSLongitude")
    private Double reportGPSLongitude;
    public Double getReportGPSLongitude() {
        return this.reportGPSLongitude;
    }
    public void setReportGPSLongitude(Double value) {
        if (!Objects.equals(this.reportGPSLongitude, value)) {
            this.setModified(true);
        }
        this.reportGPSLongitude = value;
    }

    @DatabaseField(columnName = "ReportGPSDateTime")
    private Date reportGPSDateTime;
    public Date getReportGPSDateTime() {
        return this.reportGPSDateTime;
    }
    public void setReportGPSDateTime(Date value) {
        if (!Objects.equals(this.reportGPSDateTime, value)) {
            this.setModified(true);
        }
        this.reportGPSDateTime = value;
    }

    @DatabaseField(columnName = "ReportGPSAltitude")
    private Double reportGPSAltitude;
    public Double getReportGPSAltitude() {
        return this.reportGPSAltitude;
    }
    public void setReportGPSAltitude(Double value) {
        if (!Objects.equals(this.reportGPSAltitude, value)) {
            this.setModified(true);
        }
        this.reportGPSAltitude = value;
    }

    @DatabaseField(columnName = "ReportGPSProvider")
    private String reportGPSProvider;
    public String getReportGPSProvider() {
        return this.reportGPSProvider;
    }
    public void setReportGPSProvider(String value) {
        if (!Objects.equals(this.reportGPSProvider, value)) {
            this.setModified(true);
        }
        this.reportGPSProvider = value;
    }

    /**
     * Float.equals, like Double.equals, compares bits, so a changed accuracy is detected exactly
     * and 0.0f against -0.0f counts as different.
     */
    @DatabaseField(columnName = "ReportGPSAccuracy")
    private Float reportGPSAccuracy;
    public Float getReportGPSAccuracy() {
        return this.reportGPSAccuracy;
    }
    public void setReportGPSAccuracy(Float value) {
        if (!Objects.equals(this.reportGPSAccuracy, value)) {
            this.setModified(true);
        }
        this.reportGPSAccuracy = value;
    }

    @DatabaseField(columnName = "FloritrackShipmentID")
    private String floritrackShipmentID;
    public String getFloritrackShipmentID() {
        return this.floritrackShipmentID;
    }
    public void setFloritrackShipmentID(String value) {
        if (!Objects.equals(this.floritrackShipmentID, value)) {
            this.setModified(true);
        }
        this.floritrackShipmentID = value;
    }

    @DatabaseField(columnName = "CMRNumber")
    private String cmrNumber;
    public String getCmrNumber() {
        return this.cmrNumber;
    }
    public void setCmrNumber(String value) {
        if (!Objects.equals(this.cmrNumber, value)) {
            this.setModified(true);
        }
        this.cmrNumber = value;
    }

    /**
     * fustAmount is an Integer independent of fustCode; nothing here requires both to be set
     * together.
     */
    @DatabaseField(columnName = "FustAmount")
    private Integer fustAmount;
    public Integer getFustAmount() {
        return this.fustAmount;
    }
    public void setFustAmount(Integer value) {
        if (!Objects.equals(this.fustAmount, value)) {
            this.setModified(true);
        }
        this.fustAmount = value;
    }

    @DatabaseField(columnName = "FustCode")
    private String fustCode;
    public String getFustCode() {
        return this.fustCode;
    }
    public void setFustCode(String value) {
        if (!Objects.equals(this.fustCode, value)) {
            this.setModified(true);
        }
        this.fustCode = value;
    }

    /**
     * A null readAtDateTime means not yet read; isRead depends only on whether this field is null.
     */
    @DatabaseField(columnName = "ReadAtDateTime")
    private Date readAtDateTime;
    public Date getReadAtDateTime() {
        return this.readAtDateTime;
    }
    public void setReadAtDateTime(Date value) {
        // This setter writes the field without comparing and without calling setModified, so
        // marking a stop action read leaves the modified state as it was.
        this.readAtDateTime = value;
    }
    /**
     * Returns true as soon as any read time is set, whatever its value; setReadAtDateTime(null)
     * turns it back to false.
     */
    public boolean isRead() {
        return this.readAtDateTime != null;
    }

    /**
     * Flags the report for export and stamps it with the current time. Both fields are written
     * directly, so setModified is not called here even when reportDoExport was false before;
     * calling it twice replaces the earlier timestamp with a later one.
     */
    public void markReportConfirmed() {

        // Mark as confirmed and store time
        this.reportDoExport = true;
        // new Date() takes the system clock at the moment of the call, so the stored time is only
        // as accurate as that clock.
        this.reportDateTime = new Date();

    }

}
