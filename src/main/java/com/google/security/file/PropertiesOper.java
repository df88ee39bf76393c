package com.google.security.file;

import java.util.ResourceBundle;

/**
 * 读取 security.properties
 *
 */
public class PropertiesOper {

	/**
	 * The verifying public key: Base64 of an X.509-encoded RSA public key, under "pk".
	 */
	public String getPkByProperties(){
		return ResourceBundle.getBundle("security").getString("pk");
	}

}
