package task;

import android.os.AsyncTask;

/**
 * AsyncTask whose steps are reported to a TaskListener; subclasses do the work in doInBackground.
 */
public abstract class GenericTask extends AsyncTask<TaskParams, Object, TaskResult> {
	private TaskListener listener;

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute(this);
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		if (listener != null) {
			listener.onProgressUpdate(this, values.length > 0 ? values[0] : null);
		}
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		if (listener != null) {
			listener.onPostExecute(this, result);
		}
	}
}
