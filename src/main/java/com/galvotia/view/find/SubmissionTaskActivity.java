package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.view.soundrecording.AudioPlayerUtil;
import com.galvotia.view.find.adapter.TaskLocalAudioAdapter;
import com.galvotia.view.find.bean.TaskAudio;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交作业: a task's check-in, opened for a new one (edit_type 0) or for editing the one with the
 * given id (edit_type 1), with the task, its group, day, status, style (1 daily, 2 barrier, with
 * its level) and privacy. Its voice clips play and can be deleted from TaskLocalAudioAdapter.
 */
public class SubmissionTaskActivity extends BaseActivity {

    /** 作业的语音 */
    private List<TaskAudio> mAudioLocalDatas = new ArrayList<>();
    private TaskLocalAudioAdapter mTaskLocalAudioAdapter;
    private AudioPlayerUtil player = new AudioPlayerUtil();

    @Override
    public int getLayoutId() {
        return R.layout.activity_submission_task;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String task_id = intent.getStringExtra("task_id");
        String task_group_id = intent.getStringExtra("task_group_id");
        String timestamp = intent.getStringExtra("timestamp");
        String status = intent.getStringExtra("status");
        int edit_type = intent.getIntExtra("edit_type", 0);    //0-发布状态，1-编辑状态
        int style = intent.getIntExtra("style", 1);
        int barrier_num = intent.getIntExtra("barrier_num", 0);
        String privacy = intent.getStringExtra("privacy");

        ImageButton ib_back_sta = findViewById(R.id.ib_back_sta);
        ib_back_sta.setOnClickListener(v -> finish());
        TextView id_tv_title_sta = findViewById(R.id.id_tv_title_sta);
        id_tv_title_sta.setText(edit_type == 1 ? "编辑作业" : "打卡");
        TextView id_tv_content_sta = findViewById(R.id.id_tv_content_sta);
        String content = "任务编号：" + task_id + "\n小组编号：" + task_group_id + "\n打卡时间：" + timestamp
                + "\n状态：" + status + "\n仅自己可见：" + privacy;
        if (edit_type == 1) {
            content += "\n作业编号：" + id;
        }
        if (style == 2) {
            content += "\n关卡：" + barrier_num;
        }
        id_tv_content_sta.setText(content);

        ListView id_lv_audio_sta = findViewById(R.id.id_lv_audio_sta);
        mTaskLocalAudioAdapter = new TaskLocalAudioAdapter(this, 1);
        mTaskLocalAudioAdapter.setData(mAudioLocalDatas);
        id_lv_audio_sta.setAdapter(mTaskLocalAudioAdapter);
    }

    /**
     * 删除第pos条语音, stopping playback first.
     */
    public void initDel(int pos) {
        player.stop();
        mTaskLocalAudioAdapter.removeData(pos);
    }

    /**
     * 播放语音: position 0 is the clip played last (pauses it, or plays it again), 1 another clip.
     */
    public void onDynamicAudio(String audioUrl, ImageView voiceImageView, int position) {
        if (position == 0 && player.isPlaying()) {
            player.pause();
        } else {
            player.start(audioUrl, mp -> player.stop());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.stop();
    }
}
