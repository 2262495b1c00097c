package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import nl.melnobex.blmschauffeur.data.StopAction;

public class DeliveryApiData {
    /**
     * Copies only code and description; deliveryID is not carried into the StopAction.
     */
    public void mergeTo(StopAction stopAction) {
        stopAction.setDeliveryCode(code);
        stopAction.setDeliveryDescription(description);
    }

    @SerializedName("deliveryId")
    private long deliveryID;

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;
}
