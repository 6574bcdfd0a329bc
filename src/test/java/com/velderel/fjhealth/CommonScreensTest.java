/*
 * Tests of the com.common screens, each reached the way an app uses it: through a small subclass
 * declared here or by starting it with its intent extras. BlogMgr reads and deletes Blog rows for
 * user u1 in the local DBbean store, while GuideMgr loads and deletes guidance rows by posting to
 * the server, so its rows arrive through the listener after the screen opens. BlogForm validates
 * one field, then posts it with buildHttpPost and leaves the outcome to the base screen's toast.
 * Each test mounts external storage first, then drives the screen by clicks and shadow results and
 * waits on posted or network work before checking views, the DB, the server or toasts.
 */
package com.velderel.fjhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.db.ADbarInfo;
import com.common.db.DBbean;
import com.common.http.HttpListener;
import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.PicAddActivity;
import com.common.view.AddOrUpdateActivity;
import com.common.view.MgrActivity;
import com.common.view.MgrActivity2Img;
import com.common.view.OptTypeEnum;
import com.common.view.WelcomeActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.login.LoginHealthActivity;
import com.velderel.fjhealth.model.Blog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The com.common screens, each through a subclass or a start as its callers would use it. */
public class CommonScreensTest extends ServerTestBase {

	/** The user's blogs kept in the local DB, newest id first. */
	public static class BlogMgr extends MgrActivity<Blog> {
		/**
		 * Rows are inflated from common_mgr_list_item; the deletes this screen makes go through
		 * deleteData below.
		 */
		public BlogMgr() {
			super(R.layout.common_mgr_list_item, false, OptTypeEnum.OptType_Delete_DB);
		}

		@Override
		public void onInitActivity() {
			setTitle("我的博客");
			showEdit("编辑");
			showCancel("取消");
		}

		@Override
		public List<Blog> selectAllData(HttpListener<GsonObjModel<List<Blog>>> httpListener) {
			return new DBbean<Blog>(this, Blog.class, "u1").selectAll("id", true);
		}

		@Override
		public boolean deleteData(List<Blog> listData, StringBuilder errInfo, HttpListener<GsonObjModel<String>> httpListener) {
			return new DBbean<Blog>(this, Blog.class, "u1").deleteRecord(listData);
		}

		@Override
		public boolean setViewVal(View view, Object data, int position) {
			if (view.getId() == R.id.tv_mgr_item) {
				((TextView) view).setText(((Blog) data).title);
			}
			return true;
		}
	}

	/** The guidance pages, loaded and deleted over HTTP. */
	public static class GuideMgr extends MgrActivity2Img<ADbarInfo> {
		public GuideMgr() {
			super(R.layout.common_mgr_list_item, false);
		}

		@Override
		public List<ADbarInfo> selectAllData(HttpListener<GsonObjModel<List<ADbarInfo>>> httpListener) {
			new HttpPost<GsonObjModel<List<ADbarInfo>>>("/service/index.php?controller=guidance", new RequestParams(), this, httpListener) {};
			return null;
		}

		@Override
		public boolean deleteData(List<ADbarInfo> listData, HttpListener<GsonObjModel<String>> httpListener) {
			RequestParams params = new RequestParams();
			for (ADbarInfo b : listData) {
				if (b.mCheck) {
					params.addBodyParameter("id[]", String.valueOf(b.id));
				}
			}
			new HttpPost<GsonObjModel<String>>("/service/index.php?controller=guidance&action=del", params, this, httpListener) {};
			return true;
		}

		@Override
		public boolean setViewVal(View view, Object data, int position) {
			return true;
		}
	}

	/** A new blog, posted to the server. */
	public static class BlogForm extends AddOrUpdateActivity<Blog> {
		public BlogForm() {
			super(R.layout.activity_feedback, OptTypeEnum.OptType_Add_Http);
		}

		@Override
		public void onInitActivity() {
			// The form starts from an empty Blog that getViewVal fills field by field.
			mT = new Blog();
			showEdit("发布");
			showCancel("取消");
		}

		@Override
		public boolean getViewVal(View view, Blog data, StringBuffer msg) {
			if (view.getId() == R.id.edt_idea_content) {
				data.content = ((EditText) view).getText().toString();
				if (data.content.length() == 0) {
					msg.append("内容不能为空");
					return false;
				}
			}
			return true;
		}

		@Override
		public boolean saveData(Blog data, OptTypeEnum optType, StringBuffer msg) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("content", data.content);
			buildHttpPost("/service/index.php?controller=blog&action=add", params, this);
			return true;
		}
	}

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Drawables are compared by ConstantState, as every getDrawable call makes a new instance.
	 */
	private static boolean shows(ImageView iv, int res) {
		return iv.getDrawable().getConstantState().equals(iv.getResources().getDrawable(res, null).getConstantState());
	}

	private static void clickYes() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive click posts work to the main looper, which is run here so callers see its
		// result at once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void welcomePagesEndInButtonsThatOpenTheMainClass() throws Exception {
		// The main_class extra carries a Class object, which WelcomeActivity starts once its last
		// page's button is pressed.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("main_class",
				LoginHealthActivity.class);
		final WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
		ViewPager vp = (ViewPager) w.findViewById(com.common.R.id.vp_welcome);
		assertEquals(5, vp.getAdapter().getCount());
		// Page images load after set-up, so the test waits for the first one before paging.
		idleUntil(() -> ((ImageView) w.findViewById(com.common.R.id.image_view_pager)).getDrawable() != null);
		vp.setCurrentItem(3);
		vp.setCurrentItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		// On the last page its dot shows the current-page drawable and the previous dot is back to
		// the normal one.
		assertTrue(shows((ImageView) w.findViewById(com.common.R.id.page4), com.common.R.drawable.ic_page_now));
		assertTrue(shows((ImageView) w.findViewById(com.common.R.id.page3), com.common.R.drawable.ic_page));
		w.findViewById(com.common.R.id.btn_regist).performClick();
		// The register button starts the main_class screen and finishes the welcome screen.
		assertEquals(LoginHealthActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
		assertTrue(w.isFinishing());
	}

	@Test
	public void picAddCropsAnAlbumPictureAndSavesIt() throws Exception {
		PicAddActivity a = Robolectric.buildActivity(PicAddActivity.class).setup().get();
		ImageView head = new ImageView(a);
		a.showMenuCutPic(head);
		AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		menu.findViewById(com.common.R.id.tv_mobile_get_pic).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picked = new File(a.getCacheDir(), "picked.jpg");
		// A real JPEG is written so the URI handed back points to a readable file.
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picked));
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(picked), crop.getData());
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		assertNotNull(head.getDrawable());
		// The save folder is the files-dir path appended as text to the external storage path, not
		// a child file named from it.
		File[] saved = new File(Environment.getExternalStorageDirectory() + a.getFilesDir().toString()).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);

		// the camera writes head.jpg at the storage root, which is then cropped; cancel closes the menu
		a.showMenuCutPic(head);
		menu.findViewById(com.common.R.id.tv_take_photo).performClick();
		Intent camera = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")),
				shadowOf(a).getNextStartedActivity().getData());
		menu.findViewById(com.common.R.id.tv_dlg_cancel).performClick();
		assertFalse(menu.isShowing());
	}

	@Test
	public void picAddKeepsThePictureWhenTheCropComesBackEmpty() throws Exception {
		PicAddActivity a = Robolectric.buildActivity(PicAddActivity.class).setup().get();
		ImageView head = new ImageView(a);
		a.showMenuCutPic(head);
		// cropPhoto is called directly, skipping the menu, to start the crop request that is
		// answered below.
		a.cropPhoto(image("uncropped.png"));
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());
		assertNull(head.getDrawable());
	}

	@Test
	public void mgrListDeletesTickedRowsFromTheDb() throws Exception {
		DBbean<Blog> db = new DBbean<Blog>(RuntimeEnvironment.getApplication(), Blog.class, "u1");
		String[] titles = { "一", "二", "三" };
		for (int i = 0; i < titles.length; i++) {
			Blog b = new Blog();
			b.id = String.valueOf(i + 1);
			b.title = titles[i];
			db.insert(b);
		}
		BlogMgr a = Robolectric.buildActivity(BlogMgr.class).setup().get();
		ListView lv = (ListView) a.findViewById(com.common.R.id.lsv_common);
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("三", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_mgr_item)).getText().toString());

		// The edit button puts the list in selection mode, which shows the delete button and a
		// tick box on every row.
		a.findViewById(com.common.R.id.tv_edit).performClick();
		Button delete = (Button) a.findViewById(com.common.R.id.btn_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		CheckBox tick = (CheckBox) lv.getAdapter().getView(0, null, lv).findViewById(com.common.R.id.ckb_select);
		assertEquals(View.VISIBLE, tick.getVisibility());
		tick.performClick();
		// The delete button's label counts the ticked rows.
		assertEquals("删除(1)", delete.getText().toString());
		delete.performClick();
		clickYes();
		// The adapter drops the deleted row as well as the DB, so the screen needs no reload.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals(2, db.selectAll().size());
		assertEquals("二", db.selectAll("id", true).get(0).title);
	}

	@Test
	public void mgr2ImgLoadsOverHttpAndShowsTheServersReasonWhenDeleteFails() throws Exception {
		final GuideMgr a = Robolectric.buildActivity(GuideMgr.class).setup().get();
		final ListView lv = (ListView) a.findViewById(com.common.R.id.lsv_common);
		idleUntil(() -> lv.getAdapter().getCount() == 3);
		// iv_img2 is what puts this screen in selection mode.
		a.findViewById(com.common.R.id.iv_img2).performClick();
		CheckBox all = (CheckBox) a.findViewById(com.common.R.id.ckb_selectAll);
		assertEquals(View.VISIBLE, all.getVisibility());
		all.performClick();
		Button delete = (Button) a.findViewById(com.common.R.id.btn_delete);
		assertEquals("删除(3)", delete.getText().toString());
		delete.performClick();
		clickYes();
		idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("删除数据时失败"));
		assertTrue(ShadowToast.getTextOfLatestToast().length() > "删除数据时失败，原因如下：".length());
		// A refused delete leaves all three rows in the list.
		assertEquals(3, lv.getAdapter().getCount());
	}

	@Test
	public void formValidatesThenPostsAndShowsTheServersAnswer() throws Exception {
		BlogForm a = Robolectric.buildActivity(BlogForm.class).setup().get();
		// tv_edit is the button labelled 发布 in onInitActivity.
		a.findViewById(com.common.R.id.tv_edit).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.edt_idea_content)).setText("今天门诊很忙");
		a.findViewById(com.common.R.id.tv_edit).performClick();
		idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("添加数据失败"));
		assertTrue(ShadowToast.getTextOfLatestToast().length() > "添加数据失败！可能原因是：".length());
		assertFalse(a.isFinishing());
	}
}
