/*
 * Declares storage for replies on ordered goods: insert one or many, fetch one by order and goods
 * id, list by order id, clear all.
 */
package com.telrimex.idao;

import com.telrimex.model.OrderGoodsReply;

import java.util.List;
import java.util.Map;

/**
 * 
 * @description 订单商品回复接口
 */
public interface IOrderGoodsReplyDao {
	
	/**
	 * 添加一条回复记录
	 * @return
	 */
	boolean addOne(Object[] obj);
	
	Map<String,Object> getModelByOrder(String orderID, String goodsID);
	
	List<Map<String,Object>> getModelListByOrderID(String orderID);
	
	boolean addList(List<OrderGoodsReply> list);
	
	boolean deleteAll();
}
