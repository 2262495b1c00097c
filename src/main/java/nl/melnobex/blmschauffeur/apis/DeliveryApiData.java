/*
 * Gson-mapped delivery code and description from the API. Gson fills the private fields by their
 * serialized names, and mergeTo copies both onto a StopAction's delivery fields.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import nl.melnobex.blmschauffeur.data.StopAction;

public class DeliveryApiData {
    /**
     * Copies the code and description into the StopAction.
     */
    public void mergeTo(StopAction stopAction) {
        stopAction.setDeliveryCode(code);
        stopAction.setDeliveryDescription(description);
    }

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;
}
