/*
 * Checks rules below the UI: HttpUtil's answer when nothing listens, and the ordering, filtering
 * and limits of the news and goods caches. Robolectric supplies the application Context the DAOs
 * need.
 */
package com.telrimex.mobile;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.telrimex.dao.GoodsDao;
import com.telrimex.dao.NewsInfoDao;
import com.telrimex.model.GoodsInfo;
import com.telrimex.model.NewsInfo;
import com.telrimex.util.HttpUtil;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void httpUtilAnswersEmptyWhenNothingListens() throws Exception {
		int port;
		// Port 0 picks a free port, and closing the socket right away leaves nothing listening
		// there, so connections are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// The server URL comes from this system property, so pointing it at the dead port diverts
		// both calls below.
		System.setProperty(HttpUtil.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/MobileService");
		List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("clienttype", "GETNEWS"));
		// Both calls must answer an empty string rather than throw.
		assertEquals("", HttpUtil.getJSONArrayByPost(params));
		assertEquals("", HttpUtil.sendPostMessage(params));
	}

	/**
	 * Sets only ID, type, top flag and begin time, the fields the cache's filter and order use.
	 */
	private static NewsInfo news(String id, int type, int top, String begin) {
		NewsInfo news = new NewsInfo();
		news.setInfoID(id);
		news.setTypeID(type);
		news.setThisTop(top);
		news.setBeginTime(begin);
		return news;
	}

	@Test
	public void newsCacheKeepsTypesApartPutsTopFirstThenNewestAndLimits() {
		NewsInfoDao dao = new NewsInfoDao(context);
		// Expected order: top first despite its older begin time, then newest first ("new" before
		// "old"); the type-1 notice stays out of the type-2 rows.
		dao.addList(Arrays.asList(news("old", 2, 0, "2026-01-01"), news("top", 2, 1, "2025-01-01"),
				news("new", 2, 0, "2026-06-01"), news("notice", 1, 0, "2026-07-01")));
		List<Map<String, Object>> rows = dao.getModelListByTypeID(2);
		assertEquals(Arrays.asList("top", "new", "old"), Arrays.asList(rows.get(0).get("InfoID"), rows.get(1).get("InfoID"), rows.get(2).get("InfoID")));
		// The second argument caps the rows: 2 of the 3.
		assertEquals(2, dao.getModelListByTypeID(2, 2).size());
		// Deleting type 2 leaves type 1 untouched, so the notice is still found.
		dao.deleteByTypeID(2);
		assertEquals(0, dao.getModelListByTypeID(2).size());
		assertEquals("notice", dao.getModelListByTypeID(1).get(0).get("InfoID"));
	}

	private static GoodsInfo goods(String name, int sale, int recommend, int top) {
		// Name doubles as ID so rows can be identified by name alone.
		GoodsInfo goods = new GoodsInfo();
		goods.setGoodsID(name);
		goods.setGoodsName(name);
		goods.setSaleID(sale);
		goods.setRecommend(recommend);
		goods.setThisTop(top);
		return goods;
	}

	@Test
	public void goodsCacheOrdersBySaleRecommendTopAndName() {
		GoodsDao dao = new GoodsDao(context);
		// Expected order is recommend first, then top, then name ascending; "recommended" beats
		// "top", so recommend outranks top, and sale 2 is left out even though it is both.
		dao.addList(Arrays.asList(goods("b", 1, 0, 0), goods("a", 1, 0, 0), goods("top", 1, 0, 1),
				goods("recommended", 1, 1, 0), goods("other sale", 2, 1, 1)));
		List<Map<String, Object>> rows = dao.getModelListBySaleID(1);
		assertEquals(4, rows.size());
		assertEquals(Arrays.asList("recommended", "top", "a", "b"), Arrays.asList(rows.get(0).get("GoodsName"),
				rows.get(1).get("GoodsName"), rows.get(2).get("GoodsName"), rows.get(3).get("GoodsName")));
	}
}
