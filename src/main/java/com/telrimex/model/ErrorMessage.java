/*
 * Pairs an error's text with an integer type code; setters store whatever they get, including null
 * text.
 */
package com.telrimex.model;

public class ErrorMessage {
	// 错误时信息
	private String ErrorInfo;
	// 错误类型
	private int ErrorType;

	public String getErrorInfo() {
		return ErrorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		ErrorInfo = errorInfo;
	}

	public int getErrorType() {
		return ErrorType;
	}

	public void setErrorType(int errorType) {
		ErrorType = errorType;
	}
}
