/*
 * Native context for the push extension: it publishes five named functions that ActionScript calls
 * by these exact strings.
 */
package mobi.daltelix.ane.xinge;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import mobi.daltelix.ane.xinge.function.ClearLocalFunction;
import mobi.daltelix.ane.xinge.function.DelTagFunction;
import mobi.daltelix.ane.xinge.function.InitFunction;
import mobi.daltelix.ane.xinge.function.PushLocalFunction;
import mobi.daltelix.ane.xinge.function.SetTagFunction;

public class xingeContext extends FREContext {

	public final static String XG_INIT = "xg_init";
	public final static String XG_SETTAG = "xg_settag";
	public final static String XG_PUSHLOCAL = "xg_pushlocal";
	public final static String XG_CLEARLOCAL = "xg_clearlocal";
	public final static String XG_DELTAG = "xg_deltag";
	
	@Override
	public void dispose() {
		
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// Built anew on each call, so every call returns fresh function objects.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put(XG_INIT, new InitFunction());
		functionMap.put(XG_SETTAG, new SetTagFunction());
		functionMap.put(XG_PUSHLOCAL, new PushLocalFunction());
		functionMap.put(XG_CLEARLOCAL, new ClearLocalFunction());
		functionMap.put(XG_DELTAG, new DelTagFunction());
		return functionMap;
	}

}
