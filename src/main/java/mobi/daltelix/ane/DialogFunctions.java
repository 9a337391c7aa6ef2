/*
 * Shows an Android AlertDialog built from ActionScript arguments and reports the pressed button
 * back as a status event. call reads the title, message, positive-button label and an array of
 * extra labels, then picks a one-, two- or three-button layout from the array length. Each
 * button's listener sends "0", "1" or "2" as both code and level. call stores the context in
 * _context before building, and the builders and listeners read that field, so they depend on call
 * having run first.
 */
package mobi.daltelix.ane;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class DialogFunctions implements FREFunction{
	
	/**
	 * Set by the most recent call; listeners read it when clicked, so they use whichever context
	 * is current at that moment.
	 */
	private FREContext _context = null;
	/**
	 * Holds only the most recently shown dialog and is replaced on each call.
	 */
	private AlertDialog _alertDialog;
	DialogContext exContext = null;
	public DialogFunctions(DialogContext ext)
	{
		exContext = ext;
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			_context = context;
			// The int is read and discarded, so a non-numeric first argument still fails with a
			// type mismatch before any dialog appears.
			args[0].getAsInt();
			String title = args[1].getAsString();
			String msg = args[2].getAsString();
			String positiveBtn = args[3].getAsString();
			FREArray arr = (FREArray)args[4];
			// The array length picks the layout: one extra label gives two buttons, two give three
			// buttons, and zero or three or more show only the positive button, ignoring the
			// extras.
			if(arr.getLength() == 1){
				showtwoBtnDialog(title, msg, positiveBtn, arr);
			}else if(arr.getLength() == 2){
				showthreeBtnDialog(title, msg, positiveBtn, arr);
			}else{
				showoneBtnDialog(title, msg, positiveBtn);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// Always null; the chosen button reaches ActionScript later as a status event.
		return null;
	}
	
    public void showoneBtnDialog(String title, String msg, String firstBtn ){
        _alertDialog = new AlertDialog.Builder(_context.getActivity()).setTitle(title)
            .setMessage(msg)
            .setPositiveButton(firstBtn, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                	// The positive button sends "0" in every layout; negative sends "1" and
                	// neutral sends "2".
                	_context.dispatchStatusEventAsync("0", "0");
                }
            }).create();
        _alertDialog.show();
    }
    
    public void showthreeBtnDialog(String title, String msg, String firstBtn,FREArray arr){
		try {
			_alertDialog = new AlertDialog.Builder(_context.getActivity()).setTitle(title)
				    .setMessage(msg)
				    .setPositiveButton(firstBtn, new DialogInterface.OnClickListener()
				    {
				        public void onClick(DialogInterface dialog, int which)
				        {
				        	_context.dispatchStatusEventAsync("0", "0");
				        }
				    })
				    .setNegativeButton(arr.getObjectAt(0).getAsString(), new DialogInterface.OnClickListener()
				    {
				        public void onClick(DialogInterface dialog, int which)
				        {
				        	_context.dispatchStatusEventAsync("1", "1");
				        }
				    })
				    .setNeutralButton(arr.getObjectAt(1).getAsString(), new DialogInterface.OnClickListener()
				    {
				        public void onClick(DialogInterface dialog, int which)
				        {
				        	_context.dispatchStatusEventAsync("2", "2");
				        }
				    }).create();
		        _alertDialog.show();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}

    }

	public void showtwoBtnDialog(String title, String msg, String firstBtn,FREArray arr){
		try {
			_alertDialog = new AlertDialog.Builder(_context.getActivity()).setTitle(title)
		            .setMessage(msg)
		            .setPositiveButton(firstBtn, new DialogInterface.OnClickListener()
		            {
		                public void onClick(DialogInterface dialog, int which)
		                {
		                	_context.dispatchStatusEventAsync("0", "0");
		                }
		            })
		            .setNegativeButton(arr.getObjectAt(0).getAsString(), new DialogInterface.OnClickListener()
		            {
		                public void onClick(DialogInterface dialog, int which)
		                {
		                	_context.dispatchStatusEventAsync("1", "1");
		                }
		            }).create();
		    _alertDialog.show();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
	}

}
