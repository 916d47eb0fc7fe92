package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import rxhttp.RxHttp;

/**
 * Uploads images to the backend one after another; the callback gets their URLs in order, on
 * the main thread.
 */
public final class ImageUploader {

    /** The backend's answer to an upload: the stored image's URL in obj. */
    static final class UploadModel {
        private int code;
        private String msg;
        private String obj;
    }

    private static final ImageUploader INSTANCE = new ImageUploader();

    private ImageUploader() {
    }

    public static ImageUploader getInstance() {
        return INSTANCE;
    }

    public void upload(List<String> paths, UploadCallback<List<String>> callback) {
        // concatMap uploads one file at a time and keeps input order, so urls[i] belongs to
        // paths[i].
        Observable.fromIterable(paths)
                .concatMap(path -> RxHttp.postForm("api/uploadImage")
                        .addFile("file", new File(path))
                        .asClass(UploadModel.class))
                .map(model -> {
                    // A non-200 code or a missing URL fails the whole batch. onError gets it, and
                    // no partial list is delivered.
                    if (model.code != 200 || model.obj == null) {
                        throw new IllegalStateException("upload failed: " + model.msg);
                    }
                    return model.obj;
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(urls -> callback.onSuccess(new ArrayList<>(urls)), callback::onError);
    }
}
