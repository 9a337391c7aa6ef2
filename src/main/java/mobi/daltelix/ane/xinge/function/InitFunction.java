package mobi.daltelix.ane.xinge.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class InitFunction implements FREFunction{

	@Override
	public FREObject call(FREContext arg0, FREObject[] arg1) {
		// Expects usePro then debugShow, both booleans.
		try {
			boolean usePro = arg1[0].getAsBool();
			boolean debugShow = arg1[1].getAsBool();
			xingeManager.GetInstance().init(arg0, usePro, debugShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
