/*
 * Builds a scan-platform Status record from a trip stop action and stores it in the local
 * scan-platform database. createStatus only does this when the stop action carries a positive
 * shipment number. The scan type follows from the action type and, for unloading, from whether the
 * destination belongs to the stop's own relation.
 */
package nl.melnobex.blmschauffeur.tools;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;

import java.util.Date;
import java.util.Objects;

import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.StopAction;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.scanplatform.constants.ScanTypes;
import nl.melnobex.scanplatform.database.ScanplatformDB;
import nl.melnobex.scanplatform.database.entities.Status;

public class FloritrackStatusUtils {
    /**
     * Fills every Status field; fields with no source in the stop action are set to null
     * explicitly so none are left unset.
     */
    private static void statusAssignFromStopAction(Status status, Trip trip, Stop stop, StopAction stopAction, String employeeNo) {
        status.setCreationDateTime(new Date());
        status.setStatusDateTime(new Date());
        status.setLoadDateTime(null);
        status.setEmployeeNumber(employeeNo);

        // Any action type other than load or unload keeps the LOCATIE scan type.
        status.setScanTypeId(ScanTypes.LOCATIE);

        if (stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD) {
            status.setScanTypeId(ScanTypes.LADEN);
        }

        if (stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD) {
            // Bestemming gelijk aan de relatie van de stoplocatie?
            if (Objects.equals(stopAction.getDestinationLocation().getRelationID(), stop.getLocation().getRelationID())) {
                status.setScanTypeId(ScanTypes.AFLEVEREN);
            } else {
                status.setScanTypeId(ScanTypes.LOSSEN);
            }
        }

        status.setQuantity(null);
        status.setLoadUnitTypeId(null);
        status.setLoadUnitId(null);
        status.setLockPlateId(null);
        status.setDeliveryFormId(null);
        status.setDistributionFormId(null);
        status.setDocumentId(null);
        status.setOrderingPartyGln(null);
        status.setOrderingPartyReference(null);
        status.setLatitude(stopAction.getReportGPSLatitude());
        status.setLongitude(stopAction.getReportGPSLongitude());

        status.setCarId(trip.getAuto().getLicensePlate());

        if (!TextUtils.isEmpty(stopAction.getFloritrackShipmentID())) {
            try {
                // A shipment number that is not a valid int leaves the shipment id unset and is
                // otherwise ignored.
                status.setFloritrackShipmentId(Integer.parseInt(stopAction.getFloritrackShipmentID()));
            } catch (NumberFormatException ignored) {

            }
        }

        status.setFloritrackDocumentId(null);
        status.setLocationGln(stop.getLocation().getLocationGLN());
        status.setOriginLocationGln(stopAction.getOriginLocation().getLocationGLN());
        status.setDestinationLocationGln(stopAction.getDestinationLocation().getLocationGLN());
        status.setBatchID(null);
        status.setProductEan(null);
        status.setBatchStatus(null);
    }

    /**
     * Creates and stores a Status only for a positive shipment number; empty, unparseable or
     * non-positive numbers produce nothing.
     */
    public static void createStatus(Context context, Trip trip, Stop stop, StopAction stopAction) {
        if (!TextUtils.isEmpty(stopAction.getFloritrackShipmentID())) {
            Integer floritrackShipmentIDValue = 0;
            try {
                // parseUnsignedInt rejects signs, which leaves the value at 0; numbers above
                // Integer.MAX_VALUE come back negative, so both fail the check below.
                floritrackShipmentIDValue = Integer.parseUnsignedInt(stopAction.getFloritrackShipmentID());
            } catch (NumberFormatException ignored) {

            }

            if (floritrackShipmentIDValue >= 1) {
                BLMSDebug.log("Status aanmaken voor verzending (" + stopAction.getFloritrackShipmentID() + ")", BLMSDebug.LogType.VERBOSE);
                Status localStatus = new Status();

                // Get employeeNo of chauffeur
                String employeeNumber = String.valueOf(BLMSSettings.getInstance().activeEmployee.getEmployeeNumber());

                // Assign
                statusAssignFromStopAction(localStatus, trip, stop, stopAction, employeeNumber);

                // Store status (local)
                ScanplatformDB database = new ScanplatformDB(context);
                try {
                    Dao<Status, Integer> dao = database.getDao(Status.class);
                    // createOrUpdate writes the new record; a failure is only logged and the
                    // status is not stored.
                    dao.createOrUpdate(localStatus);
                } catch (Exception e) {
                    BLMSDebug.log("createStatus store E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
                }
            }
        }
    }
}
