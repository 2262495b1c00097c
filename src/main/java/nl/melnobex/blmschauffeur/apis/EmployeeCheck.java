/*
 * Holds the server's answer to a PIN check: the employee's relation ID, name and number, and
 * whether the check passed.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EmployeeCheck {

    /**
     * Gson uses a no-argument constructor when one exists, so fields missing from the response
     * keep the reset defaults: not valid, an empty name and zero numbers.
     */
    public EmployeeCheck()
    {
        reset();
    }

    /**
     * Lets one instance be reused. After reset the object reports a failed check, so data from an
     * earlier employee cannot read as a pass.
     */
    public void reset()
    {
        employeeNumber = 0;
        name = "";
        relationID = 0;
        valid = false;
    }


    @SerializedName("relationId")
    private long relationID;

    public long getRelationID() {
        return relationID;
    }

    public void setRelationID(long relationID) {
        this.relationID = relationID;
    }


    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("employeeNumber")
    private int employeeNumber;

    public int getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(int employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    @SerializedName("valid")
    private boolean valid;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
