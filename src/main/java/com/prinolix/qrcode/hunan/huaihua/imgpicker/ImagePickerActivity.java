/*
 * Builds the grid from MediaStore queries that run once in onCreate, merging pictures and videos
 * into one list sorted by DATE_ADDED, and shows it in a four-column RecyclerView. All settings
 * come from the ImagePicker singleton. Grid positions are shifted by offset(), which is 1 when the
 * camera cell is on, so position p maps to items[p - offset()]. Taps build the selected path list.
 * The camera path instead returns just the captured file, whose location is saved across
 * recreation.
 */
package com.prinolix.qrcode.hunan.huaihua.imgpicker;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolix.qrcode.hunan.huaihua.databinding.ActivityImagepickerBinding;
import com.prinolix.qrcode.hunan.huaihua.utils.CommUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's pictures (and videos when asked) newest first, with a camera cell first when
 * asked. Tapping a cell chooses it; once maxCount are chosen they are returned under
 * ImagePicker.EXTRA_SELECT_ITEMS.
 */
public class ImagePickerActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final String KEY_CAMERA_FILE = "camera_file";
    private static final int COLUMNS = 4;

    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<MediaItem> items = new ArrayList<>();
    /**
     * Chosen file paths in tap order. This list is passed out as the result.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Kind of the latest pick. With singleType it rejects picks of the other kind only while the
     * list is non-empty, so a stale value after the list empties does no harm.
     */
    private boolean selectedVideo;
    private File cameraFile;
    private ActivityImagepickerBinding binding;

    static class MediaItem {
        final String path;
        final long date;
        final boolean video;

        MediaItem(String path, long date, boolean video) {
            this.path = path;
            this.date = date;
            this.video = video;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String savedCameraPath = savedInstanceState != null ? savedInstanceState.getString(KEY_CAMERA_FILE) : null;
        if (savedCameraPath != null) {
            cameraFile = new File(savedCameraPath);
        }
        binding = ActivityImagepickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (picker.showImage) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        }
        if (picker.showVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        // Sorting after both queries interleaves pictures and videos by date. Long.compare(b, a)
        // puts the larger, newer value first.
        items.sort((a, b) -> Long.compare(b.date, a.date));
        binding.rvMainImages.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        binding.rvMainImages.setAdapter(new GridAdapter());
    }

    private void query(Uri uri, boolean video) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null, null)) {
            // A null cursor simply adds nothing. Try-with-resources closes only a non-null cursor.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are dropped.
                if (path != null && new File(path).exists()) {
                    items.add(new MediaItem(path, cursor.getLong(1), video));
                }
            }
        }
    }

    private int offset() {
        return picker.showCamera ? 1 : 0;
    }

    private void onCellClick(int position, View cell) {
        if (position < offset()) {
            // App-specific external storage is used when available, otherwise internal files. The
            // millisecond stamp gives each capture its own name.
            cameraFile = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(),
                    "camera_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, CommUtils.getUriForFile(cameraFile))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // With no app to handle the intent, the tap does nothing visible, but cameraFile has
            // already been replaced.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CAMERA);
            }
            return;
        }
        MediaItem item = items.get(position - offset());
        // A second tap on a chosen cell unselects it. remove returns false for an unchosen path,
        // which then falls through to selection.
        if (selected.remove(item.path)) {
            cell.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        // Example with singleType: after a video is chosen, tapping a picture is ignored until the
        // video is unselected.
        if (picker.singleType && !selected.isEmpty() && selectedVideo != item.video) {
            return;
        }
        selectedVideo = item.video;
        selected.add(item.path);
        cell.setBackgroundColor(Color.parseColor("#2196F3"));
        // With maxCount 3, the third pick finishes the screen at once. There is no confirm step,
        // so fewer picks never reach finishWith from here.
        if (selected.size() >= picker.maxCount) {
            finishWith(selected);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_ITEMS, paths));
        finish();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(KEY_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // length() is 0 for a missing or empty file, so a capture that wrote nothing is not
        // returned. Any other outcome leaves the grid open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(cameraFile.getAbsolutePath());
            finishWith(paths);
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Cells are square, a quarter of the screen width; a 1080 px wide screen gives 270 px.
            int side = parent.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new ViewGroup.LayoutParams(side, side));
            // The padding leaves a border where the cell background shows around the image, and
            // that background colour is how selection is drawn.
            cell.setPadding(4, 4, 4, 4);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            // A recycled cell may still hold the camera label from an earlier bind at index 1.
            // Removing it keeps the ImageView at index 0 as the only child.
            if (cell.getChildCount() > 1) {
                cell.removeViewAt(1);
            }
            if (position < offset()) {
                image.setImageDrawable(null);
                cell.setBackgroundColor(Color.DKGRAY);
                TextView label = new TextView(cell.getContext());
                label.setText("拍照");
                label.setTextColor(Color.WHITE);
                label.setGravity(Gravity.CENTER);
                cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                String path = items.get(position - offset()).path;
                // The background is reset from selected on every bind, because a recycled cell
                // keeps the colour of whatever it showed before.
                cell.setBackgroundColor(selected.contains(path) ? Color.parseColor("#2196F3") : Color.TRANSPARENT);
                if (picker.imageLoader != null) {
                    picker.imageLoader.loadImage(image, path);
                }
            }
            // The position is read at click time rather than captured at bind time, so it follows
            // the holder's current place in the adapter.
            cell.setOnClickListener(v -> onCellClick(holder.getAdapterPosition(), cell));
        }

        @Override
        public int getItemCount() {
            return items.size() + offset();
        }
    }
}
