/*
 * Pushes electronic CMR notes to the CollectGo service and pulls their status back into the local
 * database. Each execute call, when a connection is available, first fetches the remote status for
 * notes whose status was never recorded, then sends the sender, driver and receiver signatures for
 * notes that are in the matching status. Each queue loads its notes from the shared ECMRNote table
 * with its own query. It then sends only notes whose CMR code CollectGoUtils accepts. Every
 * callback reloads the note before writing to it, so results are recorded on the stored row.
 */
package nl.melnobex.blmschauffeur.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nl.melnobex.blmschauffeur.apis.collectgo.CollectGoSignatureApiData;
import nl.melnobex.blmschauffeur.apis.collectgo.CollectGoStatusResponse;
import nl.melnobex.blmschauffeur.data.ECMRNote;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.BLMSUtils;

public final class ECMRCommunication {
    private final Context context;
    private final BLMSChauffeurDB database;
    /**
     * Upper bound on recorded export attempts per signing step; the queries use "less than or
     * equal", so a note with 40 attempts is still picked up, and after that run's increment to 41
     * it no longer matches.
     */
    private static final int MAX_EXPORT_ATTEMPTS = 40;
    /**
     * Counts execute calls on this instance; it is only written to the verbose log.
     */
    private int callCount = 0;

    public ECMRCommunication(Context context) {
        this.context = context;
        // The database instance is shared through getInstance and used by the loaders and by every
        // callback to load and store notes.
        this.database = BLMSChauffeurDB.getInstance(this.context);
    }

    /**
     * Runs one pass over all four queues; nothing happens without internet, and the notes stay
     * queued for a later call.
     */
    public void execute() {
        callCount++;

        BLMSDebug.log("ECMRCommunication.execute (" + callCount + ")", BLMSDebug.LogType.VERBOSE);

        // Status is fetched before the signing queues, and those queues go in sender, driver,
        // receiver order, matching the status each one selects on.
        if (BLMSUtils.isInternetAvailable()) {
            //Status of CMR Notes is updated first
            processQueueFetchStatus();

            //eCMR
            processQueueSenderSigning();   //Status 20
            processQueueDriverSigning();   //Status 30
            processQueueReceiverSigning(); //Status 40
        }
    }

    /**
     * Fills the given list with notes created in the last 10 days that have no status timestamp
     * yet and whose export is not marked complete. A note whose fetch stores a status timestamp no
     * longer matches on later runs.
     */
    private boolean loadECMRNotesForStatusUpdate(List<ECMRNote> ecmrNotes) {
        try {
            Dao<ECMRNote, Integer> dao = database.getDao(ECMRNote.class);

            //Only consider CMRnotes from the last 10 days
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Calendar carries the subtraction across month and year boundaries, so the cutoff is
            // always exactly 10 days before now.
            cal.add(Calendar.DAY_OF_YEAR, -10);
            Date createdFrom = cal.getTime();

            QueryBuilder<ECMRNote, Integer> queryBuilder = dao.queryBuilder();
            // Every clause handed to where.and must match; the nested where.or lets a null
            // ExportCompleted count the same as false.
            Where<ECMRNote, Integer> where = queryBuilder.where();

            where.and(where.ge("CreatedDateTime", createdFrom),
                    where.isNull("CMRStatusDateTime"),
                    where.or(where.eq("ExportCompleted", false),
                            where.isNull("ExportCompleted")));

            BLMSDebug.log("loadECMRNotesForStatusUpdate Statement: " + queryBuilder.prepareStatementString(), BLMSDebug.LogType.VERBOSE);

            // Results are appended, so entries already in the caller's list are kept.
            ecmrNotes.addAll(queryBuilder.query());
        } catch (Exception e) {
            // A failing query is only logged; the list keeps whatever it held and the queue
            // processes that.
            BLMSDebug.log("ECMRCommunication.loadECMRNotesForStatusUpdate E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
        }

        // Reports whether the list holds anything after the call, including entries that were
        // there before.
        return !ecmrNotes.isEmpty();
    }

    /**
     * Selects recent notes signed by the shipper whose driver signature has not been exported,
     * that are still within the attempt limit, and that hold a driver signature as either a string
     * or an image file name.
     */
    private boolean loadECMRNotesForDriverSigning(List<ECMRNote> ecmrNotes) {
        try {
            Dao<ECMRNote, Integer> dao = database.getDao(ECMRNote.class);

            //Only consider CMRnotes from the last 10 days
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_YEAR, -10);
            Date createdFrom = cal.getTime();

            QueryBuilder<ECMRNote, Integer> queryBuilder = dao.queryBuilder();
            // A null attempt count is treated like zero attempts, so a never-sent note still
            // qualifies.
            Where<ECMRNote, Integer> where = queryBuilder.where();

            where.and(where.ge("CreatedDateTime", createdFrom),
                    where.eq("CMRStatus", BLMSConstants.CMR_STATUS_SIGNED_BY_SHIPPER),
                    where.isNull("DriverExportDateTime"),
                    where.or(where.le("DriverExportAttempts", MAX_EXPORT_ATTEMPTS),
                            where.isNull("DriverExportAttempts")),
                    where.or(where.isNotNull("DriverSignature"),
                            where.isNotNull("DriverSignFileName")));

            BLMSDebug.log("loadECMRNotesForDriverSigning Statement: " + queryBuilder.prepareStatementString(), BLMSDebug.LogType.VERBOSE);

            ecmrNotes.addAll(queryBuilder.query());
        } catch (Exception e) {
            BLMSDebug.log("ECMRCommunication.loadECMRNotesForDriverSigning E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
        }

        return !ecmrNotes.isEmpty();
    }

    /**
     * Same selection as the driver loader, applied to the receiver fields, for notes in the
     * signed-by-driver status.
     */
    private boolean loadECMRNotesForReceiverSigning(List<ECMRNote> ecmrNotes) {
        try {
            Dao<ECMRNote, Integer> dao = database.getDao(ECMRNote.class);

            //Only consider CMRnotes from the last 10 days
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_YEAR, -10);
            Date createdFrom = cal.getTime();

            QueryBuilder<ECMRNote, Integer> queryBuilder = dao.queryBuilder();
            Where<ECMRNote, Integer> where = queryBuilder.where();

            where.and(where.ge("CreatedDateTime", createdFrom),
                    where.eq("CMRStatus", BLMSConstants.CMR_STATUS_SIGNED_BY_DRIVER),
                    where.isNull("ReceiverExportDateTime"),
                    where.or(where.le("ReceiverExportAttempts", MAX_EXPORT_ATTEMPTS),
                            where.isNull("ReceiverExportAttempts")),
                    where.or(where.isNotNull("ReceiverSignature"),
                            where.isNotNull("ReceiverSignFileName")));

            BLMSDebug.log("loadECMRNotesForReceiverSigning Statement: " + queryBuilder.prepareStatementString(), BLMSDebug.LogType.VERBOSE);

            ecmrNotes.addAll(queryBuilder.query());
        } catch (Exception e) {
            BLMSDebug.log("ECMRCommunication.loadECMRNotesForReceiverSigning E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
        }

        return !ecmrNotes.isEmpty();
    }

    /**
     * Same selection as the driver loader, applied to the sender fields, for notes in the
     * ready-for-signing status.
     */
    private boolean loadECMRNotesForSenderSigning(List<ECMRNote> ecmrNotes) {
        try {
            Dao<ECMRNote, Integer> dao = database.getDao(ECMRNote.class);

            //Only consider CMRnotes from the last 10 days
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_YEAR, -10);
            Date createdFrom = cal.getTime();

            QueryBuilder<ECMRNote, Integer> queryBuilder = dao.queryBuilder();
            Where<ECMRNote, Integer> where = queryBuilder.where();

            where.and(where.ge("CreatedDateTime", createdFrom),
                    where.eq("CMRStatus", BLMSConstants.CMR_STATUS_READY_FOR_SIGNING),
                    where.isNull("SenderExportDateTime"),
                    where.or(where.le("SenderExportAttempts", MAX_EXPORT_ATTEMPTS),
                            where.isNull("SenderExportAttempts")),
                    where.or(where.isNotNull("SenderSignature"),
                            where.isNotNull("SenderSignFileName")));

            BLMSDebug.log("loadECMRNotesForSenderSigning Statement: " + queryBuilder.prepareStatementString(), BLMSDebug.LogType.VERBOSE);

            ecmrNotes.addAll(queryBuilder.query());
        } catch (Exception e) {
            BLMSDebug.log("ECMRCommunication.loadECMRNotesForSenderSigning E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
        }

        return !ecmrNotes.isEmpty();
    }

    /**
     * Asks CollectGo for the note's status and, on success, maps it to the app's status code,
     * timestamps it and stores it; failures are only logged, so the note stays in the status
     * queue.
     */
    private void processFetchStatus(ECMRNote eCMRNote) {
        try {
            CollectGoUtils.getStatus(context, eCMRNote.getCmrCode(), new CollectGoUtils.StatusCallback() {
                @Override
                public void onSuccess(String cmrCode, CollectGoStatusResponse collectGoStatusResponse) {
                    BLMSDebug.log("fetchStatus onSuccess", BLMSDebug.LogType.VERBOSE);

                    //Controle: klopt cmrCode?
                    if (eCMRNote.getCmrCode().equals(collectGoStatusResponse.getCode())) {
                        // The note is reloaded before it is changed, and nothing is written when
                        // the load fails.
                        if (database.load(eCMRNote)) {
                            // Kept to decide below whether the mapped status differs from the
                            // stored one.
                            Integer cmrNoteStatusBefore = eCMRNote.getCmrStatus();

                            //Status uit response omzetten naar eigen statuscodes van de app
                            int cmrStatus = BLMSConstants.CMR_STATUS_UNKNOWN;
                            // Remote codes 1 to 9 map one to one onto the app's statuses; any
                            // other code leaves CMR_STATUS_UNKNOWN.
                            switch (collectGoStatusResponse.getStatus()) {
                                case 1: cmrStatus = BLMSConstants.CMR_STATUS_CREATED;
                                        break;
                                case 2: cmrStatus = BLMSConstants.CMR_STATUS_READY_FOR_SIGNING;
                                        break;
                                case 3: cmrStatus = BLMSConstants.CMR_STATUS_SIGNED_BY_SHIPPER;
                                        break;
                                case 4: cmrStatus = BLMSConstants.CMR_STATUS_SIGNED_BY_DRIVER;
                                        break;
                                case 5: cmrStatus = BLMSConstants.CMR_STATUS_SIGNED_BY_RECEIVER;
                                        break;
                                case 6: cmrStatus = BLMSConstants.CMR_STATUS_MAILING;
                                        break;
                                case 7: cmrStatus = BLMSConstants.CMR_STATUS_CLOSED;
                                        break;
                                case 8: cmrStatus = BLMSConstants.CMR_STATUS_REMOVED;
                                        break;
                                case 9: cmrStatus = BLMSConstants.CMR_STATUS_UNFINISHED;
                                        break;
                            }
                            eCMRNote.setCmrStatus(cmrStatus);
                            eCMRNote.setCmrStatusDateTime(new Date());
                            // Setting ExportCompleted removes the note from the status query's
                            // "false or null" condition.
                            if (cmrStatus >= BLMSConstants.CMR_STATUS_SIGNED_BY_RECEIVER) { //Status 50 en hoger
                                eCMRNote.setExportCompleted(true);
                            }
                            // Stored before the broadcast so any handler of the broadcast sees the
                            // new status.
                            database.store(eCMRNote);

                            //status veranderd?
                            if (!cmrNoteStatusBefore.equals(eCMRNote.getCmrStatus())) {
                                //Send broadcast...
                                Intent intent = new Intent();
                                // Only a changed status sends the broadcast; an unchanged one is
                                // stored without notifying anyone.
                                intent.setAction(BLMSConstants.INTENT_ACTION_START_ECMR_COMMUNICATION);
                                context.sendBroadcast(intent);
                            }

                        }
                    } else {
                        // A response for another code is ignored, so the local note keeps its
                        // previous status.
                        BLMSDebug.log("fetchStatus onSuccess cmrCode does not match (" + cmrCode + ")", BLMSDebug.LogType.ERROR);
                    }
                }

                @Override
                public void onFailure(String cmrCode, String message) {
                    // Transport and response failures leave the note unchanged, so it is fetched
                    // again on the next pass.
                    BLMSDebug.log("fetchStatus onFailure: " + message, BLMSDebug.LogType.ERROR);
                }

                @Override
                public void onResponseFailure(String cmrCode, int errorCode, String message) {
                    BLMSDebug.log("fetchStatus onResponseFailure: (" + errorCode + ") " + message, BLMSDebug.LogType.ERROR);
                }
            });
        } catch (Exception e) {
            BLMSDebug.log("fetchStatus", e);
        }
    }

    /**
     * Builds the driver signature payload, counts the attempt, sends it, and records the outcome
     * on the note.
     */
    private void processDriverSigningCollectGo(ECMRNote eCMRNote) {
        try {
            CollectGoSignatureApiData apiData = new CollectGoSignatureApiData();

            apiData.setCode(eCMRNote.getCmrCode());
            if (!TextUtils.isEmpty(eCMRNote.getDriverRemark())) {
                apiData.setComment(eCMRNote.getDriverRemark());
            }

            // An empty file name means the signature is sent as its stored string; otherwise the
            // image file at that path is attached instead.
            if (TextUtils.isEmpty(eCMRNote.getDriverSignFileName())) {
                apiData.setSignature(eCMRNote.getDriverSignature());  //Signature als string
            } else {
                apiData.addSignatureImage(new File(eCMRNote.getDriverSignFileName()));  //Add signature (image capture) als image file
            }

            // The attempt is counted and stored before sending, so it counts toward the limit even
            // when the call throws or no callback reports back.
            eCMRNote.incDriverExportAttempts(1);
            database.store(eCMRNote);

            CollectGoUtils.signDriver(context, apiData, new CollectGoUtils.SignCallback() {
                @Override
                public void onSuccess(CollectGoSignatureApiData apiData) {
                    BLMSDebug.log("signAsDriver onSuccess", BLMSDebug.LogType.VERBOSE);

                    // A stored DriverExportDateTime takes the note out of the driver queue's "is
                    // null" condition.
                    if (database.load(eCMRNote)) {
                        eCMRNote.setDriverExportDateTime(new Date());
                        database.store(eCMRNote);
                    }
                }

                @Override
                public void onFailure(CollectGoSignatureApiData apiData, String message) {
                    BLMSDebug.log("signAsDriver onFailure: " + message, BLMSDebug.LogType.ERROR);

                    // Only the error message is recorded; the export time stays null, so the note
                    // is retried until the attempt limit is passed.
                    if (database.load(eCMRNote)) {
                        eCMRNote.setExportLastErrorMessage(message);
                        database.store(eCMRNote);
                    }
                }

                @Override
                public void onResponseFailure(CollectGoSignatureApiData apiData, int errorCode, String message) {
                    BLMSDebug.log("signAsDriver onResponseFailure: (" + errorCode + ") " + message, BLMSDebug.LogType.ERROR);

                    if (database.load(eCMRNote)) {
                        eCMRNote.setExportLastErrorMessage(message);

                        // CollectGo reporting that the note is already signed by the driver is
                        // treated as success, which stops further retries.
                        if (message.contains("is in the 'Signed by Driver' status")) {
                            eCMRNote.setDriverExportDateTime(new Date());  //Al gedaan, dus DriverExportDateTime invullen
                        }

                        database.store(eCMRNote);
                    }
                }
            });
        } catch (Exception e) {
            BLMSDebug.log("signAsDriver", e);
        }
    }

    /**
     * Same flow as driver signing, using the receiver fields and endpoint; every error response
     * only records the message, so the note is retried.
     */
    private void processReceiverSigningCollectGo(ECMRNote eCMRNote) {
        try {
            CollectGoSignatureApiData apiData = new CollectGoSignatureApiData();

            apiData.setCode(eCMRNote.getCmrCode());
            if (!TextUtils.isEmpty(eCMRNote.getReceiverRemark())) {
                apiData.setComment(eCMRNote.getReceiverRemark());
            }

            if (TextUtils.isEmpty(eCMRNote.getReceiverSignFileName())) {
                apiData.setSignature(eCMRNote.getReceiverSignature());  //Signature als string
            } else {
                apiData.addSignatureImage(new File(eCMRNote.getReceiverSignFileName()));  //Add signature (image capture) als image file
            }

            // Counted before the call so failed sends still use up attempts.
            eCMRNote.incReceiverExportAttempts(1);
            database.store(eCMRNote);

            CollectGoUtils.signReceiver(context, apiData, new CollectGoUtils.SignCallback() {
                @Override
                public void onSuccess(CollectGoSignatureApiData apiData) {
                    BLMSDebug.log("signAsReceiver onSuccess", BLMSDebug.LogType.VERBOSE);

                    if (database.load(eCMRNote)) {
                        eCMRNote.setReceiverExportDateTime(new Date());
                        database.store(eCMRNote);
                    }
                }

                @Override
                public void onFailure(CollectGoSignatureApiData apiData, String message) {
                    BLMSDebug.log("signAsReceiver onFailure: " + message, BLMSDebug.LogType.ERROR);

                    if (database.load(eCMRNote)) {
                        eCMRNote.setExportLastErrorMessage(message);
                        database.store(eCMRNote);
                    }
                }

                @Override
                public void onResponseFailure(CollectGoSignatureApiData apiData, int errorCode, String message) {
                    BLMSDebug.log("signAsReceiver onResponseFailure: (" + errorCode + ") " + message, BLMSDebug.LogType.ERROR);

                    if (database.load(eCMRNote)) {
                        eCMRNote.setExportLastErrorMessage(message);
                        database.store(eCMRNote);
                    }
                }
            });
        } catch (Exception e) {
            BLMSDebug.log("signAsReceiver", e);
        }
    }

    /**
     * Same flow as driver signing, using the sender fields and the shipper endpoint; every error
     * response only records the message.
     */
    private void processSenderSigningCollectGo(ECMRNote eCMRNote) {
        try {
            CollectGoSignatureApiData apiData = new CollectGoSignatureApiData();

            apiData.setCode(eCMRNote.getCmrCode());
            if (!TextUtils.isEmpty(eCMRNote.getSenderRemark())) {
                apiData.setComment(eCMRNote.getSenderRemark());
            }

            if (TextUtils.isEmpty(eCMRNote.getSenderSignFileName())) {
                apiData.setSignature(eCMRNote.getSenderSignature());  //Signature als string
            } else {
                apiData.addSignatureImage(new File(eCMRNote.getSenderSignFileName()));  //Add signature (image capture) als image file
            }

            // Counted before the call so failed sends still use up attempts.
            eCMRNote.incSenderExportAttempts(1);
            database.store(eCMRNote);

            CollectGoUtils.signShipper(context, apiData, new CollectGoUtils.SignCallback() {
                @Override
                public void onSuccess(CollectGoSignatureApiData apiData) {
                    BLMSDebug.log("signAsSender onSuccess", BLMSDebug.LogType.VERBOSE);

                    if (database.load(eCMRNote)) {
                        eCMRNote.setSenderExportDateTime(new Date());
                        database.store(eCMRNote);
                    }
                }

                @Override
                public void onFailure(CollectGoSignatureApiData apiData, String message) {
                    BLMSDebug.log("signAsSender onFailure: " + message, BLMSDebug.LogType.ERROR);

                    if (database.load(eCMRNote)) {
                        eCMRNote.setExportLastErrorMessage(message);
                        database.store(eCMRNote);
                    }
                }

                @Override
                public void onResponseFailure(CollectGoSignatureApiData apiData, int errorCode, String message) {
                    BLMSDebug.log("signAsSender onResponseFailure: (" + errorCode + ") " + message, BLMSDebug.LogType.ERROR);

                    if (database.load(eCMRNote)) {
                        eCMRNote.setExportLastErrorMessage(message);
                        database.store(eCMRNote);
                    }
                }
            });
        } catch (Exception e) {
            BLMSDebug.log("signAsSender", e);
        }
    }

    /**
     * Fetches the status for every queued note that has a CollectGo code; other codes are skipped
     * and stay in the query results.
     */
    private void processQueueFetchStatus() {
        List<ECMRNote> eCMRNotes = new ArrayList<>();
        loadECMRNotesForStatusUpdate(eCMRNotes);

        for (ECMRNote eCMRNote : eCMRNotes) {
            // The code check keeps other notes from being sent to CollectGo at all.
            if (CollectGoUtils.isCollectGoCmrCode(eCMRNote.getCmrCode())) {
                processFetchStatus(eCMRNote);
            }
        }
    }

    /**
     * Sends driver signatures for the queued notes with a CollectGo code.
     */
    private void processQueueDriverSigning() {
        List<ECMRNote> eCMRNotes = new ArrayList<>();
        loadECMRNotesForDriverSigning(eCMRNotes);

        for (ECMRNote eCMRNote : eCMRNotes) {
            if (CollectGoUtils.isCollectGoCmrCode(eCMRNote.getCmrCode())) {
                processDriverSigningCollectGo(eCMRNote);
            }
        }
    }

    /**
     * Sends receiver signatures for the queued notes with a CollectGo code.
     */
    private void processQueueReceiverSigning() {
        List<ECMRNote> eCMRNotes = new ArrayList<>();
        loadECMRNotesForReceiverSigning(eCMRNotes);

        for (ECMRNote eCMRNote : eCMRNotes) {
            if (CollectGoUtils.isCollectGoCmrCode(eCMRNote.getCmrCode())) {
                processReceiverSigningCollectGo(eCMRNote);
            }
        }
    }

    /**
     * Sends sender signatures for the queued notes with a CollectGo code.
     */
    private void processQueueSenderSigning() {
        List<ECMRNote> eCMRNotes = new ArrayList<>();
        loadECMRNotesForSenderSigning(eCMRNotes);

        for (ECMRNote eCMRNote : eCMRNotes) {
            if (CollectGoUtils.isCollectGoCmrCode(eCMRNote.getCmrCode())) {
                processSenderSigningCollectGo(eCMRNote);
            }
        }
    }
}
