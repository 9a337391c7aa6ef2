/*
 * Gives the AIR runtime one callable name, "showDialog", backed by a DialogFunctions that keeps
 * this context; dispose releases nothing.
 */
package mobi.daltelix.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;

public class DialogContext extends FREContext
{

    @Override
    public HashMap<String, FREFunction> getFunctions()
    {
        // A fresh map and function object are built on each call.
        HashMap<String, FREFunction> funs = new HashMap<String, FREFunction>();
        funs.put("showDialog", new DialogFunctions(this));
        return funs;
    }

    @Override
    public void dispose()
    {
    }

}
