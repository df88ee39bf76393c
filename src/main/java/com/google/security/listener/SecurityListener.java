/*
 * Runs once when the servlet context starts, checking the configured security key and signature
 * against this machine. Any failure is recorded as an ErrorBean under "SECURITY_ERROR" in a map
 * stored as a context attribute. The key must be non-empty, and its 32 characters from index 3
 * must equal the MD5 of Base64.status. Digits at indexes 2, 35 and 36 then decide whether the
 * signature step runs. That step verifies the configured signature over SignText's IP+MAC text,
 * using the key from PropertiesOper. The branches are exclusive, so a run records at most one of
 * the codes -87, -88, -97 or -98.
 */
package com.google.security.listener;

import com.google.security.SignProvider;
import com.google.security.SignText;
import com.google.security.file.PropertiesOper;
import com.google.security.net.OsMacAddress;
import com.springframework.base.bean.ErrorBean;
import com.springframework.base.common.Global;
import com.springframework.base.util.FkConstant;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.impl.Base64;
import org.slf4j.impl.MD5;

/**
 * 
 * 启动项目时，加载文件,检验文件和加密机器
 * 
 *
 */

@WebListener
public class SecurityListener implements ServletContextListener{
	    
	   @Override
	   public void contextInitialized(ServletContextEvent sce) {
		   
		   // Read first; a missing or empty value ends the checks with code -87.
		   String securityKey=Global.getConfig("security.key");
		   
		   ServletContext context=sce.getServletContext();
		   
		   Map<String, ErrorBean> errorBeans=null;
		   // Reuses a map that other code may already have stored, so its entries survive and only
		   // the SECURITY_ERROR entry is written here.
		   if(context.getAttribute(FkConstant.SECURITY_WEB_APPLICATION_BEAN)!=null){
			   errorBeans=(Map<String, ErrorBean>) context.getAttribute(FkConstant.SECURITY_WEB_APPLICATION_BEAN);  
		   }else{
			   errorBeans=new HashMap<String, ErrorBean>();
		   }
		   
		   //---------------------------------------------
		   //如果为空
		   //---------------------------------------------
		   boolean isEmpty=StringUtils.isEmpty(securityKey);
		   if(isEmpty){
			   ErrorBean error=new ErrorBean();
			   error.setMessage("HTTP Error 503.");
			   error.setCode(-87);
			   error.setIp(OsMacAddress.macIp());
			   error.setMac(OsMacAddress.macAddress());
			   errorBeans.put("SECURITY_ERROR", error);
			   context.setAttribute(FkConstant.SECURITY_WEB_APPLICATION_BEAN,errorBeans);
		   }else{
			   //---------------------------------------------
			   //检测MD5
			   //---------------------------------------------
			   String md5=MD5.GetMD5Code(Base64.status);
			   // The key needs at least 35 characters here, and 37 below, or substring throws
			   // StringIndexOutOfBoundsException.
			   String mysqlmd5=securityKey.substring(3, 35);
			   if(md5.equals(mysqlmd5)){
				   //---------------------------------------------
				   //检测KEY不为0
				   //---------------------------------------------
				   int akey1=Integer.parseInt(securityKey.substring(2, 3))*Integer.parseInt(securityKey.substring(35, 36));
				   // Characters at indexes 2, 35 and 36 must be digits or parseInt throws; for
				   // example 2, 0 and 0 give 2*0+0 = 0, which skips the signature check and
				   // records no error.
				   int akey2=Integer.parseInt(securityKey.substring(36, 37));
				   int keys=akey1+akey2;
				   if(keys!=0){

					    //---------------------------------------------
					    //签名算法,获取本机资源
					    //---------------------------------------------
					    PropertiesOper bkoper=new PropertiesOper();
					  
					    // The signed text is rebuilt from the current IP and MAC, so a machine
					    // with other addresses yields other text for the verification below.
					    String pk=bkoper.getPkByProperties();
					    String signtext=SignText.PlainText();
					    String signature=Global.getConfig("signature");
					    
					    if(StringUtils.isEmpty(signature)){
					    	   ErrorBean error=new ErrorBean();
							   error.setMessage("HTTP Error 503.");
							   error.setCode(-97);
							   error.setIp(OsMacAddress.macIp());
							   error.setMac(OsMacAddress.macAddress());
							   errorBeans.put("SECURITY_ERROR", error);
							   context.setAttribute(FkConstant.SECURITY_WEB_APPLICATION_BEAN,errorBeans);
					    }else{
					    	 //---------------------------------------------
						    //验证签名
						    //---------------------------------------------
						    boolean falg=SignProvider.verify(pk.getBytes(), signtext, signature.getBytes());
						    	// A failed verification records code -98, while a missing
						    	// signature above records -97.
						    	if(!falg){
						    		ErrorBean error=new ErrorBean();
								    error.setMessage("HTTP Error 503.");
								    error.setCode(-98);
								    error.setIp(OsMacAddress.macIp());
								    error.setMac(OsMacAddress.macAddress());
								    errorBeans.put("SECURITY_ERROR", error);
								    context.setAttribute(FkConstant.SECURITY_WEB_APPLICATION_BEAN,errorBeans);	
						    	}
					    }
					    	

				   }
			   }else{
				   // Reached when the embedded MD5 text differs, recorded as code -88.
				   ErrorBean error=new ErrorBean();
				   error.setMessage("HTTP Error 503.");
			  	   error.setCode(-88);
				   error.setIp(OsMacAddress.macIp());
				   error.setMac(OsMacAddress.macAddress());
				   errorBeans.put("SECURITY_ERROR", error);
				   context.setAttribute(FkConstant.SECURITY_WEB_APPLICATION_BEAN,errorBeans);	
			   }
		   }

	   }
	    
	   /**
	    * Does nothing on shutdown; the error map is left as stored.
	    */
	   public void contextDestroyed(ServletContextEvent sce) {
	     
	   }
	
}
