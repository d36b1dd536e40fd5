/*
 * Shows one news article and an attached game card, fetched by the article id from the intent.
 * findById reads the extras and sets the card's visibility, init labels the title bar, and
 * loadData posts the content request. Its callback fills informationBean, writes the text views
 * and starts showContentWithImages, which renders the HTML body with downloaded images off the
 * main thread. Clicks then use informationBean: the card opens game details, and the start button
 * either requests a game authorization URL before opening the player or sends a logged-out user to
 * login.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.bean.GetGameAuthBean;
import com.telvafen.youxuntianxiaapp.bean.InformationContentBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.utils.GlideUtils;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class NewsInfoActivity extends MyBaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.tv_news_info_title)
    TextView tvNewsInfoTitle;
    @InjectView(R.id.tv_news_info_author)
    TextView tvNewsInfoAuthor;
    @InjectView(R.id.tv_news_info_content)
    TextView tvNewsInfoContent;
    @InjectView(R.id.iv_news_info_game_logo)
    ImageView ivNewsInfoGameLogo;
    @InjectView(R.id.tv_news_info_game_title)
    TextView tvNewsInfoGameTitle;
    @InjectView(R.id.tv_news_info_game_type)
    TextView tvNewsInfoGameType;
    @InjectView(R.id.tv_news_info_game_focus_on_num)
    TextView tvNewsInfoGameFocusOnNum;
    @InjectView(R.id.tv_news_info_start_game)
    TextView tvNewsInfoStartGame;
    @InjectView(R.id.ll_news_info_game_detail)
    LinearLayout llNewsInfoGameDetail;
    private static final String TAG="NewsInfoActivity";
    /**
     * Article id from the intent extra, sent as the informationid parameter of the content
     * request.
     */
    private String informationid;
    private String isStartGame;
    /**
     * Null until the first content response is parsed; both the game-detail click and getGameAuth
     * return early while it is null.
     */
    private InformationContentBean.ResponseBean.InformationBean informationBean;
    /**
     * Created in showContentWithImages and used by its worker thread to hand the rendered text
     * back.
     */
    private Handler handler;

    @Override
    protected void findById() {
        if(getIntent()!=null){
            Intent intent = getIntent();
            informationid = intent.getStringExtra("informationid");
            isStartGame = intent.getStringExtra("isStartGame");
            // Only the exact strings "yes" and "no" change the card; any other value leaves the
            // visibility the layout declares.
            if(isStartGame.equals("yes")){
                llNewsInfoGameDetail.setVisibility(View.GONE);
            }else if(isStartGame.equals("no")){
                llNewsInfoGameDetail.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Renders the HTML content on a worker thread (images are downloaded there)
     * and posts the result back to the main thread.
     */
    private void showContentWithImages() {
        // The no-argument Handler binds to the looper of the calling thread; it is created from
        // onResponse, which already updates views directly, so messages land on that same thread.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what==0x101){
                    Log.d(TAG,"source返回的数据----");
                    tvNewsInfoContent.setText((CharSequence) msg.obj);
                }
                super.handleMessage(msg);
            }
        };
        Thread thread = new Thread(new Runnable() {
            // One Message per thread run, filled and sent once after rendering.
            Message msg=Message.obtain();
            @Override
            public void run() {
                // Html.fromHtml calls this once per img tag while parsing, on this worker thread,
                // so the blocking download in openStream stays off the UI thread.
                Html.ImageGetter imgGetter = new Html.ImageGetter() {

                    @Override
                    public Drawable getDrawable(String source) {
                        Log.d(TAG,"source返回的数据"+source);
                        Drawable drawable = null;
                        URL url;
                        try {
                            url = new URL(source);
                            WindowManager windowManager = getWindowManager();
                            int imgWidth = windowManager.getDefaultDisplay().getWidth();
                            int imgHeight = windowManager.getDefaultDisplay().getHeight();
                            // The result stays null when the URL is malformed or the stream cannot
                            // be read, since both exceptions are caught below.
                            drawable = Drawable.createFromResourceStream(getResources(), null, url.openStream(), "src", null);
                            if (drawable != null) {
                                // Width is stretched to the full display width and height set to
                                // twice the intrinsic height, so a 300 px tall image gets bounds
                                // from 0 to the display width by 0 to 600, whatever its aspect
                                // ratio.
                                drawable.setBounds(0, 0, imgWidth, drawable.getIntrinsicHeight() * 2);
                            }

                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return drawable;
                    }
                };
                // Blocks until every image has been fetched or has failed, so the whole body
                // appears at once rather than progressively.
                CharSequence charSequence = Html.fromHtml(informationBean.getContent(), imgGetter, null);
                msg.what=0x101;
                msg.obj=charSequence;
                // The what code must match the 0x101 check in handleMessage, otherwise the text is
                // never set.
                handler.sendMessage(msg);
            }
        });
        thread.start();
    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("资讯");
        // Sets the card background's alpha to 222 on the 0–255 scale; getBackground must be
        // non-null, so the layout has to give this panel a background.
        llNewsInfoGameDetail.getBackground().setAlpha(222);
    }

    @Override
    protected void loadData() {
        getInformationContent();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_info;
    }


    @OnClick({R.id.iv_back, R.id.tv_news_info_start_game,R.id.ll_news_info_game_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_news_info_start_game:
                // Reads the stored login flag, defaulting to false when absent, so a user who
                // never logged in goes to the login screen instead of requesting authorization.
                if(SpCache.getBoolean("login_state",false)){
                    getGameAuth();
                }else{
                    startActivitys(PersonalLoginActivity.class);
                }
                break;
            case R.id.ll_news_info_game_detail:
                // The click is ignored until a content response has created informationBean.
                if(informationBean==null){
                    break;
                }
                Bundle bundle = new Bundle();
                // The game id travels as a string; an id that parsed from an empty value is sent
                // as "0".
                bundle.putString("gameId",""+informationBean.getGameid());
                startActivitys(GameDetailsActivity.class,bundle);
                break;
        }
    }

    /**
     * 获取资讯内容
     */
    private void getInformationContent() {
        String mUrl = "https://api.newsportal.example/index/information/content";
        // Sends the stored user id and token with the article id as form parameters; the progress
        // dialog opens in onBefore and is closed in onAfter.
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("informationid", informationid)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                getProgressDialog().show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mContext,getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body shows a server-error toast; a body that is not valid JSON or lacks
                // code or message throws and is only printed by the catch below.
                if(!TextUtils.isEmpty(response)){
                    try {
                        Log.d(TAG,"获取资讯内容返回的数据"+response);

                        JSONObject obj = new JSONObject(response);
                        String code = obj.getString("code");
                        String message = obj.getString("message");
                        Log.d(TAG,"获取资讯内容返回的数据code"+code);
                        Log.d(TAG,"获取资讯内容返回的数据message"+message);

                        // The bean is replaced before the code is checked, so after any parsed
                        // response informationBean is non-null even when code is not "1", and the
                        // click guards then pass with its default values.
                        informationBean = new InformationContentBean.ResponseBean.InformationBean();

                        // The code is compared as a string, so a numeric 1 and a string "1" in the
                        // JSON both match, because getString converts the value.
                        if(code.equals("1")){
                            JSONObject response1 = obj.getJSONObject("response");
                            JSONObject information = response1.getJSONObject("information");
                            String author = information.optString("author");
                            String subject = information.optString("subject");
                            String content = information.optString("content");
                            String addtime = information.optString("addtime");
                            String informationtypename = information.optString("informationtypename");
                            String gamesubject = information.optString("gamesubject");
                            String icon = information.optString("icon");
                            String playnum = information.optString("playnum");
                            String gametypename = information.optString("gametypename");
                            String gameid = information.optString("gameid");

                            // An empty gameid becomes 0 and "42" becomes 42; a non-numeric value
                            // throws, and the catch then skips every view update below.
                            informationBean.setGameid(TextUtils.isEmpty(gameid)?0:Integer.parseInt(gameid));
                            informationBean.setContent(content);
                            informationBean.setSubject(subject);
                            informationBean.setAddtime(addtime);
                            informationBean.setAuthor(author);
                            informationBean.setIcon(icon);
                            informationBean.setGamesubject(gamesubject);
                            informationBean.setGametypename(gametypename);
                            informationBean.setPlaynum(TextUtils.isEmpty(playnum)?0:Integer.parseInt(playnum));

                            Log.d(TAG,"获取资讯内容返回的数据setSubject"+subject);

                            tvNewsInfoTitle.setText(informationBean.getSubject());
                            tvNewsInfoAuthor.setText(informationBean.getAddtime()+"  作者：  "+informationBean.getAuthor());
                            // Must follow setContent, because the worker thread reads the content
                            // from informationBean when it runs.
                            showContentWithImages();
                            // An empty icon URL shows the bundled default image instead of loading
                            // through GlideUtils.
                            if(TextUtils.isEmpty(informationBean.getIcon())){
                                ivNewsInfoGameLogo.setImageResource(R.mipmap.default_img);
                            }else{
                                GlideUtils.setImageBitmap(mContext,informationBean.getIcon(),ivNewsInfoGameLogo);
                            }
                            tvNewsInfoGameTitle.setText(informationBean.getGamesubject());
                            tvNewsInfoGameType.setText(informationBean.getGametypename());
                            // The play count is concatenated with the suffix text, so 15 shows as
                            // "15" followed by that suffix; an empty playnum shows 0.
                            tvNewsInfoGameFocusOnNum.setText(informationBean.getPlaynum()+"人关注");

                        }else {
                            ToastUtil.showLong(mContext,message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    ToastUtil.showLong(mContext,"服务器异常");
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                getProgressDialog().dismiss();
            }
        });
    }

    /**
     * 获取游戏授权
     */
    private void getGameAuth() {
        // Called only after the login check in onViewClicked; it returns without a request until
        // the article has loaded.
        if(informationBean==null){
            return;
        }
        String mUrl= "https://api.newsportal.example/index/game/auth";
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("uid",SpCache.getUserId())
                .addParams("token",SpCache.getToken())
                .addParams("gameid",""+informationBean.getGameid())
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                getProgressDialog().show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mContext,getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                if(!TextUtils.isEmpty(response)){
                    try {
                        Log.d(TAG,"获取游戏授权地址返回的数据"+response);
                        Gson gson = new Gson();
                        // Unlike the content request, this response is parsed with Gson and its
                        // code compared as an int.
                        GetGameAuthBean getGameAuthBean = gson.fromJson(response, GetGameAuthBean.class);

                        if(getGameAuthBean.getCode()==1){
                            Bundle bundle = new Bundle();
                            bundle.putString("url",getGameAuthBean.getResponse().getUrl());
                            bundle.putString("gameId",""+informationBean.getGameid());
                            // The player receives the authorization URL and the game id, both as
                            // strings.
                            startActivitys(PlayGameActivity.class,bundle);
                        }else{
                            ToastUtil.showLong(mContext,getGameAuthBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    ToastUtil.showLong(mContext,"服务器异常");
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                getProgressDialog().dismiss();
            }
        });
    }
}
