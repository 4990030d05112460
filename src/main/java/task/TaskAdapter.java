package task;

/**
 * TaskListener with empty steps; subclasses override the ones they need.
 */
public abstract class TaskAdapter implements TaskListener {

	public void onPreExecute(GenericTask task) {
	}

	public void onProgressUpdate(GenericTask task, Object param) {
	}

	public void onPostExecute(GenericTask task, TaskResult result) {
	}
}
