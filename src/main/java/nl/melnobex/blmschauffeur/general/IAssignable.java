/*
 * Declares a single assign method that takes another IAssignable.
 */
package nl.melnobex.blmschauffeur.general;

public interface IAssignable {
    void assign(IAssignable assignAble);
}
