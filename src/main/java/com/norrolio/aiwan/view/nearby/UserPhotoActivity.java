/*
 * Shows a user's photos grouped by date, and lets the user pick, upload and reload photos.
 * loadData fetches the photo list, splits it with groupBy on each item's date, and gathers each
 * group into its own list. Each group is inserted into imageList in ascending date order, and the
 * ListView adapter is rebuilt once the whole stream completes. Picked images come back through
 * onActivityResult; each is compressed, base64-encoded and uploaded, and loadData runs again when
 * all uploads finish. A "deletePhoto" string posted on the RxBus also triggers a reload, and that
 * subscription is released in onDestroy.
 */
package com.norrolio.aiwan.view.nearby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.UserPhotoListAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.ImageItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.GlideLoader;
import com.norrolio.aiwan.util.ImageTools;
import com.norrolio.arad.RxBus;
import com.norrolio.arad.base.ToolBarActivity;
import com.google.gson.JsonObject;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.observables.GroupedObservable;
import rx.schedulers.Schedulers;

public class UserPhotoActivity extends ToolBarActivity {

    @Bind(R.id.listview)
    ListView listview;


    Menu menu;
    /**
     * Read from the "showMenu" extra, false by default, and passed to the list adapter.
     */
    boolean showUploadMenu;

    String uid;
    /**
     * Outer list is one entry per date; each inner list holds that date's photos. It is cleared at
     * the start of every loadData call, so a reload rebuilds it from scratch.
     */
    List<List<ImageItem>> imageList;

    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_photo);
        ButterKnife.bind(this);

        imageList = new ArrayList<>();

        uid = getIntent().getStringExtra("uid");
        showUploadMenu = getIntent().getBooleanExtra("showMenu", false);

        loadData();

        // Any String posted on the default bus reaches this subscriber, but only the exact value
        // "deletePhoto" causes a reload. Errors and completion from the bus are ignored.
        mSubscription=RxBus.getDefault().toObserverable(String.class).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                if("deletePhoto".equals(s)){
                    loadData();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here stops bus events from calling loadData after the activity is
        // destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean setupToolBarRightButton(View rightButton) {
        ((TextView)rightButton).setText("上传照片");
        ((TextView)rightButton).setTextColor(getResources().getColor(R.color.text_select));
        // The right toolbar button is relabelled as the upload button and opens the image picker;
        // returning true is the value this override hands back to ToolBarActivity.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return "我的相册";
    }

    private void showOverflowMenu(boolean showMenu) {
        if (menu != null)
            menu.setGroupVisible(R.id.menu_group, showMenu);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's own request code, with data present, is
        // handled; cancellations and other requests are ignored.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            final String userId = "" + AppHolder.getInstance().user.getId();

            // "select_result" holds the file paths the picker returned. If that list is null or
            // empty, no progress is shown and no request is sent.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList != null && pathList.size() > 0) {
                showProgress(true);
                // Compression and encoding run on the io scheduler. flatMap subscribes to each
                // path's upload as that path arrives, without waiting for the previous upload to
                // finish, and results are delivered on the main thread.
                Observable.from(pathList)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Func1<String, Observable<JsonObject>>() {
                            @Override
                            public Observable<JsonObject> call(String s) {
                                // The compressed image is sent as a data URI string with a PNG
                                // base64 prefix.
                                String img64 = "data:image/png;base64," + ImageTools.compressImage(s);
                                return APIFactory.getInstance().uploadImg(userId, img64, null, "0", "4");
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {
                                // onCompleted fires only after every upload has succeeded. The
                                // progress indicator stays visible until loadData hides it.
                                loadData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // The first failed upload ends the whole stream, so onCompleted
                                // and the reload do not run; only the progress indicator is
                                // hidden.
                                showProgress(false);
                            }

                            @Override
                            public void onNext(JsonObject s) {


                            }
                        });
            }
        }
    }


    private void loadData() {
        // The list is cleared before the request, so the screen's data is empty until the new
        // groups are added.
        imageList.clear();
        APIFactory.getInstance().loadFriendPhoto(uid)
                .flatMap(new Func1<List<ImageItem>, Observable<GroupedObservable<String, ImageItem>>>() {
                    @Override
                    public Observable<GroupedObservable<String, ImageItem>> call(List<ImageItem> list) {
                        // groupBy emits one GroupedObservable per distinct date string, in the
                        // order each date first appears. A group's items reach its subscriber only
                        // after that subscriber attaches.
                        return Observable.from(list)
                                .groupBy(new Func1<ImageItem, String>() {
                                    @Override
                                    public String call(ImageItem imageItem) {
                                        return imageItem.getDate();
                                    }
                                });
                    }
                })
                .subscribe(new Subscriber<GroupedObservable<String, ImageItem>>() {
                    @Override
                    public void onCompleted() {
                        refreshView();
                        showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                    }

                    @Override
                    public void onNext(GroupedObservable<String, ImageItem> stringImageItemGroupedObservable) {
                        // A fresh list is created for each date group and collects that group's
                        // items until the group completes.
                        final List<ImageItem> list = new ArrayList<>();
                        stringImageItemGroupedObservable.subscribe(new Subscriber<ImageItem>() {
                            @Override
                            public void onCompleted() {
                                // The first completed group has nothing to compare with, so it is
                                // added directly.
                                if (imageList.size() == 0) {
                                    imageList.add(list);
                                } else {
                                    // insert the group before the first group with a later date
                                    int i = 0;
                                    int count = imageList.size();
                                    // The loop uses the first item of each list as that group's
                                    // date and compares the date strings. For example, with
                                    // existing dates "a" and "c" and a new group "b": "a" vs "b"
                                    // is negative, so i becomes 1; "c" vs "b" is positive, so the
                                    // new group is inserted at index 1, giving "a", "b", "c".
                                    // Lists that are empty are skipped but still counted.
                                    for (List<ImageItem> tempList : imageList) {
                                        if (tempList.size() > 0 && list.size() > 0) {
                                            int ss = tempList.get(0).getDate().compareTo(list.get(0).getDate());
                                            if (ss > 0) {
                                                imageList.add(i, list);
                                                break;
                                            }
                                        }
                                        i++;
                                    }
                                    // If no later date was found, the loop ran all count
                                    // iterations without inserting, and the group is appended at
                                    // the end. When an insert happens, the break leaves i below
                                    // count, so the group is not added twice.
                                    if (i >= count) {
                                        imageList.add(list);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(ImageItem imageItem) {
                                list.add(imageItem);
                            }
                        });
                    }
                });
    }



    private void refreshView() {
        // A new adapter is built over the shared imageList each time the data is reloaded.
        UserPhotoListAdapter adapter = new UserPhotoListAdapter(this, imageList, showUploadMenu);
        listview.setAdapter(adapter);
    }

    private void choosePhoto() {
        // The picker is opened with its own request code. Its result returns through
        // onActivityResult, where the selected paths are uploaded.
        ImageConfig imageConfig = new ImageConfig.Builder(
                new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.blue))
                .titleBgColor(getResources().getColor(R.color.blue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .crop(1, 1, 200, 200)// 裁剪工作需要在ImageConfig中设置
                .showCamera()
                .filePath("/ImageSelector/Pictures")
                .build();
        ImageSelector.open(this, imageConfig);   // 开启图片选择器
    }
}
