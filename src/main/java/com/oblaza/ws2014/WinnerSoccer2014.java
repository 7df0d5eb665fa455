/*
 * Runs a native-rendered game inside one Activity: on first launch it copies two large asset files
 * to external storage on a worker thread, then loads the native library, builds the GL view and
 * wires up sensors, telephony, billing, ads, analytics and push registration. Most members are
 * static and reach the activity through mThis, so they depend on onCreate having run and on
 * onStartGame having filled in the managers. Touch, key and orientation input is passed down to
 * HQRenderLib, while payment, text-entry and ad results go back to the renderer through
 * mView.m_GameRender callbacks. Billing is routed by mSimOperator, which onStartGame derives from
 * the SIM operator code before InitializeIAPEnv reads it.
 */
package com.oblaza.ws2014;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.method.SingleLineTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.oblaza.common.HQAdView;
import com.oblaza.common.HQGameRenderer;
import com.oblaza.common.HQGameView;
import com.oblaza.common.HQRenderLib;
import com.unicom.dcLoader.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class WinnerSoccer2014 extends Activity implements SensorEventListener {
	
	// 游戏名称
	public static final String GameName = "WinnerSoccer2014";
	public static final String EXTRA_MESSAGE = "message";
	
	// 渠道号
    public static final int PAY_CHANNEL_360 = 1; // 360
    public static final int PAY_CHANNEL_BAIDU = 2; // 百度
    public static final int PAY_CHANNEL_91 = 3; // 91
    public static final int PAY_CHANNEL_ANZHI = 4; // 安智
    public static final int PAY_CHANNEL_HEYI = 5; // 和翼
    public static final int PAY_CHANNEL_HUAWEI = 6; // 华为
    public static final int PAY_CHANNEL_XIAOMI = 7; // 小米
    public static final int PAY_CHANNEL_YINGYONGHUI = 8; // 应用汇
	public static final int PAY_CHANNEL_LANYUE = 9; // 蓝岳
	public static final int PAY_CHANNEL_4399 = 10; // 4399
	public static final int PAY_CHANNEL_YUEYUECUN = 11; // 月月村
	public static final int PAY_CHANNEL_COOLPAD = 12; // coolpad
    public static final int PAY_CHANNEL_UC = 0; // UC
    public static final int PAY_CHANNEL_OPPO = 13; // OPPO
    public static final int PAY_CHANNEL_VIVO = 14; // vivo
    public static final int PAY_CHANNEL_DL = 15; // 多乐
    public static final int PAY_CHANNEL_GF = 16; // 果峰
    public static final int PAY_CHANNEL_JINSHAN = 17; // 金山
    public static final int PAY_CHANNEL_ZHANGMENG = 18; // 掌盟
    public static final int PAY_CHANNEL_LENOVO = 19; // lenovo
    public static final int PAY_CHANNEL_AORA = 20; // aora
    public static final int PAY_CHANNEL_BAIDU_DUOKU = 21; // 百度多酷
	
    public static final int mCurrentPayChannel = PAY_CHANNEL_UC;
    
    // 是否启用Game Badge
    private static final boolean mEnableChartBoost = false;
	
    /**
     * Game-side touch kinds that DoActionTouch understands; the lookup table in DoEventTouch3_0
     * uses -1 for codes with no game meaning, and DoActionTouch drops those because no case
     * matches.
     */
    public final static int ACTIONTOUCH_DOWN = 0;
    public final static int ACTIONTOUCH_DRAG = 1;
    public final static int ACTIONTOUCH_UP = 2;
    
    public WinnerSoccer2014() {
    	
    }
        
    public final static int TOUCHPADID = 1048584;

    /**
     * Static handle to the running activity, used by every static helper below; it is set in
     * onCreate and set again in onStartGame, and Exit_Internal clears it just before the process
     * ends.
     */
    public static WinnerSoccer2014 mThis;
    
	public static WinnerSoccer2014 getActivityContext() {
		return mThis;
	}
	
    // 3D Renderer
    public static HQGameView mView;
    private static HQAdView mHQAdView = null;
    /**
     * Destination paths on external storage; the copy helpers open the asset whose name matches
     * the last path segment, so res_all.pak and s.mp3 must exist under those names in the assets.
     */
    public static String PAKFILE_NAME = "/sdcard/oblaza/games/ws2014/res_all.pak";
    public static String SOUNDFILE_NAME = "/sdcard/oblaza/games/ws2014/s.mp3";

    // 重力传感器感应类变量
    public static SensorManager mSensorManager;
    /**
     * Despite the name, this holds the default orientation sensor, or null on a device without
     * one, which is what isGravitySupport reports.
     */
    public static Sensor mAccelerometer;
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    
    @Override
    public void onSensorChanged(SensorEvent se) {
    	// Only orientation events are forwarded; the three values are sent unchanged, in the order
    	// the platform delivers them, to the native side.
    	if (se.sensor.getType() == Sensor.TYPE_ORIENTATION) {
    		HQRenderLib.onOrientationChanged(se.values[0], se.values[1], se.values[2]);
    	}
    }
    
       
    // 网络连接状态检测
    public static ConnectivityManager mConnectivityManager;
    
    /**
     * Decides whether the asset copy must run, without copying anything: it answers true when the
     * target file is missing or its length differs from the asset's available() count. Any
     * exception, such as a missing asset, falls through and returns false, so the game then starts
     * without copying.
     */
    public boolean CheckFileNeedDownLoad(String szFilePath) {
    	boolean result = false;
    	AssetManager AssMang = getApplication().getAssets();
    	try {
    		File SaveFile = new File(szFilePath);
    		
    		// Creates the target directory as a side effect, so that the later FileOutputStream in
    		// CheckAndDownLoadFile can open the file.
    		SaveFile.getParentFile().mkdirs();
    		
    		String szFileName = SaveFile.getName();
    		
    		InputStream AssetFile = AssMang.open(szFileName);
    		// The asset stream is opened only to read its size, then closed again straight away.
    		long nAssetFileLength = AssetFile.available();
    		AssetFile.close();
    		
    		if (!SaveFile.exists() || (SaveFile.length() != nAssetFileLength)) {
    			result = true;
    		}
		} catch (Exception e) {
			// On failure the result stays false, which means the same as "no copy needed".
			e.printStackTrace();
		}	
    	
    	return result;
    }
    
    // 把asset文件中的文件copy到指定路径
    public boolean CheckAndDownLoadFile(String szFilePath) {
    	// Copies the named asset to szFilePath if the target is missing or its length does not
    	// match, and returns true only when a copy was written. It runs on the worker thread
    	// started in onCreate, after CheckFileNeedDownLoad has already reported that at least one
    	// file is stale.
    	boolean result = false;
    	AssetManager AssMang = getApplication().getAssets();
    	try {
    		File SaveFile = new File(szFilePath);

    		SaveFile.getParentFile().mkdirs();
    		
    		String szFileName = SaveFile.getName();
    		
    		InputStream AssetFile = AssMang.open(szFileName);
    		long nAssetFileLength = AssetFile.available();
    		
    		// The same missing-or-size-mismatch test as CheckFileNeedDownLoad, checked again per
    		// file, so an up-to-date file is skipped even while its sibling is recopied.
    		if ((!SaveFile.exists() || (SaveFile.length() != nAssetFileLength))) {
    			FileOutputStream fout = new FileOutputStream(szFilePath);
    			// Reads in chunks of up to 1,000,000 bytes; each write uses only the len bytes
    			// actually read.
    			byte[] buffer = new byte[1000000];
    			int len;
    			try {
    				while ((len = AssetFile.read(buffer)) != -1) {
    					fout.write(buffer, 0, len);
    				}
    				fout.flush();
    			} finally {
    				fout.close();
    			}
    			
    			result = true;
    		}
    		AssetFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}	
    	
    	return result;
    }
    
    // 电话相关
    public static TelephonyManager m_TelephonyManager = null;
    /**
     * SIM operator class set in onStartGame: 1 for operator code 46001, 2 for 46003, otherwise 0.
     * It selects the billing SDK in InitializeIAPEnv and payOrderDirect, and decides whether
     * EgameAgent and CheckTool are used.
     */
    public static int mSimOperator = 0;
    public static int mAndroidAPIVersion = 0;
    
    private static ProgressBar mProgressBar = null;
    
    public static String mUDID; 
    public static String mPhoneNumber;
    
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	
    /**
     * GCM registration ID; it is an empty string when nothing is cached, and registerInBackground
     * fills it in from its worker thread.
     */
    public String mGcmRegid;
    public Context mContext = null;
    public boolean motionEventHasSource = false;

    /**
     * When both data files already match the assets, the game starts at once. Otherwise a
     * non-cancelable progress dialog stays up while a worker thread copies the files, and a
     * Handler built here on the main thread receives the finish message and then starts the game.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	mThis = this;
		
        // The second check runs only if the first returns false, so a stale pak file goes to the
        // copy path without the sound file being examined.
        if (!CheckFileNeedDownLoad(PAKFILE_NAME)	
        	&& !CheckFileNeedDownLoad(SOUNDFILE_NAME)
        	) {
        	onStartGame();
        } else {
			mProgress = new ProgressDialog(mThis);
			mProgress.setMessage("正在生成数据文件，请稍候...");
			mProgress.setCancelable(false);
			mProgress.show();
			
			// Created on the main thread, so handleMessage runs on the UI thread and the
			// runOnUiThread wrapper below runs its body at once.
			mHandler = new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case PROGRESS_MSG_FINISH:
						mThis.runOnUiThread(new Runnable() {
							public void run() {
								try {
									if (mProgress != null) {
										mProgress.dismiss();
										mProgress = null;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								// The game starts only after the copy, so the onResume that
								// already ran found mHadStartGame false and skipped sensor and
								// EgameAgent setup; mResumed tells us it ran, and that work is
								// done here instead.
								onStartGame();
								// 数据文件生成完时已经onResume过了
								if (mResumed) {
									mSensorManager.registerListener(mThis, mAccelerometer, SensorManager.SENSOR_DELAY_FASTEST);
									if (mSimOperator == 2) {
										EgameAgent.onResume(mThis);
									}
								}
							}
						});			
						break;
					}

					super.handleMessage(msg);
				}
			};
			
			// Both copies run in order on this thread, and PROGRESS_MSG_FINISH is always sent
			// afterwards, even when a copy failed, because the copy helpers catch their own
			// exceptions.
			Thread t = new Thread() {
				public void run() {
					CheckAndDownLoadFile(PAKFILE_NAME);
					CheckAndDownLoadFile(SOUNDFILE_NAME);

					// 清理下内存
					System.gc();
					mHandler.sendEmptyMessage(PROGRESS_MSG_FINISH);
				}
			};
			
			t.start();
        }
    }
    
    /**
     * Holds the handler only on the copy path; it stays null when the files were already in place.
     */
    private Handler mHandler = null;
    private final int PROGRESS_MSG_FINISH = 0;
    
    public static boolean mHadStartGame = false;
    /**
     * True between onResume and onPause; only the finish handler in onCreate reads it, to replay
     * the resume work that was skipped.
     */
    private boolean mResumed = false;
    
    public static Format format = new SimpleDateFormat("yyyyMMddHHmmss");
    
    /**
     * Watches the call state only to log it; the state is not passed on to the game.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
	    public void onCallStateChanged(int state, String incomingNumber) {
	    	String sState = "UNKNOWN";
	        switch (state) {
	            case TelephonyManager.CALL_STATE_IDLE: 
	            	sState ="IDLE"; 
	                // 空闲
	                break;    
	            case TelephonyManager.CALL_STATE_RINGING: 
	            	sState ="Ringing (" + incomingNumber + ")"; 
	                // 等待接电话  
	            	break;                    
	            case TelephonyManager.CALL_STATE_OFFHOOK: 
	            	sState ="Offhook"; 
	                // 正常通话
	            	break;    
	        } 
	        Log.i("Game", "****************onCallStateChanged(), state = " + sState);
	        super.onCallStateChanged(state, incomingNumber);  
	    }  

    };  
    
    /**
     * Does the one-time game setup and must run on the UI thread. The native library is loaded
     * first so that later native calls resolve. mHadStartGame is set right away, which turns on
     * input forwarding and the pause/resume handling.
     */
    public void onStartGame() {
		// 加载游戏库
		System.loadLibrary("HQRenderLib");
		mHadStartGame = true;
        
	    // 取得感应器的服务
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 取得重力感应器
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        
        mConnectivityManager  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        
        // 取得TelephonyManager
        m_TelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        
        // Registered with LISTEN_CALL_STATE here and unregistered with LISTEN_NONE in onDestroy.
        m_TelephonyManager.listen(mPhoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);          
        
        
        // Falls back to Settings.Secure.ANDROID_ID when the telephony device ID is null, so mUDID
        // is non-null in the cases shown.
        mUDID = m_TelephonyManager.getDeviceId();
        // 如果为null，则取它的android的id
        if (mUDID == null) {
        	mUDID = Settings.Secure.getString(getContentResolver(),  Settings.Secure.ANDROID_ID); 
        }
        
        // 取得手机号码
        mPhoneNumber = m_TelephonyManager.getLine1Number();
        // A null or empty line number is stored as "", so getPhoneNumber and the analytics
        // parameters never see null.
        if ((mPhoneNumber == null) || mPhoneNumber.isEmpty()) {
        	mPhoneNumber = "";
        }
        
        // 取得运营商信息
        mSimOperator = 0;
        // This has to run before InitializeIAPEnv below, which branches on mSimOperator; a null
        // operator string leaves it at 0, the same branch as an unknown operator.
        String sOperator = m_TelephonyManager.getSimOperator();
        if (sOperator != null){
        	if (sOperator.equals("46001")) {
        		mSimOperator = 1;
			} else if (sOperator.equals("46003")) {
				mSimOperator = 2;
			} else {
				mSimOperator = 0;
			}
        }
        
        
        // 取得AndroidAPI版本号
        mAndroidAPIVersion = Integer.parseInt(Build.VERSION.SDK);

        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 渲染场景
    	mView = new HQGameView(getApplication(), 
        		new HQGameRenderer.RequestListener() {
        			@Override
					public void onCreate(int nWidth, int nHeigh) {		
	        			// 初始化3D场景
	        			mThis.onCreate(nWidth, nHeigh);
	        			mThis.onGetDeviceInfo();
					}
					});

    	// The GL game view fills the window; its listener calls the native onCreate with the
    	// surface size and then onGetDeviceInfo.
    	setContentView(mView);
    	
    	mThis = this;

    	// Ad view bound to this activity; the ad helpers below use it and Exit_Internal clears it.
    	mHQAdView = new HQAdView(mThis);
    	
    	
    	
    	// 初始化支付环境
    	InitializeIAPEnv();
    	
    	
    	// 添加文本编辑框
    	mEditTextLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.textfield, null);

    	// The text-field layout is laid over the whole game view, and textEditShow places the edit
    	// box inside it with padding.
    	ViewGroup.LayoutParams LayparamsText = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    	if (mEditTextLayout != null) {
	    	// 把文本编辑效果添加进布局
	    	addContentView(mEditTextLayout, LayparamsText);
    	}
    	
    	// 默认让文本编辑框不可见
    	mEditTextLayout.setVisibility(View.GONE);
    	    
    	// The edit box is created in code and added to the inflated layout, so it starts out
    	// hidden together with that layout.
    	mEditText = new MyEditText(this);
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	mEditTextLayout.addView(mEditText, params);
    	
    	// Gaining focus brings up the soft keyboard for the edit box; losing focus is only logged.
    	mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(view, 0);
				} else {
					Log.i("Game", "onFocusChange false");
				}
			}
		});
    	
    	mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the DONE action is handled: the edit box loses focus, the keyboard is
				// hidden and the renderer is told that editing finished; other actions return
				// false and are left to the default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE && mEditText != null) {
			    	mEditTextLayout.clearFocus();
			    	mEditText.clearFocus();
			    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
					
					mView.m_GameRender.SetNeedCallBack_TextEditFinished(0);

					return true;
				}
				
				return false;
			}
		});
    	
    	// The application context is used for GCM and its preferences so that worker threads do
    	// not keep a hard reference to the activity.
    	mContext = getApplicationContext();
    	
		// 检测当前设备是否支持GCM
		if (checkPlayServices()) {
			// 获取GCM服务对象
			mGcm = GoogleCloudMessaging.getInstance(this);
			
			// 获取GCM注册用的ID
			mGcmRegid = getRegistrationId(mContext);
			
			// 本地缓存中没有ID的话，说明从未在GCM服务器端注册过
			if (mGcmRegid.isEmpty()) {
				// 在异步线程中进行操作
				registerInBackground();
			} else {
				Log.i("WinnerSoccer2014", "GCM ID found");
				// A cached, version-valid ID is still sent to the backend on every launch; only a
				// missing or outdated one triggers a new registration.
				sendRegistrationIdToBackend();
			}
		} else {
			// Without Play Services the push setup is skipped and mGcm stays null.
			Log.i("WinnerSoccer2014", "No valid Google Play Services APK found.");
		}
    }
    
    
	/**
	 * Built once in onStartGame; until then textEditShow returns early, while textEditSetText and
	 * textEditGetText expect them to be set.
	 */
	public static FrameLayout mEditTextLayout;
	public static MyEditText mEditText;
    
    /**
     * Shows the edit box at pixel offset (nX, nY) with a fixed size of nWidth by nHeigh, or hides
     * it when bEnable is false; the work is posted to the UI thread so any thread can call this.
     */
    public static void textEditShow(boolean bEnable, final int nX, final int nY, final int nWidth, final int nHeigh) {
    	if ((mEditTextLayout == null) || (mEditText == null))
    		return;
    	
    	mThis.runOnUiThread(new Runnable() {
			public void run() {
		    	if (bEnable) {
			    	// Left and top padding on the full-screen frame layout are what move the edit
			    	// box to (nX, nY).
			    	mEditTextLayout.setPadding(nX, nY, 0, 0);
			    	
			    	mEditText.setMaxHeight(nHeigh);
			    	mEditText.setMinHeight(nHeigh);
			    	mEditText.setMaxWidth(nWidth);
			    	mEditText.setMinWidth(nWidth);
			    	
			    	mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
			    	mEditText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
			    	mEditText.setTransformationMethod(new SingleLineTransformationMethod());
			    	// Input is limited to one line of plain text of at most 12 characters, and the
			    	// action key is DONE, which the editor listener in onStartGame handles.
			    	mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });

			    	mEditText.setEnabled(true);
			    	
			    	mEditTextLayout.setVisibility(View.VISIBLE);
			    	mEditText.setFocusable(true);
			    	mEditText.setFocusableInTouchMode(true);
		    	} else {
		    		// Hiding repeats the DONE cleanup: focus is cleared and the keyboard dismissed
		    		// before the layout is set to GONE.
		    		mEditTextLayout.clearFocus();
		    		mEditText.clearFocus();
		    		InputMethodManager imm = (InputMethodManager) mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
		    		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		    		mEditTextLayout.setVisibility(View.GONE);
		    	}
			}
		});
    	
    	
    }

    /**
     * The text is set later on the UI thread, so a textEditGetText called right after may still
     * return the old contents.
     */
    public static void textEditSetText(final String szText) {
    	mThis.runOnUiThread(new Runnable() {
			public void run() {
				mEditText.setText(szText, TextView.BufferType.EDITABLE);
			}
		});

    }

    /**
     * Reads the edit box on the calling thread, without posting to the UI thread.
     */
    public static String textEditGetText() {
    	return mEditText.getText().toString();
    }
    
    // 取得手机SIM卡运营商
    public static int getSimOperator() {
    	return mSimOperator;
    }
    
    // 取得手机号码
    public static String getPhoneNumber() {
 	   return mPhoneNumber;
    }
    
    // 取得Android API 版本号
    public static int getAndroidAPIVersion() {
    	return mAndroidAPIVersion;
    }
    
    /**
     * Opens szText with an ACTION_VIEW intent, so the system picks the app that handles that URI.
     */
    public static void onClickHyperLink(final String szText) {
		mThis.runOnUiThread(new Runnable() {
			public void run() {
				Uri u = Uri.parse(szText);
				Intent it = new Intent(Intent.ACTION_VIEW, u); 
				mThis.startActivity(it);
			}
		});
    }
    
    // 预加载广告
    public static void adv_Preload() {
    }    
        
    /**
     * Always answers false.
     */
    public static boolean isGamepadConnected() {
    	return false;
    }
    
    /**
     * Billing instance from Purchase.getInstance(), used only on the operator-0 path; it stays
     * null when another billing SDK was set up.
     */
    public static Purchase mNoneSMSPurchase;
    
    static OnPurchaseListener mNoneSMSPurchaseListener = new OnPurchaseListener() {
    	public void onInitFinish(int code) {
    		Log.e("WinnerSoccer2014", "onInitFinish");
    		// 初始化结果，100和1000表示初始化成功
    		if(code == 100 || code == 1000) {
    			// payOrderDirect reads this flag and fails at once, without ordering, while it is
    			// false.
    			mPurchaseInitializeOK = true;
    		} else {
    			mPurchaseInitializeOK = false;
    		}
    	}
    	// Each result is reported to the renderer as 1 for success or 0 otherwise; only a success
    	// logs analytics event type 6 with the fee that payOrderDirect stored.
    	public void onBillingFinish(int code, HashMap arg1)
    	{
    		// 购买结果，102、104和1001表示购买成功
        	if(code == 102 || code == 104 || code == 1001) {
        		mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(1);
        		gameAnalysisLogEvent(6, ProductItemInfo.ChargeFee);
        	} else {
        		mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(0);
        	}
    	}
    	public void onQueryFinish(int code, HashMap arg1)
    	{
    		// 查询结果
    	}
    	public void onUnsubscribeFinish(int code)
    	{
    		// 退订结果
    	}
    	public void onBeforeApply()
    	{
    	}
    	public void onAfterApply()
    	{
    	}
    	public void onBeforeDownload()
    	{
    	}
    	public void onAfterDownload()
    	{
    	}
    };
    
    /**
     * Chosen once in InitializeIAPEnv from connectivity at startup; payOrderDirect uses it to pick
     * between the two charge-point ID tables.
     */
    public static boolean mUseMMSMSBilling = false;
    /**
     * Set by the Purchase init callback, or cleared when init throws; it stays false until that
     * callback arrives.
     */
    public static boolean mPurchaseInitializeOK = false;
    
    /**
     * Sets up exactly one billing SDK according to mSimOperator, so onStartGame must have set the
     * operator before this runs.
     */
    public static void InitializeIAPEnv() {
    	if (mSimOperator == 2) {
    		EgamePay.init(mThis);
        } else if (mSimOperator == 1) {
        	Utils.getInstances().initSDK(mThis, 1);
        } else {
        	// 移动支付：无网络时使用短信计费
	        if (isCurrentNetWorkConnect()) {
	        	// With a connection the non-SMS charge IDs are used; without one the SMS table is
	        	// used. The choice is made once and not updated later.
	        	mUseMMSMSBilling = false;
	        } else {
	        	mUseMMSMSBilling = true;
	        }
	        
	        mNoneSMSPurchase = Purchase.getInstance();
	        // 设置appid及appkey
	        try {
	        	mNoneSMSPurchase.setAppInfo("YOUR_MM_APP_ID", "YOUR_MM_APP_KEY");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
	        // 初始化
	        try {
	        	// Init completes asynchronously through mNoneSMSPurchaseListener.onInitFinish,
	        	// which sets mPurchaseInitializeOK; a synchronous exception marks billing as
	        	// unavailable.
	        	mNoneSMSPurchase.init(mThis, mNoneSMSPurchaseListener);
			} catch (Exception e) {
				mPurchaseInitializeOK = false;
				e.printStackTrace();
			}
		}
    }
    
    /**
     * When mSimOperator is 2 the exit goes through CheckTool.exit on the UI thread, and only its
     * exit() callback continues to Exit_Internal, while cancel() leaves the game running; for
     * other operators the exit happens at once.
     */
    public static void Exit() {
    	if (mSimOperator == 2) {
    		mThis.runOnUiThread(new Runnable() {
				public void run() {
					CheckTool.exit(mThis, new ExitCallBack() {
						@Override
						public void exit() {
							Exit_Internal();
						}
						@Override
						public void cancel() {
						}
					});
				}
    		});
    	} else {
    		Exit_Internal();
    	}
    }
    
    /**
     * Moves the task to the back, ends the analytics session, closes the ad, tears down the GL
     * view and ends the process with System.exit(0); after this point mThis and mView are null.
     */
    public static void Exit_Internal() {
		mThis.moveTaskToBack(true);
    	
    	FlurryAgent.onEndSession(mThis);
    	
    	// adCloseAdv copies mHQAdView before posting, so its runnable does not depend on the field
    	// that is cleared next.
    	adCloseAdv();

    	// 置空广告对象
    	mHQAdView = null;

    	// 置空电话对象
    	m_TelephonyManager = null;
    	mView.destroy();
    	mView = null;
    	mThis = null;
    	System.exit(0);
    }
    
    public static void sendAppToBackground() {
    	mThis.moveTaskToBack(true);
    }

    /**
     * Bytes of mUDID in the platform default charset; mUDID must already be set by onStartGame.
     */
    public static byte[] getUDID() {
    	return mUDID.getBytes();
    }
    
    private static ProgressDialog mProgress = null;
    
    // 判断网络状态
    public static boolean isCurrentNetWorkConnect() {
    	// Relies on mConnectivityManager from onStartGame; an absent active network counts as
    	// disconnected.
    	NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
    	return (info != null && info.isConnected());
    }
    
    public static boolean isGravitySupport() {
    	return mAccelerometer != null;
    }

    // 下载完整版
    public static String GetFullGame_URL = "http://wapgame.189.cn/";

	// 进入主菜单时
	public static void onEnterMainMenu() {
	}
	
	// 进入暂停页面时
	public static void onEnterPause() {
	}
	
	// 进入退出界面时
	public static void onEnterExit() {
	}    
    
    /**
     * Runs CheckTool.more on the UI thread; GetFullGame_URL is not read here.
     */
    public static void getFullGame() {
    	mThis.runOnUiThread(new Runnable() {
			public void run() {
				CheckTool.more(mThis);
			}
		});

	}
    
    /**
     * Returns the maximum frequency of cpu0 as the raw text of its cpufreq file, read through
     * /system/bin/cat, with whitespace trimmed, or an empty string if the process or the read
     * throws.
     */
    public static String getCPUHz() {
    	String result = "";
    	try {  
	    	String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
	    	ProcessBuilder cmd = new ProcessBuilder(args);
	  
	    	Process process = cmd.start();
	    	InputStream in = process.getInputStream();
	    	byte[] buffer = new byte[24];
	    	// Reads the output 24 bytes at a time and appends the whole buffer each time; the trim
	    	// at the end removes the padding and line break around the value.
	    	while (in.read(buffer) != -1) {
	    		result = result + new String(buffer);
	    	}
	    	in.close();
    	} catch (IOException ex) {
	    	ex.printStackTrace();
	    	result = "";
    	}
    	
    	result = result.trim();
    	
    	return result;
    }
   
    /**
     * Logs an analytics event whose name depends on nType 0 to 6, each with the same Amount, Uuid
     * and Number parameters; any other nType builds the map and logs nothing. The payment paths in
     * this class always pass 6, with the current ChargeFee.
     */
    public static void gameAnalysisLogEvent(int nType, int nParam) {
		Map<String, String> nParams = new HashMap<String, String>();
		switch (nType) {
		case 0:
	    	nParams.put("Amount:", "" + nParam);
	    	nParams.put("Uuid:", "" + mUDID);
	    	nParams.put("Number:", "" + mPhoneNumber);
	    	FlurryAgent.logEvent("PAY_ALIPAY", nParams);
			
    		break;
			
    	case 1:
	    	nParams.put("Amount:", "" + nParam);
	    	nParams.put("Uuid:", "" + mUDID);
	    	nParams.put("Number:", "" + mPhoneNumber);
	    	FlurryAgent.logEvent("PAY_CHINA_TELECOM", nParams);
	    	   	
			break;
			
		case 2:
	    	nParams.put("Amount:", "" + nParam);
	    	nParams.put("Uuid:", "" + mUDID);
	    	nParams.put("Number:", "" + mPhoneNumber);
	    	FlurryAgent.logEvent("PAY_CHINA_UNICOM", nParams);
			
			break;      

		case 3:
	    	nParams.put("Amount:", "" + nParam);
	    	nParams.put("Uuid:", "" + mUDID);
	    	nParams.put("Number:", "" + mPhoneNumber);
	    	FlurryAgent.logEvent("PAY_CHINA_MM", nParams);
	    	   	
			break;
			
		case 4:
	    	nParams.put("Amount:", "" + nParam);
	    	nParams.put("Uuid:", "" + mUDID);
	    	nParams.put("Number:", "" + mPhoneNumber);
	    	FlurryAgent.logEvent("PAY_GOOGLE", nParams);
	    	   	
			break;
			
		case 5:
	    	nParams.put("Amount:", "" + nParam);
	    	nParams.put("Uuid:", "" + mUDID);
	    	nParams.put("Number:", "" + mPhoneNumber);
	    	FlurryAgent.logEvent("PAY_TENCENT", nParams);
			
			break;
			
		case 6:
	    	nParams.put("Amount:", "" + nParam);
	    	nParams.put("Uuid:", "" + mUDID);
	    	nParams.put("Number:", "" + mPhoneNumber);
	    	FlurryAgent.logEvent("PAY_UC", nParams);
			
			break;
		}
    }

    /**
     * nState is ignored; every call only raises the ad-popup callback on the renderer, the same as
     * adPopupFullScreen.
     */
    public static void gamePlayLoadState(int nState) {
    	mView.m_GameRender.SetNeedCallBack_Adv_HasPopup();
	}

    /**
     * Ad calls are posted to the UI thread because HQAdView methods touch views; the getters below
     * call HQAdView directly on the caller's thread.
     */
    public static void adDisplayAdv() {
    	mThis.runOnUiThread(new Runnable() {
			public void run() {
		    	mHQAdView.DisplayAdv();
			}
		});
    	
    }
    
    public static void adCloseAdv() {
    	// Copied into a final local so that the runnable still holds the view after Exit_Internal
    	// sets mHQAdView to null.
    	final HQAdView adView = mHQAdView;
    	mThis.runOnUiThread(new Runnable() {
			public void run() {
		    	adView.CloseAdv();
			}
		});
    	
    }

    public static void adEnableAdv(final boolean bEnable, final int nMode) {
    	mThis.runOnUiThread(new Runnable() {
			public void run() {
		    	mHQAdView.EnableAdv(bEnable, nMode);
			}
		});
    }

    public static int adGetWidth() {
    	return mHQAdView.GetWidth();
    }
    
    public static int adGetHeight() {
    	return mHQAdView.GetHeight();
    }    
    
    public static boolean adIsReady() {
    	return mHQAdView.IsReady();
    }    
    
    public static void adPopupFullScreen() {
    	mView.m_GameRender.SetNeedCallBack_Adv_HasPopup();
    }    
    
    /**
     * Builds an order number from a 10-digit MMddHHmmss stamp followed by a random int, cut to 15
     * characters; for example, stamp digits plus 987654321 give 19 characters, and the first 15
     * keep five random digits.
     */
    public static String aliPay_GetOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
        Date date = new Date();
        String strKey = format.format(date);
        
        Random r = new Random();
        //加上随机数
        strKey = strKey + r.nextInt();
        strKey = strKey.substring(0,15);

    	return strKey;
    }
    
    // java接口
    public static native void onCreate(int nWidth, int nHeigh);
    /**
     * Implemented in the native library; the GL view's create listener calls it right after the
     * native onCreate.
     */
    public native void onGetDeviceInfo();
    
    /**
     * Starts a purchase on the UI thread with the billing SDK chosen by mSimOperator; every
     * outcome ends in SetNeedCallBack_PayOrderDirect_PurchaseFinished with 1 for success or 0 for
     * failure or cancel, and that call may come later from an SDK listener.
     */
    public static void payOrderDirect(final int nProductIndex, final int nFee) {
        mThis.runOnUiThread(new Runnable() {
			public void run() {
				// The charge point and fee are kept in static fields of ProductItemInfo, so the
				// asynchronous success listeners log the fee of the last order started.
				ProductItemInfo ProductInfo = new ProductItemInfo(nProductIndex, nFee);
				ProductItemInfo.ChargePointID = ProductInfo.nChargeID;
				ProductItemInfo.ChargeFee = ProductItemInfo.ChargePoint_Value[ProductItemInfo.ChargePointID];
				
				if (mSimOperator == 2) { // 电信
					String szChargeID = ProductItemInfo.Telecom_ChargePoint_ID[ProductItemInfo.ChargePointID];
					
					HashMap<String, String> payParams = new HashMap<String, String>();
					payParams.put("toolsAlias", szChargeID);
					payParams.put("toolsDesc", ProductInfo.szDescription);
					// For operator 2 the charge alias comes from the Telecom table at the same
					// ChargePointID index, and the description comes from the product.
					EgamePay.pay(mThis, payParams, new EgamePayListener() {
						@Override
						public void paySuccess(Map params) {
							gameAnalysisLogEvent(6, ProductItemInfo.ChargeFee);
							mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(1);
						}
						@Override
						public void payFailed(Map params, int errorInt) {
							mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(0);
						}
						@Override
						public void payCancel(Map params) {
							mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(0);
						}
					});
        			
    	        } else if (mSimOperator == 1) { // 联通
    	        	Utils.getInstances().pay(mThis,ProductItemInfo.Unicom_ChargePoint_ID_CUSTOM[ProductItemInfo.ChargePointID],
    					new Utils.UnipayPayResultListener() {
				    		public void PayResult(String paycode, int flag, String error) {
				    			// This branch treats flag 9 or 15 as success, the same as
				    			// PayResultListener below.
				    			if ((flag == 9) || (flag == 15)) {
				    				mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(1);
				    				gameAnalysisLogEvent(6, ProductItemInfo.ChargeFee);
				    			} else {
				    				mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(0);
				    			}
				    		}});
		    	} else {
		    		// 移动
					String szChargeID = "";
		    		// When init failed or has not finished yet, the order is refused at once with
		    		// result 0 and no SDK call is made.
		    		if (!mPurchaseInitializeOK) {
		            	// 支付结果回调
		            	mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(0);

		            	return;
	            	}
                    try {
                    	if (mUseMMSMSBilling) {
                    		szChargeID = ProductItemInfo.MM_ChargePoint_ID[ProductItemInfo.ChargePointID];
                    	} else {
                    		szChargeID = ProductItemInfo.MMNoneSMS_ChargePoint_ID[ProductItemInfo.ChargePointID];
                    	}
		                // The result arrives later in mNoneSMSPurchaseListener.onBillingFinish,
		                // which reports to the renderer and logs analytics.
		                mNoneSMSPurchase.order(mThis, szChargeID, mNoneSMSPurchaseListener);
                    } catch(Exception e) {
                          // A synchronous failure, including a charge table index out of range, is
                          // reported as a failed purchase so the game does not wait forever.
                          e.printStackTrace();

          		    	// 支付结果回调
          		    	mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(0);
                    }
        		}
			}
		});

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  {
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Before the game starts, none of the managers or the view exist yet, so everything except the
     * mResumed flag is skipped.
     */
    @Override  
    public void onPause() {
    	super.onPause();  
    	mResumed = false;

    	if (mHadStartGame) {
	    	// 取消注册加速器感应器事件
	    	if (mSensorManager != null)
	    		mSensorManager.unregisterListener(this);
			
	    	// 游戏暂停
	    	if (mView != null)
	    		mView.onPause();

			if (mSimOperator == 2) {
				EgameAgent.onPause(this);
			}
    	}
    }  
     
    /**
     * Sets mResumed before the guard, so that the finish handler in onCreate knows to register the
     * sensor when the game starts after this call.
     */
    @Override  
    public void onResume() {
    	super.onResume();
    	mResumed = true;
    	
    	if (mHadStartGame) {
			// 注册加速计
	        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_FASTEST);

			// 游戏继续
			mView.onResume();

			if (mSimOperator == 2) {
				EgameAgent.onResume(this);
			}
    	}
    }  

    @Override  
    public void onDestroy() {
    	super.onDestroy();
    	// The manager is set only once the game has started, so the listener is removed only if it
    	// was registered.
    	if (m_TelephonyManager != null) {
    		m_TelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
    	}
    }  
    
    @Override  
    protected void onRestart() {
    	super.onRestart();
    }  

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	return super.dispatchKeyEvent(event);
    }
    
    @Override 
    public void onStart() {
    	super.onStart();
		// The Flurry session follows onStart/onStop; Exit_Internal also ends it before the process
		// exits.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }
    
    @Override  
    public void onStop() {
    	super.onStop();
		FlurryAgent.onEndSession(this);
    }
    
    /**
     * Camera and volume keys return false so the system still handles them, for example to change
     * the volume; every other key is consumed and, once the game has started, passed to the native
     * side as a press.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 相机键和音量键屏蔽掉
		if ((keyCode == KeyEvent.KEYCODE_CAMERA)
			|| (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
			|| (keyCode == KeyEvent.KEYCODE_VOLUME_UP) ) {
			return false;
		}
		
		if (mHadStartGame)
			HQRenderLib.onKeyClick(keyCode, true);
		
		return true;
    }

    /**
     * Same filtering as onKeyDown, sending the release with false; other keys are consumed even
     * before the game starts.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	boolean bResult = false;
    	// 相机键和音量键屏蔽掉
		if ((keyCode == KeyEvent.KEYCODE_CAMERA)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
			bResult = false;
		} else {
			if (mHadStartGame)
				HQRenderLib.onKeyClick(keyCode, false);
			
			bResult = true;
		}

    	return bResult;
    }

    /**
     * Path for API levels above 10. The masked action code indexes Actions: 0 down, 1 up, 2 move,
     * 3 cancel (treated as up), 5 pointer-down and 6 pointer-up; the entries holding -1 are
     * ignored by DoActionTouch.
     */
    void DoEventTouch3_0(MotionEvent event) {

    	int Actions[] = new int[10];
    	Actions[0] = ACTIONTOUCH_DOWN;
    	Actions[1] = ACTIONTOUCH_UP;
    	Actions[2] = ACTIONTOUCH_DRAG;
    	Actions[3] = ACTIONTOUCH_UP;
    	Actions[4] = -1;
    	Actions[5] = ACTIONTOUCH_DOWN;
    	Actions[6] = ACTIONTOUCH_UP;
    	Actions[7] = -1;
    	Actions[8] = -1;
    	Actions[9] = -1;

    	int action = event.getAction();
    	int ActionCode = action & MotionEvent.ACTION_MASK;


        if (ActionCode == MotionEvent.ACTION_POINTER_DOWN  || ActionCode ==  MotionEvent.ACTION_POINTER_UP ){
       	 	 // Shifting the raw action by ACTION_POINTER_ID_SHIFT gives the pointer index; for
       	 	 // example, action 0x0105 gives code 5, pointer-down, for index 1, and only that
       	 	 // pointer is reported.
       	 	 int PointerIndex = action >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        	DoActionTouch(Actions[ActionCode],
        					(int)event.getX(PointerIndex),
    						(int)event.getY(PointerIndex), event.getPointerId(PointerIndex));

        } else {
                // Every other code is applied to all current pointers, so one move event sends a
                // drag for each finger and a final up releases every pointer still listed.
                for ( int i=0; i < event.getPointerCount(); i++ ) {
                	DoActionTouch(Actions[ActionCode],
	                	(int)event.getX(i), (int)event.getY(i), event.getPointerId(i));
                }
        }
    }

    //当检测到手机屏幕发生变动时候的处理
    void DoEventTouch2_x(MotionEvent event){
    	   // Path for API level 10 and below. The full action is compared for down, move and up,
    	   // and the masked code for the secondary-pointer events.
    	   int action = event.getAction();
    	   int actionCode = action & MotionEvent.ACTION_MASK;
    	   int nPointerCount = event.getPointerCount();
    	   // The pointer index is only meaningful for the pointer-down and pointer-up codes; for
    	   // example, 0x0106 gives code 6 for index 1.
    	   int PointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK ) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

    	   //表示第一个点按下
    	   if (action == MotionEvent.ACTION_DOWN )
    	   {
    		  // The first finger is always reported as pointer ID 0 at index 0.
    		  DoActionTouch(ACTIONTOUCH_DOWN,
					(int)event.getX(0), (int)event.getY(0), 0);
    	   }
           //表示手机屏幕上有其他点按下了
    	   if (actionCode == MotionEvent.ACTION_POINTER_DOWN  )
    	   {
    		    DoActionTouch(ACTIONTOUCH_DOWN,
						(int)event.getX(PointerIndex), (int)event.getY(PointerIndex),
						event.getPointerId(PointerIndex));

    	   }


	       if (action == MotionEvent.ACTION_MOVE)
	       {
	    	   for ( int i=0; i < nPointerCount; i++ ) {
					DoActionTouch(ACTIONTOUCH_DRAG,
	                		(int)event.getX(i), (int)event.getY(i), event.getPointerId(i));
			   }

	       }
	       if (actionCode == MotionEvent.ACTION_POINTER_UP)
	       {
	    	    DoActionTouch(ACTIONTOUCH_UP,
						(int)event.getX(PointerIndex), (int)event.getY(PointerIndex),
						event.getPointerId(PointerIndex));

	       }
	       // A final up releases every pointer in the event, using each one's own ID.
	       if (action == MotionEvent.ACTION_UP)
	       {
					for ( int i=0; i < event.getPointerCount(); i++ ) {
						int ID = event.getPointerId(i);
					    DoActionTouch(ACTIONTOUCH_UP,
								(int)event.getX(i), (int)event.getY(i), ID);
					}
	       }

    }

    /**
     * Turns a game touch kind into native pointer calls: down and up both go to onPointerClick
     * with true or false, and drag goes to onPointerMove. Nothing is sent before the game starts,
     * and unknown kinds such as -1 are dropped.
     */
    void DoActionTouch( int Evnt,int x, int y, int Id)
    {
    	if (mHadStartGame) {
			switch (Evnt) {
			case ACTIONTOUCH_DOWN:
				// 按下
				HQRenderLib.onPointerClick(x, y, true, Id);
				break;
			case ACTIONTOUCH_DRAG:
				// 移动
				HQRenderLib.onPointerMove(x, y, true, Id);
				break;
			case ACTIONTOUCH_UP:
				// 放开
				HQRenderLib.onPointerClick(x, y, false, Id);
				break;
			}
    	}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
		// SDK_INT above GINGERBREAD_MR1 means API 11 or later, which uses the table-driven path;
		// the event is always consumed.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
    	{
    		//3.0以上版本
    		DoEventTouch3_0(event);
    	}else
    	{
    		//3.0以下版本
    		DoEventTouch2_x(event);
    	}


       return true;
   }
	 
    /**
     * Returns true only when Play Services reports SUCCESS; for a recoverable error it only logs
     * and does not show the resolution dialog, so GCM stays off for this run.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
            	Log.i("WinnerSoccer2014", "PLAY_SERVICES_RESOLUTION_REQUEST");
            } else {
            	Log.i("WinnerSoccer2014", "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * The versionCode is stored with the registration ID so that getRegistrationId can reject an
     * ID saved by another build.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    
    /**
     * Saves the ID and the current versionCode together in the private preferences; commit writes
     * them synchronously on the calling worker thread.
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i("WinnerSoccer2014", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }
    
    /**
     * Returns "" when no ID is saved or when the saved versionCode differs from the current one,
     * which makes onCreate register again; Integer.MIN_VALUE stands for a missing version and so
     * never matches.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i("WinnerSoccer2014", "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        // For example, an ID saved under versionCode 3 and read under versionCode 4 is rejected,
        // and registration runs again.
        if (registeredVersion != currentVersion) {
            Log.i("WinnerSoccer2014", "App version changed.");
            return "";
        }
        return registrationId;
    }
    
	/**
	 * Stays null when Play Services is unavailable; registerInBackground creates it on demand if
	 * needed.
	 */
	public GoogleCloudMessaging mGcm;
	
	// 调用GCM服务来进行注册
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	
    /**
     * Registers with GCM on an AsyncTask thread, sends the new ID to the backend and then caches
     * it; an IOException skips both the send and the cache, so the next launch tries again.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (mGcm == null) {
                        mGcm = GoogleCloudMessaging.getInstance(mContext);
                    }
                    // register blocks, so it must stay off the UI thread; mGcmRegid is written
                    // here from the background thread.
                    mGcmRegid = mGcm.register(SENDER_ID);
                    msg = "Device registered";

                    // 拿到ID后，调用自定义方法，把ID注册到自已的服务器上
                    sendRegistrationIdToBackend();

                    // 在本地缓存一个
                    storeRegistrationId(mContext, mGcmRegid);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                Log.i("WinnerSoccer2014", "GCM Message:" + msg);
            }
        }.execute(null, null, null);
    }

    /**
     * One private preferences file named after this class holds the registration ID and the app
     * version.
     */
    private SharedPreferences getGcmPreferences(Context context) {
        return getSharedPreferences(WinnerSoccer2014.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }
    
    // GCM 客户端上报到服务端的参数
    
    final public String GCM_KEY_GAMEID = "gameid";
    /**
     * Form field names and fixed values sent with each registration POST.
     */
    final public String GCM_KEY_CHANNEL_MARK = "channel";
    final public String GCM_KEY_DEVICEID = "deviceid";
    final public String GCM_KEY_COUNTRY = "country";
    
    final public String GCM_VALUE_GAMEID = "1000";
    final public String GCM_VALUE_CHANNEL_MARK = "trinity";
    /**
     * First-stage URL: its GET response body is the address the registration is then posted to.
     */
    final public String GCM_URL_SVR = "http://backend.example/gcm/gcmClientReg.asp";

    /**
     * Runs on a new thread: a GET on GCM_URL_SVR returns the real endpoint, then the game ID,
     * channel mark, current mGcmRegid and network country ISO are posted there as a UTF-8 form.
     * Any failure is only printed, with no retry.
     */
    private void sendRegistrationIdToBackend() {
		new Thread(new Runnable() {
			public void run() {
				try {
					
					URL urls = new URL(GCM_URL_SVR);
					HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
					conn.setRequestMethod("GET");

					// 服务端返回实际的注册地址
					String resultData = "";
					// 取得inputStream，并进行读取
					InputStream input = conn.getInputStream();
					InputStreamReader isr = new InputStreamReader(input); //字节转字符读取流
					BufferedReader bufferReader = new BufferedReader(isr); //将字符存入缓存
					String inputLine = "";
					// Lines are joined without separators, so the body must hold the target URL on
					// one line or as parts that join into it.
					while ((inputLine = bufferReader.readLine()) != null) {
						resultData += inputLine;
					}
					bufferReader.close();
					conn.disconnect();
					
					String country;
					TelephonyManager mng = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
					country = mng.getNetworkCountryIso();
					

					ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(); 
					nameValuePairs.add(new BasicNameValuePair(GCM_KEY_GAMEID, GCM_VALUE_GAMEID)); 
					nameValuePairs.add(new BasicNameValuePair(GCM_KEY_CHANNEL_MARK, GCM_VALUE_CHANNEL_MARK)); 
					nameValuePairs.add(new BasicNameValuePair(GCM_KEY_DEVICEID, mGcmRegid)); 
					nameValuePairs.add(new BasicNameValuePair(GCM_KEY_COUNTRY, country)); 
				    HttpClient httpClient = new DefaultHttpClient(); 
			        // The fetched text is used directly as the POST target; an empty or malformed
			        // body makes this throw, which the catch below prints.
			        HttpPost httpPost = new HttpPost(resultData);
			        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				    HttpResponse response = httpClient.execute(httpPost);
				    int nStatusCode=response.getStatusLine().getStatusCode();
				    
				    System.out.println("Status Code : "+nStatusCode);

				} catch (Exception e) {
					System.out.println("Exception : "+ e.getMessage());
				}

			}
		}).start();
	}
	
	/**
	 * Reusable Unicom result listener with the same rule as the inline one in payOrderDirect: flag
	 * 9 or 15 means success and logs event type 6 with the current ChargeFee, and anything else
	 * reports failure.
	 */
	public static class PayResultListener implements Utils.UnipayPayResultListener {
		public void PayResult(String paycode, int flag, String error) {
			if ((flag == 9) || (flag == 15)) {
				mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(1);
				gameAnalysisLogEvent(6, ProductItemInfo.ChargeFee);
			} else {
				mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(0);
			}
		}
	}
	
}
