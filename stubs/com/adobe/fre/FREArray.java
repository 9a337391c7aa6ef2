// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves.
package com.adobe.fre;

import java.util.Arrays;

/** An ActionScript Array of values. */
public class FREArray extends FREObject {

	private final FREObject[] items;

	private FREArray(FREObject[] items) {
		super(items);
		this.items = items;
	}

	public static FREArray newArray(FREObject... items) {
		return new FREArray(items);
	}

	public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
		return items.length;
	}

	public FREObject getObjectAt(long index) throws FREInvalidObjectException, FREWrongThreadException {
		return items[(int) index];
	}

	@Override
	public String toString() {
		return Arrays.toString(items);
	}
}
