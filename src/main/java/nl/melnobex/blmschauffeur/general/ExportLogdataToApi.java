/*
 * Uploads locally stored log rows and eCMR notes to the backend in batches. execute() walks the
 * Logdata table by ascending LogdataID and then the ECMRNote table by ascending CMRCode, 500 rows
 * per page. It wraps each page in a DumpLogdataApiData and hands it to exportLogdata(), which
 * enqueues an asynchronous POST tagged with the device id from BLMSSettings. Database reads run on
 * the calling thread, while responses arrive later and are only logged, and no local rows are
 * changed.
 */
package nl.melnobex.blmschauffeur.general;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

import nl.melnobex.blmschauffeur.apis.BLMSChauffeurRestClient;
import nl.melnobex.blmschauffeur.apis.DumpLogdataApiData;
import nl.melnobex.blmschauffeur.data.ECMRNote;
import nl.melnobex.blmschauffeur.data.Logdata;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static nl.melnobex.blmschauffeur.general.BLMSDebug.LogType.VERBOSE;

public class ExportLogdataToApi {
    /**
     * Used only to obtain the database singleton.
     */
    private final Activity activity;
    public ExportLogdataToApi(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * Fire-and-forget: the call is enqueued and the method returns at once, so a failed upload is
     * only logged and the page is not resent. createApi(3000L) runs before getInstance().getApi()
     * on every post.
     */
    private void exportLogdata(@NonNull DumpLogdataApiData dumpObject) {
        try {
            BLMSDebug.log("exportLogdata", VERBOSE, false);
            BLMSChauffeurRestClient.createApi(3000L);
            Call<Object> callable = BLMSChauffeurRestClient.getInstance().getApi().postDumpLogdata(BLMSSettings.getInstance().deviceId, dumpObject);
            callable.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                    if (response.isSuccessful()) {
                    } else {
                        BLMSDebug.log("Unsuccesful postDumpLogdata request: " + response.message(), BLMSDebug.LogType.ERROR, false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Object> call, Throwable t) {
                    BLMSDebug.log(t);
                }
            });
        } catch (Exception e) {
            BLMSDebug.log(e);
        }
    }

    /**
     * Pages by key rather than by offset: each query asks for rows at or after the next start key,
     * so consecutive pages never overlap. An exception aborts the remaining pages, but batches
     * already enqueued are still sent.
     */
    public void execute() {
        BLMSChauffeurDB blmsChauffeurDB = BLMSChauffeurDB.getInstance(this.activity);
        try {
            Dao<Logdata, Long> daoLogdata = blmsChauffeurDB.getDao(Logdata.class);
            Long fromLogdataID = 0L;
            Long oldfromLogdataID = -1L;
            boolean doLoop = true;
            while (doLoop) {
                QueryBuilder<Logdata, Long> queryBuilder = daoLogdata.queryBuilder();
                queryBuilder.where().ge("LogdataID", fromLogdataID);
                queryBuilder.orderBy("LogdataID", true);
                queryBuilder.limit(500L);
                PreparedQuery<Logdata> preparedQuery = queryBuilder.prepare();
                List<Logdata> resultLogdata = daoLogdata.query(preparedQuery);
                if (resultLogdata.size() < 1) {
                    doLoop = false;
                } else {
                    // The next page starts just past the last ID returned; for example, a page
                    // ending at LogdataID 812 makes the following query start at 813.
                    fromLogdataID = resultLogdata.get(resultLogdata.size() - 1).getLogdataID() + 1;
                    // Stops when the start key did not advance from the previous page, which would
                    // otherwise resend the same batch forever.
                    if (oldfromLogdataID == fromLogdataID) {
                        BLMSDebug.log("ExportLogdataToApi:execute, Oops we got in a loop, fromLogdataID=" + Long.toString(oldfromLogdataID), VERBOSE, false);
                        break;
                    } else {
                        BLMSDebug.log("resultLogdata.size()= " + Integer.toString(resultLogdata.size()) + ", fromLogdataID=" + Long.toString(fromLogdataID), VERBOSE, false);
                        DumpLogdataApiData dumpObject = new DumpLogdataApiData();
                        dumpObject.assign(resultLogdata);
                        exportLogdata(dumpObject);
                    }
                }
                oldfromLogdataID = fromLogdataID;
            }
            Dao<ECMRNote, String> daoECMRNote = blmsChauffeurDB.getDao(ECMRNote.class);
            String fromCode = "";
            String oldfromCode = "";
            doLoop = true;
            while (doLoop) {
                QueryBuilder<ECMRNote, String> queryBuilder = daoECMRNote.queryBuilder();
                // Strict greater-than is used here because the start key is the last CMRCode
                // already sent, not one past it.
                queryBuilder.where().gt("CMRCode", fromCode);
                queryBuilder.orderBy("CMRCode", true);
                queryBuilder.limit(500L);
                PreparedQuery<ECMRNote> preparedQuery = queryBuilder.prepare();
                List<ECMRNote> resultECMRNotes = daoECMRNote.query(preparedQuery);
                if (resultECMRNotes.size() < 1) {
                    doLoop = false;
                } else {
                    fromCode = resultECMRNotes.get(resultECMRNotes.size() - 1).getCmrCode();
                    // Stops when the page ends on the same code as the previous page, so the same
                    // batch is not sent again.
                    if (oldfromCode == fromCode) {
                        BLMSDebug.log("ExportLogdataToApi:execute, Oops we got in a loop, fromCode=" + oldfromCode, VERBOSE, false);
                        break;
                    } else {
                        BLMSDebug.log("resultECMRNotes.size()= " + Integer.toString(resultECMRNotes.size()) + ", fromCode=" + fromCode, VERBOSE, false);
                        DumpLogdataApiData dumpObject = new DumpLogdataApiData();
                        dumpObject.assignECMRNotes(resultECMRNotes);
                        exportLogdata(dumpObject);
                    }
                }
                oldfromCode = fromCode;
            }
        } catch (Exception e) {
            BLMSDebug.log("ExportLogdataToApi.execute E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
        }
    }
}
