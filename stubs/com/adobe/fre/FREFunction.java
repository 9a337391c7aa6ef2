// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves.
package com.adobe.fre;

/** A function that ActionScript calls by the name under which its context lists it. */
public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);
}
