/*
 * Collects a new member's registration profile: avatar, name, sex, region, hospital, department,
 * profession, two profession fields and email. The launching intent supplies mobile, pwd, code,
 * member_type and profession_type, which are passed on unchanged. Region, hospital, department and
 * profession come from picker activities started with request codes 7, 6, 5 and 4. Their results
 * fill the public id fields and labels in onActivityResult, and a hospital can only be picked
 * after a city, and a department only after a hospital. The avatar goes from the popup menu to the
 * gallery or camera, then to crop, then to setPicToView. "Finish" validates the form and forwards
 * it to the commit screen, while "skip" posts a bare registration, and both paths end with result
 * 400.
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

/**
 * 编辑注册个人信息的界面
 */
public class EditPersonageInfo extends BaseActivity implements View.OnClickListener {
    private ImageView mHead;
    private TextView mFinish;
    private TableRow mChooseHead;
    private PopupWindow mHeadPopup;
    private EditText edtName;
    private TextView mTvMan;
    private TextView mTvWoman;
    private TextView mTvSex;
    private EditText edtProfessionNumber;
    private EditText edtProfessionCard;
    private EditText edtEmail;
    private TextView mTvLocation;
    private TextView mTvHospital;
    private TextView mTvDepartment;
    private TextView mTvProfession;

    private Intent mIntent;
    /**
     * Request codes must stay distinct: 1 and 2 here, 3 for crop, 4 to 7 for the pickers and 27
     * for the commit screen, because onActivityResult dispatches on them.
     */
    private static final int MOBILE_GET_PIC = 1;
    private static final int TAKE_PHOTO = 2;
    private PopupWindow mPopupWindow;
    private View popupWindowView;
    private View mPopupHeadView;
    private TextView mCancel;
    private TextView mGetPic;
    private TextView mTakePhoto;
    /**
     * Stays null until a cropped avatar has been written to disk; isEmptyInfo treats null as a
     * missing avatar.
     */
    private String picFileName = null;
    private LinearLayout mFather;
    private ImageView mIvGoLogin;
    /**
     * These five are filled by isEmptyInfo and read by commitParamsNext.
     */
    private String name = "";
    private String gender = "";
    private String professionNum = "";
    private String professioCard = "";
    private String email = "";
    private TextView tvServicingTime;
    /**
     * Set only from picker results; null means not chosen yet. cityId gates the hospital picker
     * and hospitalId gates the department picker.
     */
    public String provinceId = null;
    public String cityId = null;
    public String hospitalId = null;
    public String departmentId = null;
    public String profession_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personage_info);
        initView();
    }

    private void initView() {
        setTitle("个人资料");
        // Both popup layouts are inflated once here and reused; their child views are looked up
        // below, so the popups' click targets share this activity's onClick.
        popupWindowView = LayoutInflater.from(this).inflate(R.layout.dlg_register_success, null);
        mPopupHeadView = LayoutInflater.from(this).inflate(R.layout.dlg_pic_cut_menu, null);
        findViewById(R.id.tv_skip).setOnClickListener(this);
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
    }

    @SuppressLint("InlinedApi")
    private void initPopupWindow() {

        //设置中间父布局的透明度
        mFather.getBackground().setAlpha(30);
        //初始化popupwindow对象
        mPopupWindow = new PopupWindow(popupWindowView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(popupWindowView, Gravity.CENTER,
                0, 0);
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs rather than else-ifs; each view id matches at most one
        // branch.
        super.onClick(v);
        if (v.getId() == R.id.tv_skip) {

            getServiceRegister();
        }
        if (v.getId() == R.id.tv_finish) {
            isEmptyInfo();

        }
        if (v.getId() == R.id.tr_choose_head) {

            popupHeadWindow();
        }
        if (v.getId() == R.id.tv_dlg_cancel) {

            // mHeadPopup exists only after popupHeadWindow has run; its cancel, gallery and camera
            // buttons sit inside that popup, so they can only be clicked once it is shown.
            mHeadPopup.dismiss();
        }
        if (v.getId() == R.id.tv_mobile_get_pic) {
            mHeadPopup.dismiss();
            // Picks from external images; the chosen image's URI comes back under MOBILE_GET_PIC
            // and is sent on to crop.
            mIntent = new Intent(Intent.ACTION_PICK, null);
            mIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(mIntent, MOBILE_GET_PIC);

        }

        if (v.getId() == R.id.tv_take_photo) {
            mHeadPopup.dismiss();
            mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes to head.jpg at the external storage root, and the TAKE_PHOTO
            // branch of onActivityResult reads that same path, so the two must agree.
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
            startActivityForResult(mIntent, TAKE_PHOTO);
        }
        if (v.getId() == R.id.iv_go_login) {
            // Result 400 tells the caller to return to login; the commit-screen path returns the
            // same code.
            setResult(400);
            finish();

        }
        if (v.getId() == R.id.tv_sex) {
            // Tapping the sex label reveals both choices; picking one hides them and writes the
            // label, which isEmptyInfo later reads as the gender.
            mTvMan.setVisibility(View.VISIBLE);
            mTvWoman.setVisibility(View.VISIBLE);
        }
        if (v.getId() == R.id.tv_man) {
            mTvMan.setVisibility(View.GONE);
            mTvWoman.setVisibility(View.GONE);
            mTvSex.setText("男");
        }
        if (v.getId() == R.id.tv_woman) {
            mTvMan.setVisibility(View.GONE);
            mTvWoman.setVisibility(View.GONE);
            mTvSex.setText("女");
        }
        if (v.getId() == R.id.tv_myinfo_location) {

            Intent intent = new Intent("com.velderel.fjhealth.login.ActivityChooseLocation");
            startActivityForResult(intent, 7);
        }

        if (v.getId() == R.id.tv_hospital) {

            Intent intent = new Intent("com.velderel.fjhealth.login.ActivityChooseHospital");


            // Without a region the hospital picker is not started; for example, tapping hospital
            // first only shows a toast.
            if (cityId == null) {
                DlgUtil.showToastMessage(EditPersonageInfo.this, "请先选择地区");
            } else {

                intent.putExtra("cityId", cityId);
                startActivityForResult(intent, 6);
            }
        }
        if (v.getId() == R.id.tv_department) {

            Intent intent = new Intent("com.velderel.fjhealth.login.ActivityChooseDepartment");
            if (hospitalId == null) {
                DlgUtil.showToastMessage(EditPersonageInfo.this, "请先选择医院");
            } else {
                intent.putExtra("hospital_id", hospitalId);


                startActivityForResult(intent, 5);

            }
        }
        if (v.getId() == R.id.tv_profession) {

            Intent intent = new Intent("com.velderel.fjhealth.login.ActivityChooseProfession");
            startActivityForResult(intent, 4);

        }
    }

    /**
     * Reads the text fields into member fields and requires every field to be non-empty, including
     * the avatar path. Region, hospital, department and profession are checked by their label
     * text, not by id. The email format is checked only once nothing is empty.
     */
    public void isEmptyInfo() {

        name = edtName.getText().toString().trim();
        gender = mTvSex.getText().toString().trim();
        professionNum = edtProfessionNumber.getText().toString().trim();
        professioCard = edtProfessionCard.getText().toString().trim();
        email = edtEmail.getText().toString().trim();

        if (picFileName == null || name.isEmpty() || gender.isEmpty() || mTvLocation
                .getText().toString().trim().isEmpty() || mTvHospital
                .getText().toString().trim().isEmpty() || mTvDepartment
                .getText().toString().trim().isEmpty() || mTvProfession
                .getText().toString().trim().isEmpty() || professionNum.isEmpty() || professioCard
                .isEmpty() || email.isEmpty()) {

            DlgUtil.showToastMessage(EditPersonageInfo.this, "以上资料不能为空");
        } else if (!StringUtils.CheckIsEmail(email)) {
            DlgUtil.showToastMessage(EditPersonageInfo.this, "您输入的邮箱格式不正确");
        } else {
            commitParamsNext();
        }
    }

    /**
     * 把填写的资料传给提交注册资料的界面
     */
    private void commitParamsNext() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClassName(this, "com.velderel.fjhealth.login.ActivityCommitPersonalRegisterData");
        // Credentials and type values are taken from this activity's own launching intent and
        // passed through unchanged.
        String mobile = getIntent().getStringExtra("mobile");
        String password = getIntent().getStringExtra("pwd");
        String memberType = getIntent().getStringExtra("member_type");
        String professionType = getIntent().getStringExtra("profession_type");
        String code = getIntent().getStringExtra("code");
        // headPic carries the saved JPEG's file path, not the image data.
        bundle.putString("headPic", picFileName);

        bundle.putString("name", name);
        bundle.putString("gender", gender);

        bundle.putString("provinceId", provinceId);

        bundle.putString("cityId", cityId);
        bundle.putString("hospitalId", hospitalId);
        bundle.putString("departmentId", departmentId);

        bundle.putString("professionId", profession_id);
        bundle.putString("professionNum", professionNum);
        bundle.putString("professioCard", professioCard);
        bundle.putString("email", email);
        bundle.putString("mobile", mobile);
        bundle.putString("password", password);
        bundle.putString("code", code);
        bundle.putString("memberType", memberType);
        bundle.putString("professionType", professionType);
        intent.putExtras(bundle);

        // Started with request 27; if the commit screen returns 59, onActivityResult finishes this
        // screen with result 400.
        startActivityForResult(intent, 27);
    }

    /**
     * 弹出选择头像来源的菜单
     */
    private void popupHeadWindow() {

        //初始化popupwindow对象
        mHeadPopup = new PopupWindow(mPopupHeadView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
        // A background drawable lets setOutsideTouchable dismiss the popup on touches outside it
        // on older platform versions.
        mHeadPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow外部区域是否可触摸
        mHeadPopup.setOutsideTouchable(true);
        // 设置PopupWindow可获得焦点
        mHeadPopup.setFocusable(true);
        // The same params object is dimmed to 0.5 here and captured by the dismiss listener, which
        // restores alpha to 1 whichever way the menu closes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 当PopupWindow显示的时候，设置activity的透明度
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        // 当PopupWindow消失的时候，恢复activity的透明度
        mHeadPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        mHeadPopup.showAtLocation(mPopupHeadView, Gravity.BOTTOM,
                0, 0);

    }

    /**
     * 裁剪头像图片
     */
    public void cropPhoto(Uri uri) {
        // Asks for a 1:1 crop scaled to 150×150 with return-data set, so the bitmap comes back in
        // the result extras under "data", handled as request 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 指定宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出截图的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // 返回裁剪后的图片数据
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }


    private Bitmap head;// 头像Bitmap

    /**
     * 显示裁剪后的头像,并压缩保存到SD卡
     */
    private void setPicToView(Bitmap mBitmap) {
        // A timestamp to the second names the file, so two crops within the same second write the
        // same path.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        mHead.setImageBitmap(mBitmap);
        // The image is shown in any case, but saved only when external storage is mounted;
        // otherwise picFileName keeps its previous value.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            FileOutputStream out = null;
            File file = new File(Environment.getExternalStorageDirectory() + "/fujia/pic/");
            file.mkdirs();// 创建文件夹
            // A File's string form has no trailing slash, hence the added "/" before the
            // timestamped name.
            picFileName = file + "/" + df.format(new Date()) + ".jpg";// 按当前时间生成图片文件名
            try {
                out = new FileOutputStream(picFileName);
                // Saved as JPEG at quality 75.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // If the file cannot be opened, the path is cleared so that validation reports the
                // avatar as missing.
                picFileName = null;
            } finally {
                if (out != null) {
                    try {
                        // Flushing and closing happen in finally, so the stream is released
                        // whether or not compress succeeded.
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 根据requestCode处理各个界面返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The switch handles the avatar and commit request codes. The picker codes are handled by
        // the ifs after it, each needing its paired result code: for example, request 7 only
        // counts with result 7000.
        switch (requestCode) {
            // 如果是直接从相册获取
            case MOBILE_GET_PIC:
                if (resultCode == RESULT_OK) {
                    cropPhoto(data.getData());
                }
                break;
            // 如果是调用相机拍照时
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    //已经生成该文件
                    File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    cropPhoto(Uri.fromFile(temp));
                }
                break;
            // 取得裁剪后的图片
            case 3:
                // The crop result is judged by whether data and extras are present, not by
                // resultCode.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        head = extras.getParcelable("data");
                        setPicToView(head);// 裁剪完图片并显示
                    }
                }
                break;
            case 27:
                // Result 59 from the commit screen means this screen finishes too, passing 400 on
                // to its caller.
                if (resultCode == 59) {

                    setResult(400);
                    finish();

                }

            default:
                break;
        }
        if (requestCode == 7 && resultCode == 7000) {
            provinceId = data.getStringExtra("provinceId");
            String provinceName = data.getStringExtra("provinceName");
            cityId = data.getStringExtra("cityId");
            String cityName = data.getStringExtra("cityName");
            // Province and city names are joined with no separator to form the label.
            mTvLocation.setText(provinceName + cityName);

        }
        if (requestCode == 6 && resultCode == 6000) {
            hospitalId = data.getStringExtra("hospitalId");
            String hospitalName = data.getStringExtra("hospitalName");
            mTvHospital.setText(hospitalName);

        }
        if (requestCode == 5 && resultCode == 5000) {
            departmentId = data.getStringExtra("departmentId");
            String departmentName = data.getStringExtra("departmentName");
            mTvDepartment.setText(departmentName);

        }
        if (requestCode == 4 && resultCode == 4000) {
            profession_id = data.getStringExtra("professionId");
            String professionName = data.getStringExtra("professionName");
            mTvProfession.setText(professionName);

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registers using only the values from the launching intent, without any profile fields; the
     * intent's "pwd" is sent as "passwd".
     */
    private void getServiceRegister() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", getIntent().getStringExtra("mobile"));
        params.addBodyParameter("passwd", getIntent().getStringExtra("pwd"));
        params.addBodyParameter("code", getIntent().getStringExtra("code"));
        params.addBodyParameter("member_type", getIntent().getStringExtra("member_type"));
        params.addBodyParameter("profession_type", getIntent().getStringExtra("profession_type"));


        new HttpPost<GsonObjModel<String>>("/service/index.php?controller=register", params, EditPersonageInfo.this) {
            @Override
            public void onParseSuccess(GsonObjModel<String> response, String result) {

                // Code 10000 shows the success popup, whose go-login button returns 400; code
                // 20000 shows the server's message, and other codes do nothing visible.
                if ("10000".equals(response.code)) {


                    initPopupWindow();


                }
                if ("20000".equals(response.code)) {
                    DlgUtil.showToastMessage(EditPersonageInfo.this, response.message);
                }

            }

            @Override
            public void onParseError(GsonObjModel<String> response, String result) {
                // Shows the server message with a fixed "error message" prefix.
                DlgUtil.showToastMessage(EditPersonageInfo.this, "错误信息:" + response.message);
            }
        };
    }


}
