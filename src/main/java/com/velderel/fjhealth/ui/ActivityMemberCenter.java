/*
 * Member-center screen that shows the signed-in user's avatar and account, sends menu taps to
 * other screens and replaces the avatar. On each resume it resets the avatar and, when LoginInfo
 * holds a token, asks the server for the member record. That reply fills info, which the
 * personal-info tap needs. The avatar flow runs through a bottom popup: gallery or camera returns
 * an image, the system crop activity (request 3) returns a bitmap, and the bitmap is shown, saved
 * as a JPEG and uploaded. Clicks arrive two ways: the xUtils @OnClick method for injected views,
 * and onClick for the popup buttons and back arrow.
 */
package com.velderel.fjhealth.ui;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.BitmapHelp;
import com.common.util.DlgUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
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
 * @功能： 修改头像、个人信息、我的发布、申请记录、个人证书、修改资料的点击事件
 */

public class ActivityMemberCenter extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_head)
    private ImageView mIvHead;
    @ViewInject(R.id.tv_name)
    private TextView mAccount; // 用户账号
    @ViewInject(R.id.tr_login_register)
    private TableRow mLoginOrRegist;
    /**
     * 没登陆之前
     */
    @ViewInject(R.id.tv_login_in)
    private TextView tvLogin;
    @ViewInject(R.id.tv_register)
    private TextView tvRegister;

    @ViewInject(R.id.tv_settings)
    private TextView tvSettings;

    @ViewInject(R.id.lin_my_release)
    private LinearLayout linMyRelease;
    @ViewInject(R.id.lin_apply_record)
    private LinearLayout linApplyRecord;
    @ViewInject(R.id.lin_personal_info_change)
    private LinearLayout linPersonalInfoChange;
    // 个人证书
    @ViewInject(R.id.tv_identification_change)
    private TextView tvIdentificationChange;
    // 反馈
    @ViewInject(R.id.tv_feedback)
    private TextView tvFeedback;
    @ViewInject(R.id.tv_inside_info)
    private TextView tvInsideInfo;
    /**
     * Member record from the last successful getServiceInfo reply, null until then; its
     * member_type picks which edit screen opens.
     */
    private EntityInfomation info;


    /**
     * Popup content is inflated once and reused by every popup; setupView wires its three buttons.
     */
    private View mPopupHeadView;
    /**
     * A new popup is built on each avatar tap; the popup buttons dismiss it before acting.
     */
    private PopupWindow mHeadPopup;
    /**
     * Request codes for startActivityForResult; the crop step uses the literal 3, and
     * onActivityResult also checks 100 and 200, so these values must stay distinct from those.
     */
    private static final int MOBILE_GET_PIC = 1;
    private static final int TAKE_PHOTO = 2;
    /**
     * Path of the last JPEG written by setPicToView.
     */
    private String picFileName = null;
    /**
     * Cropped bitmap, kept so a successful upload can show it again.
     */
    private Bitmap head;
    private TextView mCancel;
    private TextView mGetPic;
    private TextView mTakePhoto;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        // Must be inflated before setupView, which looks up the popup's buttons inside it.
        mPopupHeadView = LayoutInflater.from(this).inflate(R.layout.dlg_pic_cut_menu, null);
        // Runs after setContentView because the injected views and @OnClick targets are found in
        // that layout.
        ViewUtils.inject(this); // 注入view和事件
        setupView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default avatar shows until getServiceInfo succeeds and loads the server picture.
        mIvHead.setImageResource(R.drawable.umeng_socialize_default_avatar);
        refreshUserState();
    }

    private void setupView() {
        mCancel = (TextView) mPopupHeadView.findViewById(R.id.tv_dlg_cancel);
        mCancel.setOnClickListener(this);
        mGetPic = (TextView) mPopupHeadView.findViewById(R.id.tv_mobile_get_pic);
        mGetPic.setOnClickListener(this);
        mTakePhoto = (TextView) mPopupHeadView.findViewById(R.id.tv_take_photo);
        mTakePhoto.setOnClickListener(this);
        mLoginOrRegist = (TableRow) findViewById(R.id.tr_login_register);
        // The back arrow is handled in onClick; myClick also lists iv_back but has no case for it.
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @OnClick({R.id.tv_register, R.id.tv_login_in, R.id.lin_my_release,
            R.id.lin_apply_record, R.id.lin_personal_info_change, R.id.tv_identification_change, R.id.iv_back,
            R.id.tv_feedback, R.id.tv_inside_info, R.id.tv_settings, R.id.iv_head})
    public void myClick(View v) {
        // Ids without a case here do nothing.
        switch (v.getId()) {
            case R.id.iv_head://修改头像
                popupHeadWindow();
                break;
            case R.id.tv_register://注册
                startActivity(new Intent("com.velderel.fjhealth.login.UserAgreement"));
                break;
            case R.id.tv_login_in://登录
                startActivity(new Intent("com.velderel.fjhealth.login.LoginHealthActivity"));
                break;
            case R.id.lin_my_release://我的发布
                // Each gated page opens only when checkToken returns true; the message is handed
                // to it for the not-logged-in case.
                if (LoginInfo.checkToken("您未登录,请先登陆", ActivityMemberCenter.this)) {
                    startActivity(new Intent("com.velderel.fjhealth.ui.ActivityMyRelease"));
                }
                break;
            case R.id.lin_apply_record://申请记录
                if (LoginInfo.checkToken("您未登录,请先登陆", ActivityMemberCenter.this)) {
                    startActivity(new Intent("com.velderel.fjhealth.ui.ActivityApplyRecord"));
                }
                break;
            case R.id.lin_personal_info_change://个人信息更改
                if (LoginInfo.checkToken("您未登录,请您登陆", ActivityMemberCenter.this)) {
                    // info is only filled by a successful getServiceInfo reply. A tap before that
                    // reply arrives, or after a failed one, does nothing.
                    if (info == null) {
                        return;
                    }
                    if (info.member_type==null) {
                        DlgUtil.showToastMessage(ActivityMemberCenter.this, "授权登录的用户不能修改信息...");
                        return;
                    }
                    // Member type "1" opens the personal edit screen; any other non-null value,
                    // "2" included, opens the enterprise one.
                    if (info.member_type.equals("1")) {
                        startActivity(new Intent("com.velderel.fjhealth.ui.ActivityChangePersonalInfo"));
                    } else {
                        startActivity(new Intent("com.velderel.fjhealth.ui.ActivityChangeEnterpriseInfo"));
                    }
                }
                break;
            case R.id.tv_identification_change://个人证书
                // Reads the type from LoginInfo.mUserInfo rather than info; a type other than "1"
                // or "2" opens nothing.
                if (LoginInfo.checkToken("您未登录,请先登陆", ActivityMemberCenter.this)) {
                    //按会员类型跳转到对应的证书页面
                    if (LoginInfo.mUserInfo.member_type.equals("1")) {
                        startActivity(new Intent(ActivityMemberCenter.this, ActivityShowPersonalZhengshu.class));
                    } else if (LoginInfo.mUserInfo.member_type.equals("2")) {
                        startActivity(new Intent(ActivityMemberCenter.this, ActivityShowMyZhengshu.class));
                    }
                }
                break;
            case R.id.tv_feedback://反馈
                if (LoginInfo.checkToken("您未登录,请您登陆", ActivityMemberCenter.this)) {
                    startActivity(new Intent("com.velderel.fjhealth.ui.FeedbackActivity"));
                }
                break;
            case R.id.tv_inside_info://个人信息
                if (LoginInfo.checkToken("您未登录,请先登陆", ActivityMemberCenter.this)) {
                    startActivity(new Intent("com.velderel.fjhealth.ui.ActivityInsideInformation"));
                }
                break;
            case R.id.tv_settings://设置
                startActivity(new Intent("com.velderel.fjhealth.ui.ActivitySettings"));
                break;
        }
    }

    private void popupHeadWindow() {
        // The popup covers the whole window, so the dimmed backdrop fills the screen.
        mHeadPopup = new PopupWindow(mPopupHeadView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // An alpha of 200 out of 255 leaves the backdrop partly see-through. The drawable belongs
        // to the reused popup view, so the value stays set.
        mPopupHeadView.getBackground().setAlpha(200);
        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older Android versions.
        mHeadPopup.setBackgroundDrawable(new BitmapDrawable());
        mHeadPopup.setOutsideTouchable(true);
        mHeadPopup.setFocusable(true);
        mHeadPopup.showAtLocation(mPopupHeadView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 with result 1 re-reads the login state. Request 200 with result 0 only
        // resets the header when the token is gone.
        if (requestCode == 100 && resultCode == 1) { // 刷新个人中心
            refreshUserState();
        } else if (requestCode == 200 && resultCode == 0) {
            if (null == LoginInfo.getToken()) { // token为空
                mAccount.setText("欢迎来到安康示例");
                mLoginOrRegist.setVisibility(View.VISIBLE);
            }
        }
        // This switch runs even after the branches above, which is safe only because the codes
        // differ.
        switch (requestCode) {
            case MOBILE_GET_PIC: // 本地图片
                if (resultCode == RESULT_OK) {
                    // The picked image's content URI goes straight into the crop step.
                    cropPhoto(data.getData());
                }
                break;
            case TAKE_PHOTO: // 拍照
                if (resultCode == RESULT_OK) {
                    // The camera wrote the photo to head.jpg through EXTRA_OUTPUT in onClick, so
                    // the result intent is not read. This path must match that one.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    // 裁剪图片
                    cropPhoto(Uri.fromFile(temp));
                }
                break;
            // Matches cropPhoto's request code. "return-data" makes the crop activity put the
            // bitmap in the "data" extra; a cancelled crop gives null data and is ignored.
            case 3: //剪切图片返回数据
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        head = extras.getParcelable("data");
                        setPicToView(head);//保存在SD卡中
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void refreshUserState() {
        // A token means logged in: the login row hides and the server fetch fills the name and
        // avatar. Without one, the login row and welcome text show.
        if (null != LoginInfo.getToken()) { // 已登录
            mLoginOrRegist.setVisibility(View.GONE);
            getServiceInfo();
        } else {
            mLoginOrRegist.setVisibility(View.VISIBLE);
            mAccount.setText("欢迎来到安康示例");
        }
    }

    public void getServiceInfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", LoginInfo.getToken());// token
        // Building the HttpPost is the whole call; the reply arrives in the overrides below.
        new HttpPost<GsonObjModel<EntityInfomation>>("/service/index.php?controller=member", params, this) {
            @Override
            public void onParseSuccess(GsonObjModel<EntityInfomation> response, String result) {
                // Code "10000" stores the record and shows it, "20000" shows the server's message,
                // and any other code is ignored.
                if ("10000".equals(response.code)) {
                    info = response.resultCode;
                    //显示用户名字和头像
                    BitmapHelp.displayOnImageView(ActivityMemberCenter.this, mIvHead,
                            info.pic, R.drawable.umeng_socialize_default_avatar,
                            R.drawable.umeng_socialize_default_avatar);
                    // The mobile number is preferred; the nickname shows only when mobile is an
                    // empty string.
                    if (info.mobile.isEmpty()) {
                        mAccount.setText(info.nickname);
                    } else {
                        mAccount.setText(info.mobile);
                    }
                } else if ("20000".equals(response.code)) {
                    DlgUtil.showToastMessage(ActivityMemberCenter.this, response.message);
                }
            }

            @Override
            public void onParseError(GsonObjModel<String> response, String result) {
                DlgUtil.showToastMessage(ActivityMemberCenter.this, "错误信息:" + response.message);
            }

        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back opens MainActivity and closes this screen rather than returning to the
                // previous one.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tv_dlg_cancel: // 取消
                mHeadPopup.dismiss();
                break;
            case R.id.tv_mobile_get_pic: // 本地图片
                mHeadPopup.dismiss();
                // ACTION_PICK over external images with an image MIME type limits the picker to
                // pictures; the result comes back as MOBILE_GET_PIC.
                mIntent = new Intent(Intent.ACTION_PICK, null);
                mIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(mIntent, MOBILE_GET_PIC);
                break;
            case R.id.tv_take_photo: // 拍照
                mHeadPopup.dismiss();
                mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用照相机
                // The camera saves the full photo to head.jpg on external storage, which the
                // TAKE_PHOTO result branch then crops.
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "head.jpg")));
                startActivityForResult(mIntent, TAKE_PHOTO);
                break;
        }
    }

    /**
     * Asks the system crop activity for a 1:1 frame and a 150×150 output, returned inline in the
     * result intent under request code 3.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150); // 输出图片大小
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Shows the bitmap at once, even when no storage is mounted. Only with mounted storage does it
     * write a JPEG at quality 75 to demoapp/pic/ under a yyyyMMdd_HHmmss name and start the
     * upload.
     */
    private void setPicToView(Bitmap mBitmap) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        mIvHead.setImageBitmap(mBitmap);
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        FileOutputStream b = null;
        File file = new File(Environment.getExternalStorageDirectory() + "/demoapp/" + "pic" + "/");
        // The return value is ignored; an existing folder is fine.
        file.mkdirs();// 创建文件夹
        picFileName = file + "/" + df.format(new Date()) + ".jpg";
        try {
            // If the file cannot be opened, a failure toast shows and no upload happens.
            b = new FileOutputStream(picFileName);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, b);// 把数据写入文件
            uploadPic(picFileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            DlgUtil.showToastMessage(ActivityMemberCenter.this, "更改头像失败");
        } finally {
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

    private void uploadPic(String picPath) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", LoginInfo.getToken());// token
        // The saved JPEG goes as a file body parameter beside the token.
        params.addBodyParameter("pic", new File(picPath));// pic
        new HttpPost<GsonObjModel<String>>("/service/index.php?controller=member&action=update", params, this) {
            @Override
            public void onParseSuccess(GsonObjModel<String> response, String result) {
                // On success the cropped bitmap is set again and a toast confirms; other codes
                // give no feedback.
                if ("10000".equalsIgnoreCase(response.code)) {
                    mIvHead.setImageBitmap(head);
                    DlgUtil.showToastMessage(ActivityMemberCenter.this, "更改头像成功");
                }
            }
        };
    }
}
