/*
 * Gson-mapped unit with a text id, an integer type id and an external tag, each set separately.
 * Unset fields stay null, and toString prints all three, nested inside Load's output when a Load
 * carries it.
 */
package nl.melnobex.scanplatform.api.entities.status;

import com.google.gson.annotations.SerializedName;

public final class Unit {
  @SerializedName("id")
  private String id;
  @SerializedName("typeId")
  private Integer typeId;
  @SerializedName("externalTag")
  private String externalTag;

  public void setId(final String id) {
    this.id = id;
  }

  public void setTypeId(final Integer typeId) {
    this.typeId = typeId;
  }

  public void setExternalTag(final String externalTag) {
    this.externalTag = externalTag;
  }

  @Override
  public String toString() {
    return "Unit{"
        + "id=" + id
        + ", typeId=" + typeId
        + ", externalTag=" + externalTag
        + '}';
  }
}
