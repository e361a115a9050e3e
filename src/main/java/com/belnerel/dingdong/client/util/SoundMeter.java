package com.belnerel.dingdong.client.util;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records the microphone to an AMR file and reports the loudness.
 */
public class SoundMeter {

	private MediaRecorder mRecorder = null;

	public void start(String path) throws IOException {
		// A second start while recording is ignored, and its path is not used.
		if (mRecorder != null) {
			return;
		}
		MediaRecorder recorder = new MediaRecorder();
		try {
			// MediaRecorder requires this order: source, format, encoder, file, prepare, start.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(path);
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			// Released on failure so the microphone is not held; mRecorder stays null, so start
			// can be retried.
			recorder.release();
			throw e;
		}
		mRecorder = recorder;
	}

	public void stop() {
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				// stop right after start throws; the file is then unusable anyway
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	/** The highest amplitude (0..32767) since the last call, or 0 when not recording. */
	public int getAmplitude() {
		if (mRecorder != null) {
			return mRecorder.getMaxAmplitude();
		}
		return 0;
	}
}
