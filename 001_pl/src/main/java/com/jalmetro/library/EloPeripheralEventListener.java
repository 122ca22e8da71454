/*
 * Receives events as an int code with either a string or an int.
 */
package com.jalmetro.library;

public interface EloPeripheralEventListener {

	public void onEvent(int event, String data);
	public void onEvent(int event, int value);
}
