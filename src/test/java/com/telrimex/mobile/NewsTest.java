/*
 * Exercises the news-style lists and their cache: fetching from the backend, storing per type ID
 * in NewsInfoDao, refreshing on pull-down and showing the cache when the backend is down. The case
 * table in the detail test ties the screens to type IDs: NoticeList 1, NewsList 2, SafetyKnowlage
 * 3, TravelNotes 4. Further tests pin the progress dialog an empty cache keeps up and
 * TransportInfo's rule of refetching only a cache older than a day.
 */
package com.telrimex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.telrimex.dao.NewsInfoDao;
import com.telrimex.dao.TransportDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class NewsTest extends AppTestBase {

	@Test
	public void newsAreFetchedCachedRefreshedAndOpenFromCache() {
		Main main = start(Main.class);
		click(main, R.id.btnHomeNews);
		NewsList news = follow(main, NewsList.class);
		ListView list = (ListView) news.findViewById(R.id.lvNews);
		// The list must reach three rows plus headers; the cache write is then waited for
		// separately rather than asserted at once.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 + list.getHeaderViewsCount());
		// ThisTop first, then the newest
		assertEquals("\u5217\u8f66\u9910\u996e\u670d\u52a1\u5347\u7ea7", cell(list, 0, R.id.tvInfoName));
		assertEquals("\u51ac\u5b63\u5217\u8f66\u8fd0\u884c\u56fe\u8c03\u6574", cell(list, 1, R.id.tvInfoName));
		waitFor(() -> new NewsInfoDao(news).getModelListByTypeID(2).size() == 3);

		// With the backend stopped, the pull-down must end in the failure toast and leave the
		// three cached rows in place, so a failed refresh never empties the cache.
		backend.stop();
		pullDown(list);
		waitFor(() -> "\u83b7\u53d6\u65b0\u95fb\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01".equals(
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals(3, new NewsInfoDao(news).getModelListByTypeID(2).size());

		// Row 2 is the oldest non-top item, since the top item comes first and the rest run newest
		// first.
		clickRow(list, 2);
		NewsDetail detail = follow(news, NewsDetail.class);
		assertEquals("\u65b0\u7ebf\u8def\u5f00\u901a\u8fd0\u8425", text(detail, R.id.tvInfoName));
		assertEquals("2026-12-05 10:00:00", text(detail, R.id.tvBeginTime));
		// a title image and the two named other images, each followed by a spacer
		assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.layoutTitleImage)).getChildCount());
		// Two named images, each followed by a spacer, give four children.
		assertEquals(4, ((android.view.ViewGroup) detail.findViewById(R.id.layoutOtherImages)).getChildCount());

		// a second visit reads the cache: no server is running now
		click(main, R.id.btnHomeNews);
		NewsList again = follow(main, NewsList.class);
		ListView cached = (ListView) again.findViewById(R.id.lvNews);
		waitFor(() -> cached.getAdapter() != null && cached.getAdapter().getCount() == 3 + cached.getHeaderViewsCount());
	}

	@Test
	public void pullToRefreshReloadsFromTheServer() {
		// After type 1 is deleted from the cache, only a server fetch can bring the two notices
		// back, so the wait proves the pull-down goes to the network.
		NoticeList notices = start(NoticeList.class);
		ListView list = (ListView) notices.findViewById(R.id.lvNotice);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + list.getHeaderViewsCount());
		new NewsInfoDao(notices).deleteByTypeID(1);
		pullDown(list);
		waitFor(() -> new NewsInfoDao(notices).getModelListByTypeID(1).size() == 2);
	}

	@Test
	public void noticesSafetyTipsAndTravelNotesOpenTheirDetails() {
		// Each case holds list screen, list view ID, detail screen, type ID and the title of one
		// item.
		Object[][] cases = { { NoticeList.class, R.id.lvNotice, NoticeDetail.class, 1, "\u6625\u8fd0\u671f\u95f4\u8d2d\u7968\u987b\u77e5" },
				{ SafetyKnowlage.class, R.id.lvNews, SafetyKnowlageDetail.class, 3, "\u4e58\u8f66\u5b89\u5168\u5c0f\u5e38\u8bc6" },
				{ TravelNotes.class, R.id.lvNews, TravelNotesDetail.class, 4, "\u6cbf\u6d77\u7ebf\u6e38\u8bb0" } };
		for (Object[] c : cases) {
			@SuppressWarnings("unchecked")
			Activity screen = start((Class<? extends Activity>) c[0]);
			ListView list = (ListView) screen.findViewById((Integer) c[1]);
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + list.getHeaderViewsCount());
			List<Map<String, Object>> cachedRows = new NewsInfoDao(screen).getModelListByTypeID((Integer) c[3]);
			assertEquals(2, cachedRows.size());
			// Row order is not fixed, so the index of the wanted title is looked up before
			// clicking.
			int index = c[4].equals(cell(list, 0, R.id.tvInfoName)) ? 0 : 1;
			clickRow(list, index);
			@SuppressWarnings("unchecked")
			Activity detail = follow(screen, (Class<? extends Activity>) c[2]);
			assertEquals(c[4], text(detail, R.id.tvInfoName));
		}
	}

	@Test
	public void anEmptyCacheKeepsTheProgressDialogUpUntilTheServerAnswers() {
		NewsList news = start(NewsList.class);
		DropDownListView newsList = (DropDownListView) news.findViewById(R.id.lvNews);
		waitFor(() -> newsList.getAdapter() != null);
		// A NewsLoader bound to this list joins the three screens, since it carries its own
		// "handler" field too.
		NewsLoader loader = new NewsLoader(news);
		loader.loadNews(newsList);
		Object[] owners = { loader, NoticeList.class, SafetyKnowlage.class, TravelNotes.class };
		for (Object owner : owners) {
			if (owner instanceof Class) {
				@SuppressWarnings("unchecked")
				Activity screen = start((Class<? extends Activity>) owner);
				ListView list = (ListView) screen.findViewById(owner == NoticeList.class ? R.id.lvNotice : R.id.lvNews);
				waitFor(() -> list.getAdapter() != null);
				// The loop variable is swapped for the started activity so reflection reads the
				// instance's "handler" field, not the Class object.
				owner = screen;
			}
			// what the cache thread sends when it finds nothing
			Message empty = Message.obtain();
			empty.what = 1;
			empty.arg1 = 1;
			empty.obj = "-1";
			((Handler) ReflectionHelpers.getField(owner, "handler")).dispatchMessage(empty);
			// The dialog must still be up right after the empty-cache message, and it goes away
			// only once the server's answer arrives.
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
	}

	@Test
	public void transportInfoIsFetchedOnlyWhenTheCacheIsOlderThanADay() {
		TransportDao dao = new TransportDao(RuntimeEnvironment.getApplication());
		// The fresh row uses the same yyyy-MM-dd HH:mm:ss pattern as the stale row below.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// The last element is the stored time; a row stamped now must be shown as is, with no
		// fetch.
		dao.add(new Object[] { "TP0", "cached section", "", "", "cached", now });
		TransportInfo fresh = start(TransportInfo.class);
		waitFor(() -> text(fresh, R.id.tvTransportName).equals("cached section"));

		// delete clears the fresh row, so the stale one is the only row and must be replaced from
		// the server, changing the stored ID to TP1.
		dao.delete();
		dao.add(new Object[] { "TP0", "cached section", "", "", "cached", "2026-01-01 00:00:00" });
		TransportInfo stale = start(TransportInfo.class);
		waitFor(() -> !text(stale, R.id.tvTransportName).equals(""));
		assertEquals("\u4eac\u6caa\u6bb5\u5ba2\u8fd0\u6bb5", text(stale, R.id.tvTransportName));
		assertEquals("TP1", dao.getModel().getTransportID());
	}
}
