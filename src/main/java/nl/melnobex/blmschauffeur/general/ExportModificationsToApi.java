/*
 * Pushes locally modified trip data to the backend. execute() asks TripDatabaseManager for the
 * stop actions and then the stops to export from the routes held by BLMSApplication. It sends each
 * one as its own report carrying the active employee's relation id and the device id. When the
 * server accepts a report, the callback clears the record's export flag, stamps the export time
 * and stores the record; rejected or failed reports are only logged and the record is left
 * unchanged.
 */
package nl.melnobex.blmschauffeur.general;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.melnobex.blmschauffeur.apis.BLMSChauffeurRestClient;
import nl.melnobex.blmschauffeur.apis.StopActionApiData;
import nl.melnobex.blmschauffeur.apis.StopActionReportApiData;
import nl.melnobex.blmschauffeur.apis.StopApiData;
import nl.melnobex.blmschauffeur.apis.StopReportApiData;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.StopAction;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.database.TripDatabaseManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExportModificationsToApi {
    private final Activity activity;

    /**
     * Enqueues the POST and returns at once; the database update happens later in the callback, so
     * the loop in execute() does not wait for any response. If activeEmployee is not set, the
     * resulting exception is caught and logged and nothing is sent.
     */
    private void exportStopAction(@NonNull StopAction stopAction) {
        try {
            BLMSChauffeurRestClient.createApi(3000L);
            StopActionReportApiData data = new StopActionReportApiData();
            data.assign(stopAction);
            data.setReporterRelationId(BLMSSettings.getInstance().activeEmployee.getRelationID());
            data.setReporterDeviceId(BLMSSettings.getInstance().deviceId);
            Call<StopActionApiData> callable = BLMSChauffeurRestClient.getInstance().getApi().postStopActionReport(BLMSSettings.getInstance().deviceId, data);
            callable.enqueue(new Callback<StopActionApiData>() {
                @Override
                public void onResponse(@NonNull Call<StopActionApiData> call, @NonNull Response<StopActionApiData> response) {
                    if (response.isSuccessful()) {
                        BLMSChauffeurDB blmsChauffeurDB = BLMSChauffeurDB.getInstance(activity);
                        // Clearing the flag before storing marks the action as exported; an
                        // unsuccessful response skips this step, so the flag stays set.
                        stopAction.setReportDoExport(false);
                        stopAction.setReportExportDateTime(new Date());
                        blmsChauffeurDB.store(stopAction);
                    } else {
                        BLMSDebug.log("Unsuccesful postStopActionReport request: " + response.message());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StopActionApiData> call, Throwable t) {
                    BLMSDebug.log(t);
                }
            });

        } catch (Exception e) {
            BLMSDebug.log(e);
        }
    }

    /**
     * Same flow as exportStopAction, but for a Stop and the stop report endpoint.
     */
    private void exportStop(@NonNull Stop stop) {
        try {
            BLMSChauffeurRestClient.createApi(3000L);
            StopReportApiData data = new StopReportApiData();
            data.assign(stop);
            data.setReporterRelationId(BLMSSettings.getInstance().activeEmployee.getRelationID());
            data.setReporterDeviceId(BLMSSettings.getInstance().deviceId);
            Call<StopApiData> callable = BLMSChauffeurRestClient.getInstance().getApi().postStopReport(BLMSSettings.getInstance().deviceId, data);
            callable.enqueue(new Callback<StopApiData>() {
                @Override
                public void onResponse(@NonNull Call<StopApiData> call, @NonNull Response<StopApiData> response) {
                    if (response.isSuccessful()) {
                        BLMSChauffeurDB blmsChauffeurDB = BLMSChauffeurDB.getInstance(activity);
                        stop.setReportDoExport(false);
                        stop.setReportExportDateTime(new Date());
                        blmsChauffeurDB.store(stop);
                    } else {
                        BLMSDebug.log("Unsuccesful postStopReport request: " + response.message());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StopApiData> call, Throwable t) {
                    BLMSDebug.log(t);
                }
            });

        } catch (Exception e) {
            BLMSDebug.log(e);
        }
    }

    public ExportModificationsToApi(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void execute() {
        BLMSChauffeurDB blmsChauffeurDB = BLMSChauffeurDB.getInstance(this.activity);

        TripDatabaseManager blmsData = new TripDatabaseManager(blmsChauffeurDB);

        List<StopAction> stopActions = new ArrayList<>();
        // Stop actions are sent before stops, but each call is asynchronous, so responses may
        // arrive in any order.
        blmsData.loadStopActionsToExport(BLMSApplication.getInstance().routes, stopActions);
        for (StopAction s : stopActions) {
            exportStopAction(s);
        }

        List<Stop> stops = new ArrayList<>();
        blmsData.loadStopsToExport(BLMSApplication.getInstance().routes, stops);
        for (Stop s : stops) {
            exportStop(s);
        }
    }
}
