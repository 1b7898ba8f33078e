/*
 * Runs app startup: it logs the user in, gets one location fix, registers a push alias and tags,
 * fetches the app version, then opens the next screen. init reads saved preferences and takes one
 * of two paths. It either starts a QQ, Sina Weibo or WeChat authorization, whose result comes back
 * through onComplete, onError or onCancel, or it zips a phone login with baiduLocation into an
 * AItem. Both paths end in the shared subscriber field: onNext stores user and location in
 * AppHolder and preferences, and onCompleted and onError both call loadVersion, which then calls
 * gotoMain. initLocation creates the LocationClient field and onDestroy stops it.
 */
package com.norrolio.aiwan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.User;
import com.norrolio.aiwan.mode.bean.Version;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.Arad;
import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class SplashActivity extends AppCompatActivity implements PlatformActionListener {
	public LocationClient mLocationClient = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		init();
	}

	@Override
	protected void onDestroy() {
		// The client exists only after a location was requested, so it can still be null here.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	private void init() {
		// A non-empty value under nhumwd holds a platform name and selects third-party login;
		// otherwise the saved name and password drive the phone login.
		String phone = Arad.preferences.getString("name");
		String password = Arad.preferences.getString("password");
		String loginThird = Arad.preferences.getString("nhumwd");
		// Assigned before any login starts because the platform callbacks forward to this
		// subscriber.
		subscriber = new Subscriber<AItem>() {
			@Override
			public void onCompleted() {
				loadVersion();
			}

			@Override
			public void onError(Throwable e) {
				// Reached from third-party onError or onCancel, or from an error in the zipped
				// stream. Navigation still proceeds, and the saved id, token and location are
				// restored, with userId defaulting to "0".
				e.printStackTrace();
				loadVersion();

				String uid = Arad.preferences.getString("userId", "0");
				String token = Arad.preferences.getString("imtoken", "");

				AppHolder.getInstance().user.setId(Integer.valueOf(uid));
				AppHolder.getInstance().user.setToken(token);

				// 如果获取不到新的location，那么读取缓存的
				AppHolder.getInstance().latitude = Arad.preferences.getString("latitude");
				AppHolder.getInstance().longitude = Arad.preferences.getString("longitude");
				AppHolder.getInstance().province = Arad.preferences.getString("province");
				AppHolder.getInstance().cityName = Arad.preferences.getString("cityname");
				AppHolder.getInstance().district = Arad.preferences.getString("district");
			}

			@Override
			public void onNext(AItem o) {
				if (o != null) {

					// Login errors are turned into a new User before zip, so this branch also runs
					// after a failed login and saves that User's id and token.
					AppHolder.getInstance().setUser(o.getUser());
					Arad.preferences.putString("userId",
							o.getUser().getId() + "");
					Arad.preferences.putString("imtoken", o.getUser().getToken());

					BDLocation location = o.getLocation();
					if (location != null) {

						AppHolder.getInstance().province = location.getProvince();
						AppHolder.getInstance().cityName = UIUtil.formatCity(location.getCity());
						AppHolder.getInstance().district = location.getDistrict();
						AppHolder.getInstance().cityCode = location.getCityCode();
						AppHolder.getInstance().setLatitude(String.valueOf(location.getLatitude()));
						AppHolder.getInstance().setLongitude(String.valueOf(location.getLongitude()));

						// Caching the fix here is what the error path reads back on a later start.
						Arad.preferences.putString("latitude", String.valueOf(location.getLatitude()));
						Arad.preferences.putString("longitude", String.valueOf(location.getLongitude()));
						Arad.preferences.putString("province", location.getProvince());
                        Arad.preferences.putString("cityname", UIUtil.formatCity(location.getCity()));
                        Arad.preferences.putString("district", location.getDistrict());
					}
                    Arad.preferences.flush();     // 此处需要即时保存修改的数据

					// The is_servant level decides the extra tags in getJiGuangTag.
					int lvl = o.getUser().getIs_servant();
					// 保存id为 JPush 别名
					JPushInterface.setAliasAndTags(getApplicationContext(), o.getUser().getId() + "",
							getJiGuangTag(lvl), new TagAliasCallback() {
								@Override
								public void gotResult(int code, String alias, Set<String> tags) {
									// 设置别名回调
									if (code == 0) {
										KLog.d("极光别名设置成功");
									}
								}
							});
				}
			}
		};

		if (!StringUtils.isNull(loginThird)) {
			if (loginThird.equals(QQ.NAME)) {
				// Each branch initializes ShareSDK before getPlatform; showUser then authorizes
				// and fetches the profile, and the result arrives in this activity's onComplete,
				// onError or onCancel.
				ShareSDK.initSDK(this);
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				qq.SSOSetting(false);  //设置false表示使用SSO授权方式
				qq.setPlatformActionListener(this);
				qq.showUser(null);
			} else if (loginThird.equals(SinaWeibo.NAME)) {
				ShareSDK.initSDK(this);
				Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				weibo.SSOSetting(false);  //设置false表示使用SSO授权方式
				weibo.setPlatformActionListener(this); // 设置分享事件回调
				weibo.showUser(null); //授权并获取用户信息
			}  else if (loginThird.equals(Wechat.NAME)) {
				ShareSDK.initSDK(this);
				Platform weibo = ShareSDK.getPlatform(Wechat.NAME);
				weibo.SSOSetting(false);  //设置false表示使用SSO授权方式
				weibo.setPlatformActionListener(this); // 设置分享事件回调
				weibo.showUser(null); //授权并获取用户信息
			}
		} else {
			// zip emits once, when both the login response and the first location fix have
			// arrived, pairing them into one AItem.
			Observable.zip(
					APIFactory.getInstance().loginIn("tel", phone, password)
							.onErrorReturn(new Func1<Throwable, User>() {
								@Override
								public User call(Throwable throwable) {
									return new User();
								}
							}), baiduLocation(),
					new Func2<User, BDLocation, AItem>() {
						@Override
						public AItem call(User user, BDLocation location) {
							AItem aItem = new AItem();
							aItem.setUser(user);
							aItem.setLocation(location);
							return aItem;
						}
					}).subscribe(subscriber);
		}
	}

	/**
	 * Subscribing on the main thread means initLocation builds and starts the LocationClient
	 * there; the first fix is emitted and the stream completes.
	 */
	private Observable<BDLocation> baiduLocation() {
		return Observable.create(new Observable.OnSubscribe<BDLocation>() {
			@Override
			public void call(Subscriber<? super BDLocation> subscriber) {
				initLocation(subscriber);
			}
		}).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
	}

	Subscriber<AItem> subscriber;

	/**
	 * Lets zip pass a User and a BDLocation together as one value.
	 */
	public class AItem {
		private User user;
		private BDLocation location;


		public User getUser() {
			return user;
		}

		public void setUser(User user) {
			this.user = user;
		}

		public BDLocation getLocation() {
			return location;
		}

		public void setLocation(BDLocation location) {
			this.location = location;
		}
	}

	/**
	 * Navigation runs on completion and on error alike, so a failed version request still leaves
	 * the splash; a received version is kept in AppHolder.
	 */
	private void loadVersion() {
		APIFactory.getInstance().getAppVersion().subscribe(new Subscriber<Version>() {
			@Override
			public void onCompleted() {
				gotoMain();
			}

			@Override
			public void onError(Throwable e) {
				gotoMain();
			}

			@Override
			public void onNext(Version version) {
				AppHolder.getInstance().mVersion = version;
			}
		});
	}

	private void gotoMain() {
		// With nothing saved under asfaagdse, the default true opens GuideActivity; both branches
		// call finish, so the splash leaves the back stack.
		boolean isFirst = Arad.preferences.getBoolean("asfaagdse", true);
		if (isFirst) {
			Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(SplashActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	private void initLocation(final Subscriber<? super BDLocation> subscriber) {
		if (null == mLocationClient) {
			mLocationClient = new LocationClient(getApplicationContext());
			mLocationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation bdLocation) {
					// Stopping on the first fix makes the 1000 ms scan span yield a single value
					// before the stream completes.
					mLocationClient.stop();
					subscriber.onNext(bdLocation);
					subscriber.onCompleted();
				}
			});

			LocationClientOption option = new LocationClientOption();

			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			// 可选，设置定位模式，默认高精度
			// LocationMode.Hight_Accuracy：高精度；
			// LocationMode. Battery_Saving：低功耗；
			// LocationMode. Device_Sensors：仅使用设备；

			option.setCoorType("bd09ll");
			// 可选，设置返回经纬度坐标类型，默认gcj02
			// gcj02：国测局坐标；
			// bd09ll：百度经纬度坐标；
			// bd09：百度墨卡托坐标；
			// 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

			int span = 1000;
			option.setScanSpan(span);
			// 可选，设置发起定位请求的间隔，int类型，单位ms
			// 如果设置为0，则代表单次定位，即仅定位一次，默认为0
			// 如果设置非0，需设置1000ms以上才有效

			option.setIsNeedAddress(true);
			// 可选，设置是否需要地址信息，默认不需要

			option.setOpenGps(true);
			// 可选，默认false,设置是否使用gps

			option.setLocationNotify(true);
			// 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果

			option.setIsNeedLocationDescribe(true);
			// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”

			option.setIsNeedLocationPoiList(true);
			// 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到

			option.setIgnoreKillProcess(false);
			// 可选，默认true，定位SDK内部是一个service，并放到了独立进程。
			// 设置是否在stop的时候杀死这个进程，默认不杀死

			option.SetIgnoreCacheException(false);
			// 可选，默认false，设置是否收集CRASH信息，默认收集

			option.setEnableSimulateGps(false);
			// 可选，默认false，设置是否需要过滤GPS仿真结果，默认需要

			mLocationClient.setLocOption(option);
			mLocationClient.start();
		}
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		String userid = platform.getDb().getUserId();
		String username = platform.getDb().getUserName();
		String usericon = platform.getDb().getUserIcon();
		String usersex = platform.getDb().getUserGender();
		// Gender "m" becomes "1" and anything else becomes "0", e.g. "f" gives "0".
		if (usersex.equals("m")) {
			usersex = "1";
		} else {
			usersex = "0";
		}
		String swch = platform.getDb().getPlatformNname();
		// The login type is qq, sina or weixin by platform name, and stays empty for any other
		// platform.
		String type = "";
		if (QQ.NAME.equals(swch)) {
			type = "qq";
		} else if (SinaWeibo.NAME.equals(swch)) {
			type = "sina";
		} else if (Wechat.NAME.equals(swch)) {
			type = "weixin";
		}


		// Same zip as the phone path, so the subscriber receives the same AItem whichever login
		// was used.
		Observable.zip(
				APIFactory.getInstance().loginInThird(userid, type, username, usericon, usersex)
						.onErrorReturn(new Func1<Throwable, User>() {
							@Override
							public User call(Throwable throwable) {
								return new User();
							}
						}), baiduLocation(),
				new Func2<User, BDLocation, AItem>() {
					@Override
					public AItem call(User user, BDLocation location) {
						AItem aItem = new AItem();
						aItem.setUser(user);
						aItem.setLocation(location);
						return aItem;
					}
				}).subscribe(subscriber);

	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		subscriber.onError(throwable);
	}

	@Override
	public void onCancel(Platform platform, int i) {
		// A cancel is treated like an error so the cached fallback and navigation still run.
		subscriber.onError(new RuntimeException("third-party login cancelled"));
	}

	/**
	 * 根据服务者等级设置极光的Tag
	 */
	public Set<String> getJiGuangTag(int lvl) {
		// Every set has all_user; level 11 adds servant_11, and level 12 adds servant_12 and
		// servant_11. For example, lvl 12 gives three tags and lvl 0 gives only all_user.
		Set<String> set = new HashSet<>();
		set.add("all_user");
		// 设置标签
		if(lvl == 11){
			// servant_11为用户的标签
			set.add("servant_11");
		}else if(lvl == 12) {
			set.add("servant_12");
			set.add("servant_11");
		}
		// 普通用户返回 set
		return set;
	}

}
