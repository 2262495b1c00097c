/*
 * Gson-mapped wrapper holding one Unit under the key unit; toString embeds the Unit's own
 * toString.
 */
package nl.melnobex.scanplatform.api.entities.status;

import com.google.gson.annotations.SerializedName;

public final class Load {
  @SerializedName("unit")
  private Unit unit;

  public void setUnit(final Unit unit) {
    this.unit = unit;
  }

  @Override
  public String toString() {
    return "Load{"
        + "unit=" + unit
        + '}';
  }
}
