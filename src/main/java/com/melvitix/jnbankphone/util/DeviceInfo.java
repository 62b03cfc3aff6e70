/*
 * Reports facts about the device: ID and phone number from TelephonyManager, model and SDK level
 * from Build, the Wi-Fi MAC address, phone or pad, and the network kind. The constructor looks up
 * the system services and reads the Wi-Fi connection once. getMacAddress therefore reports that
 * snapshot, not later connections. getDeviceType and getNetworkType hand off to the private isPad
 * and resolveNetworkType.
 */
package com.melvitix.jnbankphone.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class DeviceInfo {  
    private Context context; 
    private TelephonyManager telephonyManager;  
    private WifiManager wifiManager;  
    private WifiInfo wifiInfo;  
  
    public DeviceInfo(Context context) {  
        this.context = context;  
        telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);  
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);  
        wifiInfo = wifiManager.getConnectionInfo();  
    }  
  
    /** 
     * 获取设备ID 
     */  
    public String getDeviceId() {  
        // On devices that enforce READ_PHONE_STATE, this call and getLine1Number throw
        // SecurityException when the permission is missing. Either may also return null.
        return telephonyManager.getDeviceId();  
    }  
  
    /** 
     * 获取手机型号 
     */  
    public String getModel() {  
        return android.os.Build.MODEL;
    }  
    
    /** 
     * 获取SDK版本 
     */  
    public String getSdkVersion() {  
        // Build.VERSION.SDK gives the API level as text, not the int held in SDK_INT.
        return android.os.Build.VERSION.SDK;  
    } 
    
    /** 
     * 获取本机手机号码
     */  
    public String getPhoneNumber() {  
        return telephonyManager.getLine1Number();  
    }
    
    /** 
     * 获取设备MAC地址 
     */  
    public String getMacAddress() {  
    	String mac = "";
    	// Returns an empty string when no connection info was read. The address is also printed to
    	// standard output.
    	if(wifiInfo!=null){
    		System.out.println("mac地址：----"+wifiInfo.getMacAddress());
    		mac = wifiInfo.getMacAddress();
    	}
        return mac;  
    } 
    
    public String getDeviceType(){
    	String deviceType = "Android Phone";
    	
    	if(isPad()){
    		deviceType = "Android Pad";
    	}else{
    		deviceType = "Android Phone";
    	}
    	
    	return deviceType;
    } 
    
    public String getOsName(){
    	return "Android";
    }
    
    public String getNetworkType(){
    	return resolveNetworkType();
    }
    /***
     * 获取网络类型
     */
    private String resolveNetworkType(){
    	ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);

    	NetworkInfo wifiNetwork = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    	NetworkInfo mobileNetwork = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    	// A network counts only when its state is CONNECTED. Wi-Fi is checked first, so with both
    	// connected the result is "wifi".
    	boolean wifi = wifiNetwork!=null && wifiNetwork.getState()==NetworkInfo.State.CONNECTED;
    	boolean mobile= mobileNetwork!=null && mobileNetwork.getState()==NetworkInfo.State.CONNECTED;
    	
    	String networkType="";
    	NetworkInfo mActiveNetwork = connectivity.getActiveNetworkInfo();
    	if(wifi){// wifi网络
    		networkType = "wifi";
    	}else if(mobile){// 手机网络
    		networkType = "";
    		// The subtype comes from the active network, not from mobileNetwork. A subtype not
    		// listed in the switch, or no active network, leaves the result empty.
    		if (mActiveNetwork != null) {
	    		switch (mActiveNetwork.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
						networkType = "联通2G";
						break;
					case TelephonyManager.NETWORK_TYPE_EDGE:
						networkType = "移动2G";
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS: 
						networkType = "联通3G";
						break;
					case TelephonyManager.NETWORK_TYPE_CDMA:
						networkType = "电信2G";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						networkType = "电信3G";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						networkType = "电信3G"; 
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						networkType = "联通3G";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_B: 
						networkType = "电信3G";
						break;
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					default:
						break;
	    		}
    		}
    	}else{
    		// Reached when neither Wi-Fi nor mobile is connected, and returns the fixed label
    		// "3G".
    		networkType = "3G";
    	}
    	
    	return networkType;
    }
    
    private boolean isPad() {  
    	boolean isPad=false;
	    // Below API 11 the check is skipped and the device counts as a phone. A reflection failure
	    // is printed and also gives false.
	    if (Build.VERSION.SDK_INT >= 11) { // honeycomb  
	        // test screen size, use reflection because isLayoutSizeAtLeast is  
	        // only available since 11  
	        Configuration con = context.getResources().getConfiguration();  
	        try {  
	            Method mIsLayoutSizeAtLeast = con.getClass().getMethod(  
	                    "isLayoutSizeAtLeast", int.class);  
	            boolean r = (Boolean) mIsLayoutSizeAtLeast.invoke(con, 0x00000004); // Configuration.SCREENLAYOUT_SIZE_XLARGE  
	            isPad=r;  
	        } catch (Exception x) {  
	        	x.printStackTrace();
	        }  
	    }
	    return isPad;
    }
}
