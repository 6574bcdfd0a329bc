/*
 * Collects an organization's registration details (name, location, contact name, email and a logo
 * image), shows the mobile number and a classification passed in by the launching Intent, and
 * hands everything on to the next registration screen. For the logo, a bottom popup offers a
 * gallery pick or a camera shot. Either result goes to the system crop action, and the cropped
 * bitmap is shown and saved as a JPEG whose path is kept in picFileName. The location comes back
 * from a picker activity and sets provinceId and cityId. The result handlers set those three
 * fields and the submit path reads them, so submitting is refused until a logo has been saved.
 */
package com.velderel.fjhealth.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.util.StringUtils;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.login.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityEnterpriseInfo extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes for the gallery pick and the camera shot; onActivityResult sends both results
	 * to the same crop step, which uses the literal request code 3.
	 */
	private static final int MOBILE_GET_PIC = 1;
	private static final int TAKE_PHOTO = 2;
	private TextView mTakePhoto;
	private TextView mTvLocation;
	private TableRow mChooseHead;
	private PopupWindow mHeadPopup;
	private View mPopupHeadView;
	private ImageView ivLogo;
	private TextView mGetPic;
	private TextView mCancel;
	private Intent mIntent;
	/**
	 * Path of the saved logo JPEG; it stays null until setPicToView writes a file, and isEmptyInfo
	 * refuses to submit while it is null.
	 */
	private String picFileName = null;
	private TextView tvHospitalClassfy;
	private EditText tvHospitalName;
	private PopupWindow mPopupWindow;
	private LinearLayout mFather;
	private ImageView mIvGoLogin;
	private View popupWindowView;
	private EditText edtContactsName;
	private EditText edtEmail;
	private TextView edtMobile;
	private Bitmap head;// 头像Bitmap
	private TextView tvFinish;
	/**
	 * Set only by the location picker result (request 7), then forwarded as the province and city
	 * ids in commitParamsNext.
	 */
	public String provinceId=null;
	public String cityId=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_info);
		initView();
		Log.i("week", getIntent().getStringExtra("profession_type"));
	}

	private void initView() {
		setTitle("机构注册");
		// Both popup layouts are inflated once and reused, so the click listeners wired below stay
		// attached each time a popup is rebuilt around them.
		mPopupHeadView = LayoutInflater.from(this).inflate(
				R.layout.dlg_pic_cut_menu, null);
		popupWindowView = LayoutInflater.from(this).inflate(
				R.layout.dlg_register_success, null);
		mFather = (LinearLayout) popupWindowView.findViewById(R.id.lin_father);
		mIvGoLogin = (ImageView) popupWindowView.findViewById(R.id.iv_go_login);
		// 选择头像
		mChooseHead = (TableRow) findViewById(R.id.tr_choose_head);
		ivLogo = (ImageView) findViewById(R.id.iv_enterprice_logo);
		mCancel = (TextView) mPopupHeadView.findViewById(R.id.tv_dlg_cancel);
		mCancel.setOnClickListener(this);
		mGetPic = (TextView) mPopupHeadView.findViewById(R.id.tv_mobile_get_pic);
		mGetPic.setOnClickListener(this);
		mTakePhoto = (TextView) mPopupHeadView.findViewById(R.id.tv_take_photo);
		mTakePhoto.setOnClickListener(this);
		tvFinish = (TextView) findViewById(R.id.tv_finish);
		tvFinish.setOnClickListener(this);
		// 获取所在地
		tvHospitalName = (EditText) findViewById(R.id.tv_hospital_name);
		mTvLocation = (TextView) findViewById(R.id.tv_myinfo_location);
		mTvLocation.setOnClickListener(this);

		// 真实姓名
		edtContactsName = (EditText) findViewById(R.id.edt_contacts_name);
		edtMobile = (TextView) findViewById(R.id.edt_mobile);
		// The mobile number comes from the launching Intent, not from user input, yet isEmptyInfo
		// still requires it to be non-blank.
		edtMobile.setText(getIntent().getStringExtra("mobile"));

		edtEmail = (EditText) findViewById(R.id.edt_email);

		// 获取医院分类
		tvHospitalClassfy = (TextView) findViewById(R.id.tv_hospital_classfy);
		tvHospitalClassfy.setText(getIntent().getStringExtra("YiYuanLei"));
		mChooseHead.setOnClickListener(this);
		mIvGoLogin.setOnClickListener(this);
	}

	/**
	 * 剪切图片
	 * 
	 * @param uri
	 */
	public void cropPhoto(Uri uri) {
		// 调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		// Asks for a 1:1 crop scaled to 150x150. With return-data true the cropped bitmap comes
		// back in the result extras under "data", which is what case 3 reads.
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}
	private void setPicToView(Bitmap mBitmap) {
		// File names have 1-second resolution: the pattern gives 8 date digits, an underscore and
		// 6 time digits, so two crops within one second write to the same file.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
		// The bitmap is shown even when external storage is not mounted; in that case no file is
		// written and picFileName keeps its previous value.
		ivLogo.setImageBitmap(mBitmap);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			FileOutputStream b = null;
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/fujia/pic/");
			file.mkdirs();// 创建文件夹
			// picFileName is assigned before the stream opens, so a FileNotFoundException resets
			// it to null and the logo counts as missing.
			picFileName = file + "/" + df.format(new Date()) + ".jpg";
			try {
				b = new FileOutputStream(picFileName);
				// JPEG at quality 75 out of 100.
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, b);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				picFileName = null;
			} finally {
				// Flushing and closing happen in finally; an IOException here is only logged and
				// picFileName is kept.
				if (b != null) {
					try {
						b.flush();
						b.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch runs the image chain (pick or shoot, then crop, then save). The location
		// result is checked after it because it keys on both request and result codes.
		switch (requestCode) {
		case MOBILE_GET_PIC:// 相册获取
			if (resultCode == RESULT_OK) {
				cropPhoto(data.getData());// 裁剪图片
			}
			break;
		case TAKE_PHOTO:// 调用照相机返回图片文件
			if (resultCode == RESULT_OK) {
				// This path must match the EXTRA_OUTPUT file set in onClick, because the camera
				// writes the photo there rather than returning it in data.
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/head.jpg");
				cropPhoto(Uri.fromFile(temp));// 裁剪图片
			}
			break;
		case 3:// 取得裁剪后的图片
			// The crop result's resultCode is not checked; a cancelled crop that returns no data
			// or no extras is simply skipped.
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					head = (Bitmap) extras.getParcelable("data");
					setPicToView(head);// 保存在SD卡中
				}
			}
			break;
		// Request 27 is the next registration screen started by commitParamsNext. When it returns
		// 59, this screen passes 400 up and closes, the same as the iv_go_login button.
		case 27:
			if (resultCode == 59) {
				setResult(400);
				finish();
			}
			break;
		default:
			break;
		}
		
		
		// The picker's province and city names are joined with no separator for display, while
		// their ids are kept for submission.
		if (requestCode == 7 && resultCode == 7000) {
			provinceId = data.getStringExtra("provinceId");
			String provinceName = data.getStringExtra("provinceName");
			cityId = data.getStringExtra("cityId");
			String cityName = data.getStringExtra("cityName");
			mTvLocation.setText(provinceName + cityName);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The checks are separate ifs, but only one id matches any given click.
		if (v.getId() == R.id.tr_choose_head) {
			popupHeadWindow();
		}
		if (v.getId() == R.id.tv_dlg_cancel) {
			// These three popup buttons exist only inside the popup, so mHeadPopup has already
			// been built by popupHeadWindow when they are clicked.
			mHeadPopup.dismiss();
		}
		if (v.getId() == R.id.tv_mobile_get_pic) {
			mHeadPopup.dismiss();
			// 激活系统图库，选择一张图片
			mIntent = new Intent(Intent.ACTION_PICK, null);
			mIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			startActivityForResult(mIntent, MOBILE_GET_PIC);
		}
		if (v.getId() == R.id.tv_take_photo) {
			mHeadPopup.dismiss();
			mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(), "head.jpg")));
			startActivityForResult(mIntent, TAKE_PHOTO);
		}
		if (v.getId() == R.id.tv_myinfo_location) {
			// The location picker is started by an action string; its result is handled in
			// onActivityResult under request 7.
			Intent intent = new Intent(
					"com.velderel.fjhealth.login.ActivityChooseLocation");
			startActivityForResult(intent, 7);
		}
		if (v.getId() == R.id.tv_finish) {
			isEmptyInfo();
		}
		if (v.getId() == R.id.iv_go_login) {
			
			setResult(400);
			finish();
		}
	}

	/**
	 * Shows a toast if the logo path is null or any of the five text fields is blank after
	 * trimming. Otherwise the email must pass StringUtils.CheckIsEmail before commitParamsNext
	 * runs.
	 */
	public void isEmptyInfo() {
		if (picFileName == null
				|| mTvLocation.getText().toString().trim().isEmpty()
				|| tvHospitalName.getText().toString().trim().isEmpty()
				|| edtContactsName.getText().toString().trim().isEmpty()
				|| edtMobile.getText().toString().trim().isEmpty()
				|| edtEmail.getText().toString().trim().isEmpty()) {
			DlgUtil.showToastMessage(this, "以上基本资料不能为空");
		} else {
			if (StringUtils.CheckIsEmail(edtEmail.getText().toString().trim())) {
				commitParamsNext();
			} else {
				DlgUtil.showToastMessage(this, "您输入的邮箱格式不正确");
			}
		}

	}

	private void popupHeadWindow() {
		// A new PopupWindow is built on every open around the shared mPopupHeadView; it is made
		// focusable below so the back key reaches it.
		mHeadPopup = new PopupWindow(mPopupHeadView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, false);
		mHeadPopup.setBackgroundDrawable(new BitmapDrawable());// 背景为空,这样才可以使用后退键
		// 设置好参数之后再show
		mHeadPopup.setOutsideTouchable(true);
		mHeadPopup.setFocusable(true);
		// Dims the whole activity window to half opacity while the popup is shown. The dismiss
		// listener restores opacity 1.0 through the same params object, however the popup closes.
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		mHeadPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}
		});
		mHeadPopup.showAtLocation(mPopupHeadView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Builds a multipart request from the launching Intent's extras and the trimmed fields, checks
	 * the email again, and attaches the logo file only when picFileName is set. Server replies
	 * arrive in onParseSuccess and onParseError: code "10000" opens the success popup and "20000"
	 * shows the server message.
	 */
	private void getServiceRegister() {

		RequestParams params = new RequestParams();
		String email = edtEmail.getText().toString().trim();
		params.addBodyParameter("passwd", getIntent()
				.getStringExtra("pwd"));
		params.addBodyParameter("member_type", getIntent()
				.getStringExtra("member_type"));
		params.addBodyParameter("profession_type", getIntent()
				.getStringExtra("profession_type"));
		params.addBodyParameter("code", getIntent().getStringExtra(
				"code"));
		params.addBodyParameter("organization_name", tvHospitalName.getText()
				.toString().trim());
		params.addBodyParameter("sheng",provinceId);
		params.addBodyParameter("shi", cityId);
		params.addBodyParameter("nickname", edtContactsName.getText()
				.toString().trim());
		params.addBodyParameter("mobile", getIntent().getStringExtra(
				"mobile"));

		if (StringUtils.CheckIsEmail(email)) {
			// 验证邮箱格式

			params.addBodyParameter("email", email);// 电子邮件
			if (picFileName != null) { // 头像
				params.addBodyParameter("pic", new File(picFileName));
			}
			new HttpPost<GsonObjModel<String>>(
					"/service/index.php?controller=register", params, this) {

				@Override
				public void onParseSuccess(GsonObjModel<String> response,
						String result) {
					if ("10000".equals(response.code)) {
						initPopupWindow();
					}
					if ("20000".equals(response.code)) {
						DlgUtil.showToastMessage(ActivityEnterpriseInfo.this,
								response.message);
					}
				}

				@Override
				public void onParseError(GsonObjModel<String> response,
						String result) {
					DlgUtil.showToastMessage(ActivityEnterpriseInfo.this, "错误信息:"
							+ response.message);
				}

			};
		} else {
			DlgUtil.showToastMessage(this, "您输入的邮箱格式不正确");

		}

	}

	@SuppressLint("InlinedApi")
	private void initPopupWindow() {
		// Drawable alpha runs from 0 to 255, so 30 leaves the success popup's backdrop mostly
		// transparent.
		mFather.getBackground().setAlpha(30);
		mPopupWindow = new PopupWindow(popupWindowView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.showAtLocation(popupWindowView, Gravity.CENTER, 0, 0);
	}

	/**
	 * Copies the Intent extras and the trimmed fields into a bundle under the keys the next screen
	 * reads, renaming some on the way: pwd becomes password, member_type becomes memberType, and
	 * picFileName becomes headPic. It starts that screen with request 27 so case 27 handles the
	 * return.
	 */
	private void commitParamsNext() {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		intent.setClassName(this,
				"com.velderel.fjhealth.login.ActivityCommitEnterpriseRegisterInfo");

		//手机号
		String mobile = getIntent().getStringExtra("mobile");
		//密码
		String password = getIntent().getStringExtra("pwd");
		String code = getIntent().getStringExtra("code");
		//成员类型
		String memberType = getIntent().getStringExtra("member_type");
		//职业类型
		String professionType = getIntent().getStringExtra("profession_type");
		//电子邮件
		String email = edtEmail.getText().toString().trim();
		//机构名称
		String organization_name = tvHospitalName.getText()
				.toString().trim();
		//真实姓名
		String name = edtContactsName.getText().toString().trim();

		bundle.putString("mobile", mobile);
		bundle.putString("password", password);
		bundle.putString("code", code);
		bundle.putString("memberType", memberType);
		bundle.putString("professionType", professionType);
		bundle.putString("headPic", picFileName);
		bundle.putString("organization_name", organization_name);
		bundle.putString("provinceId", provinceId);
		bundle.putString("cityId", cityId);
		bundle.putString("name", name);
		bundle.putString("email", email);

        intent.putExtras(bundle);
        startActivityForResult(intent,27);

	}
}
