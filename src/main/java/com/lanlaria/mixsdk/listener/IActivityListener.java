/*
 * Callbacks that follow a host activity's lifecycle, new intents, activity results and back
 * presses, for components that react to that activity.
 */
package com.lanlaria.mixsdk.listener;

import android.app.Activity;
import android.content.Intent;

public interface IActivityListener {

	void onCreate(Activity activity);
	
	void onStart(Activity activity);

	void onResume(Activity activity);
	
	void onPause(Activity activity);

	void onStop(Activity activity);
	
	void onDestroy(Activity activity);
	
	void onRestart(Activity activity);
	
	void onNewIntent(Intent intent);
	
	void onActivityResult(int requestCode, int resultCode, Intent data);
	
	void onBackPressed(Activity activity);

}
