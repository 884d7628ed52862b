/*
 * Plays a live or on-demand stream inside an Android FrameLayout using the NetEase NELivePlayer,
 * and builds stream addresses from key lists for several source types. A URL given through
 * setVideoPath, setDemandUrl, setLiveKeys or demandSpecifiedTiem is only stored; the player is
 * created and prepared asynchronously once the render surface reports creation. startLive,
 * pauseLive and endLive move a shared state field, and onPrepared starts playback itself when
 * startLive was called first. Player callbacks report success, completion and failure to the
 * registered IPlayResultCallBack, and changeView moves the drawing surface into another container
 * while the same player keeps running.
 */
package com.live.netease.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.IResultCallBack;
import com.jh.liveinterface.businterface.IDemandPlayCallBack;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.businterface.LiveKeysDTO;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.LiveEnum;
import com.live.netease.tasks.GetPlayUrlTask;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 *直播视频 （暂只支持网易）
 */

public class NEVideoView extends FrameLayout implements ILiveView{

    /**
     * Used to build render views, send the pause broadcast and create the address lookup task.
     */
    private Context mContext;
    //判断播放器的状态
    private int mCurrState = IDLE;
    /**
     * Values for mCurrState. PREPARED means ready but waiting for startLive, STARTING makes
     * onPrepared call startLive itself, and STOPED makes the next startLive rebuild the player and
     * render view.
     */
    private static final int IDLE = 0; // 空闲
    private static final int STARTING = 1;//准备中
    private static final int PREPARING = 2;// 播放准备中
    private static final int PREPARED = 3;// 播放准备完成
    private static final int STARTED = 4; // 开始播放
    private static final int PAUSED = 5; //暂停状态
    private static final int STOPED = 6;//停止播放
    private static final int ERROR = -1; // 发生错误

    /**
     * Last position read by getCurrentPlayTime.
     */
    private long currentTime;//当前直播时间
    /**
     * 控件的宽
     * mVideoWidth
     * mVideoHeight 播放视频实际的宽高
     * mSurfaceWidth mSurfaceHeight 控件显示宽高
     */
    private int mVideoWidth;
    /**
     * Decoded video size taken from the player; zero until onPrepared or a size-change callback
     * fills it, and getSnapshot returns false while either is zero.
     */
    private int mVideoHeight;

    /**
     * Size last reported by onSurfaceChanged.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Sample aspect ratio from the size-change callback; a newly built render view receives it
     * only when both parts are positive.
     */
    private int mVideoSarNum;
    private int mVideoSarDen;

    /**
     * Applied whenever a render view is created.
     */
    private int mVideoScalingMode = VIDEO_SCALING_MODE_FIT;
    /**
     * Only FIT is ever assigned here; it is passed to setAspectRatio on each new render view.
     */
    public static final int VIDEO_SCALING_MODE_NONE = 0;
    public static final int VIDEO_SCALING_MODE_FIT = 1;
    public static final int VIDEO_SCALING_MODE_FILL = 2;
    public static final int VIDEO_SCALING_MODE_FULL = 3;

    //显示视频的视图
    private NERenderView mRenderView;
    //渲染的视图 ISurfaceHolder：绘制间的容器
    private NERenderView.ISurfaceHolder mSurfaceHolder = null;
    // NELivePlayer
    private NELivePlayer mMediaPlayer = null;
    /**
     * Passed to setBufferStrategy when the player is created: mClickStrategy for on-demand
     * playback, mBufferStrategy for live playback.
     */
    private int mBufferStrategy = 1;
    private int mClickStrategy = 3;
    private boolean mHardwareDecoder = false;
    private Uri mUri; // 视频地址

    /**
     * Read only when a player is created, so changing it affects the next player, not a running
     * one.
     */
    private boolean isDemand = false;//是否是点播
    private boolean mIsAutoPlay = false; //是否自动播放
    private boolean isBindView;
    /**
     * While selectTime is true, both onPrepared and onSurfaceChanged seek to playTime.
     */
    private long playTime;//从指定时间开始播放
    private boolean selectTime=false;//播放是否按照指定时间，默认false
    private IPlayResultCallBack iPlayResultCallBack;
    //后台是否播放
    private boolean isBackground;
    /**
     * ALI_BASE_URL prefixes addresses built from ALI keys; EZIVE_BASE_URL plus the uid forms the
     * whole EZVIE address.
     */
    private static final String ALI_BASE_URL = "rtmp://";
    private static final String EZIVE_BASE_URL = "rtmp://rtmp.open.ys7.com/openlive/";

    /**
     * Every constructor calls initVideoView, so each instance adds its own render view as a child
     * right away.
     */
    public NEVideoView(Context context) {
        super(context);
        this.mContext = context;
        initVideoView(context);
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initVideoView(context);
    }

    public NEVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initVideoView(context);
    }


    /**
     * 初始化视频播放的视图
     */
    private void initVideoView(Context context) {
        // initRenderView applies any stored video size before these fields are reset to zero,
        // which matters when startLive rebuilds the view after a stop.
        initRenderView();
        mVideoWidth = 0;
        mVideoHeight = 0;
        setFocusable(true); //控件是否可以获取焦点
        setFocusableInTouchMode(true);
        requestFocus(); //请求获取焦点
    }

    /**
     * 声明显示视频的自定义控件
     */
    private void initRenderView() {
        // Builds a fresh surface render view; any existing one is detached from the player, loses
        // its callback and is removed from whichever parent holds it, so only one render view
        // drives mSurfaceCallback at a time.
        NESurfaceRenderView surfaceView = new NESurfaceRenderView(mContext); //通过配置显示SurfaceView
        if (mRenderView != null) {
            // Clears the player's display before the old surface is dropped so it stops drawing to
            // it.
            if (mMediaPlayer != null)
                mMediaPlayer.setDisplay(null);
            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSurfaceCallback);
            mRenderView = null;
            // After changeView the old render view sits in that call's container.
            ViewGroup parent = (ViewGroup) renderUIView.getParent();
            if (parent != null) {
                parent.removeView(renderUIView);
            }
        }
        mRenderView = surfaceView;
        // The new view gets the scaling mode and any known video size and ratio so it can lay out
        // before the player reports a size.
        surfaceView.setAspectRatio(mVideoScalingMode);
        if (mVideoWidth > 0 && mVideoHeight > 0)
            mRenderView.setVideoSize(mVideoWidth, mVideoHeight);

        if (mVideoSarNum > 0 && mVideoSarDen > 0)
            mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);

        View renderUIView = mRenderView.getView();
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        addView(renderUIView);
        // This callback is what later creates the player, through onSurfaceCreated calling
        // InitVideoPlayer.
        mRenderView.addRenderCallback(mSurfaceCallback);

    }
    @Override
    public void setVideoPath(String liveUrl) {
        // A null or empty URL is ignored and leaves the earlier mUri in place; a non-empty one
        // only replaces mUri and does not touch a running player.
        isBackground=false;
        //播放地址不为空
        if (!TextUtils.isEmpty(liveUrl)) {
            setVideoPath(Uri.parse(liveUrl));
            Log.e("devuser---liveUrl","path= "+liveUrl);

        }
    }


    private void setVideoPath(Uri path) {
        mUri = path;
    }

    /**
     * NELivePlayer初始化
     */
    private void InitVideoPlayer() {
        // Does nothing until a surface exists, and creates a player only when none exists, so
        // repeated surface creations after changeView or a return from the background do not
        // prepare again.
        try {
            if (mSurfaceHolder == null) {
                return;
            }
            // 暂停后台播放的音乐
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.putExtra("command", "pause");
            mContext.sendBroadcast(i);
            // MediaPlayer 初始化
            if (mMediaPlayer == null) {
                //创建NELivePlayer
                mMediaPlayer = NELivePlayer.create();
                if (isDemand)
                    //设置缓冲策略
                    mMediaPlayer.setBufferStrategy(mClickStrategy);
                else
                    mMediaPlayer.setBufferStrategy(mBufferStrategy);
                // With autoplay off, playback begins only through startLive, either called
                // directly or from onPrepared when the state is STARTING.
                mMediaPlayer.setShouldAutoplay(false); //不自动播放
                mMediaPlayer.setHardwareDecoder(mHardwareDecoder);
                mMediaPlayer.setOnPreparedListener(mPreparedListener);
                mMediaPlayer.setMute(false);
                mMediaPlayer.setVolume(1.0f);
                mMediaPlayer.setOnErrorListener(mErrorListener);
                mMediaPlayer.setOnInfoListener(mInfoListener);
                mMediaPlayer.setOnVideoParseErrorListener(mParseErrorListener);
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
                if (mUri != null) {
                    // A rejected data source reports a failure message, releases the player and
                    // returns before preparing, leaving the state IDLE; with a null mUri no data
                    // source is set at all.
                    if (!mMediaPlayer.setDataSource(mUri.toString())) {
                        iPlayResultCallBack.playFail("\u5730\u5740\u975e\u6cd5");
                        release();
                        return;
                    }
                }
                //设置超时时间
                mMediaPlayer.setPlaybackTimeout(10000L);
                //渲染的视图 ISurfaceHolder：绘制间的容器
                bindSurfaceHolder(mMediaPlayer, mSurfaceHolder);
                //点播或直播，点击播放调用
                mMediaPlayer.prepareAsync();

            }
        } catch (Exception ex) {
            // Exceptions are printed and swallowed without notifying the result callback.
            ex.printStackTrace();
        }
    }



    /**
     * 设置点播url地址
     * @param demandUrl 点播地址
     * @param isDemand 是否是点播
     */
    @Override
    public void setDemandUrl(String demandUrl, boolean isDemand) {
        // Only stores the flag and URI; both take effect when the next player is created.
        this.isDemand = isDemand;
        isBackground=false;
        setVideoPath(Uri.parse(demandUrl)); //设置点播地址
    }


    /**
     * A null player is ignored; a null holder clears the player's display instead of binding.
     */
    private void bindSurfaceHolder(NELivePlayer mp, NERenderView.ISurfaceHolder holder) {
        if (mp == null)
            return;

        if (holder == null) {
            mp.setDisplay(null);
            return;
        }

        holder.bindToMediaPlayer(mp);
    }

    /**
     * 设置Surface视图相关的回调方法
     */
    private NERenderView.IRenderCallback mSurfaceCallback = new NERenderView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(NERenderView.ISurfaceHolder holder, int format, int w, int h) {
            //判断是否是当前控件
            if (holder.getRenderView() != mRenderView) {
                return;
            }

            mSurfaceWidth = w;
            mSurfaceHeight = h;
            // The seek is skipped while the render view waits for a resize and the video size
            // differs from the surface; e.g. video 1280x720 on a 1080x608 surface gives false, on
            // a 1280x720 surface gives true.
            boolean isValidState = !(mRenderView.shouldWaitForResize() && (mVideoWidth != w || mVideoHeight != h));
            if (mMediaPlayer != null && isValidState) {
                // The seek repeats on every surface change while selectTime stays true.
                if (selectTime)
                    mMediaPlayer.seekTo(playTime); //设置播放时间
            }
        }

        @Override
        public void onSurfaceCreated(NERenderView.ISurfaceHolder holder, int width, int height) {
            // Stores the holder, rebinds any existing player to it, then lets InitVideoPlayer
            // create a player only if none exists.
            mSurfaceHolder = holder;
            isBindView=true;
            isBackground=false;
            // A player that already holds the stream draws on the new surface (after changeView or
            // the return from the background).
            bindSurfaceHolder(mMediaPlayer, holder);
            InitVideoPlayer();
        }

        // Only the flag changes; mSurfaceHolder and the player are kept.
        @Override
        public void onSurfaceDestroyed(NERenderView.ISurfaceHolder holder) {
            //进入后台
            isBackground=true;
        }

    };
    private NELivePlayer.OnVideoParseErrorListener mParseErrorListener = new NELivePlayer.OnVideoParseErrorListener() {
        @Override
        public void onVideoParseError(NELivePlayer mp) {
            // Parse errors are only logged; no callback and no state change.
            Log.e("NEVideo", "\u89e3\u6790\u9519\u8bef");
        }
    };
    /**
     * 是否播放完成
     */
    private NELivePlayer.OnCompletionListener mCompletionListener = new NELivePlayer.OnCompletionListener() {
        @Override
        public void onCompletion(NELivePlayer mp) {
            // Completion is reported only when the callback also implements IDemandPlayCallBack; a
            // plain live callback gets nothing.
            if (iPlayResultCallBack instanceof IDemandPlayCallBack){
                ((IDemandPlayCallBack) iPlayResultCallBack).playCompletion();//点播播放完成
            }
        }
    };

    private NELivePlayer.OnVideoSizeChangedListener mSizeChangedListener =
        new NELivePlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(NELivePlayer mp, int width, int height, int sarNum, int sarDen) {
                // Size comes from the player's getters rather than the width and height arguments;
                // a zero width or height skips the render update and relayout, though the ratio is
                // still stored.
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                mVideoSarNum = sarNum;
                mVideoSarDen = sarDen;
                if (mVideoWidth != 0 && mVideoHeight != 0) {
                    if (mRenderView != null) {
                        mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                        mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                    }
                    requestLayout();
                }
            }
    };

    /**
     * 准备完成
     */
    private NELivePlayer.OnPreparedListener mPreparedListener = new NELivePlayer.OnPreparedListener() {

        @Override
        public void onPrepared(NELivePlayer mp) {
            // The seek to playTime is issued before playback is started below.
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            //获取选择的点播时间
            if (selectTime)
                //视频随时间
                mMediaPlayer.seekTo(playTime);
            // Reuses the ratio stored by the size-change callback, which may still be zero.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                }
            }
            //播放状态改为开始
            if (mCurrState == STARTING){
                // STARTING means startLive ran before preparation finished; setting PREPARED first
                // lets startLive's PREPARED branch call start. Otherwise the player waits for a
                // later startLive.
                mCurrState = PREPARED;
                startLive();
            } else {
                mCurrState = PREPARED;
            }

        }
    };

    private NELivePlayer.OnErrorListener mErrorListener = new NELivePlayer.OnErrorListener() {

        @Override
        public boolean onError(NELivePlayer mp, int what, int extra) {
            // After an error, startLive only sets STARTING and does not rebuild; only STOPED
            // triggers a rebuild.
            mCurrState = ERROR;
            //播放失败
            if (iPlayResultCallBack != null) {
                iPlayResultCallBack.playFail("\u64ad\u653e\u9519\u8bef");
            }
            return true;
        }
    };

    //播放信息监听
    private NELivePlayer.OnInfoListener mInfoListener = new NELivePlayer.OnInfoListener() {
        @Override
        public boolean onInfo(NELivePlayer mp, int what, int extra) {
            Log.e("tester","--ne_callback--"+what);

            if (mMediaPlayer != null) {
                switch (what) {
                    // Both 702 and 3 call playSuccess, so the callback can receive it more than
                    // once per playback; 701 is ignored.
                    case 701: //开始缓存
                        break;
                    case 702: //结束缓存
                        //开始播放
                        if (iPlayResultCallBack != null) {
                            iPlayResultCallBack.playSuccess();
                        }
                        break;
                    case 3: //开始渲染画面
                        if (iPlayResultCallBack != null) {
                            iPlayResultCallBack.playSuccess();
                        }
                        break;
                    default:
                        break;
                }
            }
            // Returns true for every info code.
            return true;
        }
    };

    /**
     *  释放 mMediaPlayer
     */
    private void release() {
        // Reset comes before release; nulling the field lets InitVideoPlayer create a new player
        // on the next surface creation. The state returns to IDLE only when a player existed.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset(); //重置
            mMediaPlayer.release(); //释放
            mMediaPlayer = null;
            mCurrState = IDLE;
        }
    }

    @Override
    public void initViewSize(int width, int height) {

    }

    @Override
    public void setLiveKeys(List<LiveKeysDTO> liveKeys, LiveEnum.LiveType liveType) {
        //liveUrl 播放地址
        String liveUrl = buildLiveUrl(liveKeys,liveType);
        if(TextUtils.isEmpty(liveUrl)){
            return;
        }
        setVideoPath(liveUrl);
    }

    @Override
    public void changeLiveUrl(List<LiveKeysDTO> liveKeys, LiveEnum.LiveType liveType) {
        String liveUrl = buildLiveUrl(liveKeys,liveType);
        if(TextUtils.isEmpty(liveUrl)){
            return;
        }
        // A running player switches to the new address in place without preparing again; otherwise
        // the address is stored for the next player.
        if (mMediaPlayer != null) {
            mMediaPlayer.switchContentUrl(liveUrl);
        } else {
            setVideoPath(liveUrl);
        }
    }

    /**
     * 是否准备播放
     * @param isAuto 是否自动播放
     */
    @Override
    public void setAutoPlay(boolean isAuto) {
        this.mIsAutoPlay = isAuto;
    }

    @Override
    public void setDefImage(String url) {

    }

    @Override
    public void startLive() {
        Log.e("tester","--startLive--"+mCurrState);

        // Three cases: STOPED releases the player, rebuilds the render view and sets STARTING, so
        // the new surface creates a player whose onPrepared starts it; PAUSED with a player, or
        // PREPARED, starts playback now; every other state just sets STARTING for onPrepared to
        // act on.
        if (mCurrState == STOPED) { //播放停止
            //重新创建播放器并播放
            release();
            // initVideoView adds a new render view, and initRenderView first removes the old one
            // from its parent.
            initVideoView(mContext);
            mCurrState = STARTING;
        } else {
            if ((mMediaPlayer != null && mCurrState == PAUSED) || mCurrState == PREPARED) {
                if (!mMediaPlayer.isPlaying())
                    mMediaPlayer.start();
                mCurrState = STARTED; //设置为播放状态
                return;
            }
            mCurrState = STARTING;
        }
    }

    @Override
    public void endLive() {
        // The player is stopped but not released, and the state becomes STOPED even without a
        // player, so the next startLive rebuilds everything.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop(); //停止播放
        }
        mCurrState = STOPED; //改为停止播放
    }

    @Override
    public void pauseLive() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause(); //播放器暂停播放
            }
        }
        // The state becomes PAUSED even when no player exists; startLive then falls through to
        // STARTING.
        mCurrState = PAUSED;
    }

    @Override
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public String getNetSpeed() {
        // Always null here.
        return null;
    }

    @Override
    public String getLoadProgress() {
        return null;
    }

    @Override
    public void setPlayResultCallBack(IPlayResultCallBack playResultCallBack) {
        // This callback receives every failure, success and completion report; most call sites
        // check it for null first.
        this.iPlayResultCallBack = playResultCallBack;
    }

    @Override
    public void setPlayQPResultCallBack(IPlayQPResultCallBack QPResultCallBack) {

    }

    @Override
    public void setVideoQP(int kbps) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the player is released; the render view and mUri remain, so a new surface creation
        // prepares a fresh player, which waits for startLive because the state is IDLE.
        release(); //从窗口移除时，释放资源
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 构建Eiermu播放地址
     * @param liveKeys 相关属性
     * @return 地址
     */
    private String buildIEMUUrl(List<LiveKeysDTO> liveKeys) {
        //liveUrl 播放地址
        String liveUrl="";
        // Always returns the empty string; when both keys are present it starts an asynchronous
        // lookup whose success calls setVideoPath.
        String shareId = "";
        String uk = "";
        if (liveKeys != null && liveKeys.size() > 0) {
            for (LiveKeysDTO key : liveKeys) {
                // Key names match case-insensitively, and a later duplicate key overwrites an
                // earlier one.
                if (key.getKeyName().equalsIgnoreCase(LiveContants.IERMU_SHAREID)) {
                    //shareId
                    shareId = key.getKeyValue();
                } else if (key.getKeyName().equalsIgnoreCase(LiveContants.IERMU_UK)) {
                    //uk
                    uk = key.getKeyValue();
                }
            }
        }
        if (!TextUtils.isEmpty(shareId) && !TextUtils.isEmpty(uk)) {
            getIErMuUrl(shareId, uk); //获取相关参数
        } else {
            if (iPlayResultCallBack != null) {
                iPlayResultCallBack.playFail("\u64ad\u653e\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a"); //回调播放错误信息
            }
        }
        return  liveUrl;

    }


    /**
     * 构建阿里的播放地址
     * @param liveKeys 相关属性
     * @return 地址
     */
    private String buildALIUrl(List<LiveKeysDTO> liveKeys) {
        // The returned string stays empty on every failure path, which callers read as "no
        // address".
        String mac = "";
        String liveNo = "";
        String liveUrl="";
        String authKey = "";
        String domain="";
        String appName="";
        String playRtmpUrl = "";
        if (liveKeys != null && liveKeys.size() > 0) {
            for (LiveKeysDTO key : liveKeys) {
                if (key.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_MAC)) {
                    //mac
                    mac = key.getKeyValue();
                } else if (key.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_NO)) {
                    //liveNo
                    liveNo = key.getKeyValue();
                }else if (key.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_AUTHKEY)) {
                    authKey = key.getKeyValue();
                }else if(key.getKeyName().equalsIgnoreCase(LiveContants.JH_DOMAIN)){
                    domain = key.getKeyValue();
                }else if(key.getKeyName().equalsIgnoreCase(LiveContants.JH_APPLYNAME)){
                    appName = key.getKeyValue();
                }else if(key.getKeyName().equalsIgnoreCase("playRtmpUrl")){
                    playRtmpUrl = key.getKeyValue();
                }
            }
        }

        //如果传递的后台地址播放地址  存在 就按照后台播放地址
        if(!TextUtils.isEmpty(playRtmpUrl)){
            if(!TextUtils.isEmpty(playRtmpUrl) && !TextUtils.isEmpty(authKey) ){
                liveUrl = playRtmpUrl + "?auth_key="+authKey;
            }else{
                if (iPlayResultCallBack != null) {
                    iPlayResultCallBack.playFail("\u64ad\u653e\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a"); //回调播放错误信息
                }
            }

        }else{
            if(!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(domain)){
                liveUrl  = ALI_BASE_URL+domain+"/"+appName+"/"+mac+"_"+liveNo+"?auth_key="+authKey; //liveUrl 播放地址
            }else{
                if (iPlayResultCallBack != null) {
                    iPlayResultCallBack.playFail("\u64ad\u653e\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a"); //回调播放错误信息
                }
            }
        }

        return liveUrl;
    }


    /**
     * 构建EZVIE的播放地址
     * @param liveKeys 相关属性
     * @return 地址
     */
    private String buildEZVIEUrl(List<LiveKeysDTO> liveKeys) {
        String uid = "";
        String liveUrl="";
        if (liveKeys != null && liveKeys.size() > 0) {
            for (LiveKeysDTO key : liveKeys) {
                // Unlike the other builders, this match is case-sensitive.
                if(key.getKeyName().equals(LiveContants.EZIVE_UID)){
                    uid = key.getKeyValue();
                }
            }
        }
        if(!TextUtils.isEmpty(uid)){
            // E.g. uid "abc" gives EZIVE_BASE_URL followed by "abc".
            liveUrl  = EZIVE_BASE_URL+uid; //liveUrl 播放地址
        }else{
            if (iPlayResultCallBack != null) {
                iPlayResultCallBack.playFail("\u64ad\u653e\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a"); //回调播放错误信息
            }
        }
        return liveUrl;
    }


    /**
     * 构建播放地址  封装
     * @param liveKeys 相关属性
     * @param liveType 直播类型
     * @return 地址
     */
    private String buildLiveUrl(List<LiveKeysDTO> liveKeys,LiveEnum.LiveType liveType){
        // GUARDDIAN shares the ALI builder, and any other type, null included, falls back to it
        // too.
        if(liveType == LiveEnum.LiveType.IEMU){
            //iermu
            return buildIEMUUrl(liveKeys);
        }else if(liveType == LiveEnum.LiveType.ALI || liveType == LiveEnum.LiveType.GUARDDIAN){
            //ali && guarddian
            return buildALIUrl(liveKeys);
        }else if(liveType == LiveEnum.LiveType.EZVIE){
            //ezvie
            return buildEZVIEUrl(liveKeys);
        }else{
            return buildALIUrl(liveKeys);
        }
    }

    /**
     * 获取liveUrl 播放地址
     */
    private void getIErMuUrl(String shareId, String uk){

        // On success the fetched address is only stored; playback still starts through the surface
        // and startLive path.
        GetPlayUrlTask apiGetDataTask = new GetPlayUrlTask(shareId,uk,mContext , new IResultCallBack<String>() {
            @Override
            public void success(String data) {
                //设置视频播放
                setVideoPath(data);
            }

            @Override
            public void fail(String error) {
                if (iPlayResultCallBack != null) {
                    iPlayResultCallBack.playFail("\u76f4\u64ad\u6e90\u6570\u636e\u83b7\u53d6\u5931\u8d25"); //回调播放失败
                }
            }
        });
        // The task runs through JHTaskExecutor, so its callbacks arrive after setLiveKeys has
        // already returned.
        JHTaskExecutor.getInstance().addTask(apiGetDataTask);
    }

    /**
     * 截图
     */
    @Override
    public boolean getSnapshot(String filePath) {
        // Needs a player and the video size that onPrepared reads.
        if (mMediaPlayer == null || mVideoWidth == 0 || mVideoHeight == 0) {
            return false;
        }
        // Returns false when the player uses the MediaCodec decoder.
        if (mMediaPlayer.getMediaInfo().mVideoDecoderMode.equals("MediaCodec")) {
            Log.d("NEVideoView", "======= hardware decoder unsupport snapshot ========");
            return false;
        }
        // The bitmap is sized to the decoded video, not the view.
        Bitmap frame = Bitmap.createBitmap(mVideoWidth,
                mVideoHeight, Bitmap.Config.ARGB_8888);
        mMediaPlayer.getSnapshot(frame);
        //创建图片文件
        File imgFile = new File(filePath);
        try {
            // The result of createNewFile is ignored and an IOException is only printed; the
            // stream is opened regardless.
            imgFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            //保存图片至文件
            FileOutputStream fos = new FileOutputStream(imgFile);
            // The format comes from the text after the last dot, matched exactly; e.g.
            // "/sdcard/a.jpg" is saved as JPEG at quality 100, and "a.JPG" matches neither branch.
            if (filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).equals("jpg")) {
                frame.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } else if (filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).equals("png")) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     *
     * @param demandUrl 视频播放地址
     * @param selectTime 是否按指定时间播放
     * @param prevTime 指定播放时间
     */
    @Override
    public void demandSpecifiedTiem(String demandUrl, boolean selectTime,long prevTime) {
        // endLive sets STOPED, so the following startLive always rebuilds the player with the new
        // seek settings.
        this.selectTime = selectTime;
        this.playTime=prevTime;
        endLive(); //停止播放
        // An empty URL keeps the current mUri; with no URI at all, playFail receives an empty
        // message.
        if(TextUtils.isEmpty(demandUrl)){
            if(mUri != null){
                setVideoPath(mUri); //设置播放地址
            }
        }else{
            setVideoPath(demandUrl); //设置播放地址
        }

        if(mUri!=null){
            startLive(); //开始播放
        }else{
            if(iPlayResultCallBack != null){
                iPlayResultCallBack.playFail("");
            }
        }
    }

    @Override
    public long getCurrentPlayTime() {
        // Returns 0 in every state except STARTED, including while paused.
        if(mCurrState!=STARTED){
            return 0;
        }else{
            currentTime = mMediaPlayer.getCurrentPosition();
            return currentTime;
        }
    }

    @Override
    public void changeView(ViewGroup liveContainer, Context context) {
        // Same rebuild as initRenderView, but the view goes into liveContainer; the running player
        // is rebound when the new surface fires onSurfaceCreated.
        NESurfaceRenderView surfaceView  = new NESurfaceRenderView(mContext); //通过配置显示SurfaceView
        if (mRenderView != null) {
            if (mMediaPlayer != null)
                mMediaPlayer.setDisplay(null);
            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSurfaceCallback);
            mRenderView = null;
            // After an earlier changeView the old render view sits in that call's container.
            ViewGroup parent = (ViewGroup) renderUIView.getParent();
            if (parent != null) {
                parent.removeView(renderUIView);
            }
        }
        mRenderView = surfaceView;
        surfaceView.setAspectRatio(mVideoScalingMode);
        if (mVideoWidth > 0 && mVideoHeight > 0)
            mRenderView.setVideoSize(mVideoWidth, mVideoHeight);

        if (mVideoSarNum > 0 && mVideoSarDen > 0)
            mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);

        View renderUIView = mRenderView.getView();
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        liveContainer.addView(renderUIView);
        mRenderView.addRenderCallback(mSurfaceCallback);
    }

    /**
     * 设置静音
     * @param isMute 是否静音
     */
    @Override
    public void setMute(boolean isMute) {
        // Ignored when no player exists, and InitVideoPlayer unmutes each new player, so the
        // setting does not carry over to a rebuilt player.
        if (mMediaPlayer != null){
            mMediaPlayer.setMute(isMute);
        }
    }
}
