/*
 * Plays text-to-speech audio for the bus node named local_player. Raw 16 kHz mono 16-bit PCM and
 * URLs arrive as bus messages or RPC calls and are routed to one of three SpeakerChannel workers,
 * and each worker drains its own CallbackQueue on a dedicated thread. Channel 0 carries the main
 * prompt and drives the published local_player.state (idle, busy, wait), channel 1 carries
 * prioritized speech, and channel 2 only receives ADJUST markers that make it recompute volumes
 * and audio focus. Control markers (STOP, URL, ADJUST, an empty end chunk) travel through the same
 * queues as audio, so control steps run on the worker thread in order with playback. Tts ids being
 * spoken are kept in a space-separated preference string and reported on speak.end when dropped.
 * The expected order is onCreate (audio manager, workers), then onJoin (subscribe), then messages,
 * then onExit and onDestroy.
 */
package com.quavador.dui.dds.nodes;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.DDSConfig;
import com.quavador.dui.dds.utils.CallbackQueue;
import com.quavador.dui.dds.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds config read once in the constructor; mSpeakers is only filled in onCreate, so every
 * channel call in onMessage relies on onCreate having run first.
 */
public class LocalPlayerNode extends BaseNode {
    private static final String TAG = "PlayerNode";

    private Context mContext;
    private String mDmRouter;
    /**
     * Last state set through setState; it starts as idle and takes the values idle, busy or wait.
     */
    private String mState = "idle";
    /**
     * Topic whose messages are played as raw PCM on channel 0; startPlayback with type pcm
     * replaces it, and stopPlayback sets it to null, after which no topic matches it.
     */
    private String mPcmTopic = "local_tts.pcm";
    /**
     * Toggled by player.enable_focus; when false, scheduling a focus request or abandon returns
     * false without touching AudioManager.
     */
    private boolean mFocusEnabled = true;
    private SpeakerChannel[] mSpeakers = new SpeakerChannel[3];//0:主播报 1:优先级播报 2:音量调节

    /**
     * Stop markers are recognised in the worker loop by content via Arrays.equals; they are queued
     * like audio, so they act only after the chunks already queued ahead of them.
     */
    private static final byte[] STOP = "STOP".getBytes();
    private static final byte[] STOP_WHEN_SPEAKING = "STOP_WHENSPEAKING".getBytes();

    /**
     * URL is matched by content and starts the MediaPlayer on the head of urlQueue; ADJUST is
     * matched by reference in the worker, which holds because enqueueChunked keeps the same array
     * for payloads of 3200 bytes or less.
     */
    private static final byte[] URL = "URL".getBytes();
    private static final byte[] ADJUST = "ADJUST".getBytes();
    /**
     * Zero-length chunk that marks the end of one utterance; enqueueChunked tracks its tts id, and
     * writeChunk finishes playback when it reaches the worker.
     */
    private static final byte[] EMPTY = "".getBytes();

    //播放模式，为PLAY时播放音频，其他值时直接进入wait状态
    private static final int PLAY = 1;
    /**
     * Static, so setPlayMode affects every instance; any value other than PLAY makes the worker
     * skip audio output and set the state to wait for each message.
     */
    private static int mPlayMode = PLAY;

    private int mStreamType = AudioManager.STREAM_ALARM;
    private AudioFocusController mAudioFocus;
    private AudioManager mAudioManager;//全局
    /**
     * Volume applied by updateAudioFocus to channels it does not mute; muted channels are set to
     * 0.
     */
    private float mVolume = Float.parseFloat("1.0");

    /**
     * Set by dialog start or continue and cleared by dialog end or standby; while it is true,
     * channels 1 and 2 are silenced and channel 0 keeps mVolume.
     */
    private boolean mInDialog = false;
    /**
     * Shared by both focus timers: the request timer sets it and publishes mute, and the abandon
     * timer publishes unmute and abandons focus only while it is set.
     */
    private boolean mMuted = false;
    /**
     * From AUDIO_FOCUS_MODE; when true, requestFocus and abandonFocus only log.
     */
    private boolean mIsExternalFocus;

    /**
     * Milliseconds slept before the first chunk of a playback and after its end marker; 0 skips
     * the sleep.
     */
    private long mPlayBeforeTime = 0L;
    private long mPlayAfterTime = 0L;

    /**
     * Reads all config up front; the focus controller is bound to the stream type read here and is
     * replaced when the stream type changes.
     */
    public LocalPlayerNode(Context context, DDSConfig config) {
        mContext = context;
        mStreamType = readStreamType(config);

        mAudioFocus = new AudioFocusController(mStreamType);
        mDmRouter = readDmRouter(config);
        mIsExternalFocus = readExternalFocus(config);
        mPlayBeforeTime = readPlayBeforeTime(config);
        mPlayAfterTime = readPlayAfterTime(config);
    }

    /**
     * Empty or missing STREAM_TYPE falls back to STREAM_ALARM; a non-numeric value makes
     * Integer.parseInt throw, and the constructor fails.
     */
    private int readStreamType(DDSConfig config) {
        String streamType = config.getConfig("STREAM_TYPE");
        if (!TextUtils.isEmpty(streamType)) {
            return Integer.parseInt(streamType);
        } else {
            return AudioManager.STREAM_ALARM;
        }
    }

    /**
     * Empty gives 0, which disables the sleep; a non-numeric value throws NumberFormatException.
     */
    private long readPlayBeforeTime(DDSConfig config) {
        String playBeforeTime = config.getConfig("TTS_PLAY_BEFORE_TIME");
        if (!TextUtils.isEmpty(playBeforeTime)) {
            return Long.parseLong(playBeforeTime);
        } else {
            return 0L;
        }
    }

    /**
     * Same rules as readPlayBeforeTime, applied to the pause after each end marker.
     */
    private long readPlayAfterTime(DDSConfig config) {
        String playAfterTime = config.getConfig("TTS_PLAY_AFTER_TIME");
        if (!TextUtils.isEmpty(playAfterTime)) {
            return Long.parseLong(playAfterTime);
        } else {
            return 0L;
        }
    }

    /**
     * Lowercased so that DM_ROUTER=Partner also counts as partner in isPartnerRouter; empty gives
     * internal.
     */
    private String readDmRouter(DDSConfig config) {
        String dmRouter = config.getConfig("DM_ROUTER");
        if (TextUtils.isEmpty(dmRouter)) {
            return "internal";
        } else {
            return dmRouter.toLowerCase();
        }
    }

    /**
     * Only the exact, case-sensitive value external turns on external focus handling.
     */
    private boolean readExternalFocus(DDSConfig config) {
        String key = config.getConfig("AUDIO_FOCUS_MODE");
        return key != null && key.equals("external");
    }

    private boolean isPartnerRouter() {
        return "partner".equals(mDmRouter);
    }

    /**
     * Writes the static mode shared by all instances; it takes effect on the next message each
     * worker handles.
     */
    public static void setPlayMode(int playMode) {
        mPlayMode = playMode;
    }

    /**
     * Queue element holding a payload slice, the tts id it belongs to and a focus hint; the hint
     * goes to updateAudioFocus and from there to requestAudioFocus as its duration hint.
     */
    private class TtsPcm {
        String ttsId = "0";
        byte[] data;
        int focusDelay = 3;

        public TtsPcm(byte[] data, String ttsId) {
            this.data = data;
            this.ttsId = ttsId;
        }

        /**
         * Builds an element from bus arguments: empty id bytes become 0 and empty delay bytes
         * become 3, while non-numeric delay bytes throw NumberFormatException.
         */
        public TtsPcm(byte[] data, byte[] ttsId, byte[] delay) {
            this.data = data;
            this.ttsId = ttsId.length > 0 ? new String(ttsId) : "0";
            this.focusDelay = delay.length > 0 ? Integer.parseInt(new String(delay)) : 3;
        }

        /**
         * Matches in three ways. A probe with null data matches any element with the same id,
         * which shutUp uses to remove queued chunks of one id. A receiver with id -1 matches equal
         * bytes whatever the other id is. Otherwise both id and bytes must be equal, so
         * TtsPcm(null, "7") equals any chunk of id 7.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof TtsPcm)) {
                AILog.d(TAG, "TtsPcm: Invalid parameter");
                return false;
            }
            TtsPcm data = (TtsPcm) obj;

            if (this.data == null && ttsId.equals(data.ttsId)) {
                return true;
            } else if (this.ttsId.equals("-1") && Arrays.equals(this.data, data.data)) {
                return true;
            } else if (this.ttsId.equals(data.ttsId) && Arrays.equals(this.data, data.data)) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Null data counts as length 0, so the null-data probe never adds to playedBytes.
         */
        public int getDataLength() {
            return data == null ? 0 : data.length;
        }
    }

    /**
     * One playback lane with its own worker thread and queue; the primary flag, set only for
     * channel 0, makes the lane drive node state instead of audio focus.
     */
    private class SpeakerChannel {
        private String speakerName;//worker name
        private Thread tWorker = null;
        private boolean primary = false;
        /**
         * Volatile because the worker sets it while shutUp, the queue callbacks and
         * updateAudioFocus read or clear it from other threads.
         */
        private volatile boolean playing = false;
        private AudioTrack audioTrack = null;
        /**
         * Bytes written since startTime; at 32 bytes per millisecond it gives the audio duration
         * that syncPlayback waits for.
         */
        private int playedBytes = 0;
        private long startTime = 0L;
        /**
         * Id of the chunk last written; it is set to -1 when shutUp cuts the current id.
         */
        private String currentTtsId = "-1";

        private MediaPlayer mediaPlayer = null;
        /**
         * Pending URLs with the playing one at the head; at most one URL marker waits in mQueue,
         * because the next marker is queued only when the head is released.
         */
        private ArrayList<String> urlQueue = new ArrayList<>();

        private CallbackQueue<TtsPcm> mQueue;
        /**
         * Guards urlQueue and mediaPlayer, which the worker, the MediaPlayer callbacks and
         * enqueueUrl on bus threads all use.
         */
        private final Object lock = new Object();

        public SpeakerChannel(boolean primary, String speaker) {
            this.primary = primary;
            this.speakerName = speaker;
        }

        public boolean isPlaying() {
            return playing;
        }

        /**
         * Affects only the PCM AudioTrack; a MediaPlayer playing a URL keeps its own volume.
         */
        public void setVolume(float volume) {
            if (audioTrack != null) {
                audioTrack.setStereoVolume(volume, volume);
            }
        }

        /**
         * Runs on the worker when a URL marker is taken. prepareAsync returns at once, so the
         * worker moves on while the player prepares and then starts in onPrepared. Completion
         * releases into wait; an error or a setDataSource failure releases into idle and publishes
         * local_player.audio.timeout. The URL read here stays at the head of urlQueue until
         * releaseMediaPlayer removes it.
         */
        private void startMediaPlayer() {
            AILog.d(TAG, "mediaplayer start");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(mStreamType);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    AILog.d(TAG, "mediaplayer onCompletion");
                    releaseMediaPlayer("wait");
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AILog.e(TAG, "onError : what : " + what + " extra : " + extra);
                    releaseMediaPlayer("idle");
                    bc.publish("local_player.audio.timeout");
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    AILog.d(TAG, "onPrepared start media player");
                    mp.start();
                }
            });

            try {
                AILog.e(TAG, "prepareAsync");
                String url;
                synchronized (lock) {
                    url = urlQueue.get(0);
                }
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                AILog.i(TAG, "mediaplayer has exception : " + e.getMessage());
                e.printStackTrace();
                releaseMediaPlayer("idle");
                bc.publish("local_player.audio.timeout");
            }
        }

        /**
         * Ends one URL: frees the player, clears playing, moves node state on channel 0 only,
         * drops the finished head and, if more URLs wait, queues a new URL marker with id 0. For
         * example, a queue of [a, b] becomes [b] after a completes, and the new marker starts b.
         */
        private void releaseMediaPlayer(String nextState) {
            AILog.i(TAG, "releaseMediaPlayer : " + nextState);
            synchronized (lock) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playing = false;
                if (primary) {
                    setState(nextState);
                }
                if (!urlQueue.isEmpty()) {
                    urlQueue.remove(0);
                }
                if (!urlQueue.isEmpty()) {
                    AILog.d(TAG, "URL continue");
                    enqueueAudio(URL);
                }
            }
        }

        /**
         * Writes one chunk or finishes an utterance. The track is built lazily at 16 kHz mono
         * 16-bit with the minimum buffer size, and play is called again whenever the track is not
         * playing, because the end-marker path stops it.
         */
        private void writeChunk(TtsPcm chunk) throws Exception {
            if (audioTrack == null) {
                int bs = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                audioTrack = new AudioTrack(mStreamType, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bs, AudioTrack.MODE_STREAM);
                audioTrack.play();
            }

            // Restores 16 kHz if the rate was changed, since syncPlayback counts 32 bytes per
            // millisecond.
            if (audioTrack.getPlaybackRate() != 16000) {
                AILog.e(TAG, "playback rate is not 16KHz, reset");
                audioTrack.setPlaybackRate(16000);
            }

            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.play();
            }

            // End marker: sleep until the written audio should have finished, stop and flush, wait
            // the after-time, then publish end with status 0. Channel 0 moves to wait unless the
            // id is tips; other channels and tips untrack the id, which publishes speak.end, and
            // recompute focus.
            if (Arrays.equals(chunk.data, EMPTY)) {//结束标记
                playing = false;
                syncPlayback();
                audioTrack.stop();
                audioTrack.flush();
                playedBytes = 0;
                //chunk播放结束后，等待
                AILog.d(TAG, "waitingAfterTime , " + mPlayAfterTime);
                if (mPlayAfterTime > 0) {
                    Thread.sleep(mPlayAfterTime);
                }
                notifyPlayEnd(chunk.ttsId, 0);
                if (primary && !chunk.ttsId.equals("tips")) {
                    setState("wait");
                } else {
                    untrackTtsId(chunk.ttsId);
                    updateAudioFocus(chunk.focusDelay);
                }
            } else {
                // Counts every chunk since the begin step even across id changes, because
                // playedBytes is reset only at begin, at a stop marker or at the end marker.
                playedBytes += chunk.getDataLength();

                if (!currentTtsId.equals(chunk.ttsId)) {
                    currentTtsId = chunk.ttsId;
                }
                //播放chunk
                audioTrack.write(chunk.data, 0, chunk.getDataLength());
            }
        }

        /**
         * Creates the queue before the thread; enqueueChunked ignores calls while mQueue is null,
         * so this must run before any audio is queued.
         */
        public void startWorker() {
            mQueue = new CallbackQueue<>(queueCallback);

            tWorker = new Thread(new Runnable() {
                @Override
                public void run() {
                    TtsPcm msg;
                    while (true) {
                        try {

                            // Blocks practically forever; a null result ends the loop and with it
                            // the thread.
                            msg = mQueue.poll(Integer.MAX_VALUE, TimeUnit.SECONDS);
                            if (msg == null) {
                                AILog.e(TAG, "interrupt, break loop");
                                break;
                            }

                            // Stop markers. If an utterance was playing, channel 0 publishes end
                            // with status 1 for the current id and moves to wait, without
                            // publishing for STOP_WHEN_SPEAKING. Then any URL player and the URL
                            // queue are dropped, the track is stopped and flushed, and focus is
                            // abandoned with no delay.
                            if (Arrays.equals(msg.data, STOP) || Arrays.equals(msg.data, STOP_WHEN_SPEAKING)) {
                                if (playing) {
                                    playedBytes = 0;
                                    if (primary) {
                                        notifyPlayEnd(currentTtsId, 1);
                                    }
                                    if (primary && !msg.ttsId.equals("tips")) {
                                        setState("wait", msg.data);
                                    }
                                }

                                playing = false;
                                synchronized (lock) {
                                    if (mediaPlayer != null) {
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                        urlQueue.clear();
                                    }
                                }

                                if (audioTrack != null) {
                                    audioTrack.stop();
                                    audioTrack.flush();
                                    resetPlaybackHead();
                                }

                                mAudioFocus.abandonFocus(0);
                                continue;
                            } else if (msg.data.equals(ADJUST)) {
                                updateAudioFocus(msg.focusDelay);
                                continue;
                            }

                            // First item after a stop or an end: wait the before-time and mark
                            // playing. Channel 0 moves to busy, while the other channels refresh
                            // volumes and focus. Then the byte clock restarts and begin is
                            // published with this item's id.
                            if (!playing) {
                                //播放开始前等待
                                AILog.d(TAG, "waitingBeforeTime , " + mPlayBeforeTime);
                                if (mPlayBeforeTime > 0) {
                                    Thread.sleep(mPlayBeforeTime);
                                }

                                playing = true;
                                if (primary) {
                                    setState("busy");
                                } else {
                                    updateAudioFocus(msg.focusDelay);
                                }

                                playedBytes = 0;
                                startTime = System.currentTimeMillis();

                                notifyPlayBegin(msg.ttsId);
                            }

                            if (mPlayMode == PLAY) {
                                if (Arrays.equals(msg.data, URL)) {
                                    startMediaPlayer();
                                } else {
                                    writeChunk(msg); //播放音频流
                                }
                            } else { //非播放模式，直接进入wait
                                setState("wait");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            if (bc != null) {
                                bc.publish("sys.player.error");
                            }

                            if (audioTrack != null) {
                                try {
                                    audioTrack.stop();
                                    resetPlaybackHead();
                                    audioTrack.release();
                                } catch (Exception e1) {
                                } finally {
                                    audioTrack = null;
                                }
                            }

                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                            try {
                                Thread.sleep(300L);
                            } catch (InterruptedException e2) {
                            }
                        }
                    }
                }
            }, "PlayNodeAudioTrackThread");
            tWorker.start();
        }


        private CallbackQueue.QueueCallback<TtsPcm> queueCallback = new CallbackQueue.QueueCallback<TtsPcm>() {
            @Override
            public TtsPcm onEmergency() {
                return emergencyEnqueue();
            }

            // Cuts the current utterance for an urgent one. It untracks the current id, queues an
            // end marker with id -1, flushes the track and clears playing so the next chunk runs
            // the begin steps; the returned end marker goes back to the queue.
            public TtsPcm emergencyEnqueue() {
                AILog.d(TAG, "Emergency pcm enqueue, break and speak");
                untrackTtsId(currentTtsId);
                mQueue.add(new TtsPcm(EMPTY, "-1"));
                resetTrack();
                playing = false;
                return new TtsPcm(EMPTY, "-1");
            }

            @Override
            public void onHigher() {
                AILog.d(TAG, "Higher pcm enqueue, just send start");
                playing = false;
                notifyPlayBegin(currentTtsId);
            }
        };

        /**
         * Pause, flush and play drop the buffered audio while leaving the track ready for new
         * writes.
         */
        private void resetTrack() {
            if (audioTrack != null) {
                audioTrack.pause();
                audioTrack.flush();
                audioTrack.play();
            }
        }

        /**
         * Drops queued items and pending URLs but not the item the worker already holds; callers
         * queue a STOP after this to end that item too.
         */
        public void clearQueue() {
            if (mQueue != null) {
                mQueue.clear();
            }

            if (urlQueue != null) {
                synchronized (lock) {
                    urlQueue.clear();
                }
            }
        }

        /**
         * Errors while freeing the track are ignored, and the field is nulled in every case, so
         * writeChunk later creates a fresh track, for instance on a new stream type.
         */
        public void releaseAudio() {
            if (audioTrack != null) {
                try {
                    audioTrack.stop();
                    resetPlaybackHead();
                    audioTrack.release();
                } catch (Exception e) {
                } finally {
                    audioTrack = null;
                }
            }

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        /**
         * Called only right after stop on the track.
         */
        private void resetPlaybackHead() {

            if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //API 17上不重置播放头位置
                audioTrack.setPlaybackHeadPosition(0);
            }

        }

        /**
         * A null id or delay defaults to 0 or 3. Only the first URL of a batch queues a URL
         * marker; later ones wait in urlQueue until releaseMediaPlayer advances it. For example,
         * enqueueUrl(a) queues a marker, and enqueueUrl(b) while a plays only appends b.
         */
        public void enqueueUrl(String url, byte[] ttsId, byte[] delay, int type) {
            if (ttsId == null) {
                ttsId = "0".getBytes();
            }
            if (delay == null) {
                delay = "3".getBytes();
            }
            synchronized (lock) {
                if (urlQueue.isEmpty()) {
                    AILog.d(TAG, "new URL");
                    urlQueue.add(url);
                    enqueueChunked(URL, ttsId, delay, type); //只走一次
                } else {
                    AILog.d(TAG, "one more URL");
                    urlQueue.add(url);
                }
            }
        }

        /**
         * Uses type 2, id 0 and hint 3, the same values that onMessage uses for default priority.
         */
        public void enqueueAudio(byte[] audio) {
            enqueueChunked(audio, "0".getBytes(), "3".getBytes(), 2);
        }

        /**
         * A null or empty id falls back to 0.
         */
        public void enqueueAudioWithId(byte[] audio, byte[] ttsId) {
            if (ttsId == null || ttsId.length <= 0) {
                enqueueChunked(audio, "0".getBytes(), "3".getBytes(), 2);
            } else {
                enqueueChunked(audio, ttsId, "3".getBytes(), 2);
            }
        }

        /**
         * Splits payloads longer than 3200 bytes (100 ms of 16 kHz 16-bit mono audio) into
         * 3200-byte slices, each queued with the same id, hint and type. For example, 7000 bytes
         * give slices of 3200, 3200 and 600. Calls made before startWorker are dropped.
         */
        public void enqueueChunked(byte[] audio, byte[] ttsid, byte[] delay, int type) {
            if (mQueue == null) {
                return;//队列未初始化，忽略
            }

            TtsPcm chunk = null;
            if (audio.length > 3200) {
                int p = 0;
                while (p < audio.length) {
                    int l = 3200;
                    boolean otherFrag = p + l < audio.length;
                    byte[] subsubArray = Arrays.copyOfRange(audio, p, otherFrag ? p + l : audio.length);//左闭右开
                    chunk = new TtsPcm(subsubArray, ttsid, delay);
                    mQueue.offer(chunk, type);
                    p += l;
                }
            } else {
                chunk = new TtsPcm(audio, ttsid, delay);
                mQueue.offer(chunk, type);
            }

            // Only an end marker leaves a zero-length last chunk, so an id is tracked when its end
            // marker is queued; trackTtsId ignores ids 0 and -1.
            if (!chunk.ttsId.equals("") && chunk.getDataLength() == 0) {
                trackTtsId(chunk.ttsId);
            }
        }

        /**
         * Clears and releases the queue, waits up to 100 ms for the worker, then interrupts it in
         * case it is still blocked or sleeping.
         */
        public void stopWorker() {
            //try to stop & exist
            mQueue.clear();
            mQueue.release();
            try {
                tWorker.join(100L);
                tWorker.interrupt();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Sleeps for the audio still in the track. 16 kHz mono 16-bit is 32 bytes per ms, so 64000
         * played bytes last 2000 ms; if 1500 ms have passed since startTime it sleeps 500 ms, and
         * a negative result sleeps 0.
         */
        private void syncPlayback() throws InterruptedException {
            long rt = playedBytes / 32 - (System.currentTimeMillis() - startTime);
            AILog.e(TAG, "sleep " + rt + " ms for sync with onComplete");
            Thread.sleep(rt <= 0 ? 0 : rt);
        }


        /**
         * A channel that is not playing ignores the call. Id 0 means the current utterance:
         * untrack it, queue an end marker with id -1, flush, and refresh focus using the current
         * focus state as hint. Any other id is untracked and its queued chunks removed through the
         * null-data probe, and the track is cut only when that id is the one playing.
         */
        public void shutUp(String ttsid) {
            AILog.e(TAG, "shutup, ttsId:" + ttsid + ", mCurTtsId:" + currentTtsId + ", " + mQueue.size());
            if (!playing) {
                AILog.d(TAG, "not tts playing , ignore shutup.");
                return;
            }
            if (ttsid.equals("0")) {
                untrackTtsId(currentTtsId);
                mQueue.add(new TtsPcm(EMPTY, "-1")); //交由Worker处理
                currentTtsId = "-1";
                resetTrack();
                playing = false;
                updateAudioFocus(mAudioFocus.getFocusState());
            } else {
                untrackTtsId(ttsid);
                mQueue.remove(new TtsPcm(null, ttsid));
                if (ttsid.equals(currentTtsId)) {
                    currentTtsId = "-1";
                    resetTrack();
                    playing = false;
                    updateAudioFocus(mAudioFocus.getFocusState());
                }
            }
        }
    }


    /**
     * Runs AudioManager focus calls on bus timers: requests use a zero-delay timer and abandons
     * use the given delay, and each schedule first calls killTimer on both stored timers.
     */
    private class AudioFocusController {
        private int streamType = AudioManager.STREAM_ALARM;
        private long requestTimer = -1;
        private long abandonTimer = -1;
        /**
         * Hint of the last request, or AUDIOFOCUS_NONE once the abandon timer has run;
         * scheduleAbandon does nothing while it is NONE.
         */
        private int focusState = AudioManager.AUDIOFOCUS_NONE;

        /**
         * Only logs focus changes; losing focus does not pause playback.
         */
        private AudioManager.OnAudioFocusChangeListener focusListener =
                new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        AILog.d(TAG, "aios audio - audio focus type: " + streamType + ", change: " + focusChange);
                    }
                };

        public AudioFocusController(int streamType) {
            this.streamType = streamType;
        }

        public int getFocusState() {
            return focusState;
        }

        public void requestFocus(int duration) {
            if (mIsExternalFocus) {
                AILog.i(TAG, "External handle AudioFocus, don't request focus.");
            } else {
                scheduleRequest(duration);
            }
        }

        public void abandonFocus(int duration) {
            if (mIsExternalFocus) {
                AILog.i(TAG, "External handle AudioFocus, don't abandon focus.");
            } else {
                scheduleAbandon(duration);
            }
        }

        /**
         * The timer skips the AudioManager call when already muted with the same hint, so repeated
         * updates with one hint request focus once, while a new hint requests again.
         */
        private boolean scheduleRequest(final int duration) {
            AILog.e(TAG, "<request><><>---" + duration);
            if (!mFocusEnabled) {
                return false;
            }

            if (bc != null) {
                bc.killTimer(requestTimer);
                bc.killTimer(abandonTimer);
                AILog.d(TAG, "aios audio - set request timer " + duration);
                requestTimer = bc.setTimer(new Runnable() {
                    @Override
                    public void run() {
                        if (!mMuted || focusState != duration) {
                            focusState = duration;
                            mMuted = true;
                            AILog.i(TAG, "mute stream, send com.quavador.dds.mute");
                            bc.publish("com.quavador.dds.mute", "" + streamType);
                            AILog.e(TAG, "<request><><>---" + duration);
                            mAudioManager.requestAudioFocus(focusListener, streamType, duration);
                        }
                        AILog.e(TAG, "<><><>---" + "0:" + mSpeakers[0].isPlaying() + "1:" + mSpeakers[1].isPlaying() + "2:" + mSpeakers[2].isPlaying());
                        return;
                    }
                }, 0);
            }

            return true;
        }

        /**
         * Returns at once when no focus is held; otherwise the timer unmutes and abandons only if
         * muted, and resets focusState to NONE in any case.
         */
        private boolean scheduleAbandon(final int duration) {
            if (focusState == AudioManager.AUDIOFOCUS_NONE) {
                return true;
            }

            if (!mFocusEnabled) {
                return false;
            }

            if (bc != null) {
                bc.killTimer(requestTimer);
                bc.killTimer(abandonTimer);
                AILog.d(TAG, "aios audio - set abandon timer " + System.currentTimeMillis() + ", delay: " + duration);
                abandonTimer = bc.setTimer(new Runnable() {
                    @Override
                    public void run() {
                        AILog.d(TAG, "aios audio - run abandon timer " + System.currentTimeMillis());
                        if (mMuted) {
                            mMuted = false;
                            AILog.i(TAG, "unmute stream, send com.quavador.dds.unmute");
                            bc.publish("com.quavador.dds.unmute", "" + streamType);
                            AILog.e(TAG, "<abandon><><>---" + focusState);
                            mAudioManager.abandonAudioFocus(focusListener);
                        }
                        focusState = AudioManager.AUDIOFOCUS_NONE;
                    }
                }, duration);
            }

            return true;
        }
    }

    @Override
    public String getName() {
        return "local_player";
    }

    /**
     * Walks channel 2, then channel 1: each is muted when in dialog or when a channel above it
     * plays, so channel 2 playing silences channel 1. Channel 0 is touched only in dialog. Focus
     * is requested transient-exclusive in dialog (transient before API 19), with the given hint
     * when channel 1 or 2 plays, and otherwise abandoned after 200 ms. For example, out of dialog
     * with channel 1 playing, both channels keep mVolume and focus is requested with delay.
     */
    private void updateAudioFocus(int delay) {
        boolean higherChannelPlaying = false;
        boolean inDialog = mInDialog;
        for (int i = mSpeakers.length - 1; i > 0; i--) {
            if (inDialog || higherChannelPlaying) {//对话中或更高通道在播放时静音
                mSpeakers[i].setVolume(0);
            } else {
                mSpeakers[i].setVolume(mVolume);
            }

            if (mSpeakers[i].isPlaying()) {
                higherChannelPlaying = true;
            }
        }

        if (inDialog) {
            mSpeakers[0].setVolume(mVolume);
        }

        AudioFocusController requestController;
        int duration = 0;
        if (inDialog) {
            requestController = mAudioFocus;
            duration = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
        } else if (higherChannelPlaying) {
            requestController = mAudioFocus;
            duration = delay;
        } else {
            requestController = null;
            duration = AudioManager.AUDIOFOCUS_NONE;
        }

        if (mAudioFocus == requestController) {
            mAudioFocus.requestFocus(duration);
        } else {
            mAudioFocus.abandonFocus(200);
        }
        AILog.d(TAG, "aios audio - speaking: " + higherChannelPlaying + ", incoming:" +
                ", music: " + mAudioFocus.getFocusState() + " isInDialog: " + mInDialog);
    }

    @Override
    public String getAddress() {
        return DDS.BUS_SERVER_ADDR;
    }

    /**
     * Ids left tracked by an earlier run persist in preferences and are announced as ended here;
     * routing local_tts.pcm to channel 0 by default also sets the state to busy.
     */
    @Override
    public void onJoin() {
        setState("idle");

        String[] topics = new String[]{
                "local_tts.speak.pcm",
                "local_tts.speak.url",
                "local_player.tips",
                "shutup",
                "sys.dialog.start",
                "sys.dialog.end",
                "player.ctrl",
                "local_tts.pcm",
                "command://sys.tts.setstream",
                "player.enable_focus",
                "avatar.standby",
                "sys.dialog.continue"
        };
        bc.subscribe(topics);
        untrackAllTts();
        //notice internal source prepared
        startPlayback("pcm", "local_tts.pcm");
        super.onJoin();
    }

    @Override
    public void onExit() {
        super.onExit();
        bc.unsubscribe("local_tts.speak.pcm", "local_tts.speak.url", "local_player.tips", "shutup", "sys.dialog.start",
                "sys.dialog.end", "player.ctrl", "local_tts.pcm", "command://sys.tts.setstream", "player.enable_focus",
                "avatar.standby", "sys.dialog.continue");
    }

    /**
     * Channels must exist before any message arrives; only index 0 is primary.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initAudioManager();

        for (int i = 0; i < 3; i++) {
            mSpeakers[i] = new SpeakerChannel(i == 0, "speaker-" + i);
            mSpeakers[i].startWorker();
            mSpeakers[i].setVolume(mVolume);
        }
    }

    /**
     * If getSystemService returns null, the call is retried on the main looper, and this thread
     * polls every 10 ms until the manager is set.
     */
    private void initAudioManager() {
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager == null) {
            Handler h = new Handler(mContext.getMainLooper());
            h.post(new Runnable() {
                public void run() {
                    mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                }
            });
            while (mAudioManager == null) {
                SystemClock.sleep(10);
            }
        }

        AILog.d(TAG, "initAudioManager success ");
    }

    /**
     * Stops and frees each channel, abandons focus and publishes speak.end for every tracked id.
     */
    @Override
    public void onDestroy() {//disjoin now
        for (int i = 0; i < 3; i++) {
            mSpeakers[i].stopWorker();
            mSpeakers[i].releaseAudio();
        }
        mAudioFocus.abandonFocus(0);
        untrackAllTts();
        super.onDestroy();
    }

    /**
     * Routes by topic; argument positions are fixed per topic, and a message with missing
     * arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onMessage(String topic, byte[]... args) throws Exception {
        if (topic.equals(mPcmTopic)) {
            mSpeakers[0].enqueueAudio(args[0]);
        } else if (topic.equals("local_player.tips")) {
            // With one argument, the audio is followed by an end marker with id 0; with two, audio
            // and end marker carry the given id, which then gets tracked.
            if (args.length > 0 && args.length == 1) {
                mSpeakers[0].enqueueAudio(args[0]);
                mSpeakers[0].enqueueAudio(EMPTY);
            } else if (args.length > 0 && args.length == 2) {
                mSpeakers[0].enqueueAudioWithId(args[0], args[1]);
                mSpeakers[0].enqueueAudioWithId(EMPTY, args[1]);
            }
        } else if ("local_tts.speak.pcm".equals(topic)) {
            // Arguments are audio, priority, tts id and focus hint. Priority 0 goes to channel 0
            // with the default hint; priorities 2, 3 and any other go to channel 1 with queue
            // types 1, 0 and 2.
            int priority = Integer.parseInt(new String(args[1]));

            switch (priority) {
                case 0:
                    mSpeakers[0].enqueueAudioWithId(args[0], args[2]);
                    break;
                case 2:
                    mSpeakers[1].enqueueChunked(args[0], args[2], args[3], 1);
                    break;
                case 3:
                    mSpeakers[1].enqueueChunked(args[0], args[2], args[3], 0);
                    break;
                default:
                    mSpeakers[1].enqueueChunked(args[0], args[2], args[3], 2);
                    break;
            }
        } else if ("local_tts.speak.url".equals(topic)) {
            AILog.i(TAG, "local_tts.speak.url " + new String(args[0]));
            // Same mapping as speak.pcm; priority 0 passes no id or hint, and enqueueUrl then uses
            // 0 and 3.
            int priority = Integer.parseInt(new String(args[1]));

            switch (priority) {
                case 0:
                    mSpeakers[0].enqueueUrl(new String(args[0]), null, null, 2);
                    break;
                case 2:
                    mSpeakers[1].enqueueUrl(new String(args[0]), args[2], args[3], 1);
                    break;
                case 3:
                    mSpeakers[1].enqueueUrl(new String(args[0]), args[2], args[3], 0);
                    break;
                default:
                    mSpeakers[1].enqueueUrl(new String(args[0]), args[2], args[3], 2);
                    break;
            }
        } else if (topic.equals("shutup")) {
            if (args[0].length == 0) {//无ttsId,停止主播报音源
                // Both speech channels are cleared and stopped, and every tracked id gets
                // speak.end; with an id, each channel handles it in shutUp.
                mSpeakers[0].clearQueue();
                mSpeakers[0].enqueueAudio(STOP);
                mSpeakers[1].clearQueue();
                mSpeakers[1].enqueueAudio(STOP);
                untrackAllTts();
            } else {
                String ttsId = new String(args[0]);
                mSpeakers[0].shutUp(ttsId);
                mSpeakers[1].shutUp(ttsId);
            }
        } else if (topic.equals("sys.dialog.start") || topic.equals("sys.dialog.continue")) {
            AILog.i(TAG, "" + topic);
            // With the partner router these topics change nothing.
            if (isPartnerRouter()) {
                AILog.i(TAG, "dm router is partner, ignore: sys.dialog.start");
                return;
            }

            //过滤唤醒命令词引起的对话开始
            if (args != null && args.length >= 1) {
                // The payload must be JSON; a non-JSON payload throws JSONException out of
                // onMessage.
                JSONObject wakeObj = new JSONObject(new String(args[0]));
                if (wakeObj.optString("reason", "").equals("wakeup.command")) {
                    AILog.i(TAG, "wakeup command causes dialog start, ignore");
                    return;
                }
            }

            // The focus update runs on channel 2's worker through the ADJUST marker, in order with
            // that queue.
            mInDialog = true;
            mSpeakers[2].enqueueAudio(ADJUST);
        } else if (topic.equals("sys.dialog.end") || topic.equals("avatar.standby")) {
            AILog.i(TAG, "" + topic);
            if (isPartnerRouter()) {
                AILog.i(TAG, "dm router is partner, ignore: sys.dialog.end");
                return;
            }
            mInDialog = false;
            mSpeakers[2].enqueueAudio(ADJUST);
        } else if ("player.ctrl".equals(topic)) {
            // start needs a type and a url; stop and stop_whenspeaking differ only in whether the
            // worker publishes its move to wait.
            String action = new String(args[0]);
            if (action.equals("start")) {
                if (args.length < 3) {
                    AILog.e(TAG, "invalid arg for " + topic);
                    return;
                }
                String type = new String(args[1]);
                String url = new String(args[2]);
                startPlayback(type, url);
            } else if (action.equals("stop") || action.equals("stop_whenspeaking")) {
                stopPlayback(action);
            } else {
                AILog.i(TAG, "Unsupported player ctrl");
            }
        } else if (topic.equals("command://sys.tts.setstream")) {
            // A bad number keeps the old type, which the equality check below then ignores.
            int newType = mStreamType;
            try {
                newType = Integer.parseInt(new String(args[0]));
            } catch (NumberFormatException e) {
                AILog.e(TAG, "set new stream type error", e);
            }

            if (mStreamType == newType) {
                AILog.i(TAG, "stream type no changed, ignore");
            } else {
                // leave current audio manager first, then change type
                for (int i = 0; i < 3; i++) {
                    mSpeakers[i].clearQueue();
                    mSpeakers[i].enqueueAudio(STOP);
                }

                // Abandon goes through the old controller, which holds the current focus state;
                // the new controller starts with no focus.
                mAudioFocus.abandonFocus(0);
                untrackAllTts();
                mStreamType = newType;
                mAudioFocus = new AudioFocusController(mStreamType);
                // With the track nulled, the next chunk on each channel builds a new AudioTrack on
                // the new stream, and new MediaPlayers use it too.
                for (int i = 0; i < 3; i++) {
                    mSpeakers[i].releaseAudio();
                }
            }
        } else if (topic.equals("player.enable_focus")) {
            // Any value other than exactly true turns focus handling off.
            mFocusEnabled = new String(args[0]).equals("true");
        }
    }

    /**
     * Repeated states are dropped, so each transition is published once as {"state": ...} on
     * local_player.state; with STOP_WHEN_SPEAKING as first argument the state changes locally but
     * is not published.
     */
    private void setState(String nextState, byte[]... args) {
        if (nextState.equals(mState)) {
            AILog.i(TAG, "state is already " + mState);
            return;
        }
        AILog.i(TAG, "transfer state from : " + mState + " to : " + nextState);
        mState = nextState;

        if (args != null && args.length != 0 && Arrays.equals(args[0], STOP_WHEN_SPEAKING)) {
            AILog.e("没有发送 update state =>> " + nextState);
        } else if (bc != null) {
            JSONObject state = new JSONObject();
            try {
                state.put("state", mState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bc.publish("local_player.state", state.toString());
        }
    }

    /**
     * For url, channel 0 plays the URL; for pcm, url names the topic whose messages are then
     * played on channel 0. The state becomes busy even for an invalid type.
     */
    private void startPlayback(String type, String url) {

        setState("busy");

        if ("url".equals(type)) {
            mSpeakers[0].enqueueUrl(url, null, null, 2);
        } else if ("pcm".equals(type)) {
            mPcmTopic = url;
        } else {
            AILog.e(TAG, "invalid type: " + type);
        }
    }

    /**
     * Nulls the pcm topic so no later message matches it, clears channel 0 and queues a stop
     * marker; with stop_whenspeaking, the worker's move to wait is not published.
     */
    private void stopPlayback(final String... args) {
        setState("idle");

        //stop pcm and url playback
        if (mPcmTopic != null) {
            mPcmTopic = null;
        }

        mSpeakers[0].clearQueue();

        if ((args != null && args.length > 0) && TextUtils.equals(args[0], "stop_whenspeaking")) {
            mSpeakers[0].enqueueAudio(STOP_WHEN_SPEAKING);
        } else {
            mSpeakers[0].enqueueAudio(STOP);
        }
    }

    /**
     * Returns null both on success and on a start call with too few arguments; only unknown
     * methods return a result with an error text.
     */
    @Override
    public BusClient.RPCResult onCall(String method, byte[]... args) {
        AILog.i(TAG, method, args);

        if ("/local_player/start".equals(method)) {
            if (args.length < 2) {
                AILog.e(TAG, "invalid arg for " + method);
                return null;
            }

            String type = new String(args[0]);
            String url = new String(args[1]);

            startPlayback(type, url);
        } else if ("/local_player/stop".equals(method)) {
            stopPlayback("stop");
        } else if ("/local_player/stop_whenspeaking".equals(method)) {
            stopPlayback("stop_whenspeaking");
        } else {
            return new BusClient.RPCResult(null, "not implement");
        }

        return null;
    }

    /**
     * Ids are stored each followed by a space, as in "a b ". Prefixing a space makes " b " match
     * whole ids only, so id 1 is not found inside 11.
     */
    private synchronized void trackTtsId(String ttsId) {
        if (ttsId.equals("0") || ttsId.equals("-1")) {
            AILog.d(TAG, "[startTtsTrack] ttsId:" + ttsId + " invalid");
            return;
        }

        String speakingTtsids = PrefUtil.getString(mContext, "speaking_ttsid");
        if (!(" " + speakingTtsids).contains(" " + ttsId + " ")) {
            speakingTtsids = speakingTtsids + ttsId + " ";
            PrefUtil.setString(mContext, "speaking_ttsid", speakingTtsids);
        } else {
            AILog.i(TAG, "[startTtsTrack] ttsId:" + ttsId + "is already on track");
        }
    }

    /**
     * Removes one whole id and publishes speak.end for it. For example, " a b ".replace(" a ", "
     * ") gives " b ", and substring(1) stores "b ". Unknown ids and ids 0 or -1 publish nothing.
     */
    private synchronized void untrackTtsId(String ttsId) {
        if (ttsId.equals("0") || ttsId.equals("-1")) {
            AILog.d(TAG, "[stopTtsTrack] ttsId:" + ttsId + " invalid");
            return;
        }

        String trackedTts = PrefUtil.getString(mContext, "speaking_ttsid");
        if (trackedTts.length() == 0 || !(" " + trackedTts).contains(" " + ttsId + " ")) {
            AILog.i(TAG, "[stopTtsTrack] ttsId:" + ttsId + "is not on track");
            return;
        }

        AILog.i(TAG, "[stopTtsTrack] ttsId:" + ttsId + " un-track and notify");
            trackedTts = (" " + trackedTts).replace(" " + ttsId + " ", " ").substring(1);
            PrefUtil.setString(mContext, "speaking_ttsid", trackedTts);

        if (bc != null) {
            bc.publish("speak.end", ttsId);
        }
    }

    /**
     * split drops the trailing empty piece of "a b ", giving a and b, and each is untracked and
     * announced.
     */
    private void untrackAllTts() {
        String trackedTts = PrefUtil.getString(mContext, "speaking_ttsid");
        if (trackedTts.length() == 0) {
            return;
        }
        String[] tracks = trackedTts.split(" ");
        for (String ttsId : tracks) {
            untrackTtsId(ttsId);
        }
    }

    /**
     * Publishes {"ttsId": id} on sys.player.begin.
     */
    private void notifyPlayBegin(String ttsId) {
        AILog.d(TAG, "id : " + ttsId + " , TTS play start");
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("ttsId", ttsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (bc != null) {
            bc.publish("sys.player.begin", resultObject.toString());
        }
    }

    /**
     * Status 0 marks a natural end at the end marker; status 1 marks a stop marker that arrived
     * while playing.
     */
    private void notifyPlayEnd(String ttsId, int status) {
        AILog.d(TAG, "id : " + ttsId + " , TTS play end");
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("ttsId", ttsId);
            resultObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (bc != null) {
            bc.publish("sys.player.end", resultObject.toString());
        }
    }
}
