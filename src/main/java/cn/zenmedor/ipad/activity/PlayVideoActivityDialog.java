/*
 * Renames its launch extras to the names VideoSharePlayActivity uses, then plays as that screen.
 */
package cn.zenmedor.ipad.activity;

import android.os.Bundle;

import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;

/**
 * Plays a homework review video: the "url" extra with the "imgUrl" cover, handed to
 * VideoSharePlayActivity under the names it reads.
 */
public class PlayVideoActivityDialog extends VideoSharePlayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The copies are made before super.onCreate, so they are already in place when the parent
        // reads the intent.
        getIntent().putExtra("videoUrl", getIntent().getStringExtra("url"));
        getIntent().putExtra("fmUrl", getIntent().getStringExtra("imgUrl"));
        super.onCreate(savedInstanceState);
    }
}
