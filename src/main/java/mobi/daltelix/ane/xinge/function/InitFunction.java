/*
 * Reads two booleans and hands them with the calling FREContext to xingeManager's init. A missing
 * or non-boolean argument throws before init runs. The trace is then printed, init is skipped, and
 * the call still returns null.
 */
package mobi.daltelix.ane.xinge.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class InitFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Expects usePro then debugShow, both booleans.
		try {
			// Both values are read before init, so a bad second argument stops the whole call.
			boolean usePro = args[0].getAsBool();
			boolean debugShow = args[1].getAsBool();
			xingeManager.GetInstance().init(context, usePro, debugShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
