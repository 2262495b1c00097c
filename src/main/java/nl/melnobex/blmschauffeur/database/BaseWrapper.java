/*
 * In-memory flags shared by the wrappers: AutoWrapper's setters raise modified on real changes,
 * and markedForDelete makes BLMSChauffeurDB.store delete the row instead of saving it.
 */
package nl.melnobex.blmschauffeur.database;

public class BaseWrapper
{
    // private data
    private boolean modified = false;
    private boolean markedForDelete = false;

    public boolean isModified()
    {
        return this.modified;
    }
    public void setModified(final boolean modified)
    {
        this.modified = modified;
    }
    public boolean isMarkedForDelete()
    {
        return this.markedForDelete;
    }
    public void setMarkedForDelete(final boolean markedForDelete)
    {
        this.markedForDelete = markedForDelete;
    }
}
