package mobi.daltelix.ane.loading.function;

import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class initFunction implements FREFunction {

	@Override
	public FREObject call(FREContext arg0, FREObject[] arg1) {
		FREObject result = null;
		try {
			// Expects two integer arguments, frame rate then rotate parameter. A missing or
			// non-integer argument skips init and only shows a toast; the call returns null either
			// way.
			int frameRate = arg1[0].getAsInt();
			int rotatePara = arg1[1].getAsInt();
			loadingManager.GetInstance().init(arg0,frameRate,rotatePara);
		} catch (Exception e) {
			Toast.makeText(arg0.getActivity(), "loadingane Init 给的参数有错！！", Toast.LENGTH_LONG).show();
		}
		return result;
	}
}
