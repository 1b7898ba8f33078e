/*
 * Declares the app's HTTP API as a Retrofit interface, so no request code is written by hand:
 * Retrofit builds an implementation at runtime from each method's annotations. Every method
 * returns an RxJava Observable, and the request runs when that Observable is subscribed. Results
 * arrive either as a raw Gson JsonObject or as a typed bean such as a BasePaging page. Paging
 * endpoints name their page parameters in different ways (pagecurrent/pagesize,
 * pageCurrent/pageSize, page_current/page_size, current/size), so each call must use the names its
 * own method declares.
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
import com.google.gson.JsonObject;
import com.squareup.okhttp.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;

import rx.Observable;

public interface APIServer {

	/** 获取自己的余额 */
	@GET("api/info/balance")
	Observable<JsonObject> loadMyBalance(@Query("id") String id);

	/** 添加支付密码 */
	@FormUrlEncoded
	@POST("api/info/payCode")
	Observable<JsonObject> addPayPwd(@Field("pay_pwd") String pwd,
			@Field("user_id") int id);

	/** 心跳GPS */
	/** w 纬度 <br/> j 经度 */
	@GET("api/info/userlocation")
	Observable<JsonObject> updateGps(@Query("uid") String id,
			@Query("j") String j, @Query("w") String w);

	/** 验证码 */
	@GET("api/regist/yzm")
	Observable<JsonObject> registerCode(@Query("key") String key,
			@Query("value") String value, @Query("lvl") String level);

	/** 短信验证码 */
	@GET("api/regist/ymzCommon")
	Observable<JsonObject> getMsgCode(@Query("tel") String tel);

	/** 获取首页数据 */
	@Headers("Cache-Control: max-age=60")
	@GET("api/a1/getservicelist")
	Observable<ResponseHome> loadHomeData(@Query("j") String j,
			@Query("w") String w);

	/** 获取服务列表 */
	@GET("api/service/serviceFilter")
	Observable<BasePaging<ServiceItem>> findServicesByType(
			@Query("service_class") String service_class,
			@Query("order") String order, @Query("area") String area,
			@Query("j") String j, @Query("w") String w,
			@Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);

	/** 服务详情 */
	@GET("api/service/info")
	Observable<ServiceDetail> loadServiceDetail(@Query("sid") String sid,
			@Query("uid") String uid);

	/** 获取 category tap */
	@Headers("Cache-Control: max-age=6000")
	@GET("api/leisure/leisureinfo")
	Observable<List<CategoryItem>> loadCategoryData(@Query("lid") String lid);

	/** 获取城市的区域列表 */
	@Headers("Cache-Control: max-age=640000")
	@GET("api/city/getAreas")
	Observable<List<AreaItem>> loadAreaList(@Query("cityname") String cityName);

	/** 获取服务类型 */
	@GET("api/leisure/leisureinfo")
	Observable<List<ServiceType>> getServiceType(@Query("lid") int lid);

	/** 登录 */
	@FormUrlEncoded
	@POST("api/login/login")
	Observable<User> loginIn(@Field("key") String key,
			@Field("username") String username, @Field("pwd") String pwd);

	/**
	 * 第三方登录
	 * 
	 * @param id
	 *            id
	 * @param swch
	 *            switch:101 qq, 102 weibo, 103 wechat
	 */
	@FormUrlEncoded
	@POST("api/login/loginShare")
	Observable<User> loginInThird(@Field("id") String id,
			@Field("swch") String swch, @Field("nickname") String nickname,
			@Field("img_url") String imgurl, @Field("sex") String sex);

	/** 第三方登陆后 个人信息修改 */
	@FormUrlEncoded
	@POST("api/regist/completeinfo")
	Observable<User> updateUserInfo(
			@FieldMap Map<String, String> map);

	/** 第三方登陆后 手机绑定修改 */
	@GET("api/info/insertTel")
	Observable<JsonObject> loginInThirdUpdatePhone(@Query("tel") String tel,
			@Query("uid") String id);

	/** 注册 */
	@FormUrlEncoded
	@POST("api/regist/adduser")
	Observable<User> register(@Field("key") String key,
			@Field("value") String value, @Field("pwd") String pwd);

	/** 修改密码 */
	@FormUrlEncoded
	@POST("api/login/updatepwd")
	Observable<User> changePwd(@Field("uid") String id,
			@Field("tel") String tel, @Field("pwd") String pwd);

	/** 上传图片ID 修改个人信息 */
	@FormUrlEncoded
	@POST("api/imgctrl/uploadImgFirst")
	Observable<JsonObject> uploadImage(@Field("img") String imgId,
			@Field("lvl") String level);

	/** 上传图片 */
	@FormUrlEncoded
	@POST("api/imgctrl/upload")
	Observable<JsonObject> uploadImg(@Field("id") String id,
			@Field("img") String img, @Field("desc") String desc,
			@Field("lvl") String level, @Field("switch") String swch);

	/** tobeservant */
	@FormUrlEncoded
	@POST("api/regist/tobeservant")
	Observable<JsonObject> register2Server(
			@FieldMap Map<String, String> map);

	/** 根据身份证号查公司名称 */
	@GET("api/channel/getComName")
	Observable<JsonObject> findCompanyName(@Query("shop_idcard") String idCard);

	/** 排序和筛选 附近频道 */
	@GET("api/a2/getnearbylist")
	Observable<List<NearbyChannelItem>> loadNearbyChannelData(
			@Query("j") String j, @Query("w") String w);

	/** 附近频道详情 */
	@GET("api/a2/getChannelInfo")
	Observable<NearbyChannelItem> loadNearbyChannelDetail(
			@Query("cid") String id, @Query("uid") String uid);

	/** 和附近频道相关的参加人 */
	@GET("api/a2/chatroommember")
	Observable<List<PeopleItem>> loadAllMemberFromChannel(
			@Query("roomid") String roomId);

	/** 附近的人 */
	@GET("api/a2/getnearbyuserlist")
	Observable<List<PeopleItem>> loadNearbyPeopleData(
			@Query("sex") String sex, @Query("j") String j,
			@Query("w") String w);

	/** 搜索 data为： BasePaging<UserDynamic> */
	@GET("api/a1/selectByKeywords")
	Observable<BasePaging<UserDynamic>> search(@Query("keyword") String key,
			@Query("j") String j, @Query("w") String w,
			@Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);

	/** 搜索用户 <br/>
	 * keyword 关键字
	 * */
	@GET("api/a3/selectPerson")
	Observable<BasePaging<PeopleItem>> searchPeople(
			@Query("keyword") String key,
			@Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);

	/**
	 * 群组<br/>
	 * keyword 关键字<br/>
	 * j,w 经度纬度
	 */
	@GET("api/a3/selectGroup")
	Observable<BasePaging<ChatGroupItem>> searchChatGroup(
			@Query("keyword") String key, @Query("j") String j,
			@Query("w") String w, @Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);

	/** 我的群组 data为： List<ChatGroupItem> */
	@GET("api/a3/getgroups")
	Observable<List<ChatGroupItem>> loadMyGroup(@Query("id") String id);

	/** 附近的群组 data为： List<ChatGroupItem> */
	@GET("api/group/getGroupNearby")
	Observable<List<ChatGroupItem>> loadNearbyGroup(@Query("uid") String id,
			@Query("j") String j, @Query("w") String w);

	/** 加群组 */
	@GET("api/a3/joingroup")
	Observable<JsonObject> joinChatGroup(@Query("gid") String id,
			@Query("gname") String name, @Query("uid") String uid);

	/** 群聊---》 详情 */
	@GET("api/a3/getinfo")
	Observable<ChatGroupDetail> loadChatGroupDetail(@Query("id") String id,
			@Query("key") String key, @Query("uid") String uid);

	/** 退群 */
	@GET("api/a3/quitGroup")
	Observable<JsonObject> quitChatGroup(@Query("gid") String id,
			@Query("uid") String uid);

	/** 群聊---》 所有 成员 名称 头像 等 data为= List<PeopleItem> */
	@GET("api/a3/getgroupuserinfolist")
	Observable<List<PeopleItem>> loadAllMemberFromChatGroup(
			@Query("gid") String gid);

	/** 获取好友列表 */
	@GET("api/a3/getfriendslist")
	Observable<List<PeopleItem>> loadMyFriends(@Query("uid") String uid);

	/** 本账户可能认识的人 */
	@GET("api/a3/mybeKnow")
	Observable<List<PeopleItem>> loadKnowFriend(@Query("uid") String userId);

	/** 删除好友 */
	@GET("api/a3/remove")
	Observable<JsonObject> removeFriend(@Query("mid") String mid,
			@Query("fid") String fid, @Query("mode") String mode);

	/** 创建群 form */
	@FormUrlEncoded
	@POST("api/a3/create")
	Observable<JsonObject> createGroup(
			@FieldMap Map<String, String> map);

	/** 同意或拒绝加好友 */
	@GET("api/a3/befriends")
	Observable<JsonObject> addFriendAgreeOrReject(@Query("me_id") String meId,
			@Query("friend_id") String friendId, @Query("agree") String agree,
			@Query("ios") String ovs);

	/** 推送同意或拒绝加好友的结果 */
	@FormUrlEncoded
	@POST("push/feedback")
	Observable<JsonObject> addFriendAgreeOrRejectPush(
			@Field("me_id") String meId, @Field("nickname") String nickname,
			@Field("target_id") String friendId, @Field("feedback") String agree);

	/** 推送加好友的请求 */
	@FormUrlEncoded
	@POST("push/beFriends")
	Observable<JsonObject> addFriendPush(@Field("me_id") String meId,
			@Field("alias") String alias, @Field("nickname") String nickname,
			@Field("content") String content, @Field("ios") String ovs);

	/** 获取个人动态 */
	@GET("api/info/dynamic")
	Observable<BasePaging<UserDynamic>> loadFriendDynamic(
			@Query("uid") String uid, @Query("j") String j,
			@Query("w") String w, @Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);

	/** 查看某人的个人信息 */
	@GET("api/info/friendinfo")
	Observable<FriendDetail> loadFriendDetail(@Query("uid") String uid,
			@Query("mid") String mid);

	/** 看某人照片 */
	@GET("api/info/getAllImgs")
	Observable<List<ImageItem>> loadFriendPhoto(@Query("uid") String uid);

	/** 获取群组 data为： BasePaging<GroupItem> */
	@GET("api/event/getEventList20")
	Observable<BasePaging<GroupItem>> loadGroupData(@Query("city") String city,
			@Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);

	/** 获取群组 data为： BasePaging<GroupItem> */
	@GET("api/event/getEventList20")
	Observable<BasePaging<GroupItem>> loadGroupDataWithCountyId(
			@Query("county") String id, @Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);

	/** 我的群组列表 data为： BasePaging<GroupItem> */
	@GET("api/event/myEvents")
	Observable<BasePaging<GroupItem>> getMyGroupList(@Query("uid") String uid,
			@Query("swch") String swch, @Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);

	/** 群组详情 */
	@GET("api/event/info")
	Observable<GroupDetail> loadGroupDetail(@Query("eid") String eid,
			@Query("uid") String uid);

	/** 加入群组 */
	@GET("api/event/join")
	Observable<JsonObject> joinGroup(@Query("uid") String uid,
			@Query("tel") String tel, @Query("des") String des,
			@Query("join") String join, @Query("eid") String eid);

	/** 发布活动 */
	@FormUrlEncoded
	@POST("api/event/insert")
	Observable<JsonObject> postActivity(
			@FieldMap Map<String, String> map);

	/**
	 * uid :用户id <br/>
	 * switch: 101 收藏（服务） 102 收藏（渠道） 103 收藏（用户） 201 感兴趣 202 圈子 301 关注 302 粉丝
	 */
	@GET("api/coll/get")
	Observable<BasePaging<MyFav>> loadMyFav(@Query("uid") String uid,
			@Query("switch") String swch, @Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);

	/** 银行卡列表 */
	@GET("api/info/getBankList")
	Observable<List<MyBank>> myBankList(@Query("uid") String uid);

	/** 删除订单 */
	@GET("api/order/delOrder")
	Observable<JsonObject> deleteOrder(@Query("order_id") String id);

	/** 更新订单状态 */
	@GET("api/order/updateOrderStatus")
	Observable<JsonObject> updateOrder(@Query("oid") String oid,
			@Query("status") String status);

	/** 删除相片 */
	@FormUrlEncoded
	@POST("api/imgctrl/delete")
	Observable<JsonObject> deletePhoto(@Field("img_id") String id);

	/**
	 * 加关注或粉丝 uid : 自己的id <br/>
	 * collection_id :收藏的类型id。 <br/>
	 * 
	 * switch: 101 收藏（服务） 102 收藏（渠道） 103 收藏（用户） 201 感兴趣 202 圈子 301 关注 302 粉丝 <br/>
	 * 
	 * isdelete: “1”为删除 /"2"为添加
	 */
	@GET("api/info/addCollection")
	Observable<JsonObject> addCollection(@Query("cid") String collection_id,
			@Query("cls") String cls, @Query("uid") String uid,
			@Query("del") String isdelete);

	/** 加银行卡 */
	@GET("api/info/addBank")
	Observable<JsonObject> addBank(@Query("uid") String uid,
			@Query("name") String name, @Query("bank_card_no") String no);

	/** 获取订单列表 */
	@GET("api/order/list")
	Observable<BasePaging<MyOrderItem>> loadOrderList(@Query("role") String role,
			@Query("parent_cls") String parent_cls, @Query("uid") String uid,
			@Query("status") String status, @Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);

	/** 盘点 */
	@GET("api/order/getOrderList")
	Observable<OrderStatisticsDetail> getOrderList(
			@Query("pageCurrent") int currentPage,
			@Query("pageSize") int pageSize, @Query("server_id") String id);

	/** 盘点 月 */
	@GET("api/order/getTotalMonth")
	Observable<List<OrderStatisticsMoth>> getTotalMonth(@Query("server_id") int id);

	/** 保证金充值 */
	@FormUrlEncoded
	@POST("api/a4/marginRecharge")
	Observable<JsonObject> chongZhiBaoZhangJin(
			@Field("margin") double margin,
			@Field("user_id") String id);

	/** 获取保证金数额 */
	@GET("api/a4/getMargin")
	Observable<JsonObject> getMargin(@Query("user_id") String id);
	
	/** 提取保证金 */
	@GET("api/info/cashback")
	Observable<JsonObject> extractMargin(@Query("user_id") String id);

	/** 商户保证金 */
	@GET("api/info/marginCom")
	Observable<JsonObject> loadBusinessBound(@Query("uid") String uid);

	/** 账号--> 服务商转成 普通用户 */
	@FormUrlEncoded
	@POST("api/info/degradation")
	Observable<JsonObject> degradation(@Field("lvl") String level,
			@Field("user_id") String id);

	/** 服务商管理 */
	@GET("api/service/getServiceList4HasPublish")
	Observable<BasePaging<MyAlreadyReleasedItem>> getServiceList(
			@Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize, @Query("uid") String uid,
			@Query("service_parent_id") String service_parent_id);

	/** 接活的用户列表 */
	@GET("api/sub/receiverList")
	Observable<List<OSUser>> OSReceivedUsers(
			@Query("service_subpackage_id") String serviceSubpackageId);

	/** 虚拟商户管理--->接活 */
	@FormUrlEncoded
	@POST("api/sub/receive")
	Observable<JsonObject> receiveOS(
			@FieldMap Map<String, String> map);

	/** 派发活 */
	@FormUrlEncoded
	@POST("api/sub/add")
	Observable<JsonObject> addOS(@FieldMap Map<String, String> map);

	/**
	 * 拿具体服务
	 * 
	 * @return 虚拟商户详情
	 */
	@GET("api/sub/detail")
	Observable<OutSourcingDetail> loadOSDetail(
			@Query("receiver_id") String usrId,
			@Query("service_subpackage_id") String subpacageId);

	/**
	 * 查看某个订单
	 * 
	 * @param oid
	 *            订单id
	 * @return 订单详情
	 */
	@GET("api/order/getOrderDetail")
	Observable<MyOrderDetail> loadMyOrder(@Query("oid") String oid);

	/**
	 * 拿虚拟商户中我接的单
	 * 
	 * @return data为：BasePaging<OutSourcingItem>
	 */
	@GET("api/sub/receiveSubpackageList")
	Observable<BasePaging<OutSourcingItem>> myReceiveOS(
			@Query("receiver_id") String userId, @Query("j") String j,
			@Query("w") String w, @Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);
	
	/**
	 * 拿虚拟商户中我派发的单
	 * 
	 * @return data为：BasePaging<OutSourcingItem>
	 */
	@GET("api/sub/mylistSubpackage")
	Observable<BasePaging<OutSourcingItem>> myPublishedOS(
			@Query("publisher_id") String userId, 
			@Query("pagecurrent") String pagecurrent,
			@Query("pagesize") String pagesize);
	
	/**
	 * 商户雇主完成对订单的确认
	 * 
	 * @param publish_id 派发用户
	 * @param receiver_id 接活用户
	 */
	@FormUrlEncoded
	@POST("api/sub/sure")
	Observable<JsonObject> sureOSStatus(
			@Field("publisher_id") String publish_id,
			@Field("receiver_id") String receiver_id,
			@Field("service_subpackage_id") String outsourcingActivityId);

	/**
	 * 确定订单
	 * @param pwd 密码
	 */
	@FormUrlEncoded
	@POST("api/order/userByPWD")
	Observable<JsonObject> consumeOrder(@Field("server_id") String serverId,
			@Field("shop_id") String userId, @Field("pwd") String pwd);

	/** 反馈 */
	@FormUrlEncoded
	@POST("api/complain/insert")
	Observable<JsonObject> feedBack(@Field("content") String complain,
			@Field("is_tousu") String is_tousu, @Field("uid") String uid);

	/** 订单反馈 */
	@FormUrlEncoded
	@POST("api/complain/insert4Order")
	Observable<JsonObject> feedBackOfOrder(@Field("content") String complain,
			@Field("oid") String oid, @Field("sid") String sid,
			@Field("uid") String uid);
	/**
	 * 充值
	 * @param uid 用户id
	 * @param cash 金额
	 */
	@FormUrlEncoded
	@POST("api/info/recharge")
	Observable<JsonObject> reCharge(@Field("id") String uid,
			@Field("cash") String cash);

	/**
	 * 集合下单
	 * @param oid 订单id
	 * @param cash 金额
	 * @param content 内容
	 */
	@FormUrlEncoded
	@POST("api/order/addCash")
	Observable<JsonObject> addMoreOrder(@Field("order_id") String oid,
			@Field("cash") String cash, @Field("content") String content,
			@Field("from") String price);

	/** 评论 */
	@FormUrlEncoded
	@POST("api/order/insertComment")
	Observable<JsonObject> commentOrder(
			@FieldMap Map<String, String> map);

	/** 拿评论 lvl-level 评论分类 img-只有图片 */
	@GET("api/comment/getList")
	Observable<BasePaging<CommentItem>> loadCommentData(@Query("sid") String id,
			@Query("lvl") String level, @Query("img") String img,
			@Query("current") String current, @Query("size") String size);

	/** 发布视频 */
	@Multipart
	@POST("api/av/upload")
	Observable<JsonObject> postAV(
			@Part("file\"; filename=\"video.mp4\"") RequestBody file);

	/** 微信支付 */
	@FormUrlEncoded
	@POST("api/weixin/sign")
	Observable<WxPayEntry> wxPaySign(@Field("oid") String order_id,
			@Field("order_price") String order_price,
			@Field("product_name") String product_name);

	/** 发布服务 */
	@FormUrlEncoded
	@POST("api/service/insert")
	Observable<JsonObject> postService(
			@FieldMap Map<String, String> map);

	/** 提交服务的季节价格 */
	@FormUrlEncoded
	@POST("api/service/seasonprice")
	Observable<JsonObject> postServiceItem(@Field("id") String id,
			@Field("json") String json);

	/** 修改服务 */
	@FormUrlEncoded
	@POST("api/service/update")
	Observable<JsonObject> modifyService(
			@FieldMap Map<String, String> map);

	/** 获取修改之前需要的数据 */
	@GET("api/service/getInfoBeforeUpdate")
	Observable<ModifyServiceNeedData> getModifyServiceNeedData(@Query("sid") String service_id);

	/** 修改电话 */
	@FormUrlEncoded
	@POST("api/info/updateTel")
	Observable<JsonObject> updateTel(@Field("tel") String tel,
			@Field("user_id") String id);

	/** 绑定邮箱 */
	@GET("api/a4/sendEmail")
	Observable<JsonObject> boundEmail(@Query("receiver") String email,
			@Query("uid") String uid);

	/** 活码 配单 订单管理 */
	@FormUrlEncoded
	@POST("api/order/buy")
	Observable<JsonObject> orderBuy(
			@FieldMap Map<String, String> map);

	/**
	 * 使用余额支付
	 * @param map 参数
	 */
	@FormUrlEncoded
	@POST("api/info/userBalance")
	Observable<JsonObject> payByBalance(
			@FieldMap Map<String, String> map);

	/**
	 * 退款申请
	 * @param order_id  订单id
	 * @param content  内容
	 */
	@FormUrlEncoded
	@POST("api/order/refundApply")
	Observable<JsonObject> refundMyOrder(@Field("order_id") String order_id,
			@Field("reason") String content);

	/**
	 * 退款同意
	 * @param order_id 订单id
	 */
	@FormUrlEncoded
	@POST("api/order/refundAgree")
	Observable<JsonObject> refundAgreeMyOrder(@Field("order_id") String order_id);

	/**
	 * 退款原因
	 * @param order_id 订单id
	 */
	@GET("api/order/selectRefundReason")
	Observable<JsonObject> refundReason(@Query("order_id") String order_id);

	/**
	 * 退款取消
	 * @param order_id 订单id
	 */
	@GET("api/order/refundCancel")
	Observable<JsonObject> refundCancelMyOrder(
			@Query("order_id") String order_id);

	/**
	 * 获取通知列表
	 * @param page_current  当前页
	 * @param page_size 一页多少条
	 * @param user_id 用户id
	 */
	@GET("api/notification/getNotificationList")
	Observable<NotificationList> getNotificationList(
			@Query("page_current") int page_current,
			@Query("page_size") int page_size, @Query("user_id") String user_id);

	/** 获取最新版本 */
	@GET("api/v")
	Observable<Version> getAppVersion();

	/**
	 * 提现
	 * 
	 * @param aliy 银行账号
	 * @param cash 提现额
	 * @param servantId 服务者id
	 */
	@FormUrlEncoded
	@POST("api/info/drawCash")
	Observable<JsonObject> drawCash(@Field("ali") String aliy,
			@Field("cash") String cash, @Field("user_id") String servantId);

	/** 提现记录 */
	@GET("api/cash/list")
	Observable<BasePaging<CashItem>> cashList(@Query("user_id") String userId,
			@Query("pagesize") String pagesize,
			@Query("pagecurrent") String pagecurrent,
			@Query("service_parent_id") String service_parent_id);

	/**
	 * 活码发布
	 * @param map
	 */
	@FormUrlEncoded
	@POST("api/product/update")
	Observable<JsonObject> updateProduct(
			@FieldMap Map<String, String> map);

	/**
	 * 活码上架或下架
	 * @param id 活码id
	 * @param status 活码状态
	 */
	@GET("api/product/soldOut_added")
	Observable<JsonObject> soldOutAdd(@Query("product_id") int id,
			@Query("status") int status);
}
