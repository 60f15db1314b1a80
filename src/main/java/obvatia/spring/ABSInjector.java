package obvatia.spring;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Once all beans exist, gives every null field of an IABSInjectable bean the one bean of the
 * field's type, where there is exactly one.
 */
@Component
public class ABSInjector implements SmartInitializingSingleton {

	private final ApplicationContext context;

	public ABSInjector(ApplicationContext context) {
		this.context = context;
	}

	@Override
	public void afterSingletonsInstantiated() {
		for (Object proxyOrBean : context.getBeansOfType(IABSInjectable.class).values()) {
			// a bean with AbsTransactional methods is a proxy: its fields are those of its target
			Object target = AopProxyUtils.getSingletonTarget(proxyOrBean);
			Object bean = target != null ? target : proxyOrBean;
			for (Class<?> type = bean.getClass(); type != Object.class; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					inject(bean, field);
				}
			}
		}
	}

	private void inject(Object bean, Field field) {
		if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
				|| field.getType().isPrimitive()) {
			return;
		}
		String[] names = context.getBeanNamesForType(field.getType());
		if (names.length != 1) {
			return;
		}
		try {
			field.setAccessible(true);
			if (field.get(bean) == null) {
				field.set(bean, context.getBean(names[0]));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Cannot inject " + field, e);
		}
	}

}
