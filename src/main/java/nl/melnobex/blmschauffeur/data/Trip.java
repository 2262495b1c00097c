/*
 * Holds one trip row from the Trips table together with its vehicle, ordered stops and three
 * towed-equipment slots, which are kept in memory and are not columns themselves. Most methods
 * walk the stops and their stop actions: lookups, sorting by sequence number, rolling stop
 * statuses up into the trip status, and bulk reporting that fills in amounts and GPS data on load
 * or unload actions and then calls FloritrackStatusUtils.createStatus. Merge handling spans three
 * calls: prepareForMerge clears the new and merged flags, markInvalidObjectsForDeleteAfterMerge
 * sets delete flags, and removeObjectsMarkedForDelete prunes by those flags, so it depends on the
 * marking pass having run. The remaining methods build display text from the stored times, plates,
 * load amounts and volumes.
 */
package nl.melnobex.blmschauffeur.data;

import android.text.TextUtils;
import android.util.Pair;

import com.j256.ormlite.table.DatabaseTable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import nl.melnobex.blmschauffeur.database.TripWrapper;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.IAssignable;
import nl.melnobex.blmschauffeur.tools.FloritrackStatusUtils;

@DatabaseTable(tableName = "Trips")
public class Trip extends TripWrapper
{
    // private data
    private final Auto auto = new Auto();
    /**
     * This list belongs to the trip, and getStops hands out the same instance, so callers that
     * add, remove or reorder entries change the trip directly. List order drives
     * findFirstUnfinishedStop and getPeakVolume.
     */
    private final List<Stop> stops = new ArrayList<>();
    /**
     * Three fixed towed-equipment slots, joined in slot order by getTowedEquipmentAsString.
     */
    private final TowedEquipment towedEquipment1 = new TowedEquipment();
    private final TowedEquipment towedEquipment2 = new TowedEquipment();
    private final TowedEquipment towedEquipment3 = new TowedEquipment();
    /**
     * Selection flag that assign copies, unlike isMerged and isNew.
     */
    private boolean selected = false;
    /**
     * Cleared by prepareForMerge; while it is true, markInvalidObjectsForDeleteAfterMerge never
     * marks the trip for delete.
     */
    private boolean isMerged = false;
    /**
     * Starts true on every new instance and is cleared by prepareForMerge.
     */
    private boolean isNew = true;

    /**
     * Copies the wrapper columns via super.assign. Only when the source is also a Trip does it
     * copy the vehicle, a deep copy of the stops and the selected flag. Towed equipment, isMerged
     * and isNew keep this trip's own values.
     */
    @Override
    public void assign(IAssignable RHS)
    {
        super.assign(RHS);

        if (RHS instanceof Trip)
        {
            final Trip source = (Trip) RHS;

            // auto
            this.auto.assign(source.auto);

            // stops
            this.stops.clear();
            // Each source stop is copied into a fresh Stop, so the two trips never share Stop
            // objects and later edits to one leave the other alone.
            for (final Stop stop: source.stops)
            {
                final Stop copy = new Stop();
                copy.assign(stop);
                this.stops.add(copy);
            }

            // selected
            this.selected = source.selected;
        }
    }

    /**
     * Asks each stop, in list order, to find the counterpart of the given action. Returns the
     * first hit paired with the stop that holds it, or null when no stop has one.
     */
    public Pair<Stop, StopAction> findContraStopAction(final StopAction stopAction)
    {
        for (final Stop stop : this.stops)
        {
            final StopAction contraStopAction = stop.findContraStopAction(stopAction);
            if (contraStopAction != null)
                return new Pair<>(stop, contraStopAction);
        }
        return null;
    }

    /**
     * Linear scan returning the first stop with this ID, or null; with duplicate IDs the earlier
     * one in the list wins.
     */
    public Stop findStopByStopID(final long stopID)
    {
        for (final Stop stop: this.stops)
        {
            if (stop.getStopID() == stopID)
                return stop;
        }
        return null;
    }

    /**
     * Relies on stop status codes being ordered so that every code below STOP_STATUS_FINISHED
     * means unfinished. Returns the first such stop in current list order, so sort first if
     * sequence order matters. Returns null when all stops are finished or there are none.
     */
    public Stop findFirstUnfinishedStop()
    {
        for (final Stop stop: this.stops)
        {
            if (stop.getStatusID() < BLMSConstants.STOP_STATUS_FINISHED)
                return stop;
        }
        return null;
    }

    /**
     * Collections.sort is stable, so stops with the same lowest sequence number keep their current
     * relative order.
     */
    public void sortStopsBySequenceNumber()
    {
        Collections.sort(this.stops, Comparator.comparing(Stop::getLowestSequenceNumber));
    }

    /**
     * For each unfinished unload on the given stop, scans every stop of the trip, the given one
     * included, for finished loads with the same order ID. It copies their reported amounts into
     * the unload's load-report fields. Objects.equals makes two null order IDs match. When several
     * loads match, the last one scanned overwrites the earlier ones.
     */
    public void updateUnloadActionsWithLoadReportsForStop(final Stop stop)
    {
        for (final StopAction stopAction: stop.getStopActions())
        {
            final boolean isUnload = (stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD);
            final boolean isUnloadNotReported = (stopAction.getStopActionStatus() < BLMSConstants.STOPACTION_STATUS_FINISHED);
            if (isUnload && isUnloadNotReported)
            {
                for (final Stop targetStop: this.stops)
                {
                    for (final StopAction targetStopAction: targetStop.getStopActions())
                    {
                        final boolean isLoad = (targetStopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD);
                        final boolean isSameOrderID = Objects.equals(targetStopAction.getOrderID(), stopAction.getOrderID());
                        final boolean isLoadReported = (targetStopAction.getStopActionStatus() >= BLMSConstants.STOPACTION_STATUS_FINISHED);
                        if (isLoad && isSameOrderID && isLoadReported)
                        {
                            // add load report amounts to unload
                            stopAction.setLoadReportAmount(targetStopAction.getReportAmount());
                            stopAction.setLoadReportAccessory1Amount(targetStopAction.getReportAccessory1Amount());
                            stopAction.setLoadReportAccessory2Amount(targetStopAction.getReportAccessory2Amount());
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves the trip unchanged as soon as one stop is not finished. With every stop finished, or
     * with no stops at all, the trip becomes finished. The finish time is stamped only on that
     * transition, so repeated calls keep the first timestamp.
     */
    public void updateStatus()
    {
        // check all stops
        for (final Stop stop: this.stops)
        {
            if (stop.getStatusID() != BLMSConstants.STOP_STATUS_FINISHED)
            {
                // no change
                return;
            }
        }

        // change status
        if (this.getStatusID() != BLMSConstants.TRIP_STATUS_FINISHED)
        {
            this.setStatusID(BLMSConstants.TRIP_STATUS_FINISHED);
            this.setFinishedDateTime(new Date());
        }
    }

    /**
     * Resets the trip's new and merged flags and lets each stop reset its own before a merge pass.
     */
    public void prepareForMerge()
    {
        this.setNew(false);
        this.setMerged(false);

        for (final Stop stop: this.stops)
        {
            stop.prepareForMerge();
        }
    }

    /**
     * Stamps the current time only on stops not yet read, so earlier read times are kept.
     */
    public void markAllStopsAsRead()
    {
        for (final Stop stop: this.stops)
        {
            if (!stop.isRead())
            {
                stop.setReadAtDateTime(new Date());
            }
        }
    }

    /**
     * Lets each stop mark its own invalid children first. It then marks the trip itself only if it
     * is not merged, its status is at most TRIP_STATUS_CURRENT and every stop ended up marked. A
     * trip with no stops passes the all-marked test, so an unmerged one with a low enough status
     * is marked for delete.
     */
    public void markInvalidObjectsForDeleteAfterMerge()
    {
        boolean containsOnlyObjectsMarkedForDelete = true;

        // stops
        for (final Stop stop: this.stops)
        {
            stop.markInvalidObjectsForDeleteAfterMerge();
            if (!stop.isMarkedForDelete())
                containsOnlyObjectsMarkedForDelete = false;
        }

        // trip
        boolean isMergeable = (!this.isMerged() && this.getStatusID() <= BLMSConstants.TRIP_STATUS_CURRENT);
        if (isMergeable && containsOnlyObjectsMarkedForDelete)
            this.setMarkedForDelete(true);
    }

    /**
     * Walks backwards so that removing index i does not shift the stops still to be visited. Each
     * stop first prunes its own children, then is dropped if it is itself marked.
     */
    public void removeObjectsMarkedForDelete()
    {
        // stops
        for (int i = this.stops.size() - 1; i >= 0; i--)
        {
            this.stops.get(i).removeObjectsMarkedForDelete();
            if (this.stops.get(i).isMarkedForDelete())
                this.stops.remove(i);
        }
    }

    /**
     * Reports every load on the given stop that is not yet finished as loaded in full. It sets GPS
     * fields only when a location is given, copies the planned amounts into the report amounts,
     * sets the status to finished and confirms the report. A failing createStatus is logged and
     * the loop goes on, so the action stays finished even without a status.
     */
    public void bulkLoadForStop(final Stop stop, final android.location.Location location)
    {
        for (final StopAction stopAction: stop.getStopActions())
        {
            final boolean isLoad = (stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD);
            final boolean isNotReported = (stopAction.getStopActionStatus() != BLMSConstants.STOPACTION_STATUS_FINISHED);
            if (isLoad && isNotReported)
            {
                if (location != null)
                {
                    // GPS data
                    stopAction.setReportGPSLatitude(location.getLatitude());
                    stopAction.setReportGPSLongitude(location.getLongitude());
                    stopAction.setReportGPSAltitude(location.getAltitude());
                    stopAction.setReportGPSAccuracy(location.getAccuracy());
                    stopAction.setReportGPSProvider(location.getProvider());
                    // Location.getTime is milliseconds since the epoch, which is what the Date
                    // constructor expects.
                    stopAction.setReportGPSDateTime(new Date(location.getTime()));
                }

                // Amount
                stopAction.setReportAmount(stopAction.getAmount());
                stopAction.setReportAccessory1Amount(stopAction.getAccessory1Amount());
                stopAction.setReportAccessory2Amount(stopAction.getAccessory2Amount());

                // set status to FINISHED
                stopAction.setStopActionStatus(BLMSConstants.STOPACTION_STATUS_FINISHED);
                stopAction.markReportConfirmed();

                // create Floritrack status
                try
                {
                    FloritrackStatusUtils.createStatus(BLMSApplication.getInstance().mainActivity, this, stop, stopAction);
                }
                catch (Exception e)
                {
                    BLMSDebug.log("FloritrackStatusUtils.createStatus E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
                }
            }
        }
    }

    /**
     * Reports each unfinished unload on the given stop from the loads with the same order ID on
     * the other stops. Each report amount takes the load's reported value, falling back to its
     * planned value when that is null: a load planned at 10 and reported as 8 gives 8, and with no
     * report it gives 10. If no load matches, the unload stays unreported. If several match, each
     * one overwrites the values and calls createStatus again.
     */
    public void bulkUnloadForStop(final Stop stop, final android.location.Location location)
    {
        for (final StopAction stopAction: stop.getStopActions())
        {
            final boolean isUnload = (stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD);
            final boolean isNotReported = (stopAction.getStopActionStatus() != BLMSConstants.STOPACTION_STATUS_FINISHED);
            if (isUnload && isNotReported)
            {
                // retrieve LoadStopAction
                for (final Stop loadStop: this.stops)
                {
                    // Skips the stop being unloaded, so an unload is never paired with a load on
                    // the same stop.
                    if (loadStop.getStopID() != stop.getStopID())
                    {
                        for (final StopAction loadStopAction: loadStop.getStopActions())
                        {
                            final boolean isLoad = (loadStopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD);
                            final boolean isSameLoadUnit = (Objects.equals(stopAction.getOrderID(), loadStopAction.getOrderID()));
                            if (isLoad && isSameLoadUnit)
                            {
                                if (location != null)
                                {
                                    // GPS data
                                    stopAction.setReportGPSLatitude(location.getLatitude());
                                    stopAction.setReportGPSLongitude(location.getLongitude());
                                    stopAction.setReportGPSAltitude(location.getAltitude());
                                    stopAction.setReportGPSAccuracy(location.getAccuracy());
                                    stopAction.setReportGPSProvider(location.getProvider());
                                    stopAction.setReportGPSDateTime(new Date(location.getTime()));
                                }

                                // Amount
                                if (loadStopAction.getReportAmount() == null)
                                    stopAction.setReportAmount(loadStopAction.getAmount());
                                else
                                    stopAction.setReportAmount(loadStopAction.getReportAmount());

                                // Amount Accessory 1
                                if (loadStopAction.getReportAccessory1Amount() == null)
                                    stopAction.setReportAccessory1Amount(loadStopAction.getAccessory1Amount());
                                else
                                    stopAction.setReportAccessory1Amount(loadStopAction.getReportAccessory1Amount());

                                // Amount Accessory 2
                                if (loadStopAction.getReportAccessory2Amount() == null)
                                    stopAction.setReportAccessory2Amount(loadStopAction.getAccessory2Amount());
                                else
                                    stopAction.setReportAccessory2Amount(loadStopAction.getReportAccessory2Amount());

                                // copy remark
                                stopAction.setReportRemark(loadStopAction.getReportRemark());

                                // set status to FINISHED
                                stopAction.setStopActionStatus(BLMSConstants.STOPACTION_STATUS_FINISHED);
                                stopAction.markReportConfirmed();

                                // create Floritrack status
                                try
                                {
                                    FloritrackStatusUtils.createStatus(BLMSApplication.getInstance().mainActivity, this, stop, stopAction);
                                }
                                catch (Exception e)
                                {
                                    BLMSDebug.log("FloritrackStatusUtils.createStatus E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
                                }

                            } // if (LoadStopAction)

                        } // for (final StopAction loadStopAction: ...)

                    } // if (loadStop.getStopID() != stop.getStopID())

                } // for (final Stop loadStop: ...)

            } // if (isUnload && isNotReported)

        } // for (final StopAction stopAction: ...)
    }

    /* GETTERS & SETTERS */

    public Auto getAuto()
    {
        // Returns the live vehicle object, not a copy.
        return this.auto;
    }

    public List<Stop> getStops()
    {
        return this.stops;
    }

    public TowedEquipment getTowedEquipment1()
    {
        return this.towedEquipment1;
    }

    public TowedEquipment getTowedEquipment2()
    {
        return this.towedEquipment2;
    }

    public TowedEquipment getTowedEquipment3()
    {
        return this.towedEquipment3;
    }

    public boolean isSelected()
    {
        return this.selected;
    }

    public void setSelected(final boolean selected)
    {
        this.selected = selected;
    }

    public boolean isMerged()
    {
        return this.isMerged;
    }

    public void setMerged(final boolean merged)
    {
        this.isMerged = merged;
    }

    public boolean isNew()
    {
        return this.isNew;
    }

    public void setNew(final boolean aNew)
    {
        this.isNew = aNew;
    }

    /* UTILS */

    public String getTimePeriodAsText()
    {
        // example: 8:00 - 19:30
        final SimpleDateFormat sdfHHmm = new SimpleDateFormat("H:mm", Locale.getDefault());
        // Formats in GMT, so the stored values print without the device's time-zone offset; the H
        // pattern drops the leading zero of single-digit hours.
        sdfHHmm.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdfHHmm.format(this.getBeginTime()) + " - " + sdfHHmm.format(this.getEndTime());
    }

    public String getBeginDateAsText()
    {
        final SimpleDateFormat sdfDDMMYY = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // Also uses GMT, so the date agrees with the times printed by getTimePeriodAsText.
        sdfDDMMYY.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdfDDMMYY.format(this.getBeginTime());
    }

    /**
     * Joins the non-empty plates in slot order with " + ", so X1 and X2 give "X1 + X2". When slot
     * 1 is empty but a later slot is set, the result starts with " + ". It is empty when no slot
     * has a plate.
     */
    public String getTowedEquipmentAsString()
    {
        String result = "";

        // equipment 1
        if (!TextUtils.isEmpty(this.towedEquipment1.getLicensePlate()))
            result = this.towedEquipment1.getLicensePlate();

        // equipment 2
        if (!TextUtils.isEmpty(this.towedEquipment2.getLicensePlate()))
            result += " + " + this.towedEquipment2.getLicensePlate();

        // equipment 3
        if (!TextUtils.isEmpty(this.towedEquipment3.getLicensePlate()))
            result += " + " + this.towedEquipment3.getLicensePlate();
        return result;
    }

    /**
     * Hands each non-empty load's load unit and planned amount, not its reported amount, to
     * LoadAmountTotals. Unload actions are not counted.
     */
    public String getLoadValuesAsText()
    {
        // totalizes the amounts of all non-empty loads of all stops of the trip
        final LoadAmountTotals loadAmountTotals = new LoadAmountTotals();
        for (final Stop stop : this.stops)
        {
            for (final StopAction stopAction : stop.getStopActions())
            {
                if (stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD && !stopAction.getLoadIsEmpty())
                {
                    loadAmountTotals.add(stopAction.getLoadUnit(), stopAction.getAmount(), null, null);
                }
            }
        }
        return loadAmountTotals.getAsDisplayText();
    }

    /**
     * Replays the stops in list order, adding each load's volume and subtracting each unload's,
     * and keeps the highest level seen after any action. Loads of 3 and 2, an unload of 3 and a
     * load of 4 give levels 3, 5, 2 and 6, so the peak is 6. The peak starts at 0, so the result
     * is never negative.
     */
    public String getPeakVolume()
    {
        // calculates the maximum volume during the trip
        double runningVolume = 0.0;
        double peakVolume = 0.0;
        for (final Stop stop : this.stops)
        {
            for (final StopAction stopAction : stop.getStopActions())
            {
                if (stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD)
                {
                    runningVolume += stopAction.getVolume();
                }

                if (stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD)
                {
                    runningVolume -= stopAction.getVolume();
                }

                if (runningVolume > peakVolume)
                    peakVolume = runningVolume;
            }
        }
        // Prints at most one decimal with the default locale's separator, rounding half-even as
        // DecimalFormat does by default: 6.25 shows as 6.2 and 6.0 as 6.
        DecimalFormat numberFormat = new DecimalFormat("##0.#");
        return numberFormat.format(peakVolume);
    }
}
