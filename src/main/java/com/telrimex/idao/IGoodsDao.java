package com.telrimex.idao;

import com.telrimex.model.GoodsInfo;

import java.util.List;
import java.util.Map;

/**
 *
 * @description 商品表接口
 */
public interface IGoodsDao {
	
	/**
	 * 添加一条商品记录
	 * @return
	 */
	boolean addOne(Object[] obj);
	
	/**
	 * 
	 * @description 获取商品
	 * @param id 商品ID
	 * @return
	 */
	Map<String,Object> getModel(String id);
	
	/**
	 * 
	 * @description 获取商品列表
	 * @param saleid 车次Id
	 * @return
	 */
	List<Map<String,Object>> getModelListBySaleID(int saleid);
	
	/**
	 * 
	 * @Description 获取商品列表
	 * @param type 商品种类
	 * @return
	 */
	List<Map<String,Object>> getModelListByType(int type);
	
	/**
	 * 
	 * @param title 商品标题
	 * @return
	 */
	List<Map<String,Object>> getModelListBySearch(String title);
	
	/**
	 * 
	 * @Description 批量添加
	 * @param list 数据源
	 */
	boolean addList(List<GoodsInfo> list);
	
	/**
	 * 
	 * @Description 删除所有
	 * @return
	 */
	boolean deleteAll();
	
}
