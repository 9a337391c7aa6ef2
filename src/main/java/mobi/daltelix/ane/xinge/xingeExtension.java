/*
 * Native extension entry point: every context type string yields a new xingeContext, and the other
 * hooks do nothing.
 */
package mobi.daltelix.ane.xinge;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class xingeExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new xingeContext();
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void initialize() {

	}

}
