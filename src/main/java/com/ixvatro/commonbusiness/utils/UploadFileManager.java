/*
 * Uploads files as multipart form posts through Retrofit and RxJava, with every part named file.
 * The single-file and multi-file uploads each build a body, post it to the upload service, compose
 * it with RxSchedulers.io_Main, and report to an optional UploadFileListener. They call onSuccess
 * for one file, onMultiSuccess for several, and onFail with null on any error. The video variants
 * return the Observable without subscribing, so the caller must subscribe, and they always send
 * the generic multipart/form-data type. One video variant wraps the file so upload progress
 * reaches ProgressCallbacks.
 */
package com.ixvatro.commonbusiness.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.http.progress.ProgressCallbacks;
import com.ixvatro.commonsdk.http.progress.ProgressRequestBody;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class UploadFileManager {
    /**
     * Form field name used for every part, in both the single-file and multi-file bodies.
     */
    private final static String UPLOAD_DATA_PARAM = "file";

    /**
     * The subscription is not returned to the caller, and the errorCode from a failure is dropped
     * because onFail always gets null.
     */
    public static void uploadFile(File file, final UploadFileListener listener) {
        getUploadFileObservable(file)
                .subscribe(new RxObserver<UploadFileResult>() {
                    @Override
                    public void onNext(UploadFileResult uploadFileResult) {
                        if (listener != null) {
                            listener.onSuccess(uploadFileResult);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (listener != null) {
                            listener.onFail(null);
                        }
                    }
                });
    }

    public static void uploadFiles(ArrayList<File> fileList, final UploadFileListener listener) {
        getUploadFileObservable(fileList)
                .subscribe(new RxObserver<UploadFilesResult>() {
                    @Override
                    public void onNext(UploadFilesResult filesResult) {
                        if (listener != null) {
                            listener.onMultiSuccess(filesResult);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (listener != null) {
                            listener.onFail(null);
                        }
                    }
                });
    }

    /**
     * The part's content type comes from the file extension through getMediaType, so photo.png is
     * sent as image/png; the filename is the file's own name.
     */
    private static Observable<UploadFileResult> getUploadFileObservable(File file) {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(getMediaType(file)), file);
        //通过requestFile创建RequestBody.Part，用于构建retrofit请求的文件参数
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(UPLOAD_DATA_PARAM, file.getName(), requestFile);

        return Api.getDefault(ApiService.class).uploadFile(body)
                .compose(RxSchedulers.io_Main());
    }

    /**
     * An empty list makes build throw IllegalStateException, because OkHttp requires at least one
     * part in a multipart body.
     */
    private static Observable<UploadFilesResult> getUploadFileObservable(ArrayList<File> fileList) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : fileList) {
            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse(getMediaType(file)), file);

            // Every file is added under the same field name, so the server receives repeated file
            // parts in list order.
            builder.addFormDataPart(UPLOAD_DATA_PARAM, file.getName(), requestFile);
        }

        // Unlike uploadFile, this endpoint takes the whole built MultipartBody as the request body
        // rather than separate parts.
        return Api.getDefault(ApiService.class).uploadFiles(builder.build())
                .compose(RxSchedulers.io_Main());
    }

    /**
     * Sends the same request as the single-file upload, but the part type is fixed to
     * multipart/form-data instead of being looked up.
     */
    public static Observable<UploadFileResult> getUploadVideoFileObservable(File file){
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //通过requestFile创建RequestBody.Part，用于构建retrofit请求的文件参数
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(UPLOAD_DATA_PARAM, file.getName(), requestFile);

        return Api.getDefault(ApiService.class).uploadFile(body)
                .compose(RxSchedulers.io_Main());
    }

    /**
     * 上传视频文件，显示进度
     */
    public static Observable<UploadFileResult> getUploadVideoFileObservable(File file, ProgressCallbacks callbacks){
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = new ProgressRequestBody(file, "multipart/form-data", callbacks);

        //通过requestFile创建RequestBody.Part，用于构建retrofit请求的文件参数
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(UPLOAD_DATA_PARAM, file.getName(), requestFile);

        // Progress is reported from inside ProgressRequestBody, so callbacks hear nothing until
        // the returned Observable is subscribed and the request runs.
        return Api.getDefault(ApiService.class).uploadFile(body)
                .compose(RxSchedulers.io_Main());
    }

    private static String getMediaType(File file) {
        String mediaType;

        String url = Uri.fromFile(file).toString();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        mediaType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if (TextUtils.isEmpty(mediaType)) {
            mediaType = "multipart/form-data";
        }
        MLog.s("getMediaType=" + mediaType);

        return mediaType;
    }

    /**
     * Callbacks used by uploadFile and uploadFiles; both pass null to onFail.
     */
    public interface UploadFileListener {
        void onSuccess(UploadFileResult result);

        void onMultiSuccess(UploadFilesResult result);

        void onFail(Throwable exception);
    }

    /**
     * The absolute URLs in these annotations take the place of any base URL configured behind
     * Api.getDefault.
     */
    interface ApiService {
        // 通过 @Multipart 注释和 @Part 标记上传的文件
        @POST("https://upload.example/api/upload/file")
        @Multipart
        Observable<UploadFileResult> uploadFile(@Part MultipartBody.Part file);

        @POST("https://upload.example/api/upload/files")
        Observable<UploadFilesResult> uploadFiles(@Body MultipartBody body);
    }
}
