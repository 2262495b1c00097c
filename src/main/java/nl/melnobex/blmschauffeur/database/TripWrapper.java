/*
 * Maps one row of the Trips table to a Java object through ORMLite annotations, with one field per
 * column and TripID as the id column. Most setters compare the incoming value with the current one
 * and call the inherited setModified(true) only when they differ, so a caller can tell whether
 * anything changed before saving. assign copies every column from another TripWrapper straight
 * into the fields, skipping the setters, so it never raises the modified flag. isRead is derived
 * from ReadAtDateTime rather than stored in a column of its own.
 */
package nl.melnobex.blmschauffeur.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.Objects;

import nl.melnobex.blmschauffeur.general.IAssignable;

@DatabaseTable(tableName = "Trips")
public class TripWrapper extends BaseWrapper implements IAssignable {
    /**
     * Primary key. As a primitive it reads 0 until it is set or loaded, so a fresh wrapper never
     * holds null here.
     */
    @DatabaseField(columnName = "TripID", id = true)
    private long tripID;
    @DatabaseField(columnName = "AutoID")
    private Long autoID;
    @DatabaseField(columnName = "EmployeeRelationID")
    private Long employeeRelationID;
    @DatabaseField(columnName = "BeginTime")
    private Date beginTime;
    @DatabaseField(columnName = "EndTime")
    private Date endTime;
    @DatabaseField(columnName = "Remark")
    private String remark;
    @DatabaseField(columnName = "ReportDeliveredDateTime")
    private Date reportDeliveredDateTime;
    @DatabaseField(columnName = "Description")
    private String description;
    @DatabaseField(columnName = "TowedEquipmentID1")
    private Long towedEquipmentID1;
    @DatabaseField(columnName = "TowedEquipmentID2")
    private Long towedEquipmentID2;
    @DatabaseField(columnName = "TowedEquipmentID3")
    private Long towedEquipmentID3;
    /**
     * Primitive like tripID, so a status that was never set reads as 0 rather than null.
     */
    @DatabaseField(columnName = "StatusID")
    private long statusID;
    @DatabaseField(columnName = "FinishedDateTime")
    private Date finishedDateTime;
    @DatabaseField(columnName = "ReadAtDateTime")
    private Date readAtDateTime;
    @DatabaseField(columnName = "TripJson")
    private String tripJson;

    /**
     * Copies only from another TripWrapper; a null or any other IAssignable fails the instanceof
     * test and leaves this object unchanged. Fields are written directly, so setModified is not
     * called even when values differ, and the Date objects end up shared with the source, not
     * copied.
     */
    @Override
    public void assign(IAssignable assignable) {
        if (assignable instanceof TripWrapper) {
            TripWrapper sourceWrapper = (TripWrapper)assignable;
            this.tripID = sourceWrapper.getTripID();
            this.autoID = sourceWrapper.getAutoID();
            this.employeeRelationID = sourceWrapper.getEmployeeRelationID();
            this.beginTime = sourceWrapper.getBeginTime();
            this.endTime = sourceWrapper.getEndTime();
            this.remark = sourceWrapper.getRemark();
            this.description = sourceWrapper.getDescription();
            this.towedEquipmentID1 = sourceWrapper.getTowedEquipmentID1();
            this.towedEquipmentID2 = sourceWrapper.getTowedEquipmentID2();
            this.towedEquipmentID3 = sourceWrapper.getTowedEquipmentID3();
            this.statusID = sourceWrapper.getStatusID();
            this.reportDeliveredDateTime = sourceWrapper.getReportDeliveredDateTime();
            this.finishedDateTime = sourceWrapper.getFinishedDateTime();
            this.readAtDateTime = sourceWrapper.getReadAtDateTime();
            this.tripJson = sourceWrapper.getTripJson();
        }
    }

    public long getTripID() {
        return tripID;
    }

    /**
     * Compares primitives: setting 5 on a wrapper holding 5 leaves the flag alone, while going
     * from 0 to 5 raises it. The flag is only ever set to true here, never cleared.
     */
    public void setTripID(long tripID) {
        if (this.tripID != tripID) {
            setModified(true);
        }
        this.tripID = tripID;
    }

    public Long getEmployeeRelationID() {
        return employeeRelationID;
    }

    public void setEmployeeRelationID(Long employeeRelationID) {
        // Objects.equals treats two nulls as equal, so null to null raises no flag, while null to
        // 42 or 42 to null does.
        if (!Objects.equals(this.employeeRelationID, employeeRelationID)) {
            setModified(true);
        }
        this.employeeRelationID = employeeRelationID;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        // Dates compare by their millisecond value, so a different Date instance for the same
        // instant does not count as a change.
        if (!Objects.equals(this.beginTime, beginTime)) {
            setModified(true);
        }
        this.beginTime = beginTime;
    }

    public void setEndTime(Date endTime) {
        if (!Objects.equals(this.endTime, endTime)) {
            setModified(true);
        }
        this.endTime = endTime;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        if (!Objects.equals(this.remark, remark)) {
            setModified(true);
        }
        this.remark = remark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        if (!Objects.equals(this.description, description)) {
            setModified(true);
        }
        this.description = description;
    }

    public String getTripJson() {
        return tripJson;
    }

    /**
     * Unlike most setters, this one does not call setModified, so changing only the JSON leaves
     * the modified flag as it was.
     */
    public void setTripJson(String tripJson) {
        this.tripJson = tripJson;
    }

    public Long getAutoID() {
        return autoID;
    }

    /**
     * Also skips setModified, so changing only the auto id does not mark the wrapper modified.
     */
    public void setAutoID(Long autoID) {
        this.autoID = autoID;
    }

    public Long getTowedEquipmentID1() {
        return towedEquipmentID1;
    }

    public void setTowedEquipmentID1(Long towedEquipmentID1) {
        if (!Objects.equals(this.towedEquipmentID1, towedEquipmentID1)) {
            setModified(true);
        }
        this.towedEquipmentID1 = towedEquipmentID1;
    }

    public Long getTowedEquipmentID2() {
        return towedEquipmentID2;
    }

    public void setTowedEquipmentID2(Long towedEquipmentID2) {
        if (!Objects.equals(this.towedEquipmentID2, towedEquipmentID2)) {
            setModified(true);
        }
        this.towedEquipmentID2 = towedEquipmentID2;
    }

    public Long getTowedEquipmentID3() {
        return towedEquipmentID3;
    }

    public void setTowedEquipmentID3(Long towedEquipmentID3) {
        if (!Objects.equals(this.towedEquipmentID3, towedEquipmentID3)) {
            setModified(true);
        }
        this.towedEquipmentID3 = towedEquipmentID3;
    }

    public long getStatusID() {
        return statusID;
    }

    public void setStatusID(long statusID) {
        if (this.statusID != statusID) {
            setModified(true);
        }
        this.statusID = statusID;
    }

    public Date getReportDeliveredDateTime() {
        return reportDeliveredDateTime;
    }

    /**
     * Like setTripJson and setAutoID, this setter leaves the modified flag untouched.
     */
    public void setReportDeliveredDateTime(Date reportDeliveredDateTime) {
        this.reportDeliveredDateTime = reportDeliveredDateTime;
    }

    public Date getFinishedDateTime() {
        return finishedDateTime;
    }

    public void setFinishedDateTime(Date finishedDateTime) {
        if (!Objects.equals(this.finishedDateTime, finishedDateTime)) {
            setModified(true);
        }
        this.finishedDateTime = finishedDateTime;
    }

    public Date getReadAtDateTime() {
        return readAtDateTime;
    }

    public void setReadAtDateTime(Date readAtDateTime) {
        if (!Objects.equals(this.readAtDateTime, readAtDateTime)) {
            setModified(true);
        }
        this.readAtDateTime = readAtDateTime;
    }

    /**
     * Returns true once any read time is set. Setting ReadAtDateTime back to null makes the trip
     * unread again.
     */
    public boolean isRead() {
        return this.readAtDateTime != null;
    }
}
