// Stand-in for the album component's photo DTO: its local path and, once uploaded, its web path.
package com.jh.albumsinterface.dto;

public class PhotoModel {
    private final String localPath;
    private String webPath;

    public PhotoModel(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getWebPath() {
        return webPath;
    }

    public void setWebPath(String webPath) {
        this.webPath = webPath;
    }
}
