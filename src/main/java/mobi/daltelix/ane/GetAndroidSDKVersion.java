/*
 * Returns the Android release string, such as "4.4.2", rather than the numeric API level. If
 * wrapping it fails, the exception is ignored and null is returned.
 */
package mobi.daltelix.ane;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetAndroidSDKVersion implements FREFunction {
	
	@Override
	public FREObject call( FREContext context, FREObject[] objs )
	{	
		
		FREObject retVal = null;
		try
		{
			retVal = FREObject.newObject(Build.VERSION.RELEASE);
		}
		catch( Exception e ) {}
		
		return retVal;
	}
}
