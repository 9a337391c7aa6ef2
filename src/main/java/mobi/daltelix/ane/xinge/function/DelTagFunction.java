/*
 * Passes the first argument, read as a string, to the xingeManager singleton's delTag. Any
 * exception, including one from a null or empty argument array, is printed and swallowed, and the
 * call always returns null.
 */
package mobi.daltelix.ane.xinge.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class DelTagFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Expects the tag as a string; needs a prior init.
		try {
			xingeManager.GetInstance().delTag(args[0].getAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
