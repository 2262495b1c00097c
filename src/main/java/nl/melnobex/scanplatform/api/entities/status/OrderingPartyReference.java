package nl.melnobex.scanplatform.api.entities.status;

import com.google.gson.annotations.SerializedName;

/**
 * Gegevens giving identificatie van meerder van de klant.
 * Ten minste een van de velden dient gevuld te zijn.
 */
public final class OrderingPartyReference {
  /**
   * Each field is written only when its source value is non-null and non-empty, so any of these
   * can stay null. Gson leaves null fields out of the JSON by default.
   */
  @SerializedName("id")
  private String id;

  @SerializedName("companyGln")
  private String companyGln;

  @SerializedName("pickupLocationGln")
  private String pickupLocationGln;

  @SerializedName("deliveryLocationGln")
  private String deliveryLocationGln;

  /**
   * Referentie van opdrachtgever.
   *
   * @return Referentie van opdrachtgever
   */
  public String getId() {
    return id;
  }

  /**
   * Referentie van opdrachtgever.
   *
   * @param id Referentie van opdrachtgever.
   */
  public void setId(final String id) {
    this.id = id;
  }

  /**
   * Locatiecode volgens GS1 van opdrachtgever.
   *
   * @return Locatiecode volgens GS1 van opdrachtgever.
   */
  public String getCompanyGln() {
    return companyGln;
  }

  /**
   * Locatiecode volgens GS1 van opdrachtgever.
   *
   * @param companyGln Locatiecode volgens GS1 van opdrachtgever.
   */
  public void setCompanyGln(final String companyGln) {
    this.companyGln = companyGln;
  }

  /**
   * Optioneel: Locatiecode volgens GS1 waar de lading opgehaald gaat worden.
   *
   * @return Optioneel: Locatiecode volgens GS1 waar de lading opgehaald gaat worden.
   */
  public String getPickupLocationGln() {
    return pickupLocationGln;
  }

  /**
   * Optioneel: Locatiecode volgens GS1 waar de lading opgehaald gaat worden.
   *
   * @param pickupLocationGln
   *   Optioneel: Locatiecode volgens GS1 waar de lading opgehaald gaat worden.
   */
  public void setPickupLocationGln(final String pickupLocationGln) {
    this.pickupLocationGln = pickupLocationGln;
  }

  /**
   * Optioneel: Locatiecode volgens GS1 waar de lading afgeleverd gaat worden
   *
   * @return optioneel: Locatiecode volgens GS1 waar de lading afgeleverd gaat worden
   */
  public String getDeliveryLocationGln() {
    return deliveryLocationGln;
  }

  /**
   * Optioneel: Locatiecode volgens GS1 waar de lading afgeleverd gaat worden
   *
   * @param deliveryLocationGln
   *   optioneel: Locatiecode volgens GS1 waar de lading afgeleverd gaat worden
   */
  public void setDeliveryLocationGln(final String deliveryLocationGln) {
    this.deliveryLocationGln = deliveryLocationGln;
  }

  @Override
  public String toString() {
    // Prints all four references, including nulls, so an object with no field set shows as four
    // 'null' values.
    return "OrderingPartyReference{"
        + "id='" + id + '\''
        + ", companyGln='" + companyGln + '\''
        + ", pickupLocationGln='" + pickupLocationGln + '\''
        + ", deliveryLocationGln='" + deliveryLocationGln + '\''
        + '}';
  }
}
