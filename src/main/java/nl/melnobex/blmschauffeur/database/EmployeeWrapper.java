package nl.melnobex.blmschauffeur.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import nl.melnobex.blmschauffeur.general.IAssignable;

/**
 * Row of the Employee table, keyed by the relation ID, with the columns of an EmployeeCheck.
 */
@DatabaseTable(tableName = "Employee")
public class EmployeeWrapper extends BaseWrapper implements IAssignable
{
    /**
     * id = true makes RelationID the primary key, so each relation ID holds exactly one employee
     * row.
     */
    @DatabaseField(id = true, columnName = "RelationID")
    private long relationID;

    @DatabaseField(columnName = "EmployeeNumber")
    private int employeeNumber;

    @DatabaseField(columnName = "Name")
    private String name;

    /**
     * Copies all columns from another EmployeeWrapper without raising the modified flag; other
     * types are ignored.
     */
    @Override
    public void assign(IAssignable aWrapper)
    {
        if (aWrapper instanceof EmployeeWrapper)
        {
            EmployeeWrapper wrapper = (EmployeeWrapper) aWrapper;
            relationID = wrapper.relationID;
            employeeNumber = wrapper.employeeNumber;
            name = wrapper.name;
        }
    }
}
