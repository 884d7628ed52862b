// Stand-in for the upload component's file DTO.
package com.jh.comuploadinterface.dto;

public class UploadFileInfo {
    private String fileLocalPath;
    private String fileName;
    private String fileNetUrl;
    private UploadFileType uploadFileType;

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileNetUrl() {
        return fileNetUrl;
    }

    public void setFileNetUrl(String fileNetUrl) {
        this.fileNetUrl = fileNetUrl;
    }

    public void setUploadFileType(UploadFileType uploadFileType) {
        this.uploadFileType = uploadFileType;
    }
}
