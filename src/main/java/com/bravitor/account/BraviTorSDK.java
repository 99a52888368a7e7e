/*
 * Connects a game to VivoUnionSDK and to a backend reached through ControlModel, covering
 * initialization, login reporting, device activation, payment, role events and exit. initSDK
 * stores the activity and callback, then deviceActiveAndInitVivo registers the account callback
 * and resolves a channel id, and resolving that id in turn triggers device activation. A vendor
 * login feeds reportLogin, whose backend answer fills the uid and open id that later payments and
 * role events send. Payment is a chain: pay caches the order in preferences, getPayOrderId asks
 * the backend for an order, getSignature asks it to sign, and payVivo opens the vendor payment
 * screen. Results reach the game through the YDCallBack.
 */
package com.bravitor.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.u8.control.ControlModel;
import com.u8.control.FloatView;
import com.u8.control.PackageUtils;
import com.u8.control.PreferenceUtils;
import com.u8.control.RequestCallback;
import com.u8.control.SignUtils;
import com.u8.sdk.SdkConfig;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BraviTorSDK {

	private static BraviTorSDK instance;
	/**
	 * Creates the shared instance lazily on first call, so every caller works on the same
	 * activity, ids and callback.
	 */
	public static BraviTorSDK getInstance(){
		if(instance == null){
			instance = new BraviTorSDK();
		}
		return instance;
	}
	
	private Activity activity;
	private String notifyUrl = "";
	private String ydUid = "";
	private String ydUserName = "";
	private String ydOpenId = "";

	private String vivoUserName = "";
	private String vivoOpenId = "";
	/**
	 * Channel id sent with logins, role events and ext info. It starts as the configured channel
	 * and is replaced by a cached media channel, a channel id from the server, or an adId from
	 * toCheckAdid.
	 */
	private String channelAdid =SdkConfig.CHANNEL;
	/**
	 * Base ext JSON built from the activity. It stays empty until deviceActiveAndInitVivo runs,
	 * and getExtInfo adds the uid and channel to it on each call.
	 */
	public String extInfo = "";
	/**
	 * Set only by the seven-argument pay. The six-argument overload doesn't reset it, so a value
	 * from an earlier seven-argument call is still sent with later orders.
	 */
	private String callbackUrl = "";
	
	//初始化SDK
	public void initSDK(Activity mactivity,YDCallBack ydCallBack){

		// The activity and callback must be stored before anything below runs, because
		// deviceActiveAndInitVivo and every later vendor or backend callback use them.
		activity = mactivity;
		mYDCallBack = ydCallBack;
		PackageUtils.initMiitHelper(mactivity);
		PreferenceUtils.initPreferenceUtils(activity);
		// Because the consent flag is written here, the check below passes and vendor
		// initialization runs during initSDK itself.
		PreferenceUtils.setPrefBoolean("is_agree", true);
		// Handler on the main looper. Message 3 reruns deviceActiveAndInitVivo, and other message
		// codes are ignored.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 3:
						deviceActiveAndInitVivo();
						break;
				}
			}
		};

		if (PreferenceUtils.getPrefBoolean("is_agree", false)) {
			deviceActiveAndInitVivo();
		}

	}

	public void deviceActiveAndInitVivo(){
		// Ext must be built before getVivoChannel and any report, since getExtInfo falls back to
		// the raw string when this is not valid JSON.
		extInfo = PackageUtils.buildExt(activity);
		VivoUnionSDK.onPrivacyAgreed(activity);
		registerVivo();
		getVivoChannel();
		// Reports success to the game as soon as the channel lookup starts. The lookup and
		// activation continue asynchronously and don't change this result.
		mYDCallBack.onInitResult("init success");
	}

	/**
	 * Activation runs once per install. After deviceActive succeeds the preference flag makes this
	 * a no-op, and after a failed request the next call tries again.
	 */
	public void active(){
		if (!PreferenceUtils.getPrefBoolean("is_device_active", false)) {
			deviceActive();
			return;
		}
	}

	/**
	 * Looks up an ad id for the given channel info. Empty or "0" input falls back to the server
	 * channel lookup instead of querying.
	 */
	private void toCheckAdid(String channelInfo){
		String content = "";
		if (TextUtils.isEmpty(channelInfo) || channelInfo.equals("0")) {
			getVivoChannel();
			return;
		} else {
			HashMap<String, Object> params = new HashMap<String, Object>();
			try {
				params.put("appID", YDAccount.ydAppId);
				params.put("channelInfo", URLEncoder.encode(channelInfo, "UTF-8"));
				params.put("channelPlatform", SdkConfig.CHANNEL);
				// The signature covers channelInfo encoded once, but the value sent is encoded
				// twice. For example "a b" is signed as "a+b" and sent as "a%2Bb", so the server
				// must decode once before checking the sign.
				String sign = URLEncoder.encode(SignUtils.getSign16(PackageUtils.mapToString(params), YDAccount.ydOpenKey));
				String channelInfoTmp = URLEncoder.encode(params.get("channelInfo").toString(),"UTF-8");
				params.put("channelInfo", channelInfoTmp);
				content = PackageUtils.mapToString(params) + "&sign=" + sign;
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.e("hz", "ACTIONG_GET_ADID:"+content);
			ControlModel.getInstance().getRequest(SdkConfig.ACTIONG_GET_ADID, content, new RequestCallback() {
				@Override
				public void onSuccess(String content) {
					Log.e("hz", "ACTIONG_GET_ADID:" + content);
					try {
						JSONObject contentObj = new JSONObject(content);
						// A missing adId key throws and is caught, and then neither the channel
						// lookup nor activation runs. An empty adId falls back to the channel
						// lookup, and any other value goes on to activation.
						channelAdid = contentObj.getString("adId");
						if(TextUtils.isEmpty(channelAdid)){
							getVivoChannel();
						}else{
							active();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFail(String error) {

				}
			});
		}
	}

	/**
	 * Wires vendor account events to this class. A login stores the vendor name and open id and
	 * reports them to the backend, a cancel sends the empty login result, and a logout notifies
	 * the game.
	 */
	private void registerVivo(){
		VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
			@Override
			public void onVivoAccountLogin(String userName,String openId,String authToken) {
				Log.e("hz", "onVivoAccountLogin:"+"userName"+userName);
				Log.e("hz", "onVivoAccountLogin:"+"openId"+openId);
				Log.e("hz", "onVivoAccountLogin:"+"authToken received");
				// These two fields must be set before reportLogin. Payments also send them later
				// as openUserId, nickName and the pay ext uid.
				vivoUserName = userName;
				vivoOpenId = openId;
				reportLogin();
			}
			@Override
			public void onVivoAccountLoginCancel() {
				Log.e("hz", "onVivoAccountLoginCancel:");
				reportCpFailLogin();
			}
			@Override
			public void onVivoAccountLogout(int logoutCode) {
				Log.e("hz", "onVivoAccountLogout");
				mYDCallBack.onLogout();
			}
		});
	}

	private void getVivoChannel(){
		// A channel id cached by an earlier successful lookup skips the network request entirely.
		String media_channel = PreferenceUtils.getPrefString("media_channel","");
		if(!TextUtils.isEmpty(media_channel)){
			channelAdid = media_channel;
			Log.e("hz", "active:"+media_channel);
			active();
			return ;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appID", YDAccount.ydAppId);
		params.put("ext", PackageUtils.buildExt(activity));
		String sign = URLEncoder.encode(SignUtils.getSign16(PackageUtils.mapToString(params), YDAccount.ydOpenKey));
		Log.e("hz", "getVivoChannel:"+PackageUtils.mapToString(params));
		ControlModel.getInstance().getRequest(SdkConfig.ACTION_GETCHANNEL, PackageUtils.mapToString(params) + "&sign=" + sign,
				new RequestCallback() {
					@Override
					public void onSuccess(String content) {
						Log.e("hz", "onSuccess:initVivo:"+content);
						try {
							JSONObject object = new JSONObject(content);
							String vivoChannelId = object.getString("channelId");
							// Only a non-empty id that differs from the configured channel is
							// adopted and cached. An id equal to the default leaves channelAdid
							// unchanged and is not stored.
							if (!TextUtils.isEmpty(vivoChannelId) && !vivoChannelId.equals(SdkConfig.CHANNEL)){
								channelAdid = vivoChannelId;
								PreferenceUtils.setPrefString("media_channel", vivoChannelId);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Activation follows the lookup whether it succeeded, failed, or returned
						// unparsable JSON, so a device is activated even without a channel answer.
						active();
					}
					@Override
					public void onFail(String error) {
						active();
						Log.e("hz", "onFail:active"+error);
					}
				});
	}
	
	/**
	 * 调用vivo登录接口
	 */
	public void login(){
		// Vendor login is opened only after the consent flag has been stored, which initSDK does.
		if (!PreferenceUtils.getPrefBoolean("is_agree", false)) {
			Log.e("hz", "login return");
		} else {
			Log.e("hz", "VivoUnionSDK.login");
			VivoUnionSDK.login(activity);
		}
	}
	
	/**
	 * 支付
	 * @param orderId 聚合订单号
	 * @param orderName 商品名称
	 * @param userId 玩家id
	 * @param productNo 商品id
	 * @param price 商品价格
	 * @param reParams 自定义参数
	 */
	public void pay(String orderId, String orderName, String userId, String productNo, int price, String reParams) {

		JSONObject jsonContent = new JSONObject();
		try {
			jsonContent.put("price", price);
			jsonContent.put("orderName", orderName);
			jsonContent.put("reservedParams", reParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String content = jsonContent.toString();
		// The order is cached under the game's order id. getPayOrderId's callback reads it back
		// using the server's cpOrderNo, so the two must match or the payment stops at the JSON
		// parse.
		PreferenceUtils.setPrefString(orderId, content);
		getPayOrderId(orderId, orderName, productNo, price ,reParams);
	}

	public void pay(String orderId, String orderName, String userId, String productNo, int price, String reParams,
					String cpcallbackUrl) {

		JSONObject jsonContent = new JSONObject();
		try {
			jsonContent.put("price", price);
			jsonContent.put("orderName", orderName);
			jsonContent.put("reservedParams", reParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		callbackUrl = cpcallbackUrl;
		String content = jsonContent.toString();
		PreferenceUtils.setPrefString(orderId, content);
		getPayOrderId(orderId, orderName, productNo, price ,reParams);
	}
	
	/**
	 * Sends the game the same keys as a successful login, each with an empty value. Callers can
	 * therefore detect failure by the empty uid without a separate callback.
	 */
	public void reportCpFailLogin() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", "");
			obj.put("key", "");
			obj.put("openId", "");
			obj.put("authState", "");
			obj.put("age","");
			obj.put("birthday", "");
			obj.put("token", "");
			obj.put("channelId", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mYDCallBack.onLoginResult(obj.toString());
		Log.e("hz", "reportCpFailLogin:"+obj.toString());
	}
	
	/**
	 * Static handler created in initSDK. It stays null until initSDK runs.
	 */
	public static Handler handler;
	private void deviceActive(){
		String ext = getExtInfo();
		// Activation sends an empty JSON body, and the signature covers the app id, this body, the
		// ext and the open key.
		String content = "{}";
		HashMap<String, Object> params = new HashMap<String, Object>();
		try {
			
			params.put("appID", YDAccount.ydAppId);
			params.put("json", URLEncoder.encode(content, "UTF-8"));
			params.put("ext", URLEncoder.encode(ext, "UTF-8"));
			params.put("sign",
					URLEncoder.encode(SignUtils.getSign(YDAccount.ydAppId, content, ext, YDAccount.ydOpenKey), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		ControlModel.getInstance().getRequest(SdkConfig.ACTIONG_DEVICE_ACTIVE, PackageUtils.mapToString(params),
				new RequestCallback() {
					@Override
					public void onSuccess(String content) {
						// Marking the device active only on success lets active retry after a
						// failed request.
						PreferenceUtils.setPrefBoolean("is_device_active", true);
						Log.e("hz", "content:" + content);
					}
					@Override
					public void onFail(String error) {}
				});
	}
	
	private void getPayOrderId(String orderNo ,String subject ,String productId ,int price ,String objReserved){

		
		// Order time is fourteen digits: year, month, day, hour, minute and second in the device's
		// default time zone.
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
		Calendar calendar = Calendar.getInstance();// 获取当前时间
		String dateName = df.format(calendar.getTime()); // 当前时间

		JSONObject jsonContent = new JSONObject();
		try {
			jsonContent.put("orderNo", orderNo);
			jsonContent.put("openUserId", vivoOpenId);
			jsonContent.put("nickName", vivoUserName);
			jsonContent.put("productNo", productId);
			// The price travels as a string in both amount and orderAmount. For example, price 600
			// becomes "600".
			jsonContent.put("amount", ""+price);
			jsonContent.put("callbackUrl",callbackUrl);
			jsonContent.put("simpleCode", SdkConfig.CHANNEL);
			jsonContent.put("uid", ydUid);
			jsonContent.put("reservedParams", objReserved);
			
			jsonContent.put("version","1.0.0");//vivo相关
			jsonContent.put("cpId",SdkConfig.VIVO_CPID);
			jsonContent.put("appCode",SdkConfig.VIVO_APPID);
			jsonContent.put("orderTime",dateName);
			jsonContent.put("orderAmount",""+price);
			jsonContent.put("signMethod","MD5");
			jsonContent.put("orderTitle",subject);
			jsonContent.put("orderDesc",subject);
			jsonContent.put("extInfo","Payment3.0.1");

			
			// Zone and role come from the last role event stored by onEventCreateRole. If a field
			// fails to parse, the exception is caught and the order is still sent with the fields
			// added before the failure.
			String userInfo = PreferenceUtils.getPrefString("role_info", "");
			if(!TextUtils.isEmpty(userInfo)){
				JSONObject contentObj = new JSONObject(userInfo);
				if(contentObj.has("zoneid")){
					jsonContent.put("zoneId", contentObj.getInt("zoneid"));
					Log.e("hz", "submitOrder zoneId:"+contentObj.getInt("zoneid"));
				}
				if(contentObj.has("roleid")){
					jsonContent.put("roleId", contentObj.getString("roleid"));
					Log.e("hz", "submitOrder roleId:"+contentObj.getString("roleid"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String ext = getExtInfo();
		String content = jsonContent.toString();
		HashMap<String, Object> params = new HashMap<String, Object>();
		try {
			params.put("appID", YDAccount.ydAppId);
			params.put("json", URLEncoder.encode(content, "UTF-8"));
			params.put("ext", URLEncoder.encode(ext, "UTF-8"));
			params.put("sign",
					URLEncoder.encode(SignUtils.getSign(YDAccount.ydAppId, content, ext, YDAccount.ydOpenKey), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		ControlModel.getInstance().getRequest(SdkConfig.ACTIONG_GETORDER, PackageUtils.mapToString(params), new RequestCallback() {
			@Override
			public void onSuccess(String content) {
				Log.e("hz", "content:"+content);
				try {
					JSONObject contentObj = new JSONObject(content);
					String vivoOrderId = contentObj.getString("orderNo");
					String notifyUrl = contentObj.getString("notifyUrl");
					// The cached order is found by the server's cpOrderNo. If nothing is cached,
					// the empty string fails to parse as JSON, the exception is caught, and no
					// signature is requested.
					String payContent = PreferenceUtils.getPrefString(contentObj.getString("cpOrderNo"), "");

					JSONObject payObj = new JSONObject(payContent);
					int price = payObj.getInt("price");
					String orderName = payObj.getString("orderName");
					String reservedParams = payObj.getString("reservedParams");
					reservedParams = "1";
					getSignature(vivoOrderId, notifyUrl, price,reservedParams,orderName);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFail(String error) {

			}
		});
	}
	
	/**
	 * Asks the backend to sign the payment fields. payVivo runs only when the returned sign is
	 * non-empty, and a failed request ends the flow silently.
	 */
	private void getSignature(String orderNo ,String notifyUrl ,int price ,String objReserved,String orderName) throws JSONException{

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("simpleCode", SdkConfig.CHANNEL);
		params.put("appCode",SdkConfig.VIVO_APPID);
		params.put("appID",YDAccount.ydAppId);

		JSONObject jsonObj = new JSONObject();
		jsonObj.put("appId",SdkConfig.VIVO_APPID);
		jsonObj.put("cpOrderNumber",orderNo);
		jsonObj.put("extInfo",objReserved);
		jsonObj.put("notifyUrl",notifyUrl);
		jsonObj.put("orderAmount",""+price);
		jsonObj.put("productDesc",orderName);
		jsonObj.put("productName",orderName);

		try {
			params.put("signData", URLEncoder.encode(jsonObj.toString(),"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		ControlModel.getInstance().getSign(SdkConfig.ACTIONG_GETSIGN, PackageUtils.mapToString(params),
				new RequestCallback() {
					@Override
					public void onSuccess(String content) {
							try {
								JSONObject contentObj = new JSONObject(content);
							    String sign = contentObj.getString("sign");
								String signData = contentObj.getString("signData");
								if (!TextUtils.isEmpty(sign)) {
									Log.e("hz", "signData: " + signData);
	 								payVivo(sign,signData);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						
					}
					@Override
					public void onFail(String error) {}
				});
	}

	private void payVivo(String sign,String signdata) throws JSONException {

		// The payment is built from the server-returned signData, not from local values, so the
		// fields match what was signed. ExtUid needs vivoOpenId from an earlier vendor login.
		JSONObject contentObj = new JSONObject(signdata);
		VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
		builder.setAppId(SdkConfig.VIVO_APPID).setCpOrderNo(contentObj.getString("cpOrderNumber"))
				.setExtInfo(contentObj.getString("extInfo")).setNotifyUrl(contentObj.getString("notifyUrl"))
				.setOrderAmount(contentObj.getString("orderAmount")).setProductDesc(contentObj.getString("productDesc"))
				.setProductName(contentObj.getString("productName")).setVivoSignature(sign).setExtUid(vivoOpenId);
		Log.e("hz", "getVivoSign:" + sign);
		VivoPayInfo vivoPayInfo = builder.build();
		VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {
			@Override
			public void onVivoPayResult(int resultCode,OrderResultInfo orderResultInfo){
				// The result is only logged, and the game receives no payment callback from here.
				Log.e("hz", "orderResultInfo:" + orderResultInfo.toString());
			}
		});
	}

	/**
	 * ydUid is still empty in the ext on a first login, because it is filled only by this
	 * request's answer.
	 */
	private void reportLogin(){
		String content = "";
			String ext = getExtInfo();
			HashMap<String, Object> params = new HashMap<String, Object>();
			try {
				params.put("adId", channelAdid);
				params.put("appID", YDAccount.ydAppId);
				params.put("ext", ext);
				params.put("nickName", URLEncoder.encode(vivoUserName, "UTF-8"));
				params.put("simpleCode", SdkConfig.CHANNEL);
				params.put("openUserId", vivoOpenId);
				params.put("channelId",getVivoChannelAdid());
				// nickName is signed after one encoding and sent after two, the same scheme as
				// channelInfo in toCheckAdid.
				String sign = URLEncoder.encode(SignUtils.getSign16(PackageUtils.mapToString(params), YDAccount.ydOpenKey));
				String nickName = URLEncoder.encode(params.get("nickName").toString(),"UTF-8");
				params.put("nickName", nickName);
				content = PackageUtils.mapToString(params) + "&sign=" + sign;
				Log.e("hz", "ext:" + ext);
			} catch (Exception e) {
				e.printStackTrace();
			}
		ControlModel.getInstance().toLogin(SdkConfig.ACTIONG_REPORTLOGIN, content, new RequestCallback() {
			@Override
			public void onSuccess(String content) {
				Log.e("hz", "content:"+content);
				try {
					JSONObject contentObj = new JSONObject(content);
					ydUid = contentObj.getString("uid");
					ydUserName = contentObj.getString("userName");
					ydOpenId = contentObj.getString("openId");
					// A missing key among these or birthday throws before onLoginResult, so the
					// game then receives no login result at all.
					String authState = contentObj.getString("authState");
					String age = contentObj.getString("age");
					String token = contentObj.getString("token");
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("uid", ydUid);
					jsonObject.put("key", ydUserName);
					jsonObject.put("openId", ydOpenId);
					jsonObject.put("authState",authState);
					jsonObject.put("age",age);
					jsonObject.put("token",token);
					jsonObject.put("birthday", contentObj.getString("birthday"));
					// The game gets the configured channel here, not channelAdid.
					jsonObject.put("channelId",SdkConfig.CHANNEL);
					mYDCallBack.onLoginResult(jsonObject.toString());
					YDTool.getNoticeInfo(YDAccount.ydAppId, YDAccount.ydOpenKey, YDAccount.getInstance().getChannelInfo(),
							new OnResultListener() {
								@Override
								public void onResult(int statusCode, String message) {
									// A status of 1 shows the notice dialog, and any other status
									// is ignored.
									if (statusCode == 1) {
										YDTool.showNoticeDialog(activity, message);
									}
								}
							});
					if(contentObj.has("isTurnClient")){
						int isTurnClient = contentObj.getInt("isTurnClient");
						// Only an isTurnClient value of 0 creates the floating view. Its success
						// callback switches accounts and then reopens vendor login.
						if (isTurnClient == 0) {
							Log.e("hz", "FloatView.getInstance:");
							mFloatViewInstance = FloatView.getInstance(activity, YDAccount.ydAppId, YDAccount.ydOpenKey, ydUid,
									SdkConfig.CHANNEL, new RequestCallback() {
										@Override
										public void onSuccess(String content) {
											logout();
											login();
										}
										@Override
										public void onFail(String error) {}
									});
							Log.e("hz", "mainHandler.sendEmptyMessage 1");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFail(String error) {
				// The empty result goes out first, so the game gets an answer even when the error
				// text is not JSON and no toast is shown.
				reportCpFailLogin();
				try {
					JSONObject contentObj = new JSONObject(error);
					int errorCode = contentObj.getInt("statusCode");
					String message = contentObj.getString("message");
					Toast.makeText(activity, "登录异常 错误码:" + errorCode + "  错误信息:" + message, Toast.LENGTH_LONG).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public String getVivoChannelAdid(){
		return channelAdid;
	}
	
	private static FloatView mFloatViewInstance;
	
	public String getExtInfo(){
		// If extInfo is not valid JSON, for example the empty initial value, the raw string is
		// returned without the uid and channel.
		String ext = extInfo;
		try {
			JSONObject extInfoObject = new JSONObject(ext);
			extInfoObject.put("YDAccountUserId", ydUid);
			extInfoObject.put("channelId",channelAdid);
			ext = extInfoObject.toString();
		} catch (JSONException e) {
			Log.e("hz", "getExtInfo parse ext info error!");
		}
		return ext;
	}

	/**
	 * 注销
	 */
	public void logout(){
		// Only notifies the game. No vendor logout is called here.
		mYDCallBack.onSwitchAccount();
	}

	/**
	 *
	 * 退出
	 */
	public void exit(){
		Log.e("hz", "VivoUnionSDK.exit");
		VivoUnionSDK.exit(activity, new VivoExitCallback() {
			@Override
			public void onExitConfirm() {
				// Confirming exit kills the whole process, while cancelling leaves the game
				// running.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			@Override
			public void onExitCancel() {

			}
		});
	}

	/**
	 * 创建角色接口
	 * @param userInfo 角色信息
	 */
	public void onEventCreateRole(String userInfo){

		
		// Stored before parsing, so even an unrecognized type updates the zone and role later used
		// by getPayOrderId.
		PreferenceUtils.setPrefString("role_info", userInfo);
		
		try {
			JSONObject contentObj = new JSONObject(userInfo);
			String type = contentObj.getString("type");
			int actionType;
			// Word and numeric types map to action codes: enterServer or "1" gives 0, createRole
			// or "2" gives 1, and levelUp or "3" gives 2. Any other type returns without a report.
			if (type.equals("createRole")) {
				actionType = 1;
			} else if (type.equals("enterServer")) {
				actionType = 0;
			} else if (type.equals("levelUp")) {
				actionType = 2;
			} else if (type.equals("1")) {
				actionType = 0;
			} else if (type.equals("2")) {
				actionType = 1;
			} else if (type.equals("3")) {
				actionType = 2;
			} else {
				return;
			}
			// Gender is 1 for "男", 2 for "女", and 0 for any other value.
			int gender = 0;
			String gendertype = contentObj.getString("gender");
			if (gendertype.equals("男")) {
				gender = 1;
			} else if (gendertype.equals("女")) {
				gender = 2;
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("actionType", actionType);
			params.put("appID", YDAccount.ydAppId);
			params.put("openId", ydOpenId);
			params.put("uid", ydUid);
			// Any missing or mistyped field throws, is caught below, and only logs, so no event is
			// sent.
			params.put("zoneId", contentObj.getInt("zoneid"));
			params.put("zoneName", contentObj.getString("zonename"));
			params.put("roleId", contentObj.getString("roleid"));
			params.put("roleName", contentObj.getString("rolename"));
			params.put("roleLevel", contentObj.getInt("rolelevel"));
			params.put("vipLevel", contentObj.getInt("vip"));
			params.put("gender", gender);
			params.put("powerValue", contentObj.getLong("power"));
			// A supplied creation time is always sent. Otherwise the current time is used only for
			// createRole events, and the other actions omit the field.
			if(contentObj.has("rolecreatetime")){
				params.put("createRoleTimestamp", contentObj.getLong("rolecreatetime"));
			}
			else if(actionType == 1){
				params.put("createRoleTimestamp", System.currentTimeMillis());
			}
			params.put("channelId", getVivoChannelAdid());
			params.put("ext", getExtInfo());
			// The sign covers raw zone and role names, and the encoding is applied only afterwards
			// for transport. A name "a b" is signed as "a b" but sent as "a+b".
			String sign = URLEncoder.encode(SignUtils.getSign16(PackageUtils.mapToString(params), YDAccount.ydOpenKey));
			String zoneName = URLEncoder.encode(params.get("zoneName").toString(),"UTF-8");
			params.put("zoneName", zoneName);
			String roleName = URLEncoder.encode(params.get("roleName").toString(),"UTF-8");
			params.put("roleName", roleName);
			Log.e("hz", "CREATE_ROLE:" + PackageUtils.mapToString(params));
			ControlModel.getInstance().getRequest(SdkConfig.ACTIONG_CREATE_ROLE, PackageUtils.mapToString(params) + "&sign=" + sign,
					new RequestCallback() {
						@Override
						public void onSuccess(String content) {
							Log.e("hz", "content:" + content);
						}
						@Override
						public void onFail(String error) {}
					});
		} catch (Exception e) {
			Log.e("hz", "createRole error!");
		}
	}
	
	/**
	 * Set by initSDK. Login, logout and init results all go through it, so they require initSDK to
	 * have run first.
	 */
	public YDCallBack mYDCallBack;
}
