/*
 * Runs speech evaluation through a SingEngine, scoring either a recording or an audio file against
 * a reference text. The constructors store the Activity and credentials, then build the engine on
 * a background thread, and every start or stop call does nothing while that engine is still null.
 * The eval type picks the cloud or native server once, when the setup thread reads it, and the
 * coreType of each later start request. Engine callbacks arrive through mResultListener, which
 * parses results with Gson and forwards them, along with stop and timeout events, to the optional
 * listeners on the Activity's UI thread. running tracks whether a recording is in progress.
 */
package com.garrora.ailab.speech;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.constraint.CoreProvideTypeEnum;
import com.google.gson.Gson;
import com.garrora.ailab.speech.entity.SDKParam;
import com.garrora.ailab.speech.entity.VoiceEvalTypeEnum;
import com.garrora.ailab.speech.result.XSEvalResultModel;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;

import org.json.JSONObject;

public class TALVoiceEvalEngine {

	/**
	 * Holds the Activity from the constructor; every callback casts it back to Activity to reach
	 * runOnUiThread.
	 */
	private Context context;
	private SDKParam param;
	private VoiceEvalTypeEnum voiceEvalType = VoiceEvalTypeEnum.EVAL_TYPE_LOCAL_SENT;
	/**
	 * volatile, so the engine written by the setup thread is seen on other threads; null means
	 * setup has not finished or has failed.
	 */
	private volatile SingEngine engine;
	private Gson gson = new Gson();
	/**
	 * Set by startRecordEval, cleared by stopRecord, onEnd and both VAD timeouts; startWavFileEval
	 * never touches it.
	 */
	private boolean running = false;

	/**
	 * Used as both the front and the back VAD time by constructors that take no timing.
	 */
	private long defaultVadTime = 3000;
	private OnRecordListener onRecordListener = null;
	private OnVoiceEvalStopListener onVoiceEvalStopListener = null;
	private OnVolumeUpdateListener onVolumeUpdateListener = null;
	private OnVadTimeoutListener onVadTimeoutListener = null;

	public TALVoiceEvalEngine(Activity context, SDKParam param) {
		this.context = context;
		this.param = param;
		// The constructor returns before the engine exists. Setup runs on a background thread, so
		// isAvailable stays false until the engine there is configured and created.
		initSingEnge(false, defaultVadTime, defaultVadTime);
	}

	public TALVoiceEvalEngine(Activity context, SDKParam param, String voiceEvalType) {
		this.context = context;
		this.param = param;
		// valueOf throws IllegalArgumentException for a name matching no VoiceEvalTypeEnum
		// constant, so the setup thread is never started.
		this.voiceEvalType = VoiceEvalTypeEnum.valueOf(voiceEvalType);
		initSingEnge(false, defaultVadTime, defaultVadTime);
	}

	public TALVoiceEvalEngine(Activity context, SDKParam param, String voiceEvalType,
			boolean openVad) {
		this.context = context;
		this.param = param;
		this.voiceEvalType = VoiceEvalTypeEnum.valueOf(voiceEvalType);
		initSingEnge(openVad, defaultVadTime, defaultVadTime);
	}

	public TALVoiceEvalEngine(Activity context, SDKParam param, String voiceEvalType,
			boolean openVad, long frontVadTime, long backVadTime) {
		this.context = context;
		this.param = param;
		this.voiceEvalType = VoiceEvalTypeEnum.valueOf(voiceEvalType);
		initSingEnge(openVad, frontVadTime, backVadTime);
	}

	/**
	 * Keeps the default EVAL_TYPE_LOCAL_SENT, so the engine is built for the native server.
	 */
	public TALVoiceEvalEngine(Activity context, SDKParam param, boolean openVad) {
		this.context = context;
		this.param = param;
		initSingEnge(openVad, defaultVadTime, defaultVadTime);
	}

	/**
	 * Any exception during setup is only printed, which leaves engine null and isAvailable false
	 * for the life of this object.
	 */
	private void initSingEnge(boolean openVad, long frontVadTime, long backVadTime) {
		Thread engineInitThread = new Thread() {

			public void run() {
				try {
					// The field is set only once the engine is configured, so isAvailable means ready.
					SingEngine engine = SingEngine.newInstance(context);
					engine.setListener(mResultListener);
					// The three CLD types and both Chinese types go to the cloud server; the local
					// types and any other value use native.
					switch (TALVoiceEvalEngine.this.voiceEvalType) {
						case EVAL_TYPE_CLD_SENT:
						case EVAL_TYPE_CLD_WORD:
						case EVAL_TYPE_CLD_PRED:
						case EVAL_TYPE_WORD_CN:
						case EVAL_TYPE_SENT_CN:
							engine.setServerType(CoreProvideTypeEnum.CLOUD);
							break;
						case EVAL_TYPE_LOCAL_SENT:
						case EVAL_TYPE_LOCAL_WORD:
						case EVAL_TYPE_LOCAL_PRED:
							engine.setServerType(CoreProvideTypeEnum.NATIVE);
							break;
						default:
							engine.setServerType(CoreProvideTypeEnum.NATIVE);
					}
					engine.setOpenVad(openVad, "vad.0.1.bin");
					engine.setFrontVadTime(frontVadTime);
					engine.setBackVadTime(backVadTime);
					// The credentials come from SDKParam, and setNewCfg applies them before
					// newEngine builds the engine.
					JSONObject cfg_init = engine.buildInitJson(param.getAppid(), param.getKey());
					engine.setNewCfg(cfg_init);
					engine.newEngine();
					TALVoiceEvalEngine.this.engine = engine;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};

		engineInitThread.start();
	}

	/**
	 * Scores an existing audio file. With no engine yet it returns without any callback; otherwise
	 * the eval type maps to a coreType, for example EVAL_TYPE_CLD_WORD to en.word.score, and the
	 * path goes to startWithPCM. Results come back through mResultListener.
	 */
	public void startWavFileEval(String spokenText, String wavFilePath) {
		boolean isAvailable = isAvailable();
		try {
			if (isAvailable) {
				JSONObject request = new JSONObject();
				switch (this.voiceEvalType) {
					case EVAL_TYPE_CLD_SENT:
					case EVAL_TYPE_LOCAL_SENT:
						request.put("coreType", "en.sent.score");
						break;
					case EVAL_TYPE_CLD_WORD:
					case EVAL_TYPE_LOCAL_WORD:
						request.put("coreType", "en.word.score");
						break;
					case EVAL_TYPE_CLD_PRED:
					case EVAL_TYPE_LOCAL_PRED:
						request.put("coreType", "en.pred.score");
						break;
					case EVAL_TYPE_WORD_CN:
						request.put("coreType", "cn.word.score");
						break;
					case EVAL_TYPE_SENT_CN:
						request.put("coreType", "cn.sent.score");
						break;
					// With no coreType set, the request carries only refText and rank.
					default:
						break;
				}
				request.put("refText", spokenText);
				request.put("rank", 100);
				JSONObject startCfg = engine.buildStartJson("guest", request);
				this.engine.setStartCfg(startCfg);
				this.engine.startWithPCM(wavFilePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a recorded evaluation with the same coreType mapping as startWavFileEval, passing
	 * filePath to setWavPath before the start config is built. It does nothing while engine is
	 * null, and an exception before the last step leaves running as it was.
	 */
	public void startRecordEval(String spokenText, String filePath) {
		SingEngine engine = this.engine;
		try {
			if (engine != null) {
				JSONObject request = new JSONObject();
				switch (this.voiceEvalType) {
					case EVAL_TYPE_CLD_SENT:
					case EVAL_TYPE_LOCAL_SENT:
						request.put("coreType", "en.sent.score");
						break;
					case EVAL_TYPE_CLD_WORD:
					case EVAL_TYPE_LOCAL_WORD:
						request.put("coreType", "en.word.score");
						break;
					case EVAL_TYPE_CLD_PRED:
					case EVAL_TYPE_LOCAL_PRED:
						request.put("coreType", "en.pred.score");
						break;
					case EVAL_TYPE_WORD_CN:
						request.put("coreType", "cn.word.score");
						break;
					case EVAL_TYPE_SENT_CN:
						request.put("coreType", "cn.sent.score");
						break;
					default:
						break;
				}
				request.put("refText", spokenText);
				request.put("rank", 100);
				this.engine.setWavPath(filePath);
				JSONObject startCfg = this.engine.buildStartJson("guest", request);
				this.engine.setStartCfg(startCfg);
				this.engine.start();
				// Reached only if start returned without throwing; onEnd or a VAD timeout clears
				// it again.
				this.running = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears running at once instead of waiting for onEnd.
	 */
	public void stopRecord() {
		if ((isAvailable()) && (this.engine != null)) {
			this.engine.stop();
			this.running = false;
		}
	}

	/**
	 * Reports the flag only, so a wav-file evaluation never counts as recording.
	 */
	public boolean isRecording() {
		return this.running;
	}

	public boolean isAvailable() {
		return this.engine != null;
	}

	public void setVoiceEvalType(VoiceEvalTypeEnum voiceEvalType) {
		this.voiceEvalType = voiceEvalType;
	}

	/**
	 * Each listener call is posted to the UI thread with runOnUiThread, and a listener that is
	 * null when its callback fires is skipped.
	 */
	BaseSingEngine.ResultListener mResultListener = new BaseSingEngine.ResultListener() {
		public void onBegin() {
		}

		public void onResult(JSONObject result) {
			Log.e("Main--->", "-----onResult()-----" + result.toString());

			// The raw JSON is parsed into XSEvalResultModel, then changeToStandardResult is
			// serialised back to JSON on the UI thread, and the listener receives it with an empty
			// first argument.
			final XSEvalResultModel returnValue = TALVoiceEvalEngine.this.gson.fromJson(result.toString(),
					XSEvalResultModel.class);

			if (TALVoiceEvalEngine.this.onVoiceEvalStopListener != null)
				((Activity) context).runOnUiThread(new Runnable() {

					public void run() {
						TALVoiceEvalEngine.this.onVoiceEvalStopListener.onVoiceEvalStop("",
								TALVoiceEvalEngine.this.gson.toJson(returnValue.changeToStandardResult()));
					}
				});
		}

		// Runs for every code and always clears running; a zero code sends nothing to
		// onRecordListener.
		public void onEnd(int Code, String msg) {
			Log.w("Main--->", "-----onEnd()-----" + Code);
			// A non-zero code reaches onRecordStop as a Throwable carrying msg, posted to the UI
			// thread like the other listener calls.
			if (Code != 0) {
				final Throwable t = new Throwable(msg);
				if (TALVoiceEvalEngine.this.onRecordListener != null)
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							TALVoiceEvalEngine.this.onRecordListener.onRecordStop(t);
						}
					});
			}
			TALVoiceEvalEngine.this.running = false;
		}

		public void onUpdateVolume(final int volume) {
			if (TALVoiceEvalEngine.this.onVolumeUpdateListener != null)
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						TALVoiceEvalEngine.this.onVolumeUpdateListener.getVolume(volume);
					}
				});
		}

		public void onRecordingBuffer(byte[] data, int size) {
		}

		// Passes null to mark a normal stop, unlike the Throwable that onEnd sends for a non-zero
		// code.
		public void onRecordStop() {
			if (TALVoiceEvalEngine.this.onRecordListener != null)
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						TALVoiceEvalEngine.this.onRecordListener.onRecordStop(null);
					}
				});
		}

		public void onReady() {
			Log.e("------onReady-------", "onReady()");
		}

		public void onPlayCompeleted() {
		}

		// 前置超时
		public void onFrontVadTimeOut() {
			// running is cleared before the post, so isRecording is already false when the
			// listener runs.
			TALVoiceEvalEngine.this.running = false;
			Log.e("--onFrontVadTimeOut----", "前置超时");
			if (TALVoiceEvalEngine.this.onVadTimeoutListener != null) {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						TALVoiceEvalEngine.this.onVadTimeoutListener.onFrontVadTimeOut();
					}
				});
			}
		}

		// 后置超时
		public void onBackVadTimeOut() {
			// Follows the same order as the front timeout.
			TALVoiceEvalEngine.this.running = false;
			Log.e("--onBackVadTimeOut----", "后置超时");
			if (TALVoiceEvalEngine.this.onVadTimeoutListener != null) {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						TALVoiceEvalEngine.this.onVadTimeoutListener.onBackVadTimeOut();
					}
				});
			}
		}

		// 录音超时
		public void onRecordLengthOut() {
			// Reports the length limit to onRecordListener as a normal stop with a null throwable,
			// and leaves running unchanged.
			Log.e("--onRecordLengthOut----", "录音超时");
			if (TALVoiceEvalEngine.this.onRecordListener != null) {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						TALVoiceEvalEngine.this.onRecordListener.onRecordStop(null);
					}
				});
			}
		}
	};

	/**
	 * Sets the single OnRecordListener shared by onEnd, onRecordStop and onRecordLengthOut.
	 */
	public void setOnRecordStopListener(OnRecordListener onRecordListener) {
		this.onRecordListener = onRecordListener;
	}

	public interface OnRecordListener {
		/**
		 * A null throwable means a normal or length-limit stop; a non-null one carries the message
		 * from onEnd.
		 */
		void onRecordStop(Throwable throwable);
	}

	public interface OnVoiceEvalStopListener {
		void onVoiceEvalStop(String str, String result);
	}

	/**
	 * 测评音量更新
	 */
	public interface OnVolumeUpdateListener {
		void getVolume(int volume);
	}

	/**
	 * 超时回调
	 */
	public interface OnVadTimeoutListener {
		void onFrontVadTimeOut(); // 前置超时

		void onBackVadTimeOut(); // 后置超时
	}

	/**
	 * With null, results are still parsed and logged but not delivered.
	 */
	public void setOnVoiceEvalStopListener(OnVoiceEvalStopListener onVoiceEvalStopListener) {
		this.onVoiceEvalStopListener = onVoiceEvalStopListener;
	}

	public void setOnVolumeUpdateListener(OnVolumeUpdateListener onVolumeUpdateListener) {
		this.onVolumeUpdateListener = onVolumeUpdateListener;
	}

	public void setOnVadTimeoutListener(OnVadTimeoutListener onVadTimeoutListener) {
		this.onVadTimeoutListener = onVadTimeoutListener;
	}
}
