// Stand-in for the media picker's com.doris.media.picker.result.contract.MediaPickerContract: opens
// the system content picker (ACTION_GET_CONTENT) for the parameter's mime type, copies each chosen
// item into the app's cache directory and returns their file paths.
package com.doris.media.picker.result.contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.contract.ActivityResultContract;

import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {
    private Context context;
    private MediaPickerParameter parameter = new MediaPickerParameter();

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        this.context = context.getApplicationContext();
        this.parameter = input;
        // The real library opens its own picker screen, which is where spanCount applies, while
        // this stub sends the pick to whatever app handles the system content request.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(input.getMimeType());
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.getMax() > 1);
        return intent;
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> picked = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null && context != null) {
            for (Uri uri : uris(intent)) {
                // Extra items are dropped here because a multiple pick from the system picker has
                // no upper limit, whereas the library's own screen stops the user at max.
                if (picked.size() >= parameter.getMax()) {
                    break;
                }
                MediaModel model = copyToCache(uri, picked.size());
                if (model != null) {
                    picked.add(model);
                }
            }
        }
        // The system picker cannot enforce a minimum, so a pick below it counts as no pick.
        if (picked.size() < parameter.getMin()) {
            picked.clear();
        }
        return new MediaPickerResult(parameter.getRequestCode(), picked);
    }

    private static List<Uri> uris(Intent intent) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && intent.getData() != null) {
            uris.add(intent.getData());
        }
        return uris;
    }

    private MediaModel copyToCache(Uri uri, int index) {
        String name = displayName(uri);
        File dir = new File(context.getCacheDir(), "media_picker");
        dir.mkdirs();
        // The time and index prefix keep two picks with the same name apart.
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                file.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        return new MediaModel(file.getAbsolutePath());
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException e) {
            // Providers that cannot answer the query fall back to the URI's last segment.
        }
        String segment = uri.getLastPathSegment();
        return segment == null || segment.isEmpty() ? "media" : new File(segment).getName();
    }
}
