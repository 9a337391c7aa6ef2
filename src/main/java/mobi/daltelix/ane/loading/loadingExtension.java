/*
 * Native extension entry point: every context type string yields a new loadingContext, and dispose
 * and initialize do nothing.
 */
package mobi.daltelix.ane.loading;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class loadingExtension implements FREExtension {

	public static String Tag = "loadingAne";
	@Override
	public FREContext createContext(String contextType) {
		return new loadingContext();
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void initialize() {

	}

}
