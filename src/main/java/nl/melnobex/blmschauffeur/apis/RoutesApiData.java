/*
 * Receives the list of trips in a routes payload and merges it into the app's Routes model. Each
 * trip is matched by its ID and updated, or created, filled and appended. The loop sits between a
 * prepare call and a call that marks leftover objects for deletion.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import nl.melnobex.blmschauffeur.data.Routes;
import nl.melnobex.blmschauffeur.data.Trip;

public class RoutesApiData
{
    @SerializedName("trips")
    private List<TripApiData> trips;

    public RoutesApiData()
    {
        // Starts empty, so a payload without a trips key, parsed through this constructor, makes
        // both methods loop over nothing.
        trips = new ArrayList<TripApiData>();
    }

    public void mergeTo(Routes routes)
    {
        // This call and markInvalidObjectsForDeleteAfterMerge bracket the whole loop and must stay
        // in this order around it.
        routes.prepareForMerge();
        for (TripApiData tripData: trips) {
            Trip trip = routes.findTripByTripID(tripData.getTripID());
            if (trip == null) {
                trip = new Trip();
                tripData.mergeTo(trip);
                routes.getTrips().add(trip);
            }
            else {
                tripData.mergeTo(trip);
            }
        }
        routes.markInvalidObjectsForDeleteAfterMerge();
    }

    public List<Long> getTripIDs()
    {
        // IDs come out in payload order, and duplicates are kept.
        List<Long> tripIDs = new ArrayList<Long>();
        for (TripApiData tripData: trips) {
            tripIDs.add(tripData.getTripID());
        }
        return tripIDs;
    }
}
