/*
 * Maps the Employee table onto EmployeeWrapper, adding one private int field set to 1.
 */
package nl.melnobex.blmschauffeur.data;

import com.j256.ormlite.table.DatabaseTable;

import nl.melnobex.blmschauffeur.database.EmployeeWrapper;

@DatabaseTable (tableName = "Employee")
public class Employee extends EmployeeWrapper {

    private int ditIsEenTest = 1;
}
