// Stand-in for the upload component: POSTs each file to the upload address and gives back the
// address where the server keeps it.
package com.jh.comupload;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.exception.JHException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class UpLoadDialogManager implements IUpLoadDialogManager {
    private String uploadUrl = AddressConfig.getInstance().getAddress("UploadAddress");
    private IUploadResultListener listener;

    @Override
    public void initUploadDialog(Context context) {
    }

    @Override
    public void setUploadType(UploadConstants.UploadType type) {
    }

    @Override
    public void setUploadUrl(String url) {
        uploadUrl = url;
    }

    @Override
    public void setUploadResultListener(IUploadResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void addUploadFiles(final List<UploadFileInfo> files) {
        final IUploadResultListener resultListener = listener;
        final String target = uploadUrl;
        JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
            @Override
            public void doTask() throws JHException {
                for (UploadFileInfo file : files) {
                    file.setFileNetUrl(upload(target, file));
                }
            }

            @Override
            public void success() {
                if (resultListener != null) {
                    resultListener.onSuccess(files);
                }
            }

            @Override
            public void fail(String returnMsg) {
                if (resultListener != null) {
                    resultListener.onFail(returnMsg);
                }
            }
        });
    }

    /** Sends the file's bytes; the server answers with the file's network address as plain text. */
    public static String upload(String target, UploadFileInfo file) throws JHException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(target + "?name="
                    + URLEncoder.encode(file.getFileName(), "UTF-8")).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(Files.readAllBytes(Paths.get(file.getFileLocalPath())));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new JHException("上传失败");
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buf.write(chunk, 0, n);
                }
                return new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
            }
        } catch (IOException e) {
            throw new JHException("上传失败");
        }
    }
}
