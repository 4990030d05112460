package task;

/**
 * Hears a GenericTask's steps on the UI thread.
 */
public interface TaskListener {
	String getTaskName();

	void onPreExecute(GenericTask task);

	void onProgressUpdate(GenericTask task, Object param);

	void onPostExecute(GenericTask task, TaskResult result);
}
