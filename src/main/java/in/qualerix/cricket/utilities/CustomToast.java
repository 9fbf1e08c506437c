/*
 * Shows a plain Android toast. For several error categories the caller's text is replaced by a
 * fixed message, so callers of those categories may pass an empty string.
 */
package in.qualerix.cricket.utilities;

import android.content.Context;
import android.widget.Toast;

public final class CustomToast {

	public enum TCategory_E{
		DEFAULT,
		ERROR,
		CRITICAL_ERROR,
		CONNECTION_ERROR, 
		SERVICE_ERROR,
		NOTIFIC_DISABLED,
		F4F_DISABLED,
		NETWORK_ERROR;
	}

	public enum TDuration_E{
		SHORT,
		LONG;
	}

	public enum TPosition_E{
		DEFAULT,
		CENTER;
	}

	private static final String Connection_Error = "Check Internet Connectivity.";
	private static final String Notification_Disabled = "Notifications Are Disabled.\nEnable Notification in Settings To Follow";
	private static final String Encountered_CriticalError = "A critical error was encountered.\nIf problem persists, Restart Cricket Pro.";
	private static final String Encountered_Service_Error = "Cricket Pro - Fatal Error. Restart Application.";
	private static final String Network_Error = "Network Connection is intermittent. Data fetching failed. Try Again.";
	
	public static void Toast(Context con, String Msg, TCategory_E Category, TDuration_E duration, TPosition_E position ){
		
		// Any duration other than SHORT maps to Toast.LENGTH_LONG.
		boolean Long = duration != TDuration_E.SHORT;
		boolean Center = position == TPosition_E.CENTER;
		
		// ERROR, F4F_DISABLED and DEFAULT keep the caller's message. Every other category swaps in
		// its constant text.
		switch (Category) {
		case ERROR:
			break;
		case CRITICAL_ERROR:
			Msg = Encountered_CriticalError;
			break;
		case CONNECTION_ERROR:
			Msg = Connection_Error;
			break;
		case SERVICE_ERROR:
			Msg = Encountered_Service_Error;
			break;
		case NOTIFIC_DISABLED:
			Msg = Notification_Disabled;
			break;
		case NETWORK_ERROR:
			Msg = Network_Error;
			break;
		case F4F_DISABLED:
			break;
		default:
			break;
		}
		
		int duration1 = Toast.LENGTH_SHORT;
		if( Long )
			duration1 = Toast.LENGTH_LONG;
			
		// The caller gets no signal when nothing was shown.
		try{
			final Toast toast = Toast.makeText( con , Msg, duration1 );
			toast.show();			
		}catch( Exception anyError ){
			//Ignore failures such as a null context.
		}
	}
}
