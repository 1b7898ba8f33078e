/*
 * Screen for editing an existing service. initView loads the current title, description, cover,
 * video cover, up to eight photos, region, address and price items by service id and fills the
 * form. Pickers and sub-screens report back through onActivityResult, which routes on the
 * request-code constants. Confirm runs modifyService: it validates, uploads only the changed
 * images and video with chained RxJava observables, sends the modify call and then the newly added
 * price items, and opens the success screen. The photo slot arrays, the price-item maps and the
 * before-edit URLs are shared between the load, the pickers and the submit chain.
 */
package com.norrolio.aiwan.view.my.business.service;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.AreaItem;
import com.norrolio.aiwan.mode.bean.ModifyServiceNeedData;
import com.norrolio.aiwan.mode.bean.PostServiceItemProject;
import com.norrolio.aiwan.util.AssetsUtils;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.GlideLoader;
import com.norrolio.aiwan.util.ImageTools;
import com.norrolio.aiwan.util.MediaFile;
import com.norrolio.aiwan.util.VideoTools;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.widget.LinearLayoutForListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Implementing OnGetPoiSearchResultListener lets the PoiSearch set up in initLoacl deliver its
 * results to onGetPoiResult, which feeds the address suggestions.
 */
public class ModifyServiceActivity extends ToolBarActivity implements OnGetPoiSearchResultListener {

    @Bind(R.id.et_post_service_title)
    EditText etPostServiceTitle;
    @Bind(R.id.et_post_service_describ_activities)
    EditText etPostServiceDescrib;
    @Bind(R.id.img_post_service_main_preview)
    ImageView imgPostServiceMainPreview;
    @Bind(R.id.img_post_service_preview_video)
    ImageView imgPostServiceVideo;
    @Bind(R.id.img_post_service__photo)
    ImageView imgPostServicePhoto;
    @Bind(R.id.txt_post_service_set_address)
    TextView txtPostServiceSetAddress;
    @Bind(R.id.et_post_service_describ_address)
    AutoCompleteTextView editGroupAddress;
    @Bind(R.id.img_post_service_photo1)
    ImageView photo1;
    @Bind(R.id.img_post_service_photo2)
    ImageView photo2;
    @Bind(R.id.img_post_service_photo3)
    ImageView photo3;
    @Bind(R.id.img_post_service_photo4)
    ImageView photo4;
    @Bind(R.id.img_post_service_photo5)
    ImageView photo5;
    @Bind(R.id.img_post_service_photo6)
    ImageView photo6;
    @Bind(R.id.img_post_service_photo7)
    ImageView photo7;
    @Bind(R.id.img_post_service_photo8)
    ImageView photo8;
    @Bind(R.id.rl_post_service_add_img)
    RelativeLayout rlPostServiceAddImg;
    @Bind(R.id.lfv_modify_service_item)
    LinearLayoutForListView lfvModifyService;
    @Bind(R.id.txt_post_service_preview_video)
    TextView txtPreviewVideoText;
    @Bind(R.id.txt_post_service_main_preview)
    TextView txtMainPreviewText;

    /**
     * Slot i of this array, imgPhotoPath[i], modifyBeforPhotoUrl[i] and request code
     * ACTIVITY_PHOTO_(i+1) all refer to the same one of the eight photos.
     */
    private ImageView[] imgPhotoList;
    /**
     * A slot holds either the server-relative URL loaded by initView or the local path of a newly
     * picked image. Null or "" marks an empty slot.
     */
    private String[] imgPhotoPath;

    /**
     * The last list returned by PostServiceItemActivity; each entry is turned into a new price
     * row.
     */
    List<PostServiceItemProject> projectList;

    private String sId;

    /**
     * Request codes that onActivityResult switches on, so each must differ from the others and
     * from MAIN_PREVIEW. ACTIVITY_PHOTO_1 to ACTIVITY_PHOTO_8 (4 to 11) map to slots 0 to 7, and
     * ACTIVITY_PHOTO fills whichever slot imgPhotoCursor names.
     */
    private static final int MODIFY_SERVICE_PRICE_ITEM = 20;
    private static final int ACTIVITY_VIDEO = 1;
    private static final int ACTIVITY_PHOTO = 2;
    private static final int PROJECT_DATA = 3;
    private static final int ACTIVITY_PHOTO_1 = 4;
    private static final int ACTIVITY_PHOTO_2 = 5;
    private static final int ACTIVITY_PHOTO_3 = 6;
    private static final int ACTIVITY_PHOTO_4 = 7;
    private static final int ACTIVITY_PHOTO_5 = 8;
    private static final int ACTIVITY_PHOTO_6 = 9;
    private static final int ACTIVITY_PHOTO_7 = 10;
    private static final int ACTIVITY_PHOTO_8 = 11;


    /**
     * URLs returned by the photo uploads of the current submit, collected in completion order. It
     * is cleared at the start of each modifyService call.
     */
    private List<String> imgPhotoServerPath;
    /**
     * The slot that the add-image tile fills next. It is recomputed on each tile click and
     * advanced after an ACTIVITY_PHOTO result.
     */
    private int imgPhotoCursor;

    /**
     * Local path of a newly chosen cover image. Empty means the cover is unchanged and the server
     * keeps modifyBeforFaceUrl.
     */
    private String imgMainPath;
    /**
     * Thumbnail taken from the picked video, uploaded as the video cover on submit and recycled
     * when the video is removed by long press.
     */
    private Bitmap videoBitmap;
    /**
     * A non-empty value switches modifyService to the branch that uploads a video.
     */
    private String videoPath;
    private String postActivtyTitle;

    public static final int MAIN_PREVIEW = 0;
    /**
     * Price items loaded from the server, keyed by their id as a string. It is rebuilt on every
     * load.
     */
    public static Map<String, ModifyServiceNeedData.ServicePriceBean> modifyItmes;
    /**
     * Maps the row number shown in a price row to the bean currently behind that row. It is used
     * to open the item editor and is updated with the edited bean.
     */
    private Map<String, ModifyServiceNeedData.ServicePriceBean> changeServicePriceMap;

    private String addr;
    private String myJsonData = "";
    private String service_parent_id;

    /**
     * Video cover path as loaded. A long press on the video sets it to "-1", which tells the
     * submit chain to clear the video.
     */
    private String av_first_img;
    /**
     * The four modifyBefor fields keep the values loaded at start. getServiceObservable falls back
     * to them when nothing new was uploaded.
     */
    private String modifyBeforAvUrl;
    private String modifyBeforFaceUrl;
    private String modifyBeforAvImgUrl;
    private String[] modifyBeforPhotoUrl;

    /**
     * Index of the last photo slot cleared by a long press.
     */
    public int subIndex = -1;

    /**
     * Ordered photo URLs sent as arr_img. modifyService adds the kept and cleared slots, then
     * getServiceObservable appends the new uploads.
     */
    List<String> updataImags = new ArrayList<>();


    private SimpleAdapter simpleAdapter;
    private double latitude;
    private double longitude;
    private String county_id;
    private String videoImgUrl;
    private String myProvince;
    private String myCity;
    String myCouny;
    /**
     * Row whose item editor is open. The MODIFY_SERVICE_PRICE_ITEM result rewrites the text of
     * this view.
     */
    private View changeView;
    private String pastServiceDescrib;
    private String faceImgUrl;

    private int service_class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initData, which copies the bound photo views into
        // imgPhotoList. initView comes last because its async result writes into those views and
        // arrays.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_service);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public void initData() {
        Intent intent = getIntent();
        sId = intent.getStringExtra("sid");
        service_parent_id = intent.getStringExtra("service_parent_id");

        changeServicePriceMap = new HashMap<>();
        // Eight slots, matching the eight photo views below.
        imgPhotoPath = new String[8];
        imgPhotoServerPath = new ArrayList<>();
        imgPhotoCursor = 0;
        // Built after bind, otherwise every entry would be null.
        imgPhotoList = new ImageView[]{photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8};

        // A long press hides the photo, empties its slot so the submit treats it as removed or
        // unused, and shows the add tile again. index is captured per iteration so each listener
        // clears its own slot.
        for (int i = 0; i < imgPhotoList.length; i++) {
            final int index = i;
            imgPhotoList[i].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    v.setVisibility(View.GONE);
                    //ImgPhotoPath数组中对应位置设为空
                    imgPhotoPath[index] = "";

                    if (rlPostServiceAddImg.getVisibility() == View.GONE) {
                        rlPostServiceAddImg.setVisibility(View.VISIBLE);
                    }
                    subIndex = index;
                    return true;
                }
            });

        }

        // Sets up address search once the bound AutoCompleteTextView exists.
        initLoacl();

    }

    /**
     * Each non-empty change of the address box starts a search in myCity. The results arrive in
     * onGetPoiResult, which replaces the suggestion adapter. myCity comes from the load or from
     * the city picker.
     */
    private void initLoacl() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        editGroupAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText in initView and in the suggestion click also fires this watcher, so
                // those changes start a new search too.
                if (s.length() > 0) {
                    poiSearch(myCity, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Suggestions appear after the first typed character.
        editGroupAddress.setThreshold(1);

        editGroupAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion stores its latitude and longitude, which are sent
                // on submit. The box text becomes address followed by name.
                if (poiInfos != null) {
                    // The position matches poiInfos because onGetPoiResult adds an entry to
                    // poiInfos and to the adapter list under the same condition.
                    PoiInfo poiInfo = poiInfos.get(position);
                    latitude = poiInfo.location.latitude;
                    longitude = poiInfo.location.longitude;
                    editGroupAddress.setText(poiInfo.address + poiInfo.name);
                }
            }
        });

    }


    PoiSearch mPoiSearch;
    List<PoiInfo> poiInfos;

    /**
     * Requests only the first result page for the keyword within the given city.
     */
    private void poiSearch(String city, String keyword) {
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(city)
                .keyword(keyword).pageNum(0));
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Builds two parallel lists and keeps only results with a name. For example, 3 results
        // with one unnamed give 2 entries in each list, so list positions match in onItemClick.
        List<Map<String, String>> suggest = new ArrayList<>();
        List<PoiInfo> allPoi = poiResult.getAllPoi();
        // Replaced on every result. A result with no POIs leaves it empty and the adapter shows
        // nothing.
        poiInfos = new ArrayList<>();
        if (allPoi != null) {
            for (PoiInfo info : allPoi) {
                if (info.name != null) {
                    poiInfos.add(info);
                    Map<String, String> map = new HashMap<>();
                    map.put("name", info.name);
                    map.put("detail", info.address);
                    suggest.add(map);
                }
            }
        }
        // Each row shows the POI name and address in the two text views of item_address_selector.
        simpleAdapter = new SimpleAdapter(this, suggest, R.layout.item_address_selector,
                new String[]{"name", "detail"},
                new int[]{R.id.txt_address_name, R.id.txt_address_detail});
        editGroupAddress.setAdapter(simpleAdapter);
        simpleAdapter.notifyDataSetChanged();

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    public void initView() {

        // Loads the existing service by sId. On error the stack trace is printed and the form
        // stays unfilled.
        APIFactory.getInstance().getModifyServiceNeedData(sId).subscribe(new Subscriber<ModifyServiceNeedData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ModifyServiceNeedData modifyServiceNeedData) {
                modifyBeforAvUrl = modifyServiceNeedData.getService().getAv_url();
                av_first_img = modifyServiceNeedData.getService().getAv_first_img();
                // An empty value or "-1" means no video cover. Otherwise it is remembered as the
                // previous cover and shown in place of the placeholder text.
                if (!TextUtils.isEmpty(av_first_img) && !av_first_img.equals("-1")) {
                    modifyBeforAvImgUrl = av_first_img;
                    Glide.with(ModifyServiceActivity.this).load(Constants.IMAGE_URL + av_first_img).into(imgPostServiceVideo);
                    txtPreviewVideoText.setVisibility(View.INVISIBLE);
                }

                // A long press first drops a newly picked video (path cleared, thumbnail
                // recycled). It then marks an existing server video as removed by setting
                // av_first_img to "-1", which sendDataUnIncludeVideo later sends as av_url "-1".
                // Both cases restore the placeholder.
                imgPostServiceVideo.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!TextUtils.isEmpty(videoPath)) {
                            videoPath = null;
                            if (videoBitmap != null) {
                                videoBitmap.recycle();
                            }
                            Glide.with(ModifyServiceActivity.this).load(R.drawable.post_activity_image).into(imgPostServiceVideo);
                            txtPreviewVideoText.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(av_first_img) && !av_first_img.equals("-1")) {

                            av_first_img = "-1";
                            Glide.with(ModifyServiceActivity.this).load(R.drawable.post_activity_image).into(imgPostServiceVideo);
                            txtPreviewVideoText.setVisibility(View.VISIBLE);
                        }

                        return true;
                    }
                });

                String title = modifyServiceNeedData.getService().getService_name();
                etPostServiceTitle.setText(title);
                etPostServiceDescrib.setText(modifyServiceNeedData.getService().getService_description());
                String face_url = modifyServiceNeedData.getService().getFace_img();
                // A cover from the server hides the placeholder text and becomes the fallback when
                // no new cover is uploaded.
                if (!TextUtils.isEmpty(face_url)) {
                    txtMainPreviewText.setVisibility(View.INVISIBLE);
                    modifyBeforFaceUrl = face_url;
                    Glide.with(ModifyServiceActivity.this).load(Constants.IMAGE_URL + face_url).
                            error(R.drawable.my_head_portrait).into(imgPostServiceMainPreview);

                }
                // Each server price item becomes a row through addProject and is also indexed by
                // id in modifyItmes.
                if (modifyServiceNeedData.getService_price() != null) {
                    modifyItmes = new HashMap<>();
                    for (int i = 0; i < modifyServiceNeedData.getService_price().size(); i++) {
                        ModifyServiceNeedData.ServicePriceBean servicePrice = modifyServiceNeedData.getService_price().get(i);
                        addProject(servicePrice);
                        modifyItmes.put("" + servicePrice.getId(), servicePrice);
                    }
                } else {
                    Log.e("修改服务", "价格为空");
                }
                String conty_id = modifyServiceNeedData.getService().getCounty_id();
                String mCity = modifyServiceNeedData.getService().getCity();
                String mProvice = modifyServiceNeedData.getService().getProvince();
                // Resolves the county name for display from the bundled city.json, matching by
                // province name, city name and county id.
                String mCouny = getCountyName(mProvice, mCity, conty_id);
                myProvince = mProvice;
                myCity = mCity;
                county_id = conty_id;
                myCouny = mCouny;
                // The server's position_j and position_w become longitude and latitude.
                // getServiceObservable sends them back as j and w.
                longitude = modifyServiceNeedData.getService().getPosition_j();
                latitude = modifyServiceNeedData.getService().getPosition_w();
                service_class = modifyServiceNeedData.getService().getService_class();
                txtPostServiceSetAddress.setText("地址：" + mProvice + mCity + mCouny);
                editGroupAddress.setText(modifyServiceNeedData.getService().getAddr());
                // Server image i goes to slot i. The same path is stored in both
                // modifyBeforPhotoUrl and imgPhotoPath, so modifyService can spot an unchanged
                // slot by string equality.
                if (modifyServiceNeedData.getImgs() != null) {
                    modifyBeforPhotoUrl = new String[8];
                    List<ModifyServiceNeedData.ImgsBean> imgs = modifyServiceNeedData.getImgs();
                    for (int imgIndex = 0; imgIndex < imgs.size(); imgIndex++) {
                        if (!TextUtils.isEmpty(imgs.get(imgIndex).getImg_url())) {
                            modifyBeforPhotoUrl[imgIndex] = imgs.get(imgIndex).getImg_url();
                            imgPhotoPath[imgIndex] = imgs.get(imgIndex).getImg_url();
                            String img_url = Constants.IMAGE_URL + imgs.get(imgIndex).getImg_url();
                            Glide.with(ModifyServiceActivity.this).load(img_url).
                                    error(R.drawable.post_activity_image).into(imgPhotoList[imgIndex]);
                            imgPhotoList[imgIndex].setVisibility(View.VISIBLE);
                            //隐藏添加图片的框
                            if (imgIndex >= 7) {
                                rlPostServiceAddImg.setVisibility(View.GONE);
                            }
                        }
                    }
                }


            }
        });
    }

    /**
     * Parses city.json on every call and walks province, city and county in turn. For example,
     * with province P, city C and id X it returns the name of county X under C under P, and it
     * returns null when any level does not match.
     */
    public String getCountyName(String provice, String city, String county_id) {

        String json = AssetsUtils.readText(this, "city.json");
        Type listType = new TypeToken<ArrayList<AddressPicker.Province>>() {
        }.getType();
        List<AddressPicker.Province> list = new Gson().fromJson(json, listType);
        for (AddressPicker.Province proviceItem : list) {
            if (proviceItem.getAreaName().equals(provice)) {
                for (AddressPicker.City cityItem : proviceItem.getCities()) {
                    if (cityItem.getAreaName().equals(city)) {
                        for (AddressPicker.County couny : cityItem.getCounties()) {
                            String coutyId = couny.getAreaId();
                            if (coutyId.equals(county_id)) {
                                return couny.getAreaName();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @OnClick({R.id.img_post_service_main_preview, R.id.img_post_service_preview_video, R.id.img_post_service_photo1, R.id.btn_post_service_ok, R.id.btn_post_service_cancel, R.id.img_modify_service_add_project,
            R.id.img_post_service_photo2, R.id.img_post_service_photo3, R.id.img_post_service_photo4, R.id.img_post_service_photo5, R.id.txt_post_service_set_address,
            R.id.img_post_service_photo6, R.id.img_post_service_photo7, R.id.img_post_service_photo8, R.id.rl_post_service_add_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_post_service_main_preview:
                // The cover uses the cropping chooser, and its result comes back under request
                // code MAIN_PREVIEW (0).
                showFileChooserWhitCrop(MAIN_PREVIEW);
                break;
            case R.id.img_post_service_preview_video:
                // Only one video can be picked. The result arrives as ACTIVITY_VIDEO.
                MediaOptions.Builder builder = new MediaOptions.Builder();
                MediaOptions options = builder.selectVideo().
                        canSelectMultiVideo(false).build();
                MediaPickerActivity.open(this, ACTIVITY_VIDEO, options);
                break;
            case R.id.img_post_service_photo1:
                showFileChooser(ACTIVITY_PHOTO_1);
                break;
            case R.id.img_post_service_photo2:
                showFileChooser(ACTIVITY_PHOTO_2);
                break;
            case R.id.img_post_service_photo3:
                showFileChooser(ACTIVITY_PHOTO_3);
                break;
            case R.id.img_post_service_photo4:
                showFileChooser(ACTIVITY_PHOTO_4);
                break;
            case R.id.img_post_service_photo5:
                showFileChooser(ACTIVITY_PHOTO_5);
                break;
            case R.id.img_post_service_photo6:
                showFileChooser(ACTIVITY_PHOTO_6);
                break;
            case R.id.img_post_service_photo7:
                showFileChooser(ACTIVITY_PHOTO_7);
                break;
            case R.id.img_post_service_photo8:
                showFileChooser(ACTIVITY_PHOTO_8);
                break;
            case R.id.rl_post_service_add_img://添加活动相册
                // If any slot is empty, the break leaves the cursor on the first empty index
                // whatever its old value. For example, with slots 0 and 1 filled and 2 empty it
                // ends at 2. If all eight are filled, the cursor ends at its old value plus 8, so
                // no chooser opens.
                for (int i = 0; i < imgPhotoPath.length; i++) {
                    if (TextUtils.isEmpty(imgPhotoPath[i])) {
                        imgPhotoCursor = i;
                        break;
                    } else imgPhotoCursor++;
                }

                if (imgPhotoCursor < 8) {
                    showFileChooser(ACTIVITY_PHOTO);
                }
                break;
            case R.id.img_modify_service_add_project://添加新的服务价格的Add项目
                // New items come back as PROJECT_DATA and are added as new rows.
                Intent intent = new Intent(this, PostServiceItemActivity.class);
                startActivityForResult(intent, PROJECT_DATA);
                break;
            case R.id.txt_post_service_set_address://设置地址
                showCityPickerDialog();
                break;
            case R.id.btn_post_service_cancel:
                finish();
                break;
            case R.id.btn_post_service_ok:
                modifyService();
                break;
        }
    }

    private void modifyService() {
        // Only rows added in this session (newProjectItems) are serialized. Their id is not copied
        // into PostServiceItemProject.
        List<PostServiceItemProject> projectList = new ArrayList<>();
        for (ModifyServiceNeedData.ServicePriceBean bean : newProjectItems.values()) {
            PostServiceItemProject project = new PostServiceItemProject(bean.getItem_title(), bean.getDesc(),
                    bean.getPrice() + "", bean.getTotal() + "", bean.getBegin() + "", bean.getEnd(), bean.getHours() + "");
            projectList.add(project);
        }
        Gson gson = new Gson();
        myJsonData = gson.toJson(projectList);
        // Validation also copies the title, description and address text into the fields that
        // getServiceObservable and startPostSuccess read.
        if (!checkInfo()) {
            return;
        }
        showProgress(true);


        //活动主图的图片
        String faceImg64;
        // With no new cover an empty payload is still uploaded. getServiceObservable uses
        // modifyBeforFaceUrl when no url comes back.
        if (TextUtils.isEmpty(imgMainPath)) {
            faceImg64 = "";
        } else
            faceImg64 = "data:image/png;base64," + ImageTools.compressImage(imgMainPath);
        final Observable<JsonObject> uploadFaceImg = APIFactory.getInstance().
                uploadImage(faceImg64, "3");

        // Both lists are cleared so a repeated submit does not carry URLs over from the last one.
        updataImags.clear();
        imgPhotoServerPath.clear();
        // A copy is needed because unchanged slots are blanked below to skip their upload, and
        // imgPhotoPath itself must keep them for the next submit.
        final String[] uploadPaths = imgPhotoPath.clone();
        if (modifyBeforPhotoUrl != null) {
            // Example: old [a, b, c] and current [a, "", /sd/x.jpg]. Slot 0 is unchanged, so "a"
            // is kept and not uploaded. Slot 1 was cleared, so "" is added. Slot 2 was replaced,
            // so nothing is added and it is uploaded. The result is arr_img "a,,url". Slots with
            // no old photo are only uploaded.
            for (int i = 0; i < modifyBeforPhotoUrl.length; i++) {
                String path = imgPhotoPath[i];//这次上传的图片的路径
                String modifyBef = modifyBeforPhotoUrl[i];//以前的图片的保存的路径
                if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(modifyBef)) {
                    updataImags.add("");
                } else if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty((modifyBef))) {
                    if (path.equals(modifyBef)) {
                        uploadPaths[i] = "";
                        updataImags.add(modifyBef);
                    }
                }

            }

        }

        // A cold observable, so no upload starts until sendDataIncludeVideo or
        // sendDataUnIncludeVideo subscribes. Empty slots are dropped. Because flatMap merges the
        // inner uploads, URLs may arrive out of slot order.
        final Observable<JsonObject> uploadPhotos = Observable.from(uploadPaths).
                filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return s != null && !"".equals(s);
                    }
                }).flatMap(new Func1<String, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(String s) {
                        String data = "data:image/png;base64," + ImageTools.
                                compressImage(s);
                        return APIFactory.getInstance().uploadImage(data, "3");
                    }
                });

        // With a new video, the thumbnail upload (type "0") runs first and stores videoImgUrl.
        // Only its completion starts the photo, cover and video chain.
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            String videoImg64 = "data:image/png;base64," + ImageTools.encode(ImageTools.getSmallBitmap(videoBitmap));
            RequestBody body = RequestBody.create(MediaType.parse("file/*"), file);
            // Also cold: the video file is sent only when the zip in sendDataIncludeVideo
            // subscribes.
            final Observable<JsonObject> uploadVideo = APIFactory.getInstance().postAV(body);
            Observable<JsonObject> uploadVideoImg = APIFactory.getInstance().uploadImage(videoImg64, "0");
            uploadVideoImg.subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                    sendDataIncludeVideo(uploadPhotos, uploadFaceImg, uploadVideo);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed thumbnail upload only hides the progress, and nothing else is sent.
                    showProgress(false);
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    videoImgUrl = jsonObject.get("url").getAsString();
                }
            });
        } else {
            sendDataUnIncludeVideo(uploadPhotos, uploadFaceImg);
        }
    }

    public void sendDataIncludeVideo(final Observable<JsonObject> uploadPhotos,
                                     final Observable<JsonObject> uploadFaceImg, final Observable<JsonObject> uploadVideo) {
        // The photo uploads run first and their onNext fills imgPhotoServerPath. Only on
        // completion are the cover and video uploaded together, then the modify call, then
        // postServiceItem. An error at any stage hides the progress and stops.
        uploadPhotos
                .subscribe(new Subscriber<JsonObject>() {

                    @Override
                    public void onCompleted() {
                        // zip pairs the cover response with the video response and waits for both
                        // before building the ABItem.
                        Observable.zip(uploadFaceImg,
                                uploadVideo, new Func2<JsonObject, JsonObject, ABItem>() {

                                    @Override
                                    public ABItem call(JsonObject jsonObject, JsonObject jsonObject2) {
                                        ABItem entry = new ABItem();
                                        JsonElement je1 = jsonObject.get("url"); //jsonObject就是uploadFaceImg中的jsonObject
                                        if (je1 != null) {
                                            entry.setImgFace(je1.getAsString());
                                        }
                                        JsonElement je2 = jsonObject2.get("message");  //jsonObject2就是uploadVideo中的jsonObject2
                                        JsonElement jeCode = jsonObject2.get("code");
                                        // The video URL is taken from "message" only when "code"
                                        // is "1". Otherwise it stays null and getServiceObservable
                                        // falls back to the previous video URL.
                                        if (jeCode != null) {
                                            if (jeCode.getAsString().equals("1")) {
                                                if (je2 != null) {
                                                    entry.setVideoUrl(je2.getAsString());
                                                }
                                            }
                                        }
                                        return entry;
                                    }
                                })
                                .flatMap(new Func1<ABItem, Observable<JsonObject>>() {

                                    @Override
                                    public Observable<JsonObject> call(ABItem entry) {
                                        return getServiceObservable(combPhotoUrl(imgPhotoServerPath), entry.getImgFace(), entry.getVideoUrl());
                                    }
                                })
                                .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {

                                    @Override
                                    public Observable<JsonObject> call(JsonObject jsonObject) {
                                        // Runs only after the modify call emits, so the new price
                                        // items are posted for a service that has already been
                                        // updated.
                                        return APIFactory.getInstance().postServiceItem(sId + "",
                                                myJsonData);
                                    }
                                })
                                .subscribe(new Subscriber<JsonObject>() {

                                    @Override
                                    public void onCompleted() {
                                        KLog.d("完成");
                                        showProgress(false);
                                        // Opening the success screen also finishes this activity.
                                        startPostSuccess();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        showProgress(false);
                                    }

                                    @Override
                                    public void onNext(JsonObject jsonObject) {

                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showProgress(false);
                    }

                    @Override
                    public void onNext(final JsonObject jsonObject) {
                        imgPhotoServerPath.add(jsonObject.get("url").getAsString());
                    }

                });
    }

    /**
     * Same order as sendDataIncludeVideo but without a video upload: photos, then cover, then
     * modify, then price items.
     */
    public void sendDataUnIncludeVideo(final Observable<JsonObject> uploadPhotos, final Observable<JsonObject> uploadFaceImg) {
        uploadPhotos
                .subscribe(new Subscriber<JsonObject>() {

                    @Override
                    public void onCompleted() {
                        uploadFaceImg.flatMap(new Func1<JsonObject, Observable<JsonObject>>() {

                            @Override
                            public Observable<JsonObject> call(JsonObject jsonObject) {
                                JsonElement je1 = jsonObject.get("url");
                                String faceUrl = "";
                                if (je1 != null) {
                                    faceUrl = je1.getAsString();
                                }
                                // "-1" means the user removed the existing video by long press, so
                                // "-1" is sent. "" makes getServiceObservable reuse the video URL
                                // loaded at start.
                                if ("-1".equals(av_first_img)) {
                                    return getServiceObservable(combPhotoUrl(imgPhotoServerPath), faceUrl, "-1");
                                } else {
                                    return getServiceObservable(combPhotoUrl(imgPhotoServerPath), faceUrl, "");

                                }

                            }
                        }).flatMap(new Func1<JsonObject, Observable<JsonObject>>() {

                            @Override
                            public Observable<JsonObject> call(JsonObject jsonObject) {
                                return APIFactory.getInstance().postServiceItem(sId,
                                        myJsonData);
                            }
                        }).subscribe(new Subscriber<JsonObject>() {

                            @Override
                            public void onCompleted() {
                                KLog.d("完成");
                                showProgress(false);
                                startPostSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showProgress(false);
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showProgress(false);
                    }

                    @Override
                    public void onNext(final JsonObject jsonObject) {
                        imgPhotoServerPath.add(jsonObject.get("url").getAsString());
                    }

                });

    }


    private boolean checkInfo() {
        // Checks in order title and description, then county, then detailed address. The first
        // failure shows a toast and returns false, so at most one message appears.
        boolean result = false;
        postActivtyTitle = etPostServiceTitle.getText().toString();
        addr = editGroupAddress.getText().toString();
        pastServiceDescrib = etPostServiceDescrib.getText().toString();
        if (TextUtils.isEmpty(postActivtyTitle) || TextUtils.isEmpty(pastServiceDescrib)) {
            Toast.makeText(this, "活动标题或活动描述不能为空", Toast.LENGTH_SHORT).show();
            return result;
        } else if (TextUtils.isEmpty(county_id)) {
            Toast.makeText(this, "请选择举行活动的城市", Toast.LENGTH_SHORT).show();
            return result;
        } else if (TextUtils.isEmpty(addr)) {
            Toast.makeText(this, "请输入活动详细地址", Toast.LENGTH_SHORT).show();
            return result;
        }
        result = true;
        return result;
    }

    /**
     * Joins with commas and adds none after the last entry. ["a", "", "b"] gives "a,,b", and a
     * null or empty list gives "".
     */
    private String combPhotoUrl(List<String> urls) {
        String combS = "";
        if (urls != null) {
            for (int index = 0; index < urls.size(); index++) {
                String url = urls.get(index);
                if (index == urls.size() - 1) {
                    combS += url;
                } else {
                    combS += url + ",";
                }
            }
        }
        return combS;

    }

    /**
     * Builds the modify request and fills missing values from the data loaded at start. An empty
     * av_url reuses modifyBeforAvUrl, while "-1" also sets videoImgUrl to "-1" so the cover is
     * cleared with the video. An empty face_img reuses modifyBeforFaceUrl.
     */
    private Observable<JsonObject> getServiceObservable(String arr_img, String face_img, String av_url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(av_url)) {
            av_url = modifyBeforAvUrl;
        } else if ("-1".equals(av_url)) {
            videoImgUrl = "-1";
        }
        if (TextUtils.isEmpty(face_img)) {
            face_img = modifyBeforFaceUrl;
        }
        // New upload URLs are appended after the kept and cleared entries that modifyService put
        // in updataImags.
        for (String path : imgPhotoServerPath) {
            updataImags.add(path);
        }
        String s = combPhotoUrl(updataImags);
        // No new thumbnail and no removal means the cover loaded at start is resent.
        if (TextUtils.isEmpty(videoImgUrl)) {
            videoImgUrl = modifyBeforAvImgUrl;
        }


        params.put("addr", addr);
        params.put("arr_img", s);
        params.put("av_first_img", videoImgUrl);
        params.put("av_url", av_url);
        params.put("face_img", face_img);
        params.put("city", myCity);
        params.put("county_id", county_id);
        params.put("desc", pastServiceDescrib);
        // j carries longitude and w carries latitude, the reverse of how initView read position_j
        // and position_w.
        params.put("j", longitude + "");
        params.put("province", myProvince);
        params.put("service_id", sId);
        params.put("title", postActivtyTitle);
        params.put("w", latitude + "");
        params.put("service_class", "" + service_class);
        params.put("service_parent_id", "" + service_parent_id);
        // Remembered so startPostSuccess can pass the cover that was actually sent.
        faceImgUrl = face_img;
        return APIFactory.getInstance().modifyService(params);

    }

    /**
     * Carries the cover URL and video URL out of the zip in sendDataIncludeVideo. Either may be
     * null when the response lacks it.
     */
    class ABItem {
        private String imgFace;
        private String videoUrl;

        public String getImgFace() {
            return imgFace;
        }

        public void setImgFace(String imgFace) {
            this.imgFace = imgFace;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    public void startPostSuccess() {
        Intent intent = new Intent(this, PostSuccessActivity.class);
        intent.putExtra("title", postActivtyTitle);
        intent.putExtra("content", pastServiceDescrib);
        // type 3 is passed with sid, title, description and cover URL to PostSuccessActivity.
        intent.putExtra("type", 3);
        intent.putExtra("sid", sId);
        intent.putExtra("faceImgUrl", faceImgUrl);
        startActivity(intent);
        finish();
    }

    /**
     * Rows added in this session, keyed by the id given to them in addProject. Only these are sent
     * through postServiceItem on submit.
     */
    private Map<String, ModifyServiceNeedData.ServicePriceBean> newProjectItems = new HashMap<>();
    //显示服务项

    public void addProject(final ModifyServiceNeedData.ServicePriceBean infoItem) {
        final View viewItem = View.inflate(this, R.layout.item_modify_service_project, null);
        final TextView txtNum = (TextView) viewItem.findViewById(R.id.txt_modify_num);
        TextView txtXjfw = (TextView) viewItem.findViewById(R.id.txt_modify_xjfw);
        if (infoItem.getId() != 0) {
            txtNum.setText("" + (lfvModifyService.getChildCount() + 1));
            txtXjfw.setVisibility(View.VISIBLE);
            txtXjfw.setClickable(true);
        } else {
            infoItem.setId(lfvModifyService.getChildCount() + 1);
            txtNum.setText("" + (lfvModifyService.getChildCount() + 1));
            newProjectItems.put("" + infoItem.getId(), infoItem);
            txtXjfw.setVisibility(View.INVISIBLE);
            txtXjfw.setClickable(false);
        }
        // The row number text is the key the edit click later uses to find this bean.
        changeServicePriceMap.put(txtNum.getText().toString(), infoItem);
        TextView txtName = (TextView) viewItem.findViewById(R.id.txt_modify_type);
        txtName.setText(infoItem.getItem_title());
        TextView txtXgfw = (TextView) viewItem.findViewById(R.id.txt_modify_xgfw);
        final TextView txtTime = (TextView) viewItem.findViewById(R.id.txt_modify_time);
        final TextView txtSjfw = (TextView) viewItem.findViewById(R.id.txt_modify_sjfw);
        // is_sold_out 0 shows the time and hides the put-back action. Any other value shows
        // put-back and hides the time.
        if (infoItem.getIs_sold_out() == 0) {
            txtSjfw.setVisibility(View.GONE);
            txtTime.setVisibility(View.VISIBLE);
        } else {
            txtSjfw.setVisibility(View.VISIBLE);
            txtTime.setVisibility(View.GONE);
        }
        // Hours -1 means a date range, shown as begin--end. Otherwise the row shows the hour
        // count.
        if (-1 == infoItem.getHours()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Begin is replaced with "" when it is empty or "-1", and formatted otherwise. A time
            // part of 00:00 is dropped so only the date shows.
            String beginTime = infoItem.getBegin();
            String endTime = infoItem.getEnd();

            if (TextUtils.isEmpty(infoItem.getBegin()) || "-1".equals(infoItem.getBegin())) {
                beginTime = "";
            } else {
                beginTime = dateFormat.format(Long.parseLong(beginTime));
                String beginHour = beginTime.substring(beginTime.indexOf(" ") + 1, beginTime.length());
                if (beginHour.equals("00:00")) {
                    beginTime = beginTime.substring(0, beginTime.indexOf(" "));
                }
            }
            // An end of "-1" with a real begin shows the open-ended label. Both "-1" give an empty
            // end, and the time view is hidden anyway because begin is empty.
            if ("-1".equals(endTime) && !"-1".equals(infoItem.getBegin())) {
                endTime = "不限时";
            } else if ("-1".equals(endTime) && "-1".equals(infoItem.getBegin())) {
                endTime = "";
            } else {
                endTime = dateFormat.format(Long.parseLong(infoItem.getEnd()));
                String endHour = endTime.substring(endTime.indexOf(" ") + 1, endTime.length());
                if (endHour.equals("00:00")) {
                    endTime = endTime.substring(0, endTime.indexOf(" "));
                }
            }

            if (TextUtils.isEmpty(beginTime)) {
                txtTime.setVisibility(View.GONE);
            } else {
                txtTime.setVisibility(View.VISIBLE);
                txtTime.setText(beginTime + "--" + endTime);
            }
        } else {
            txtTime.setText(infoItem.getHours() + "小时");
            txtTime.setVisibility(View.VISIBLE);
        }
        // Taking an item off sale sets is_sold_out to -1 and tells the server at once, separately
        // from the confirm button.
        txtXjfw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtSjfw.setVisibility(View.VISIBLE);
                txtTime.setVisibility(View.GONE);
                infoItem.setIs_sold_out(-1);
                changeProjectStatus(infoItem.getId(), infoItem.getIs_sold_out());
            }
        });
        // Putting it back sets 0 and is likewise sent immediately through changeProjectStatus.
        txtSjfw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtSjfw.setVisibility(View.GONE);
                txtTime.setVisibility(View.VISIBLE);
                infoItem.setIs_sold_out(0);
                changeProjectStatus(infoItem.getId(), infoItem.getIs_sold_out());
            }
        });
        txtXgfw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ModifyServiceActivity.this, ModifyServiceItemActivity.class);
                Bundle bundle = new Bundle();
                // Passes the bean stored under this row's number, so an earlier edit of the same
                // row is what the editor sees.
                bundle.putParcelable("itemInfo", changeServicePriceMap.get(txtNum.getText().toString()));
                intent.putExtras(bundle);
                // Remembered so the MODIFY_SERVICE_PRICE_ITEM result knows which row to rewrite.
                changeView = viewItem;
                startActivityForResult(intent, MODIFY_SERVICE_PRICE_ITEM);
            }
        });
        lfvModifyService.addView(viewItem);
    }

    private void showCityPickerDialog() {
        ArrayList<AddressPicker.Province> data = new ArrayList<>();
        String json = AssetsUtils.readText(this, "city.json");
        Type listType = new TypeToken<ArrayList<AddressPicker.Province>>() {
        }.getType();
        List<AddressPicker.Province> list = new Gson().fromJson(json, listType);
        data.addAll(list);
        // The picker opens on the current province, city and county. A null county, from a failed
        // name lookup, leaves that level to the picker.
        AddressPicker picker = new AddressPicker(this, data);
        picker.setSelectedItem(myProvince, myCity, myCouny);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String province, String city, String county) {
                txtPostServiceSetAddress.setText("地址:  " + province + city + county);
                myProvince = province;

                // For these four province names the city is set to the province name, and that
                // value is used for the area lookup and for address search.
                if (province.equals("北京市") || province.equals("天津市") || province.equals("重庆市") || province.equals("上海市")) {
                    myCity = province;
                } else {
                    myCity = city;
                }
                myCouny = county;
                // county_id is resolved asynchronously by matching the county name in
                // loadAreaList. On error or no match it stays empty.
                APIFactory.getInstance().loadAreaList(myCity).subscribe(new Subscriber<List<AreaItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        county_id = null;
                        Toast.makeText(ModifyServiceActivity.this, "获取地区失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<AreaItem> areaItems) {
                        county_id = null;
                        for (AreaItem areaItem : areaItems) {
                            if (areaItem.getArea().equals(myCouny)) {
                                county_id = areaItem.getArea_id();
                                break;
                            }
                        }
                    }
                });
            }
        });
        picker.show();
    }


    public void changeProjectStatus(int product_id, int status) {
        // Sends the new status for one item straight away and shows either the server's message or
        // the error text.
        APIFactory.getInstance().soldOutAdd(product_id, status).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(ModifyServiceActivity.this, "修改失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                Toast.makeText(ModifyServiceActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void showFileChooser(int viewId) {

        // Single image, camera allowed. The request code is the slot's code, so onActivityResult
        // can route the returned path to the right slot.
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.blue))
                .titleBgColor(getResources().getColor(R.color.blue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启单选   （默认为多选）
                .singleSelect()
                // 开启拍照功能 （默认关闭）
                .showCamera()
                // 存储文件路径
                .filePath("/ImageSelector/Pictures")
                .requestCode(viewId)
                .build();

        ImageSelector.open(this, imageConfig);

    }

    private void showFileChooserWhitCrop(int viewId) {

        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.blue))
                .titleBgColor(getResources().getColor(R.color.blue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启裁剪，并设置宽高比
                .crop(6, 5, 600, 500)
                // 开启单选   （默认为多选）
                .singleSelect()
                // 开启拍照功能 （默认关闭）
                .showCamera()
                // 存储文件路径
                .filePath("/ImageSelector/Pictures")
                .requestCode(viewId)
                .build();

        ImageSelector.open(this, imageConfig);

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // A cancelled picker or missing data changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case MAIN_PREVIEW: {
                    imgMainPath = getImage(data, imgPostServiceMainPreview);
                    txtMainPreviewText.setVisibility(View.INVISIBLE);
                    break;
                }
                case ACTIVITY_VIDEO: {
                    Uri uri = null;
                    List<MediaItem> mediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                    // If several items come back, the last video wins. Non-video items are
                    // ignored.
                    for (MediaItem mediaItem : mediaSelectedList) {
                        // type 2 is a video item
                        if (mediaItem.getType() == MediaItem.VIDEO) {
                            uri = mediaItem.getUriOrigin();
                        }
                    }
                    if (uri == null) {
                        Log.e("PostActivityActivity", "video uri is null");
                        return;
                    }
                    videoPath = ImageTools.getPath(this, uri);
                    if (TextUtils.isEmpty(videoPath)) {
                        Toast.makeText(this, "获取视频失败", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (MediaFile.isVideoFileType(videoPath)) {
                        videoBitmap = VideoTools.getVideoThumb(videoPath);
                        videoBitmap = ImageTools.getSmallBitmap(videoBitmap);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        videoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        Glide.with(this).load(baos.toByteArray()).into(imgPostServiceVideo);
                        txtPreviewVideoText.setVisibility(View.INVISIBLE);
                    } else {
                        Toast.makeText(this, "您选择的不是视频文件", Toast.LENGTH_SHORT).show();
                        videoPath = null;
                        return;
                    }
                    break;
                }
                case PROJECT_DATA:
                {
                    projectList = (ArrayList) data.getSerializableExtra("project");
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // Each returned project becomes a bean with id 0, so addProject treats it as
                    // new. With a set begin and hours "-1", begin and end are parsed as
                    // "yyyy-MM-dd HH:mm" and stored as millisecond strings. Begin and hours both
                    // "-1" means no limit. A numeric hours value sets begin and end to "-1".
                    for (PostServiceItemProject project : projectList) {
                        Date dateBegin = null;
                        Date dateEnd = null;
                        ModifyServiceNeedData.ServicePriceBean bean = new ModifyServiceNeedData.ServicePriceBean();
                        bean.setItem_title(project.name);
                        bean.setTotal(Integer.parseInt(project.num));
                        bean.setPrice(Double.parseDouble(project.price));
                        if ("-1".equals(project.hours) && !"-1".equals(project.begin)) {
                            bean.setHours(-1);
                            try {
                                dateBegin = dateFormat1.parse(project.begin);
                            } catch (ParseException e) {
                                // A date-only value such as one in yyyy-MM-dd form fails the first
                                // parse, so " 00:00" is appended and it is parsed again.
                                project.begin = project.begin + " 00:00";
                                try {
                                    dateBegin = dateFormat1.parse(project.begin);
                                } catch (ParseException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            bean.setBegin(dateBegin.getTime() + "");
                            // The project is rewritten in milliseconds too, so both copies use the
                            // same form.
                            project.begin = dateBegin.getTime() + "";

                            // An end of "-1" is kept as the open-ended marker and not parsed.
                            if (project.end.equals("-1")) {
                                bean.setEnd("-1");
                                project.end = "-1";
                            } else {
                                try {
                                    dateEnd = dateFormat1.parse(project.end);
                                } catch (ParseException e) {
                                    project.end = project.end + " 00:00";
                                    try {
                                        dateEnd = dateFormat1.parse(project.end);
                                    } catch (ParseException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                                bean.setEnd(dateEnd.getTime() + "");
                                project.end = dateEnd.getTime() + "";
                            }
                        } else if ("-1".equals(project.begin) && "-1".equals(project.hours)) {
                            bean.setBegin("-1");
                            bean.setEnd("-1");
                            bean.setHours(-1);
                        } else {
                            if (!"-1".equals(project.hours)) {
                                bean.setBegin("-1");
                                bean.setEnd("-1");
                                int hours = Integer.parseInt(project.hours);
                                bean.setHours(hours);
                            }
                        }
                        bean.setDesc(project.desc);
                        addProject(bean);
                    }
                    break;
                }
                case ACTIVITY_PHOTO: {
                    // Fills the slot chosen by the add-tile click and moves the cursor on. The
                    // tile is hidden once isShowAddImg finds no empty slot.
                    imgPhotoPath[imgPhotoCursor] = getImage(data, imgPhotoList[imgPhotoCursor]);
                    imgPhotoCursor++;
                    if (!isShowAddImg()) rlPostServiceAddImg.setVisibility(View.GONE);
                    break;
                }
                case ACTIVITY_PHOTO_1:
                    // Tapping a filled photo replaces that slot in place and does not touch the
                    // cursor or the add tile.
                    imgPhotoPath[0] = getImage(data, imgPhotoList[0]);
                    break;
                case ACTIVITY_PHOTO_2:
                    imgPhotoPath[1] = getImage(data, imgPhotoList[1]);
                    break;
                case ACTIVITY_PHOTO_3:
                    imgPhotoPath[2] = getImage(data, imgPhotoList[2]);
                    break;
                case ACTIVITY_PHOTO_4:
                    imgPhotoPath[3] = getImage(data, imgPhotoList[3]);
                    break;
                case ACTIVITY_PHOTO_5:
                    imgPhotoPath[4] = getImage(data, imgPhotoList[4]);
                    break;
                case ACTIVITY_PHOTO_6:
                    imgPhotoPath[5] = getImage(data, imgPhotoList[5]);
                    break;
                case ACTIVITY_PHOTO_7:
                    imgPhotoPath[6] = getImage(data, imgPhotoList[6]);
                    break;
                case ACTIVITY_PHOTO_8:
                    imgPhotoPath[7] = getImage(data, imgPhotoList[7]);
                    break;
                case MODIFY_SERVICE_PRICE_ITEM: {
                    ModifyServiceNeedData.ServicePriceBean itemInfo = data.getParcelableExtra("changeInfo");
                    TextView txtXjfw = (TextView) changeView.findViewById(R.id.txt_modify_xjfw);
                    // When the edited item was added in this session, the stored bean is replaced
                    // so the submit sends the edited values, and its take-off action stays
                    // disabled.
                    if (newProjectItems.get("" + itemInfo.getId()) != null) {
                        newProjectItems.put("" + itemInfo.getId(), itemInfo);
                        txtXjfw.setClickable(false);
                    }
                    TextView txtName = (TextView) changeView.findViewById(R.id.txt_modify_type);
                    txtName.setText(itemInfo.getItem_title());
                    TextView txtTime = (TextView) changeView.findViewById(R.id.txt_modify_time);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String endTime = itemInfo.getEnd();
                    String beginTime = itemInfo.getBegin();
                    // Same formatting rules as addProject: an open end with a real begin shows the
                    // open-ended label, a midnight time shows the date only, and an empty begin
                    // hides the time.
                    if (-1 == itemInfo.getHours()) {
                        if ("-1".equals(endTime) && !"-1".equals(beginTime)) {
                            endTime = "不限时";
                        } else if ("-1".equals(endTime) && "-1".equals(beginTime)) {
                            endTime = "";
                        } else {
                            endTime = dateFormat.format(Long.parseLong(endTime));
                            String endHour = endTime.substring(endTime.indexOf(" ") + 1, endTime.length());
                            if (endHour.equals("00:00")) {
                                endTime = endTime.substring(0, endTime.indexOf(" "));
                            }
                        }
                        if (TextUtils.isEmpty(beginTime) || "-1".equals(beginTime)) {
                            beginTime = "";
                        } else {
                            beginTime = dateFormat.format(Long.parseLong(beginTime));
                            String startHour = beginTime.substring(beginTime.indexOf(" ") + 1, beginTime.length());
                            if (startHour.equals("00:00")) {
                                beginTime = beginTime.substring(0, beginTime.indexOf(" "));
                            }
                        }
                        if (TextUtils.isEmpty(beginTime)) {
                            txtTime.setVisibility(View.GONE);
                        } else {
                            txtTime.setText(beginTime + "--" + endTime);
                            txtTime.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txtTime.setText(itemInfo.getHours() + "小时");
                        txtTime.setVisibility(View.VISIBLE);
                    }
                    TextView txtNum = (TextView) changeView.findViewById(R.id.txt_modify_num);
                    // Re-keying by the unchanged row number makes the next edit of this row start
                    // from the edited bean.
                    changeServicePriceMap.put(txtNum.getText().toString(), itemInfo);
                }
            }
        }
    }

    private String getImage(Intent data, ImageView imageView) {
        // Only the first selected path is used. It is shown center-cropped and made visible. An
        // empty list returns null, which leaves the slot empty.
        List<String> pathList = data.getStringArrayListExtra("select_result");
        String s = null;
        for (String path : pathList) {
            Glide.with(this)
                    .load(path)
                    .centerCrop()
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
            s = path;
            break;
        }
        return s;

    }

    //文件选择器
    private void showFileChooser(String type, int viewId) {
        // Generic chooser for content of the given MIME type. If no app can handle it, a toast
        // appears instead of a crash.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);//设置MIME类型

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    viewId);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "未找到文件选择器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind nulls the bound fields, and destroying PoiSearch stops further search callbacks
        // into this activity.
        ButterKnife.unbind(this);
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "修改服务";
    }

    private boolean isShowAddImg() {
        // True when any photo slot is null or "". ACTIVITY_PHOTO uses it to decide whether the add
        // tile stays visible.
        boolean result = false;
        for (int i = 0; i < imgPhotoPath.length; i++) {
            if (TextUtils.isEmpty(imgPhotoPath[i])) {
                result = true;
                break;
            }
        }
        return result;
    }
}
