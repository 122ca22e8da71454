/*
 * Fronts a barcode reader service obtained once, at construction, through
 * ZebraBCRManager.getInstance. Calls from open through importScanProfile check for a missing
 * service and return false, BCR_ERROR or null, or do nothing. The profile-editing calls from
 * enableProfile onward forward without that check. Profiles fetched by name get a shared callback
 * object, so edits made through a ScanProfile go to the same service.
 */
package com.jalmetro.library;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.elo.android.extension.zbcr.ZebraBCRManager;
import com.jalmetro.library.version.VersionCode;

import java.util.ArrayList;
import java.util.Arrays;

public final class ZBCRManager {
    private static final String TAG = "ZBCRManager";

    public static final int DECODE_STATUS_TIMEOUT = 0;
    public static final int DECODE_STATUS_CANCELED = -1;
    public static final int DECODE_STATUS_ERROR = -2;
    public static final int DECODE_STATUS_MULTI_DEC_COUNT = -3;
    
    public static final int BCRDR_EVENT_SCAN_MODE_CHANGED = 5;
    public static final int BCRDR_EVENT_MOTION_DETECTED = 6;
    public static final int BCRDR_EVENT_SCANNER_RESET = 7;
    
    public static final int BCRDR_ERROR_UNKNOWN = 1;
    public static final int BCRDR_ERROR_SERVER_DIED = 100;
    
    /**
     * Returned by the int-returning forwarders when no service was obtained.
     */
    public static final int BCR_ERROR = -1;
    public static final int BCR_SUCCESS = 0;
    
    /**
     * getAllScanProfiles always places this name in slot 0.
     */
    public static final String DEFAULT_PROFILE_NAME = "Default";
    
    public static final int TRIGGER_MODE_MANUAL = 0;
    public static final int TRIGGER_MODE_HANDSFREE = 7;
    public static final int TRIGGER_MODE_AUTOAIM = 9;

	private ZBCREventListener mListener;
	private ZebraBCRManager mService;
	private Context mContext;
	/**
	 * One callback instance is attached to every ScanProfile this manager hands out.
	 */
	private ScanProfileCallBack mCallBack = new ScanProfileCallBack();
	private ArrayList<ScanProfile> mScanProfiles = new ArrayList<>();
	private ScanProfile mEnabledProfile = null;

	/**
	 * A null service is only logged. The object is still built, and the null-checked methods then
	 * report failure.
	 */
	public ZBCRManager(Context context) {
		mContext = context;
		mService = ZebraBCRManager.getInstance(mContext);
		if(mService == null){
			Log.e(TAG,"Get Zebra BCR service fail!");
		}
		checkVersion();
	}
	
	public void checkVersion(){
		Log.d(TAG, "ZBCR SDK API's version: "+VersionCode.getVersion());
	}

	/**
	 * Returns false when no service exists, otherwise the service's own result.
	 */
	public boolean open() {
		return mService!=null?mService.openBcr():false;
	}

	public void release() {
		if(mService!=null){
			mService.closeBcr();
		}
	}

	/**
	 * The mode is passed through unchanged. The result is BCR_ERROR without a service.
	 */
	public int startDecode(int mode){
		return mService!=null?mService.startDecode(mode):BCR_ERROR;
	}
	
	public void stopDecode(){
		if(mService!=null){
			mService.stopDecode();
		}
	}
	
	public int updateFW(String updateFile){
		return mService != null? mService.updateFirmware(updateFile):BCR_ERROR;
	}
	
	/**
	 * Null when no service exists.
	 */
	public byte[] getLastDecImage() {
		return mService != null? mService.getLastDecImage():null;
	}
	
	public int getParameter(int parameterItem) {
		return mService != null?mService.getParameter(parameterItem):BCR_ERROR;
	}
	
	public int setParameter(int parameterItem, int value) {
		return mService != null?mService.setParameter(parameterItem, value):BCR_ERROR;
	}
	
	/**
	 * Returns the names with Default first and the rest in sorted order. The output has exactly as
	 * many slots as the service list, so that list is expected to contain Default once.
	 */
	public String[] getAllScanProfiles(){
		if(mService != null){
			String[] profiles = mService.getAllScanProfiles();
			String[] sortProfiles = new String[profiles.length];
			// Natural String order puts uppercase before lowercase. For example,
			// ["Zone","Default","Aisle"] sorts to ["Aisle","Default","Zone"] and is returned as
			// ["Default","Aisle","Zone"].
			Arrays.sort(profiles);
			sortProfiles[0] = DEFAULT_PROFILE_NAME;
			int index = 1;
			// Copies every non-default name after slot 0, preserving the sorted order.
			for(int i=0; i< profiles.length; i++){
				if(!DEFAULT_PROFILE_NAME.equals(profiles[i])){
					sortProfiles[index] = profiles[i];
					index++;
				}
			}
			return sortProfiles;
		}
		return null;
	}
	
	/**
	 * Builds the profile from the service's Bundle and attaches the shared callback, so its
	 * setters reach the service.
	 */
	public ScanProfile getScanProfileByName(String profileName) {
		if(mService != null){
			Bundle temp = mService.getProfileByName(profileName);
			ScanProfile profile = new ScanProfile(temp);
			profile.addApiCallBack(mCallBack);
			return profile;
		}
		return null;
	}
	
	public int addNewScanProfile(String newProfile){
		return mService!=null ?mService.addNewScanProfile(newProfile): BCR_ERROR;
	}
	
	public int copyScanProfile(String srcProfile, String newProfile){
		return mService != null?mService.copyScanProfile(srcProfile, newProfile):BCR_ERROR;
	}
	
	public void deleteScanProfile(String profileName){
		if(mService != null){
			mService.deleteScanProfile(profileName);
		}	
	}
	
	public void applyProfileToApp(String targetProfile, String app, boolean apply){
		if (mService != null) {
			mService.applyProfileToApp(targetProfile, app, apply);
		}
	}
	
	public boolean isProfileAppliedToApp(String profileName, String app){
		return mService != null?mService.isProfileAppliedToApp(profileName, app):false;
	}
	
	public int exportScanProfile(String profileName, String exportPath){
		return mService != null?mService.exportScanProfile(profileName, exportPath):BCR_ERROR;
	}
	
	public int importScanProfile(String importProfile){
		return mService != null?mService.importScanProfile(importProfile):BCR_ERROR;
	}
	
	/**
	 * From here on the calls use mService directly, so they need construction to have obtained the
	 * service.
	 */
	public void enableProfile(String profileName, boolean enable){
		mService.enableProfile(profileName, enable);
	}
	
	public int renameProfile(String oldProfileName, String newProfileName){
		return mService.renameProfile(oldProfileName, newProfileName);
	}
	
	public void enableDecoder(String profileName, boolean enable){
		mService.enableDecoder(profileName, enable);
	}
	
	public void resetCodeFormatToDefault(String profileName){
		mService.resetCodeFormatToDefault(profileName);
	}
	
	public void enableCodeFormat(String profileName, String codeFormatName, boolean enable){
		mService.enableCodeFormat(profileName, codeFormatName, enable);
	}
	
	public void setScannerParam(String profileName, int parameterItem, int value){
		mService.setScannerParam(profileName, parameterItem, value);
	}
	
	public void removeScannerParam(String profileName, int parameterItem){
		mService.removeScannerParam(profileName, parameterItem);
	}
	
	public void setOutputFormat(String profileName, int format, String separator, boolean enable){
		mService.setOutputFormat(profileName, format, separator, enable);
	}
	
	public void enableScanButton(String profileName, int button, boolean enable){
		mService.enableScanButton(profileName, button, enable);
	}
	
	public void enableOutputMode(String profileName, int mode, boolean enable){
		mService.enableOutputMode(profileName, mode, enable);
	}

	/**
	 * The inner class reads the outer mService at call time. Each override forwards to the service
	 * method of the same purpose; rename maps to renameProfile and returns its result.
	 */
	private class ScanProfileCallBack extends ScanProfileApiCallBack{

		@Override
		public void enableProfile(String profileName, boolean enable) {
			mService.enableProfile(profileName, enable);
		}

		@Override
		public int rename(String oldProfileName, String newProfileName) {
			return mService.renameProfile(oldProfileName, newProfileName);
		}

		@Override
		public void enableDecoder(String decoder, boolean enable) {
			mService.enableDecoder(decoder, enable);
		}

		@Override
		public void resetCodeFormatToDefault(String profileName) {
			mService.resetCodeFormatToDefault(profileName);
		}

		@Override
		public void enableCodeFormat(String profileName, String codeFormatName,
				boolean enable) {
			mService.enableCodeFormat(profileName, codeFormatName, enable);
		}

		@Override
		public void setScannerParam(String profileName, int parameterItem,
				int value) {
			mService.setScannerParam(profileName, parameterItem, value);
		}

		@Override
		public void removeScannerParam(String profileName, int parameterItem) {
			mService.removeScannerParam(profileName, parameterItem);
		}

		@Override
		public void setOutputFormat(String profileName, int format,
				String separator, boolean enable) {
			mService.setOutputFormat(profileName, format, separator, enable);
		}

		@Override
		public void enableScanButton(String profileName, int button, boolean enable) {
			mService.enableScanButton(profileName, button, enable);
		}

		@Override
		public void enableOutputMode(String profileName, int mode,
				boolean enable) {
			mService.enableOutputMode(profileName, mode, enable);
		}
		
	}
}
