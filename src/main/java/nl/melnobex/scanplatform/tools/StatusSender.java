/*
 * Uploads locally stored statuses to a REST endpoint in batches and removes the ones the server
 * confirms. sendAll checks for a network and then calls send repeatedly. send reads up to 30
 * Status rows with their extra information, converts them, and posts them with the device id and
 * application code. deleteSentStatuses then deletes each confirmed status with its extra rows and
 * broadcasts ACTION_SENT_STATUSES. Both DAOs are created once in the constructor and used by every
 * later call.
 */
package nl.melnobex.scanplatform.tools;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.List;

import nl.melnobex.scanplatform.api.ScanplatformRestClient;
import nl.melnobex.scanplatform.api.entities.status.Statusses;
import nl.melnobex.scanplatform.api.entities.status.response.StatusResult;
import nl.melnobex.scanplatform.constants.BroadcastMessageTypes;
import nl.melnobex.scanplatform.conversions.StatusConversions;
import nl.melnobex.scanplatform.database.ScanplatformDB;
import nl.melnobex.scanplatform.database.entities.Status;
import nl.melnobex.scanplatform.database.entities.StatusExtraInformation;

final public class StatusSender
{
    private final Context context;

    private final String applicationCode;

    private final String externalUrl;

    private Dao<Status, Integer> statusDao;

    private Dao<StatusExtraInformation, Integer> statusExtraInformationDao;

    public StatusSender(Context context, final String applicationCode, final String externalUrl)
    {
        this.context = context;
        this.applicationCode = applicationCode;
        this.externalUrl = externalUrl;
        // A failure is only logged and leaves the DAOs null; the count then fails inside its try
        // and returns 0, so sendAll sends nothing.
        this.setupDatabaseConnection();
    }

    private void setupDatabaseConnection()
    {
        try {
            try (ScanplatformDB db = new ScanplatformDB(context)) {
                this.statusDao = db.getDao(Status.class);
                this.statusExtraInformationDao = db.getDao(StatusExtraInformation.class);
            } // try
        } catch (Exception exception) {
            Log.wtf(this.getClass().getSimpleName(), "Could not create DAO", exception);
        } // try/catch
    }

    public boolean sendAll()
    {
        boolean retval = false;
        // Without a WiFi or mobile connection, nothing is read and false is returned.
        boolean hasNetworkConnection = DeviceTools.hasNetworkConnection((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE));

        if (hasNetworkConnection) {
            Log.i(this.getClass().getSimpleName(), "Sending statuses...");
            try {
                int quantityToSend = this.getQuantityToSend();

                Log.i(this.getClass().getSimpleName(), "Try to send " + quantityToSend + " statuses...");
                // Loops until the table is empty, or until a round removes none: without a network
                // or server, or with none of a batch confirmed, the next call tries again.
                while (quantityToSend > 0) {
                    // send returns true once the request completes, even if no rows are confirmed,
                    // so retval means at least one batch was posted.
                    boolean sent = this.send();

                    if (!sent) {
                        // A failed send deletes nothing, so unless rows vanish meanwhile, the
                        // count check below ends the loop after this pause.
                        this.sleep();
                    } else {
                        retval = true;
                    } // if/else

                    // Example: with 70 queued and every batch of 30 confirmed, the counts go 70,
                    // 40, 10, 0 and the loop ends. If the server confirms none, the count stays at
                    // 70 and the loop breaks after one round.
                    int quantityLeft = this.getQuantityToSend();
                    if (quantityLeft >= quantityToSend) {
                        break;
                    } // if
                    quantityToSend = quantityLeft;
                } // while
            } catch (Exception ignored) {
            } // try/catch

            Log.i(this.getClass().getSimpleName(), "Send statuses");
        } // if

        return retval;
    }

    private void sleep()
    {
        try {
            Thread.sleep(500);
        } catch (Exception exception) {
            Log.wtf(this.getClass().getSimpleName(), "Thread.Sleep failed while sending scans");
            // Restores the interrupt status that the InterruptedException cleared, so code further
            // up can still see it.
            Thread.currentThread().interrupt();
        } // try/catch
    }

    private int getQuantityToSend()
    {
        try {
            // countOf returns a long that is cast to int; a failure counts as 0, which ends the
            // loop in sendAll.
            return (int)statusDao.countOf();
        } catch (Exception exception) {
            Log.wtf(this.getClass().getSimpleName(), "Could not count statuses", exception);
            return 0;
        } // try/catch
    }

    private boolean send()
    {
        boolean retval = false;
        // An empty or failed read makes send return false without making any request.
        List<Status> statuses = this.getAllLimit(30);

        if (statuses != null && !statuses.isEmpty()) {
            try {
                List<nl.melnobex.scanplatform.api.entities.status.Status> reportItems = new ArrayList<>();
                for (Status status : statuses) {
                    reportItems.add(StatusConversions.toApi(status));
                } // for each

                Statusses entity = new Statusses();
                // getDeviceId returns an empty string when the phone-state permission is missing,
                // and the batch is then posted with that empty scanner id.
                entity.setScannerId(DeviceTools.getDeviceId(this.context));
                entity.setScans(reportItems);

                // A null reply body is passed on and ignored by deleteSentStatuses, yet send still
                // returns true.
                this.deleteSentStatuses(ScanplatformRestClient.createApi(5000L, this.externalUrl)
                        .postScans(this.applicationCode, entity).execute().body());
                retval = true;
            } catch (Exception exception) {
                Log.wtf(this.getClass().getSimpleName(), exception);
            } // try/catch
        }  // if

        return retval;
    }

    public List<Status> getAllLimit(int quantity)
    {
        try {
            QueryBuilder<Status, Integer> queryBuilder = statusDao.queryBuilder();
            queryBuilder.limit((long) quantity);
            // Ascending ScanID order takes the lowest ids first, so unconfirmed rows are retried
            // ahead of newer ones.
            queryBuilder.orderBy("ScanID", true); // true is for ascending
            PreparedQuery<Status> preparedQuery = queryBuilder.prepare();

            List<Status> statuses = statusDao.query(preparedQuery);
            for (Status status : statuses) {
                // Extra rows are matched on ScanID equal to the status id; a failed lookup leaves
                // this list null.
                status.extraInformation = this.getExtraInformation(status.getStatusId());
            } // for each

            return statuses;
        } catch (Exception exception) {
            return new ArrayList<>();
        } // try/catch
    }

    private List<StatusExtraInformation> getExtraInformation(int statusId)
    {
        try {
            QueryBuilder<StatusExtraInformation, Integer> queryBuilder = statusExtraInformationDao.queryBuilder();
            Where<StatusExtraInformation, Integer> where = queryBuilder.where();
            where.eq("ScanID", statusId);
            // Rows come back ordered by the Naam column; a query failure returns null rather than
            // an empty list.
            queryBuilder.orderBy("Naam", true); // true is for ascending
            PreparedQuery<StatusExtraInformation> preparedQuery = queryBuilder.prepare();

            return statusExtraInformationDao.query(preparedQuery);
        } catch (Exception exception) {
            return null;
        } // try/catch
    }

    private void deleteSentStatuses(StatusResult statusResult)
    {
        // A null reply deletes nothing and sends no broadcast.
        if (statusResult != null) {
            if (statusResult.getStatuses() != null && !statusResult.getStatuses().isEmpty()) {
                for (Integer id : statusResult.getStatuses()) {
                    if (id != null) {
                        try {
                            // Each returned id is treated as a status id: the Status row is
                            // deleted by primary key and its extra rows by ScanID. Failures are
                            // swallowed per id so the remaining ids are still processed.
                            statusDao.deleteById(id);

                            DeleteBuilder<StatusExtraInformation, Integer> deleteBuilder = statusExtraInformationDao.deleteBuilder();
                            Where<StatusExtraInformation, Integer> where = deleteBuilder.where();
                            where.eq("ScanID", id);
                            statusExtraInformationDao.delete(deleteBuilder.prepare());
                        } catch (Exception ignored) {
                        } // try/catch
                    } // if
                } // foreach
            } // if

            // Sent for any non-null reply, even one that confirms no statuses.
            Intent intent = new Intent();
            intent.setAction(BroadcastMessageTypes.ACTION_SENT_STATUSES);
            context.sendBroadcast(intent);
        } // if
    }
} // StatusSender
