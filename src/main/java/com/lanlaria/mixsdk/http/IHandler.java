/*
 * Android Handler that turns request-status messages into BaseProcessor calls, so the processor's
 * callbacks run on the thread of the looper it was built with.
 */
package com.lanlaria.mixsdk.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class IHandler extends Handler {

	BaseProcessor processor;

	public IHandler(Looper looper, BaseProcessor processor) {
		super(looper);
		this.processor = processor;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must match the cast for its status: ContentHeaderField for START, byte[] for
		// SUCCESS and String for FAILURE. Codes that are not listed are ignored.
		switch (msg.what) {
		case Status.START:
			processor.onStart((ContentHeaderField) msg.obj);
			break;
		case Status.PROCESS:
			processor.onProcess();
			break;
		case Status.FINISH:
			processor.onFinish();
			break;
		case Status.SUCCESS:
			processor.onSuccess((byte[])msg.obj);
			break;
		case Status.FAILURE:
			processor.onFailure((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
