/*
 * Native function that ignores its arguments, clears scheduled local notifications through the
 * shared push manager and returns null.
 */
package mobi.daltelix.ane.xinge.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ClearLocalFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		xingeManager.GetInstance().clearLocalNotification();
		return null;
	}

}
