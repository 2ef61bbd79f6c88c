/*
 * Declares TrainUserSale storage: add from an object array, then delete or fetch it without any
 * key.
 */
package com.telrimex.idao;

import com.telrimex.model.TrainUserSale;

/**
 * 
 * @description TrainUserSale 信息接口
 */
public interface ITrainUserSaleDao {
	
	/**
	 * 添加一条记录
	 * @return
	 */
	boolean add(Object[] TrainUserSale);
	
	boolean delete();
	
	TrainUserSale getModel();
	
}
