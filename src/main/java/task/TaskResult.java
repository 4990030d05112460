package task;

/**
 * How a GenericTask ended.
 */
public enum TaskResult {
	OK, CANCELLED, AUTH_ERROR, FAILED
}
