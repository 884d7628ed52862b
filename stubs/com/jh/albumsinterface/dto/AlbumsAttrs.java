// Stand-in for the album component's options and result DTO.
package com.jh.albumsinterface.dto;

import java.util.List;

public class AlbumsAttrs {
    public boolean isAutoUpload;
    public boolean isSingleChoose;
    public boolean isPhotoZoom;
    public int max_choose_count;
    public String uploadUrl;
    public List<PhotoModel> selectedPhoto;
}
