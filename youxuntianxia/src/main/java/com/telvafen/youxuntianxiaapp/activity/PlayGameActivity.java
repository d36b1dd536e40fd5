/*
 * Plays a game in a WebView with JavaScript enabled. It loads the "url" extra and keeps the
 * "gameId" extra for the menu button's GameInfoDialog. Between findById and onDestroy the activity
 * is registered with EventBus: a post tagged "reloadWebview" reloads the page, and one tagged
 * "PlayGameActivity" closes it. The posted strings are never read.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.ui.dialog.GameInfoDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*玩游戏*/
public class PlayGameActivity extends MyBaseActivity {

    private WebView wvPlayGame;
    private String url;
    private String gameId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_play_game;
    }

    @Override
    protected void findById() {
        EventBus.getDefault().register(this);
        wvPlayGame = (WebView) findViewById(R.id.wv_play_game);
        findViewById(R.id.tv_play_game_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GameInfoDialog(PlayGameActivity.this, gameId, PlayGameActivity.this).show();
            }
        });
    }

    @Override
    protected void init() {
        url = getIntent().getStringExtra("url");
        gameId = getIntent().getStringExtra("gameId");
        // JavaScript is enabled here in init, which the base class runs before loadData calls
        // loadUrl, so the first page load already has it.
        wvPlayGame.getSettings().setJavaScriptEnabled(true);
        // 页面内的跳转留在当前WebView
        wvPlayGame.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void loadData() {
        wvPlayGame.loadUrl(url);
    }

    @Subscriber(tag = "reloadWebview")
    private void reloadWebview(String s) {
        wvPlayGame.reload();
    }

    @Subscriber(tag = "PlayGameActivity")
    private void out(String s) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
