/*
 * Describes a load as received from the server and copies its code, description and empty flag
 * onto a StopAction.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import nl.melnobex.blmschauffeur.data.StopAction;

@SuppressWarnings("unused")
public class LoadApiData {
    /**
     * Copies the three values as received, nulls included, so a load without isEmpty passes null
     * to setLoadIsEmpty. The load ID stays on this object.
     */
    public void mergeTo(StopAction stopAction) {
        stopAction.setLoadCode(code);
        stopAction.setLoadDescription(description);
        stopAction.setLoadIsEmpty(isEmpty);
    }

    @SerializedName("loadId")
    private long loadID;

    public long getLoadID() {
        return loadID;
    }

    public void setLoadID(long loadID) {
        this.loadID = loadID;
    }

    @SuppressWarnings("unused")
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A Boolean rather than a boolean, so a missing isEmpty stays null instead of becoming false.
     */
    @SerializedName("isEmpty")
    private Boolean isEmpty;

    public Boolean getIsEmpty() {
        return isEmpty;
    }

    public void setEmpty(Boolean empty) {
        isEmpty = empty;
    }
}
