/*
 * Builds the plain text to be signed by joining this machine's IP address and MAC address, IP
 * first, with no separator.
 */
package com.google.security;

import com.google.security.net.OsMacAddress;

/**
 * 固定加密因子
 * 
 */
public class SignText {
	
	public static String PlainText(){
		 
        StringBuilder builder=new StringBuilder();
		
        String ipAddress=OsMacAddress.macIp();
		String macAddress=OsMacAddress.macAddress();
		
	    builder.append(ipAddress);
		builder.append(macAddress);
		
		return builder.toString();
		
	}

}
