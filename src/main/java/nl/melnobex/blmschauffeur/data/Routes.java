package nl.melnobex.blmschauffeur.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.blmschauffeur.general.IAssignable;

/**
 * <p>Instances of this class contain all routes information (Trips, Stops, StopActions).</p>
 *
 */
public class Routes implements IAssignable {

    // Private class variables
    private final List<Trip> trips = new ArrayList<>();

    /**
     * Constructor
     */
    public Routes() {
    }

    // Public functions (GETTERS/SETTERS)

    public List<Trip> getTrips() {
        return trips;
    }

    @Override
    public void assign(IAssignable untypedOther) {
        if (untypedOther instanceof Routes) {
            Routes other = (Routes) untypedOther;

            this.trips.clear();

            // Create new instances for the new Trips.
            for (Trip otherTrip : other.trips) {
                Trip trip = new Trip();
                // Deep-copies the trips into new instances, so later changes to the source do not
                // affect this list.
                trip.assign(otherTrip);
                this.trips.add(trip);
            }
        }
    }

    public Trip findTripByTripID(long tripID) {
        Trip result = null;

        for (Trip trip : this.trips) {
            if (trip.getTripID() == tripID) {
                result = trip;
                break;
            }
        }
        return result;
    }

    public Stop findStopByStopID(long stopID) {
        for (Trip trip : this.trips) {
            for (Stop stop : trip.getStops()) {
                if (stop.getStopID() == stopID) {
                    return stop;
                }
            }
        }
        return null;
    }

    public StopAction findStopActionByStopActionID(long stopActionID) {
        for (Trip trip : this.trips) {
            for (Stop stop : trip.getStops()) {
                for (StopAction stopAction : stop.getStopActions()) {
                    if (stopAction.getStopActionID() == stopActionID) {
                        return stopAction;
                    }
                }
            }
        }
        return null;
    }

    public void sortTripsByBeginTime() {
        // Trips with a null begin time make this sort throw.
        Collections.sort(this.trips, Comparator.comparing(Trip::getBeginTime));
    
        // Also sort stops inside each trip.
        for (Trip trip : this.trips) {
            trip.sortStopsBySequenceNumber();
        }
    }
    
    public void prepareForMerge() {
        // Routes doesn't have to prepared itself for a merge, only the trips it contains.
        for (Trip trip : this.trips) {
            trip.prepareForMerge();
        }
    }
    
    public void markInvalidObjectsForDeleteAfterMerge() {
        for (Trip trip : this.trips) {
            trip.markInvalidObjectsForDeleteAfterMerge();
        }
    }
    
    /**
     * Only unread trips get a read time, so existing read times are kept.
     */
    public void markAllTripsAsRead() {
        for (Trip trip : this.trips) {
            if (!trip.isRead()) {
                trip.setReadAtDateTime(new Date());
            }
        }
    }
    
    /**
     * Are there any new trips, stops or stopactions?
     * @return True in case there are any new items, otherwise false.
     */
    public boolean hasNewItems() {
        boolean result = false;
        for (Trip trip : this.trips) {
            // The breaks only leave the inner loops; result stays true once set, so the answer is
            // correct even though the scan may continue.
            if (trip.isNew()) {
                result = true;
                break;
            }
            for (Stop stop : trip.getStops()) {
                if (stop.isNew()) {
                    result = true;
                    break;
                }
                for (StopAction stopAction : stop.getStopActions()) {
                    if (stopAction.isNew()) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * <p>Remove all object (and their 'connected' child objects) which are marked for delete.</p>
     */
    public void removeObjectsMarkedForDelete() {
        // Walks backwards so that removing by index does not skip the next element. Children are
        // cleaned up before the trip itself is checked.
        for (int idxTrip = this.trips.size() -1; idxTrip >= 0; --idxTrip) {
            this.trips.get(idxTrip).removeObjectsMarkedForDelete();
            if (this.trips.get(idxTrip).isMarkedForDelete()) {
                this.trips.remove(idxTrip);
            }
        }
    }

    public void removeOutdatedObjects() {
        // Create cut off DateTime for outdated object removal.
        java.util.Calendar cutOffDateTimeCal = java.util.Calendar.getInstance();
        cutOffDateTimeCal.setTime(new java.util.Date());
        // For example, with 60 the cutoff is one hour ago. Unfinished trips are always kept.
        cutOffDateTimeCal.add(Calendar.MINUTE, (BLMSSettings.getInstance().getFinishedTripMaxMinutesVisible() * -1));
        Date cutOffDateTime = cutOffDateTimeCal.getTime();

        // Remove finished Trips from list which are out of date.
        for (int idxTrip = this.trips.size() -1; idxTrip >= 0; --idxTrip) {
            if ((this.trips.get(idxTrip).getFinishedDateTime() != null) && cutOffDateTime.after(this.trips.get(idxTrip).getFinishedDateTime())) {
                this.trips.remove(idxTrip);
            }
        }
    }

    /**
     * A new, unread child marks its parents unread again; it never marks anything as read.
     */
    public void setIsReadToHigherLevels() {
        // Iterate all Trips and all their Stops and all their StopActions, to determine if the state of a certain Trip object should be change back to 'not read'  based on a new, not-read child item.
        for (Trip trip : this.trips) {
            for (Stop stop : trip.getStops()) {
                if (!stop.isRead() && stop.isNew()) {
                    trip.setReadAtDateTime(null);
                }
                for (StopAction stopAction : stop.getStopActions()) {
                    if (!stopAction.isRead() && stopAction.isNew()) {
                        trip.setReadAtDateTime(null);
                        stop.setReadAtDateTime(null);
                    }
                }
            }
        }

    }

}
