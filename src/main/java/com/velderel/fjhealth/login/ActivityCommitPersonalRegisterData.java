/*
 * Final step of personal registration: it takes profile fields from the launching Intent's extras,
 * lets the user add up to four certificate photos from the gallery, and posts everything as one
 * multipart request. Each gallery pick returns through onActivityResult, which decodes the image,
 * writes a JPEG copy under FileUtils.getPicPath() and appends that path to the adapter's list. The
 * grid shows those thumbnails plus an add tile. Pressing finish builds the request from the stored
 * fields and that list; a success code opens a popup whose confirm button sets result 59 and
 * closes the activity.
 */
package com.velderel.fjhealth.login;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.util.FileUtils;
import com.common.util.StringUtils;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velderel.fjhealth.login.model.ICardPics;
import com.velderel.login.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 个人注册——>提交注册资料
 */
public class ActivityCommitPersonalRegisterData extends BaseActivity {

	private TextView tvFinish,tvZhiyezhengNum,tvZhiyezhengJianNum;
	private GridView gvYiLiao;

	/**
	 * Inflated once in initView and reused by every PopupWindow that commitDataPop creates.
	 */
	private View mPopCommitView;
	private PopupWindow mPopCommitData;

	/**
	 * Its mlistData holds the saved certificate paths that getServiceRegister uploads.
	 */
	private MyAdapter mAdaper;
	public String weishengNum = null;
	public String yiliaoNum = null;

	public ImageLoader imageLoader;
	/**
	 * Request code for the gallery pick; onActivityResult ignores results for any other code.
	 */
	public static final int Request_ID = 1;
	/**
	 * Holds the decoded pick between decoding and SavePic, which reads this field instead of
	 * taking a parameter, so it must be set before SavePic runs.
	 */
	private Bitmap mTempBitmap;

	// 个人基本信息
	String name;
	/**
	 * Each of these is filled from the extras in initDataBundle; a key missing from the extras
	 * leaves its field null.
	 */
	String gender;
	String headPic;
	String provinceId;
	String cityId;
	String hospitalId;
	String departmentId;
	String professionId;
	String professionNum;
	String professioCard;
	String email;
	String mobile;
	String password;
	String memberType;
	String professionType;
	String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit_register_data);
		// initView must run first because it assigns gvYiLiao and the two TextViews that the next
		// lines and initDataBundle use.
		initView();
		mAdaper = new MyAdapter(this);
		gvYiLiao.setAdapter(mAdaper);
		initDataBundle();

	}

	/**
	 * 接收上一个界面传递过来的信息
	 */
	private void initDataBundle() {
		// The activity expects the launching Intent to carry extras.
		Bundle bundle=getIntent().getExtras();
		headPic=bundle.getString("headPic");
		name=bundle.getString("name");
		gender=bundle.getString("gender");
		provinceId=bundle.getString("provinceId");
		cityId=bundle.getString("cityId");
		hospitalId=bundle.getString("hospitalId");
		departmentId=bundle.getString("departmentId");
		professionId=bundle.getString("professionId");
		professionNum=bundle.getString("professionNum");
		professioCard=bundle.getString("professioCard");
		email=bundle.getString("email");
		mobile=bundle.getString("mobile");
		password=bundle.getString("password");
		memberType=bundle.getString("memberType");
		professionType=bundle.getString("professionType");
		code=bundle.getString("code");

		tvZhiyezhengNum.setText(professionNum);
		tvZhiyezhengJianNum.setText(professioCard);
	}

	private void initView() {
		setTitle("提交注册资料");
		mPopCommitView = LayoutInflater.from(this).inflate(R.layout.pop_register_succeed, null);
		mPopCommitView.findViewById(R.id.tv_confirm_logout).setOnClickListener(this);
		tvFinish = (TextView) findViewById(R.id.tv_finish);
		tvZhiyezhengNum = (TextView) findViewById(R.id.tv_zhiyezheng_num);
		tvZhiyezhengJianNum = (TextView) findViewById(R.id.tv_zhiyezhengjian_num);
		gvYiLiao = (GridView) findViewById(R.id.gv_yiliao);

		tvFinish.setOnClickListener(this);
	}

	private void startPhoto(int requestcode) {
		// Opens a picker over external image media; the chosen item's content URI comes back in
		// onActivityResult under requestcode.
		Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
		galleryIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(galleryIntent, requestcode);
	}

	/**
	 * 获取文件大小，文件不存在时创建空文件
	 * @param f
	 * @throws Exception
	 */
	private static long getFileSize(File f) throws Exception {
		// The size is read from available() on a fresh stream. A missing file is created empty and
		// reported as 0, so the caller then decodes the image at full size.
		long size = 0;
		if (f.exists()) {
			FileInputStream fis = new FileInputStream(f);
			size = fis.available();
			fis.close();

		} else {
			f.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}

		return size;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);

		if (Request_ID == request) {
			// A cancelled pick returns with null data and is ignored.
			if (null == data) {
				return;
			}
			ContentResolver resolver = getContentResolver();
			Uri originalUri = data.getData(); // 获得图片的uri
			BitmapFactory.Options opts = new BitmapFactory.Options();
			long tFileSize = 0;
			try {
				// Any failure while resolving or sizing the file is caught and leaves tFileSize at
				// 0, so no downsampling is applied.
				tFileSize = getFileSize(All.conversionUriFile(
						ActivityCommitPersonalRegisterData.this, originalUri));
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// US symbols force '.' as the decimal separator so Double.valueOf can parse the text;
			// a locale using ',' would make the parse fail.
			DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));

			// Bytes become KB rounded to two places: 512000 bytes gives 500.00, which is over 350
			// and triggers subsampling; 204800 bytes gives 200.00 and decodes at full size.
			double xsize = Double.valueOf(df.format(tFileSize / (1024.0)));
			if (xsize > 350.00) {
				opts.inJustDecodeBounds = false;
				// Subsampling decodes a smaller bitmap from large sources to keep memory down.
				opts.inSampleSize = 3;
			}
			mTempBitmap = null;
			try {
				// The image is read through the content URI itself, not through the resolved file
				// used for sizing.
				InputStream input = resolver.openInputStream(originalUri);
				mTempBitmap = BitmapFactory.decodeStream(input, null, opts);
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// mTempBitmap is cleared before decoding, so a pick that cannot be opened or decoded
			// adds nothing, and the earlier, recycled bitmap is never saved again.
			if (mTempBitmap != null) {
				// Names have one-second resolution, so two picks in the same second share a name:
				// the second write replaces the first file while both list entries point to it.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

				String strdate = sdf.format(new Date()) + ".jpg";
				String picturesZPath = FileUtils.getPicPath();
				SavePic(picturesZPath, strdate);
				ICardPics pics = new ICardPics();
				// Built the same way SavePic builds its path, so the entry points at the written
				// file. If external storage is not mounted, SavePic writes nothing but the path is
				// still added.
				pics.mYiliaoPic = picturesZPath + "/" + strdate;
				mAdaper.mlistData.add(pics);
				mAdaper.notifyDataSetChanged();
			}

			//判断图片是否已经回收
			if (mTempBitmap != null && !mTempBitmap.isRecycled()) {
				//强制回收
				mTempBitmap.recycle();
				//回收图片所占的内存
				System.gc();
			}
		}
	}

	/**
	 * 保存图片
	 * 
	 * @param picName
	 */
	@SuppressLint("DefaultLocale")
	private void SavePic(String picPath, String picName) {
		String strFileName = null;

		// Nothing is written unless external storage is mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			// The suffix check ignores case, so "a.JPG" keeps its name and "a" becomes "a.jpg".
			if (picName.toLowerCase().endsWith(".jpg"))
				strFileName = picPath + "/" + picName;
			else
				strFileName = picPath + "/" + picName + ".jpg";

			FileOutputStream b = null;
			try {
				b = new FileOutputStream(strFileName);
				// Written as JPEG at quality 75.
				mTempBitmap.compress(Bitmap.CompressFormat.JPEG, 75, b);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				// Runs whenever the stream was opened, so the file is closed even if compress
				// fails.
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
	public void onClick(View v) {
		super.onClick(v);
		int ID = v.getId();

		// tv_confirm_logout lives in the popup view, which initView wired to this same listener.
		if(ID == R.id.tv_finish){
			getServiceRegister();
		}
		if(ID == R.id.tv_confirm_logout){
			mPopCommitData.dismiss();
			// Result code 59 tells the caller that registration succeeded.
			setResult(59);
			finish();
		}
	}

	/**
	 * 提交注册资料接口
	 */
	private void getServiceRegister(){
		// The checks run in order: email format first, then at least one certificate photo. The
		// request is sent only when both pass; otherwise the params built so far are dropped.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile",mobile);
		params.addBodyParameter("passwd",password);
		params.addBodyParameter("member_type",memberType);
		params.addBodyParameter("profession_type",professionType);
		params.addBodyParameter("code",code);

		if(!StringUtils.CheckIsEmail(email)){
			DlgUtil.showToastMessage(ActivityCommitPersonalRegisterData.this,"您输入的邮箱格式不正确");
		}else{
			params.addBodyParameter("nickname",name);
			// "男" maps to 0 and "女" to 1; any other value sends no sex field.
			if("男".equals(gender) || "女".equals(gender)){
				if("男".equals(gender)){
					int sex = 0;
					params.addBodyParameter("sex",sex+"");
				}else{
					int sex = 1;
					params.addBodyParameter("sex",sex+"");
				}
			}
			params.addBodyParameter("sheng",provinceId);
			params.addBodyParameter("shi",cityId);
			params.addBodyParameter("email",email);
			// headPic must be non-null, because new File(null) throws NullPointerException.
			params.addBodyParameter("pic",new File(headPic));
			params.addBodyParameter("hospital_id",hospitalId);
			params.addBodyParameter("division_id",departmentId);
			params.addBodyParameter("profession_id",professionId);
			params.addBodyParameter("profession_number",professionNum);
			params.addBodyParameter("profession_card",professioCard);

			if(mAdaper.mlistData.size() != 0){
				for (int i = 0; i < mAdaper.mlistData.size(); i++) {
					// Keys are indexed personal_certificate[0] to personal_certificate[3],
					// following list order.
					params.addBodyParameter("personal_certificate["+i+"]",new File(mAdaper.mlistData.get(i).mYiliaoPic));
				}

				// The overrides below handle the reply: code 10000 opens the success popup, 20000
				// shows the server's message, and any other code does nothing.
				new HttpPost<GsonObjModel<String>>("/service/index.php?controller=register",params,this) {
					@Override
					public void onParseSuccess(GsonObjModel<String> model, String result) {
						if ("10000".equals(model.code)){
							commitDataPop();
						}
						if ("20000".equals(model.code)){
							DlgUtil.showToastMessage(ActivityCommitPersonalRegisterData.this,model.message);
						}
					}

					@Override
					public void onParseError(GsonObjModel<String> model, String error) {
						DlgUtil.showToastMessage(ActivityCommitPersonalRegisterData.this, "错误信息:" + model.message);
					}
				};
			}else{
				DlgUtil.showToastMessage(ActivityCommitPersonalRegisterData.this,"请选择证件照");
			}
		}
	}

	private void commitDataPop(){
		/** pop弹出框 **/
		mPopCommitData = new PopupWindow(mPopCommitView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		mPopCommitData.setFocusable(true);
		final WindowManager.LayoutParams params = this.getWindow().getAttributes();
		// Dims the activity to half opacity; the dismiss listener restores 1 through the same
		// params object.
		params.alpha = 0.5f;
		this.getWindow().setAttributes(params);
		mPopCommitData.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				params.alpha = 1f;
				ActivityCommitPersonalRegisterData.this.getWindow().setAttributes(params);
			}
		});
		mPopCommitData.showAtLocation(mPopCommitView, Gravity.CENTER, 0, 0);
	}

	class ViewHolder {
		public ImageView imageView = null;

		public ImageView imageDelete = null;

	}

	/**
	 * Backs the certificate grid: one cell per saved path, plus an add tile while fewer than four
	 * are saved.
	 */
	class MyAdapter extends BaseAdapter {
		int mGalleryItemBackground;
		List<ICardPics> mlistData = new ArrayList<ICardPics>();
		private Context mContext;

		public MyAdapter(Context context) {
			mContext = context;
			TypedArray a = obtainStyledAttributes(R.styleable.Gallery);
			mGalleryItemBackground = a.getResourceId(0, 0);
			a.recycle();

		}

		@Override
		public Object getItem(int position) {
			return mlistData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {

			//不足四张时多出一个添加图片的位置
			if (mlistData.size() < 4) {
				// With 2 saved photos there are 3 cells, the last being the add tile; with 4 there
				// is no tile. Because only the tile starts the picker, the list stops at four.
				return mlistData.size() + 1;
			}
			return mlistData.size();
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			// Reuses the holder stored in the tag of a recycled view so findViewById runs only
			// once per view.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.activity_second_pass_item, null);
				viewHolder = new ViewHolder();
				viewHolder.imageDelete = (ImageView) convertView
						.findViewById(R.id.iv_delete);
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.iv_add_img);
				convertView.setTag(viewHolder);
			} else {

				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Rebound on every call because a recycled view may now show a different position;
			// removing the item and notifying redraws the grid with the shifted entries.
			viewHolder.imageDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mlistData.remove(position);
					mAdaper.notifyDataSetChanged();
				}
			});

			// The position just past the last photo is the add tile.
			if (position == mlistData.size()) {
				viewHolder.imageDelete.setVisibility(View.GONE);
				viewHolder.imageView.setImageResource(R.drawable.img_add_img);
				viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Rechecked at click time, since the list may have changed after this view
						// was bound.
						if (position == mlistData.size()) {
							startPhoto(Request_ID);
						}

					}
				});
			} else {
				viewHolder.imageDelete.setVisibility(View.VISIBLE);
				// Thumbnails are decoded once at 1/4 scale and cached in mYiliaoBitmap; a decode
				// failure leaves it null, so it is retried on the next bind.
				if (mlistData.get(position).mYiliaoBitmap == null) {

					File file = new File(mlistData.get(position).mYiliaoPic);
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 4;
					try {
						InputStream input = mContext.getContentResolver()
								.openInputStream(Uri.fromFile(file));
						mlistData.get(position).mYiliaoBitmap = BitmapFactory
								.decodeStream(input, null, opts);
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				viewHolder.imageView.setImageBitmap(mlistData.get(position).mYiliaoBitmap);
			}
			return convertView;
		}
	}
}
