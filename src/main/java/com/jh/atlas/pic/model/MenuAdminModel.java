/*
 * Does the network work for a presenter and reports back through the single IMenuCallBack given to
 * the constructor. requestMenuOptions wraps type, URL and JSON params in a ReqestMenusTask, which
 * is given the same callback and type, and queues it on JHTaskExecutor. uploadPhoto configures the
 * upload dialog manager and registers a listener, then hands it one UploadFileInfo per path. The
 * listener turns uploaded files into their network URLs for success(type, list), or reports
 * fail(type, ...). dealWithImage compresses one image into a temporary cache file.
 */
package com.jh.atlas.pic.model;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.atlas.pic.task.ReqestMenusTask;
import com.jh.atlas.pic.view.IMenuCallBack;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.publicintelligentsupersion.utils.ImgHandleUtils;
import com.jh.util.GUID;
import com.jinher.commonlib.atlas.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdminModel {
    private IMenuCallBack iCallBack;

    public MenuAdminModel(IMenuCallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public void requestMenuOptions(int type, String url, String params) {
        ReqestMenusTask mRequestTask = new ReqestMenusTask(iCallBack, type, url, params);
        JHTaskExecutor.getInstance().addTask(mRequestTask);
    }

    /**
     * The type is passed through to the callback unchanged, so the presenter can tell which
     * request the URLs belong to.
     */
    public void uploadPhoto(final int type, Activity mContext, IUpLoadDialogManager upLoadDialogManager, List<String> mFileList, String upLoadUrl) {
        for (String filePath : mFileList) {
            dealWithImage(mContext, filePath, 0, 0);
        }

        // With no manager, only a toast appears and the callback gets neither success nor fail.
        if (upLoadDialogManager == null) {
            BaseToastV.getInstance(mContext).showToastShort(mContext.getString(R.string.error_no_upload));
        } else {

            upLoadDialogManager.initUploadDialog(mContext);
            upLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
            // An empty or null URL leaves the manager with whatever upload URL it already has.
            if (!TextUtils.isEmpty(upLoadUrl)) {
                upLoadDialogManager.setUploadUrl(upLoadUrl);
            }

            // The listener is registered before addUploadFiles, so it is in place when the files
            // are handed over.
            upLoadDialogManager.setUploadResultListener(new IUploadResultListener() {
                @Override
                public void onSuccess(List<UploadFileInfo> uploadFileList) {
                    List<String> result = new ArrayList<>();
                    // The URL list keeps the order of uploadFileList, one URL per uploaded file.
                    for (UploadFileInfo fileInfo : uploadFileList) {
                        result.add(fileInfo.getFileNetUrl());
                    }
                    if (iCallBack != null) {
                        iCallBack.success(type, result);
                    }
                }

                @Override
                public void onFail(String errorString) {
                    if (iCallBack != null) {
                        // errorString is not forwarded; the presenter always receives this fixed
                        // network message.
                        iCallBack.fail(type, "当前网络异常,请检查您的网络状态");
                    }
                }

                // A cancelled upload reports nothing, so the view gets neither success nor fail.
                @Override
                public void onCancle() {
                }
            });
            final List<UploadFileInfo> uploadFiles = new ArrayList<>();
            for (String filePath : mFileList) {
                UploadFileInfo fileInfo = new UploadFileInfo();
                fileInfo.setFileLocalPath(filePath);
                fileInfo.setUploadFileType(UploadFileType.picture);
                // Each file gets a fresh GUID-based name ending in .jpg, whatever the source
                // file's extension.
                fileInfo.setFileName("Img_" + GUID.getGUID() + ".jpg");
                uploadFiles.add(fileInfo);
            }
            // An empty mFileList returns here, after the dialog has been initialised and the
            // listener set but before any files are added.
            if (uploadFiles.size() == 0) {
                return;
            }

            upLoadDialogManager.addUploadFiles(uploadFiles);
        }
    }


    /**
     * 压缩拿到的图片
     */
    private String dealWithImage(Activity context, String sourcePath, int width, int height) {
        String targetPath = null;
        if (TextUtils.isEmpty(sourcePath)) {
            return null;
        }
        try {
            String userid = ILoginService.getIntance().getLoginUserId();
            String name = userid + String.valueOf(System.currentTimeMillis());
            targetPath = FileCache.getInstance(context).getLocalFileAbsoluteName(name, FileCache.FileEnum.TEMP);
            ImgHandleUtils.dealWithImage(sourcePath, targetPath, width, height);
        } catch (Exception ex) {
            return null;
        }
        return targetPath;
    }
}
