/*
 * Stores one e-CMR note row in the ECMRNotes table on top of the fields of ECMRNoteWrapper. It
 * stamps the creation time on construction, counts export attempts per party, and records a
 * signature, file name, remark and signing time for the driver, receiver or sender.
 */
package nl.melnobex.blmschauffeur.data;

import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import nl.melnobex.blmschauffeur.database.ECMRNoteWrapper;
import nl.melnobex.blmschauffeur.general.BLMSUtils;
import nl.melnobex.blmschauffeur.general.IAssignable;

@DatabaseTable (tableName = "ECMRNotes")
public class ECMRNote extends ECMRNoteWrapper {
    public ECMRNote() {
        super();
        
        // Initialize the creation time.
        this.setCreatedDateTime(new Date());
    }
    
    @Override
    public void assign(IAssignable untypedOther) {
        super.assign(untypedOther);
        
        if (untypedOther instanceof ECMRNote) {
            ECMRNote other = (ECMRNote) untypedOther;
            
            // No additional non SQLite property fields.
        }
    }
    
    // A null counter counts as 0, so a first call with add 1 returns 1 and a following call with
    // add 2 returns 3. The receiver and sender counters below work the same way.
    public Integer incDriverExportAttempts(int add) {
        if (this.getDriverExportAttempts() == null) {
            this.setDriverExportAttempts(0);
        }
        this.setDriverExportAttempts(getDriverExportAttempts() + add);
        return getDriverExportAttempts();
    }

    public Integer incReceiverExportAttempts(int add) {
        if (this.getReceiverExportAttempts() == null) {
            this.setReceiverExportAttempts(0);
        }
        this.setReceiverExportAttempts(getReceiverExportAttempts() + add);
        return getReceiverExportAttempts();
    }

    public Integer incSenderExportAttempts(int add) {
        if (this.getSenderExportAttempts() == null) {
            this.setSenderExportAttempts(0);
        }
        this.setSenderExportAttempts(getSenderExportAttempts() + add);
        return getSenderExportAttempts();
    }

    // Fills in only a missing creation time, so repeated signing keeps the first timestamp.
    public void updateCreateDateTime() {
        if (this.getCreatedDateTime() == null) {
            this.setCreatedDateTime(new Date());
        }
    }
    // Each call overwrites the earlier driver signature data and sets the signing time to now. The
    // receiver and sender variants below do the same for their own fields.
    public void updateDriverSignature(String signature, String filename, String remark) {
        this.setDriverSignature(BLMSUtils.nullIfEmpty(signature));
        this.setDriverSignFileName(BLMSUtils.nullIfEmpty(filename));
        this.setDriverRemark(BLMSUtils.nullIfEmpty(remark));
        this.setDriverSignDateTime(new Date());
        this.updateCreateDateTime();
    }
    public void updateReceiverSignature(String signature, String filename, String remark) {
        this.setReceiverSignature(BLMSUtils.nullIfEmpty(signature));
        this.setReceiverSignFileName(BLMSUtils.nullIfEmpty(filename));
        this.setReceiverRemark(BLMSUtils.nullIfEmpty(remark));
        this.setReceiverSignDateTime(new Date());
        this.updateCreateDateTime();
    }
    public void updateSenderSignature(String signature, String filename, String remark) {
        this.setSenderSignature(BLMSUtils.nullIfEmpty(signature));
        this.setSenderSignFileName(BLMSUtils.nullIfEmpty(filename));
        this.setSenderRemark(BLMSUtils.nullIfEmpty(remark));
        this.setSenderSignDateTime(new Date());
        this.updateCreateDateTime();
    }
}
