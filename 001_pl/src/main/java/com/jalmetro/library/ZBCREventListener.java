/*
 * Callbacks for decoded barcode data, reader events and error codes.
 */
package com.jalmetro.library;

public interface ZBCREventListener {

	public void onDecodeComplete(int codeType, int length, byte[] outputData);
	public void onEvent(int event, int value, byte[] extra);
	public void onError(int error);
}
