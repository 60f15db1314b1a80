package obvatia.dal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that runs as one unit of work (AbsTransactionalAspect): what it wrote is rolled
 * back when it throws, and committed when it returns if doCommit is set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AbsTransactional {

	boolean doCommit() default false;

}
