package org.slf4j.impl;

/**
 * 固定文本, security.key 带有它的 MD5
 *
 */
public class Base64 {

	public static final String status="security.status";

}
