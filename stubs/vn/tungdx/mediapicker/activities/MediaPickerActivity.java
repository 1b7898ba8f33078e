// Replacement for MediaPicker's MediaPickerActivity: lists the video files in external storage's Movies
// and DCIM folders, newest first; 确定 returns the checked one, read back by getMediaItemSelected as a
// MediaItem (type 2, file Uri).
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolio.aiwan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends Activity {
    private static final String EXTRA_MEDIA_SELECTED = "extra_media_selected";

    private final List<File> files = new ArrayList<>();

    /**
     * The options argument is ignored and the picker is started with a bare Intent, unlike the
     * MediaPicker library, which passes the MediaOptions to its picker so that they shape what can
     * be selected.
     */
    public static void open(Activity activity, int requestCode, MediaOptions options) {
        activity.startActivityForResult(new Intent(activity, MediaPickerActivity.class), requestCode);
    }

    public static List<MediaItem> getMediaItemSelected(Intent data) {
        List<MediaItem> items = new ArrayList<>();
        for (Uri uri : data.<Uri>getParcelableArrayListExtra(EXTRA_MEDIA_SELECTED)) {
            items.add(new MediaItem(MediaItem.VIDEO, uri));
        }
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_file_picker);
        ((TextView) findViewById(R.id.stub_picker_title)).setText("选择视频");

        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }

        final ListView list = (ListView) findViewById(R.id.stub_picker_list);
        list.setEmptyView(findViewById(R.id.stub_picker_empty));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));

        findViewById(R.id.stub_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = list.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    Toast.makeText(MediaPickerActivity.this, "请选择视频", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(Uri.fromFile(files.get(position)));
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_MEDIA_SELECTED, uris));
                finish();
            }
        });
    }

    private void scan(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                if (!name.startsWith(".")) {
                    scan(file);
                }
            } else if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv")
                    || name.endsWith(".avi") || name.endsWith(".mov") || name.endsWith(".webm")) {
                files.add(file);
            }
        }
    }
}
