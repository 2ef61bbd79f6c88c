/*
 * Robolectric tests of registration, login and logout against the backend the base class runs.
 * Dialogs are checked as "title:message" from the latest alert. The logged-in user is read back
 * from the "userinfo" shared preferences, so each test checks both what the user sees and what the
 * app keeps.
 */
package com.telrimex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.telrimex.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class UserTest extends AppTestBase {

	private static String loggedInUserID() {
		return new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), "userinfo").getLoginUser().getUserID();
	}

	/**
	 * Joins title and message with a colon, the form every expected string here uses.
	 */
	private static String latestAlert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + ":"
				+ shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	private static void fill(UserRegister register, String name, String email, String password, String again) {
		type(register, R.id.etLoginName, name);
		type(register, R.id.etEmail, email);
		type(register, R.id.etPassword, password);
		type(register, R.id.etPasswordV, again);
		click(register, R.id.btnSubmit);
	}

	@Test
	public void registerLogInKeepTheLoginAndLogOut() {
		Main main = start(Main.class);
		click(main, R.id.mainTab2);
		click(main, R.id.layoutUserCenter);
		UserLogin login = follow(main, UserLogin.class);
		click(login, R.id.btnRegister);
		UserRegister register = follow(login, UserRegister.class);
		// The backend trims and lower-cases login names, which is why the later login as
		// "traveller" finds this account.
		fill(register, "Traveller", "t@example.com", "secret1", "secret1");
		waitFor(() -> latestAlert().startsWith("\u6ce8\u518c\u6210\u529f"));
		confirmDialog();
		assertTrue(register.isFinishing());

		type(login, R.id.etLoginName, "traveller");
		// The backend answers a wrong password with "null"; the screen must show the failure
		// dialog and store no user.
		type(login, R.id.etPassword, "wrong1");
		click(login, R.id.btnLogin);
		waitFor(() -> latestAlert().startsWith("\u767b\u5f55\u5931\u8d25"));
		assertEquals("\u767b\u5f55\u5931\u8d25:\u5e10\u53f7\u6216\u8005\u5bc6\u7801\u4e0d\u6b63\u786e\uff0c\n\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u8f93\u5165\uff01", latestAlert());
		assertEquals("", loggedInUserID());

		type(login, R.id.etPassword, "secret1");
		click(login, R.id.btnLogin);
		waitFor(login::isFinishing);
		assertTrue(!loggedInUserID().equals(""));

		// Main still runs beneath the finished login screen, so the same entry now opens
		// UserCenter instead of UserLogin.
		click(main, R.id.layoutUserCenter);
		UserCenter center = follow(main, UserCenter.class);
		click(center, R.id.layoutLogout);
		// Confirming the logout dialog must both close UserCenter and clear the stored UserID.
		confirmDialog();
		assertTrue(center.isFinishing());
		assertEquals("", loggedInUserID());
	}

	@Test
	public void registerChecksTheFormBeforeSendingAndShowsTheServersRefusal() {
		UserRegister register = start(UserRegister.class);
		// Each row is name, email, password, repeat and expected message; names of 2 and 17
		// characters probe the length limits, and "12345" a 5-character password.
		String[][] cases = { { "", "a@b.c", "secret1", "secret1", "\u5e10\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff01" },
				{ "ab cd", "a@b.c", "secret1", "secret1", "\u5e10\u53f7\u4e2d\u95f4\u4e0d\u80fd\u6709\u7a7a\u683c\uff01" },
				{ "ab;cd", "a@b.c", "secret1", "secret1", "\u5e10\u53f7\u4e2d\u4e0d\u80fd\u6709\u975e\u6cd5\u5b57\u7b26\uff01" },
				{ "ab", "a@b.c", "secret1", "secret1", "\u7528\u6237\u540d\u957f\u5ea6\u5fc5\u987b\u57283 - 16\u4f4d\u4e4b\u95f4\uff01" },
				{ "a".repeat(17), "a@b.c", "secret1", "secret1", "\u7528\u6237\u540d\u957f\u5ea6\u5fc5\u987b\u57283 - 16\u4f4d\u4e4b\u95f4\uff01" },
				{ "abc", "", "secret1", "secret1", "\u7535\u5b50\u90ae\u4ef6\u4e0d\u80fd\u4e3a\u7a7a\uff01" },
				{ "abc", "a@b.c", "12345", "12345", "\u5bc6\u7801\u89816\u4f4d\u4ee5\u4e0a\uff01" },
				{ "abc", "a@b.c", "secret1", "secret2", "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01" } };
		for (String[] c : cases) {
			fill(register, c[0], c[1], c[2], c[3]);
			assertEquals("\u9519\u8bef:" + c[4], latestAlert());
		}
		// DEMO is lower-cased by the backend before its duplicate lookup, so the expected refusal
		// depends on a "demo" account already in the backend's seed data.
		fill(register, "DEMO", "d@example.com", "secret1", "secret1");
		waitFor(() -> latestAlert().startsWith("\u6ce8\u518c\u5931\u8d25"));
		assertEquals("\u6ce8\u518c\u5931\u8d25:\u5e10\u53f7\u5df2\u88ab\u6ce8\u518c", latestAlert());
		assertNull(nextStarted(register));
	}

	@Test
	public void loginWithoutTheServerSaysToCheckTheNetwork() {
		// With the backend stopped before the screen starts, the login request cannot connect and
		// the screen must show its network failure dialog.
		backend.stop();
		UserLogin login = start(UserLogin.class);
		type(login, R.id.etLoginName, "demo");
		type(login, R.id.etPassword, "secret1");
		click(login, R.id.btnLogin);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("\u767b\u5f55\u5931\u8d25:\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5\uff01", latestAlert());
	}
}
