package task;

import java.util.HashMap;

/**
 * Named arguments of a GenericTask.
 */
public class TaskParams {
	private final HashMap<String, Object> params = new HashMap<String, Object>();

	public void put(String key, Object value) {
		params.put(key, value);
	}

	public Object get(String key) {
		return params.get(key);
	}
}
