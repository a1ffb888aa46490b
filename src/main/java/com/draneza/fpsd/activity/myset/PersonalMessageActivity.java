/*
 * Shows the logged-in user's profile and lets them replace the avatar. setupViews builds the
 * avatar url and loads it, while initData sends a user query whose "useridquery" reply, handled in
 * onResponse, fills the text fields through showData. Tapping the avatar opens a popup whose
 * buttons start the camera or the gallery; either result passes through crop, and the cropped
 * bitmap is shown, kept in bitmap and sent Base64-encoded by upload. A successful
 * "AddOrUpdateHeadImage" reply reloads the avatar from the same url, so setupViews must have run
 * first.
 */
package com.draneza.fpsd.activity.myset;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.lib.log.DebugLog;
import de.hdodenhof.circleimageview.CircleImageView;
import com.draneza.fpsd.utils.ToastHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonalMessageActivity extends BaseActivity {

	/* 用来标识请求照相功能的activity */
	private static final int PHOTO_REQUEST_CAMERA = 1;
	/* 用来标识请求gallery的activity */
	private static final int PHOTO_REQUEST_GALLERY = 2;
	/* 用来标识请求裁剪图片后的activity */
	private static final int PHOTO_REQUEST_CUT = 3;

	/**
	 * A new window is created on each avatar tap; itemsOnClick dismisses it before acting.
	 */
	UserImageSelectPicPopupWindow menuWindow;

	/* 拍照的照片存储位置 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Set only in the camera result branch and deleted once the cropped bitmap has been shown.
	 */
	private File tempFile;

	/**
	 * Built in setupViews and reused to reload the avatar after a successful upload.
	 */
	String url;

	/**
	 * Holds the cropped image between the crop result and upload, which compresses it.
	 */
	private Bitmap bitmap;

	@InjectView(R.id.title_back_bar)
	TextView titleBackBar;

	@InjectView(R.id.title_text_bar)
	TextView titleTextBar;
	@InjectView(R.id.iv_user_image)
	CircleImageView userimage;//（圆形）

	@InjectView(R.id.tv_greeting)
	TextView greeting;

	@InjectView(R.id.tv_user_id)
	TextView userId;

	@InjectView(R.id.tv_name)
	TextView name;

	@InjectView(R.id.tv_sex)
	TextView sex;

	@InjectView(R.id.tv_country)
	TextView country;

	@InjectView(R.id.tv_phone)
	TextView phone;

	@InjectView(R.id.tv_email)
	TextView email;

	// 声明ImageLoader对象
	ImageLoader imageLoader;

	// 声明ImageLoader设置参数
	DisplayImageOptions options;


	/**
	 * Empty from initData until a non-empty useridquery reply replaces it; showData reads it by
	 * key.
	 */
	private Map mresult;
	private String greetings;
	private String sexs;
	private String cusnames;
	private String countrys;
	private String mobilenos;
	private String emails;
	private Map useridqueryMaps;


	/**
	 * 为弹出窗口实现监听类
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// Dismissing first closes the popup whichever button was pressed, including unknown IDs.
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
				case R.id.btn_take_photo:
					camera(v);
					break;
				case R.id.btn_pick_photo:
					gallery(v);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 裁剪图片方法实现
	 *
	 */
	private void crop(Uri uri) {
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		// "return-data" true makes the cropper return the bitmap in the result's "data" extra,
		// which the PHOTO_REQUEST_CUT branch reads; the 1:1 aspect with 250 by 250 output gives a
		// square avatar.
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 输出图片大小
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		// 启动裁剪程序
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/*
	 * 判断sdcard是否被挂载
	 */
	private boolean hasSdcard() {
		// Only the exact MEDIA_MOUNTED state counts, so a read-only mount returns false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	private void showData() {

		// The casts assume each value in the reply map is a String or absent.
		String g = (String)mresult.get("greeting");
		String sex= (String)mresult.get("sex");
		System.out.print(sex+"*****sexs*****************");
		String country = (String)mresult.get("country");
		String phone = (String) mresult.get("mobileno");
		String name = (String)mresult.get("cusname");
		String email = (String) mresult.get("email");


		System.out.print(email+"emailsemails**************");

		String sexs=null;
 		// A missing or blank value or the text "null" shows "-". Only "0" shows 女; any other value
 		// not caught here shows 男.
 		if("".equals(sex)||"null".equals(sex)||sex==null){
			sexs="-";
		}else{
			sexs="0".equals(sex)?"女":"男";}

		// Each field shows "-" for null or empty, e.g. country "" shows "-"; unlike sex, the
		// literal "null" is displayed as text.
		this.greeting.setText("".equals(g)||g==null?"-":g);
		// The ID comes from the app's login state, not from the reply.
		this.userId.setText(BaseApplication.getInstance().getLogin_user_id());
		this.name.setText("".equals(name)||name==null?"-":name);
		this.sex.setText(sexs);
		this.country.setText("".equals(country)||country==null?"-":country);
		this.phone.setText("".equals(phone) || phone==null? "-":phone );
		this.email.setText( "".equals(email)||email==null?"-":email );


	}

	/*
	 * 从相机获取
	 */
	public void camera(View view) {
		Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 判断存储卡是否可用，存储照片文件
		if (hasSdcard()) {
			// The camera result branch later rebuilds a File with the same name, so both places
			// must stay in step.
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
		}
		startActivityForResult(imageCaptureIntent, PHOTO_REQUEST_CAMERA);
	}

	/*
	 * 从相册获取
	 */
	public void gallery(View view) {
		// 激活系统图库，选择一张图片
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The picked image's URI comes back under PHOTO_REQUEST_GALLERY and is passed to crop.
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	@Override
	public void initData() {
		mresult = new HashMap();

		Just.sendSAPUseridqueryRequest(this, this, this, this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The gallery branch needs only non-null data, while the camera and crop branches also
		// require RESULT_OK.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// 从相册返回的数据
			if (data != null) {
				// 得到图片的Uri
				Uri uri = data.getData();
				crop(uri);

			}

		} else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
			// 从相机返回的数据
			if (hasSdcard()) {
				tempFile = new File(Environment.getExternalStorageDirectory(),
						PHOTO_FILE_NAME);
				crop(Uri.fromFile(tempFile));

			} else {
				Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
						.show();
			}

		} else if (requestCode == PHOTO_REQUEST_CUT && resultCode == RESULT_OK) {
			// 从剪切图片返回的数据

			try {
				// Any failure here is only printed, and upload still runs afterwards with whatever
				// bitmap holds.
				bitmap = data.getParcelableExtra("data");
				this.userimage.setImageBitmap(bitmap);
				// Removes the camera's temp file once its crop has been used.
				boolean b = tempFile.delete();

				System.out.println("delete = " + b);
			} catch (Exception e) {
				e.printStackTrace();
			}

			upload();
		}
		// Runs for every request code, after the branches.
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {
		// 实例化UserImageSelectPicPopupWindow
		menuWindow = new UserImageSelectPicPopupWindow(this, itemsOnClick);
		// 显示窗口
		menuWindow.showAtLocation(
				(View) this.findViewById(R.id.iv_user_image),
				Gravity.CENTER | Gravity.BOTTOM, 0, 0); // 在底部居中显示
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are bound before super.onCreate, so the injected fields are already set when the
		// base class's onCreate runs.
		setContentView(R.layout.activity_personal_message_layout);
		ButterKnife.inject(this);

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResponse(JSONObject response) {

		super.onResponse(response);
		// method, status and result are set on the base class by super.onResponse, which must run
		// first.
		if ("AddOrUpdateHeadImage".equals(method)) {
			// Only code "0000" counts as success; the reload skips Picasso's memory cache in both
			// directions so the new avatar replaces the old cached copy.
			if ("0000".equals(status.getCode())) {
				ToastHelper.getInstance().show(this, "上传成功！");
				DebugLog.d("====msg======" + status.getMsg());

				Picasso.with(this)
						.load(url)
						.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
						.config(Bitmap.Config.ARGB_8888).into(userimage);
			}
		}
		else if ("useridquery".equals(method)) {

			// An empty reply leaves the fields as they were.
			if (result.size() != 0) {
				mresult = result;
				showData();

			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void setupTitle() {
		titleBackBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleTextBar.setText(R.string.user_info);
	}

	@Override
	public void setupViews() {
		userimage.setOnClickListener(this);
		// The avatar URL combines the platform base, the LoadHeadImage.do path and the login user
		// ID.
		url = AppConfig.platformUrl + "LoadHeadImage.do?id=" + BaseApplication.getInstance().getLogin_user_id();
		// 加载头像，不使用缓存
		Picasso.with(this)
				.load(url)
				.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
				.config(Bitmap.Config.RGB_565).into(userimage);


	}

	public void upload() {

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Quality 100 keeps the JPEG as close to the cropped bitmap as the format allows;
			// Base64.DEFAULT inserts line breaks into the encoded text.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			baos.flush();
			baos.close();
			byte[] bitmapByte = baos.toByteArray();
			String encodedString = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
			// The reply returns through onResponse under the "AddOrUpdateHeadImage" method.
			Just.sendAddOrUpdateHeadImageRequest(this, BaseApplication.getInstance().getLogin_user_id().toString(), encodedString, this, this);
		} catch (Exception e) {
			e.printStackTrace();
		}


	}


}
