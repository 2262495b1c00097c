/*
 * Gson-mapped pair of batch id and status set through setters. Both are boxed, so unset values
 * stay null and Gson omits them by default.
 */
package nl.melnobex.scanplatform.api.entities.status;

import com.google.gson.annotations.SerializedName;

public final class Batch {
  @SerializedName("id")
  private Integer id;
  @SerializedName("status")
  private Integer status;

  public void setId(final Integer id) {
    this.id = id;
  }

  public void setStatus(final Integer status) {
    this.status = status;
  }

  @Override
  public String toString() {
    return "Batch{"
        + "id=" + id
        + ", status=" + status
        + '}';
  }
}
