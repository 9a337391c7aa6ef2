/*
 * Returns the Wi-Fi MAC address from the current connection info as a string, or an empty string
 * if the platform reports null. A missing WifiManager or connection info throws inside the try,
 * and the swallowed exception leaves the result null.
 */
package mobi.daltelix.ane;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetMac implements FREFunction
{
	
	@Override
	public FREObject call( FREContext context, FREObject[] objs )
	{	
		Context activity = context.getActivity();
		
		FREObject retVal = null;
		try
		{
			WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE); 
			WifiInfo  info = wifi.getConnectionInfo();
			String macID = info.getMacAddress();
			if( macID!= null ){
				retVal = FREObject.newObject(macID);
			}else{
				retVal = FREObject.newObject("");
			}
		}
		catch( Exception e ) {}
		
		return retVal;
	}
}
