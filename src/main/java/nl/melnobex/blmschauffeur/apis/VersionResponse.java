/*
 * Gson-mapped reply with a single integer version, which stays 0 when the key is absent.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {
    @SerializedName("version")
    private int version;

    public int getVersion() {
        return version;
    }
}
