/*
 * Collects an organization's registration details from the Intent extras, lets the user type two
 * license numbers and pick up to four photos for each of two grids, then posts everything as one
 * multipart request. Each grid's adapter keeps a list of ICardPics whose path fields point to JPEG
 * copies written under FileUtils.getPicPath(). onActivityResult decodes each gallery pick into the
 * shared mTempBitmap, and SavePic compresses that bitmap to disk, so the decode must come first.
 * When the reply code is "10000" a popup is shown, and its confirm button, handled in onClick,
 * dismisses it, sets result 59 and finishes the activity.
 */
package com.velderel.fjhealth.login;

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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.util.FileUtils;
import com.common.view.BaseActivity;
import com.lidroid.xutils.BitmapUtils;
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

public class ActivityCommitEnterpriseRegisterInfo extends BaseActivity {

	
	/**
	 * Request codes handed to startPhoto and matched in onActivityResult to choose which grid gets
	 * the picked image; if they were equal, one pick would be added to both grids.
	 */
	public static final int 			Request_ID = 1;//医疗机构上传医疗机构执业许可证图片
	public static final int 			RequestWeiSheng_ID = 2;//卫生机构上传卫生机构图片
	private PopupWindow 				mPopCommitData;
	public ImageLoader 				    imageLoader;
	
	//绑定布局
	private EditText 					edtYiliaoNum ;
	private EditText 					edtWeiShengNum ;
	
	private GridView 					gvYiLiao ;
	private GridView 					gvWeiSheng ;
	private View 						mPopCommitView;//注册成功弹出界面

	private MyAdapter 					mAdaper ;
	private MyAdapterWeiSheng 			mAdapterWeiSheng;
	/**
	 * Holds the latest decoded gallery image between decoding in onActivityResult and compressing
	 * in SavePic; it is set to null before each decode so a failed decode saves nothing rather
	 * than the previous picture.
	 */
	private Bitmap 						mTempBitmap;

	/**
	 * Filled from the previous screen's extras in initDataBundle and sent as form fields by
	 * getServiceRegister; a key absent from the extras leaves its field null.
	 */
	String  mobile 						;//手机号码
	String  password 					;//登陆密码
	String  code 						;//邀请码
	String  memberType					;//认证类型
	String  professionType 				;//执业类型
	String  organization_name 			;//机构名称
	String  provinceId 					;//省份id
	String  cityId 						;//市id
	String  professionId 				;
	String  hospitalId 					;
	String  departmentId 				;
	String  headPic 					;//头像
	String  professioCard 				;
	String  professionNum 				;
	String  name						;//昵称
	String  gender						;//性别
	String  email						;//邮箱
	
	/**
	 * Reassigned from the two EditTexts, trimmed, on every commit tap, so an empty box yields an
	 * empty string.
	 */
	public  String weishengNum 	 =null;//卫生机构编号
	public  String yiliaoNum = null; 	  	 //医疗机构执业许可证号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit_enterprise_register_info);
		initDataBundle();//接收上一个页面的数据
		// Must run before the adapters are attached below, because gvYiLiao and gvWeiSheng stay
		// null until initView looks them up.
		initView();
		
		mAdaper  = new MyAdapter(this);	
		mAdapterWeiSheng = new MyAdapterWeiSheng(this);
		gvYiLiao.setAdapter(mAdaper);
		
		gvWeiSheng.setAdapter(mAdapterWeiSheng);
		
		// Each tap builds and posts a fresh request from the current text boxes and picture lists.
		findViewById(R.id.tv_commit_info).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				getServiceRegister();
			}
		});
	}
	
	//接收上一个页面的数据
	private void initDataBundle(){
		// getExtras returns null when the starting Intent carries no extras, so this screen must
		// be started with them.
		Bundle  bundle = getIntent().getExtras();
		
		mobile 					= bundle.getString("mobile"); 
		password 				= bundle.getString("password"); 
		code 					= bundle.getString("code"); 
		memberType				= bundle.getString("memberType"); 
		professionType 			= bundle.getString("professionType"); 
		headPic 				= bundle.getString("headPic"); 
		organization_name		= bundle.getString("organization_name"); 
		provinceId				= bundle.getString("provinceId"); 
		cityId 					= bundle.getString("cityId"); 
		name 					= bundle.getString("name");
		email					= bundle.getString("email");	
	}
	
	//初始化组件
	private void initView() {
		setTitle("提交企业注册资料");
		// Inflated once with no parent; its confirm button reports to this activity's onClick,
		// which is how the popup closes the screen.
		mPopCommitView = LayoutInflater.from(this).inflate(R.layout.pop_register_succeed, null);
		mPopCommitView.findViewById(R.id.tv_confirm_logout).setOnClickListener(this);
		edtYiliaoNum = (EditText)findViewById(R.id.edt_yiliao_num);
		edtWeiShengNum = (EditText)findViewById(R.id.edt_weisheng_num);
		gvYiLiao = (GridView)findViewById(R.id.gv_yiliao);
		gvWeiSheng = (GridView)findViewById(R.id.gv_weisheng);
	}
	
	
	/**
	 * Opens the gallery picker for external images; the chosen image comes back to
	 * onActivityResult with this request code, which selects the target grid.
	 */
	private void startPhoto(int requestcode) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);// 调用相册
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, requestcode);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		ContentResolver resolver = getContentResolver();

		// A cancelled pick normally returns null data, which skips this branch.
		if (Request_ID == requestCode && data != null) {

			Uri originalUri = data.getData(); // 获得图片的uri

			BitmapFactory.Options options = new BitmapFactory.Options();
			long fileSize = 0;
			try {
				// Any failure here is swallowed and leaves fileSize at 0, so the image is then
				// decoded at full resolution.
				fileSize = getFileSize(All.conversionUriFile(ActivityCommitEnterpriseRegisterInfo.this, originalUri));
			} catch (Exception e) {
				e.printStackTrace();
			}
			DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
			// Size in KB rounded to two decimals, with US symbols so Double.valueOf can parse the
			// dot; a 512000-byte file gives "500.00", above 350, so a sample size of 3 is
			// requested, while 358400 bytes gives "350.00" and decodes at full size.
			if (Double.valueOf(df.format(((fileSize) / 1024.00))) > 350) {
				options.inJustDecodeBounds = false;
				options.inSampleSize = 3;
			}

			mTempBitmap = null;// 打不开的图片不再保存上一张
			try {
				InputStream in = resolver.openInputStream(originalUri);
				mTempBitmap = BitmapFactory.decodeStream(in, null, options);// 文件较大时按比例缩小解码
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (mTempBitmap != null) {
				// The name follows the yyyyMMdd_HHmmss pattern plus ".jpg"; because it already
				// ends in .jpg, SavePic keeps it unchanged, so the path stored below matches the
				// file written.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String filename = sdf.format(new Date()) + ".jpg";
				SavePic(FileUtils.getPicPath(), filename);
				ICardPics  s = new ICardPics();//实例化ICardPics数据
				s.mYiliaoPic = FileUtils.getPicPath() +"/" + filename;
				// The new entry shows just before the add tile, since getCount reserves one slot
				// after the list.
				mAdaper.mlistData.add(s);
				mAdaper.notifyDataSetChanged();
			}
		}

		if (RequestWeiSheng_ID == requestCode && data != null) {

			Uri originalUri = data.getData(); // 获得图片的uri

			BitmapFactory.Options options = new BitmapFactory.Options();
			long fileSize = 0;
			try {
				fileSize = getFileSize(All.conversionUriFile(ActivityCommitEnterpriseRegisterInfo.this, originalUri));
			} catch (Exception e) {
				e.printStackTrace();
			}
			DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
			if (Double.valueOf(df.format(((fileSize) / 1024.00))) > 350) {
				options.inJustDecodeBounds = false;
				options.inSampleSize = 3;
			}

			mTempBitmap = null;// 打不开的图片不再保存上一张
			try {
				InputStream in = resolver.openInputStream(originalUri);
				mTempBitmap = BitmapFactory.decodeStream(in, null, options);// 文件较大时按比例缩小解码
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (mTempBitmap != null) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String filename = sdf.format(new Date()) + ".jpg";
				SavePic(FileUtils.getPicPath(), filename);
				ICardPics  s = new ICardPics();//实例化ICardPics数据
				s.mWeiShengPic =  FileUtils.getPicPath() +"/" + filename;
				mAdapterWeiSheng.mlistData.add(s);
				mAdapterWeiSheng.notifyDataSetChanged();
			}
			// The picture is already compressed to a file and the grid decodes its own thumbnail
			// from that file, so this bitmap is no longer needed once saved.
			if (mTempBitmap != null && !mTempBitmap.isRecycled()) {
				mTempBitmap.recycle();   //回收图片
				System.gc();      //提醒系统及时回收
			}
		}

	}

	// 保存图片
	private void SavePic(String path, String picName) {
		// Writes mTempBitmap as a JPEG into path, so a caller must set mTempBitmap before calling
		// it.
		FileOutputStream fos = null;
		String fileNameString = null;
		// Writes only when external storage is mounted; otherwise it returns without creating a
		// file.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Appends .jpg only when it is missing, checked case-insensitively: "a.JPG" stays as
			// is, "a" becomes "a.jpg".
			if (picName.toLowerCase().endsWith(".jpg")) {
				fileNameString = path + "/" + picName;
			} else {
				fileNameString = path + "/" + picName + ".jpg";
			}
		} else {
			return;
		}
		try {
			fos = new FileOutputStream(fileNameString);
			if (null != fos) {
				// JPEG quality 75 out of 100.
				mTempBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Flushes and closes in finally so the stream is released even when opening or
			// compressing throws.
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void getServiceRegister() {

		// Builds one multipart body from the extras, the two typed numbers and every picture path
		// in both adapters.
		RequestParams params = new RequestParams();
		yiliaoNum 		= edtYiliaoNum.getText().toString().trim();
		weishengNum 	= edtWeiShengNum.getText().toString().trim();
		
		 
		
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("passwd", password);
		params.addBodyParameter("code", code); 
		params.addBodyParameter("member_type", memberType);
		params.addBodyParameter("profession_type", professionType);
		// headPic is sent as a file, so the extras must carry a usable file path under that key.
		params.addBodyParameter("pic",new File(headPic));
		params.addBodyParameter("organization_name", organization_name);		
		params.addBodyParameter("sheng", provinceId);
		params.addBodyParameter("shi", cityId);
		params.addBodyParameter("nickname", name);//昵称
		params.addBodyParameter("email", email);
		 
		if(yiliaoNum != null){
			params.addBodyParameter("exequatur_id", yiliaoNum);
		}
		if(weishengNum != null){
			params.addBodyParameter("ws_jigou_id", weishengNum);
		}

			// Field names carry the list index, so two pictures give exequatur_img[0] and
			// exequatur_img[1]; mlistData holds only chosen pictures, and the add tile exists only
			// as an extra adapter slot.
			for(int i = 0; i < mAdaper.mlistData.size(); i++ ){//只上传已选图片，不含添加按钮
				params.addBodyParameter("exequatur_img[" + i + "]", new File(mAdaper.mlistData.get(i).mYiliaoPic));
			}
			
			for(int i = 0; i < mAdapterWeiSheng.mlistData.size(); i++ ){//只上传已选图片，不含添加按钮
				params.addBodyParameter("ws_jigou_img[" + i + "]", new File(mAdapterWeiSheng.mlistData.get(i).mWeiShengPic));
			}
		
		// The reply is handled by the two callbacks overridden in this anonymous subclass.
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=register", params, this){

			@Override
			public void onParseSuccess(GsonObjModel<String> entity, String result) {
				// "10000" opens the success popup and "20000" shows the server's message as a
				// toast; any other code does nothing in this handler.
				if("10000".equals(entity.code)){
					
					commitDataPop();
				}
				if("20000".equals(entity.code)){
					DlgUtil.showToastMessage(ActivityCommitEnterpriseRegisterInfo.this, entity.message);
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> entity,  String errorMessage) {
				// Shows the server message prefixed with a fixed label.
				DlgUtil.showToastMessage(ActivityCommitEnterpriseRegisterInfo.this, "错误信息:" + entity.message);
			}  
		};
	}
	
	private void commitDataPop() {
		mPopCommitData = new PopupWindow(mPopCommitView,  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);   
		  mPopCommitData.setFocusable(true); 
		// Dims the activity window to half opacity while the popup shows; the dismiss listener
		// restores alpha 1 through this same params object.
		final WindowManager.LayoutParams  params = getWindow().getAttributes();
		  params.alpha = 0.5f;
		  getWindow().setAttributes(params); 
		  mPopCommitData.setOnDismissListener(new  PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				params.alpha = 1f;
				getWindow().setAttributes(params); 
			}

		});

		  // Centered on screen with no offset.
		  mPopCommitData.showAtLocation(mPopCommitView, Gravity.CENTER, 0, 0);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Only the popup's confirm button is handled here; every click is first passed to
		// BaseActivity.onClick.
		if(view.getId() == R.id.tv_confirm_logout){
			mPopCommitData.dismiss();
			// Result code 59 goes back to the activity that started this one, which can branch on
			// it in its own onActivityResult.
			setResult(59);
			finish();
		}
	}
	
	//获取图片大小
	private static long getFileSize(File file) throws Exception {
		// Size is read as available() on a fresh stream and taken as the byte count; a missing
		// file is created empty and 0 is returned.
		long size = 0;
		if (file.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(file);
			size = fis.available();
			fis.close();
		} else {
			file.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}
		return size;
	}
	
	
	//医疗机构执业许可证照片
	class  MyAdapter extends BaseAdapter{
	    /**
	     * Paths of chosen license pictures in display order, each with a lazily decoded thumbnail
	     * cached on the entry.
	     */
	    List<ICardPics>   mlistData = new ArrayList<ICardPics>(); //adapter中的数据
		/**
		 * Read from index 0 of the Gallery styleable, defaulting to 0 when the theme does not set
		 * it.
		 */
		int    mGalleryItemBackground;  //定义主题背景
		private Context  mContext;     //上下文环境
			
		public MyAdapter(Context c){
			mContext = c;
			TypedArray  typeArray = obtainStyledAttributes(R.styleable.Gallery);//获取主题中定义的属性，在res/values/attrs.xml中的<declare-styleable>节点
			mGalleryItemBackground = typeArray.getResourceId( //得到背景
					0,0);
			typeArray.recycle();
		}
		
		public Object getItem(int position) {
			return mlistData.get(position);
		}

		
		public long getItemId(int position) {
			return position;
		}

		
		public int getCount() {  //已选图片数，不足4张时多出一个添加按钮
			// Zero pictures give one slot (the add tile only), three give four, and four give four
			// with no add tile, which caps the grid at four pictures.
			return 	mlistData.size()<4?mlistData.size()+1:mlistData.size()  ;
		}

		
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder   viewHolder ;
			if(convertView == null){
				convertView = //实例化行布局
				LayoutInflater.from(mContext).inflate(R.layout.activity_second_pass_item, null);
				viewHolder = new ViewHolder();
				viewHolder.imageDelete =  (ImageView)convertView.findViewById(R.id.iv_delete) ;
				viewHolder.imageView =  (ImageView)convertView.findViewById(R.id.iv_add_img) ;
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			
			
			
			// Set on every bind; it removes the entry at the position captured for this bind and
			// redraws the grid.
			viewHolder.imageDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mlistData.remove(position);
					mAdaper.notifyDataSetChanged();
				}
			});
			
			// A position equal to the list size is the add tile, which exists only while fewer
			// than four pictures are chosen.
			if(position == mlistData.size()){ //如果是最后一个
				viewHolder.imageDelete.setVisibility(View.GONE);
				viewHolder.imageView.setImageResource(R.drawable.img_add_img);
				viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Re-checks the position because the list may have changed since this
						// listener was attached.
						if(position == mlistData.size()){ //如果是最后一个
							startPhoto(Request_ID);
						}
					}
				});
			}else{
				viewHolder.imageDelete.setVisibility(View.VISIBLE);
				// The thumbnail is decoded once from the saved file at sample size 4 and cached on
				// the entry, so later binds reuse it; a 1600x1200 copy gives about 400x300.
				if(mlistData.get(position).mYiliaoBitmap == null){
					File	file = new File(mlistData.get(position).mYiliaoPic);
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 4;// 压缩变长
						try {
							InputStream in = mContext.getContentResolver().openInputStream(Uri.fromFile(file));
							mlistData.get(position).mYiliaoBitmap = BitmapFactory.decodeStream(in, null, options);
							in.close();
						}  catch (IOException e) {
							e.printStackTrace();
						}
				}
				
				// If the decode failed the cached bitmap stays null and the tile shows no image.
				viewHolder.imageView.setImageBitmap(mlistData.get(position).mYiliaoBitmap);
				
			}
			return convertView;
		}
	}
	
	//卫生照片
	class  MyAdapterWeiSheng extends BaseAdapter{
		/**
		 * Mirrors MyAdapter for the second grid, but stores paths and thumbnails in mWeiShengPic
		 * and mWeiShengBitmap and asks for pictures with RequestWeiSheng_ID.
		 */
		BitmapUtils  bit = new BitmapUtils(ActivityCommitEnterpriseRegisterInfo.this);
	    List<ICardPics>   mlistData = new ArrayList<ICardPics>();
		int    mGalleryItemBackground;
		private Context  mContext;
			
		public MyAdapterWeiSheng (Context c){
			mContext = c;
			TypedArray  typeArray = obtainStyledAttributes(R.styleable.Gallery);//获取主题中定义的属性，在res/values/attrs.xml中的<declare-styleable>节点
			mGalleryItemBackground = typeArray.getResourceId( //得到背景
					0,0);
			typeArray.recycle();
		}
		
		public Object getItem(int position) {
			return mlistData.get(position);
		}

		
		public long getItemId(int position) {
			return position;
		}

		
		public int getCount() {  //已选图片数，不足4张时多出一个添加按钮
			// Same slot rule as MyAdapter: one extra add tile while fewer than four pictures are
			// chosen.
			return 	mlistData.size()<4?mlistData.size()+1:mlistData.size()  ;
		}

		
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder   viewHolder ;
			if(convertView == null){
				convertView = //实例化行布局
				LayoutInflater.from(mContext).inflate(R.layout.activity_second_pass_item, null);
				viewHolder = new ViewHolder();
				viewHolder.imageDelete =  (ImageView)convertView.findViewById(R.id.iv_delete) ;
				viewHolder.imageView =  (ImageView)convertView.findViewById(R.id.iv_add_img) ;
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			
			viewHolder.imageDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mlistData.remove(position);
					mAdapterWeiSheng.notifyDataSetChanged();
				}
			});
			
			// The add tile sits at the position equal to the list size and launches the picker
			// with RequestWeiSheng_ID.
			if(position == mlistData.size()){ //如果是最后一个
				viewHolder.imageDelete.setVisibility(View.GONE);
				viewHolder.imageView.setImageResource(R.drawable.img_add_img);
				viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(position == mlistData.size()){ //如果是最后一个
							startPhoto(RequestWeiSheng_ID);
						}
					}
				});
			}else{
				viewHolder.imageDelete.setVisibility(View.VISIBLE);
				// Decodes the thumbnail once at sample size 4 and caches it on the entry.
				if(mlistData.get(position).mWeiShengBitmap == null){
					File	file = new File(mlistData.get(position).mWeiShengPic);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 4;// 压缩变长
					try {
						InputStream in = mContext.getContentResolver().openInputStream(Uri.fromFile(file));
						mlistData.get(position).mWeiShengBitmap = BitmapFactory.decodeStream(in, null, options);
						in.close();
					}  catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				viewHolder.imageView.setImageBitmap(mlistData.get(position).mWeiShengBitmap);
			}
			return convertView;
		}
	}
	
	/**
	 * Stored as the row view's tag so both adapters find the delete and image views without
	 * another lookup when a row is reused.
	 */
	class  ViewHolder  {
		public	ImageView imageDelete;
		public	ImageView imageView;
		}

}
