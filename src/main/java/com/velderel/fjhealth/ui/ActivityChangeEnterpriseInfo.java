/*
 * Loads the logged-in member's enterprise profile from the server when the screen starts, fills
 * the form with it, and posts the edited fields back when Finish is tapped. Logo changes go
 * through a bottom popup: a gallery pick (request 1) or a camera shot written to head.jpg (request
 * 2) is passed to the system crop action (request 3). The crop result is shown and saved as a JPEG
 * whose path picFileName holds. The location picker (request 7), the description editor (request
 * 3131) and the organization-type popup fill provinceId, cityId, the description text and
 * profession_type. Submission sends each of these optional values only when it has been set.
 */
package com.velderel.fjhealth.ui;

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
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TableRow;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.BitmapHelp;
import com.common.util.DlgUtil;
import com.common.util.StringUtils;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityInfomation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityChangeEnterpriseInfo extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Reused for both the gallery and the camera request.
	 */
	private Intent mIntent;
	private TableRow mChooseHead;
	private ImageView ivLogo;
	private PopupWindow mPopupWindow;
	private PopupWindow mHeadPopup;
	/**
	 * Request codes for the two image sources; the crop, location and description requests use the
	 * literal codes 3, 7 and 3131.
	 */
	private static final int MOBILE_GET_PIC = 1;
	private static final int TAKE_PHOTO = 2;
	private TextView mCancel;
	private TextView mGetPic;
	private TextView mTakePhoto;
	/**
	 * Last bitmap returned by the crop activity.
	 */
	private Bitmap head;
	/**
	 * Path of the saved cropped logo. It stays null until a crop is saved and is reset to null if
	 * the file cannot be opened; when non-null, the file is uploaded as "pic".
	 */
	private String picFileName = null;
	private View mPopupHeadView;
	private TextView tvFinish;
	private EditText edtContactsName;
	private EditText edtMobile;
	private EditText edtEmail;
	/**
	 * Trimmed email captured when Finish is tapped; it is sent only after it passes the format
	 * check.
	 */
	public String email;
	/**
	 * Stays null until the user taps a type in the organization popup, so a type that was only
	 * loaded from the server is not re-sent.
	 */
	public String profession_type = null;
	private TextView mTvLocation;
	/**
	 * Both ids are set together from the location result; while provinceId is null, "sheng" and
	 * "shi" are left out of the update.
	 */
	public String provinceId = null;
	public String cityId = null;
	private EditText tvHospitalName;
	private TextView tvHospitalClassfy;
	private PopupWindow popOrganization;
	private View popOrganizationView;
	private View popupWindowView;
	private TextView tvGongLi;
	private TextView tvSiLi;
	private TextView tvYiLiaoQiYe;
	private TextView tvWeiSheng;

	/**
	 * Profile returned by the server; it remains null if the fetch fails or returns another code.
	 */
	public EntityInfomation info;
	private TextView tv_describ_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_enterprise_info);
		initView();
	}

	/**
	 * Inflates the two popup layouts once so every popup instance reuses the same views, then
	 * routes all clicks to onClick.
	 */
	private void initView() {
		setTitle("信息修改");
		mPopupHeadView = LayoutInflater.from(this).inflate(
				R.layout.dlg_pic_cut_menu, null);
		popOrganizationView = LayoutInflater.from(this).inflate(
				R.layout.pop_organization, null);
		tvGongLi = (TextView) popOrganizationView.findViewById(R.id.tv_gongli);
		tvSiLi = (TextView) popOrganizationView.findViewById(R.id.tv_sili);
		tvYiLiaoQiYe = (TextView) popOrganizationView
				.findViewById(R.id.tv_yiliaoqiye);
		tvWeiSheng = (TextView) popOrganizationView
				.findViewById(R.id.tv_weisheng);
		tvGongLi.setOnClickListener(this);
		tvSiLi.setOnClickListener(this);
		tvYiLiaoQiYe.setOnClickListener(this);
		tvWeiSheng.setOnClickListener(this);
		mChooseHead = (TableRow) findViewById(R.id.tr_choose_head);
		ivLogo = (ImageView) findViewById(R.id.iv_enterprice_logo);
		// 弹出窗体的取消按钮
		mCancel = (TextView) mPopupHeadView.findViewById(R.id.tv_dlg_cancel);
		mCancel.setOnClickListener(this);
		mGetPic = (TextView) mPopupHeadView.findViewById(R.id.tv_mobile_get_pic);
		mGetPic.setOnClickListener(this);
		mTakePhoto = (TextView) mPopupHeadView.findViewById(R.id.tv_take_photo);
		mTakePhoto.setOnClickListener(this);

		tvFinish = (TextView) findViewById(R.id.tv_finish);
		tvFinish.setOnClickListener(this);

		tvHospitalName = (EditText) findViewById(R.id.tv_hospital_name);

		mTvLocation = (TextView) findViewById(R.id.tv_myinfo_location);
		mTvLocation.setOnClickListener(this);

		edtContactsName = (EditText) findViewById(R.id.edt_contacts_name);
		edtMobile = (EditText) findViewById(R.id.edt_mobile);
		edtEmail = (EditText) findViewById(R.id.edt_email);
		tvHospitalClassfy = (TextView) findViewById(R.id.tv_hospital_classfy);
		tv_describ_msg = (TextView) findViewById(R.id.tv_describ_msg);
		tv_describ_msg.setOnClickListener(this);

		mChooseHead.setOnClickListener(this);
		tvHospitalClassfy.setOnClickListener(this);
		// Runs last because showInfo writes into the views found above.
		getServiceInfo();
	}

	/**
	 * Posts the login token to the member controller; code 10000 fills the form, 20000 shows the
	 * server's message, and a parse failure shows an error toast.
	 */
	public void getServiceInfo() {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("token", LoginInfo.getToken());
		new HttpPost<GsonObjModel<EntityInfomation>>(
				"/service/index.php?controller=member", rp, this) {
			@Override
			public void onParseSuccess(
					GsonObjModel<EntityInfomation> gsonObjModel, String json) {
				if ("10000".equals(gsonObjModel.code)) {
					// info is filled only on success; before that the description editor opens
					// empty.
					info = gsonObjModel.resultCode;
					showInfo(info);
				}
				if ("20000".equals(gsonObjModel.code)) {
					DlgUtil.showToastMessage(ActivityChangeEnterpriseInfo.this,
							gsonObjModel.message);
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> gsonObjModel,
					String json) {
				DlgUtil.showToastMessage(ActivityChangeEnterpriseInfo.this,
						"错误信息:" + gsonObjModel.message);
			}
		};

	}

	/**
	 * The default avatar is both the placeholder and the failure image for the logo. Type codes 6
	 * to 9 map to the four labels, and any other code leaves the label unchanged. The
	 * profession_type field is not set here.
	 */
	private void showInfo(EntityInfomation info) {
		BitmapHelp.displayOnImageView(this, ivLogo, info.pic,
				R.drawable.umeng_socialize_default_avatar,
				R.drawable.umeng_socialize_default_avatar);
		edtContactsName.setText(info.nickname);
		edtMobile.setText(info.mobile);
		edtEmail.setText(info.email);
		tvHospitalName.setText(info.organization_name);
		// Province and city names are joined with no separator.
		mTvLocation.setText(info.sheng_name + info.shi_name);
		if (info.profession_type.equals("6")) {
			tvHospitalClassfy.setText("公立医院");
		} else if (info.profession_type.equals("7")) {
			tvHospitalClassfy.setText("私立医院");
		} else if (info.profession_type.equals("8")) {
			tvHospitalClassfy.setText("医疗企业");
		} else if (info.profession_type.equals("9")) {
			tvHospitalClassfy.setText("卫生机构");
		}
	}

	/**
	 * Asks the system crop activity for a 1:1 square scaled to 150x150 and returned inline in the
	 * result extras under "data". The result comes back as request 3.
	 */
	public void cropPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * Shows the bitmap at once, then saves it as a JPEG at quality 75 if external storage is
	 * mounted. If storage is not mounted, picFileName keeps its previous value, so an earlier
	 * saved file would still be uploaded.
	 */
	private void setPicToView(Bitmap mBitmap) {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
		ivLogo.setImageBitmap(mBitmap);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			FileOutputStream out = null;
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/fujia/pic/");
			file.mkdirs();
			// File's string form has no trailing slash, so one is added. The pattern gives names
			// of eight digits, an underscore and six digits, so saves in different seconds do not
			// overwrite each other.
			picFileName = file + "/" + df.format((new Date())) + ".jpg";
			try {
				out = new FileOutputStream(picFileName);
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
			} catch (FileNotFoundException e) {
				// Cleared so that getServiceRegister does not try to upload a file that was never
				// written.
				picFileName = null;
				e.printStackTrace();
			} finally {
				try {
					if (out != null) {
						out.flush();
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The switch handles the three image steps. The location and description results are checked
	 * afterwards, keyed on both their request codes and their custom result codes.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case MOBILE_GET_PIC:
			// A cancelled pick returns 0 and leaves the logo unchanged.
			if (resultCode == RESULT_OK) {
				cropPhoto(data.getData());
			}
			break;
		case TAKE_PHOTO:
			// The camera was told to write to head.jpg, so the result intent is not read; the same
			// file is passed to crop.
			if (resultCode == RESULT_OK) {
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/head.jpg");
				cropPhoto(Uri.fromFile(temp));
			}
			break;
		case 3:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// Present because the crop request set return-data to true.
					head = extras.getParcelable("data");
					setPicToView(head);
				}
			}
			break;
		default:
			break;
		}
		// Accepted only when the picker returns result code 7000. The label shows the province
		// name followed by the city name.
		if (requestCode == 7 && resultCode == 7000) {
			provinceId = data.getStringExtra("provinceId");
			String provinceName = data.getStringExtra("provinceName");
			cityId = data.getStringExtra("cityId");
			String cityName = data.getStringExtra("cityName");
			mTvLocation.setText(provinceName + cityName);
		}
		// Accepted only when the editor returns result code 1313; the text set here is what
		// getServiceRegister sends as "describes".
		if (requestCode == 3131 && resultCode == 1313) {
			String msg_describ = data.getStringExtra("describes");
			Log.e("msg_describ............", msg_describ);
			tv_describ_msg.setText(msg_describ);

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * One dispatcher for the activity's views and both popups' items. The checks are independent
	 * ifs, but each view id matches only one of them.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tr_choose_head) {
			popupHeadWindow();
		}
		if (v.getId() == R.id.tv_dlg_cancel) {
			// The popup exists here because these items are only shown inside the window built by
			// popupHeadWindow.
			mHeadPopup.dismiss();
		}
		if (v.getId() == R.id.tv_mobile_get_pic) {
			mHeadPopup.dismiss();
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
			// 省市联动
			Intent intent = new Intent(
					"com.velderel.fjhealth.login.ActivityChooseLocation");
			startActivityForResult(intent, 7);
		}
		// An invalid email shows a toast and returns, so no request is sent.
		if (v.getId() == R.id.tv_finish) {

			email = edtEmail.getText().toString().trim();
			if (!StringUtils.CheckIsEmail(email)) {
				DlgUtil.showToastMessage(this, "您输入的邮箱地址不正确");
				return;
			}
			getServiceRegister();
		}
		if (v.getId() == R.id.tv_hospital_classfy) {
			popOrganization();
		}
		// Each type choice closes the popup, records code 6 to 9 for submission, and copies the
		// tapped label into the form.
		if (v.getId() == R.id.tv_gongli) {
			popOrganization.dismiss();
			// 下拉列表选框的XXX医院的类型
			profession_type = "6";
			tvHospitalClassfy.setText(tvGongLi.getText().toString());
		}
		if (v.getId() == R.id.tv_sili) {
			popOrganization.dismiss();
			profession_type = "7";
			tvHospitalClassfy.setText(tvSiLi.getText().toString());
		}
		if (v.getId() == R.id.tv_yiliaoqiye) {
			popOrganization.dismiss();
			profession_type = "8";
			tvHospitalClassfy.setText(tvYiLiaoQiYe.getText().toString());
		}
		if (v.getId() == R.id.tv_weisheng) {
			popOrganization.dismiss();
			profession_type = "9";
			tvHospitalClassfy.setText(tvWeiSheng.getText().toString());
		}

		if (v.getId() == R.id.tv_describ_msg) {
			Intent intent = new Intent(this, ActivityDesrib.class);
			Bundle bundle = new Bundle();
			bundle.putString("isPerson", "1");
			// The editor receives "isPerson" = "1" and the server's current description, or null
			// before the profile has loaded.
			bundle.putString("content", info == null ? null : info.describes);
			intent.putExtras(bundle);
			startActivityForResult(intent, 3131);
		}
	}

	/**
	 * Builds a new PopupWindow over the shared view on every tap. It dims the activity window to
	 * alpha 0.5 while shown and restores 1.0 in the dismiss listener, so any way of closing it
	 * undims the screen.
	 */
	private void popOrganization() {
		popOrganization = new PopupWindow(popOrganizationView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
		popOrganization.setBackgroundDrawable(new BitmapDrawable());
		popOrganization.setOutsideTouchable(true);
		popOrganization.setFocusable(true);
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		popOrganization.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}
		});
		popOrganization.showAtLocation(popOrganizationView, Gravity.CENTER, 0,
				0);
	}

	/**
	 * Same dimming and dismiss behavior as the organization popup, but anchored at the bottom of
	 * the screen.
	 */
	private void popupHeadWindow() {
		mHeadPopup = new PopupWindow(mPopupHeadView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
		mHeadPopup.setBackgroundDrawable(new BitmapDrawable());
		mHeadPopup.setOutsideTouchable(true);
		mHeadPopup.setFocusable(true);
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		mHeadPopup.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}
		});
		mHeadPopup.showAtLocation(mPopupHeadView, Gravity.BOTTOM, 0, 0);
	}

	// 提交修改后的资料
	private void getServiceRegister() {
		// The token, nickname, email, mobile, organization name and description are always sent
		// from the current form. The logo, location and type are added only when set during this
		// visit.
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("token", LoginInfo.getToken());
		if (picFileName != null) {
			rp.addBodyParameter("pic", new File(picFileName));
		}
		if (provinceId != null) {
			rp.addBodyParameter("sheng", provinceId);
			rp.addBodyParameter("shi", cityId);
		}
		rp.addBodyParameter("nickname", edtContactsName.getText().toString()
				.trim());
		rp.addBodyParameter("email", email);
		rp.addBodyParameter("mobile", edtMobile.getText().toString().trim());
		rp.addBodyParameter("organization_name", tvHospitalName.getText()
				.toString().trim());
		if (profession_type != null) {
			rp.addBodyParameter("profession_type", profession_type);
		}
		rp.addBodyParameter("describes", tv_describ_msg.getText().toString()
				.trim());
		new HttpPost<GsonObjModel<String>>(
				"/service/index.php?controller=member&action=update", rp, this) {
			@Override
			public void onParseSuccess(GsonObjModel<String> gsonObjModel,
					String json) {
				// Code 10000 closes the screen and shows a success toast. Code 20000 shows the
				// server's message and keeps the form open for another attempt.
				if ("10000".equals(gsonObjModel.code)) {
					ActivityChangeEnterpriseInfo.this.finish();
					DlgUtil.showToastMessage(mContext, "修改资料成功");
				}
				if ("20000".equals(gsonObjModel.code)) {
					DlgUtil.showToastMessage(
							ActivityChangeEnterpriseInfo.this,
							gsonObjModel.message);
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> gsonObjModel,
					String json) {
				DlgUtil.showToastMessage(ActivityChangeEnterpriseInfo.this,
						"错误信息:" + gsonObjModel.message);
			}
		};

	}
}
