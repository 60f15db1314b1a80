package obvatia.spring;

/**
 * A bean whose private fields carry no annotations: ABSInjector fills them.
 */
public interface IABSInjectable {

}
