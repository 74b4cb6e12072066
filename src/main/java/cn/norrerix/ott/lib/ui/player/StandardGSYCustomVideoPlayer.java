package cn.norrerix.ott.lib.ui.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cibnhealth.ott.common.R;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.util.Map;

/**
 * Video player view under the app's players (TVPlayer, FocusVideoPlayer, FullScreenPlayer).
 * Playback runs through {@link GSYCustomVideoManager}, one stream at a time, shown on a
 * TextureView inside this view.
 * <p>
 * Subclasses give the layout in {@link #getLayoutId()}; it must hold R.id.surface_container (a
 * ViewGroup for the video), R.id.start (play/pause button), R.id.loading (shown while preparing),
 * R.id.thumb (a ViewGroup for the cover image), R.id.layout_top with the TextView R.id.title, and
 * R.id.layout_bottom with the ProgressBar R.id.progress and the TextViews R.id.current and
 * R.id.total. The bars and the start button hide a while after playback starts.
 * <p>
 * {@link #startWindowFullscreen} opens a copy of the view over the whole activity window (made
 * with the subclass's (Context, Boolean) constructor); the copy takes the stream until
 * {@link #onBackFullscreen()}.
 */
public abstract class StandardGSYCustomVideoPlayer extends FrameLayout {

    /** Set up but not playing; also after a release or when another view took the stream. */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long DISMISS_CONTROL_DELAY = 2500;
    private static final long PROGRESS_INTERVAL = 1000;

    /** One of the CURRENT_STATE_* values, or -1 before anything was played. */
    protected int mCurrentState = -1;
    /** Last known playback position in ms. */
    protected long mCurrentPosition;
    protected String mOriginUrl;
    protected String mTitle;
    /** Position in ms to start at once prepared, or -1. */
    protected long mSeekOnStart = -1;
    /** True for the full-screen copy made by {@link #startWindowFullscreen}. */
    protected boolean mIfCurrentIsFullscreen;
    protected GSYSampleCallBack mVideoAllCallBack;

    /** Surface of this view's TextureView while it exists; read by the manager. */
    Surface mSurface;

    private View mStartButton;
    private View mLoadingView;
    private ViewGroup mThumbImageViewLayout;
    private View mTopContainer;
    private TextView mTitleTextView;
    private View mBottomContainer;
    private ProgressBar mProgressBar;
    private TextView mCurrentTimeTextView;
    private TextView mTotalTimeTextView;

    /** The full-screen copy while it is shown (set on the small view). */
    private StandardGSYCustomVideoPlayer mFullPlayer;
    /** The view this full-screen copy was made from (set on the copy). */
    private StandardGSYCustomVideoPlayer mSmallPlayer;

    private int mScreenWidth;
    /** Seeking by fake touch drag (see touchSurface*): the drag is a seek, from where, to where. */
    private boolean mChangePosition;
    private long mDownPosition;
    private long mSeekTimePosition;
    /** While true the bottom bar shows the seek target instead of the playback position. */
    private boolean mSeekPreviewing;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (!mSeekPreviewing && ownsPlayer()) {
                mCurrentPosition = getGSYVideoManager().getCurrentPosition();
                updateProgress(mCurrentPosition, getGSYVideoManager().getDuration());
            }
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };
    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setViewShowState(mTopContainer, INVISIBLE);
                setViewShowState(mTitleTextView, INVISIBLE);
                setViewShowState(mBottomContainer, INVISIBLE);
                setViewShowState(mStartButton, INVISIBLE);
            }
        }
    };

    public StandardGSYCustomVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYCustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** fullFlag true makes the full-screen copy. */
    public StandardGSYCustomVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public abstract int getLayoutId();

    /** Inflates the layout and finds its views; subclasses look up their own views after it. */
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        ViewGroup surfaceContainer = (ViewGroup) findViewById(R.id.surface_container);
        mStartButton = findViewById(R.id.start);
        mLoadingView = findViewById(R.id.loading);
        mThumbImageViewLayout = (ViewGroup) findViewById(R.id.thumb);
        mTopContainer = findViewById(R.id.layout_top);
        mTitleTextView = (TextView) findViewById(R.id.title);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        mCurrentTimeTextView = (TextView) findViewById(R.id.current);
        mTotalTimeTextView = (TextView) findViewById(R.id.total);

        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                mSurface = new Surface(surfaceTexture);
                getGSYVideoManager().surfaceChanged(StandardGSYCustomVideoPlayer.this);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                Surface surface = mSurface;
                mSurface = null;
                getGSYVideoManager().surfaceChanged(StandardGSYCustomVideoPlayer.this);
                if (surface != null) {
                    surface.release();
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        surfaceContainer.addView(textureView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // On a TV the player itself takes focus; keys reach the start button through the player.
        setFocusable(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setStateAndUi(mCurrentState);
    }

    public GSYCustomVideoManager getGSYVideoManager() {
        return GSYCustomVideoManager.instance();
    }

    // ---------------------------------------------------------------- set up and play

    /**
     * Sets the stream to play and its title; playback starts with {@link #startPlayLogic()} or the
     * start button. The cache and header arguments are accepted for the callers but not used:
     * the url is always played directly.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mOriginUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        if (!ownsPlayer()) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, (File) null, title);
    }

    /** Same as {@link #setUp(String, boolean, File, Map, String)}: nothing is opened before start. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    /** Releases whatever stream plays (in any view) and opens this view's url. */
    public void startPlayLogic() {
        GSYCustomVideoManager manager = getGSYVideoManager();
        manager.releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(getContext(), mOriginUrl, this);
    }

    /** The start button: plays, pauses or resumes depending on the state. */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                getGSYVideoManager().start();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                if (!TextUtils.isEmpty(mOriginUrl)) {
                    startPlayLogic();
                }
                break;
        }
    }

    /** Called by the manager when the stream is prepared. */
    public void onPrepared() {
        startAfterPrepared();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    /** Starts the prepared stream, at the position given by setSeekOnStart if any. */
    public void startAfterPrepared() {
        GSYCustomVideoManager manager = getGSYVideoManager();
        manager.start();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mCurrentPosition = mSeekOnStart;
        }
        mSeekOnStart = -1;
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Called by the manager when the stream reached its end. */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** Called by the manager when this view's stream was released (by a release or another view). */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Called by the manager when the stream failed; it is released already. */
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && ownsPlayer()) {
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
        }
    }

    /** Seeks now while playing or paused; before that, the position is kept for the start. */
    public void seekTo(long time) {
        int state = getCurrentState();
        if (ownsPlayer() && (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE)) {
            getGSYVideoManager().seekTo(time);
            mCurrentPosition = time;
        } else {
            mSeekOnStart = time;
        }
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /** Releases the stream if this view (or its full-screen copy) plays it. */
    public void release() {
        if (ownsPlayer()) {
            getGSYVideoManager().releaseMediaPlayer();
        }
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** Shows imageView as the cover while nothing plays. */
    public void setThumbImageView(ImageView imageView) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** No effect: this player never resizes itself to the video. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    /** No effect: this player does not follow audio focus. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    /** No effect: this player has no touch gestures; seeking goes through touchSurface*. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** No effect: full screen opens without animation. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** No effect: a paused video keeps its last frame on the TextureView anyway. */
    public void setShowPauseCover(boolean showPauseCover) {
    }

    // ---------------------------------------------------------------- state

    /** State of the view that shows the stream (the full-screen copy while it is open). */
    public int getCurrentState() {
        return getCurrentPlayer().mCurrentState;
    }

    public boolean isInPlayingState() {
        int state = getCurrentState();
        return state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
    }

    public boolean isRealPlaying() {
        return getCurrentState() == CURRENT_STATE_PLAYING && getGSYVideoManager().isPlaying();
    }

    /** Duration in ms, 0 until this view's stream is prepared. */
    public int getDuration() {
        return ownsPlayer() ? (int) getGSYVideoManager().getDuration() : 0;
    }

    /** Position in ms while playing or paused, otherwise 0. */
    public long getCurrentPositionWhenPlaying() {
        int state = getCurrentState();
        if (ownsPlayer() && (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE)) {
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            return mCurrentPosition;
        }
        return 0;
    }

    public View getStartButton() {
        return mStartButton;
    }

    /** True when this view or its full-screen copy plays the manager's stream. */
    private boolean ownsPlayer() {
        StandardGSYCustomVideoPlayer listener = getGSYVideoManager().getListener();
        return listener != null && (listener == this || listener == mFullPlayer || listener == mSmallPlayer);
    }

    /** Sets the state and shows the views that go with it. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mDismissControlTask);
        mHandler.removeCallbacks(mProgressTask);
        int bars = INVISIBLE;
        int loading = INVISIBLE;
        int thumb = VISIBLE;
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                loading = VISIBLE;
                break;
            case CURRENT_STATE_PLAYING:
                bars = VISIBLE;
                thumb = INVISIBLE;
                startProgressTimer();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                bars = VISIBLE;
                thumb = INVISIBLE;
                startProgressTimer();
                break;
            default:
                break;
        }
        setViewShowState(mTopContainer, bars);
        setViewShowState(mTitleTextView, bars);
        setViewShowState(mBottomContainer, bars);
        setViewShowState(mLoadingView, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mStartButton, state == CURRENT_STATE_PREPAREING ? INVISIBLE : VISIBLE);
        // A selector on the start button can show pause while playing and play otherwise.
        mStartButton.setSelected(state == CURRENT_STATE_PLAYING);
    }

    /** Every visibility change of the player's own views goes through here, for subclasses. */
    protected void setViewShowState(View view, int visibility) {
        view.setVisibility(visibility);
    }

    // ---------------------------------------------------------------- progress and seeking

    /** Refreshes the bottom bar from the stream now, then every second while playing. */
    protected void startProgressTimer() {
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
    }

    /** Hides the bars and the start button after a while if still playing. */
    protected void startDismissControlViewTimer() {
        mHandler.removeCallbacks(mDismissControlTask);
        mHandler.postDelayed(mDismissControlTask, DISMISS_CONTROL_DELAY);
    }

    private void cancelTimers() {
        mHandler.removeCallbacks(mProgressTask);
        mHandler.removeCallbacks(mDismissControlTask);
    }

    private void updateProgress(long position, long duration) {
        mProgressBar.setMax((int) duration);
        mProgressBar.setProgress((int) position);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
    }

    /**
     * Start of a (fake) touch drag on the video: the players seek with arrow keys by faking one.
     * Only the horizontal offsets given to touchSurfaceMove matter, so the point is not kept.
     */
    protected void touchSurfaceDown(float x, float y) {
        mChangePosition = false;
        cancelTimers();
    }

    /** Decides what the drag does: a mainly horizontal drag seeks from the current position. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX > absDeltaY) {
            mChangePosition = true;
            mDownPosition = getCurrentPositionWhenPlaying();
        }
    }

    /**
     * A drag of deltaX pixels from the start point: one screen width is the whole duration. The
     * target is shown in the bottom bar until the drag ends.
     */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        if (!mChangePosition) {
            return;
        }
        long duration = getDuration();
        long target = mDownPosition + (long) (deltaX * duration / mScreenWidth);
        mSeekTimePosition = Math.max(0, Math.min(duration, target));
        mSeekPreviewing = true;
        setViewShowState(mBottomContainer, VISIBLE);
        updateProgress(mSeekTimePosition, duration);
    }

    /** End of the drag: seeks to the target chosen by touchSurfaceMove. */
    protected void touchSurfaceUp() {
        if (mChangePosition) {
            getGSYVideoManager().seekTo(mSeekTimePosition);
            mCurrentPosition = mSeekTimePosition;
            mChangePosition = false;
        }
        dismissProgressDialog();
    }

    /** Ends the seek preview; the bottom bar follows the stream again. */
    protected void dismissProgressDialog() {
        mSeekPreviewing = false;
    }

    // ---------------------------------------------------------------- full screen

    /**
     * Opens a copy of this player over the whole activity window; the copy takes the stream and
     * the focus. The action bar and status bar flags are ignored (a TV window has neither).
     *
     * @return the full-screen copy
     */
    public StandardGSYCustomVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            return this;
        }
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        Activity activity = scanForActivity(context);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        StandardGSYCustomVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a public (Context, Boolean) constructor", e);
        }
        full.mSmallPlayer = this;
        full.mOriginUrl = mOriginUrl;
        full.mTitle = mTitle;
        full.mTitleTextView.setText(mTitle);
        full.mCurrentPosition = mCurrentPosition;
        full.mSeekOnStart = mSeekOnStart;
        full.mVideoAllCallBack = mVideoAllCallBack;
        mFullPlayer = full;
        cancelTimers();
        content.addView(full, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getGSYVideoManager().getListener() == this) {
            getGSYVideoManager().setListener(full);
        }
        full.setStateAndUi(mCurrentState);
        full.requestFocus();
        return full;
    }

    /** Closes the full-screen copy (called on it or on the small view); the small view takes over. */
    public void onBackFullscreen() {
        StandardGSYCustomVideoPlayer small = mSmallPlayer != null ? mSmallPlayer : this;
        StandardGSYCustomVideoPlayer full = small.mFullPlayer;
        if (full == null) {
            return;
        }
        small.mFullPlayer = null;
        full.cancelTimers();
        small.mCurrentPosition = full.mCurrentPosition;
        small.mSeekOnStart = full.mSeekOnStart;
        if (getGSYVideoManager().getListener() == full) {
            getGSYVideoManager().setListener(small);
        }
        ViewGroup parent = (ViewGroup) full.getParent();
        if (parent != null) {
            parent.removeView(full);
        }
        small.setStateAndUi(full.mCurrentState);
        small.requestFocus();
    }

    /** True for the full-screen copy, and for a view while its copy is shown. */
    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen || mFullPlayer != null;
    }

    /** The full-screen copy: this view if it is one, its copy while shown, otherwise null. */
    public StandardGSYCustomVideoPlayer getFullWindowPlayer() {
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        return mIfCurrentIsFullscreen ? this : null;
    }

    /** The view that shows the stream: the full-screen copy while it is open, otherwise this. */
    public StandardGSYCustomVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimers();
    }

    static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
