/*
 * Holds a trip name and an auto license plate as plain mutable fields with matching getters and
 * setters, without any validation or formatting.
 */
package nl.melnobex.blmschauffeur.tripOverview;

public class TripViewItem {
    String tripName;
    String autoLicensePlate;

    public String getTripName() {
        return tripName;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public String getAutoLicensePlate() {
        return autoLicensePlate;
    }

    public void setAutoLicensePlate(String autoLicensePlate) {
        this.autoLicensePlate = autoLicensePlate;
    }
}
