/*
 * Native function that ignores its arguments, hides the loading surface through the shared manager
 * and returns null.
 */
package mobi.daltelix.ane.loading.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class disappearFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		loadingManager.GetInstance().disappearSurface();
		return null;
	}
}
