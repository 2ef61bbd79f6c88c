/*
 * Declares passenger-words storage: insert one or a batch, fetch one by id, list all, and delete
 * everything.
 */
package com.telrimex.idao;

import com.telrimex.model.PassengerWords;

import java.util.List;
import java.util.Map;

/**
 *
 * @description 旅客心声表接口
 */
public interface IPassengerWordsDao {
	
	/**
	 * 添加一条旅客心声记录
	 * @return
	 */
	boolean addOne(Object[] obj);
	
	Map<String,Object> getModel(String id);
	
	List<Map<String,Object>> getModelList();
	
	boolean addList(List<PassengerWords> list);
	
	boolean deleteAll();
	
}
