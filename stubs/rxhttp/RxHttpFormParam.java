// Stand-in for RxHttp's generated rxhttp.RxHttpFormParam (what RxHttp.postForm returns): a POST whose
// params go in an application/x-www-form-urlencoded body, or in a multipart/form-data body once a
// file has been added with addFile.
package rxhttp;

import java.io.File;
import java.net.URLConnection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class RxHttpFormParam extends RxHttp<RxHttpFormParam> {

    private final List<Map.Entry<String, File>> files = new ArrayList<>();

    RxHttpFormParam(String url) {
        super(url);
    }

    /** Adds a file part named key; the part's filename is the file's name. */
    public RxHttpFormParam addFile(String key, File file) {
        files.add(new AbstractMap.SimpleImmutableEntry<>(key, file));
        return this;
    }

    @Override
    Request buildRequest(HttpUrl url, Headers headers) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> part : files) {
                File file = part.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.get(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(part.getKey(), file.getName(), RequestBody.create(file, mediaType));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).headers(headers).post(body).build();
    }
}
