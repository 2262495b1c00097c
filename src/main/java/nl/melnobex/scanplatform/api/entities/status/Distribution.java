/*
 * Gson-mapped distribution entry with a text id and an integer quantity. The quantity is boxed, so
 * an unset one stays null, not 0.
 */
package nl.melnobex.scanplatform.api.entities.status;

import com.google.gson.annotations.SerializedName;

public final class Distribution {
  @SerializedName("id")
  private String id;
  @SerializedName("quantity")
  private Integer quantity;

  public void setId(final String id) {
    this.id = id;
  }

  public void setQuantity(final Integer quantity) {
    this.quantity = quantity;
  }

  @Override
  public String toString() {
    return "Distribution{"
        + "id=" + id
        + ", quantity=" + quantity
        + '}';
  }
}
