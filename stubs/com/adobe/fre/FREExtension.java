// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves.
package com.adobe.fre;

/** An extension's initializer: the host calls initialize, then createContext, and dispose at the end. */
public interface FREExtension {

	FREContext createContext(String contextType);

	void dispose();

	void initialize();
}
