// Stand-in for the album component's result listener.
package com.jh.albumsinterface.interfaces;

import com.jh.albumsinterface.dto.AlbumsAttrs;

public interface IOnChoosePhotoFinishedListener {
    void choosePhotoFinished(AlbumsAttrs attrs);

    void choosePhotoCanceled();

    void cantTakePhoto(String info);
}
