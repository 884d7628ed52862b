// Stand-in for the upload component's file types.
package com.jh.comuploadinterface.dto;

public enum UploadFileType {
    picture
}
