/*
 * Maps the names init, show and disappear, which the AIR side calls, to new function objects each
 * time getFunctions runs. The functions hold no reference to this context, and dispose releases
 * nothing. Whatever state links init, show and disappear lives outside this class.
 */
package mobi.daltelix.ane.loading;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import mobi.daltelix.ane.loading.function.disappearFunction;
import mobi.daltelix.ane.loading.function.initFunction;
import mobi.daltelix.ane.loading.function.showFunction;

public class loadingContext extends FREContext {

	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("init", new initFunction());
		functionMap.put("show", new showFunction());
		functionMap.put("disappear", new disappearFunction());
		return functionMap;
	}

}
