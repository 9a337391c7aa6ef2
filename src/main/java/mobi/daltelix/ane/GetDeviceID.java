/*
 * Returns the Android ID from secure settings to ActionScript. A null ID becomes an empty string,
 * so callers normally get a string; any exception is swallowed and leaves the result null.
 */
package mobi.daltelix.ane;

import android.content.Context;
import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetDeviceID implements FREFunction {
	public FREObject call( FREContext context, FREObject[] objs )
	{	
		Context activity = context.getActivity();
		
		FREObject retVal = null;
		try
		{
			String androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID); 
			if(androidID!=null){
				retVal = FREObject.newObject(androidID);
			}else{
				retVal = FREObject.newObject("");
			}
		}
		catch( Exception e ) {}
		
		return retVal;
	}
}
