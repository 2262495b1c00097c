package nl.melnobex.scanplatform.api.entities.status;

import com.google.gson.annotations.SerializedName;

/**
 * De details van een zending bijlage zijn hier te vinden.
 */
public final class Shipment {
  /**
   * Boxed Integer so a missing value stays null and Gson can leave it out, rather than sending
   * zero.
   */
  @SerializedName("id")
  private Integer id;
  @SerializedName("accompanyLetterId")
  private Integer accompanyLetterId;

  /**
   * De ID van een zending aanvraag.
   *
   * @return De ID van een zending aanvraag.
   */
  public Integer getId() {
    return id;
  }

  /**
   * De ID van een zending aanvraag.
   *
   * @param id De ID van een zending aanvraag.
   */
  public void setId(final int id) {
    // Takes a primitive int while the field is Integer, so null cannot be passed here. Callers
    // pass an Integer that auto-unboxes, which throws on null.
    this.id = id;
  }

  /**
   * Het document door de gestuurd wordt in dit bericht.
   *
   * @return Het document door de gestuurd wordt in dit bericht.
   */
  public Integer getAccompanyLetterId() {
    return accompanyLetterId;
  }

  /**
   * Het document door de gestuurd wordt in dit bericht.
   *
   * @param accompanyLetterId
   *   Het document door de gestuurd wordt in dit bericht.
   */
  public void setAccompanyLetterId(final Integer accompanyLetterId) {
    this.accompanyLetterId = accompanyLetterId;
  }

  @Override
  public String toString() {
    return "Shipment{"
        + "id=" + id
        + ", accompanyLetterId=" + accompanyLetterId
        + '}';
  }
}
