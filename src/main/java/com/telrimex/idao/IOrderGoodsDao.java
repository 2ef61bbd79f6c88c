/*
 * Declares storage for goods within orders, added singly or in batches and read back by order id
 * as string-keyed maps.
 */
package com.telrimex.idao;

import com.telrimex.model.OrderGoods;

import java.util.List;
import java.util.Map;

/**
 * 
 * @description 订单商品接口
 */
public interface IOrderGoodsDao {
	
	/**
	 * 添加一条订单商品记录
	 * @return
	 */
	boolean addOne(Object[] obj);
	
	List<Map<String,Object>> getModelListByOrderID(String orderID);
	
	boolean addList(List<OrderGoods> list);
	
	boolean deleteAll();
}
