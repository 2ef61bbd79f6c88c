/*
 * Declares order storage: single or batch insert, lookup by order id, listing every order, and
 * clearing all orders.
 */
package com.telrimex.idao;

import com.telrimex.model.OrderInfo;

import java.util.List;
import java.util.Map;

/**
 * 
 * @description 订单表接口
 */
public interface IOrderDao {
	
	/**
	 * 添加一条订单记录
	 * @return
	 */
	boolean addOne(Object[] obj);
	
	Map<String,Object> getModel(String orderID);
	
	
	List<Map<String,Object>> getAllModelList();
	
	boolean addList(List<OrderInfo> list);
	
	boolean deleteAll();
	
}
