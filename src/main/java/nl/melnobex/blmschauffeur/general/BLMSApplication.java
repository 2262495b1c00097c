/*
 * Holds the app-wide state that the activities share: one routes tree, the trip, stop and action
 * the user tapped, and the main activity used as context for the database, dialogs and intents.
 * initInstance must run first with the main activity, and initialize then sets up settings, starts
 * the license and device-settings requests, prunes old log rows and sends BLMSDebug output to the
 * log database. updateRoutes fetches the employee's routes in the background, merges and stores
 * them, and then notifies the registered listeners. loadFromDatabase refills the same routes from
 * local storage instead. signout resets settings and notifies the single signout listener.
 */
package nl.melnobex.blmschauffeur.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import nl.melnobex.blmschauffeur.activities.InformationActivity;
import nl.melnobex.blmschauffeur.activities.SettingsActivity;
import nl.melnobex.blmschauffeur.apis.BLMSChauffeurApi;
import nl.melnobex.blmschauffeur.apis.BLMSChauffeurRestClient;
import nl.melnobex.blmschauffeur.apis.DeviceSettingsApiData;
import nl.melnobex.blmschauffeur.apis.LicenseRequest;
import nl.melnobex.blmschauffeur.apis.LicenseResponse;
import nl.melnobex.blmschauffeur.apis.RoutesApiData;
import nl.melnobex.blmschauffeur.data.Logdata;
import nl.melnobex.blmschauffeur.data.Routes;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.StopAction;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.database.TripDatabaseManager;
import nl.melnobex.blmschauffeur.dialogs.RequestLicenseConfirmationDialog;
import nl.melnobex.blmschauffeur.dialogs.RoutesChangedDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BLMSApplication {
    /**
     * Stays null until initInstance runs; getInstance returns this shared object afterwards.
     */
    private static BLMSApplication instance = null;
    /**
     * Context for the database, dialogs, toasts and started activities; set once, by the first
     * initInstance call.
     */
    public Activity mainActivity;
    private RoutesChangedDialog routesChangedDialog = null;
    /**
     * Fetched lazily and shared by cleanOldLogData and the log callback; both set it back to null
     * after a failure so the next use fetches it again.
     */
    private static BLMSChauffeurDB logDatabase;
    public Trip activeTrip = null;              // the actived trip by tapping on it in the trip.listcollection (not activated means: executed)
    public Stop activeStop = null;              // the activated stop by tapping on it
    public StopAction activeStopAction = null;  // the activated action bij tapping on it
    /**
     * One routes object for the whole app: updateRoutes merges into it and loadFromDatabase clears
     * and refills its trip list, so anyone holding this reference sees those changes in place.
     */
    public final Routes routes = new Routes();
    private BLMSLocationProvider locationProvider;
    /**
     * Called in registration order after each successful routes update; a listener added twice is
     * called twice, and unregistering removes only its first occurrence.
     */
    private List<onUpdateRoutesListener> mOnUpdateRoutesListeners = new ArrayList<>();
    public onSignoutListener mOnSignoutListener;

    private BLMSApplication() {
        super();
    }

    /**
     * Only the first call has effect; later calls, even with another activity, keep the first
     * activity and its location provider.
     */
    public static void initInstance(Activity activity) {
        if (instance == null) {
            instance = new BLMSApplication();
            instance.mainActivity = activity;
            instance.locationProvider = new BLMSLocationProvider(activity);
        }
    }

    /**
     * Returns null, after logging an error, when initInstance has not run yet.
     */
    public static BLMSApplication getInstance() {
        if (instance == null)
            BLMSDebug.log("BLMSApplication instance not initialized", BLMSDebug.LogType.ERROR);

        return instance;
    }

    public interface onUpdateRoutesListener {
        void onUpdateRoutes(BLMSApplication application);
    }

    public interface onSignoutListener {
        void onSignout(BLMSApplication application);
    }

    public void setOnSignoutListener(onSignoutListener listener) {
        this.mOnSignoutListener = listener;
    }

    /**
     * Only one signout listener is kept, since setOnSignoutListener replaces the previous one;
     * with none set, nothing happens.
     */
    public void performSignoutNotify() {
        if (mOnSignoutListener != null)
            mOnSignoutListener.onSignout(instance);
    }

    /**
     * The employee id is read before the try, so an exception there reaches the caller, while
     * exceptions from building or queuing the request are only logged. The request is
     * asynchronous, so routes are unchanged when this method returns.
     */
    public void updateRoutes() {
        Long employeeId = BLMSSettings.getInstance().activeEmployee.getRelationID();
        try {
            // now retrieve the latest trips information from API
            Call<RoutesApiData> call = BLMSChauffeurRestClient.createApi(15000).getRoutesEmployee(employeeId, BLMSSettings.getInstance().deviceId);
            call.enqueue(new Callback<RoutesApiData>() {
                @Override
                public void onResponse(Call<RoutesApiData> call, Response<RoutesApiData> response) {
                    try {
                        // The steps run in a fixed order: trips are loaded, merged, sorted, stored
                        // with their CMRs, and only then are the objects marked for delete dropped
                        // from routes. Marked objects are therefore still present while routes are
                        // stored, and listeners are notified after the tree is complete.
                        if (response.isSuccessful()) {
                            RoutesApiData apiData = response.body();

                            // download new trips data if needed
                            BLMSChauffeurDB database = BLMSChauffeurDB.getInstance(mainActivity);
                            TripDatabaseManager tripDatabaseManager = new TripDatabaseManager(database);
                            // Runs before mergeTo so that any trips loaded here for the response's
                            // trip ids are already in routes when the API data is merged into it.
                            tripDatabaseManager.tryLoadingNewTrips(routes, apiData.getTripIDs());

                            // merge the trips from the API response
                            apiData.mergeTo(routes);

                            // sort the trips based on its begintime
                            routes.sortTripsByBeginTime();

                            // store the routes updates to database
                            tripDatabaseManager.storeRoutes(routes);

                            // store the cmr's to database (create and modifications)
                            tripDatabaseManager.storeNewCmrs(routes);

                            // remove all objects that are marked for delete (trips, stops, stopactions and loadunits)
                            routes.removeObjectsMarkedForDelete();

                            // initialize the "HigherLevelInfo" for all tree views (so parent&child info is assigned)
                            routes.setIsReadToHigherLevels();

                            // notify activities
                            for (onUpdateRoutesListener listener : mOnUpdateRoutesListeners)
                                listener.onUpdateRoutes(instance);

                            // if routes-assigned requested and not already shown, show a dialog screen displaying a confirmation
                            if (routes.hasNewItems() && routesChangedDialog == null) {
                                // The dialog field also acts as a guard: while one dialog is open,
                                // later updates with new items create no second one.
                                routesChangedDialog = new RoutesChangedDialog(mainActivity);
                                routesChangedDialog.setOnCloseListener(new RoutesChangedDialog.onCloseListener() {
                                    @Override
                                    public void onClose() {
                                        // Without this reset no further routes-changed dialog
                                        // could be shown after the first one closes.
                                        routesChangedDialog = null;
                                    }
                                });
                                routesChangedDialog.show();
                            }
                        } else {
                            // Responses with an unsuccessful status leave routes and the listeners
                            // untouched.
                            BLMSDebug.log("Unsuccesful getRoutesEmployee request: " + response.message());
                        }
                    } catch (Exception e) {
                        // Any exception stops the remaining steps, so data already stored by the
                        // earlier steps stays stored and the listeners may not be notified.
                        BLMSDebug.log("getRoutesEmployee onResponse", e);
                    }
                }

                @Override
                public void onFailure(Call<RoutesApiData> call, Throwable t) {
                    // A network failure is only logged; no retry is scheduled here.
                    BLMSDebug.log("getRoutesEmployee onFailure", t);
                }
            });
        } catch (Exception e) {
            BLMSDebug.log("updateRoutes", e);
        }
    }

    /**
     * The employee id is sent only when the active employee is valid, otherwise null; settings
     * change only through assignTo on a successful response with a body.
     */
    public void getRemoteDeviceSettings() {
        try {
            BLMSChauffeurApi apiService = BLMSChauffeurRestClient.createApi(3000);

            Long employeeId = null;
            if (BLMSSettings.getInstance().activeEmployee.isValid())
                employeeId = BLMSSettings.getInstance().activeEmployee.getRelationID();

            // now retrieve the device-settings from API
            Call<DeviceSettingsApiData> call = apiService.getDeviceSettings(BLMSSettings.getInstance().organisationGLN, BLMSSettings.getInstance().deviceId, employeeId);
            call.enqueue(new Callback<DeviceSettingsApiData>() {
                @Override
                public void onResponse(Call<DeviceSettingsApiData> call, Response<DeviceSettingsApiData> response) {
                    if (response.isSuccessful()) {
                        DeviceSettingsApiData apiData = response.body();
                        // A successful response with an empty body makes body() return null.
                        if (apiData != null)
                            apiData.assignTo(BLMSSettings.getInstance());
                    } else {
                        BLMSDebug.log("Unsuccesful device settings request: " + response.message());
                    }
                }
                @Override
                public void onFailure(Call<DeviceSettingsApiData> call, Throwable t) {
                    BLMSDebug.log(t);
                }
            });
        } catch (Exception ex) {
            // Any exception while building or queuing the request is only logged.
            BLMSDebug.log(ex);
        }
    }

    /**
     * Queries the license endpoint with the device id, app version, Android release and
     * application code, then copies the organisation name and GLN into settings and calls
     * performOrganisationUpdate, even when neither value changed.
     */
    public void getOrganisationInfo() {
        try {
            BLMSChauffeurApi apiService = BLMSChauffeurRestClient.createApi(3000);

            // now retrieve the license info from API, the result should lead to an update of the company-info
            Call<LicenseResponse> call = apiService.getLicense(
                    BLMSSettings.getInstance().deviceId,
                    BLMSUtils.getApplicationVersion(mainActivity),
                    Build.VERSION.RELEASE,
                    BLMSConstants.API_APPLICATION_CODE);

            call.enqueue(new Callback<LicenseResponse>() {
                @Override
                public void onResponse(Call<LicenseResponse> call, Response<LicenseResponse> response) {
                    if (response.isSuccessful()) {
                        LicenseResponse licenseResponse = response.body();

                        // set the received data to settings
                        if (!Objects.equals(licenseResponse.getOrganisationName(), ""))
                            BLMSSettings.getInstance().organisationName = licenseResponse.getOrganisationName();

                        // Objects.equals treats null as different from the empty string, so a null
                        // name or GLN from the response is copied into settings; only an empty
                        // string keeps the value already there.
                        if (!Objects.equals(licenseResponse.getOrganisationGLN(), ""))
                            BLMSSettings.getInstance().organisationGLN = licenseResponse.getOrganisationGLN();

                        // perform some actions after the organisation is indeed updated
                        BLMSSettings.getInstance().performOrganisationUpdate();
                    } else
                        BLMSDebug.log("Unsuccesful license info request: " + response.message());
                }

                @Override
                public void onFailure(Call<LicenseResponse> call, Throwable t) {
                    BLMSDebug.log(t);
                }
            });
        } catch (Exception ex) {
            BLMSDebug.log(ex);
        }
    }

    /**
     * The request object is filled in before the try, so an exception there reaches the caller.
     */
    public void sendLicenseRequest(String comment) {
        LicenseRequest request = new LicenseRequest();
        request.setScannerId(BLMSSettings.getInstance().deviceId);
        request.setVersionNumber(BLMSUtils.getApplicationVersion(mainActivity));
        request.setAndroidVersionNumber(Build.VERSION.RELEASE);
        request.setApplicationCode(BLMSConstants.API_APPLICATION_CODE);
        request.setComment(comment);

        try {

            // Uses the shared rest client rather than a new API instance from createApi.
            Call<LicenseResponse> call = BLMSChauffeurRestClient.getInstance().getApi().postLicense(request); // post a license request

            call.enqueue(new Callback<LicenseResponse>() {
                @Override
                public void onResponse(Call<LicenseResponse> call, Response<LicenseResponse> response) {
                    // Any response that arrives, whatever its status code, shows the dialog with
                    // success true; only a transport failure or an exception while queuing shows
                    // it with false.
                    showLicenseConfirmationDialog(true);
                }

                @Override
                public void onFailure(Call<LicenseResponse> call, Throwable t) {
                    BLMSDebug.log(t);
                    showLicenseConfirmationDialog(false);
                    // After a transport failure the user sees both the failure dialog and a toast
                    // with the throwable's message.
                    Toast.makeText(mainActivity, "An error has occured: " + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception ex) {
            BLMSDebug.log(ex);
            showLicenseConfirmationDialog(false);
        }
    }

    /**
     * Settings are reset before the listener is notified, so the listener already sees the cleared
     * settings.
     */
    public void signout() {
        BLMSSettings.getInstance().reset();
        performSignoutNotify();
    }

    /**
     * Each call creates and shows a new dialog.
     */
    public void showLicenseConfirmationDialog(boolean success) {
        RequestLicenseConfirmationDialog dialog = new RequestLicenseConfirmationDialog(mainActivity, success);
        dialog.show();
    }

    public void registerOnUpdateListener(onUpdateRoutesListener listener) {
        mOnUpdateRoutesListeners.add(listener);
    }

    public void unregisterOnUpdateListener(onUpdateRoutesListener listener) {
        mOnUpdateRoutesListeners.remove(listener);
    }

    /**
     * Needs mainActivity, so initInstance must have run first. The permission check does not wait
     * for the user's answer, and the later steps run right away. Unless a callback was registered
     * earlier, log calls made before the callback below is registered only reach logcat.
     */
    public void initialize() {
        if (!BLMSUtils.hasNeededPermissions(mainActivity))
            BLMSUtils.checkPermissions(mainActivity);

        BLMSSettings.initInstance(mainActivity);
        BLMSSettings.getInstance().initialize();

        getOrganisationInfo();
        // Started right after getOrganisationInfo without waiting for its reply, so it sends the
        // organisationGLN that settings hold at this moment.
        getRemoteDeviceSettings();

        // cleanup old data in te logfile
        cleanOldLogData();

        BLMSDebug.registerCallback(new BLMSDebug.LogCallback() {
            @Override
            public void onLog(BLMSDebug.LogType logType, String text) {
                try {
                    Logdata log = new Logdata();
                    log.setLogDateTime(new java.util.Date());
                    boolean storeToLog = true;
                    // VERBOSE entries are stored only when the verbose-to-database setting is on;
                    // ERROR and WARNING entries are stored whenever the write succeeds.
                    switch (logType) {
                        case ERROR:
                            log.setLogType("ERROR");
                            break;
                        case WARNING:
                            log.setLogType("WARNING");
                            break;
                        case VERBOSE:
                            log.setLogType("VERBOSE");
                            storeToLog = BLMSSettings.getInstance().getLogVerboseToDatabase();
                            break;
                    }

                    log.setMessage(text);

                    // Fetched again after any failed write, because the catch below clears it.
                    if (logDatabase == null)
                        logDatabase = BLMSChauffeurDB.getInstance(mainActivity);

                    // store into log if needed
                    if (storeToLog)
                        logDatabase.store(log, false);
                } catch (Exception ex) {
                    // Uses Log directly instead of BLMSDebug, because BLMSDebug would call this
                    // same callback again for the failure.
                    Log.e("BLMS", "error during logging to database, E: " + ex.getMessage());
                    logDatabase = null;
                }
            }
        });
    }

    /**
     * Deletes every Logdata row whose LogDateTime is at or before the moment 96 hours ago. For
     * example, when it runs at 12:00 on a Friday the cutoff is 12:00 on the Monday before, and le
     * also deletes a row stamped exactly at that time.
     */
    public void cleanOldLogData() {
        if (logDatabase == null)
            logDatabase = BLMSChauffeurDB.getInstance(mainActivity);

        try {
            // get the dao of logdata
            Dao<Logdata, ?> logDataDao = logDatabase.getDao(Logdata.class);

            // remove log data

            // get DateTime of now
            Calendar cal = Calendar.getInstance();
            cal.setTime(new java.util.Date());

            // substract 96 hours in order to determine which dates are allowed
            // Calendar.HOUR is added as a duration here, so the AM/PM field does not limit the
            // result. -96 hours equals 4 days.
            cal.add(Calendar.HOUR, -96);
            java.util.Date startTime = cal.getTime();

            DeleteBuilder deleteBuilder = logDataDao.deleteBuilder();
            Where where = deleteBuilder.where();
            where.le("LogDateTime", startTime);

            deleteBuilder.delete();

        } catch (Exception e) {
            BLMSDebug.log("error during cleanup log in database", e);
            // Clearing the field makes the next cleanup or log write fetch the database again.
            logDatabase = null;
        }
    }

    /**
     * The trip list is cleared before loading, so if loading throws, the list is not restored;
     * listeners are not notified by this method.
     */
    public void loadFromDatabase() {
        try {
            Long employeeId = BLMSSettings.getInstance().activeEmployee.getRelationID();
            BLMSChauffeurDB database = BLMSChauffeurDB.getInstance(mainActivity);

            TripDatabaseManager tripDatabaseManager = new TripDatabaseManager(database);

            // load savings from database
            java.util.Date currentTime = new java.util.Date();
            BLMSSettings.getInstance().getTestDate();

            routes.getTrips().clear();
            // Loads into the same list that routes holds, filtered by the current time and the
            // active employee id.
            tripDatabaseManager.loadTripsByDateTime(routes.getTrips(), currentTime, employeeId);
        } catch (Exception ex) {
            BLMSDebug.log(ex);
        }
    }

    /**
     * Starts the activity from mainActivity, so it opens on top of the main activity's task.
     */
    public void showSettings() {
        Intent settingsIntent = new Intent(mainActivity, SettingsActivity.class);
        mainActivity.startActivity(settingsIntent);
    }

    public void showInformation() {
        Intent informationIntent = new Intent(mainActivity, InformationActivity.class);
        mainActivity.startActivity(informationIntent);
    }

    public Trip getActiveTrip() { return activeTrip; }

    public Stop getActiveStop() { return activeStop; }

    public StopAction getActiveStopAction() { return activeStopAction; }

    /**
     * These setters only store the reference; nothing here keeps trip, stop and action consistent
     * with each other or clears them when routes change.
     */
    public void setActiveTrip(Trip trip) {
        activeTrip = trip;
    }

    public void setActiveStop(Stop stop) {
        activeStop = stop;
    }

    public void setActiveStopAction(StopAction stopAction) {
        activeStopAction = stopAction;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, such as the main thread; each call starts a new export task 500 ms later.
     */
    public void doExport() {
        // here we should do something different than running on an independent threadpool, when running on a seperate thread, it will return immediately so the
        // spinner starts and stops at the same time.

        // now lets just ask the handler to wait for 500 milliseconds before executing the asynctask (so the spinner wheel will display on a seperate thread)
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ExportModificationsToApi exportTask = new ExportModificationsToApi(mainActivity);
                exportTask.execute();
            }
        }, 500);
    }

    /**
     * Created once in initInstance with the first activity.
     */
    public BLMSLocationProvider getLocationProvider() {
        return locationProvider;
    }
}
