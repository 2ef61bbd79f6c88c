/*
 * Declares QR code info storage whose delete and getModel take no key or id.
 */
package com.telrimex.idao;

import com.telrimex.model.QRCodeInfo;

/**
 * 
 * @description 二维码信息接口
 */
public interface IQRCodeDao {
	
	/**
	 * 添加二维码信息
	 * @return
	 */
	boolean add(Object[] QRCodeInfo);
	
	boolean delete();
	
	QRCodeInfo getModel();
	
}
