package com.velderel.fjhealth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.http.HttpManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server for each test and points the app's fixed host at it through the
 * JVM's HTTP proxy settings; helpers make data through the server's own calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	/**
	 * Set before each test; stopServer and call() read its port.
	 */
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// LoginInfo.mUserInfo is static, so a login from an earlier test in the same process would
		// otherwise carry over.
		LoginInfo.mUserInfo = null;
	}

	/** Lets the requests still under way be answered first, so that none reaches the next test. */
	@After
	public void stopServer() throws Exception {
		idleUntil(() -> busyClients() == 0);
		server.stop();
	}

	/** The app's pooled HTTP clients now in use (HttpManager keeps them for the whole process). */
	protected static int busyClients() {
		try {
			// Reads the private fields mHttps and mBusy by name; if either is renamed, every test
			// fails in stopServer with IllegalStateException.
			Field pool = HttpManager.class.getDeclaredField("mHttps");
			pool.setAccessible(true);
			int busy = 0;
			for (Object http : (List<?>) pool.get(HttpManager.getInstance())) {
				Field f = http.getClass().getDeclaredField("mBusy");
				f.setAccessible(true);
				busy += f.getBoolean(http) ? 1 : 0;
			}
			return busy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until cond holds, while the app's requests are answered. */
	protected static void idleUntil(BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; i < 3000; i++) {
			// Idles before checking, so a condition that holds once pending tasks have run returns
			// without a sleep.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		// Reached after 3000 rounds of at least 10 ms each, about 30 s.
		throw new AssertionError("timed out");
	}

	/** Posts one of the server's own calls, e.g. call("register", "mobile", "138...", ...). */
	protected Map<String, Object> call(String route, String... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			// kv holds keys and values in turn; an odd count throws
			// ArrayIndexOutOfBoundsException. Only values are encoded, e.g. ("mobile", "138 0")
			// gives "mobile=138+0".
			body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		// "user&a=login" gives "controller=user&action=login"; only the part after the first '='
		// of the second piece counts, and pieces after it are dropped.
		String[] ca = route.split("&");
		URL url = new URL("http://127.0.0.1:" + server.port() + "/app/service/index.php?controller=" + ca[0]
				+ (ca.length > 1 ? "&action=" + ca[1].substring(ca[1].indexOf('=') + 1) : ""));
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		out.close();
		// Throws IOException when the server answers with a status of 400 or more.
		InputStream in = c.getInputStream();
		String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		// Gson reads JSON numbers into an Object map as Double, so callers that cast to String
		// need the server to send strings.
		return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
	}

	/** Registers a personal user through getcode and register. */
	protected void register(String mobile, String pwd) throws Exception {
		String code = (String) call("getcode", "mobile", mobile).get("resultCode");
		// For an 11-digit mobile, "13800000000" gives the nickname "用户0000"; a mobile shorter than
		// 7 characters throws.
		call("register", "mobile", mobile, "passwd", pwd, "code", code, "member_type", "1", "profession_type", "1",
				"nickname", "用户" + mobile.substring(7));
	}

	/** Logs in through the server's own call and gives back the token. */
	@SuppressWarnings("unchecked")
	protected String token(String mobile, String pwd) throws Exception {
		// Here resultCode is an object that holds the token, not a string.
		return (String) ((Map<String, Object>) call("login", "uname", mobile, "passwd", pwd).get("resultCode")).get("token");
	}

	/** Builds the screen that intent, started by from, resolves to, by class or by action. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Intent intent) throws Exception {
		// Throws NullPointerException when no activity in the manifest matches the intent.
		String name = from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
	}

	/** Builds the screen that from's next started intent resolves to. */
	protected static <T extends Activity> T follow(Activity from) throws Exception {
		// getNextStartedActivity takes the intent off the queue, so a second call follows the next
		// one.
		return follow(from, shadowOf(from).getNextStartedActivity());
	}

	protected static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String row(ListView lv, int position, int id) {
		// Builds a fresh row from the adapter, so rows that are not on screen can be read too.
		return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
	}

	/** Swipes the row to the left and gives its first menu item. */
	protected static View swipeMenu(ListView lv, int position) {
		// getChildAt counts on-screen rows only, so position equals the adapter position only
		// while the list is at the top.
		View row = lv.getChildAt(position);
		float y = row.getTop() + row.getHeight() / 2f;
		// Drags from 90% to 50% of the row width, e.g. from 432 to 240 on a 480 px row.
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() * 0.9f, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, row.getWidth() * 0.5f, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, row.getWidth() * 0.5f, y, 0));
		// Takes the row's second child to be its swipe menu.
		View menu = ((ViewGroup) row).getChildAt(1);
		assertEquals(View.VISIBLE, menu.getVisibility());
		return ((ViewGroup) menu).getChildAt(0);
	}

	/** Taps a button of the latest dialog; its listener runs from the main looper. */
	protected static void answer(int which) throws InterruptedException {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		// A condition that is already true makes this a single idle of the main looper.
		idleUntil(() -> true);
	}

	/** A small picture written as the gallery's file. */
	protected static Uri image(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(f);
	}

	/** Answers the system screen (gallery, crop) that a started. */
	protected static void answer(Activity a, String action, Intent data) {
		// Consumes the next started intent and checks its action before replying with RESULT_OK.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(action, i.getAction());
		shadowOf(a).receiveResult(i, Activity.RESULT_OK, data);
	}

	/** Taps the grid's add cell and answers the gallery with a picture, which the grid adds. */
	protected static void addPicture(Activity a, int gridId) throws Exception {
		GridView gv = (GridView) a.findViewById(gridId);
		// The last cell is the add cell; a count of 3 gives last 2, and 4 cells are expected
		// afterwards.
		int last = gv.getAdapter().getCount() - 1;
		gv.getAdapter().getView(last, null, gv).findViewById(R.id.iv_add_img).performClick();
		answer(a, Intent.ACTION_PICK, new Intent().setData(image("pic" + gridId + "_" + last + ".png")));
		assertEquals(last + 2, gv.getAdapter().getCount());
	}

	/** addPicture where the default locale writes decimals with a comma. */
	protected static void addPictureWithComma(Activity a, int gridId) throws Exception {
		Locale locale = Locale.getDefault();
		// Germany writes 1.5 as "1,5"; the finally block restores the locale for the tests that
		// follow.
		Locale.setDefault(Locale.GERMANY);
		try {
			addPicture(a, gridId);
		} finally {
			Locale.setDefault(locale);
		}
	}

	/** Answers the gallery with a file that cannot be opened: the grid stays as it was. */
	protected static void addUnreadablePicture(Activity a, int gridId) throws Exception {
		GridView gv = (GridView) a.findViewById(gridId);
		int count = gv.getAdapter().getCount();
		gv.getAdapter().getView(count - 1, null, gv).findViewById(R.id.iv_add_img).performClick();
		// The folder "gone" is never created, so the file cannot be opened.
		answer(a, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(new File(a.getCacheDir(), "gone/pic.png"))));
		assertEquals(count, gv.getAdapter().getCount());
	}
}
