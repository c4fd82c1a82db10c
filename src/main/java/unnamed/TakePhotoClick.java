/*
 * Starts the camera with a fixed output file in the app's folder on external storage. When storage
 * is not mounted, it shows an alert with the storage state instead. The capture result comes back
 * to the view's activity under request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3104161.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class TakePhotoClick implements View.OnClickListener
{
	public TakePhotoClick(ActionView view)
	{
		this.view = view;
	}
	
	private ActionView view;
	
	@Override
	public final void onClick(View v)
	{
		 String storageState = Environment.getExternalStorageState();
         if(storageState.equals(Environment.MEDIA_MOUNTED))
         {
        	 String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
  	    	 filePath+=File.separatorChar;
  	    	 // The same camera.jpg path is used each time, so a new photo replaces the last one.
  	    	 filePath+="Android/data/" + ActionView.getActivity(view).getPackageName() + "/files/camera.jpg";
  	    	 File f = new File(filePath);
  	    	 try {
  	    	 // Parent folders and the file are created only when missing; on failure the error is
  	    	 // logged and the camera still starts.
  	    	 if (!f.exists()) {
  	    	     f.getParentFile().mkdirs();
  	    	     f.createNewFile();
  	    	 }
  	    	 }  
  	    	 catch (IOException e) {
  	    	 	ApiClient.logError("ZhuiDebug", "Could not create file.", e);
  	    	 }
  	    	 ApiClient.log("ZhuiDebug", filePath);
  	    	 Uri uri = Uri.fromFile(f);
  	    	 Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
  	    	 intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
             ActionView.getActivity(view).startActivityForResult(intent, 1);
         }
         else
         {
        	 AlertDialog.Builder builder = new AlertDialog.Builder(ActionView.getActivity(view));
        	 // The message is a string resource followed by the raw storage state.
        	 builder.setMessage(ActionView.getActivity(view).getString(2131165372) + storageState).setCancelable(true);

        	 AlertDialog alert = builder.create();
        	 alert.show();
         }
	}
}
