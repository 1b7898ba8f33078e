/*
 * Collects an outsourcing post (title, content, cover image, phone, per-person price, headcount,
 * region and a detailed address) and submits it by uploading the image, then calling addOS. The
 * region starts from AppHolder's current location in onViewCreated and can be replaced through an
 * AddressPicker; the county id needed to submit comes from loadAreaList or from
 * UIUtil.findCountryId. The detailed-address field shows Baidu POI suggestions: each keystroke
 * searches in mCity, onGetPoiResult rebuilds the dropdown and poiInfos, and choosing an entry
 * stores its coordinates in view tags that postRelease sends. The handlers share mProvince, mCity,
 * mCounty, mCountyId and imgMainPath, and clearData resets them after a successful post.
 */
package com.norrolio.aiwan.view.my.business.outSourcing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.AssetsUtils;
import com.norrolio.aiwan.util.GlideLoader;
import com.norrolio.aiwan.util.ImageTools;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.BaseFragment;
import com.norrolio.arad.utils.MessageUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class PublishOSFragment extends BaseFragment implements OnGetPoiSearchResultListener {


    @Bind(R.id.txt_publish_os_phone)
    EditText mTxtPublishOsPhone;
    @Bind(R.id.et_publish_os_title)
    EditText mEtPublishOsTitle;
    @Bind(R.id.et_publish_os_content)
    EditText mEtPublishOsContent;
    @Bind(R.id.img_post_activity_main_preview)
    ImageView mImgPostActivityMainPreview;
    @Bind(R.id.txt_publish_os_price)
    EditText mTxtPublishOsPrice;
    @Bind(R.id.txt_publish_os_num)
    EditText mTxtPublishOsNum;
    @Bind(R.id.txt_post_activity_set_address)
    TextView mTxtPostActivitySetAddress;
    @Bind(R.id.et_post_activity_describ_address)
    AutoCompleteTextView mEtPostActivityDescribAddress;
    @Bind(R.id.rb_set_address)
    RadioButton mRadioButton;
    @Bind(R.id.txt_post_activity_main_preview)
    TextView previewTExt;
    /**
     * Local path of the chosen cover image, set in onActivityResult; postRelease refuses to submit
     * while it is empty.
     */
    private String imgMainPath;

    /**
     * Created in onViewCreated and destroyed in onDestroyView; this fragment is its result
     * listener.
     */
    PoiSearch mPoiSearch;
    SimpleAdapter simpleAdapter;
    /**
     * Rebuilt on every search result, in the same order as the dropdown rows, so an item position
     * indexes it directly.
     */
    List<PoiInfo>poiInfos;
    private String mCity;
    private String mProvince;
    private String mCounty;
    /**
     * Must be non-empty before postRelease will submit; it is null after the radio button is
     * cleared or after clearData.
     */
    private String mCountyId;

    public static PublishOSFragment newInstance() {
        PublishOSFragment fragment = new PublishOSFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_o, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fills the region from the current location, resolves its county id in the background, and
     * wires the POI search and suggestion dropdown.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String province = AppHolder.getInstance().province;
        String city = AppHolder.getInstance().cityName;
        String county = AppHolder.getInstance().district;
        mTxtPostActivitySetAddress.setText("地址:  " + province + city + county);
        mProvince = province;
        // For these four provinces the province name is also used as the city, so "上海市" gives
        // mCity "上海市" whatever cityName holds.
        if (province.equals("北京市") || province.equals("天津市") || province.equals("重庆市") || province.equals("上海市")) {
            mCity = province;
        } else {
            mCity = city;
        }
        mCounty = county;

        // The lookup is asynchronous and its errors are ignored. mCountyId stays null until a
        // match arrives or the user picks a region.
        APIFactory.getInstance().loadAreaList(city)
                .subscribe(new Subscriber<List<AreaItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<AreaItem> areaItems) {
                        // The match compares against mCounty at callback time, and the first equal
                        // area name wins. If no name matches, mCountyId is left unchanged.
                        for (AreaItem areaItem : areaItems) {
                            if (areaItem.getArea().equals(mCounty)) {
                                mCountyId = areaItem.getArea_id();
                                break;
                            }
                        }
                    }
                });
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mEtPostActivityDescribAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    String c = null;
                    // mCity is null after the radio button clears the region or after clearData,
                    // so the search falls back to the location's city.
                    if (mCity == null) c = AppHolder.getInstance().cityName;
                    else c = mCity;
                    poiSearch(c, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A threshold of 1 lets the dropdown open after a single typed character.
        mEtPostActivityDescribAddress.setThreshold(1);
        mEtPostActivityDescribAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used against poiInfos, whose order matches the adapter rows
                // built in onGetPoiResult.
                if (poiInfos != null) {
                    PoiInfo poiInfo = poiInfos.get(position);

                    mEtPostActivityDescribAddress.setText(poiInfo.address + poiInfo.name);
                    // tag_first holds the shown text, tag_second the longitude and tag_three the
                    // latitude; postRelease sends the last two as "j" and "w".
                    mEtPostActivityDescribAddress.setTag(R.id.tag_first,poiInfo.address + poiInfo.name);
                    mEtPostActivityDescribAddress.setTag(R.id.tag_second,poiInfo.location.longitude);
                    mEtPostActivityDescribAddress.setTag(R.id.tag_three,poiInfo.location.latitude);
                }
            }
        });
    }

    /**
     * Requests only the first page of results; they arrive asynchronously in onGetPoiResult.
     */
    private void poiSearch(String city, String arressInfo) {
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(city)
                .keyword(arressInfo)
                .pageNum(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is what onGetPoiResult and the submit
        // callback test to skip work once the view is gone.
        ButterKnife.unbind(this);
        mPoiSearch.destroy();
    }

    @OnClick({R.id.img_post_activity_main_preview, R.id.txt_post_activity_set_address, R.id.rb_set_address, R.id.btn_publish_os_release})
    public void onClick(View view) {
        // A single handler for every click bound by the view binder, chosen by view id.
        switch (view.getId()) {
            case R.id.img_post_activity_main_preview:
                showFileChooser();
                break;
            case R.id.txt_post_activity_set_address:
                showCityPickerDialog();
                break;
            case R.id.rb_set_address:
                // When the button is checked, the chosen region is dropped and the button is
                // unchecked, so submitting needs a new region pick.
                if (mRadioButton.isChecked()) {
                    mTxtPostActivitySetAddress.setText("地址");
                    mRadioButton.setChecked(false);
                    mCounty = null;
                    mCity = null;
                    mProvince = null;
                    mCountyId = null;
                }
                break;
            case R.id.btn_publish_os_release:
                postRelease();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, and so is any request code other
        // than the image selector's.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case ImageSelector.IMAGE_REQUEST_CODE:
                        imgMainPath = getImage(data, mImgPostActivityMainPreview);
                        // The placeholder text is hidden once an image is chosen; clearData does
                        // not show it again.
                        previewTExt.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Checks the fields in a fixed order and toasts only the first failure; nothing is sent unless
     * every check passes.
     */
    private void postRelease() {
        final String postTitle = mEtPublishOsTitle.getText().toString();
        final String postContent = mEtPublishOsContent.getText().toString();
        final String postPhone = mTxtPublishOsPhone.getText().toString();
        final String postPrice = mTxtPublishOsPrice.getText().toString();
        final String postNum = mTxtPublishOsNum.getText().toString();
        final String postAddress = mEtPostActivityDescribAddress.getText().toString();


        if (TextUtils.isEmpty(postTitle) || TextUtils.isEmpty(postContent)) {
            Toast.makeText(getActivity(), "标题或描述不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(imgMainPath)) {
            Toast.makeText(getActivity(), "请选择封面图片", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(postPhone)) {
            Toast.makeText(getActivity(), "请填写电话信息", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(postPrice)) {
            Toast.makeText(getActivity(), "请填写每个人的价格", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(postNum)) {
            Toast.makeText(getActivity(), "请填写需要的人数", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mCountyId)) {
            Toast.makeText(getActivity(), "请选择举行活动的城市", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(postAddress)) {
            Toast.makeText(getActivity(), "请输入详细地址", Toast.LENGTH_SHORT).show();

        } else {
            showProgress(true);
            // The compressed image is sent as a PNG data URI string.
            final String faceImg64 = "data:image/png;base64," + ImageTools.compressImage(imgMainPath);
            Observable<JsonObject> uploadFaceImg = APIFactory.getInstance().uploadImage(faceImg64, "0");
            // The image is uploaded first, and its returned "url" becomes face_img for addOS. If
            // the upload fails, onError runs and addOS is never called.
            uploadFaceImg.flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                @Override
                public Observable<JsonObject> call(JsonObject response) {

                    String imgPath = response.get("url").getAsString();

                    // The user id is turned into a string by concatenating it with an empty
                    // string.
                    String id = AppHolder.getInstance().user.getId() + "";
                    Map<String, String> map = new HashMap<>();
                    map.put("publisher_id", id);
                    map.put("title", postTitle);
                    map.put("content", postContent);
                    map.put("face_img", imgPath);
                    map.put("tel", postPhone);
                    map.put("unit_price", postPrice);
                    map.put("person_total", postNum);
                    map.put("province", mProvince);
                    map.put("city", mCity);
                    map.put("area_id", mCountyId);
                    map.put("addr", postAddress);
                    // If no suggestion was picked, the tag is null and String.valueOf sends the
                    // text "null" for both coordinates.
                    map.put("j", String.valueOf(mEtPostActivityDescribAddress.getTag(R.id.tag_second)));
                    map.put("w", String.valueOf(mEtPostActivityDescribAddress.getTag(R.id.tag_three)));
                    return APIFactory.getInstance().addOS(map);
                }
            }).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                    // A null title field means the view was destroyed, so the toast and form reset
                    // are skipped; the bus event is posted either way.
                    showProgress(false);
                    if (mEtPublishOsTitle != null) {
                        MessageUtils.showShortToast(getActivity(), "发布成功");
                        clearData();
                    }
                    Arad.bus.post("uploadOSSuccess");
                }

                @Override
                public void onError(Throwable e) {
                    showProgress(false);
                    // getActivity() is null once the fragment is detached, so the failure toast is
                    // skipped then.
                    if (getActivity() != null) MessageUtils.showShortToast(getActivity(), "发布失败");
                }

                @Override
                public void onNext(JsonObject response) {

                }
            });
        }
    }

    /**
     * 城市选择
     */
    private void showCityPickerDialog() {
        // Parses the province, city and county tree from the assets file city.json with Gson,
        // opens the picker on the current location, and on a pick updates the region and resolves
        // the county id from the same tree.
        final ArrayList<AddressPicker.Province> data = new ArrayList<>();
        String json = AssetsUtils.readText(getActivity(), "city.json");

        Type listType = new TypeToken<ArrayList<AddressPicker.Province>>() {
        }.getType();
        List<AddressPicker.Province> list = new Gson().fromJson(json, listType);
        data.addAll(list);
        AddressPicker picker = new AddressPicker(getActivity(), data);
        picker.setSelectedItem(AppHolder.getInstance().province, AppHolder.getInstance().cityName, AppHolder.getInstance().district);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String province, String city, String county) {
                mTxtPostActivitySetAddress.setText(province + city + county);
                mRadioButton.setChecked(true);
                mProvince = province;
                // This uses the same municipality rule as onViewCreated, so mCity takes the
                // province name for these four values.
                if (province.equals("北京市") || province.equals("天津市") || province.equals("重庆市") || province.equals("上海市")) {
                    mCity = province;
                } else {
                    mCity = city;
                }

                mCounty = county;
                mCountyId = UIUtil.findCountryId(data, province, city, county);
            }
        });
        picker.show();
    }

    /**
     * Opens a single-image selector that also offers the camera; the result returns through
     * onActivityResult under ImageSelector.IMAGE_REQUEST_CODE.
     */
    private void showFileChooser() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.blue))
                .titleBgColor(getResources().getColor(R.color.blue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .showCamera()
                .filePath("/ImageSelector/Pictures")
                .build();

        ImageSelector.open(this, imageConfig);   // 开启图片选择器
    }

    /**
     * Takes only the first path from the "select_result" extra and loads it centre-cropped into
     * imageView. With an empty list it returns null and leaves the view untouched.
     */
    private String getImage(Intent data, ImageView imageView) {
        String imagePath = null;
        List<String> pathList = data.getStringArrayListExtra("select_result");
        Iterator<String> iterator = pathList.iterator();
        if (iterator.hasNext()) {
            imagePath = iterator.next();
            Glide.with(this)
                    .load(imagePath)
                    .centerCrop()
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);

        }
        return imagePath;
    }

    /**
     * Resets the inputs, the coordinate tags, the image path and the region, so the next post
     * needs a new image and region.
     */
    private void clearData() {
        mEtPublishOsTitle.setText("");
        mEtPublishOsContent.setText("");
        mImgPostActivityMainPreview.setImageResource(R.drawable.post_activity_image);
        mTxtPublishOsPhone.setText("");
        mTxtPublishOsPrice.setText("");
        mTxtPublishOsNum.setText("");
        mTxtPostActivitySetAddress.setText("");
        mEtPostActivityDescribAddress.setText("");
        mEtPostActivityDescribAddress.setTag(R.id.tag_first, null);
        mEtPostActivityDescribAddress.setTag(R.id.tag_second, null);
        mEtPostActivityDescribAddress.setTag(R.id.tag_three, null);
        imgMainPath = null;
        mCountyId = null;
        mCounty = null;
        mCity = null;
        mProvince = null;
    }

    /**
     * Runs for every search response; each response replaces the dropdown adapter and poiInfos.
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // This ignores results that arrive after onDestroyView has unbound the views.
        if (mEtPostActivityDescribAddress == null) return;

        List<Map<String,String>>suggest=new ArrayList<>();
        // Entries without a name are left out of the adapter and of poiInfos, so positions match.
        List<PoiInfo> allPoi = poiResult.getAllPoi();
        poiInfos = new ArrayList<>();
        if(allPoi!=null){
            for (PoiInfo poiInfo:allPoi) {
                if (poiInfo.name!=null){
                    poiInfos.add(poiInfo);
                    Map<String,String>map=new HashMap<>();
                    map.put("name",poiInfo.name);
                    map.put("detail",poiInfo.address);
                    suggest.add(map);
                }
            }
        }
        // Each row shows the "name" value in txt_address_name and the "detail" value in
        // txt_address_detail.
        simpleAdapter = new SimpleAdapter(getActivity(), suggest, R.layout.item_address_selector,
                new String[]{"name","detail"}, new int[]{R.id.txt_address_name,R.id.txt_address_detail});
        mEtPostActivityDescribAddress.setAdapter(simpleAdapter);
        simpleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }
}
