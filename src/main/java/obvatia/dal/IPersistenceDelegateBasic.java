package obvatia.dal;

/**
 * Common type of the persistence delegates.
 */
public interface IPersistenceDelegateBasic {

}
