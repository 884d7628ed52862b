// Stand-in for the album component: lists the pictures in the device's pictures folder in a
// dialog, single choice or up to max_choose_count, uploads them when isAutoUpload and hands back
// selectedPhoto.
package com.jh.albums;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.comupload.UpLoadDialogManager;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.exception.JHException;
import com.jh.util.GUID;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartAlbumsImpl implements IStartAlbumsInterface {

    @Override
    public void showAlbumsDialog(Activity activity, final AlbumsAttrs attrs, final IOnChoosePhotoFinishedListener listener) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] found = folder.listFiles();
        final List<File> pictures = new ArrayList<>();
        if (found != null) {
            Arrays.sort(found);
            for (File f : found) {
                String name = f.getName().toLowerCase();
                if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    pictures.add(f);
                }
            }
        }
        if (pictures.isEmpty()) {
            listener.cantTakePhoto("没有图片");
            return;
        }
        final String[] names = new String[pictures.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = pictures.get(i).getName();
        }
        final boolean[] checked = new boolean[names.length];
        final int max = attrs.isSingleChoose ? 1 : Math.max(1, attrs.max_choose_count);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("选择图片");
        DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.choosePhotoCanceled();
            }
        };
        builder.setOnCancelListener(cancel);
        if (attrs.isSingleChoose) {
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checked[which] = true;
                    finish(attrs, pictures, checked, listener);
                }
            });
        } else {
            builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    int count = 0;
                    for (boolean c : checked) {
                        count += c ? 1 : 0;
                    }
                    if (isChecked && count > max) {
                        checked[which] = false;
                        ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                    }
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish(attrs, pictures, checked, listener);
                }
            });
        }
        builder.show();
    }

    private void finish(final AlbumsAttrs attrs, List<File> pictures, boolean[] checked, final IOnChoosePhotoFinishedListener listener) {
        final List<PhotoModel> chosen = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                chosen.add(new PhotoModel(pictures.get(i).getAbsolutePath()));
            }
        }
        attrs.selectedPhoto = chosen;
        if (attrs.uploadUrl == null) {
            attrs.uploadUrl = AddressConfig.getInstance().getAddress("UploadAddress");
        }
        if (!attrs.isAutoUpload || chosen.isEmpty()) {
            listener.choosePhotoFinished(attrs);
            return;
        }
        JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
            @Override
            public void doTask() throws JHException {
                for (PhotoModel photo : chosen) {
                    UploadFileInfo file = new UploadFileInfo();
                    file.setFileLocalPath(photo.getLocalPath());
                    file.setFileName("Img_" + GUID.getGUID() + ".jpg");
                    photo.setWebPath(UpLoadDialogManager.upload(attrs.uploadUrl, file));
                }
            }

            @Override
            public void success() {
                listener.choosePhotoFinished(attrs);
            }

            @Override
            public void fail(String returnMsg) {
                listener.cantTakePhoto(returnMsg);
            }
        });
    }
}
