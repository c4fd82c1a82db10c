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

  public ChunkedProgressTask(BaseActivity inApp)
  {
    activity = inApp;
  }

  protected final Object doInBackground(Object[] paramArrayOfInteger)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfInteger;
    int i = arrayOfInteger[0].intValue() / Math.abs(arrayOfInteger[1].intValue());
    int j = arrayOfInteger[0].intValue();
    int k = Math.abs(arrayOfInteger[1].intValue());
    int m = 0;
    if (j % k != 0)
      m = 1;
    int n = i + m;
    for (int i1 = 0; ; i1++)
    {
      if (i1 >= n)
        return null;
      publishProgress(new Integer[] { arrayOfInteger[0], arrayOfInteger[1], Integer.valueOf(i1 + 1) });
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

  protected final void onProgressUpdate(Object[] paramArrayOfInteger)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfInteger;
    int i = Math.abs(arrayOfInteger[1].intValue()) * arrayOfInteger[2].intValue();
    int j = arrayOfInteger[0].intValue() - i;
    int k;
    if (arrayOfInteger[1].intValue() < 0)
    {
      if (j > 0)
        k = arrayOfInteger[1].intValue();
      else
        k = -(Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j));
    }
    else if (j > 0)
      k = arrayOfInteger[1].intValue();
    else
      k = Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j);
    BaseActivity.scrollStep(this.activity, k);
  }
}
