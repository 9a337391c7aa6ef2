package mobi.daltelix.ane.xinge.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class PushLocalFunction implements FREFunction{

	@Override
	public FREObject call(FREContext arg0, FREObject[] arg1) {
		// Expects title, content, date (yyyyMMdd), hour and min, all strings; needs a prior init.
		try {
			String title = arg1[0].getAsString();
			String content = arg1[1].getAsString();
			String date = arg1[2].getAsString();
			String hour = arg1[3].getAsString();
			String min = arg1[4].getAsString();
			xingeManager.GetInstance().pushLocalNotification(title, content, date, hour, min);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
