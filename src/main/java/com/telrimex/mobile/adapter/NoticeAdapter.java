/*
 * Notices use the same row handling as news, so this only passes the context and list to
 * NewsAdapter.
 */
package com.telrimex.mobile.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 公告列表适配器：公告与资讯同为 NewsInfo，行与资讯列表相同
 */
public class NoticeAdapter extends NewsAdapter {

	public NoticeAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list);
	}
}
