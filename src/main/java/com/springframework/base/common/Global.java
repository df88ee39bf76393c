package com.springframework.base.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * 读取配置文件 config.properties
 *
 */
public class Global {

	/**
	 * Reads config.properties through the thread's context class loader on each call, so a web
	 * application reads its own copy. A missing key gives null.
	 */
	public static String getConfig(String key){
		Properties props=new Properties();
		try(InputStream in=Thread.currentThread().getContextClassLoader().getResourceAsStream("config.properties")){
			props.load(in);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
		return props.getProperty(key);
	}

}
