/*
 * Returns the telephony device id to ActionScript, or an empty string when the platform gives
 * null. Any exception, such as a SecurityException for a missing permission, is swallowed and the
 * result stays null.
 */
package mobi.daltelix.ane;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetUDID implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] objs) {
		Context activity = context.getActivity();
		
		FREObject retVal = null;
		try
		{
			TelephonyManager telephonemanage = (TelephonyManager)activity.getSystemService( 
			Context.TELEPHONY_SERVICE); 
			
			String imeiID = telephonemanage.getDeviceId(); 
			if( imeiID != null )
			{
				retVal = FREObject.newObject(imeiID);
			}
			else
			{
				retVal = FREObject.newObject("");
			}
			
		}
		catch( Exception e ) {}
		
		return retVal;
	}
	
}
