/*
 * Native function that passes the context and two integer arguments, frame rate then rotation
 * value, to the shared loading manager's init.
 */
package mobi.daltelix.ane.loading.function;

import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class initFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			int frameRate = args[0].getAsInt();
			int rotatePara = args[1].getAsInt();
			loadingManager.GetInstance().init(context,frameRate,rotatePara);
		} catch (Exception e) {
			// Reached on missing or non-integer arguments and on any exception inside init, so
			// setup may stop partway.
			Toast.makeText(context.getActivity(), "loadingane Init 给的参数有错！！", Toast.LENGTH_LONG).show();
		}
		return null;
	}
}
