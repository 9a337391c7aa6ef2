/*
 * Classifies the current connection for ActionScript as "wifi" or "mobile". Wi-Fi is checked
 * first, so a device with both active reports "wifi". A network counts while CONNECTING as well as
 * CONNECTED. If neither matches, or any lookup throws, the caught exception leads to null.
 */
package mobi.daltelix.ane;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetNetConnectionType implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] objs)
	{	
		Context activity = context.getActivity();
		try {
			ConnectivityManager conMan = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			//wifi
			NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			
			if( wifi == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTED )
			{
				return FREObject.newObject("wifi");
			}
			
			//mobile data network
			NetworkInfo.State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			
			if( mobile == NetworkInfo.State.CONNECTING || mobile == NetworkInfo.State.CONNECTED )
			{
				return FREObject.newObject("mobile");
			}
		} catch (Exception e) {}
		
		return null;
	}
}
