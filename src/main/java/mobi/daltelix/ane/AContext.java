/*
 * Function table for a native-extension context. It maps the names ActionScript calls to
 * FREFunction handlers that return the MAC, the telephony device id, the Android ID, the
 * connection type and the OS release, plus a no-op init.
 */
package mobi.daltelix.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;

public class AContext extends FREContext
{

    @Override
    public HashMap<String, FREFunction> getFunctions()
    {
        HashMap<String, FREFunction> funs = new HashMap<String, FREFunction>();
        funs.put("getMAC", new GetMac());
        funs.put("getUDID", new GetUDID());
        funs.put("getDeviceId", new GetDeviceID());
        // Despite the name, this returns "wifi" or "mobile" through GetNetConnectionType.
        funs.put("wifiStat", new GetNetConnectionType());
        funs.put("getVersion", new GetAndroidSDKVersion());
        funs.put("init", new InitFunction());
        return funs;
    }

    @Override
    public void dispose()
    {
    }

}
