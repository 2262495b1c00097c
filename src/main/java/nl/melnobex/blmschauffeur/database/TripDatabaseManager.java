/*
 * Moves trips and their nested objects between memory and the database held in BLMSChauffeurDB.
 * Loading starts from an object carrying only its ID and fills it with database.load. It then
 * fills sub-objects whose IDs are set, going from the trip to its auto and towed equipment, then
 * to its stops and each stop's location, then to each stop's actions with their load units and
 * locations. Storing walks the same tree top-down, stamping each stop with its trip ID and each
 * action with its stop ID before writing. Methods that run QueryBuilder queries catch and log
 * every exception, so callers can get a partial list instead of an error.
 */
package nl.melnobex.blmschauffeur.database;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nl.melnobex.blmschauffeur.apis.LoadUnitApiData;
import nl.melnobex.blmschauffeur.data.Auto;
import nl.melnobex.blmschauffeur.data.ECMRNote;
import nl.melnobex.blmschauffeur.data.LoadUnit;
import nl.melnobex.blmschauffeur.data.Location;
import nl.melnobex.blmschauffeur.data.Routes;
import nl.melnobex.blmschauffeur.data.Scan;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.StopAction;
import nl.melnobex.blmschauffeur.data.TowedEquipment;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.BLMSSettings;

public class TripDatabaseManager
{
    /**
     * Every load and store below goes through this object's load, store and getDao.
     */
    private BLMSChauffeurDB database;

    public TripDatabaseManager(BLMSChauffeurDB aDatabase)
    {
        this.database = aDatabase;
        BLMSDebug.log("TripDatabaseManager()", BLMSDebug.LogType.VERBOSE);
    }

    private void loadAuto(Auto aAuto)
    {
        database.load(aAuto);
        // No sub-objects
    }

    private void loadTowedEquipment(TowedEquipment aTowedEquipment)
    {
        database.load(aTowedEquipment);
        // No sub-objects
    }

    private void loadLocation(Location aLocation)
    {
        database.load(aLocation);
        // No sub-objects
    }

    /**
     * Builds a LoadUnit keyed by the API object's ID and loads it. It then copies the ID, code,
     * name and full and empty volumes back onto aLoadUnitApi.
     */
    private void loadLoadUnit(LoadUnitApiData aLoadUnitApi)
    {
        LoadUnit loadUnit = new LoadUnit();
        loadUnit.setLoadUnitID(aLoadUnitApi.getLoadunitID());
        // Load db data
        database.load(loadUnit);
        // Copy to api data
        aLoadUnitApi.setLoadunitID(loadUnit.getLoadUnitID());
        aLoadUnitApi.setCode(loadUnit.getCode());
        aLoadUnitApi.setName(loadUnit.getName());
        aLoadUnitApi.setVolumeFull(loadUnit.getVolumeFull());
        aLoadUnitApi.setVolumeEmpty(loadUnit.getVolumeEmpty());
    }

    /**
     * Expects aStopAction to carry its StopActionID. Load-unit IDs are nullable and are loaded
     * whenever they are set. Location IDs are plain numbers, and only 1 or higher counts as set.
     * Each nested object receives its ID before database.load, so the load knows which row to
     * read.
     */
    private void loadStopAction(StopAction aStopAction)
    {
        database.load(aStopAction);
        // Sub-objects
        aStopAction.setNew(false); // If loaded from db, then it's never new !
        // Load LoadUnit stuff
        if (aStopAction.getLoadUnitID() != null)
        {
            aStopAction.getLoadUnit().setLoadUnitID(aStopAction.getLoadUnitID());
            database.load(aStopAction.getLoadUnit());
        }
        if (aStopAction.getAccessory1LoadUnitID() != null)
        {
            aStopAction.getAccessory1LoadUnit().setLoadUnitID(aStopAction.getAccessory1LoadUnitID());
            database.load(aStopAction.getAccessory1LoadUnit());
        }
        if (aStopAction.getAccessory2LoadUnitID() != null)
        {
            aStopAction.getAccessory2LoadUnit().setLoadUnitID(aStopAction.getAccessory2LoadUnitID());
            database.load(aStopAction.getAccessory2LoadUnit());
        }
        // Load Location stuff
        if (aStopAction.getOriginLocationID() >= 1)
        {
            aStopAction.getOriginLocation().setRelationID(aStopAction.getOriginLocationID());
            database.load(aStopAction.getOriginLocation());
        }
        if (aStopAction.getDestinationLocationID() >= 1)
        {
            aStopAction.getDestinationLocation().setRelationID(aStopAction.getDestinationLocationID());
        }
        database.load(aStopAction.getDestinationLocation()); // Always there, even there is no ID yet
    }

    /**
     * Appends to aStopActions rather than replacing it, ordered by SequenceNumber ascending. The
     * query rows only supply IDs, and each action is rebuilt through loadStopAction so its load
     * units and locations are filled too. On an exception, the actions added so far stay in the
     * list.
     */
    private void loadStopActions(List<StopAction> aStopActions, Stop aStop)
    {
        try
        {
            List<StopAction> tmpStopActions;
            QueryBuilder<StopAction, Long> queryBuilder = database.<Dao<StopAction, Long>, StopAction>getDao(StopAction.class).queryBuilder();
            queryBuilder.where().eq("StopID", aStop.getStopID());
            queryBuilder.orderBy("SequenceNumber", true);
            tmpStopActions = queryBuilder.query();

            for (StopAction stopAction : tmpStopActions)
            {
                StopAction newStopAction = new StopAction();
                newStopAction.setStopActionID(stopAction.getStopActionID());
                loadStopAction(newStopAction);
                aStopActions.add(newStopAction);
            }
        }
        catch (Exception e)
        {
            BLMSDebug.log("TripDatabaseManager.loadStopActions E:" + e.getMessage(), BLMSDebug.LogType.ERROR);
        }
    }

    /**
     * Fills a stop that carries its StopID, then its location when LocationID is 1 or higher, then
     * its actions. After loading, a status of zero or below becomes STOP_STATUS_TODO.
     */
    private void loadStop(Stop aStop)
    {
        database.load(aStop);
        // Sub-objects
        aStop.setNew(false); // If loaded from db, then it's never new !
        if (aStop.getLocationID() >= 1)
        {
            aStop.getLocation().setRelationID(aStop.getLocationID());
            loadLocation(aStop.getLocation());
        }

        // Load the stopActions into tmpList, and then add al nested ones to this stop's list.
        List<StopAction> tmpStopActions = new ArrayList<StopAction>();
        loadStopActions(tmpStopActions, aStop);
        // Cleared only after loading finishes, so the stop's previous actions are replaced
        // wholesale; for example, 3 stale actions in memory and 2 rows in the database leave 2.
        aStop.getStopActions().clear();
        for (int i = 0; i < tmpStopActions.size(); i++)
        {
            StopAction stopAction = tmpStopActions.get(i);
            aStop.getStopActions().add(stopAction);
        }

        // Deal with abnormal status
        if (aStop.getStatusID() <= 0)
            aStop.setStatusID(BLMSConstants.STOP_STATUS_TODO);
    }

    /**
     * Follows the same pattern as loadStopActions, but with no ordering clause, so stops arrive in
     * whatever order the query returns them. Each row is reloaded through loadStop to get its
     * location and actions.
     */
    private void loadStops(List<Stop> aStops, Trip aTrip)
    {
        try
        {
            List<Stop> tmpStops;
            QueryBuilder<Stop, Long> queryBuilder = database.<Dao<Stop, Long>, Stop>getDao(Stop.class).queryBuilder();
            queryBuilder.where().eq("TripID", aTrip.getTripID());
            tmpStops = queryBuilder.query();
            for (Stop stop : tmpStops)
            {
                Stop newStop = new Stop();
                newStop.setStopID(stop.getStopID());
                loadStop(newStop);
                aStops.add(newStop);
            }
        }
        catch (Exception e)
        {
            BLMSDebug.log("TripDatabaseManager.loadStops E:" + e.getMessage(), BLMSDebug.LogType.ERROR);
        }
    }

    private void storeAuto(Auto aAuto)
    {
        database.store(aAuto);
        // No sub-objects
    }

    private void storeTowedEquipment(TowedEquipment aTowedEquipment)
    {
        database.store(aTowedEquipment);
        // No sub-objects
    }

    /**
     * Load units with an ID below 1 are skipped, so an action without a load unit writes nothing
     * here.
     */
    private void storeLoadUnit(LoadUnit aLoadUnit)
    {
        if (aLoadUnit.getLoadUnitID() >= 1)
        {
            database.store(aLoadUnit);
            // No sub-objects
        }
    }

    /**
     * As in storeLoadUnit, a location with a RelationID below 1, such as an empty destination, is
     * not written.
     */
    private void storeLocation(Location aLocation)
    {
        if (aLocation.getRelationID() >= 1)
        {
            database.store(aLocation);
            // No sub-objects
        }
    }

    /**
     * The stop's ID is copied onto the action before writing, so its StopID column links it to the
     * stop that loadStopActions later queries on.
     */
    private void storeStopAction(StopAction aStopAction, Stop aStop)
    {
        aStopAction.setStopID(aStop.getStopID());
        database.store(aStopAction);
        // Sub-objects
        storeLoadUnit(aStopAction.getLoadUnit());
        storeLoadUnit(aStopAction.getAccessory1LoadUnit());
        storeLoadUnit(aStopAction.getAccessory2LoadUnit());
        storeLocation(aStopAction.getOriginLocation());
        storeLocation(aStopAction.getDestinationLocation());
    }

    private void storeStop(Stop aStop, Trip aTrip)
    {
        database.store(aStop);
        // Sub-objects
        storeLocation(aStop.getLocation());
    }

    /**
     * Writes the trip row first. It then writes the auto and towed equipment whose IDs are
     * non-null and at least 1. Finally it writes each stop, followed by that stop's actions.
     */
    public void storeTrip(Trip aTrip)
    {
        BLMSDebug.log("TripDatabaseManager.store(" + aTrip.getTripID() + ")", BLMSDebug.LogType.VERBOSE);
        // Main-trip is stored in db.
        database.store(aTrip);
        // Sub-objects are also stored in the database
        if (aTrip.getAutoID() != null && aTrip.getAutoID() >= 1)
            storeAuto(aTrip.getAuto());
        if (aTrip.getTowedEquipmentID1() != null && aTrip.getTowedEquipmentID1() >= 1)
            storeTowedEquipment(aTrip.getTowedEquipment1());
        if (aTrip.getTowedEquipmentID2() != null && aTrip.getTowedEquipmentID2() >= 1)
            storeTowedEquipment(aTrip.getTowedEquipment2());
        if (aTrip.getTowedEquipmentID3() != null && aTrip.getTowedEquipmentID3() >= 1)
            storeTowedEquipment(aTrip.getTowedEquipment3());
        // List of objects
        for (int stopIndex = 0; stopIndex < aTrip.getStops().size(); stopIndex++)
        {
            Stop stop = aTrip.getStops().get(stopIndex);
            // loadStops finds stops through the TripID column, so stamping it here keeps each stop
            // attached to this trip.
            stop.setTripID(aTrip.getTripID());
            storeStop(stop, aTrip);
            // Deal with StopActions.
            for (int stopActionIndex = 0; stopActionIndex < stop.getStopActions().size(); stopActionIndex++)
            {
                StopAction stopAction = stop.getStopActions().get(stopActionIndex);
                // Runs after storeStop, so each action takes the stop's ID as it stands at that
                // point.
                storeStopAction(stopAction, stop);
            }
        }
    }

    /**
     * Stores each trip in list order through storeTrip.
     */
    public void storeRoutes(Routes aRoutes)
    {
        for (int i = 0; i < aRoutes.getTrips().size(); i++)
            storeTrip(aRoutes.getTrips().get(i));
    }

    /**
     * Registers ECMR notes for CMR numbers on actions that are not yet read. For each such action,
     * a note keyed by the CMR code is loaded. Only when that note still has no status is it given
     * CMR_STATUS_UNKNOWN and stored, so a note that already has a status is left alone.
     */
    public void storeNewCmrs(Routes aRoutes)
    {
        for(int tripIndex=0; tripIndex < aRoutes.getTrips().size(); tripIndex++) {
            Trip trip = aRoutes.getTrips().get(tripIndex);
            for(int stopIndex=0; stopIndex < trip.getStops().size(); stopIndex++) {
                Stop stop = trip.getStops().get(stopIndex);
                for(int stopActionIndex=0; stopActionIndex < stop.getStopActions().size(); stopActionIndex++) {
                    StopAction stopAction = stop.getStopActions().get(stopActionIndex);

                    // Only insert new cmrs.
                    if((!stopAction.isRead()) && (!TextUtils.isEmpty(stopAction.getCmrNumber()))) {
                        ECMRNote cmrNote = new ECMRNote();
                        cmrNote.setCmrCode(stopAction.getCmrNumber());
                        database.load(cmrNote);
                        if(cmrNote.getCmrStatus() == null) {
                            cmrNote.setCmrStatus(BLMSConstants.CMR_STATUS_UNKNOWN); // New one is initially set to status 0.
                            database.store(cmrNote);
                        }
                    }
                }
            }
        }
    }

    public void storeScan(Scan aScan)
    {
        database.store(aScan);
    }

    /**
     * Fills a trip that carries its TripID. It then fills its auto and up to three towed
     * equipments whose IDs are non-null and at least 1, each given its ID before loading. Last, it
     * replaces the stop list with the stops found by TripID.
     */
    public void loadTrip(Trip aTrip)
    {
        BLMSDebug.log("TripDatabaseManager.load(" + aTrip.getTripID() + ")", BLMSDebug.LogType.VERBOSE);
        // Main-trip is loaded from db. It stays in de current instance.
        database.load(aTrip);
        // Sub-objects: If they are defined, those objects are added to current trip
        aTrip.setNew(false); // If loaded from db, then it's never new !
        if (aTrip.getAutoID() != null && aTrip.getAutoID() >= 1)
        {
            aTrip.getAuto().setAutoID(aTrip.getAutoID());
            loadAuto(aTrip.getAuto());
        }
        if (aTrip.getTowedEquipmentID1() != null && aTrip.getTowedEquipmentID1() >= 1)
        {
            aTrip.getTowedEquipment1().setTowedEquipmentID(aTrip.getTowedEquipmentID1());
            loadTowedEquipment(aTrip.getTowedEquipment1());
        }
        if (aTrip.getTowedEquipmentID2() != null && aTrip.getTowedEquipmentID2() >= 1)
        {
            aTrip.getTowedEquipment2().setTowedEquipmentID(aTrip.getTowedEquipmentID2());
            loadTowedEquipment(aTrip.getTowedEquipment2());
        }
        if (aTrip.getTowedEquipmentID3() != null && aTrip.getTowedEquipmentID3() >= 1)
        {
            aTrip.getTowedEquipment3().setTowedEquipmentID(aTrip.getTowedEquipmentID3());
            loadTowedEquipment(aTrip.getTowedEquipment3());
        }
        // List of objects: Load into tmpList, and then add al nested ones to this trip's list.
        List<Stop> tmpStops = new ArrayList<>();
        loadStops(tmpStops, aTrip);
        // Cleared only after loadStops has finished, so the trip's list ends up holding just the
        // freshly loaded stops.
        aTrip.getStops().clear();
        for (int i = 0; i < tmpStops.size(); i++)
            aTrip.getStops().add(tmpStops.get(i));
    }

    /**
     * Appends to aAllTrips the trips of one employee that fall in the visible time window, and
     * reloads each match in full through loadTrip.
     */
    public void loadTripsByDateTime(List<Trip> aAllTrips, Date aNow, Long aEmployeeRelationID)
    {
        try
        {
            Dao<Trip, Long> dao = database.getDao(Trip.class);
            // Calculate date-borders
            Calendar calendar = Calendar.getInstance();
            Date trip16HoursBeforeNow;
            Date trip16HoursAfterNow;
            Date weekTripBeforeNow;
            Date weekTrip16HoursAfterNow;
            Date finishedTripMinimumTime;
            // Trip16HoursBeforeNow
            calendar.setTime(aNow);
            // The setTime before each border resets the calendar to aNow. add changes the calendar
            // in place, so without the reset the offsets would pile up.
            calendar.add(Calendar.HOUR, -BLMSConstants.TRIP_ALWAYS_VISIBLE_HOURS_BACK_IN_TIME);
            trip16HoursBeforeNow = calendar.getTime();
            // Trip16HoursAfterNow
            calendar.setTime(aNow);
            calendar.add(Calendar.HOUR, BLMSConstants.TRIP_ALWAYS_VISIBLE_HOURS_FORWARD_IN_TIME);
            trip16HoursAfterNow = calendar.getTime();
            // WeekTripBeforeNow
            calendar.setTime(aNow);
            calendar.add(Calendar.HOUR, -BLMSConstants.TRIP_MAX_VISIBLE_HOURS_BACK_IN_TIME); // - 1 week
            weekTripBeforeNow = calendar.getTime();
            // WeekTrip16HoursAfterNow
            calendar.setTime(aNow);
            calendar.add(Calendar.HOUR, BLMSConstants.TRIP_MAX_VISIBLE_HOURS_FORWARD_IN_TIME);
            weekTrip16HoursAfterNow = calendar.getTime();
            // Oldest finish time of finished trips that are still visible
            calendar.setTime(aNow);
            // The setting is in minutes and is negated to look back; for example, with aNow at
            // 12:00 and a setting of 90, finishedTripMinimumTime is 10:30.
            calendar.add(Calendar.MINUTE, BLMSSettings.getInstance().getFinishedTripMaxMinutesVisible().intValue() * -1);
            finishedTripMinimumTime = calendar.getTime();

            QueryBuilder<Trip, Long> queryBuilder = dao.queryBuilder();
            // ORMLite's and(...) joins the clauses built in its arguments. A trip matches when it
            // belongs to the employee and overlaps the wide window from weekTripBeforeNow to
            // weekTrip16HoursAfterNow. It must also be unfinished or finished no earlier than
            // finishedTripMinimumTime. Finally it must have a status below TRIP_STATUS_FINISHED,
            // have no status, or overlap the narrow window from trip16HoursBeforeNow to
            // trip16HoursAfterNow. So a trip with a finished status shows only when it lies near
            // aNow.
            Where<Trip, Long> where = queryBuilder.where();
            where.and(where.eq("EmployeeRelationID", aEmployeeRelationID),
                    where.le("BeginTime", weekTrip16HoursAfterNow),
                    where.ge("EndTime", weekTripBeforeNow),
                    where.or(where.isNull("FinishedDateTime"),
                            where.ge("FinishedDateTime", finishedTripMinimumTime)),
                    where.or(where.lt("StatusID", BLMSConstants.TRIP_STATUS_FINISHED),
                            where.isNull("StatusID"),
                            where.and(
                                    where.le("BeginTime", trip16HoursAfterNow),
                                    where.ge("EndTime", trip16HoursBeforeNow))));
            BLMSDebug.log("loadTripsByDateTime Statement: " + queryBuilder.prepareStatementString(), BLMSDebug.LogType.VERBOSE);

            List<Trip> tmpTrips;
            tmpTrips = queryBuilder.query();
            // The rows only supply IDs, and a fresh Trip per ID is loaded with its whole tree. An
            // exception stops the loop and leaves the trips added so far in aAllTrips.
            for (Trip trip : tmpTrips)
            {
                Trip newTrip = new Trip();
                newTrip.setTripID(trip.getTripID());
                loadTrip(newTrip);
                aAllTrips.add(newTrip);
            }
        }
        catch (Exception e)
        {
            BLMSDebug.log("TripDatabaseManager.loadTripsByDateTime E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
        }
    }

    /**
     * Collects Stop rows whose ReportDoExport column compares at least true. A stop already in
     * aRoutes is added as that in-memory instance. Otherwise the row is added exactly as the query
     * returned it, without the location, actions or status handling that loadStop applies.
     */
    public void loadStopsToExport(Routes aRoutes, List<Stop> aExportList)
    {
        try
        {
            List<Stop> tmpStops;
            QueryBuilder<Stop, Long> queryBuilder = database.<Dao<Stop, Long>, Stop>getDao(Stop.class).queryBuilder();
            queryBuilder.where().ge("ReportDoExport", true);
            BLMSDebug.log("loadStopsToExport Statement: " + queryBuilder.prepareStatementString(), BLMSDebug.LogType.VERBOSE);
            tmpStops = queryBuilder.query();
            for (Stop stopByID : tmpStops)
            {
                Stop newStop = aRoutes.findStopByStopID(stopByID.getStopID()); // Existing one
                if (newStop != null)
                    aExportList.add(newStop); // Take the existing one to prevent duplicates
                else
                    aExportList.add(stopByID);
            }
        }
        catch (Exception e)
        {
            BLMSDebug.log("TripDatabaseManager.loadStopsToExport E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
        }
    }

    /**
     * Works like loadStopsToExport, but for StopAction rows, matched against aRoutes by
     * StopActionID.
     */
    public void loadStopActionsToExport(Routes aRoutes, List<StopAction> aExportList)
    {
        try
        {
            List<StopAction> tmpStopActions;
            QueryBuilder<StopAction, Long> queryBuilder = database.<Dao<StopAction, Long>, StopAction>getDao(StopAction.class).queryBuilder();
            queryBuilder.where().ge("ReportDoExport", true);
            BLMSDebug.log("loadStopActionsToExport Statement: " + queryBuilder.prepareStatementString(), BLMSDebug.LogType.VERBOSE);
            tmpStopActions = queryBuilder.query();
            for (StopAction stopActionByID : tmpStopActions)
            {
                StopAction newStopAction = aRoutes.findStopActionByStopActionID(stopActionByID.getStopActionID()); // Existing one
                if (newStopAction != null)
                    aExportList.add(newStopAction); // Take the existing one to prevent duplicates
                else
                    aExportList.add(stopActionByID);
            }
        }
        catch (Exception e)
        {
            BLMSDebug.log("TripDatabaseManager.loadStopActionsToExport E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
        }
    }

    /**
     * Skips trips already in aRoutes, so a repeated ID adds at most one trip. database.load acts
     * as an existence check. Only when it returns true does loadTrip run, which loads the trip row
     * again and fills its sub-objects before the trip is appended.
     */
    public void tryLoadingNewTrips(Routes aRoutes, List<Long> aNewTripIDs)
    {
        // Adds trips that are not yet in the routes but can be loaded from the database.
        for (Long tripID : aNewTripIDs)
        {
            if (aRoutes.findTripByTripID(tripID) == null)
            {
                Trip trip = new Trip();
                trip.setTripID(tripID);
                if (database.load(trip))
                {
                    // Load sub-objects
                    loadTrip(trip);
                    // Add it to our data-structure
                    aRoutes.getTrips().add(trip);
                }
            }
        }
    }
}
