/*
 * Animates a scroll by cutting a distance into fixed-size steps and publishing them one at a time
 * to the UI thread. There, each step scrolls the activity by a signed delta. The activity is
 * flagged as animating before the background work starts and cleared when it ends.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3104161.BaseActivity;

/**
 * Splits a total distance (params[0]) into steps of |params[1]| and applies one step
 * per progress update; the last step only covers the remainder.
 */
public final class ChunkedProgressTask extends AsyncTask
{
  private BaseActivity activity;

  public ChunkedProgressTask(BaseActivity activity)
  {
    this.activity = activity;
  }

  protected final Object doInBackground(Object[] params)
  {
    Integer[] values = (Integer[])params;
    // Example: distance 100 with step -30 gives 3 full steps plus one partial step, so 4 updates
    // numbered 1 to 4.
    int fullSteps = values[0].intValue() / Math.abs(values[1].intValue());
    int distance = values[0].intValue();
    int stepSize = Math.abs(values[1].intValue());
    int partialStep = 0;
    if (distance % stepSize != 0)
      partialStep = 1;
    int stepCount = fullSteps + partialStep;
    for (int step = 0; ; step++)
    {
      if (step >= stepCount)
        return null;
      publishProgress(new Integer[] { values[0], values[1], Integer.valueOf(step + 1) });
    }
  }

  protected final void onPostExecute(Object result)
  {
    BaseActivity.setAnimating(this.activity, false);
    super.onPostExecute(result);
  }

  protected final void onPreExecute()
  {
    BaseActivity.setAnimating(this.activity, true);
    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
    super.onPreExecute();
  }

  protected final void onProgressUpdate(Object[] params)
  {
    Integer[] values = (Integer[])params;
    int covered = Math.abs(values[1].intValue()) * values[2].intValue();
    int left = values[0].intValue() - covered;
    int delta;
    // In that example, step 4 has covered 120 and left is -20, so delta is -(30 - 20) = -10. The
    // first three steps each move -30, so the total is -100.
    if (values[1].intValue() < 0)
    {
      if (left > 0)
        delta = values[1].intValue();
      else
        delta = -(Math.abs(values[1].intValue()) - Math.abs(left));
    }
    else if (left > 0)
      delta = values[1].intValue();
    else
      delta = Math.abs(values[1].intValue()) - Math.abs(left);
    BaseActivity.scrollStep(this.activity, delta);
  }
}
