/*
 * Declares news record storage: single or batch insert, lookup by id, and listing or deleting by
 * type id.
 */
package com.telrimex.idao;

import com.telrimex.model.NewsInfo;

import java.util.List;
import java.util.Map;

/**
 * 
 * @description 新闻信息表接口
 */
public interface INewsInfoDao {
	
	/**
	 * 添加一条新闻记录
	 * @return
	 */
	boolean addOne(Object[] obj);
	
	Map<String,Object> getModel(String id);
	
	/**
	 * Overload of the listing below that also takes countID.
	 */
	List<Map<String,Object>> getModelListByTypeID(int typeid,int countID);
	
	List<Map<String,Object>> getModelListByTypeID(int typeid);
	
	boolean addList(List<NewsInfo> list);
	
	boolean deleteByTypeID(int typeid);
	
}
