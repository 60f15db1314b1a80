package obvatia.util;

/**
 * The conditions that select the objects of a collection.
 */
public class SelectionCriteria {

}
