/*
 * Wraps each call of a shared APIServer in an RxJava 1 chain that runs the request on
 * Schedulers.io() and delivers results on the Android main thread. The APIServer is built lazily
 * by APIRetrofit and kept in a static field guarded by a lock. The APIFactory object is a
 * stateless holder-idiom singleton whose methods only forward arguments, fill in fixed values and
 * attach schedulers. Some methods add a flatMap that turns a server-side failure into onError with
 * an AradException: raw JsonObject replies go through errorHandle, which rejects any code other
 * than 1, while typed beans are rejected only when getCode returns 0. Methods without that step
 * hand every reply, failed or not, to onNext, so their callers must inspect it themselves.
 */
package com.norrolio.aiwan.mode;

import com.norrolio.aiwan.mode.bean.AreaItem;
import com.norrolio.aiwan.mode.bean.BasePaging;
import com.norrolio.aiwan.mode.bean.CashItem;
import com.norrolio.aiwan.mode.bean.CategoryItem;
import com.norrolio.aiwan.mode.bean.ChatGroupDetail;
import com.norrolio.aiwan.mode.bean.ChatGroupItem;
import com.norrolio.aiwan.mode.bean.CommentItem;
import com.norrolio.aiwan.mode.bean.FriendDetail;
import com.norrolio.aiwan.mode.bean.GroupDetail;
import com.norrolio.aiwan.mode.bean.GroupItem;
import com.norrolio.aiwan.mode.bean.ImageItem;
import com.norrolio.aiwan.mode.bean.ModifyServiceNeedData;
import com.norrolio.aiwan.mode.bean.MyAlreadyReleasedItem;
import com.norrolio.aiwan.mode.bean.MyBank;
import com.norrolio.aiwan.mode.bean.MyFav;
import com.norrolio.aiwan.mode.bean.MyOrderDetail;
import com.norrolio.aiwan.mode.bean.MyOrderItem;
import com.norrolio.aiwan.mode.bean.NearbyChannelItem;
import com.norrolio.aiwan.mode.bean.NotificationList;
import com.norrolio.aiwan.mode.bean.OSUser;
import com.norrolio.aiwan.mode.bean.OrderStatisticsDetail;
import com.norrolio.aiwan.mode.bean.OrderStatisticsMoth;
import com.norrolio.aiwan.mode.bean.OutSourcingDetail;
import com.norrolio.aiwan.mode.bean.OutSourcingItem;
import com.norrolio.aiwan.mode.bean.PeopleItem;
import com.norrolio.aiwan.mode.bean.ResponseHome;
import com.norrolio.aiwan.mode.bean.ServiceDetail;
import com.norrolio.aiwan.mode.bean.ServiceItem;
import com.norrolio.aiwan.mode.bean.ServiceType;
import com.norrolio.aiwan.mode.bean.User;
import com.norrolio.aiwan.mode.bean.UserDynamic;
import com.norrolio.aiwan.mode.bean.Version;
import com.norrolio.aiwan.mode.bean.WxPayEntry;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.utils.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.RequestBody;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class APIFactory {

    /**
     * Lock for the lazy creation of apiServer. Being static, it is one lock for the whole process,
     * and protected access also lets other classes in the package synchronize on it.
     */
    protected static final Object monitor = new Object();
    /**
     * Built on first use and then reused by every method of this class for the rest of the
     * process. In this class it is read and written only inside getApiServerInstance, under
     * monitor.
     */
    static private APIServer apiServer = null;

    /**
     * Returns the shared APIServer and builds it through APIRetrofit on the first call. The whole
     * check-and-create runs inside synchronized(monitor), so two threads calling at the same
     * moment cannot both build one. The cost is that every call takes the lock, including all the
     * calls made after creation. If APIRetrofit throws, the assignment never happens and apiServer
     * stays null, so the next call tries again.
     */
    public static APIServer getApiServerInstance() {
        synchronized (monitor) {
            if (apiServer == null) {
                apiServer = new APIRetrofit().getApiServer();
            }
            return apiServer;
        }
    }

    /**
     * Initialization-on-demand holder. The JVM initializes this nested class, and so creates the
     * APIFactory, only when getInstance first reads the field. Class initialization is
     * thread-safe, so no explicit lock is needed.
     */
    private static class SingletonHolder {

        private static APIFactory instance = new APIFactory();
    }

    /**
     * Returns the same APIFactory on every call. The class has no instance fields, so the instance
     * is only a handle for calling methods; all network state lives in the static apiServer.
     */
    public static APIFactory getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Turns a raw JSON reply into a one-item Observable or an error. If there is no "code" member,
     * the reply counts as success. Otherwise the code is read as an int: 1 passes the object
     * through unchanged, and any other value becomes an AradException built from the "message"
     * string. For example, code 0 fails and code 2 also fails. If the code cannot be read as an
     * int, getAsInt throws, and because this runs inside flatMap the subscriber receives that as
     * onError.
     */
    private Observable<JsonObject> errorHandle(JsonObject jsonObject) {
        JsonElement jsonElement = jsonObject.get("code");

        if (jsonElement != null && jsonElement.getAsInt() != 1) {
            return Observable.error(new AradException(jsonObject.get("message").getAsString()));
        }

        return Observable.just(jsonObject);
    }


    /**
     * Logs in with key, username and pwd and emits the User. The flatMap sits after observeOn, so
     * the check runs on the main thread. A getCode of 0 ends the stream with an AradException
     * carrying getMessage. Any other code is emitted as success, not only 1.
     */
    public Observable<User> loginIn(String key, String username, String pwd) {
        return getApiServerInstance().loginIn(key, username, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<User, Observable<User>>() {
                    @Override
                    public Observable<User> call(User user) {
                        if (user.getCode() == 0) {
                            return Observable.error(new AradException(user.getMessage()));
                        }
                        return Observable.just(user);
                    }
                });
    }

    /**
     * Fetches the home data for j and w, which are passed through unchanged. It uses the same bean
     * rule as loginIn: only a code of 0 becomes onError.
     */
    public Observable<ResponseHome> loadHome(String j, String w) {
        return getApiServerInstance().loadHomeData(j, w)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResponseHome, Observable<ResponseHome>>() {
                    @Override
                    public Observable<ResponseHome> call(ResponseHome responseHome) {
                        if (responseHome.getCode() == 0) {
                            return Observable.error(new AradException(responseHome.getMessage()));
                        }
                        return Observable.just(responseHome);
                    }
                });
    }


    /**
     * There is no code check here. Whatever list the server returns, empty or not, arrives through
     * onNext. Only failures raised by the APIServer call itself reach onError.
     */
    public Observable<List<NearbyChannelItem>> loadNearbyChannel(String j, String w) {
        return getApiServerInstance().loadNearbyChannelData(j, w)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * sex, j and w are forwarded in that order. There is no code check, so an empty list is a
     * normal result.
     */
    public Observable<List<PeopleItem>> loadNearbyPeople(String sex, String j, String w) {
        return getApiServerInstance().loadNearbyPeopleData(sex, j, w)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests a registration code for phone at level lvl. The JsonObject reply goes through
     * errorHandle, so a reply whose code is not 1 arrives as onError with the server message
     * rather than as onNext.
     */
    public Observable<JsonObject> registerCode(String key, String phone, String lvl) {
        return getApiServerInstance().registerCode(key, phone, lvl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Uses the same 0-means-failure rule as loginIn. The User is emitted only when getCode is
     * non-zero.
     */
    public Observable<User> register(String key, String phone, String pwd) {
        return getApiServerInstance().register(key, phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<User, Observable<User>>() {
                    @Override
                    public Observable<User> call(User user) {
                        if (user.getCode() == 0) {
                            return Observable.error(new AradException(user.getMessage()));
                        }
                        return Observable.just(user);
                    }
                });
    }

    /**
     * Returns the list for userId without any code check.
     */
    public Observable<List<PeopleItem>> loadMyFriends(String userId) {
        return getApiServerInstance().loadMyFriends(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pattern as loadMyFriends, but returns ChatGroupItem entries.
     */
    public Observable<List<ChatGroupItem>> loadMyGroup(String userId) {
        return getApiServerInstance().loadMyGroup(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the raw JsonObject without errorHandle. A refused update still arrives through
     * onNext, and the caller must read its code.
     */
    public Observable<JsonObject> updateGps(String uid, String j, String w) {
        return getApiServerInstance().updateGps(uid, j, w)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type is passed as a string unchanged. There is no code check.
     */
    public Observable<List<CategoryItem>> loadCategoryData(String type) {
        return getApiServerInstance().loadCategoryData(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike loginIn and register, this User reply is not checked for a getCode of 0. A failed
     * change is delivered as a normal User, and the subscriber must test the code.
     */
    public Observable<User> changePwd(String uid, String tel, String pwd) {
        return getApiServerInstance().changePwd(uid, tel, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Chooses between two endpoints. When StringUtils.isNull is false for cityName, the city query
     * is used and countyId is ignored. Otherwise the county query is used and cityName is dropped.
     * For example, cityName "x" with countyId "5" queries by city only. Both branches send the
     * same paging strings and use the same schedulers.
     */
    public Observable<BasePaging<GroupItem>> loadGroupData(String cityName, String countyId, String pagecurrent, String pagesize) {

        if (!StringUtils.isNull(cityName)) {
            return getApiServerInstance().loadGroupData(cityName, pagecurrent, pagesize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // Reached only when StringUtils.isNull is true for cityName. countyId is sent as given,
        // with no check of its own.
        return getApiServerInstance().loadGroupDataWithCountyId(countyId, pagecurrent, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * pagecurrent and pagesize are strings passed straight through, so no range or number check
     * happens here. The same holds for sid, lvl and img.
     */
    public Observable<BasePaging<CommentItem>> loadCommentData(String sid, String lvl, String img
            , String pagecurrent, String pagesize) {
        return getApiServerInstance().loadCommentData(sid, lvl, img, pagecurrent, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * There is no code check, so a failed lookup reaches onNext as a GroupDetail.
     */
    public Observable<GroupDetail> loadGroupDetail(String eventId, String userId) {
        return getApiServerInstance().loadGroupDetail(eventId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Forwards cityName unchanged and returns the area list without a code check.
     */
    public Observable<List<AreaItem>> loadAreaList(String cityName) {
        return getApiServerInstance().loadAreaList(cityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Applies the bean rule. A getCode of 0 becomes an AradException with getMessage, and any
     * other code passes the ServiceDetail on.
     */
    public Observable<ServiceDetail> loadServiceDetail(String sid, String uid) {
        return getApiServerInstance().loadServiceDetail(sid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ServiceDetail, Observable<ServiceDetail>>() {
                    @Override
                    public Observable<ServiceDetail> call(ServiceDetail serviceDetail) {
                        if (serviceDetail.getCode() == 0) {
                            return Observable.error(new AradException(serviceDetail.getMessage()));
                        }
                        return Observable.just(serviceDetail);
                    }
                });

    }

    /**
     * Sends cid, cls, uid and del unchanged and routes the reply through errorHandle. Only a code
     * of 1, or no code at all, counts as success.
     */
    public Observable<JsonObject> addCollection(String cid, String cls, String uid, String del) {
        return getApiServerInstance().addCollection(cid, cls, uid, del)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * The params map goes to the APIServer as it is; no keys are added or checked here. The reply
     * is not passed through errorHandle.
     */
    public Observable<JsonObject> createGroup(Map<String, String> params) {
        return getApiServerInstance().createGroup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns members for gid with no code check.
     */
    public Observable<List<PeopleItem>> loadAllMemberFromChatGroup(String gid) {
        return getApiServerInstance().loadAllMemberFromChatGroup(gid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as loadAllMemberFromChatGroup but keyed by roomId.
     */
    public Observable<List<PeopleItem>> loadAllMemberFromChannel(String roomId) {
        return getApiServerInstance().loadAllMemberFromChannel(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always sends the fixed value "group" as the middle argument, between id and uid, so callers
     * cannot choose another value for it.
     */
    public Observable<ChatGroupDetail> loadChatGroupDetail(String id, String uid) {
        String most_class = "group";
        return getApiServerInstance().loadChatGroupDetail(id, most_class, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes the five strings through in the same order. There is no errorHandle step, so the
     * caller reads the reply's code.
     */
    public Observable<JsonObject> uploadImg(String id, String img, String desc, String lvl, String witch) {
        return getApiServerInstance().uploadImg(id, img, desc, lvl, witch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * uid and mid are forwarded in that order. There is no code check.
     */
    public Observable<FriendDetail> loadFriendDetail(String uid, String mid) {
        return getApiServerInstance().loadFriendDetail(uid, mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * All seven arguments go to the server unchanged and in the same order, including the paging
     * pair at the end.
     */
    public Observable<BasePaging<ServiceItem>> findServicesByType(String service_class, String order, String area, String j, String w, String pagecurrent, String pagesize) {
        return getApiServerInstance().findServicesByType(service_class, order, area, j, w, pagecurrent, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the image list for uid without any code check.
     */
    public Observable<List<ImageItem>> loadFriendPhoto(String uid) {
        return getApiServerInstance().loadFriendPhoto(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is a paged result. uid, j, w and the paging strings are forwarded unchanged.
     */
    public Observable<BasePaging<UserDynamic>> loadFriendDynamic(String uid, String j, String w, String pagecurrent, String pagesize) {
        return getApiServerInstance().loadFriendDynamic(uid, j, w, pagecurrent, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Like createGroup, the map is forwarded untouched and the reply reaches onNext whatever its
     * code.
     */
    public Observable<JsonObject> postActivity(Map<String, String> params) {
        return getApiServerInstance().postActivity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns the list for uid with no code check.
     */
    public Observable<List<PeopleItem>> loadKnowFriend(String uid) {
        return getApiServerInstance().loadKnowFriend(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * uid, j and w are forwarded unchanged. An empty list is a normal result.
     */
    public Observable<List<ChatGroupItem>> loadNearbyGroup(String uid, String j, String w) {
        return getApiServerInstance().loadNearbyGroup(uid, j, w)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Unlike postActivity and createGroup, this map-based post is checked by errorHandle, so a
     * code other than 1 arrives as onError.
     */
    public Observable<JsonObject> postService(Map<String, String> params) {
        return getApiServerInstance().postService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Forwards the four arguments and adds null as a fifth, so this method never supplies a value
     * for that last APIServer parameter. There is no errorHandle step.
     */
    public Observable<JsonObject> addFriendPush(String me_id, String alias, String nickname, String content) {
        return getApiServerInstance().addFriendPush(me_id, alias, nickname, content, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Also passes null as the trailing argument, then applies errorHandle to the reply.
     */
    public Observable<JsonObject> addFriendAgreeOrReject(String me_id, String friend_id, String agree) {
        return getApiServerInstance().addFriendAgreeOrReject(me_id, friend_id, agree, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Forwards all four arguments with no trailing null and no code check, unlike
     * addFriendAgreeOrReject.
     */
    public Observable<JsonObject> addFriendAgreeOrRejectPush(String me_id, String nickname, String target_id, String feedback) {
        return getApiServerInstance().addFriendAgreeOrRejectPush(me_id, nickname, target_id, feedback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Always asks for page "1" with size "20". The caller cannot request another page or size
     * through this method.
     */
    public Observable<BasePaging<PeopleItem>> searchPeople(String keyword) {
        return getApiServerInstance().searchPeople(keyword, "1", "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same fixed "1" and "20" paging as searchPeople. These are appended after keyword, j
     * and w.
     */
    public Observable<BasePaging<ChatGroupItem>> searchChatGroup(String keyword, String j, String w) {
        return getApiServerInstance().searchChatGroup(keyword, j, w, "1", "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * There is no code check, unlike loginIn, so a refused third-party login arrives as a User
     * through onNext.
     */
    public Observable<User> loginInThird(String id, String swch, String nickname, String img_url, String sex) {
        return getApiServerInstance().loginInThird(id, swch, nickname, img_url, sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends tel and uid, and errorHandle turns any code other than 1 into onError.
     */
    public Observable<JsonObject> loginInThirdUpdatePhone(String tel, String uid) {
        return getApiServerInstance().loginInThirdUpdatePhone(tel, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }


    /**
     * The order map is forwarded as it is. errorHandle rejects replies whose code is not 1.
     */
    public Observable<JsonObject> orderBuy(Map<String, String> params) {
        return getApiServerInstance().orderBuy(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }


    /**
     * Six strings are passed through in order. There is no code check on the paged result.
     */
    public Observable<BasePaging<MyOrderItem>> loadOrderList(String role, String role_class, String uid, String status, String pagecurrent, String pagesize) {
        return getApiServerInstance().loadOrderList(role, role_class, uid, status, pagecurrent, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards uid, tel, des, join and eid in that order. The reply goes through errorHandle.
     */
    public Observable<JsonObject> joinGroup(String uid, String tel, String des, String join, String eid) {
        return getApiServerInstance().joinGroup(uid, tel, des, join, eid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * The map is forwarded untouched. errorHandle turns a code other than 1 into an AradException.
     */
    public Observable<JsonObject> register2Server(Map<String, String> params) {
        return getApiServerInstance().register2Server(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }


    /**
     * Uses the bean rule: a User whose getCode is 0 ends the stream with its message, and any
     * other code is emitted.
     */
    public Observable<User> updateUserInfo(Map<String, String> params) {
        return getApiServerInstance().updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<User, Observable<User>>() {
                    @Override
                    public Observable<User> call(User user) {
                        if (user.getCode() == 0) {
                            return Observable.error(new AradException(user.getMessage()));
                        }
                        return Observable.just(user);
                    }
                });
    }

    /**
     * json is sent as a string; it is not parsed or checked here. The reply is not passed through
     * errorHandle.
     */
    public Observable<JsonObject> postServiceItem(String id, String json) {
        return getApiServerInstance().postServiceItem(id, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes an OkHttp RequestBody already built by the caller and hands it through unchanged.
     * Building the body is the caller's job.
     */
    public Observable<JsonObject> postAV(RequestBody file) {
        return getApiServerInstance().postAV(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * cid and uid are forwarded. The detail is emitted whatever code it carries.
     */
    public Observable<NearbyChannelItem> loadNearbyChannelDetail(String cid, String uid) {
        return getApiServerInstance().loadNearbyChannelDetail(cid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends gid, gname and uid, and routes the reply through errorHandle.
     */
    public Observable<JsonObject> joinChatGroup(String gid, String gname, String uid) {
        return getApiServerInstance().joinChatGroup(gid, gname, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Unlike joinChatGroup, there is no errorHandle step, so a failed quit arrives through onNext.
     */
    public Observable<JsonObject> quitChatGroup(String gid, String uid) {
        return getApiServerInstance().quitChatGroup(gid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * uid, type and the paging strings are forwarded unchanged. There is no code check.
     */
    public Observable<BasePaging<MyFav>> loadMyFav(String uid, String type, String pagecurrent, String pagesize) {
        return getApiServerInstance().loadMyFav(uid, type, pagecurrent, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards receiver and uid. The raw reply is returned unchecked.
     */
    public Observable<JsonObject> boundEmail(String receiver, String uid) {
        return getApiServerInstance().boundEmail(receiver, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the list for uid with no code check.
     */
    public Observable<List<MyBank>> myBankList(String uid) {
        return getApiServerInstance().myBankList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards uid, name and bank_card_no unchanged. errorHandle rejects codes other than 1.
     */
    public Observable<JsonObject> addBank(String uid, String name, String bank_card_no) {
        return getApiServerInstance().addBank(uid, name, bank_card_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Forwards content, is_tousu and uid with no code check.
     */
    public Observable<JsonObject> feedBack(String content, String is_tousu, String uid) {
        return getApiServerInstance().feedBack(content, is_tousu, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends oid and status as strings. The reply is not checked.
     */
    public Observable<JsonObject> updateOrder(String oid, String status) {
        return getApiServerInstance().updateOrder(oid, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This paged search forwards keyword, j, w and the paging strings unchanged. Compare
     * searchPeople, which fixes the paging.
     */
    public Observable<BasePaging<UserDynamic>> search(String keyword, String j, String w, String pagecurrent, String pagesize) {
        return getApiServerInstance().search(keyword, j, w, pagecurrent, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The map is forwarded as it is, and the reply reaches onNext whatever its code.
     */
    public Observable<JsonObject> commentOrder(Map<String, String> params) {
        return getApiServerInstance().commentOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns the detail for oid with no code check.
     */
    public Observable<MyOrderDetail> loadMyOrder(String oid) {
        return getApiServerInstance().loadMyOrder(oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * cash is a string passed through unchanged; no amount check happens here.
     */
    public Observable<JsonObject> reCharge(String uid, String cash) {
        return getApiServerInstance().reCharge(uid, cash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns the raw JsonObject for id. Reading its fields, and any code, is left to the caller.
     */
    public Observable<JsonObject> loadMyBalance(String id) {
        return getApiServerInstance().loadMyBalance(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map is forwarded untouched. errorHandle turns a code other than 1 into onError, so a
     * refused payment never reaches onNext.
     */
    public Observable<JsonObject> payByBalance(Map<String, String> params) {
        return getApiServerInstance().payByBalance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Forwards oId, order_price and product_name and returns the WxPayEntry without a code check.
     */
    public Observable<WxPayEntry> wxPaySign(String oId, String order_price, String product_name) {
        return getApiServerInstance().wxPaySign(oId, order_price, product_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends uid, shop_id and pwd, and errorHandle rejects replies whose code is not 1.
     */
    public Observable<JsonObject> consumeOrder(String uid, String shop_id, String pwd) {
        return getApiServerInstance().consumeOrder(uid, shop_id, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * img and lvl are forwarded unchanged. There is no errorHandle step.
     */
    public Observable<JsonObject> uploadImage(String img, String lvl) {
        return getApiServerInstance().uploadImage(img, lvl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The paging pair comes first here, ahead of uid and serviceType, and is forwarded in that
     * same order.
     */
    public Observable<BasePaging<MyAlreadyReleasedItem>> getServiceList(String pagecurrent, String pagesize, String uid, String serviceType) {
        return getApiServerInstance().getServiceList(pagecurrent, pagesize, uid, serviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map is forwarded as it is. The reply is not passed through errorHandle.
     */
    public Observable<JsonObject> modifyService(Map<String, String> map) {
        return getApiServerInstance().modifyService(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the data for sid without any code check.
     */
    public Observable<ModifyServiceNeedData> getModifyServiceNeedData(String sid) {
        return getApiServerInstance().getModifyServiceNeedData(sid).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map is forwarded untouched. There is no code check.
     */
    public Observable<JsonObject> updateProduct(Map<String, String> map) {
        return getApiServerInstance().updateProduct(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Takes int arguments instead of strings and forwards them unchanged.
     */
    public Observable<JsonObject> soldOutAdd(int product_id, int status) {
        return getApiServerInstance().soldOutAdd(product_id, status).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type is an int here and is forwarded unchanged.
     */
    public Observable<List<ServiceType>> getServiceType(int type) {
        return getApiServerInstance().getServiceType(type)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map is forwarded as it is, and errorHandle turns a code other than 1 into onError.
     */
    public Observable<JsonObject> addOS(Map<String, String> params) {
        return getApiServerInstance().addOS(params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }


    /**
     * This paged list is keyed by publisher_id. There is no code check.
     */
    public Observable<BasePaging<OutSourcingItem>> myPublishedOS(String publisher_id, String pagecurrent, String pagesize) {
        return getApiServerInstance().myPublishedOS(publisher_id, pagecurrent, pagesize).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map is forwarded untouched. Unlike addOS, there is no errorHandle step.
     */
    public Observable<JsonObject> receiveOS(Map<String, String> params) {
        return getApiServerInstance().receiveOS(params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * receiver_id, j, w and the paging strings go through in order. There is no code check.
     */
    public Observable<BasePaging<OutSourcingItem>> myReceiveOS(String receiver_id, String j,
                                                               String w, String pagecurrent,
                                                               String pagesize) {
        return getApiServerInstance().myReceiveOS(receiver_id, j, w, pagecurrent, pagesize).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the users for service_subpackage_id with no code check.
     */
    public Observable<List<OSUser>> OSReceivedUsers(String service_subpackage_id) {
        return getApiServerInstance().OSReceivedUsers(service_subpackage_id).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * uId comes before service_subpackage_id, in the same order as the APIServer call.
     */
    public Observable<OutSourcingDetail> loadOSDetail(String uId, String service_subpackage_id) {
        return getApiServerInstance().loadOSDetail(uId, service_subpackage_id).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards the three ids in order. The reply is returned unchecked.
     */
    public Observable<JsonObject> sureOSStatus(String publisher_id, String receiver_id, String service_subpackage_id) {
        return getApiServerInstance().sureOSStatus(publisher_id, receiver_id, service_subpackage_id).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards uid, swch and the paging strings unchanged.
     */
    public Observable<BasePaging<GroupItem>> getMyGroupList(String uid, String swch,
                                                            String pagecurrent, String pagesize) {
        return getApiServerInstance().getMyGroupList(uid, swch, pagecurrent, pagesize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 订单评价
     */
    public Observable<JsonObject> feedBackOfOrder(String content, String oid, String sid, String uid) {
        // There is no errorHandle step, so the caller must read the reply's code.
        return getApiServerInstance().feedBackOfOrder(content, oid, sid, uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户降级接口
     */
    public Observable<JsonObject> degradation(String lvl, String user_id) {
        // The reply goes through errorHandle, so any code other than 1 arrives as onError.
        return getApiServerInstance().degradation(lvl, user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }


    /**
     * Returns the raw JsonObject for uid without a code check.
     */
    public Observable<JsonObject> loadBusinessBound(String uid) {
        return getApiServerInstance().loadBusinessBound(uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards imgId. The reply is not checked.
     */
    public Observable<JsonObject> deletePhoto(String imgId) {
        return getApiServerInstance().deletePhoto(imgId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Sends oid and reason, and errorHandle rejects codes other than 1. The other refund calls
     * below follow the same pattern.
     */
    public Observable<JsonObject> refundMyOrder(String oid, String reason) {
        return getApiServerInstance().refundMyOrder(oid, reason)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Sends only oid. errorHandle applies.
     */
    public Observable<JsonObject> refundCancelMyOrder(String oid) {
        return getApiServerInstance().refundCancelMyOrder(oid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Sends only oid. errorHandle applies.
     */
    public Observable<JsonObject> refundAgreeMyOrder(String oid) {
        return getApiServerInstance().refundAgreeMyOrder(oid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Also checked by errorHandle, so a code other than 1 ends the stream instead of emitting the
     * JsonObject.
     */
    public Observable<JsonObject> refundReason(String oid) {
        return getApiServerInstance().refundReason(oid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Always sends the fixed third argument "1" after mid and fid, then applies errorHandle.
     */
    public Observable<JsonObject> removeFriend(String mid, String fid) {
        return getApiServerInstance().removeFriend(mid, fid, "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }


    /**
     * ali, cash and user_id are forwarded unchanged, and errorHandle rejects codes other than 1.
     */
    public Observable<JsonObject> drawCash(String ali, String cash, String user_id) {
        return getApiServerInstance().drawCash(ali, cash, user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Takes pagesize before pagecurrent, unlike most paged methods here, and forwards them in that
     * order.
     */
    public Observable<BasePaging<CashItem>> cashList(String uid, String pagesize, String pagecurrent, String service_parent_id) {
        return getApiServerInstance().cashList(uid, pagesize, pagecurrent, service_parent_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and returns the Version without a code check.
     */
    public Observable<Version> getAppVersion() {
        return getApiServerInstance().getAppVersion()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards oid. The reply is not checked.
     */
    public Observable<JsonObject> deleteOrder(String oid) {
        return getApiServerInstance().deleteOrder(oid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JsonObject> updateTel(String pwd, String tel, String uid) {
        return getApiServerInstance().updateTel(tel, uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * sid is an int and is forwarded unchanged.
     */
    public Observable<List<OrderStatisticsMoth>> getTotalMonth(int sid) {
        return getApiServerInstance().getTotalMonth(sid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards tel. There is no code check.
     */
    public Observable<JsonObject> getMsgCode(String tel) {
        return getApiServerInstance().getMsgCode(tel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The paging values are ints here, not strings, and come before user_id.
     */
    public Observable<OrderStatisticsDetail> getOrderList(int pageCurrent, int pageSize, String user_id) {
        return getApiServerInstance().getOrderList(pageCurrent, pageSize, user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * user_id is an int here, unlike the string ids elsewhere.
     */
    public Observable<JsonObject> addPayPwd(String pay_pwd, int user_id) {
        return getApiServerInstance().addPayPwd(pay_pwd, user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * margin is a double and is passed through unchanged, with no range check.
     */
    public Observable<JsonObject> chongZhiBaoZhangJin(double margin, String user_id) {
        return getApiServerInstance().chongZhiBaoZhangJin(margin, user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the raw JsonObject for user_id without a code check.
     */
    public Observable<JsonObject> getMargin(String user_id) {
        return getApiServerInstance().getMargin(user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards shopId, and errorHandle turns a code other than 1 into onError.
     */
    public Observable<JsonObject> findCompanyName(String shopId) {
        return getApiServerInstance().findCompanyName(shopId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Forwards userId, and errorHandle applies.
     */
    public Observable<JsonObject> extractMargin(String userId) {
        return getApiServerInstance().extractMargin(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * Forwards the four strings in order. errorHandle rejects codes other than 1.
     */
    public Observable<JsonObject> addMoreOrder(String order_id, String cash, String content, String from) {
        return getApiServerInstance().addMoreOrder(order_id, cash, content, from)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        return errorHandle(jsonObject);
                    }
                });
    }

    /**
     * The paging values are ints and are forwarded with user_id. There is no code check.
     */
    public Observable<NotificationList> getNotificationList(int page_current, int page_size, String user_id) {
        return getApiServerInstance().getNotificationList(page_current, page_size, user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
