/*
 * Captures PCM audio from an Android AudioRecord and publishes it on the message bus for as long
 * as at least one named client wants recording. Clients register through "recorder.ctrl" messages
 * or "/local_recorder/..." RPC calls. The first add schedules startTask, and the last removal
 * schedules stopTask. startTask runs recordLoop, which builds the recorder and buffers on demand,
 * reads one buffer, publishes PCM and volume, and reschedules itself through bus timers. stopTask
 * only raises the stopped flag, which the next loop pass consumes to release the recorder and
 * publish "idle".
 */
package com.quavador.dui.dds.nodes;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.DDSConfig;
import com.quavador.dui.dds.utils.MicTypeUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalRecorderNode extends BaseNode {
	/**
	 * Names of callers that currently want audio; duplicates are never added, and recording is
	 * meant to run while this list is non-empty.
	 */
	private ArrayList<String> clients;
	private boolean reverseChannel = false;
	/**
	 * Set by the constructor to the configured value, or -1 when unset; only non-negative values
	 * override the mic mode's own source.
	 */
	private int audioSource = 0;
	/**
	 * A value of 0 means prepareBuffers derives the read size from the mic mode.
	 */
	private int bufferSize = 0;
	private AudioRecord audioRecord = null;
	private int readBufferSize = 0;
	private byte[] audioBuffer;
	/**
	 * Holds one 16-bit sample per frame for computeVolume; its length is readBufferSize divided by
	 * the channel count.
	 */
	private short[] shortBuffer;
	/**
	 * Raised by stopTask and cleared by the next recordLoop pass after it releases the recorder.
	 */
	private boolean stopped = false;
	/**
	 * Set by startTask; stopTask acts only when it is set, so a stop with no prior start changes
	 * nothing.
	 */
	private boolean startCalled = false;
	private boolean enabled = true;
	/**
	 * Last value passed to publishState, "idle" or "busy"; pickup.switch renews the recorder only
	 * while "busy".
	 */
	private String state = "idle";
	private String pickup = "";
	/**
	 * A value of -1 means the type is looked up through MicTypeUtils when buffers are prepared.
	 */
	private int micType = -1;
	private boolean highVolumeCheck = false;
	MicMode micMode = MicMode.MONO_MIC;
	/**
	 * Toggled by "recorder.enable_volume"; when false, the loop skips the volume topic.
	 */
	private boolean volumeEnabled = true;

	/**
	 * Each setting is read once here; a non-numeric AUDIO_SOURCE, AUDIO_BUFFER_SIZE or MIC_TYPE
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	public LocalRecorderNode(Context context, DDSConfig config) {
		clients = new ArrayList<String>();
		this.context = context;
		reverseChannel = readReverseChannel(config);
		audioSource = readAudioSource(config);
		bufferSize = readAudioBufferSize(config);
		micType = readMicType(config);
		highVolumeCheck = readHighVolumeCheck(config);
	}

	/**
	 * Only the exact string "true" enables swapping; null or any other text disables it.
	 */
	private void setReverseChannel(String reversed) {
		reverseChannel = TextUtils.equals(reversed, "true");
	}


	private boolean readReverseChannel(DDSConfig config) {
		String reversed = config.getConfig("IS_REVERSE_AUDIO_CHANNEL");
		return TextUtils.equals(reversed, "true");
	}

	private int readAudioSource(DDSConfig config) {
		int aSource = -1;
		String source = config.getConfig("AUDIO_SOURCE");
		if (!TextUtils.isEmpty(source)) {
			aSource = Integer.parseInt(source);
		}
		return aSource;
	}

	private int readAudioBufferSize(DDSConfig config) {
		String bufferSize = config.getConfig("AUDIO_BUFFER_SIZE");
		return Integer.parseInt(TextUtils.isEmpty(bufferSize) ? "0" : bufferSize);
	}

	/**
	 * 获取音频模块类型
	 * @param config 通用配置
	 * @return 音频模块类型
	 */
	private int readMicType(DDSConfig config) {
		String mic = config.getConfig("MIC_TYPE");
		return Integer.parseInt(TextUtils.isEmpty(mic) ? "-1" : mic);
	}

	private boolean readHighVolumeCheck(DDSConfig config) {
		String string = config.getConfig("HIGH_VOLUME_CHECK");

		if (TextUtils.isEmpty(string)) {
			return false;
		}
		if (string.equals("true")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * AudioManager.getParameters answers in "key=value" form; substring(17) drops the 16-character
	 * key and the '=', so "max_volume_state=1" becomes "1" and returns true.
	 */
	private boolean isMaxVolumeState(){
		AudioManager audioManager= (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		String parameter = audioManager.getParameters("max_volume_state");
		if (parameter.startsWith("max_volume_state")){
			parameter = parameter.substring(17);
		}
		if ("max_volume_state=1".equals(parameter) || "1".equals(parameter)){
			return true;
		}
		return false;
	}

	/**
	 * The default read size is 100 ms of audio at 16000 Hz, with audioFormat 2 used as bytes per
	 * sample. For mono it is 1*16000*2*100/1000 = 3200 bytes. Only mic type 2 halves the result,
	 * so four channels give 4*16000*2*100/1000/2 = 6400 bytes.
	 */
	private void prepareBuffers() {
		int mic = micType != -1 ? micType : MicTypeUtils.getMicType(bc);
		AILog.d("AIRecorder", "load global config, module type : " + mic);
		micMode = toMicMode(mic);
		if (this.audioSource >= 0) {
			// Enum constants are shared singletons, so this override stays on the constant for
			// every later recorder built from it.
			micMode.setAudioSource(audioSource);
		}
		if (2 == mic) {
			readBufferSize = bufferSize != 0 ? bufferSize : micMode.getChannelCount() * 16000 * micMode.getAudioFormat() * 100 / 1000 / 2;
		} else {
			readBufferSize = bufferSize != 0 ? bufferSize : micMode.getChannelCount() * 16000 * micMode.getAudioFormat() * 100 / 1000;
		}
		// Buffers are reused across restarts and reallocated only when the required size changes.
		if (audioBuffer == null || audioBuffer.length != readBufferSize) {
			/* 多通道时，byte转化为short后的数组长度 */
			audioBuffer = new byte[readBufferSize];
			shortBuffer = new short[readBufferSize / micMode.getChannelCount()];
		}
	}

	/**
	 * Types 6 and 7 reuse the modes of 2 and 4; any other unknown value is logged and falls back
	 * to mono.
	 */
	private MicMode toMicMode(int mic) {
		MicMode mode;
		switch (mic) {
			case 0:
				mode = MicMode.MONO_MIC;
				break;
			case 1:
				mode = MicMode.STEREO_MIC;
				break;
			case 2:
				mode = MicMode.ARRAY_FOUR_MIC;
				break;
			case 3:
				mode = MicMode.CIRCLE_SIX_MIC;
				break;
			case 4:
				mode = MicMode.CAR_TWO_MIC;
				break;
			case 5:
				mode = MicMode.HOME_TWO_MIC;
				break;
			case 6:
				mode = MicMode.ARRAY_FOUR_MIC;
				break;
			case 7:
				mode = MicMode.CAR_TWO_MIC;
				break;
			default:
				mode = MicMode.MONO_MIC;
				AILog.e("AIRecorder", "recordType [" + mic + "] out of the boundary!!!!!!!" +
						"\nuse AudioRecordModule.MONO_MIC as default.");
				break;
		}
		return mode;
	}

	@Override
	public String getAddress() {
		return DDS.BUS_SERVER_ADDR;
	}

	@Override
	public String getName() {
		return "local_recorder";
	}

	/**
	 * On rejoining the bus, recording restarts immediately if clients stayed registered while the
	 * node was away.
	 */
	private void recoverRecord() {
		final int listenTime = 0;
		if (clients.size() != 0) {
			AILog.i("AIRecorder", "recoveryRecord");
			bc.setTimer(startTask, listenTime);
		}
	}

	@Override
	public void onJoin() {
		super.onJoin();
		bc.subscribe("pickup.switch", "recorder.ctrl", "recorder.enable_volume");
		AILog.i("AIRecorder", "onJoin");
		recoverRecord();
	}

	@Override
	public void onExit() {
		super.onExit();
		AILog.i("AIRecorder", "onExit");
		// The recorder is released directly here, so stopped and startCalled keep whatever values
		// they had.
		releaseRecorder();
		publishState("idle");
	}

	@Override
	public void onMessage(String topic, byte[]... content) throws Exception {
		String currentPickup = "";
		super.onMessage(topic, content);
		printVariables();
		if (topic.equals("pickup.switch")) {
			try {
				JSONObject obj = new JSONObject(new String(content[0]));
				currentPickup = obj.optString("pickup", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Releasing the recorder while busy makes the next loop pass find audioRecord null and
			// build a fresh one, with no stop or idle state in between.
			if ("busy".equals(state) && !currentPickup.equals(this.pickup)) {
				AILog.i("AIRecorder", "pickup switch, should renew Recorder");
				this.pickup = currentPickup;
				releaseRecorder();
			} else {
				AILog.d("AIRecorder", "ignore pickup.switch, " + state + ":" + pickup + ":" + currentPickup);
			}
		} else if (topic.equals("recorder.ctrl")) {
			String command = new String(content[0]);
			if (command.equals("start")) {
				// Here the first frame is the command, so the caller name is taken from the second
				// frame.
				requireCaller(content);
				String caller = new String(content[1]);
				AILog.d("AIRecorder", "recorder.ctrl\t" + command + "\t" + caller);
				// Only the first registered client schedules startTask; later callers just join
				// the list.
				if (addClient(caller)) {
					AILog.i("AIRecorder", "recorder start:" + caller);
					bc.setTimer(startTask, 0);
				}
				AILog.d("AIRecorder", describeClients());
			} else if (command.equals("stop")) {
				requireCaller(content);
				String caller = new String(content[1]);
				AILog.d("AIRecorder", "recorder.ctrl\t" + command + "\t" + caller);
				if (removeClient(caller)) {
					AILog.i("AIRecorder", "recorder stop:" + caller);
					bc.setTimer(stopTask, 0);
				}
				AILog.d("AIRecorder", describeClients());
			} else if (command.equals("stopall")) {
				// Every client is dropped at once, whatever the list held.
				clearClients();
				bc.setTimer(stopTask, 0);
			} else if (command.equals("reversedChannel")) {
				requireCaller(content);
				String caller = new String(content[1]);
				// Needs a third argument with "true" or "false". When clients are recording, the
				// stop and start that follow restart the recorder with the new channel order.
				String isReversedChannel = new String(content[2]);
				setReverseChannel(isReversedChannel);
				AILog.i("AIRecorder", "recorder restart:" + caller + "," + "isReversedChannel:"
						+ isReversedChannel);
				if (clients.size() != 0) {
					bc.setTimer(stopTask, 0);
					bc.setTimer(startTask, 0);
				}
			}

		} else if (topic.equals("recorder.enable_volume")) {
			// Any payload other than exactly "true" turns volume publishing off.
			volumeEnabled = new String(content[0]).equals("true");
		}
	}

	@Override
	public BusClient.RPCResult onCall(String method, byte[]... content) throws Exception {
		// While disabled, every method is ignored and null is returned.
		if (!enabled) {
			AILog.i("AIRecorder", "disabled, ignore [ " + method + " ]");
			return null;
		}
		printVariables();
		if ("/local_recorder/start".equals(method)) {
			requireCaller(content);
			// Unlike the bus messages, RPC content carries the caller name in its first frame.
			String caller = new String(content[0]);
			AILog.d("AIRecorder", "/local_recorder/start\t" + caller);
			if (addClient(caller)) {
				AILog.i("AIRecorder", "recoder start:" + caller);
				bc.setTimer(startTask, 0);
			}
			AILog.d("AIRecorder", describeClients());
		} else if ("/local_recorder/stop".equals(method)) {
			requireCaller(content);
			String caller = new String(content[0]);
			AILog.d("AIRecorder", "/local_recorder/stop\t" + caller);
			if (removeClient(caller)) {
				AILog.i("AIRecorder", "recoder stop:" + caller);
				bc.setTimer(stopTask, 0);
			}
			AILog.d("AIRecorder", describeClients());
		} else if ("/local_recorder/stop_all".equals(method)) {
			clearClients();
			bc.setTimer(stopTask, 0);
		} else {
			AILog.w("AIRecorder", "Unsupported RPC: " + method);
		}
		return null;
	}

	private void printVariables() {
		AILog.i("AIRecorder", "=======printVariables======");
		AILog.i("AIRecorder", "isStopped : " + stopped);
		AILog.i("AIRecorder", "isStartCalled : " + startCalled);
		AILog.i("AIRecorder", "clients size : " + clients.size());
		AILog.i("AIRecorder", "=======printVariables======");
	}

	/**
	 * Checks only that some content frame exists; it does not check how many frames there are.
	 */
	private void requireCaller(byte[]... content) {
		if (content == null || content.length == 0) {
			throw new IllegalArgumentException(
					"/local_recorder/start or stop needs argument to identify caller."
							+ " For example: bc.call('/local_recorder/start', 'wakeup')");
		}
	}

	/**
	 * Each successful pass reads one buffer and reschedules itself with zero delay, so capture
	 * runs continuously on the bus timer until stopped is seen or bc is null.
	 */
	private void recordLoop() {
		// A pending stop is consumed here, before any read, and the flag is reset so a later start
		// can run again.
		if (stopped) {
			releaseRecorder();
			publishState("idle");
			stopped = false;
			return;
		}

		String errorMessage = null;
		// The recorder is created on the first pass and again after any release, such as a pickup
		// switch or an error.
		if (audioRecord == null) {
			prepareBuffers();

			audioRecord = micMode.createAudioRecord();

			AILog.d("AIRecorder", "IS_REVERSED_CHANNEL:\t" + reverseChannel);
			AILog.d("AIRecorder", "READ BUFFER SIZE IS:\t" + audioBuffer.length);
			AILog.d("AIRecorder", "Using AudioRecordModule:\t" + micMode.toString());
			if (audioRecord != null) {
				try {
					audioRecord.startRecording();
					// startRecording can fail without throwing, so the recording state is checked
					// and a wrong state is turned into the same error path.
					if (AudioRecord.RECORDSTATE_RECORDING == audioRecord.getRecordingState()) {
						publishState("busy");
					} else
						throw new Exception("invalid record state: " + audioRecord.getRecordingState());
				} catch (Exception e) {
					errorMessage = "recorder start failed, exception: " + e.getMessage();
				}
			}
		}

		if (errorMessage == null) {
			// AudioRecord.read returns the number of bytes read or a negative error code; zero is
			// also treated as a failure here.
			int bufferReadResult = audioRecord.read(audioBuffer, 0, audioBuffer.length);
			if (bufferReadResult > 0) {
				// The bytes are copied because audioBuffer is overwritten on the next pass.
				byte[] pcm = Arrays.copyOfRange(audioBuffer, 0, bufferReadResult);
				if (bc != null) {
					// Mono and stereo data are labelled "mono" or "stereo", and only these two are
					// channel-swapped. Other modes are labelled with a module name, defaulting to
					// "home-two".
					if (micMode == MicMode.MONO_MIC || micMode == MicMode.STEREO_MIC) {
						if (reverseChannel) {
							swapChannelBytes(pcm);
						}
						bc.publish("local_recorder.pcm",
								micMode == MicMode.STEREO_MIC ? "stereo".getBytes() : "mono".getBytes(), pcm);
					} else {
						String module = "home-two";
						if (micMode == MicMode.CAR_TWO_MIC) {
							module = "car-two";
						} else if (micMode == MicMode.ARRAY_FOUR_MIC) {
							module = "four";
						} else if (micMode == MicMode.CIRCLE_SIX_MIC) {
							module = "six";
						}

						// With the check on, a third frame carries a JSON flag with the current
						// max-volume state.
						if (highVolumeCheck) {
							String params = isMaxVolumeState() ? "{\"maxVolumeState\": 1}" : "{\"maxVolumeState\": 0}";
							bc.publish("local_recorder.pcm", module.getBytes(), pcm, params.getBytes());
						} else {
							bc.publish("local_recorder.pcm", module.getBytes(), pcm);
						}
					}

					if (volumeEnabled) {
						bc.publish("local_recorder.volume", Integer.toString(computeVolume(pcm, micMode.getChannelCount())));
					}
				}
			} else {
				errorMessage = "recorder read failed - size: " + bufferReadResult;
			}
		}

		// Without a bus client the loop returns without rescheduling, so capture ends until
		// something schedules startTask again.
		if (bc == null) {
			AILog.e("AIRecorder", "record failed due to null busclient");
			return;
		}

		// On error it publishes "sys.recorder.error", releases the recorder and retries after 1000
		// ms; the next pass builds a new recorder, and no idle state is published.
		if (errorMessage != null) {
			AILog.e("AIRecorder", "recorder will restart in 1s, on error: " + errorMessage);
			bc.publish("sys.recorder.error");
			releaseRecorder();
			bc.setTimer(new Runnable() {
				public void run() {
					recordLoop();
				}
			}, 1000);
		} else
			bc.setTimer(new Runnable() {
				public void run() {
					recordLoop();
				}
			}, 0);
	}


	/**
	 * It can be called repeatedly; nulling the field is what makes recordLoop build a new
	 * recorder.
	 */
	private void releaseRecorder() {
		if (audioRecord != null) {
			AILog.d("AIRecorder", "release Recorder ==============");
			audioRecord.release();
			audioRecord = null;
		}
	}

	private void markStopped() {
		stopped = true;
	}

	/**
	 * The state field is updated only when a bus client exists. "busy" publishes
	 * "sys.recorder.begin", and any other state publishes "sys.recorder.end".
	 */
	private void publishState(String new_state) {
		if (bc != null) {
			state = new_state;
			JSONObject obj = new JSONObject();
			try {
				obj.put("state", new_state);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			bc.publish("local_recorder.state", obj.toString());
			if ("busy".equals(state)) {
				AILog.d("AIRecorder", "[STAMP]\tRECORDER.BEGIN");
				bc.publish("sys.recorder.begin");
			} else {
				AILog.d("AIRecorder", "[STAMP]\tRECORDER.END");
				bc.publish("sys.recorder.end");
			}
		}
	}

	/**
	 * Treats the data as 4-byte frames of two 16-bit samples and swaps the two samples in place,
	 * so [L0,L1,R0,R1] becomes [R0,R1,L0,L1]. Fewer than 4 trailing bytes are left unchanged.
	 */
	private void swapChannelBytes(byte[] audioData) {
		int i = 0;
		while (i + 3 < audioData.length) {
			byte tmp = audioData[i];
			audioData[i] = audioData[i + 2];
			audioData[i + 2] = tmp;

			tmp = audioData[i + 1];
			audioData[i + 1] = audioData[i + 3];
			audioData[i + 3] = tmp;
			i += 4;
		}
	}

	/**
	 * Takes the first channel's little-endian sample from each frame, sorts the samples, and uses
	 * the most negative one as the peak. It converts that to dB as 20*log10(s²/32768²), then maps
	 * it through (dB+80)*120/90 and clamps the result at 0. For example, s = -32768 gives 0 dB and
	 * round(106.67) = 107, while s near -3277 gives about -20 dB and 80. A zero peak gives
	 * negative infinity, which ends up as 0.
	 */
	private int computeVolume(byte[] pcmArray, int channels) {
		int computedVolume = 0, volumeLevel = 80;
		int maxVolume = volumeLevel + 40;
		// 16-bit full scale amplitude
		double maxAmplitude = 32768.0;

		/*
		 * 将byte转换为short这里byte中仅取Signed data 需要处理多通道
		 */
		for (int i = 0; i < pcmArray.length; i += channels * 2) {
			shortBuffer[i / (channels * 2)] = (short) (pcmArray[i + 1] << 8 | pcmArray[i] & 0xff);
		}

		// Sorting reorders shortBuffer in place, so after this call it no longer holds the samples
		// in frame order.
		Arrays.sort(shortBuffer);
		double powerVolume = (shortBuffer[0] * (double) shortBuffer[0]) / (maxAmplitude * maxAmplitude);
		powerVolume = Math.log10(powerVolume) * 20;
		computedVolume = (int) Math.round((powerVolume + volumeLevel) * maxVolume / 90);
		if (computedVolume <= 0) {
			computedVolume = 0;
		}
		return computedVolume;
	}

	/**
	 * Returns true when the list was empty before this call, which tells the caller to schedule
	 * startTask.
	 */
	private boolean addClient(String caller) {
		boolean starting = clients.size() == 0;
		if (!clients.contains(caller)) {
			clients.add(caller);
		}
		return starting;
	}

	/**
	 * Returns true only when the caller was present and its removal emptied the list.
	 */
	private boolean removeClient(String caller) {
		boolean stopping = false;
		if (clients.contains(caller)) {
			clients.remove(caller);
			stopping = clients.size() == 0;
		}
		return stopping;
	}

	private void clearClients() {
		clients.clear();
	}

	private String describeClients() {
		StringBuilder clientslist = new StringBuilder();
		clientslist.append("====Clients list: ");
		for (String client : clients) {
			clientslist.append(client);
			clientslist.append("\t");
		}
		clientslist.append("=====");
		return clientslist.toString();
	}

	@Override
	public void dump(PrintWriter writer) {
		writer.println("isReverseChannel: " + reverseChannel);
		writer.println("clients: " + describeClients());
		super.dump(writer);
	}

	private Context context;

	/**
	 * Marks that a start happened, so a later stopTask will take effect, then enters the loop at
	 * once.
	 */
	private Runnable startTask = new Runnable() {
		public void run() {
			startCalled = true;
			recordLoop();
		}
	};

	/**
	 * Only sets the flag; the recorder keeps capturing until the next loop pass sees it and
	 * releases it.
	 */
	private Runnable stopTask = new Runnable() {
		public void run() {
			if (startCalled) {
				markStopped();
				startCalled = false;
			}
		}
	};

	/**
	 * Arguments are AudioRecord source, sample rate, channel mask, encoding, buffer bytes and
	 * channel count. Under Android's constants, source 0 is DEFAULT and 6 is VOICE_RECOGNITION,
	 * mask 16 is CHANNEL_IN_MONO and 12 is CHANNEL_IN_STEREO, and encoding 2 is
	 * ENCODING_PCM_16BIT.
	 */
	private static enum MicMode {
		/**
		 * 单mic
		 */
		MONO_MIC(0, 16000, 16, 2, 0, 1),
		/**
		 * 双mic
		 */
		STEREO_MIC(0, 16000, 12, 2, 32000, 2),
		/**
		 * 车载双mic
		 */
		CAR_TWO_MIC(6, 16000, 12, 2, 0, 2),
		/**
		 * 家居双mic
		 */
		HOME_TWO_MIC(6, 16000, 12, 2, 32000, 2),
		/**
		 * 四mic
		 */
		ARRAY_FOUR_MIC(6, 32000, 12, 2, 192000, 4),
		/**
		 * 六mic
		 */
		CIRCLE_SIX_MIC(6, 48000, 12, 2, 192000, 6);

		private int audioSource;
		private int sampleRate;
		private int channelConf;
		private int audioFormat;
		private int bufferSizeInBytes;
		private int channelCount;

		private MicMode(int audioSource, int sampleRate, int channelConf,
						  int audioFormat, int bufferSizeInBytes, int channelCount) {
			this.audioSource = audioSource;
			this.sampleRate = sampleRate;
			this.channelConf = channelConf;
			this.audioFormat = audioFormat;
			this.bufferSizeInBytes = bufferSizeInBytes;
			this.channelCount = channelCount;
			// 0表示使用系统推荐的最小值
			if (bufferSizeInBytes == 0) {
				this.bufferSizeInBytes = AudioRecord.getMinBufferSize(
						sampleRate, channelConf, audioFormat);
			}
		}

		public void setAudioSource(int audioSource) {
			this.audioSource = audioSource;
		}

		public int getChannelCount() {
			return this.channelCount;
		}

		public int getAudioFormat() {
			return this.audioFormat;
		}

		/**
		 * A new AudioRecord is built from the mode's current fields on each call, including any
		 * overridden audio source.
		 */
		public AudioRecord createAudioRecord() {
			return new AudioRecord(audioSource, sampleRate, channelConf,
					audioFormat, bufferSizeInBytes);
		}

		@Override
		public String toString() {
			StringBuilder info = new StringBuilder(this.name()).append(":\n")
					.append("audioSource:\t").append(audioSource).append("\n")
					.append("sampleRateInHz:\t").append(sampleRate).append("\n")
					.append("channelConf:\t").append(channelConf).append("\n")
					.append("channelCount:\t").append(channelCount).append("\n")
					.append("bufferSizeInByte:\t").append(bufferSizeInBytes)
					.append("\n").append("audioFormat:\t").append(audioFormat)
					.append("\n");
			return info.toString();
		}
	}
}
