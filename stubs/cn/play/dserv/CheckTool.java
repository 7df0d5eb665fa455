// Stand-in for China Telecom's game service SDK (cn.play.dserv), which no registry serves:
// exit() asks the player to confirm with a plain dialog, more() opens the store's page in the browser.
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class CheckTool {
	public static final String MORE_GAMES_URL = "http://wapgame.189.cn/";

	public static void exit(Activity activity, final ExitCallBack callBack) {
		Log.i("CheckTool", "exit");
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callBack.exit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callBack.cancel();
					}
				})
				.show();
	}

	public static void more(Activity activity) {
		Log.i("CheckTool", "more");
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAMES_URL)));
	}
}
