/*
 * Forwards five string arguments unchanged to xingeManager's pushLocalNotification; any parsing of
 * date, hour and min is left to that method. All five are read first, so if any is missing or not
 * a string nothing is forwarded. The exception is printed and null is returned.
 */
package mobi.daltelix.ane.xinge.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class PushLocalFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Expects title, content, date (yyyyMMdd), hour and min, all strings; needs a prior init.
		try {
			String title = args[0].getAsString();
			String content = args[1].getAsString();
			String date = args[2].getAsString();
			String hour = args[3].getAsString();
			String min = args[4].getAsString();
			xingeManager.GetInstance().pushLocalNotification(title, content, date, hour, min);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
