/*
 * Extension entry point that returns a new DialogContext whatever context type is requested; its
 * lifecycle methods do nothing.
 */
package mobi.daltelix.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class DialogExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new DialogContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

}
