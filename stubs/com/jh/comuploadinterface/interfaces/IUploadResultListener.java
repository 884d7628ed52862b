// Stand-in for the upload component's result listener.
package com.jh.comuploadinterface.interfaces;

import com.jh.comuploadinterface.dto.UploadFileInfo;

import java.util.List;

public interface IUploadResultListener {
    void onSuccess(List<UploadFileInfo> uploadFileList);

    void onFail(String errorString);

    void onCancle();
}
