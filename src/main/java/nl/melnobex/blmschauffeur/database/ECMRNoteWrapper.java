/*
 * Maps one row of the ECMRNotes table through ORMLite annotations. The row is keyed by a CMR code
 * and holds three parallel groups of fields for sender, driver and receiver, each with a
 * signature, a signature file name, a remark, a sign time, an export attempt count and an export
 * time. A few shared fields cover overall export and status. Setters compare the old and new value
 * with Objects.equals and call the inherited setModified(true) only when they differ. assign
 * copies every field from another ECMRNoteWrapper straight into the fields, bypassing the setters,
 * so it never raises that flag itself.
 */
package nl.melnobex.blmschauffeur.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.Objects;

import nl.melnobex.blmschauffeur.general.IAssignable;

/**
 * The table name ties this class to the ECMRNotes table, and each columnName below must match that
 * schema. Renaming a Java field keeps the mapping intact, while changing a columnName needs a
 * matching schema change.
 */
@SuppressWarnings({"UnusedDeclaration","WeakerAccess"})
@DatabaseTable(tableName = "ECMRNotes")
public class ECMRNoteWrapper extends BaseWrapper implements IAssignable
{
    // String primary key: ORMLite uses this value to find the row on update and delete, so
    // changing it through setCmrCode points the object at a different row key.
    @DatabaseField(columnName = "CMRCode", id = true)
    private String cmrCode;

    @DatabaseField(columnName = "CMRProvider")
    private String cmrProvider;

    @DatabaseField(columnName = "CreatedDateTime")
    private Date createdDateTime;

    @DatabaseField(columnName = "SenderSignature")
    private String senderSignature;

    @DatabaseField(columnName = "SenderSignFileName")
    private String senderSignFileName;

    @DatabaseField(columnName = "SenderRemark")
    private String senderRemark;

    @DatabaseField(columnName = "SenderSignDateTime")
    private Date senderSignDateTime;

    // Boxed Integer rather than int, so a row can hold null here as distinct from zero attempts;
    // the driver and receiver attempt counters work the same way.
    @DatabaseField(columnName = "SenderExportAttempts")
    private Integer senderExportAttempts;

    @DatabaseField(columnName = "SenderExportDateTime")
    private Date senderExportDateTime;

    @DatabaseField(columnName = "DriverSignature")
    private String driverSignature;

    @DatabaseField(columnName = "DriverSignFileName")
    private String driverSignFileName;

    @DatabaseField(columnName = "DriverRemark")
    private String driverRemark;

    @DatabaseField(columnName = "DriverSignDateTime")
    private Date driverSignDateTime;

    @DatabaseField(columnName = "DriverExportAttempts")
    private Integer driverExportAttempts;

    @DatabaseField(columnName = "DriverExportDateTime")
    private Date driverExportDateTime;

    @DatabaseField(columnName = "ReceiverSignature")
    private String receiverSignature;

    @DatabaseField(columnName = "ReceiverSignFileName")
    private String receiverSignFileName;

    @DatabaseField(columnName = "ReceiverRemark")
    private String receiverRemark;

    @DatabaseField(columnName = "ReceiverSignDateTime")
    private Date receiverSignDateTime;

    @DatabaseField(columnName = "ReceiverExportAttempts")
    private Integer receiverExportAttempts;

    @DatabaseField(columnName = "ReceiverExportDateTime")
    private Date receiverExportDateTime;

    // Primitive boolean, so unlike the boxed fields it can never be null, and a new wrapper starts
    // as false.
    @DatabaseField(columnName = "ExportCompleted")
    private boolean exportCompleted;

    @DatabaseField(columnName = "ExportLastErrorMessage")
    private String exportLastErrorMessage;

    // Boxed so that null can stand for no status set.
    @DatabaseField(columnName = "CMRStatus")
    private Integer cmrStatus;

    @DatabaseField(columnName = "CMRStatusDateTime")
    private Date cmrStatusDateTime;

    // ORMLite needs a no-argument constructor to create instances when reading rows; every object
    // field starts null and the boolean starts false.
    public ECMRNoteWrapper()
    {
        super();
    }

    //region IAssignable
    public void assign(IAssignable assignable)
    {
        // Any other IAssignable, including null, fails this instanceof test and leaves the object
        // unchanged without an error.
        if (assignable instanceof ECMRNoteWrapper)
        {
            ECMRNoteWrapper wrapper = (ECMRNoteWrapper)assignable;
            // Copies straight into the fields instead of going through the setters, so the
            // modified flag keeps whatever state it had before. Date values are copied as
            // references, so both wrappers share the same Date objects afterwards.
            cmrCode = wrapper.getCmrCode();
            cmrProvider = wrapper.getCmrProvider();
            createdDateTime = wrapper.getCreatedDateTime();
            senderSignature = wrapper.getSenderSignature();
            senderSignFileName = wrapper.getSenderSignFileName();
            senderRemark = wrapper.getSenderRemark();
            senderSignDateTime = wrapper.getSenderSignDateTime();
            senderExportAttempts = wrapper.getSenderExportAttempts();
            senderExportDateTime = wrapper.getSenderExportDateTime();
            driverSignature = wrapper.getDriverSignature();
            driverSignFileName = wrapper.getDriverSignFileName();
            driverRemark = wrapper.getDriverRemark();
            driverSignDateTime = wrapper.getDriverSignDateTime();
            driverExportAttempts = wrapper.getDriverExportAttempts();
            driverExportDateTime = wrapper.getDriverExportDateTime();
            receiverSignature = wrapper.getReceiverSignature();
            receiverSignFileName = wrapper.getReceiverSignFileName();
            receiverRemark = wrapper.getReceiverRemark();
            receiverSignDateTime = wrapper.getReceiverSignDateTime();
            receiverExportAttempts = wrapper.getReceiverExportAttempts();
            receiverExportDateTime = wrapper.getReceiverExportDateTime();
            exportCompleted = wrapper.isExportCompleted();
            exportLastErrorMessage = wrapper.getExportLastErrorMessage();
            cmrStatus = wrapper.getCmrStatus();
            cmrStatusDateTime = wrapper.getCmrStatusDateTime();
        }
    }
    //endregion

    //region Properties
    public String getCmrCode()
    {
        return this.cmrCode;
    }

    public void setCmrCode(String value)
    {
        // Objects.equals treats two nulls as equal and null against a value as different. Setting
        // null on a null field leaves the flag alone, while clearing a field that holds a value
        // raises it. Setters only ever set the flag to true; none of them clears it.
        if (!Objects.equals(this.cmrCode, value)) this.setModified(true);
        this.cmrCode = value;
    }

    public String getCmrProvider()
    {
        return this.cmrProvider;
    }

    public void setCmrProvider(String value)
    {
        if (!Objects.equals(this.cmrProvider, value)) this.setModified(true);
        this.cmrProvider = value;
    }

    public Date getCreatedDateTime()
    {
        return this.createdDateTime;
    }

    public void setCreatedDateTime(Date value)
    {
        // Date equality compares the millisecond instant. A different Date object with the same
        // time therefore does not raise the flag, but it still replaces the stored reference.
        if (!Objects.equals(this.createdDateTime, value)) this.setModified(true);
        this.createdDateTime = value;
    }

    public String getSenderSignature()
    {
        return this.senderSignature;
    }

    public void setSenderSignature(String value)
    {
        if (!Objects.equals(this.senderSignature, value)) this.setModified(true);
        this.senderSignature = value;
    }

    public String getSenderSignFileName()
    {
        return this.senderSignFileName;
    }

    public void setSenderSignFileName(String value)
    {
        if (!Objects.equals(this.senderSignFileName, value)) this.setModified(true);
        this.senderSignFileName = value;
    }

    public String getSenderRemark()
    {
        return this.senderRemark;
    }

    public void setSenderRemark(String value)
    {
        if (!Objects.equals(this.senderRemark, value)) this.setModified(true);
        this.senderRemark = value;
    }

    public Date getSenderSignDateTime()
    {
        return this.senderSignDateTime;
    }

    public void setSenderSignDateTime(Date value)
    {
        if (!Objects.equals(this.senderSignDateTime, value)) this.setModified(true);
        this.senderSignDateTime = value;
    }

    public Integer getSenderExportAttempts()
    {
        return this.senderExportAttempts;
    }

    public void setSenderExportAttempts(Integer value)
    {
        // Integers are compared by value through equals, so a boxed 3 replacing another boxed 3 is
        // not a change even when they are different objects, which a plain != would report.
        if (!Objects.equals(this.senderExportAttempts, value)) this.setModified(true);
        this.senderExportAttempts = value;
    }

    public Date getSenderExportDateTime()
    {
        return this.senderExportDateTime;
    }

    public void setSenderExportDateTime(Date value)
    {
        if (!Objects.equals(this.senderExportDateTime, value)) this.setModified(true);
        this.senderExportDateTime = value;
    }

    public String getDriverSignature()
    {
        return this.driverSignature;
    }

    public void setDriverSignature(String value)
    {
        if (!Objects.equals(this.driverSignature, value)) this.setModified(true);
        this.driverSignature = value;
    }

    public String getDriverSignFileName()
    {
        return this.driverSignFileName;
    }

    public void setDriverSignFileName(String value)
    {
        if (!Objects.equals(this.driverSignFileName, value)) this.setModified(true);
        this.driverSignFileName = value;
    }

    public String getDriverRemark()
    {
        return this.driverRemark;
    }

    public void setDriverRemark(String value)
    {
        if (!Objects.equals(this.driverRemark, value)) this.setModified(true);
        this.driverRemark = value;
    }

    public Date getDriverSignDateTime()
    {
        return this.driverSignDateTime;
    }

    public void setDriverSignDateTime(Date value)
    {
        if (!Objects.equals(this.driverSignDateTime, value)) this.setModified(true);
        this.driverSignDateTime = value;
    }

    public Integer getDriverExportAttempts()
    {
        return this.driverExportAttempts;
    }

    public void setDriverExportAttempts(Integer value)
    {
        if (!Objects.equals(this.driverExportAttempts, value)) this.setModified(true);
        this.driverExportAttempts = value;
    }

    public Date getDriverExportDateTime()
    {
        return this.driverExportDateTime;
    }

    public void setDriverExportDateTime(Date value)
    {
        if (!Objects.equals(this.driverExportDateTime, value)) this.setModified(true);
        this.driverExportDateTime = value;
    }

    public String getReceiverSignature()
    {
        return this.receiverSignature;
    }

    public void setReceiverSignature(String value)
    {
        if (!Objects.equals(this.receiverSignature, value)) this.setModified(true);
        this.receiverSignature = value;
    }

    public String getReceiverSignFileName()
    {
        return this.receiverSignFileName;
    }

    public void setReceiverSignFileName(String value)
    {
        if (!Objects.equals(this.receiverSignFileName, value)) this.setModified(true);
        this.receiverSignFileName = value;
    }

    public String getReceiverRemark()
    {
        return this.receiverRemark;
    }

    public void setReceiverRemark(String value)
    {
        if (!Objects.equals(this.receiverRemark, value)) this.setModified(true);
        this.receiverRemark = value;
    }

    public Date getReceiverSignDateTime()
    {
        return this.receiverSignDateTime;
    }

    public void setReceiverSignDateTime(Date value)
    {
        if (!Objects.equals(this.receiverSignDateTime, value)) this.setModified(true);
        this.receiverSignDateTime = value;
    }

    public Integer getReceiverExportAttempts()
    {
        return this.receiverExportAttempts;
    }

    public void setReceiverExportAttempts(Integer value)
    {
        if (!Objects.equals(this.receiverExportAttempts, value)) this.setModified(true);
        this.receiverExportAttempts = value;
    }

    public Date getReceiverExportDateTime()
    {
        return this.receiverExportDateTime;
    }

    public void setReceiverExportDateTime(Date value)
    {
        if (!Objects.equals(this.receiverExportDateTime, value)) this.setModified(true);
        this.receiverExportDateTime = value;
    }

    public boolean isExportCompleted()
    {
        return this.exportCompleted;
    }

    public void setExportCompleted(boolean value)
    {
        // Both booleans are autoboxed for Objects.equals, which here acts like a plain comparison:
        // true replacing true leaves the flag alone, and false replacing true raises it.
        if (!Objects.equals(this.exportCompleted,value)) this.setModified(true);
        this.exportCompleted = value;
    }

    public String getExportLastErrorMessage()
    {
        return this.exportLastErrorMessage;
    }

    public void setExportLastErrorMessage(String value)
    {
        if (!Objects.equals(this.exportLastErrorMessage, value)) this.setModified(true);
        this.exportLastErrorMessage = value;
    }

    public Integer getCmrStatus()
    {
        return cmrStatus;
    }

    public void setCmrStatus(Integer cmrStatus)
    {
        // The parameter shadows the field, so this. is needed on both sides of the comparison and
        // the assignment; without it the field would never change.
        if (!Objects.equals(this.cmrStatus, cmrStatus)) this.setModified(true);
        this.cmrStatus = cmrStatus;
    }

    public Date getCmrStatusDateTime()
    {
        return cmrStatusDateTime;
    }

    public void setCmrStatusDateTime(Date cmrStatusDateTime)
    {
        // Same shadowing as setCmrStatus. The status time changes only when this setter is called
        // and is not updated together with the status.
        if (!Objects.equals(this.cmrStatusDateTime, cmrStatusDateTime)) this.setModified(true);
        this.cmrStatusDateTime = cmrStatusDateTime;
    }
    //endregion
}
