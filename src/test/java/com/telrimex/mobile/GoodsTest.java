/*
 * Drives the goods screens end to end through real activities against the backend the test base
 * provides. It covers listing and caching goods per sale, detail and reviews, the login-gated cart
 * and its totals, ordering after a seat-code scan, and the order list's state-dependent links and
 * review form. Three helpers wrap the usual waits: loaded blocks until a list holds an exact row
 * count, detail opens a GoodsDetail and waits for its name, and addToCart waits for the cart
 * badge. Cart and order tests call login first, and every expected count, price and order is what
 * the backend answers with.
 */
package com.telrimex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrimex.dao.GoodsDao;
import com.telrimex.mobile.adapter.GoodsOrderListAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class GoodsTest extends AppTestBase {

	/**
	 * Header views count toward getCount, so the wait adds getHeaderViewsCount; waiting for the
	 * exact total, not just a non-null adapter, keeps callers from reading rows before the load
	 * completes.
	 */
	private static ListView loaded(Activity screen, int id, int rows) {
		ListView list = (ListView) screen.findViewById(id);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + list.getHeaderViewsCount());
		return list;
	}

	/**
	 * The goods ID travels as the "GoodsID" extra; an empty name means the detail data has not
	 * arrived yet.
	 */
	private static GoodsDetail detail(String goodsId) {
		GoodsDetail detail = start(GoodsDetail.class,
				new Intent(RuntimeEnvironment.getApplication(), GoodsDetail.class).putExtra("GoodsID", goodsId));
		waitFor(() -> !text(detail, R.id.tvGoodsName).equals(""));
		return detail;
	}

	/**
	 * count is the badge text expected after the click, so callers pass running unit totals such
	 * as 1, 2, 3.
	 */
	private static void addToCart(GoodsDetail detail, String count) {
		click(detail, R.id.btnAddShoppingCart);
		waitFor(() -> text(detail, R.id.tvShoppingCartNum).equals(count));
	}

	@Test
	public void goodsOfEachSaleAreListedCachedAndShowDetailAndReviews() {
		Main main = start(Main.class);
		click(main, R.id.mainTab1);
		// The three arrays run in parallel: home button i opens screens[i], which must list
		// counts[i] goods, and the same goods must be cached under sale ID i + 1, so the array
		// order ties the buttons to sale IDs 1, 2 and 3.
		int[] entries = { R.id.btnHomeOrderGoods, R.id.btnHomeShopping, R.id.btnHomeGroupPurchase };
		Class<?>[] screens = { GoodsEat.class, GoodsShopping.class, GoodsGroup.class };
		int[] counts = { 3, 2, 2 };
		for (int i = 0; i < 3; i++) {
			click(main, entries[i]);
			@SuppressWarnings("unchecked")
			Activity screen = follow(main, (Class<? extends Activity>) screens[i]);
			loaded(screen, R.id.lvGoods, counts[i]);
			List<Map<String, Object>> cached = new GoodsDao(screen).getModelListBySaleID(i + 1);
			assertEquals(counts[i], cached.size());
		}
		// Recommend first, then by name
		GoodsEat eat = start(GoodsEat.class);
		// Row 0 must be the recommended meal; row 1 is then opened to check a plain item's detail.
		ListView meals = loaded(eat, R.id.lvGoods, 3);
		assertEquals("\u7ea2\u70e7\u725b\u8089\u996d", cell(meals, 0, R.id.tvGoodsName));
		clickRow(meals, 1);
		GoodsDetail detail = follow(eat, GoodsDetail.class);
		// The detail screen fills in asynchronously, so the test waits for a name before asserting
		// the name and discount price.
		waitFor(() -> !text(detail, R.id.tvGoodsName).equals(""));
		assertEquals("\u756a\u8304\u9e21\u86cb\u9762", text(detail, R.id.tvGoodsName));
		assertEquals("\uffe5 18 \u5143", text(detail, R.id.tvDiscountPrice));
		// The reply area leads to the review list for this goods, which holds one review.
		click(detail, R.id.layoutReplyInfo);
		GoodsReplyList replies = follow(detail, GoodsReplyList.class);
		ListView list = loaded(replies, R.id.lvGoodsReply, 1);
		assertEquals("\u9762\u6761\u5f88\u597d\u5403", cell(list, 0, R.id.tvReplyContent));
	}

	@Test
	public void backButtonAndBackKeyCloseTheDetailScreenTheyBelongTo() {
		// Two detail screens are open at once; the back button of the older one must finish only
		// that one and leave the newer one running.
		GoodsDetail older = detail("G1-1"), newer = detail("G1-2");
		click(older, R.id.btnBack);
		assertTrue(older.isFinishing());
		assertFalse(newer.isFinishing());
		// A third detail is opened and finished before the key event, and the back key must still
		// close newer.
		detail("G1-3").finish();
		newer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(newer.isFinishing());
	}

	@Test
	public void cartNeedsLoginAndAddsChangesDeletesAndTotals() {
		// Without a login, adding to the cart leads to UserLogin instead of changing the badge.
		GoodsDetail anonymous = detail("G1-1");
		click(anonymous, R.id.btnAddShoppingCart);
		follow(anonymous, UserLogin.class);

		login();
		// After login, G1-1 twice and G1-3 once make three units on two cart lines; the badge
		// counts units, not lines.
		GoodsDetail beef = detail("G1-1");
		addToCart(beef, "1");
		addToCart(beef, "2");
		addToCart(detail("G1-3"), "3");
		click(beef, R.id.layoutShoppingCart);
		GoodsShoppingCart cart = follow(beef, GoodsShoppingCart.class);
		ListView lines = loaded(cart, R.id.lvGoods, 2);
		// Worked from the later steps: G1-3 costs 2.5 and G1-1 costs 25.0, so 2 × 25.0 + 1 × 2.5 =
		// 52.5.
		assertEquals("\uffe552.5", text(cart, R.id.tvTotalPrice));

		// Cart row order is not fixed, so the G1-3 line is found by its goods ID and the G1-1 line
		// is the other index, 1 - water.
		int water = cell(lines, 0, R.id.tvGoodsID).equals("G1-3") ? 0 : 1;
		// G1-3 goes from 1 to 2, adding 2.5: 52.5 becomes 55.0.
		row(lines, water).findViewById(R.id.btnGoodsNumberAdd).performClick();
		waitFor(() -> text(cart, R.id.tvTotalPrice).equals("\uffe555.0"));
		// G1-1 goes from 2 to 1, removing 25.0: 55.0 becomes 30.0.
		row(lines, 1 - water).findViewById(R.id.btnGoodsNumberReduce).performClick();
		waitFor(() -> text(cart, R.id.tvTotalPrice).equals("\uffe530.0"));
		// one left cannot be reduced
		row(lines, 1 - water).findViewById(R.id.btnGoodsNumberReduce).performClick();
		// Reducing the line that is now at one raises an alert dialog with the minimum-quantity
		// message.
		assertEquals("\u5546\u54c1\u6570\u91cf\u4e0d\u80fd\u5c11\u4e8e 1 \uff01",
				org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Deleting needs the dialog confirmed; removing G1-3's two units (5.0) leaves 25.0 and one
		// line.
		row(lines, water).findViewById(R.id.btnDeleteGoods).performClick();
		confirmDialog();
		waitFor(() -> text(cart, R.id.tvTotalPrice).equals("\uffe525.0"));
		assertEquals(1, lines.getAdapter().getCount() - lines.getHeaderViewsCount());
	}

	@Test
	public void seatCodeScanPlacesTheCartAsAnOrder() throws Exception {
		// One G1-2 is put in the cart, the order button opens the scanner, and showing it a seat
		// code opens the confirm screen for the train that code names.
		login();
		addToCart(detail("G1-2"), "1");
		GoodsShoppingCart cart = start(GoodsShoppingCart.class);
		loaded(cart, R.id.lvGoods, 1);
		click(cart, R.id.btnOrder);
		Scanning scanning = follow(cart, Scanning.class);
		showQRCode(scanning, "SEAT-K101-05-12");
		GoodsOrderConfirm confirm = follow(scanning, GoodsOrderConfirm.class);
		loaded(confirm, R.id.lvGoodsOrder, 1);
		assertEquals("K101", text(confirm, R.id.tvTrainNumberName));
		// 18.0 is one G1-2 at the discount price the first test reads from its detail screen.
		assertEquals("\uffe518.0", text(confirm, R.id.tvTotalPrice));
		assertEquals("\u5f20\u4e09", text(confirm, R.id.etUserName));
		type(confirm, R.id.etSeatCode, "12");
		// Submitting without a phone number is refused with a toast before the number is typed.
		click(confirm, R.id.btnOrderSure);
		assertEquals("\u8bf7\u8f93\u5165\u7535\u8bdd\u53f7\u7801\uff0c\u4ee5\u4fbf\u6211\u4eec\u8054\u7cfb\u60a8\uff01", ShadowToast.getTextOfLatestToast());
		type(confirm, R.id.etMobilePhone, "13900000000");
		// Meal type 1 is preselected; switching to type 2 is what the order detail later shows as
		// the meal type.
		assertTrue(((android.widget.RadioButton) confirm.findViewById(R.id.radioMealType1)).isChecked());
		click(confirm, R.id.radioMealType2);
		click(confirm, R.id.btnOrderSure);
		GoodsOrderList orders = follow(confirm, GoodsOrderList.class);
		// Four rows are the three orders the backend already holds plus the new one, which sorts
		// first with its state and price 18.0.
		ListView list = loaded(orders, R.id.lvGoodsOrder, 4);
		assertEquals("\u5df2\u4e0b\u5355", cell(list, 0, R.id.tvOrderState));
		assertEquals("\uffe518.0", cell(list, 0, R.id.tvOrderPrice));
		clickOn(row(list, 0), R.id.tvOrderDetail);
		GoodsOrderDetail detail = follow(orders, GoodsOrderDetail.class);
		assertEquals("\u81ea\u53d6", text(detail, R.id.tvMealType));
		assertEquals("12", text(detail, R.id.tvSeatCode));
		// An order that is not closed keeps the close-reason block hidden.
		assertFalse(detail.findViewById(R.id.layoutCloseReason).isShown());
	}

	@Test
	public void seatOfATrainThatSellsNothingShowsTheMessage() {
		// A seat on a train that sells nothing shows the message layout and hides the order form.
		login();
		GoodsOrderConfirm confirm = start(GoodsOrderConfirm.class,
				new Intent(RuntimeEnvironment.getApplication(), GoodsOrderConfirm.class).putExtra("QRCode", "SEAT-T205-02-03"));
		waitFor(() -> confirm.findViewById(R.id.layout_msgInfo).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, confirm.findViewById(R.id.layout_orderInfo).getVisibility());

		// a dispatch for sale that lacks the coach still opens the order form
		Message dispatch = Message.obtain();
		// The reply is handed straight to the activity's private "handler" field with what = 1, so
		// renaming that field breaks the test; the JSON has IsSale 1 but no coach, and the form
		// must open with an empty coach name.
		dispatch.what = 1;
		dispatch.obj = "{\"IsSale\":1,\"DispatchID\":\"D1\",\"TrainNumberName\":\"K101\"}";
		((Handler) ReflectionHelpers.getField(confirm, "handler")).dispatchMessage(dispatch);
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.layout_orderInfo).getVisibility());
		assertEquals("", text(confirm, R.id.tvCoachName));
	}

	/**
	 * Clicks a link inside a list row rather than the row itself, as the order rows carry several
	 * actions.
	 */
	private static void clickOn(View row, int id) {
		row.findViewById(id).performClick();
	}

	@Test
	public void orderListButtonsFollowTheOrderStateAndADeliveredOrderEndsAndIsReviewed() {
		login();
		UserCenter center = start(UserCenter.class);
		click(center, R.id.layoutMyOrder);
		GoodsOrderList orders = follow(center, GoodsOrderList.class);
		ListView list = loaded(orders, R.id.lvGoodsOrder, 3);
		// newest first: delivered O1, ended and reviewed O2, closed O3
		View delivered = row(list, 0), ended = row(list, 1), closed = row(list, 2);
		// Visibility rules: a delivered order shows the end link but no review link, the ended
		// order shows the review link with the reviewed text and no end link, and a closed order
		// shows neither.
		assertEquals(View.VISIBLE, delivered.findViewById(R.id.tvEndOrder).getVisibility());
		assertEquals(View.GONE, delivered.findViewById(R.id.tvOrderGoodsReply).getVisibility());
		assertEquals("\u5df2\u8bc4\u4ef7", cell(list, 1, R.id.tvOrderGoodsReply));
		assertEquals(View.GONE, ended.findViewById(R.id.tvEndOrder).getVisibility());
		assertEquals(View.GONE, closed.findViewById(R.id.tvEndOrder).getVisibility());
		assertEquals(View.GONE, closed.findViewById(R.id.tvOrderGoodsReply).getVisibility());
		// a row recycled for an order without goods shows no goods
		View recycled = new GoodsOrderListAdapter(orders, Collections.<Map<String, Object>>singletonList(
				Collections.<String, Object>singletonMap("OrderID", "O9"))).getView(0, row(list, 0), list);
		// getView gets row 0 back as convertView, so the nested goods list must come out with a
		// null adapter instead of keeping row 0's earlier one.
		assertEquals(null, ((ListView) recycled.findViewById(R.id.lvOrderGoods)).getAdapter());

		// The closed order's detail must show its state, its close reason and the visible reason
		// block.
		clickOn(closed, R.id.tvOrderDetail);
		GoodsOrderDetail detail = follow(orders, GoodsOrderDetail.class);
		assertEquals("\u5df2\u5173\u95ed", text(detail, R.id.tvOrderState));
		assertEquals("\u5546\u54c1\u5df2\u552e\u5b8c", text(detail, R.id.tvCloseReason));
		assertTrue(detail.findViewById(R.id.layoutCloseReason).isShown());

		// Ending the delivered order goes through the end-order screen straight into the review
		// form for its goods.
		clickOn(delivered, R.id.tvEndOrder);
		GoodsOrderEndOrder end = follow(orders, GoodsOrderEndOrder.class);
		click(end, R.id.btnEndOrder);
		GoodsOrderGoodsReply reply = follow(end, GoodsOrderGoodsReply.class);
		ListView goods = (ListView) reply.findViewById(R.id.lvOrderGoods);
		View line = row(goods, 0);
		// Submitting without a star rating is refused by toast; after a 4-star rating and a text
		// the same button finishes the form.
		click(reply, R.id.btnSubmitReply);
		assertEquals("\u8bf7\u4e3a\u5546\u54c1\u8bc4\u661f", ShadowToast.getTextOfLatestToast());
		((android.widget.RatingBar) line.findViewById(R.id.rbPraiseStar)).setRating(4);
		((TextView) line.findViewById(R.id.etReplyContent)).setText("\u725b\u8089\u5f88\u9999");
		click(reply, R.id.btnSubmitReply);
		waitFor(reply::isFinishing);
		assertEquals("\u8bc4\u4ef7\u6210\u529f", ShadowToast.getTextOfLatestToast());

		// The new review then appears on G1-1's review list, so the submit really reached the
		// backend.
		GoodsReplyList reviews = start(GoodsReplyList.class,
				new Intent(RuntimeEnvironment.getApplication(), GoodsReplyList.class).putExtra("GoodsID", "G1-1"));
		ListView reviewList = loaded(reviews, R.id.lvGoodsReply, 1);
		assertEquals("\u725b\u8089\u5f88\u9999", cell(reviewList, 0, R.id.tvReplyContent));
	}

	@Test
	public void partlyReviewedOrderKeepsItsSubmitButtonAndPostsTheOtherLines() {
		login();
		GoodsOrderList orders = start(GoodsOrderList.class);
		ListView list = loaded(orders, R.id.lvGoodsOrder, 3);
		// Row 1 is the ended order whose review link is shown, and it opens the review form for
		// its three lines.
		clickOn(row(list, 1), R.id.tvOrderGoodsReply);
		GoodsOrderGoodsReply reply = follow(orders, GoodsOrderGoodsReply.class);
		// water and beef wait for a review, the noodles bound last have one
		ListView goods = (ListView) reply.findViewById(R.id.lvOrderGoods);
		// The submit button stays visible because two of the three lines still lack a review.
		assertEquals("G1-2", cell(goods, 2, R.id.tvGoodsID));
		assertEquals(View.VISIBLE, reply.findViewById(R.id.btnSubmitReply).getVisibility());

		View form = goods.getAdapter().getView(0, null, goods);
		((TextView) form.findViewById(R.id.etReplyContent)).setText("\u5f88\u597d");
		goods.getAdapter().getView(1, form, goods);
		assertEquals("", ((TextView) form.findViewById(R.id.etReplyContent)).getText().toString());

		// Only the first two lines get a rating and text; the already reviewed third is left alone
		// and the submit still succeeds.
		for (int i = 0; i < 2; i++) {
			((android.widget.RatingBar) row(goods, i).findViewById(R.id.rbPraiseStar)).setRating(5);
			((TextView) row(goods, i).findViewById(R.id.etReplyContent)).setText("\u5f88\u597d");
		}
		click(reply, R.id.btnSubmitReply);
		waitFor(reply::isFinishing);
		assertEquals("\u8bc4\u4ef7\u6210\u529f", ShadowToast.getTextOfLatestToast());
	}
}
