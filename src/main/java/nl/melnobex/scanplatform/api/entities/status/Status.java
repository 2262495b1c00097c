package nl.melnobex.scanplatform.api.entities.status;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Het statusbericht wordt vast gehouden in een Scan.
 * De Scan wordt vergezeld door aanverwante onts.
 */
public final class Status {
  /**
   * The JSON key is "scanTypeId" although the field is statusTypeId. Its values follow the
   * ScanTypes constants, and 0 is the default when nothing is set.
   */
  @SerializedName("scanTypeId")
  private int statusTypeId = 0;
  /**
   * Primitive int, so an unset scan id is sent as 0, not left out.
   */
  @SerializedName("scanId")
  private int statusId;
  /**
   * Stays 0 when the stored employee number is empty, because the converter then skips the setter.
   */
  @SerializedName("employeeNumber")
  private int employeeNumber;
  /**
   * Gson writes Date using its configured date format. Changing that format changes what the
   * server receives for datetime and pickupDateTime.
   */
  @SerializedName("datetime")
  private Date dateTime;
  @SerializedName("locationGln")
  private String locationGln;
  @SerializedName("carId")
  private String carId;
  @SerializedName("documentId")
  private String documentId;
  @SerializedName("pickupDateTime")
  private Date pickupDateTime;
  @SerializedName("supplyLetter")
  private String supplyLetter;
  @SerializedName("productEan")
  private String productEan;
  @SerializedName("batch")
  private Batch batch;
  @SerializedName("shipment")
  private Shipment shipment;
  @SerializedName("load")
  private Load load;
  @SerializedName("distribution")
  private Distribution distribution;
  @SerializedName("orderingPartyReference")
  private OrderingPartyReference orderingPartyReference;
  /**
   * Set only when both coordinates are within range and non-zero, so a missing GPS object also
   * means the fix was zero or invalid.
   */
  @SerializedName("gps")
  private GPS gps;
  /**
   * Stays null, not empty, when the stored status has no extra information list.
   */
  @SerializedName("extraInformation")
  private List<ExtraInformation> extraInformation;

  /**
   * ID van de scan.
   *
   * @param statusId ID van de scan.
   */
  public void setStatusId(final int statusId) {
    this.statusId = statusId;
  }

  /**
   * De ID van het applicatie scantype.
   *
   * <p>
   *  statusTypeId
   *   1 = Partij controle,
   *   2 = Verzamelen,
   *   4 = Laden,
   *   5 = Verdelen,
   *   7 = Inslaan,
   *   8 = Lossen,
   *   10 = Verzameloverslag,
   *   20 = Goederenuitwisseling,
   *   21 = Koelen,
   *   22 = Overslaan,
   *   25 = Locatie,
   *   26 = Depot,
   *   29 = Leveringsdistributie,
   *   71 = Onderweg,
   *   90 = Scanner registratie,
   *   91 = Cradle registratie,
   *   92 = Pistonl grip registratie
   *   93 = Accesoires registratie
   * </p>
   *
   * @param statusTypeId De ID van het applicatie scantype.
   */
  public void setStatusTypeId(final int statusTypeId) {
    this.statusTypeId = statusTypeId;
  }

  /**
   * De medewerker nummer van de medewerker
   *
   * @param employeeNumber
   *     De medewerker nummer van de medewerker
   */
  public void setEmployeeNumber(final int employeeNumber) {
    this.employeeNumber = employeeNumber;
  }

  /**
   * Het tijdstip van de scan.
   *
   * @param dateTime Het tijdstip van de scan.
   */
  public void setDateTime(final Date dateTime) {
    this.dateTime = dateTime;
  }

  /**
   * GLN waar de scan heeft plaatsgevonden.
   *
   * @param locationGln GLN waar de scan heeft plaatsgevonden.
   */
  public void setLocationGln(final String locationGln) {
    this.locationGln = locationGln;
  }

  /**
   * Het kenteken van de auto gebruikt tijdens deze bewerking.
   *
   * @param carId Het kenteken van de auto gebruikt tijdens deze bewerking.
   */
  public void setCarId(final String carId) {
    this.carId = carId;
  }

  /**
   * Optioneel: ID van scan document.
   *
   * @param documentId
   *   Optioneel: ID van scan document.
   */
  public void setDocumentId(final String documentId) {
    this.documentId = documentId;
  }

  /**
   * Optioneel: Moment waarop de chauffeur de goederen oppakt.
   *
   * @param pickupDateTime
   *   Optioneel: Moment waarop de chauffeur de goederen oppakt.
   */
  public void setPickupDateTime(final Date pickupDateTime) {
    this.pickupDateTime = pickupDateTime;
  }

  /**
   * Optioneel: De referentie van de aanvraag die bij de aanvoer hoort.
   *
   * @param supplyLetter
   *     Optioneel: De referentie van de aanvraag die bij de aanvoer hoort.
   */
  public void setSupplyLetter(final String supplyLetter) {
    this.supplyLetter = supplyLetter;
  }

  /**
   * Optioneel: De EAN die de informatie van het product bevat.
   *
   * @param productEan
   *     Optioneel: De EAN die de informatie van het product bevat.
   */
  public void setProductEan(String productEan) {
    this.productEan = productEan;
  }

  /**
   * Optioneel: Hierin zit de beschrijving van de benodigde gegevens rondom een Batch.
   *
   * @param batch
   *     Optioneel: Hierin zit de beschrijving van de benodigde gegevens rondom een Batch.
   */
  public void setBatch(final Batch batch) {
    this.batch = batch;
  }

  /**
   * Optioneel: De details van de Partij zijn hier te vinden.
   *
   * @param shipment
   *     Optioneel: De details van de Partij zijn hier te vinden.
   */
  public void setShipment(final Shipment shipment) {
    this.shipment = shipment;
  }

  /**
   * Optioneel: Beschrijving van Laadbak of container.
   *
   * @param load
   *     Optioneel: Beschrijving van Laadbak of container.
   */
  public void setLoad(final Load load) {
    this.load = load;
  }

  /**
   * Optioneel: Verdeling van de artikelen gebaseerd op een Supply.
   *
   * @param distribution
   *     Optioneel: Verdeling van de artikelen gebaseerd op een Supply.
   */
  public void setDistribution(final Distribution distribution) {
    this.distribution = distribution;
  }

  /**
   * Optioneel: Identificatie van Opdrachtgever en bestemming.
   *
   * @param orderingPartyReference
   *     Optioneel: Identificatie van Opdrachtgever en bestemming.
   */
  public void setOrderingPartyReference(final OrderingPartyReference orderingPartyReference) {
    this.orderingPartyReference = orderingPartyReference;
  }

  /**
   * De GPS coordinaten waar de telefoon zich overbeviond.
   *
   * @param gps
   *     De GPS coordinaten waar de telefoon zich overbeviond.
   */
  public void setGps(final GPS gps) {
    this.gps = gps;
  }

  /**
   * Extra informatie van de scan.
   *
   * @param extraInformation
   *     Extra informatie van de scan.
   */
  public void setExtraInformation(final List<ExtraInformation> extraInformation) {
    this.extraInformation = extraInformation;
  }

  /**
   * Starts with "Scan{" while the class is Status, so log lines show it as Scan.
   */
  @Override
  public String toString() {
    // Nested objects print through their own toString, so each type needs one for readable logs.
    return "Scan{"
        + "statusId=" + statusId
        + ", statusTypeId=" + statusTypeId
        + ", employeeNumber=" + employeeNumber
        + ", dateTime=" + dateTime
        + ", locationGln='" + locationGln + '\''
        + ", carId='" + carId + '\''
        + ", documentId='" + documentId + '\''
        + ", pickupDateTime=" + pickupDateTime
        + ", supplyLetter='" + supplyLetter + '\''
        + ", productEan='" + productEan + '\''
        + ", batch=" + batch
        + ", shipment=" + shipment
        + ", load=" + load
        + ", distribution=" + distribution
        + ", orderingPartyReference=" + orderingPartyReference
        + ", gps=" + gps
        + ", extraInformation=" + extraInformation
        + '}';
  }
}
