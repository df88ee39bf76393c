/*
 * Runs SecurityListener.contextInitialized on a Jetty servlet context, with config.properties
 * supplied through a replacement context class loader. It then reads the ErrorBean stored under
 * SECURITY_ERROR in the map attribute named by FkConstant. The tests check the code recorded for
 * each config, and that a map already on the context gains an entry.
 */
package com.google.security.listener;

import static org.junit.Assert.assertEquals;

import com.google.security.SignText;
import com.springframework.base.bean.ErrorBean;
import com.springframework.base.util.FkConstant;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.After;
import org.junit.Test;

public class SecurityListenerTest {

	//--- the MD5 of Base64.status between the digits 3, 4 and 5
	private static final String KEY="security.key=ab3c47c8fe5de86369cb602a8cae0070da545\n";

	/**
	 * Captured when the test object is built, so restore can put back the loader that start
	 * replaces.
	 */
	private final ClassLoader loader=Thread.currentThread().getContextClassLoader();

	@After
	public void restore(){
		Thread.currentThread().setContextClassLoader(loader);
	}

	/**
	 * Starts the listener with config as config.properties, handed in as Global reads it.
	 */
	@SuppressWarnings("unchecked")
	private static ErrorBean start(ServletContext context, String config){
		Thread.currentThread().setContextClassLoader(new ClassLoader(){
			@Override
			public InputStream getResourceAsStream(String name){
				// Every resource name gets the config bytes, so Global's read of config.properties
				// sees config. Each call builds a new stream, so repeated reads work.
				return new ByteArrayInputStream(config.getBytes());
			}
		});
		new SecurityListener().contextInitialized(new ServletContextEvent(context));
		return ((Map<String, ErrorBean>) context.getAttribute(FkConstant.SECURITY_WEB_APPLICATION_BEAN)).get("SECURITY_ERROR");
	}

	private static int code(String config){
		return start(new ServletContextHandler().getServletContext(), config).getCode();
	}

	@Test
	public void eachFailedCheckStoresItsCode(){
		ErrorBean error=start(new ServletContextHandler().getServletContext(), "security.key=\nsignature=x\n");
		assertEquals(-87, error.getCode());
		assertEquals("HTTP Error 503.", error.getMessage());
		// The stored IP and MAC, joined together, must equal SignText.PlainText().
		assertEquals(SignText.PlainText(), error.getIp()+error.getMac());
		// This key has the same length and the same digits 3, 4 and 5 as KEY, but zeros everywhere
		// else, and it gives -88.
		assertEquals(-88, code("security.key=ab30000000000000000000000000000000045\n"));
		assertEquals(-97, code(KEY));
		assertEquals(-98, code(KEY+"signature=AAAA\n"));
	}

	@Test
	public void mapOnTheContextKeepsItsEntries(){
		ServletContext context=new ServletContextHandler().getServletContext();
		Map<String, ErrorBean> errorBeans=new HashMap<String, ErrorBean>();
		errorBeans.put("OTHER", new ErrorBean());
		context.setAttribute(FkConstant.SECURITY_WEB_APPLICATION_BEAN, errorBeans);
		// An empty config still records an error. It is added to the caller's map beside OTHER, so
		// the map holds two entries.
		assertEquals(-87, start(context, "").getCode());
		assertEquals(2, errorBeans.size());
	}

}
