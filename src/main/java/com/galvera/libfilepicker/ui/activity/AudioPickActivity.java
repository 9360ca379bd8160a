/*
 * Audio picker built on the shared picker activity. It lists audio files in a single column and
 * can offer an entry that starts a sound recorder. The base class handles permission checks,
 * loading, folder switching and returning results. This class supplies the title, result key,
 * adapter, layout and query, and reloads the list after a successful recording.
 */
package com.galvera.libfilepicker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvera.libfilepicker.R;
import com.galvera.libfilepicker.adapter.AudioPickAdapter;
import com.galvera.libfilepicker.adapter.BaseListAdapter;
import com.galvera.libfilepicker.filter.FileFilter;
import com.galvera.libfilepicker.filter.entity.AudioFile;
import com.galvera.libfilepicker.utils.FilePickerUtils;
import com.galvera.libfilepicker.utils.ToastHelper;

import java.util.List;

/**
 * 音频选择:参数 IsNeedRecorder 是否显示录音入口;结果 ResultPickAudio
 */
public class AudioPickActivity extends BaseFilePickActivity<AudioFile> {

    public static final String IS_NEED_RECORDER = "IsNeedRecorder";
    public static final String RESULT_PICK_AUDIO = "ResultPickAudio";
    /**
     * Request code for the recorder; a RESULT_OK reply with this code makes onActivityResult
     * reload the list.
     */
    public static final int REQUEST_CODE_TAKE_AUDIO = 769;

    /**
     * Kept typed as AudioPickAdapter so setAdapterSelectedCount can reach its count setter, which
     * the generic base adapter type doesn't expose.
     */
    private AudioPickAdapter audioAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the shared layout and calls createAdapter, so tv_pick_record can
        // be looked up and audioAdapter is set before any reload.
        super.onCreate(savedInstanceState);
        TextView recordView = findViewById(R.id.tv_pick_record);
        // The record entry is shown and wired only when the caller passes IsNeedRecorder = true.
        if (getIntent().getBooleanExtra(IS_NEED_RECORDER, false)) {
            recordView.setVisibility(View.VISIBLE);
            recordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                    // When no app can handle the record-sound action, a toast is shown instead of
                    // starting one.
                    if (FilePickerUtils.isIntentAvailable(AudioPickActivity.this, intent)) {
                        startActivityForResult(intent, REQUEST_CODE_TAKE_AUDIO);
                    } else {
                        ToastHelper.getInstance(AudioPickActivity.this).showToast(R.string.vw_no_audio_app);
                    }
                }
            });
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.vw_pick_audio;
    }

    @Override
    protected String getResultKey() {
        return RESULT_PICK_AUDIO;
    }

    @Override
    protected BaseListAdapter<AudioFile, ?> createAdapter() {
        // maxNumber is read in the base onCreate before this is called, so the adapter gets the
        // caller's limit.
        audioAdapter = new AudioPickAdapter(this, maxNumber);
        return audioAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected List<AudioFile> queryFiles() {
        // Runs on the base class's background thread.
        return FileFilter.getAudios(getContentResolver());
    }

    @Override
    protected void setAdapterSelectedCount(int count) {
        // Called by the base class after each reload so the adapter's limit check matches the
        // carried-over selections.
        audioAdapter.setSelectedCount(count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TAKE_AUDIO && resultCode == RESULT_OK) {
            // Re-reading all audio picks up the new recording; existing selections are kept by
            // path in the base showFiles.
            loadFiles();
        }
    }
}
