/*
 * Edits the logged-in member's profile. On creation it fetches the current profile from the member
 * endpoint and fills the form. The user can then change the avatar, sex, location, hospital,
 * department, profession, service time and description, and the filled fields are posted to the
 * update endpoint. Avatar changes run through a chain of activity results: pick from the gallery
 * or capture to head.jpg, crop to 150x150, then write the crop as a JPEG whose path is kept for
 * upload. Hospital selection needs cityId and department selection needs hospitalId; both ids are
 * seeded by the fetch and replaced by picker results.
 */
package com.velderel.fjhealth.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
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

/**
 * 说明：信息修改
 */
public class ActivityChangePersonalInfo extends BaseActivity implements
	View.OnClickListener
{

    /**
     * Request codes for the gallery pick and the camera capture; the crop and the other pickers
     * use literal codes 3, 4, 5, 6, 7, 11 and 2121.
     */
    private static final int MOBILE_GET_PIC = 1;
    private static final int TAKE_PHOTO = 2;
    private ImageView mIvGoLogin;
    private LinearLayout mFather;
    private PopupWindow mPopupWindow;
    /**
     * Inflated from dlg_register_success; it holds mFather and mIvGoLogin and is what
     * initPopupWindow shows.
     */
    private View popupWindowView;
    private Intent mIntent;
    private TextView mTakePhoto;
    private TextView mGetPic;
    private TextView mCancel;
    /**
     * One avatar menu view, reused as the content of each mHeadPopup that popupHeadWindow creates.
     */
    private View mPopupHeadView;
    private PopupWindow mHeadPopup;
    private ImageView mHead;
    private TextView mFinish;
    private TableRow mChooseHead;
    /**
     * Last bitmap returned by the crop step (request 3).
     */
    private Bitmap head;
    /**
     * Holds a full path under external storage; while it is null, getServiceRegister sends no pic
     * part.
     */
    private String picFileName = null; // 头像图片文件名称
    private EditText edtName;
    private EditText edtProfessionNumber;
    private EditText edtEmail;
    private EditText edtProfessionCard;
    /**
     * Set from the trimmed email field when finish is clicked, before getServiceRegister reads it.
     */
    public String email;
    private TextView mTvMan;
    private TextView mTvWoman;
    private TextView mTvSex;
    private TextView mTvLocation;
    private TextView mTvHospital;
    /**
     * Seeded from the fetched profile and replaced by the location picker; the hospital picker
     * will not open while cityId is null.
     */
    public String provinceId = null;
    public String cityId = null;
    public String hospitalId = null;
    private TextView mTvDepartment;
    private TextView mTvProfession;
    /**
     * departmentId is seeded by the fetch, but profession_id is set only by the profession picker,
     * so profession is sent only after a new pick.
     */
    public String departmentId = null;
    public String profession_id = null;
    private TextView tv_describ_msg ;
    private TextView tvServicingTime;
    /**
     * Profile from the last successful fetch; null until then.
     */
    public EntityInfomation info;
    String msg_describ;// 服务简介
    private String time;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	// The layout must be set before initView, which looks up its views.
	setContentView(R.layout.activity_change_personal_info);
	initView();
    }

    private void initView()
    {
	setTitle("信息修改");
	// Both popup views are inflated without a parent, so their children are found through the
	// views' own findViewById and not the activity's.
	popupWindowView = LayoutInflater.from(this).inflate(
		R.layout.dlg_register_success, null);
	mPopupHeadView = LayoutInflater.from(this).inflate(
		R.layout.dlg_pic_cut_menu, null);
	mFather = (LinearLayout) popupWindowView.findViewById(R.id.lin_father);
	mIvGoLogin = (ImageView) popupWindowView.findViewById(R.id.iv_go_login);
	mHead = (ImageView) findViewById(R.id.iv_head);
	mFinish = (TextView) findViewById(R.id.tv_finish);
	mChooseHead = (TableRow) findViewById(R.id.tr_choose_head);
	edtName = (EditText) findViewById(R.id.edt_name);
	edtProfessionNumber = (EditText) findViewById(R.id.edt_profession_number);
	edtEmail = (EditText) findViewById(R.id.edt_email);
	edtProfessionCard = (EditText) findViewById(R.id.edt_profession_card);
	mTvMan = (TextView) findViewById(R.id.tv_man);
	mTvWoman = (TextView) findViewById(R.id.tv_woman);
	mTvSex = (TextView) findViewById(R.id.tv_sex);
	mTvLocation = (TextView) findViewById(R.id.tv_myinfo_location);
	mTvHospital = (TextView) findViewById(R.id.tv_hospital);
	mTvDepartment = (TextView) findViewById(R.id.tv_department);
	mTvProfession = (TextView) findViewById(R.id.tv_profession);
	tvServicingTime = (TextView) findViewById(R.id.tv_servicing_time);
	mCancel = (TextView) mPopupHeadView.findViewById(R.id.tv_dlg_cancel);
	mCancel.setOnClickListener(this);
	mGetPic = (TextView) mPopupHeadView.findViewById(R.id.tv_mobile_get_pic);
	mGetPic.setOnClickListener(this);
	mTakePhoto = (TextView) mPopupHeadView.findViewById(R.id.tv_take_photo);
	tv_describ_msg = (TextView) findViewById(R.id.tv_describ_msg);
	tv_describ_msg.setOnClickListener(this);
	mTakePhoto.setOnClickListener(this);
	
	mIvGoLogin.setOnClickListener(this);
	mFinish.setOnClickListener(this);
	mChooseHead.setOnClickListener(this);
	mTvMan.setOnClickListener(this);
	mTvWoman.setOnClickListener(this);
	mTvSex.setOnClickListener(this);
	mTvLocation.setOnClickListener(this);
	mTvHospital.setOnClickListener(this);
	mTvDepartment.setOnClickListener(this);
	mTvProfession.setOnClickListener(this);
	tvServicingTime.setOnClickListener(this);
	// The fetch starts only after every view is bound, because showInfo writes into them.
	getServiceInfo();

    }

    // 服务
    public void getServiceInfo()
    {
	RequestParams params = new RequestParams();

	// The token is the only parameter; the anonymous subclass below handles the parsed reply.
	params.addBodyParameter("token", LoginInfo.getToken());

	HttpPost<GsonObjModel<EntityInfomation>> requestGetServiceInfo = new HttpPost<GsonObjModel<EntityInfomation>>(
		"/service/index.php?controller=member", params,this)
	{

	    @Override
	    public void onParseSuccess(
		    GsonObjModel<EntityInfomation> response, String result)
	    {
		// Code "10000" is success: the ids are copied into the fields so the pickers and the
		// update keep them unless the user picks again.
		if ("10000".equals(response.code))
		{
			info = response.resultCode;
			provinceId=info.sheng;
			cityId = info.shi;
			hospitalId = info.hospital_id;
			departmentId = info.division_id;
			showInfo(info);
		}
		// "20000" shows the server's message; any other code leaves the form unfilled with no
		// message.
		if ("20000".equals(response.code))
		{
		    // 未成功
		    DlgUtil.showToastMessage(ActivityChangePersonalInfo.this,
			    response.message);
		}

	    }

	    @Override
	    public void onParseError(GsonObjModel<String> response,
		    String result)
	    {
			DlgUtil.showToastMessage(
					ActivityChangePersonalInfo.this,
					"错误信息:" + response.message);
	    }
	};
    }

	private void showInfo(EntityInfomation info) {
		// The default avatar drawable is passed for both fallback arguments.
		BitmapHelp.displayOnImageView(this, mHead, info.pic,
				R.drawable.umeng_socialize_default_avatar,
				R.drawable.umeng_socialize_default_avatar);
		edtName.setText(info.nickname);
		edtProfessionNumber.setText(info.profession_number);
		edtEmail.setText(info.email);
		edtProfessionCard.setText(info.profession_card);
		// "0" shows 男, and any other value, null included, shows 女; getServiceRegister maps them
		// back to "0" and "1".
		if ("0".equals(info.sex)) {
		mTvSex.setText("男");
		} else {
		mTvSex.setText("女");
		}
		// The names are joined with no separator; a null name appears as the text "null".
		mTvLocation.setText(info.sheng_name+info.shi_name);
		mTvHospital.setText(info.hospital_name);
		mTvDepartment.setText(info.division_name);
		mTvProfession.setText(info.profession_name);
		// 是否被审核
		if ("1".equals(LoginInfo.mUserInfo.assign))
		{
		// When assign is "1", the profession number and card are shown but disabled, so they
		// cannot be edited here.
		edtProfessionNumber.setText(info.profession_number);
		edtProfessionCard.setText(info.profession_card);
		edtProfessionNumber.setEnabled(false);
		edtProfessionCard.setEnabled(false);

		}else{
			edtProfessionNumber.setEnabled(true);
			edtProfessionCard.setEnabled(true);
			// A hint, so the prompt is never read back as profession_number or profession_card.
			edtProfessionNumber.setHint("审核未通过点击修改");
			edtProfessionCard.setHint("审核未通过点击修改");
		}
		
	}

    // 弹出窗口
    @SuppressLint("InlinedApi")
    private void initPopupWindow()
    {
	// Background alpha 30 of 255 makes the dialog backdrop mostly transparent; the popup is
	// focusable and centred on screen.
	mFather.getBackground().setAlpha(30);
	mPopupWindow = new PopupWindow(popupWindowView, LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, true);
	mPopupWindow.setFocusable(true);
	mPopupWindow.showAtLocation(popupWindowView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v)
    {
	// The id checks below are separate ifs, not else-if, so each click is tested against every
	// case.
	super.onClick(v);
	if (v.getId() == R.id.tv_finish)
	{
	    // A failed email format check stops the submit, so no other field is sent either.
	    email = edtEmail.getText().toString().trim();

	    if (StringUtils.CheckIsEmail(email))
	    {
		getServiceRegister();
	    } else
	    {
		DlgUtil.showToastMessage(ActivityChangePersonalInfo.this,
			"您输入的邮箱格式不正确");
	    }
	}

	if (v.getId() == R.id.tr_choose_head)// 选择头像
	{
	    popupHeadWindow();
	}
	if (v.getId() == R.id.tv_dlg_cancel)// 取消头像修改
	{
	    // The cancel, gallery and camera buttons live in the avatar popup, so mHeadPopup already
	    // exists when they are clicked.
	    mHeadPopup.dismiss();
	}
	if (v.getId() == R.id.tv_mobile_get_pic)// 从手机中选取图片
	{
	    mHeadPopup.dismiss();
	    // The pick is limited to images in the external media store; the chosen Uri comes back as
	    // MOBILE_GET_PIC.
	    mIntent = new Intent(Intent.ACTION_PICK, null);
	    mIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		    "image/*");
	    startActivityForResult(mIntent, MOBILE_GET_PIC);

	}
	if (v.getId() == R.id.tv_take_photo)// 拍照获取图片
	{
	    mHeadPopup.dismiss();
	    // The camera writes its full image to head.jpg at the external storage root, the same path
	    // the TAKE_PHOTO result reads back.
	    mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    mIntent.putExtra(MediaStore.EXTRA_OUTPUT,
		    Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
			    "head.jpg")));
	    startActivityForResult(mIntent, TAKE_PHOTO);
	}
	if (v.getId() == R.id.iv_go_login)
	{
	    // Result code 400 is returned to the caller before closing.
	    setResult(400);
	    finish();
	}
	if (v.getId() == R.id.tv_sex)
	{
	    // Tapping the sex label reveals both choices; choosing one hides them and sets the label
	    // that getServiceRegister encodes.
	    mTvMan.setVisibility(View.VISIBLE);
	    mTvWoman.setVisibility(View.VISIBLE);
	}
	if (v.getId() == R.id.tv_man)
	{
	    mTvMan.setVisibility(View.GONE);
	    mTvWoman.setVisibility(View.GONE);
	    mTvSex.setText("男");
	}
	if (v.getId() == R.id.tv_woman)
	{
	    mTvMan.setVisibility(View.GONE);
	    mTvWoman.setVisibility(View.GONE);
	    mTvSex.setText("女");
	}
	if (v.getId() == R.id.tv_myinfo_location)
	{
	    // Location picker, opened by action string; its reply is read only when it returns 7000
	    // for request 7.
	    Intent intent = new Intent(
		    "com.velderel.fjhealth.login.ActivityChooseLocation");
	    startActivityForResult(intent, 7);

	}
	if (v.getId() == R.id.tv_hospital)
	{
	    Intent intent = new Intent(
		    "com.velderel.fjhealth.login.ActivityChooseHospital");
	    // Without a city there is no hospital list to show, so the user is asked to pick a region
	    // first.
	    if (cityId==null)
	    {
		DlgUtil.showToastMessage(this, "请先选择地区");
	    }else{
		intent.putExtra("cityId", cityId);
	    startActivityForResult(intent, 6);
	    }
	    
	}

	if (v.getId() == R.id.tv_department)
	{

	    Intent intent = new Intent(
		    "com.velderel.fjhealth.login.ActivityChooseDepartment");
	    // Likewise the department list needs a hospital id.
	    if (hospitalId==null)
	    {
		DlgUtil.showToastMessage(this, "请先选择医院");
	    }else{
		intent.putExtra("hospital_id", hospitalId);
		startActivityForResult(intent, 5);
	    }
	}

	if (v.getId() == R.id.tv_profession)
	{

	    Intent intent = new Intent(
		    "com.velderel.fjhealth.login.ActivityChooseProfession");
	    startActivityForResult(intent, 4);
	}

	if (v.getId() == R.id.tv_servicing_time) {
		Intent intent = new Intent(this,ActivitySetMyServiceData.class);
		// info is null until getServiceInfo succeeds; the screen then lists no times.
		intent.putExtra("myServiceTime", info);
		startActivityForResult(intent, 11);
	}
	
	// 简介
		if (v.getId() == R.id.tv_describ_msg) {
			Intent intent = new Intent(this,ActivityDesrib.class);
			Bundle bundle = new Bundle();  
		    // content is the fetched describes text, or null before the fetch; the edited text
		    // comes back as result 1212 on request 2121.
		    bundle.putString("isPerson","2");
		    bundle.putString("content",info == null ? null : info.describes);
		    intent.putExtras(bundle);  
		        
			startActivityForResult(intent, 2121);
		}
    }

    private void popupHeadWindow()// 头像修改弹出窗口
    {
	// Full width at the bottom of the screen. The empty BitmapDrawable background lets outside
	// touches dismiss the popup, which older platforms allow only when a background is set.
	mHeadPopup = new PopupWindow(mPopupHeadView, LayoutParams.FILL_PARENT,
		LayoutParams.WRAP_CONTENT, false);
	mHeadPopup.setBackgroundDrawable(new BitmapDrawable());
	mHeadPopup.setOutsideTouchable(true);
	mHeadPopup.setFocusable(true);

	final WindowManager.LayoutParams params = getWindow().getAttributes();
	// Dims the activity window while the menu is open; the dismiss listener restores alpha 1 on
	// the same params object.
	params.alpha = 0.5f;
	getWindow().setAttributes(params);
	mHeadPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
	{

	    @Override
	    public void onDismiss()
	    {
		params.alpha = 1f;
		getWindow().setAttributes(params);

	    }
	});

	mHeadPopup
		.showAtLocation(mPopupHeadView, Gravity.BOTTOM, 0, 0);

    }

    public void cropPhoto(Uri uri)// 裁剪图片
    {
	// Square crop (aspect 1:1) scaled to 150x150; return-data asks for the bitmap in the result
	// extras under "data", which case 3 reads.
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

    private void setPicToView(Bitmap mBitmap)// 保存图片
    {
	// The pattern gives a 15-character timestamp, so each save makes a new file name.
	SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
	// The preview updates even when storage is unavailable; picFileName then keeps whatever it
	// held before.
	mHead.setImageBitmap(mBitmap);
	String sdStatus = Environment.getExternalStorageState();
	if (!sdStatus.equals(Environment.MEDIA_MOUNTED))
	{ // 检测sd是否可用
	    return;
	}
	FileOutputStream b = null;
	java.io.File file = new java.io.File(Environment.getExternalStorageDirectory()
		+ "/fujia/pic/");
	// The result of mkdirs is not checked; if it fails, opening the file below throws
	// FileNotFoundException and clears picFileName.
	if (!file.exists())
	{
	    file.mkdirs();// 创建文件夹
	}
	// picFileName is set before the write and cleared again if the file cannot be opened, so no
	// missing file is uploaded.
	picFileName = file + "/" + df.format(new Date()) + ".jpg";
	try
	{
	    b = new FileOutputStream(picFileName);
	    // JPEG at quality 75.
	    mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, b);// 把数据写入文件
	} catch (FileNotFoundException e)
	{
	    picFileName = null;
	    e.printStackTrace();
	} finally
	{
	    // Flush and close run only if the stream was opened.
	    if (b != null)
	    {
		try
		{
		    b.flush();
		    b.close();
		} catch (IOException e)
		{
		    e.printStackTrace();
		}
	    }
	}
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	// Both picks lead into the crop step, whose result arrives as case 3.
	switch (requestCode)
	{
	case MOBILE_GET_PIC:
	    if (resultCode == Activity.RESULT_OK)
	    {
		// The gallery result carries the picked image Uri, which goes straight to the crop step.
		cropPhoto(data.getData());// 裁剪图片
	    }
	    break;

	case TAKE_PHOTO:
	    if (resultCode == Activity.RESULT_OK)
	    {
		// The camera returns no Uri here, so the file it was told to write is re-opened by path.
		File temp = new File(Environment.getExternalStorageDirectory()
		+ "/head.jpg");
		cropPhoto(Uri.fromFile(temp));// 裁剪图片
	    }

	    break;

	case 3:
	    // A crop with no data or extras, as when it is cancelled, leaves the avatar unchanged.
	    if (data != null)
	    {
		Bundle extras = data.getExtras();
		if (extras != null)
		{
		    head = extras.getParcelable("data");
		    setPicToView(head);// 保存在SD卡中
		}
	    }
	    break;

	default:
	    break;
	}
	// Picker results are matched by request code paired with a custom result code, e.g. request 7
	// with 7000, and read their extras from data directly.
	if(requestCode == 7 && resultCode == 7000){
		provinceId = data.getStringExtra("provinceId");
		String provinceName = data.getStringExtra("provinceName");
		cityId = data.getStringExtra("cityId");
		String cityName = data.getStringExtra("cityName");
		mTvLocation.setText(provinceName + cityName);
	}
	
	if(requestCode == 6 && resultCode == 6000){
		hospitalId = data.getStringExtra("hospitalId");
		String hospitalName = data.getStringExtra("hospitalName");

		mTvHospital.setText(hospitalName);
		}
	
	if(requestCode == 5 && resultCode == 5000){
		departmentId =data.getStringExtra("departmentId");
		String departmentName = data.getStringExtra("departmentName");
		mTvDepartment.setText(departmentName);
		}
	
	if(requestCode == 4 && resultCode == 4000){
		profession_id =data.getStringExtra("professionId");
		String professionName = data.getStringExtra("professionName");
		 mTvProfession.setText(professionName);
		}
	
	if(requestCode == 2121 && resultCode == 1212){
		msg_describ =data.getStringExtra("describes");
		// Logs the new description under this tag at error level.
		Log.e("msg_describ............", msg_describ);
		tv_describ_msg.setText(msg_describ);
	}
	
	
	// The base class gets every result after this screen's handling.
	super.onActivityResult(requestCode, resultCode, data);

    }

    private void getServiceRegister()
    {
	// Only 男 or 女 send sex ("0" or "1"); any other label text leaves sex out.
	String gender = mTvSex.getText().toString().trim();
	String professionNumber = edtProfessionNumber.getText().toString().trim();
	String professionCard = edtProfessionCard.getText().toString().trim();
	String serviceTime = tvServicingTime.getText().toString().trim();
	RequestParams params = new RequestParams();
	params.addBodyParameter("token", LoginInfo.getToken());
	if ("男".equals(gender) || "女".equals(gender))
	{
	    if ("男".equals(gender))
	    {
		gender = "0";
		params.addBodyParameter("sex", gender + "");
	    } else
	    {
		gender = "1";
		params.addBodyParameter("sex", gender + "");
	    }

	}
	
	// Ids are sent only when non-null; since the fetch seeds them, they are normally resent
	// unchanged.
	if(hospitalId != null){
		params.addBodyParameter("hospital_id", hospitalId);
	}
	
	if(departmentId != null){
		params.addBodyParameter("division_id", departmentId);
	}
	
	if(profession_id != null){
		params.addBodyParameter("profession_id", profession_id);
	}
	
	// Empty text fields are left out rather than sent empty, so clearing a field does not send a
	// blank value.
	if (!professionCard.isEmpty())
	{
	    params.addBodyParameter("profession_card", professionCard);
	}
	
	if (!serviceTime.isEmpty())
	{
	    params.addBodyParameter("serve_time", serviceTime);
	}
	
	if (!edtName.getText().toString().trim().isEmpty())
	{
	    params.addBodyParameter("nickname", edtName.getText().toString().trim());
	}
	if (!email.isEmpty())
	{
	    params.addBodyParameter("email", email);
	}
	
	// Province and city are sent together, keyed on provinceId alone.
	if (provinceId != null)
	{
	    params.addBodyParameter("sheng", provinceId);
	    params.addBodyParameter("shi", cityId);
	}
	if (picFileName != null)
	{
	    // The saved avatar is attached as a file part.
	    params.addBodyParameter("pic", new File(picFileName));
	}

	if (!professionNumber.isEmpty())
	{
	    params.addBodyParameter("profession_number", professionNumber);
	}
	
	// msg_describ is only set after returning from the description screen.
	if (msg_describ != null)
	{
	    params.addBodyParameter("describes", msg_describ);
	}

	HttpPost<GsonObjModel<String>> requestGetServiceRegister = new HttpPost<GsonObjModel<String>>(
		"/service/index.php?controller=member&action=update", params, this)
	{

	    @Override
	    public void onParseSuccess(GsonObjModel<String> response,
		    String result)
	    {
		// Success closes the screen with a toast; "20000" shows the server's message; other codes
		// do nothing.
		if ("10000".equals(response.code))
		{
		    // 成功
		    ActivityChangePersonalInfo.this.finish();
		    DlgUtil.showToastMessage(mContext, "修改资料成功");
		}
		if ("20000".equals(response.code))
		{
		    // 未成功
		    DlgUtil.showToastMessage(ActivityChangePersonalInfo.this,
			    response.message);
		}

	    }

	    @Override
	    public void onParseError(GsonObjModel<String> response,
		    String result)
	    {
		// Parse failures show the response message behind a fixed prefix.
		DlgUtil.showToastMessage(ActivityChangePersonalInfo.this,
			"错误信息:" + response.message);
	    }
	};

    }

}
