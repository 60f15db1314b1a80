package obvatia.dal;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

/**
 * Runs each method marked AbsTransactional as the unit of work of its thread: rolled back when it
 * throws, committed when it returns with doCommit set.
 */
@Aspect
@Component
public class AbsTransactionalAspect {

	@Around("@annotation(transactional)")
	public Object runAsUnitOfWork(ProceedingJoinPoint method, AbsTransactional transactional) throws Throwable {
		try {
			Object result = method.proceed();
			if (transactional.doCommit()) {
				Transaction.commit();
			}
			return result;
		} catch (Throwable e) {
			Transaction.rollback();
			throw e;
		}
	}

}
