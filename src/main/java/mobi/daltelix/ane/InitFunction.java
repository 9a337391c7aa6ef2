/*
 * Handler registered as "init" in AContext; it does nothing and always returns null.
 */
package mobi.daltelix.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class InitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] objs)
	{
		return null;
	}

}
