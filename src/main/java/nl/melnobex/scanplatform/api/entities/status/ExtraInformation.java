/*
 * Gson-mapped pair of free-text name and value, filled by setters; toString prints both, showing a
 * null field as the word null.
 */
package nl.melnobex.scanplatform.api.entities.status;

import com.google.gson.annotations.SerializedName;

public final class ExtraInformation {
  @SerializedName("name")
  private String name;
  @SerializedName("value")
  private String value;

  public void setName(final String name) {
    this.name = name;
  }

  public void setValue(final String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return "ExtraInformation{"
        + "name=" + name
        + ", value=" + value
        + '}';
  }
}
