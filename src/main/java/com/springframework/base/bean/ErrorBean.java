/*
 * Holds the details of a failed startup check: a message, a numeric code, and the IP and MAC of
 * the machine. They are filled through setters and read back through getters.
 */
package com.springframework.base.bean;

/**
 * 启动检验失败时的错误信息
 *
 */
public class ErrorBean {

	private String message;
	private int code;
	private String ip;
	private String mac;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message=message;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code=code;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip=ip;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac=mac;
	}

}
