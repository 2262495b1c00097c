/*
 * ORMLite maps each annotated field of Status to one column of the Statuses table, and the
 * generated ScanID is the key that StatusExtraInformation rows carry. The optional numeric columns
 * use Integer and Double, so an unset value is stored as null; scanTypeId and statusId are
 * primitive ints and always hold a number, 0 when never set. The extraInformation list has no
 * annotation, so ORMLite neither stores nor loads it; it is only filled in memory.
 */
package nl.melnobex.scanplatform.database.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

/**
 * A status waiting in the Statuses table until the scan platform has confirmed it; StatusSender
 * sends the oldest first (by ScanID) and deletes each id that comes back.
 */
@DatabaseTable(tableName = "Statuses")
public class Status
{
	/**
	 * Generated on insert, so a new object keeps 0 here until ORMLite has created its row and
	 * written the new key back.
	 */
	@DatabaseField(columnName = "ScanID", generatedId = true)
	private int statusId;

	/**
	 * A primitive int: a status whose type was never set is stored as 0, not null.
	 */
	@DatabaseField(columnName = "ScanTypeID")
	private int scanTypeId;

	@DatabaseField(columnName = "EmployeeNumber")
	private String employeeNumber;

	/**
	 * Has a setter but no getter in this class; ORMLite reads and writes the field itself, so the
	 * value still reaches the column.
	 */
	@DatabaseField(columnName = "CreationDateTime")
	private Date creationDateTime;

	@DatabaseField(columnName = "StatusDateTime")
	private Date statusDateTime;

	/**
	 * Unlike the two Date columns, the load time is held as a String, so the column gets the
	 * caller's text unparsed and unchecked.
	 */
	@DatabaseField(columnName = "LoadDateTime")
	private String loadDateTime;

	/**
	 * Like the other String columns below, stored as given; nothing here checks length or format.
	 */
	@DatabaseField(columnName = "LocationGLN")
	private String locationGln;

	@DatabaseField(columnName = "CarID")
	private String carId;

	@DatabaseField(columnName = "DocumentID")
	private String documentId;

	@DatabaseField(columnName = "DeliveryFormID")
	private String deliveryFormId;

	@DatabaseField(columnName = "ProductEAN")
	private String productEan;

	@DatabaseField(columnName = "LoadUnitID")
	private String loadUnitId;

	@DatabaseField(columnName = "LoadUnitTypeID")
	private String loadUnitTypeId;

	@DatabaseField(columnName = "LockPlateID")
	private String lockPlateId;

	@DatabaseField(columnName = "DistributionFormID")
	private String distributionFormId;

	@DatabaseField(columnName = "OrderingPartyReference")
	private String orderingPartyReference;

	@DatabaseField(columnName = "OrderingPartyGLN")
	private String orderingPartyGln;

	@DatabaseField(columnName = "OriginLocationGLN")
	private String originLocationGln;

	@DatabaseField(columnName = "DestinationLocationGLN")
	private String destinationLocationGln;

	/**
	 * The Integer columns from here to Quantity stay null until their setter is called with a
	 * value.
	 */
	@DatabaseField(columnName = "BatchID")
	private Integer batchID;

	@DatabaseField(columnName = "BatchStatus")
	private Integer batchStatus;

	@DatabaseField(columnName = "FloritrackShipmentID")
	private Integer floritrackShipmentId;

	@DatabaseField(columnName = "FloritrackDocumentID")
	private Integer floritrackDocumentId;

	@DatabaseField(columnName = "Quantity")
	private Integer quantity;

	/**
	 * Boxed, so a status created without a position stores null here, whereas GPSLocationTracking
	 * keeps primitive doubles.
	 */
	@DatabaseField(columnName = "Latitude")
	private Double latitude;

	@DatabaseField(columnName = "Longitude")
	private Double longitude;

	/**
	 * Filled by StatusSender from the StatusExtraInformation table; not a column.
	 */
	public List<StatusExtraInformation> extraInformation;

	/**
	 * There is no setter: only ORMLite sets the id, when the row is created.
	 */
	public int getStatusId()
	{
		return this.statusId;
	}

	public int getScanTypeId()
	{
		return this.scanTypeId;
	}

	public void setScanTypeId(int scanTypeId)
	{
		this.scanTypeId = scanTypeId;
	}

	public String getEmployeeNumber()
	{
		return this.employeeNumber;
	}

	public void setEmployeeNumber(String employeeNumber)
	{
		this.employeeNumber = employeeNumber;
	}

	/**
	 * The only way to set the creation time from outside, since no getter exists for it.
	 */
	public void setCreationDateTime(Date creationDateTime)
	{
		this.creationDateTime = creationDateTime;
	}

	/**
	 * Returns the Date object held in the field, so changes made to it by a caller also change
	 * this status.
	 */
	public Date getStatusDateTime()
	{
		return this.statusDateTime;
	}

	public void setStatusDateTime(Date statusDateTime)
	{
		this.statusDateTime = statusDateTime;
	}

	public String getLoadDateTime()
	{
		return this.loadDateTime;
	}

	public void setLoadDateTime(String loadDateTime)
	{
		this.loadDateTime = loadDateTime;
	}

	public String getLocationGln()
	{
		return this.locationGln;
	}

	public void setLocationGln(String locationGln)
	{
		this.locationGln = locationGln;
	}

	public String getCarId()
	{
		return this.carId;
	}

	public void setCarId(String carId)
	{
		this.carId = carId;
	}

	public String getDocumentId()
	{
		return this.documentId;
	}

	public void setDocumentId(String documentId)
	{
		this.documentId = documentId;
	}

	public String getDeliveryFormId()
	{
		return this.deliveryFormId;
	}

	public void setDeliveryFormId(String deliveryFormId)
	{
		this.deliveryFormId = deliveryFormId;
	}

	public String getProductEan()
	{
		return this.productEan;
	}

	public void setProductEan(String productEan)
	{
		this.productEan = productEan;
	}

	public String getLoadUnitId()
	{
		return this.loadUnitId;
	}

	public void setLoadUnitId(String loadUnitId)
	{
		this.loadUnitId = loadUnitId;
	}

	public String getLoadUnitTypeId()
	{
		return this.loadUnitTypeId;
	}

	public void setLoadUnitTypeId(String loadUnitTypeId)
	{
		this.loadUnitTypeId = loadUnitTypeId;
	}

	public String getLockPlateId()
	{
		return this.lockPlateId;
	}

	public void setLockPlateId(String lockPlateId)
	{
		this.lockPlateId = lockPlateId;
	}

	public String getDistributionFormId()
	{
		return this.distributionFormId;
	}

	public void setDistributionFormId(String distributionFormId)
	{
		this.distributionFormId = distributionFormId;
	}

	public String getOrderingPartyReference()
	{
		return this.orderingPartyReference;
	}

	public void setOrderingPartyReference(String orderingPartyReference)
	{
		this.orderingPartyReference = orderingPartyReference;
	}

	public String getOrderingPartyGln()
	{
		return this.orderingPartyGln;
	}

	public void setOrderingPartyGln(String orderingPartyGln)
	{
		this.orderingPartyGln = orderingPartyGln;
	}

	public String getOriginLocationGln()
	{
		return this.originLocationGln;
	}

	public void setOriginLocationGln(String originLocationGln)
	{
		this.originLocationGln = originLocationGln;
	}

	public String getDestinationLocationGln()
	{
		return this.destinationLocationGln;
	}

	public void setDestinationLocationGln(String destinationLocationGln)
	{
		this.destinationLocationGln = destinationLocationGln;
	}

	/**
	 * The capital D of the field name carries into the getter and setter names.
	 */
	public Integer getBatchID()
	{
		return this.batchID;
	}

	public void setBatchID(Integer batchID)
	{
		this.batchID = batchID;
	}

	public Integer getBatchStatus()
	{
		return this.batchStatus;
	}

	public void setBatchStatus(Integer batchStatus)
	{
		this.batchStatus = batchStatus;
	}

	public Integer getFloritrackShipmentId()
	{
		return this.floritrackShipmentId;
	}

	public void setFloritrackShipmentId(Integer floritrackShipmentId)
	{
		this.floritrackShipmentId = floritrackShipmentId;
	}

	public Integer getFloritrackDocumentId()
	{
		return this.floritrackDocumentId;
	}

	public void setFloritrackDocumentId(Integer floritrackDocumentId)
	{
		this.floritrackDocumentId = floritrackDocumentId;
	}

	/**
	 * May return null; unboxing it into an int without a check throws NullPointerException.
	 */
	public Integer getQuantity()
	{
		return this.quantity;
	}

	public void setQuantity(Integer quantity)
	{
		this.quantity = quantity;
	}

	/**
	 * May return null when no position was set; unboxing to double without a check throws
	 * NullPointerException. The same holds for getLongitude.
	 */
	public Double getLatitude()
	{
		return this.latitude;
	}

	public void setLatitude(Double latitude)
	{
		this.latitude = latitude;
	}

	public Double getLongitude()
	{
		return this.longitude;
	}

	public void setLongitude(Double longitude)
	{
		this.longitude = longitude;
	}
}
