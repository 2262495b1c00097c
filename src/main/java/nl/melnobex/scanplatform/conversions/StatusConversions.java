/*
 * Builds an API Status from a database Status. toApi copies the plain fields first. Then, for each
 * nested block (batch, shipment, load, distribution, ordering party, GPS), it checks whether any
 * source field for that block is set. Only then does it call the matching helper, which creates
 * the nested object, fills just the set fields and attaches it. Null, empty strings and
 * non-positive numbers all count as not set, so a nested object stays null when nothing feeds it.
 * Extra information is copied last, through a public helper that can also be called on its own.
 */
package nl.melnobex.scanplatform.conversions;

import java.util.ArrayList;
import java.util.List;

import nl.melnobex.scanplatform.api.entities.status.Batch;
import nl.melnobex.scanplatform.api.entities.status.Distribution;
import nl.melnobex.scanplatform.api.entities.status.ExtraInformation;
import nl.melnobex.scanplatform.api.entities.status.GPS;
import nl.melnobex.scanplatform.api.entities.status.Load;
import nl.melnobex.scanplatform.api.entities.status.OrderingPartyReference;
import nl.melnobex.scanplatform.api.entities.status.Shipment;
import nl.melnobex.scanplatform.api.entities.status.Status;
import nl.melnobex.scanplatform.api.entities.status.Unit;
import nl.melnobex.scanplatform.database.entities.StatusExtraInformation;

/**
 * Converteer een status naar een Scan.
 */
public final class StatusConversions {
  /**
   * Converteer een status naar een Scan API bericht.
   *
   * @param status Status
   * @return API Scan bericht
   */
  public static Status toApi(final nl.melnobex.scanplatform.database.entities.Status status) {
    Status apiStatus = new Status();

    apiStatus.setStatusId(status.getStatusId());
    // The database scan type id is what goes out under the JSON key scanTypeId.
    apiStatus.setStatusTypeId(status.getScanTypeId());

    // The employee number is text in the database but an int in the API. Non-numeric text makes
    // Integer.parseInt throw NumberFormatException out of toApi. Null or empty text leaves the
    // field at 0.
    if (status.getEmployeeNumber() != null && !status.getEmployeeNumber().isEmpty()) {
      apiStatus.setEmployeeNumber(Integer.parseInt(status.getEmployeeNumber()));
    }

    apiStatus.setDateTime(status.getStatusDateTime());

    // Null and empty strings are both skipped, so the API field stays null and never carries an
    // empty string.
    if (status.getLocationGln() != null && !status.getLocationGln().isEmpty()) {
      apiStatus.setLocationGln(status.getLocationGln());
    }

    if (status.getCarId() != null && !status.getCarId().isEmpty()) {
      apiStatus.setCarId(status.getCarId());
    }

    if (status.getDocumentId() != null && !status.getDocumentId().isEmpty()) {
      apiStatus.setDocumentId(status.getDocumentId());
    }

    // The load date is stored as text and parsed with the yyyy-MM-dd HH:mm:ss pattern.
    // DateConversions.stringToDate returns null for text in any other shape, so pickupDateTime can
    // still end up null here.
    if (status.getLoadDateTime() != null && !status.getLoadDateTime().isEmpty()) {
      apiStatus.setPickupDateTime(DateConversions.stringToDate(status.getLoadDateTime()));
    }

    if (status.getDeliveryFormId() != null && !status.getDeliveryFormId().isEmpty()) {
      apiStatus.setSupplyLetter(status.getDeliveryFormId());
    }

    if (status.getProductEan() != null && !status.getProductEan().isEmpty()) {
      apiStatus.setProductEan(status.getProductEan());
    }

    // A batch needs both values positive. For example, batch status 3 with batch id 0 leaves batch
    // null.
    if (status.getBatchStatus() != null && status.getBatchStatus() > 0
        && status.getBatchID() != null && status.getBatchID() > 0) {
      convertScanBatch(status, apiStatus);
    }

    // Either id alone is enough to build a shipment; the helper then fills only the positive one.
    if ((status.getFloritrackShipmentId() != null && status.getFloritrackShipmentId() > 0)
        || (status.getFloritrackDocumentId() != null && status.getFloritrackDocumentId() > 0)) {
      convertScanShipment(status, apiStatus);
    }

    // Any one of the three load-unit fields is enough to build a Load with a Unit.
    if ((status.getLoadUnitId() != null && !status.getLoadUnitId().isEmpty())
        || (status.getLoadUnitTypeId() != null && !status.getLoadUnitTypeId().isEmpty())
        || (status.getLockPlateId() != null && !status.getLockPlateId().isEmpty())) {
      convertScanLoadUnit(status, apiStatus);
    }

    // A form id alone, or a quantity above zero alone, is enough to build a Distribution.
    if ((status.getDistributionFormId() != null && !status.getDistributionFormId().isEmpty())
        || (status.getQuantity() != null && status.getQuantity() > 0)) {
      convertScanDistribution(status, apiStatus);
    }

    // Any one of these four fields is enough; the same four checks are repeated in the helper to
    // pick which fields to fill.
    if ((status.getOrderingPartyReference() != null && !status.getOrderingPartyReference().isEmpty())
        || (status.getOrderingPartyGln() != null && !status.getOrderingPartyGln().isEmpty())
        || (status.getOriginLocationGln() != null && !status.getOriginLocationGln().isEmpty())
        || (status.getDestinationLocationGln() != null
        && !status.getDestinationLocationGln().isEmpty())) {
      convertScanOrderingParty(status, apiStatus);
    }

    // GPS is sent only when both coordinates are in range and non-zero. For example, latitude 52.1
    // with longitude 0 is dropped, and so is latitude 95.
    if (status.getLatitude() != null && status.getLatitude() >= -90 && status.getLatitude() <= 90
        && status.getLatitude() != 0f && status.getLongitude() != null
        && status.getLongitude() >= -180 && status.getLongitude() <= 180
        && status.getLongitude() != 0f) {
      convertScanGps(status, apiStatus);
    }

    // No guard is needed here; the helper itself skips a null list.
    convertStatusExtraInformation(status, apiStatus);

    return apiStatus;
  }

  /**
   * Converteert de GPS locatie naar het API scan bericht.
   *
   * @param status    De status van BLMS
   * @param apiStatus Het API statusbericht
   */
  private static void convertScanGps(
      final nl.melnobex.scanplatform.database.entities.Status status,
      final Status apiStatus) {
    GPS gps = new GPS();
    gps.setLatitude(status.getLatitude());
    gps.setLongitude(status.getLongitude());
    apiStatus.setGps(gps);
  }

  /**
   * Converteer a scan naar een opdracht gevende partij.
   *
   * @param status Scan van de devieren
   * @param apiStatus Het API statusbericht
   */
  private static void convertScanOrderingParty(
      final nl.melnobex.scanplatform.database.entities.Status status,
      final Status apiStatus) {
    // This runs only after toApi found at least one of the four fields set, so at least one setter
    // below always fires.
    OrderingPartyReference orderingPartyReference = new OrderingPartyReference();

    if (status.getOrderingPartyReference() != null && !status.getOrderingPartyReference().isEmpty()) {
      orderingPartyReference.setId(status.getOrderingPartyReference());
    }

    if (status.getOrderingPartyGln() != null && !status.getOrderingPartyGln().isEmpty()) {
      orderingPartyReference.setCompanyGln(status.getOrderingPartyGln());
    }

    if (status.getOriginLocationGln() != null && !status.getOriginLocationGln().isEmpty()) {
      orderingPartyReference.setPickupLocationGln(status.getOriginLocationGln());
    }

    if (status.getDestinationLocationGln() != null && !status.getDestinationLocationGln().isEmpty()) {
      orderingPartyReference.setDeliveryLocationGln(status.getDestinationLocationGln());
    }

    apiStatus.setOrderingPartyReference(orderingPartyReference);
  }

  /**
   * Converteert een scan naar een Distribution modelName.
   *
   * @param status Scan van de devieren
   * @param apiStatus Het API statusbericht
   */
  private static void convertScanDistribution(
      final nl.melnobex.scanplatform.database.entities.Status status,
      final Status apiStatus) {
    Distribution distribution = new Distribution();

    if (status.getDistributionFormId() != null && !status.getDistributionFormId().isEmpty()) {
      distribution.setId(status.getDistributionFormId());
    }

    if (status.getQuantity() != null && status.getQuantity() > 0) {
      distribution.setQuantity(status.getQuantity());
    }

    apiStatus.setDistribution(distribution);
  }

  /**
   * Converteert een SCAN naar een ladingvoertuig API bericht.
   *
   * @param status Scan
   * @param apiStatus API Scan
   */
  private static void convertScanLoadUnit(
      final nl.melnobex.scanplatform.database.entities.Status status,
      final Status apiStatus) {
    Load load = new Load();
    // The Load always gets a Unit, even when a lock plate id is the only value present.
    Unit unit = new Unit();

    if (status.getLoadUnitId() != null && !status.getLoadUnitId().isEmpty()) {
      unit.setId(status.getLoadUnitId());
    }

    if (status.getLoadUnitTypeId() != null && !status.getLoadUnitTypeId().isEmpty()) {
      // A type id longer than four characters is not parsed. "12345" gives type 1, while "123"
      // gives type 123. In the long case the unit id is set again from getLoadUnitId, even when
      // that is null or empty.
      if (status.getLoadUnitTypeId().length() > 4) {
        // Value too long for a type id, so use the default type.
        unit.setId(status.getLoadUnitId());
        unit.setTypeId(1);
      } else {
        try {
          unit.setTypeId(Integer.parseInt(status.getLoadUnitTypeId()));
        } catch (Exception ex) {
          // Short but non-numeric text, such as "AB", gives type -1 instead of failing the whole
          // conversion.
          unit.setTypeId(-1);
        }
      }
    }

    if (status.getLockPlateId() != null && !status.getLockPlateId().isEmpty()) {
      unit.setExternalTag(status.getLockPlateId());
    }

    load.setUnit(unit);

    apiStatus.setLoad(load);
  }

  /**
   * Converteert een scan naar een SCAN API bericht.
   *
   * @param status    Scan
   * @param apiStatus API Scan
   */
  private static void convertScanShipment(
      final nl.melnobex.scanplatform.database.entities.Status status,
      final Status apiStatus) {
    Shipment shipment = new Shipment();

    // Shipment.setId takes an int, so the Integer is unboxed; the null check keeps that from
    // throwing.
    if (status.getFloritrackShipmentId() != null && status.getFloritrackShipmentId() > 0) {
      shipment.setId(status.getFloritrackShipmentId());
    }

    if (status.getFloritrackDocumentId() != null && status.getFloritrackDocumentId() > 0) {
      shipment.setAccompanyLetterId(status.getFloritrackDocumentId());
    }

    apiStatus.setShipment(shipment);
  }

  /**
   * Converteert een scan naar een SCAN API bericht.
   *
   * @param status    Scan
   * @param apiStatus API Scan
   */
  private static void convertScanBatch(
      final nl.melnobex.scanplatform.database.entities.Status status,
      final Status apiStatus) {
    Batch batch = new Batch();

    // toApi has already checked that both values are non-null and positive, so they are copied
    // without further checks.
    batch.setId(status.getBatchID());
    batch.setStatus(status.getBatchStatus());

    apiStatus.setBatch(batch);
  }

  /**
   * convert a Status to a API status extra information.
   *
   * @param status   Database Status
   * @param apiStatus API extra information
   */
  public static void convertStatusExtraInformation(
      final nl.melnobex.scanplatform.database.entities.Status status,
      final Status apiStatus) {
    // A null source list leaves extraInformation null in the API message, while an empty list
    // gives an empty list.
    if (status.extraInformation != null) {
      List<ExtraInformation> extraInformation = new ArrayList<>();

      // Each database entry becomes one name/value pair, in list order, with the entry's key used
      // as the name.
      for (StatusExtraInformation statusExtraInformation : status.extraInformation) {
        ExtraInformation info = new ExtraInformation();
        info.setName(statusExtraInformation.getKey());
        info.setValue(statusExtraInformation.getValue());
        extraInformation.add(info);
      }

      apiStatus.setExtraInformation(extraInformation);
    }
  }
}
