package com.google.security.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机 IP 和 MAC: the first interface that is up, not loopback and has a hardware address.
 */
public class OsMacAddress {

	private static NetworkInterface nic() throws SocketException{
		for(NetworkInterface n:Collections.list(NetworkInterface.getNetworkInterfaces())){
			if(n.isUp()&&!n.isLoopback()&&n.getHardwareAddress()!=null){
				return n;
			}
		}
		throw new SocketException("no network interface with a hardware address");
	}

	/**
	 * Its IPv4 address.
	 */
	public static String macIp(){
		try{
			for(InetAddress address:Collections.list(nic().getInetAddresses())){
				if(address instanceof Inet4Address){
					return address.getHostAddress();
				}
			}
			return null;
		}catch(SocketException e){
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Its MAC as hex pairs joined by "-".
	 */
	public static String macAddress(){
		try{
			StringBuilder builder=new StringBuilder();
			for(byte b:nic().getHardwareAddress()){
				builder.append(builder.length()==0?"":"-").append(String.format("%02X",b));
			}
			return builder.toString();
		}catch(SocketException e){
			throw new IllegalStateException(e);
		}
	}

}
