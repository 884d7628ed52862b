package com.jh.atlas.pic.view;

import java.util.List;

/**
 * type echoes the value the request was started with, so one listener can tell several requests
 * apart.
 */
public interface IMenuCallBack {
    /**
     * 上传事件回调
     * @param type
     * @param filePaths
     */
    void success(int type, List<String> filePaths);

    /**
     * 失败的回调
     * @param type
     * @param errorInfo
     */
    void fail(int type, String errorInfo);

    /**
     *  通用数据回调
     * @param type
     * @param result
     */
    void success(int type, String result);
}
