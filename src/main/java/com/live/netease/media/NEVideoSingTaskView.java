/*
 * A video view that plays live and on-demand streams through one NELivePlayer and reports results
 * to an IPlayResultCallBack. Source setters such as setLiveKeys, setVideoPath and
 * demandSpecifiedTiem only store a Uri. startLive then calls initVideo once a render surface
 * exists; initVideo creates or binds the player, attaches listeners, loads the address and calls
 * prepareAsync. onPrepared and the surface callbacks then call start(). mCurrState and mNextState
 * track the player's current and wanted state, and isBindView records whether the stored address
 * has been loaded. The player field is static, so every instance shares it, and a surface loss or
 * window detach on any instance releases it.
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
 * 继承FrameLayout,实现ILiveView接口
 * 处理直播，点播等，播放结果通过CallBack返回
 *
 */
public class NEVideoSingTaskView extends FrameLayout implements ILiveView {
    /**
     * Prefix used by buildALIUrl when no playRtmpUrl key is supplied.
     */
    private static final String ALI_BASE_URL = "rtmp://";
    /**
     * buildEZVIEUrl appends the device id to this prefix.
     */
    private static final String EZIVE_BASE_URL = "rtmp://rtmp.open.ys7.com/openlive/";
    /**
     * Written only by setVideoURI; initVideo does nothing while this is null.
     */
    private Uri mUri;
    /**
     * mCurrState is the state the player is known to be in; mNextState is the state playback
     * should reach, and onPrepared and onSurfaceChanged call start() only when it is STARTED.
     */
    private int mCurrState;
    private int mNextState;
    private NERenderView mRenderView;
    /**
     * Filled by onSurfaceChanged; compared with the video size when the render view waits for a
     * resize.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Read from the player in onPrepared and zero until then; getSnapshot refuses to run while
     * either is zero.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Passed to a new render view only when both are positive.
     */
    private int mVideoSarNum;
    private int mVideoSarDen;
    /**
     * Applied through setAspectRatio to every render view that initRenderView or changeView
     * creates.
     */
    private int mVideoScalingMode = VIDEO_SCALING_MODE_FILL;
    /**
     * Cleared by initVideo and set by onPrepared.
     */
    private boolean mIsPrepared;
    /**
     * Holder of the current render surface: set in onSurfaceCreated, cleared in
     * onSurfaceDestroyed, and required by initVideo.
     */
    private NERenderView.ISurfaceHolder mSurfaceHolder = null;
    /**
     * Static, so all instances of this view share one player, and release() on any instance nulls
     * it for all of them.
     */
    private static NELivePlayer mMediaPlayer = null;

    public static final int VIDEO_SCALING_MODE_NONE = 0;
    @SuppressWarnings("unused")
    public static final int VIDEO_SCALING_MODE_FIT = 1;
    public static final int VIDEO_SCALING_MODE_FILL = 2;
    public static final int VIDEO_SCALING_MODE_FULL = 3;

    /**
     * isInPlaybackState treats ERROR, IDLE and PREPARING as not ready and every other value as
     * ready.
     */
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int STARTED = 4;
    private static final int PAUSED = 5;
    private static final int STOPED = 6;
    private static final int PLAYBACKCOMPLETED = 7;
    private static final int END = 8;
    private static final int RESUME = 9;
    private static final int ERROR = -1;
    /**
     * Passed to the player only when bindSurfaceHolder creates a new one.
     */
    private int mBufferStrategy = 0;
    private int mClickStrategy = 3;
    /**
     * Read only when a player is created; getSnapshot refuses to run when the decoder mode reports
     * MediaCodec.
     */
    private boolean mHardwareDecoder = false;
    private boolean isDemand = false;
    private boolean mIsAutoPlay = false;
    private Context mContext;
    /**
     * Must be set before playback starts, because the error, info and invalid-address paths call
     * it without a null check. The URL builders do check for null.
     */
    private IPlayResultCallBack iPlayResultCallBack;
    /**
     * True once initVideo has run for the stored address; while it is true, startLive only calls
     * start() and does not reload.
     */
    private boolean isBindView = false;
    /**
     * Set by demandSpecifiedTiem; when selectTime is true, onPrepared and onSurfaceChanged seek to
     * playTime before starting.
     */
    private boolean selectTime;
    private long playTime;

    /**
     * Parse errors are only logged and are not passed to the result callback.
     */
    private NELivePlayer.OnVideoParseErrorListener mParseErrorListener = new NELivePlayer.OnVideoParseErrorListener() {
        @Override
        public void onVideoParseError(NELivePlayer nelivePlayer) {
            Log.e("NEVideo", "解析错误");
        }
    };

    /**
     * Completion reaches the caller only when the callback implements IDemandPlayCallBack; a plain
     * IPlayResultCallBack receives nothing.
     */
    private NELivePlayer.OnCompletionListener mCompletionListener = new NELivePlayer.OnCompletionListener() {
        @Override
        public void onCompletion(NELivePlayer nelivePlayer) {
            if (iPlayResultCallBack instanceof IDemandPlayCallBack) {
                ((IDemandPlayCallBack) iPlayResultCallBack).playCompletion();
            }
        }
    };

    /**
     * Runs after prepareAsync finishes. It marks the player ready, reads the video size, applies
     * any requested seek, and then starts playback now or leaves it to onSurfaceChanged.
     */
    private NELivePlayer.OnPreparedListener mPreparedListener = new NELivePlayer.OnPreparedListener() {
        public void onPrepared(NELivePlayer mp) {
            mCurrState = PREPARED;

            // Setting STARTED here makes the later mNextState checks in this method always pass.
            mNextState = STARTED;

            mIsPrepared = true;

            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            if (selectTime) {
                mMediaPlayer.seekTo(playTime);
            }
            // With a known size, playback starts here only if the render view does not wait for a
            // resize or the surface already matches. Example: a 1280x720 video on a 1080x608
            // surface whose view waits does not start here; onSurfaceChanged starts it once it
            // reports 1280x720.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);

                    mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                    if (!mRenderView.shouldWaitForResize()
                            || (mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight)) {
                        if (mNextState == STARTED){
                            start();
                        }
                    }
                }
            }else {
                // When the size is zero this branch toggles playback: a playing player is paused,
                // and any other player is started.
                if (mNextState == STARTED){
                    if(mMediaPlayer.isPlaying()) {
                        pause();
                    } else {
                        start();
                    }
                }
            }
                Log.e("BackTime", "播放总时长：" + mMediaPlayer.getDuration());
        }
    };

    /**
     * Also called directly by initVideo's catch blocks. In the ERROR state start() does nothing,
     * so playback resumes only after endLive, release or a new path clears isBindView and lets
     * initVideo run again.
     */
    private NELivePlayer.OnErrorListener mErrorListener = new NELivePlayer.OnErrorListener() {
        public boolean onError(NELivePlayer mp, int framework_err, int impl_err) {

            mCurrState = ERROR;

            mNextState = ERROR;

            iPlayResultCallBack.playFail("播放错误");
            return true;
        }
    };

    private NELivePlayer.OnInfoListener mInfoListener = new NELivePlayer.OnInfoListener() {
        @Override
        public boolean onInfo(NELivePlayer nelivePlayer, int what, int extra) {

            // A released player can still deliver events; this check returns before the callback
            // is used.
            if (mMediaPlayer == null) {
                return true;
            }
            // 702: 缓冲结束, 3: 首帧渲染
            if (what == 702) {
                iPlayResultCallBack.playSuccess();
            } else if (what == 3) {
                iPlayResultCallBack.playSuccess();
            }
            return true;
        }
    };

    /**
     * Each callback ignores holders from a render view that initRenderView or changeView has
     * already replaced, so a stale surface cannot change player state.
     */
    private NERenderView.IRenderCallback mSHCallback = new NERenderView.IRenderCallback() {
        public void onSurfaceChanged(NERenderView.ISurfaceHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != mRenderView) {
                return;
            }

            mSurfaceWidth = w;
            mSurfaceHeight = h;
            // Playback starts here only when it is wanted and the surface fits the video, which
            // covers the case that onPrepared deferred.
            boolean isValidState = (mNextState == STARTED);
            boolean hasValidSize = !mRenderView.shouldWaitForResize()
                    || (mVideoWidth == w && mVideoHeight == h);
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                if(selectTime) {
                    mMediaPlayer.seekTo(playTime);
                }
                start();
            }
        }

        public void onSurfaceCreated(NERenderView.ISurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != mRenderView) {
                return;
            }

            // Kept so that a later initVideo, which returns early without a surface, can bind to
            // it.
            mSurfaceHolder = holder;
            // A player that holds this view's stream draws on the new surface (after changeView).
            if (isBindView && mMediaPlayer != null) {
                bindSurfaceHolder(holder);
            }
            isBackground = false;
        }

        public void onSurfaceDestroyed(NERenderView.ISurfaceHolder holder) {
            if (holder.getRenderView() != mRenderView) {
                return;
            }

            // Losing the surface releases the shared player, and release() clears isBindView, so
            // the next startLive builds a new player through initVideo. Setting RESUME keeps
            // onSurfaceChanged from starting playback by itself.
            mSurfaceHolder = null;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
                release();
                isBackground = true;
                mNextState = RESUME;
            }
        }
    };
    private boolean isBackground;

    public NEVideoSingTaskView(Context context) {
        super(context);
        mContext = context;
        initVideoView(context);
    }

    public NEVideoSingTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initVideoView(context);
    }

    public NEVideoSingTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initVideoView(context);
    }

    /**
     * Shared by all three constructors: it adds the render view, clears the video size, takes
     * focus, and puts both states at IDLE.
     */
    private void initVideoView(Context context) {
        initRenderView();

        mVideoWidth = 0;
        mVideoHeight = 0;

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        mCurrState = IDLE;
        mNextState = IDLE;
    }

    /**
     * Replaces the render view inside this layout. The old view's callback is removed before it is
     * dropped so its surface events stop reaching mSHCallback.
     */
    private void initRenderView() {
        NESurfaceRenderView view = new NESurfaceRenderView(getContext());
        if (mRenderView != null) {
            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
            removeView(renderUIView);
        }

        mRenderView = view;
        view.setAspectRatio(mVideoScalingMode);

        // Carries an already known video size and aspect ratio over to the new view.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            view.setVideoSize(mVideoWidth, mVideoHeight);
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            view.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
        }

        View renderUIView = mRenderView.getView();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        addView(renderUIView);
        // The callback is registered after the view is added, and onSurfaceCreated later reports
        // the surface through it.
        mRenderView.addRenderCallback(mSHCallback);
    }

    @Override
    public void setVideoPath(String path) {
        isBackground = false;
        // A new address is loaded by the next startLive through initVideo.
        isBindView = false;
        setVideoURI(Uri.parse(path));
    }

    private void setVideoURI(Uri uri) {
        mUri = uri;
    }

    /**
     * 初始化mediaPlayer，设置监听参数
     */
    private void initVideo() {
        // Without a surface this returns and leaves isBindView false, so a later startLive, after
        // onSurfaceCreated, tries again.
        if (mUri == null || mSurfaceHolder == null) {
            return;
        }

        // Set before setDataSource can fail, so after a rejected address later startLive calls
        // only call start() and do not retry initVideo until endLive, release or a new path
        // clears the flag.
        isBindView = true;
        // Broadcasts the standard Android music-service pause command so that other audio players
        // stop before this stream plays.
        Intent i = new Intent(
                "com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        mContext.sendBroadcast(i);

        try {
            // Creates the player if none exists and attaches it to the current surface.
            bindSurfaceHolder(mSurfaceHolder);
            mIsPrepared = false;
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnVideoParseErrorListener(mParseErrorListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            if (mUri != null) {
                // A rejected address is reported as playFail, and prepareAsync is not called.
                if (!mMediaPlayer.setDataSource(mUri.toString())) {
                    iPlayResultCallBack.playFail("地址非法");
                    return;
                }
                mCurrState = IDLE;
                mNextState = PREPARING;
            }
            // Preparation is asynchronous. In PREPARING, start() only records STARTED as the
            // wanted state, and the real start comes from onPrepared.
            mMediaPlayer.prepareAsync();

            mCurrState = PREPARING;
            start();
        } catch (IOException ex) {
            mCurrState = ERROR;
            mNextState = ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
        } catch (IllegalArgumentException ex) {
            mCurrState = ERROR;
            mNextState = ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
        }
    }

    @Override
    public void setDemandUrl(String url, boolean isSpecifiedTime) {
        this.isDemand = isSpecifiedTime;
    }

    /**
     * Creates the shared player on first use with fixed settings: no autoplay, unmuted, volume 1.0
     * and a 10000 ms playback timeout. On every call it re-attaches the prepared listener and
     * moves the display to the given surface. Any exception is caught here and not reported.
     */
    private void bindSurfaceHolder(NERenderView.ISurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            return;
        }
        try {
            // Settings apply only when a player is created, so a changed buffer strategy or
            // decoder flag takes effect only after release().
            if (mMediaPlayer == null) {
                mMediaPlayer = NELivePlayer.create();
                mMediaPlayer.setBufferStrategy(mBufferStrategy);
                //设置不自动播放
                mMediaPlayer.setShouldAutoplay(false);
                // 硬解，具体请查阅文档
                mMediaPlayer.setHardwareDecoder(mHardwareDecoder);
                //设置是否静音
                mMediaPlayer.setMute(false);
                //设置音量大小
                mMediaPlayer.setVolume(1.0f);
                //设置播放超时时间
                mMediaPlayer.setPlaybackTimeout(10000L);
            }
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            // Clears the previous display before the new holder binds the player.
            mMediaPlayer.setDisplay(null);
            surfaceHolder.bindToMediaPlayer(mMediaPlayer);
        } catch (Exception ignored) {
        }
    }

    /**
     * 开始
     */
    private void start() {
        try {
            if (isInPlaybackState()) {
                mMediaPlayer.start();
                mCurrState = STARTED;
            }
            mNextState = STARTED;
        } catch (Exception e) {

        }
    }

    /**
     * 暂停
     */
    private void pause() {
        try {
            if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrState = PAUSED;
            }
            mNextState = PAUSED;
        } catch (Exception e) {

        }
    }

    private boolean isInPlaybackState() {
        return (mMediaPlayer != null &&
                mCurrState != ERROR &&
                mCurrState != IDLE &&
                mCurrState != PREPARING);
    }

    /**
     * 释放播放资源
     */
    private void release() {
        try {
            if (mMediaPlayer != null) {
                // reset before release; setting the field to null makes the next bindSurfaceHolder
                // build a new player, and clearing isBindView lets the next startLive load it.
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
                mCurrState = IDLE;
                isBindView = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 传入key组设置播放地址
     * 根据key组生成对应的播放地址
     * @param liveKeysDTO
     * @param liveType
     */
    @Override
    public void setLiveKeys(List<LiveKeysDTO> liveKeysDTO, LiveEnum.LiveType liveType) {
        // An empty result means the builder failed and has already reported it, or, for the IEMU
        // type, that the address arrives later through getIErMuUrl.
        String videoUrl = buildLiveUrl(liveKeysDTO, liveType);
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        setVideoPath(videoUrl);
    }

    @Override
    public void setDefImage(String url) {

    }

    /**
     * 切换直播，内部使用直播切换
     *
     * @param liveKeysDTO
     */
    @Override
    public void changeLiveUrl(List<LiveKeysDTO> liveKeysDTO, LiveEnum.LiveType liveType) {
        String videoUrl = buildLiveUrl(liveKeysDTO, liveType);
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // While playing, the stream is switched in place with switchContentUrl and the player is
        // not reloaded. Otherwise the address is stored for the next startLive.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.switchContentUrl(videoUrl);
        } else {
            setVideoPath(videoUrl);
        }
    }

    /**
     * 是否自动播放
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.mIsAutoPlay = autoPlay;
    }

    @Override
    public void setMute(boolean isOpen) {

    }

    @Override
    public void setVideoQP(int qp) {

    }

    /**
     * 开始播放直播，demand，或者继续当前点播
     */
    @Override
    public void startLive() {
        // The first call after a new address loads it through initVideo; later calls, for example
        // after pauseLive, only resume with start().
        if(!isBindView){
            initVideo();
            return;
        }
        start();
    }

    /**
     * 停止播放，解除与播放器的绑定
     */
    @Override
    public void endLive() {
        // Clearing isBindView makes the next startLive reload the address. The player is stopped
        // and detached from the surface but not released.
        try {
            isBindView = false;
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            if (mSurfaceHolder != null) {
                mSurfaceHolder.bindToMediaPlayer(null);
            }
            mCurrState = STOPED;
        } catch (Exception e) {

        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pauseLive() {
        pause();
    }

    /**
     * 播放结果回调
     * @param iPlayResultCallBack
     */
    @Override
    public void setPlayResultCallBack(IPlayResultCallBack iPlayResultCallBack) {
        this.iPlayResultCallBack = iPlayResultCallBack;
    }

    @Override
    public void setPlayQPResultCallBack(IPlayQPResultCallBack iPlayResultCallBack) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching any instance frees the shared static player.
        release();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public boolean getSnapshot(final String filePath) {
        // Snapshots need a player and the video size read in onPrepared, and are not available
        // with the MediaCodec decoder.
        if (mMediaPlayer == null || mVideoWidth == 0 || mVideoHeight == 0) {
            return false;
        }
        // Hardware decoding cannot produce snapshots, so it returns false.
        if(mMediaPlayer.getMediaInfo().mVideoDecoderMode.equals("MediaCodec")) {
            Log.d("NEVideoView", "======= hardware decoder unsupport snapshot ========");
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(mVideoWidth, mVideoHeight, Bitmap.Config.ARGB_8888);
        mMediaPlayer.getSnapshot(bitmap);
        File file = new File(filePath);
        try {
            // A failure here is only printed; opening the stream below then creates the file or
            // fails.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).equals("jpg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else if (filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).equals("png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String getLoadProgress() {
        return null;
    }

    @Override
    public String getNetSpeed() {
        return null;
    }

    @Override
    public void demandSpecifiedTiem(String demandUrl, boolean selectTime, long playTime) {
        // The seek settings are used when the player next reports prepared or the surface changes.
        // A non-empty url replaces the address and clears isBindView so the next startLive loads
        // it. An empty url keeps mUri and leaves isBindView as it is.
        this.selectTime = selectTime;
        this.playTime = playTime;
        if (TextUtils.isEmpty(demandUrl)){
            if (mUri != null){
                setVideoURI(mUri);
            }
        }else {
            setVideoPath(demandUrl);
        }
    }

    @Override
    public long getCurrentPlayTime() {
        // Returns 0 in any state other than STARTED, including PAUSED.
        if (mCurrState != STARTED){
            return 0;
        }
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public void changeView(ViewGroup viewGroup, Context context) {
        NESurfaceRenderView view = new NESurfaceRenderView(getContext());
        if (mRenderView != null) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }

            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
            // After an earlier changeView the old render view sits in that call's viewGroup.
            ViewGroup parent = (ViewGroup) renderUIView.getParent();
            if (parent != null) {
                parent.removeView(renderUIView);
            }
        }

        mRenderView = view;
        view.setAspectRatio(mVideoScalingMode);

        if (mVideoWidth > 0 && mVideoHeight > 0) {
            view.setVideoSize(mVideoWidth, mVideoHeight);
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            view.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
        }

        View renderUIView = mRenderView.getView();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        viewGroup.addView(renderUIView);
        mRenderView.addRenderCallback(mSHCallback);
    }

    @Override
    public void initViewSize(int width, int height) {

    }

    /**
     * 根据实际不同的直播流生成对应的流地址
     *
     * @param liveKeysDTO
     * @return
     */
    private String buildIEMUUrl(List<LiveKeysDTO> liveKeysDTO) {
        String shareId = "";
        String userKey = "";
        if (liveKeysDTO != null && liveKeysDTO.size() > 0) {
            for (int i = 0; i < liveKeysDTO.size(); i++) {
                LiveKeysDTO liveKeyDTO = liveKeysDTO.get(i);
                if (liveKeyDTO.getKeyName().equalsIgnoreCase(LiveContants.IERMU_SHAREID)) {
                    shareId = liveKeyDTO.getKeyValue();
                } else if (liveKeyDTO.getKeyName().equalsIgnoreCase(LiveContants.IERMU_UK)) {
                    userKey = liveKeyDTO.getKeyValue();
                }
            }
        }
        if (TextUtils.isEmpty(shareId) || TextUtils.isEmpty(userKey)) {
            if (iPlayResultCallBack != null)
                iPlayResultCallBack.playFail("播放地址不能为空");
            return "";
        }
        getIErMuUrl(shareId, userKey);
        return "";
    }

    /**
     * Builds one of two forms. If playRtmpUrl is present, the result is that URL plus "?auth_key="
     * and the key, and auth_key is required. Otherwise only macid and domain are required.
     * Example: domain d, applyName a, macid m, liveid 7 and auth_key k give the base prefix
     * followed by "d/a/m_7?auth_key=k". Missing optional parts leave empty segments.
     */
    private String buildALIUrl(List<LiveKeysDTO> liveKeysDTO) {
        String macid = "";
        String liveid = "";
        String auth_key = "";
        String domain = "";
        String applyName = "";
        String playRtmpUrl = "";
        if (liveKeysDTO != null && liveKeysDTO.size() > 0) {
            for (int i = 0; i < liveKeysDTO.size(); i++) {
                LiveKeysDTO liveKeyDTO = liveKeysDTO.get(i);
                if (liveKeyDTO.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_MAC)) {
                    macid = liveKeyDTO.getKeyValue();
                } else if (liveKeyDTO.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_NO)) {
                    liveid = liveKeyDTO.getKeyValue();
                } else if (liveKeyDTO.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_AUTHKEY)) {
                    auth_key = liveKeyDTO.getKeyValue();
                } else if (liveKeyDTO.getKeyName().equalsIgnoreCase(LiveContants.JH_DOMAIN)) {
                    domain = liveKeyDTO.getKeyValue();
                } else if (liveKeyDTO.getKeyName().equalsIgnoreCase(LiveContants.JH_APPLYNAME)) {
                    applyName = liveKeyDTO.getKeyValue();
                } else if (liveKeyDTO.getKeyName().equalsIgnoreCase("playRtmpUrl")) {
                    playRtmpUrl = liveKeyDTO.getKeyValue();
                }
            }
        }
        String videoPath = "";
        if (!TextUtils.isEmpty(playRtmpUrl)) {
            if (TextUtils.isEmpty(playRtmpUrl) || TextUtils.isEmpty(auth_key)) {
                if (iPlayResultCallBack != null)
                    iPlayResultCallBack.playFail("播放地址不能为空");
            } else {
                videoPath = playRtmpUrl + "?auth_key=" + auth_key;
            }
        } else {
            if (TextUtils.isEmpty(macid) || TextUtils.isEmpty(domain)) {
                if (iPlayResultCallBack != null)
                    iPlayResultCallBack.playFail("播放地址不能为空");
            } else {
                videoPath = ALI_BASE_URL + domain + "/" + applyName + "/" + macid + "_" + liveid + "?auth_key=" + auth_key;
            }
        }
        return videoPath;
    }

    /**
     * 萤石云播放方式
     *
     * @return
     */
    private String buildEZVIEUrl(List<LiveKeysDTO> liveKeysDTO) {
        String deviceId = "";
        if (liveKeysDTO != null && liveKeysDTO.size() > 0) {
            for (int i = 0; i < liveKeysDTO.size(); i++) {
                LiveKeysDTO liveKeyDTO = liveKeysDTO.get(i);
                if (liveKeyDTO.getKeyName().equals(LiveContants.EZIVE_UID)) {
                    deviceId = liveKeyDTO.getKeyValue();
                }
            }
        }
        String playUrl = "";
        if (!TextUtils.isEmpty(deviceId)) {
            playUrl = EZIVE_BASE_URL + deviceId;
        } else {
            if (iPlayResultCallBack != null)
                iPlayResultCallBack.playFail("播放地址不能为空");
        }
        return playUrl;
    }

    /**
     * 根据直播平台的不同生成直播流
     *
     * @param liveKeysDTO
     * @param liveType
     * @return
     */
    private String buildLiveUrl(List<LiveKeysDTO> liveKeysDTO, LiveEnum.LiveType liveType) {
        // The ALI and GUARDDIAN types, and any type not listed, all use buildALIUrl.
        if (liveType == LiveEnum.LiveType.IEMU) {
            return buildIEMUUrl(liveKeysDTO);
        } else if (liveType == LiveEnum.LiveType.ALI || liveType == LiveEnum.LiveType.GUARDDIAN) {
            return buildALIUrl(liveKeysDTO);
        } else if (liveType == LiveEnum.LiveType.EZVIE) {
            return buildEZVIEUrl(liveKeysDTO);
        } else {
            return buildALIUrl(liveKeysDTO);
        }
    }

    private void getIErMuUrl(String shareId, String userKey) {
        // On success the fetched address is stored through setVideoPath, but playback does not
        // start; the caller still needs startLive. On failure only the callback is told.
        GetPlayUrlTask task = new GetPlayUrlTask(shareId, userKey, getContext(), new IResultCallBack<String>() {
            @Override
            public void success(String playUrl) {
                setVideoPath(playUrl);
            }

            @Override
            public void fail(String e) {
                if (iPlayResultCallBack != null)
                    iPlayResultCallBack.playFail("直播源数据获取失败");
            }
        });
        // The task runs through JHTaskExecutor, so this method returns before the address is
        // known.
        JHTaskExecutor.getInstance().addTask(task);
    }
}
