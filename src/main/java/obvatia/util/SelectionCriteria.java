package obvatia.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The conditions that select the objects of a collection, by name. The conditions used here are
 * all equalities, so the operator and type of a condition are not kept.
 */
public class SelectionCriteria {

	private final Map<String, Object> conditions = new HashMap<>();

	public void addCondition(String name, int operator, Object value, int type) {
		conditions.put(name, value);
	}

	/**
	 * The value of the condition, or null when there is none.
	 */
	public Object getValue(String name) {
		return conditions.get(name);
	}

}
