/*
 * Holds one stop action from the routes payload, including its nested load units, locations,
 * delivery and load parts. mergeTo writes it into a StopAction model. StopApiData calls mergeTo
 * both for actions it finds by ID and for freshly created ones, so every scalar field is
 * overwritten each time, even with null. Nested parts are merged through their own mergeTo methods
 * into the child objects that the StopAction getters return. During the merge, one setting read
 * from the BLMSSettings singleton decides whether planning remarks are folded into the order
 * remark.
 */
package nl.melnobex.blmschauffeur.apis;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import nl.melnobex.blmschauffeur.data.StopAction;
import nl.melnobex.blmschauffeur.general.BLMSSettings;

public class StopActionApiData
{
    /**
     * The primitive ID, sequence number and action type default to 0 when the payload omits them,
     * while the boxed fields below stay null.
     */
    @SerializedName("stopactionId")
    private long stopActionID;

    @SerializedName("sequencenumber")
    private int sequenceNumber;

    @SerializedName("actiontype")
    private int actionType;

    @SerializedName("amount")
    private Double amount;

    @SerializedName("cmrNumber")
    private String cmrNumber;

    /**
     * Each of the three load unit slots may be absent; mergeTo then clears the matching ID instead
     * of merging.
     */
    @SerializedName("loadunit")
    private LoadUnitApiData loadUnit;

    @SerializedName("accessory1Amount")
    private Integer accessory1Amount;

    @SerializedName("accessory1Loadunit")
    private LoadUnitApiData accessory1Loadunit;

    @SerializedName("accessory2Amount")
    private Integer accessory2Amount;

    @SerializedName("accessory2Loadunit")
    private LoadUnitApiData accessory2Loadunit;

    @SerializedName("remark")
    private String remark;

    @SerializedName("origin")
    private LocationApiData origin;

    @SerializedName("destination")
    private LocationApiData destination;

    @SerializedName("delivery")
    private DeliveryApiData delivery;

    @SerializedName("load")
    private LoadApiData load;

    /**
     * Boxed, so an action without an order passes null to setOrderID.
     */
    @SerializedName("orderId")
    private Long orderID;

    @SerializedName("orderRemark")
    private String orderRemark;

    @SerializedName("orderPlanRemark")
    private String orderPlanRemark;

    @SerializedName("actionTime")
    private Date actionTime;

    @SerializedName("floritrackShipmentId")
    private String floritrackShipmentID;

    @SerializedName("fustCode")
    private String fustCode;

    @SerializedName("fustAmount")
    private Integer fustAmount;

    public void mergeTo(StopAction stopAction)
    {
        // Flags the target as touched by this merge, as StopApiData does for the parent stop.
        stopAction.setMerged(true);
        stopAction.setStopActionID(stopActionID);
        stopAction.setSequenceNumber(sequenceNumber);
        stopAction.setStopActionType(actionType);
        stopAction.setAmount(amount);
        stopAction.setOrderID(orderID);
        // The ID comes from the nested data, and the rest of the unit is copied into the object
        // that getLoadUnit returns. With no load unit, only the ID is set to null and that child
        // object keeps its old contents. The two accessory slots below follow the same pattern.
        if (loadUnit != null) {
            stopAction.setLoadUnitID(loadUnit.getLoadunitID());
            loadUnit.mergeTo(stopAction.getLoadUnit());
        }
        else {
            stopAction.setLoadUnitID(null);
        }
        stopAction.setAccessory1Amount(accessory1Amount);
        if (accessory1Loadunit != null) {
            stopAction.setAccessory1LoadUnitID(accessory1Loadunit.getLoadunitID());
            accessory1Loadunit.mergeTo(stopAction.getAccessory1LoadUnit());
        }
        else {
            stopAction.setAccessory1LoadUnitID(null);
        }
        stopAction.setAccessory2Amount(accessory2Amount);
        if (accessory2Loadunit != null) {
            stopAction.setAccessory2LoadUnitID(accessory2Loadunit.getLoadunitID());
            accessory2Loadunit.mergeTo(stopAction.getAccessory2LoadUnit());
        }
        else {
            stopAction.setAccessory2LoadUnitID(null);
        }
        // Delivery and load are merged without a null check, so mergeTo needs both present in the
        // payload. Each of them writes its own fields straight onto the StopAction.
        delivery.mergeTo(stopAction);
        load.mergeTo(stopAction);
        stopAction.setRemark(remark);
        // A missing origin or destination writes ID 0L, not null as for the load units, and leaves
        // the location child object as it was.
        if (origin != null) {
            stopAction.setOriginLocationID(origin.getRelationID());
            origin.mergeTo(stopAction.getOriginLocation());
        }
        else {
            stopAction.setOriginLocationID(0L);
        }
        if (destination != null) {
            stopAction.setDestinationLocationID(destination.getRelationID());
            destination.mergeTo(stopAction.getDestinationLocation());
        }
        else {
            stopAction.setDestinationLocationID(0L);
        }
        // Combine the regular order remarks with the planning remarks.
        String orderRemark = this.orderRemark;
        // Works on a local copy, so the field itself never changes and repeated merges do not
        // stack the plan remark. Example: remark "A" and plan remark "B" with the setting on give
        // "A\nB". A null or empty remark gives just "B". With the setting off, or no plan remark,
        // the order remark passes through unchanged, null included.
        if (BLMSSettings.getInstance().getPlanRemarkVisible() && orderPlanRemark != null) {
            // The newline goes only between two non-empty parts. A null remark is reset to "" so
            // that the concatenation below does not produce the text "nullB".
            if (!TextUtils.isEmpty(orderRemark)) orderRemark += "\n";
            else orderRemark = "";
            orderRemark += orderPlanRemark;
        }
        // Set after both location merges; the relative order of these plain setters does not
        // matter.
        stopAction.setOrderRemark(orderRemark);
        stopAction.setStopActionTime(actionTime);
        stopAction.setFloritrackShipmentID(floritrackShipmentID);
        stopAction.setCmrNumber(cmrNumber);
        stopAction.setFustCode(fustCode);
        stopAction.setFustAmount(fustAmount);
    }

    public long getStopActionID()
    {
        return stopActionID;
    }

    public void setStopActionID(long stopActionID)
    {
        this.stopActionID = stopActionID;
    }

    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
    }

    public int getActionType()
    {
        return actionType;
    }

    public void setActionType(int actionType)
    {
        this.actionType = actionType;
    }

    public Double getAmount()
    {
        return amount;
    }

    public void setAmount(Double amount)
    {
        this.amount = amount;
    }

    public LoadUnitApiData getLoadUnit()
    {
        return loadUnit;
    }

    public void setLoadUnit(LoadUnitApiData loadUnit)
    {
        this.loadUnit = loadUnit;
    }

    public Integer getAccessory1Amount()
    {
        return accessory1Amount;
    }

    public void setAccessory1Amount(Integer accessory1Amount)
    {
        this.accessory1Amount = accessory1Amount;
    }

    public LoadUnitApiData getAccessory1Loadunit()
    {
        return accessory1Loadunit;
    }

    public void setAccessory1Loadunit(LoadUnitApiData accessory1Loadunit)
    {
        this.accessory1Loadunit = accessory1Loadunit;
    }

    public Integer getAccessory2Amount()
    {
        return accessory2Amount;
    }

    public void setAccessory2Amount(Integer accessory2Amount)
    {
        this.accessory2Amount = accessory2Amount;
    }

    public LoadUnitApiData getAccessory2Loadunit()
    {
        return accessory2Loadunit;
    }

    public void setAccessory2Loadunit(LoadUnitApiData accessory2Loadunit)
    {
        this.accessory2Loadunit = accessory2Loadunit;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public LocationApiData getOrigin()
    {
        return origin;
    }

    public void setOrigin(LocationApiData origin)
    {
        this.origin = origin;
    }

    public LocationApiData getDestination()
    {
        return destination;
    }

    public void setDestination(LocationApiData destination)
    {
        this.destination = destination;
    }

    public DeliveryApiData getDelivery()
    {
        return delivery;
    }

    public void setDelivery(DeliveryApiData delivery)
    {
        this.delivery = delivery;
    }

    public LoadApiData getLoad()
    {
        return load;
    }

    public void setLoad(LoadApiData load)
    {
        this.load = load;
    }

    public String getOrderRemark()
    {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark)
    {
        this.orderRemark = orderRemark;
    }

    public Date getActionTime()
    {
        return actionTime;
    }

    public void setActionTime(Date actionTime)
    {
        this.actionTime = actionTime;
    }

    public String getOrderPlanRemark()
    {
        return orderPlanRemark;
    }

    public void setOrderPlanRemark(String orderPlanRemark)
    {
        this.orderPlanRemark = orderPlanRemark;
    }

    public String getFloritrackShipmentID()
    {
        return floritrackShipmentID;
    }

    public void setFloritrackShipmentID(String floritrackShipmentID)
    {
        this.floritrackShipmentID = floritrackShipmentID;
    }

    public String getCmrNumber()
    {
        return cmrNumber;
    }

    public void setCmrNumber(String cmrNumber)
    {
        this.cmrNumber = cmrNumber;
    }

    public String getFustCode()
    {
        return fustCode;
    }

    public void setFustCode(String fustCode)
    {
        this.fustCode = fustCode;
    }

    public Integer getFustAmount()
    {
        return fustAmount;
    }

    public void setFustAmount(Integer fustAmount)
    {
        this.fustAmount = fustAmount;
    }
}
