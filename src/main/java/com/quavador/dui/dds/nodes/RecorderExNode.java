/*
 * Bus node "local_recorder" that relays audio fed from outside onto the DDS bus while at least one
 * named client wants recording. Clients register through the "recorder.ctrl" topic or the
 * /local_recorder RPCs. The first registration switches the state to busy and the last removal
 * switches it back to idle, and each change is published on "local_recorder.state". The static
 * feedPcm, feedOggSpeex and feedOpus methods reach the node through a static field and drop data
 * unless it is busy and connected. PCM is published with a layout chosen by audioType, plus a
 * volume level; VAD topics gate the Ogg forwarding.
 */
package com.quavador.dui.dds.nodes;

import android.content.Context;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.DDSConfig;
import com.quavador.dui.dds.utils.GlobalConfigUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音节点，1. 支持多进程通信 2. 支持VAD状态切换 3. 支持Ogg Speex及Opus数据 4. 发布录音状态
 */
public class RecorderExNode extends BaseNode {

    /**
     * Set by the constructor, so the static feed methods target the node constructed most
     * recently.
     */
    private static RecorderExNode instance;

    /**
     * Either "idle" or "busy"; only "busy" lets fed audio through.
     */
    private String state = "idle";

    // 录音模式
    private int audioType = 0; // 默认单声道

    /**
     * Toggled by "recorder.enable_volume": only the exact payload "true" enables it, and any other
     * payload disables it.
     */
    private boolean volumeEnabled = true;

    /**
     * Names of callers that want recording. addClient keeps it free of duplicates.
     */
    private ArrayList<String> clients = new ArrayList<String>();

    /**
     * Static, so the static feed paths share it. It is true between "sys.vad.begin" and
     * "sys.vad.end".
     */
    private static boolean vadActive;

    /**
     * Scratch buffer for computeVolume, reallocated only when the frame count changes.
     */
    private short[] samples;

    public RecorderExNode(Context context, DDSConfig config) {
        instance = this;
    }

    @Override
    public String getName() {
        return "local_recorder";
    }

    @Override
    public void onJoin() {
        super.onJoin();
        bc.subscribe("pickup.switch", "sys.vad.begin", "sys.vad.end", "recorder.ctrl", "recorder.enable_volume");
    }

    @Override
    public String getAddress() {
        return DDS.BUS_SERVER_ADDR;
    }

    @Override
    public void onExit() {
        super.onExit();
        // Leaving the bus also drops every client and publishes idle, so a later join starts with
        // no clients.
        bc.unsubscribe("pickup.switch", "sys.vad.begin", "sys.vad.end", "recorder.ctrl", "recorder.enable_volume");
        clearClients();
        setState("idle");
    }

    @Override
    public void onMessage(String topic, byte[]... data) throws Exception {
        if (topic.equals("pickup.switch")) {
            // The module type is re-read only while recording; when idle, it is read again at the
            // next first start.
            if ("busy".equals(state)) {
                AILog.i("AIRecorderEx", "pickup switch, should renew Recorder");
                audioType = GlobalConfigUtil.getModuleType(bc);
            }
        } else if (topic.equals("sys.vad.begin")) {
            vadActive = true;
        } else if (topic.equals("sys.vad.end")) {
            vadActive = false;
        } else if ("recorder.ctrl".equals(topic)) {

            // data[0] is the action; for start and stop, data[1] names the caller.
            String action = new String(data[0]);

            if (action.equals("start")) {
                checkArguments(data);
                String who = new String(data[1]);
                AILog.d("AIRecorderEx", "recorder.ctrl" + "\t" + action + "\t" + who);
                // addClient is true only when the list was empty. So the state turns busy and
                // audioType is re-read only for the first client; later or repeated clients just
                // join the list.
                if (this.addClient(who)) {
                    AILog.i("AIRecorderEx", "recoder start:" + who);
                    audioType = GlobalConfigUtil.getModuleType(bc);
                    this.setState("busy");
                }
                AILog.d("AIRecorderEx", describeClients());
            } else if (action.equals("stop")) {
                checkArguments(data);
                String who = new String(data[1]);
                AILog.d("AIRecorderEx", "recorder.ctrl" + "\t" + action + "\t" + who);
                // Recording goes idle only when this removal empties the list; removing an
                // unregistered name changes nothing.
                if (this.removeClient(who)) {
                    AILog.i("AIRecorderEx", "recoder stop:" + who);
                    this.setState("idle");
                }
            } else if (action.equals("stopall")) {
                clearClients();
                this.setState("idle");
            }
        } else if (topic.equals("recorder.enable_volume")) {
            String enabled = new String(data[0]);
            volumeEnabled = enabled.equals("true");
        }

    }

    @Override
    public BusClient.RPCResult onCall(String method, byte[]... data) throws Exception {

        // The RPC forms take the caller name in data[0], unlike the topic form, and every branch
        // returns null.
        if ("/local_recorder/start".equals(method)) {
            checkArguments(data);
            String who = new String(data[0]);
            AILog.d("AIRecorderEx", "/local_recorder/start\t" + who);
            if (this.addClient(who)) {
                AILog.i("AIRecorderEx", "recoder start:" + who);
                audioType = GlobalConfigUtil.getModuleType(bc);
                this.setState("busy");
            }
            AILog.d("AIRecorderEx", describeClients());

        } else if ("/local_recorder/stop".equals(method)) {
            checkArguments(data);
            String who = new String(data[0]);
            AILog.d("AIRecorderEx", "/local_recorder/stop\t" + who);
            if (this.removeClient(who)) {
                AILog.i("AIRecorderEx", "recoder stop:" + who);
                this.setState("idle");
            }
        } else if ("/local_recorder/stop_all".equals(method)) {
            clearClients();
            this.setState("idle");
        } else {
            AILog.w("AIRecorderEx", "Unsupported RPC: " + method);
        }

        return null;
    }

    private void checkArguments(byte[]... data) {
        // A null or empty argument array raises IllegalArgumentException, which propagates out of
        // onMessage or onCall.
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("/local_recorder/start or stop needs argument to identify caller. For example: bc.call('/local_recorder/start', 'wakeup')");
        }
    }

    private boolean addClient(String who) {
        // Example: with ["wakeup"] registered, adding "asr" returns false; with none registered,
        // adding "wakeup" returns true.
        boolean isEmpty = clients.size() == 0;
        if (!clients.contains(who)) {
            clients.add(who);
        }
        return isEmpty;
    }

    private boolean removeClient(String who) {
        // Example: with ["wakeup","asr"], removing "asr" returns false, then removing "wakeup"
        // returns true.
        boolean last = false;
        if (clients.contains(who)) {
            clients.remove(who);
            if (clients.size() == 0) {
                last = true;
            }
        }
        return last;
    }

    private void clearClients() {
        clients.clear();
    }

    private String describeClients() {
        StringBuilder sb = new StringBuilder();
        sb.append("====");
        sb.append("Clients list: ");
        Iterator<String> iter = clients.iterator();
        while (iter.hasNext()) {
            sb.append(iter.next());
            sb.append("\t");
        }
        sb.append("=====");
        return sb.toString();
    }

    public static void feedPcm(byte[] bytes) {

        if (instance == null) {
            AILog.e("AIRecorderEx", "NULL Instance, drop");
        } else {
            if ("busy".equals(instance.state) && instance.bc != null) {
                // The copy gives the bus its own array, apart from the caller's buffer.
                byte[] newBytes = new byte[bytes.length];
                System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
                AILog.v("AIRecorderEx", "feedPcm, length: " + bytes.length + "; type: " + instance.audioType);
                instance.feedPcmInner(newBytes);
            } else {
                AILog.e("AIRecorderEx", "not started, drop");
            }

        }
    }

    public void feedPcmInner(byte[] newBytes) {
        // audioType 0 and 1 label the frame "mono" or "stereo" and measure volume over 1 or 2
        // channels. Types 2 and 3 send the bytes unlabeled and measure over 4 or 6 channels. Any
        // other value sends the bytes with no volume.
        switch (audioType) {
            case 0:
                bc.publish("local_recorder.pcm", "mono".getBytes(), newBytes);
                publishVolume(bc, newBytes, 1);
                break;
            case 1:
                bc.publish("local_recorder.pcm", "stereo".getBytes(), newBytes);
                publishVolume(bc, newBytes, 2);
                break;
            case 2:
                bc.publish("local_recorder.pcm", newBytes);
                publishVolume(bc, newBytes, 4);
                break;
            case 3:
                bc.publish("local_recorder.pcm", newBytes);
                publishVolume(bc, newBytes, 6);
                break;
            default:
                bc.publish("local_recorder.pcm", newBytes);
                break;
        }
    }

    private void publishVolume(final BusClient bc, final byte[] pcm, int channelNum) {
        // Volume is computed and published only while enabled, as a decimal string on
        // "local_recorder.volume".
        if (volumeEnabled) {
            int volume = computeVolume(pcm, channelNum);
            bc.publish("local_recorder.volume", Integer.toString(volume));
        }

    }

    public static void feedOggSpeex(byte[] bytes) {

        if (instance == null) {
            AILog.e("AIRecorderEx", "NULL Instance, drop");
        } else {
            if ("busy".equals(instance.state) && instance.bc != null) {
                if (bytes != null && bytes.length > 0) {
                    // The raw Ogg bytes go out only inside a VAD segment, but every chunk is still
                    // decoded for the PCM path below.
                    if (vadActive) {
                        instance.bc.publish("local_recorder.ogg", bytes);
                    }

                    InputStream is = new ByteArrayInputStream(bytes);
                    byte[] data = OggDecoder.getInstance().decode(is);
                    // A failed decode gives null; nothing is published for it.
                    if (data != null) {
                        instance.publishOggPcm(data);
                    }
                }
            } else {
                AILog.e("AIRecorderEx", "not started, drop");
            }

        }
    }

    private void publishOggPcm(byte[] data) {
        // Decoded PCM is published only in mono mode; for other audio types it is discarded.
        if (instance.audioType == 0) {
            instance.bc.publish("local_recorder.oggpcm", "mono".getBytes(), data);
            publishVolume(instance.bc, data, 1);
        }
    }

    public static void feedOpus(byte[] bytes) {

        if (instance == null) {
            AILog.e("AIRecorderEx", "NULL Instance, drop");
        } else {
            if ("busy".equals(instance.state) && instance.bc != null) {
                if (bytes != null && bytes.length > 0) {
                    // Opus bytes are forwarded unchanged, with no VAD gate and no volume.
                    instance.bc.publish("local_recorder.opus", bytes);
                }
            } else {
                AILog.e("AIRecorderEx", "not started, drop");
            }

        }
    }

    private void setState(String state) {
        this.state = state;
        // The state field changes even with no bus client; only the publish is skipped.
        if (this.bc != null) {
            JSONObject jsData = new JSONObject();
            try {
                jsData.put("state", state);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bc.publish("local_recorder.state", jsData.toString());
        }
    }

    private int computeVolume(final byte[] pcm, int channelNum) {
        int output = 0;
        try {

            // Rounds up to whole frames of 2 bytes per channel. Example: 320 bytes mono gives
            // (320+1)/2 = 160 samples, and 640 bytes stereo gives (640+3)/4 = 160.
            int frames = (pcm.length + 2 * channelNum - 1) / (2 * channelNum);
            if (samples == null || samples.length != frames) {
                samples = new short[frames];
            }

            for (int i = 0; i < pcm.length; i += 2 * channelNum) {
                // Builds one little-endian 16-bit sample from the first channel of each frame. An
                // odd trailing byte puts pcm[i+1] out of range, and the catch turns that into
                // volume 0.
                samples[i / (2 * channelNum)] = (short) ((pcm[i + 1] << 8) | (0xff & pcm[i]));
            }
            // After sorting, samples[0] is the most negative sample. Its square, at most 32768² =
            // 2^30 and so within int, is compared with 2^30.
            Arrays.sort(samples);
            int weight = samples[0];
            weight *= samples[0];
            double dGainMax = 10 * Math.log10(weight / 1.073741824E9);
            dGainMax += 80.0;
            // Maps the dB value onto a 0 to 107 scale. Example: a minimum of -32768 gives 0 dB,
            // then 80, then 120·80/90 = 106.67, which rounds to 107. A minimum of -328 gives about
            // -40 dB, then 40, then 53. A minimum of 0 gives log10(0) = -infinity, which ends at 0
            // after the clamp.
            output = (int) Math.round(120.0 * dGainMax / (80.0 + 10.0));
            if (output <= 0) {
                output = 0;
            }

        } catch (Throwable e) {
            // Any failure, such as an index error on odd-length input, yields 0 instead of
            // reaching the caller.
            return 0;
        }

        return output;
    }

    @Override
    public void dump(PrintWriter pw) {
        super.dump(pw);
    }
}
