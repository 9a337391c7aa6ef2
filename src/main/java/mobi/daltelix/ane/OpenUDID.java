/*
 * Extension entry point that creates an AContext for every context type, exposing its function
 * table; initialize and dispose do nothing.
 */
package mobi.daltelix.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class OpenUDID implements FREExtension {

	@Override
	public void dispose()
	{

	}

	@Override
	public void initialize()
	{

	}

	@Override
	public FREContext createContext(String contextType)
	{
		return new AContext();
	}

}
