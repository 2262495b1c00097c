package nl.melnobex.blmschauffeur.apis.collectgo;

import com.google.gson.annotations.SerializedName;

/**
 * Status of one CMR; the status is one of CollectGoConstants.STATUS_* (1 to 9).
 */
public class CollectGoStatusResponse {
    @SerializedName("code")
    private String code;

    /**
     * This is a primitive int, so a missing status reads as 0, which lies outside 1 to 9.
     */
    @SerializedName("status")
    private int status;

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }
}
