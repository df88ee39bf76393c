package com.springframework.base.util;

/**
 * 常量
 *
 */
public class FkConstant {

	/**
	 * Name of the context attribute that holds the map of ErrorBeans.
	 */
	public static final String SECURITY_WEB_APPLICATION_BEAN="SECURITY_WEB_APPLICATION_BEAN";

}
