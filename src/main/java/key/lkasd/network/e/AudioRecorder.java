/*
 * Wraps a MediaRecorder that records the microphone into outputFile as AMR-NB in a 3GPP container.
 * Callers set the file, call start, poll getAmplitude while it runs, and finish with stop, or with
 * delete to also remove the file. The recorder reference and the recording flag are the state that
 * each method checks.
 */
package key.lkasd.network.e;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private MediaRecorder recorder;
    public File outputFile;
    public boolean recording = false;

    public AudioRecorder() {
    }

    /**
     * 当前最大音频振幅，读取失败时为0，未创建录音器时为5
     */
    public float getAmplitude() {
        if (null != recorder) {
            int amp = 0;
            try {
                // getMaxAmplitude reports the peak sampled since its previous call, so each poll
                // covers only the interval since the last one.
                amp = recorder.getMaxAmplitude();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return  0F;
            }
            return amp;
        }else
        return 5F;
    }

    public void setOutputFile(File file) {
        this.outputFile = file;
    }

    public boolean start() {
        if (outputFile==null){
            return false;
        }

        // MediaRecorder needs this order: source, format, encoder, output file, then prepare
        // before start. Any other order throws IllegalStateException.
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();// 录音之前准备
            recorder.start();// 开始录制
            recording = true; // 正在录制
            return true;
        } catch (IOException ex) {
            // The half-configured recorder is reset and released here, and the reference is
            // cleared, so a later start builds a fresh one.
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
            ex.printStackTrace();
        } catch (IllegalStateException ex) {
            // stop() releases the recorder and nulls it, so getAmplitude then falls back to its
            // no-recorder value.
            stop();
            recording = false;
            ex.printStackTrace();
        }

        return false;
    }

    public void stop() {
        if (recorder != null) {
            // MediaRecorder.stop is only attempted while recording, and any exception it throws is
            // swallowed so that release still runs.
            if (recording) {
                try {
                    recorder.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            recorder.release();
            recorder = null;
            recording = false;
        }
    }

    /**
     * Stops first so that the recorder has let go of the file before it is deleted.
     */
    public void delete() {
        stop();

        if (outputFile != null) {
            outputFile.delete();
            outputFile = null;
        }
    }
}
