/*
 * Searches locally stored gift packs with the text typed into the search box and lists the results
 * grouped by game. Each edit queries the local database, newList groups the rows into one
 * NewGameTypeBean per game id sorted by descending id, and searchGameType binds that list to the
 * RecyclerView through a new adapter. The shared field currentItem holds the single expanded row,
 * or -1. The expanded row shows all its gifts through the dailiyu list adapter, while the other
 * rows show only their first gift. Claiming a gift or starting a game first checks the stored
 * login flag, then posts to the server through getGiftBag or getGameAuth.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.bean.GameTypeBean;
import com.telvafen.youxuntianxiaapp.bean.GetGameAuthBean;
import com.telvafen.youxuntianxiaapp.bean.GetGiftBagBean;
import com.telvafen.youxuntianxiaapp.bean.NewGameTypeBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.db.SQLOperateImpl;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;
import com.telvafen.youxuntianxiaapp.ui.ListViewForScrollView;
import com.telvafen.youxuntianxiaapp.ui.dialog.GiftDialog;
import com.telvafen.youxuntianxiaapp.ui.view.DividerItemDecoration;
import com.telvafen.youxuntianxiaapp.utils.GlideUtils;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**搜索界面*/
public class GiftSearchActivity extends MyBaseActivity {

    private static final String TAG = "GiftSearchActivity";

	@InjectView(R.id.et_search_game)
	ClearEditText etSearchGame;
	@InjectView(R.id.ll_home_fragment_titlebar)
	LinearLayout llHomeFragmentTitlebar;
	@InjectView(R.id.rv_search_game)
	RecyclerView rvSearchGame;
	@InjectView(R.id.iv_back)
	ImageView ivBack;
	private List<GameTypeBean.ResponseBean> mGameTypeBean = new ArrayList<>();
	/**
	 * Grouped search results with one entry per game id, rebuilt by newList on each search and
	 * read by the row adapter by position.
	 */
	private List<NewGameTypeBean> newGameTypes;
	private CommonAdapter<NewGameTypeBean> mCommonAdapter;
	private String mUrl;
	private boolean isLogin;
	/**
	 * Maps a game id to the raw gift rows of that game; it is replaced with a new map on every
	 * search.
	 */
	private Map<Integer, List<GameTypeBean.ResponseBean>> mapList;
	private String keyword;
	private SQLOperateImpl sqlOperateImpl;
	/**
	 * Position of the one expanded row, or -1 when every row is collapsed; reset on each search
	 * and toggled by the pack-up button of a row.
	 */
	private int currentItem = -1;


	@Override
	protected void findById() {
		// Database helper that searchGameType queries for every keyword.
		sqlOperateImpl = new SQLOperateImpl(mContext);
		// Login state; every button reads it again when clicked.
		isLogin = SpCache.getBoolean("login_state", false);
		// Vertical linear list with a divider drawn between rows.
		rvSearchGame.setLayoutManager(new LinearLayoutManager(this));
		rvSearchGame.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
	}

	@Override
	protected void init() {
		// The text is cleared before the watcher is added, so this does not trigger a search;
		// nothing is listed until the user types.
		etSearchGame.setText("");
		etSearchGame.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Detaches this watcher around setSelection so that moving the cursor to the end
				// cannot call back into it, then attaches it again.
				etSearchGame.removeTextChangedListener(this);
				etSearchGame.setSelection(s.toString().length());// 保持光标的位置不变
				etSearchGame.addTextChangedListener(this);
				String str = etSearchGame.getText().toString().trim();
				System.out.println("PassengerTicketAdapter  flight_number-*str  " + str);
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit, including deleting down to an empty box, runs a new local search
				// with the trimmed text, and keyword keeps that text for the click log below.
				keyword = etSearchGame.getText().toString().trim();
				System.out.println("PassengerTicketAdapter  flight_number-*  " + keyword);
				searchGameType(keyword);

			}
		});

		etSearchGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearchGame.clearFocus();
				System.out.println("PassengerTicketAdapter  flight_number-**  " + keyword);
			}
		});
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_home_search;
	}

	@OnClick(R.id.iv_back)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
		}
	}

	/**
	 * Rebuilds the grouped data and sets a new adapter each time, with every row collapsed.
	 */
	private void searchGameType(String name) {
		List<GameTypeBean.ResponseBean> list = sqlOperateImpl.findByNameGiftList(name);
		Log.d(TAG, "获取礼包类型----王小明返回的数据" + list.size());
		// newList fills newGameTypes, which the new adapter below takes as its data; a search that
		// finds no rows gives an empty list and so no rows.
		newList(list);
		// Clearing currentItem stops a position left expanded in the previous result list from
		// opening a row in the new one.
		currentItem = -1;
		mCommonAdapter = new CommonAdapter<NewGameTypeBean>(mContext, R.layout.item_gift, newGameTypes) {
			@Override
			protected void convert(ViewHolder holder,final NewGameTypeBean responseBean, final int position) {
				LinearLayout ll_item_game = holder.getView(R.id.ll_item_game);
				final ListViewForScrollView lv_game_gift = holder.getView(R.id.lv_game_gift);
				ImageView iv_game_logo = holder.getView(R.id.iv_game_logo);
				TextView tv_game_title = holder.getView(R.id.tv_game_title);
				TextView tv_game_scure = holder.getView(R.id.tv_game_scure);
				TextView tv_game_type = holder.getView(R.id.tv_game_type);
				TextView tv_game_focus_on_num = holder.getView(R.id.tv_game_focus_on_num);
				TextView tv_start_game = holder.getView(R.id.tv_start_game);
				final TextView tv_pack_up = holder.getView(R.id.tv_pack_up);
				final LinearLayout ll_get_gift = holder.getView(R.id.ll_get_gift);
				final LinearLayout ll_one_gift = holder.getView(R.id.ll_one_gift);
				TextView tv_gift_name = holder.getView(R.id.tv_gift_name);
				TextView tv_gift_content = holder.getView(R.id.tv_gift_content);
				TextView tv_view_gift = holder.getView(R.id.tv_view_gift);
				Log.d(TAG, currentItem + "onResponse: " + "1111" + "position返回的数据" + responseBean.getLtEn().get(0).getSubject() + "---" + newGameTypes.get(position).getName());
				// The tag carries the bound position into the pack-up click handler below, which
				// reads the position back from the tag.
				tv_pack_up.setTag(position);
				// Only the expanded row attaches an adapter with the full gift list. Other rows
				// fill the single-gift views from the first gift. Each bind sets the row's open or
				// closed look, so a rebound or reused row matches currentItem.
				if (currentItem == position) {
					tv_pack_up.setText("收起");
					ll_one_gift.setVisibility(View.GONE);
					lv_game_gift.setVisibility(View.VISIBLE);
					lv_game_gift.setAdapter(new dailiyu(mContext, responseBean.getLtEn()));
					Log.d(TAG, currentItem + "onResponse: " + "5566" + "position返回的数据--多项" + responseBean.getLtEn().size());
				}else {
					Log.d(TAG, currentItem + "onResponse: " + "7788" + "position返回的数据--一项");
					tv_pack_up.setText("查看更多");
					ll_one_gift.setVisibility(View.VISIBLE);
					lv_game_gift.setVisibility(View.GONE);
					tv_gift_name.setText(responseBean.getLtEn().get(0).getName());
					tv_gift_content.setText(responseBean.getLtEn().get(0).getContent());
					// An isget of 1 shows the view-gift text and an isget of 0 shows the get-gift
					// button. Both run the same login check and getGiftBag call for the first gift
					// of the game.
					if (responseBean.getLtEn().get(0).getIsget() == 1) {
						tv_view_gift.setVisibility(View.VISIBLE);
						ll_get_gift.setVisibility(View.GONE);
						tv_view_gift.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								isLogin = SpCache.getBoolean("login_state", false);
								if (isLogin) {
									getGiftBag(responseBean.getLtEn().get(0).getGiftbagtypeid()+"",responseBean.getLtEn().get(0).getGameid()+"");
								} else {
									startActivitys(PersonalLoginActivity.class);
								}
							}
						});

					} else if (responseBean.getLtEn().get(0).getIsget() == 0) {
						tv_view_gift.setVisibility(View.GONE);
						ll_get_gift.setVisibility(View.VISIBLE);
						ll_get_gift.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								isLogin = SpCache.getBoolean("login_state", false);
								if (isLogin) {
									getGiftBag(responseBean.getLtEn().get(0).getGiftbagtypeid()+"",responseBean.getLtEn().get(0).getGameid()+"");
								} else {
									startActivitys(PersonalLoginActivity.class);
								}
							}
						});

					}
				}
				//展开----收起
				tv_pack_up.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						int position= (int) view.getTag();
						Log.d(TAG, currentItem + "onResponse: " + "2222" + "position返回的数据" + position);

						// Tapping the open row closes it and sets currentItem back to -1, and
						// tapping any other row makes that row the single open one. For example,
						// with row 2 open, tapping row 4 sets currentItem to 4, and the refresh
						// then redraws row 2 closed.
						if (position==currentItem ){
							currentItem=-1;
							tv_pack_up.setText("查看更多");
							ll_one_gift.setVisibility(View.VISIBLE);
							lv_game_gift.setVisibility(View.GONE);
						}else {
							// The full gift list is attached to this row only when the refresh
							// rebinds it through the currentItem branch above.
							currentItem=position;
							tv_pack_up.setText("收起");
							ll_one_gift.setVisibility(View.GONE);
							lv_game_gift.setVisibility(View.VISIBLE);

						}
						Log.d(TAG, currentItem + "onResponse: " + "3333" + "position返回的数据" + position);
						//刷新适配器
						notifyDataSetChanged();

					}
				});
				// Rows with an empty icon get the bundled default image, and the others load their
				// icon through GlideUtils.
				if (TextUtils.isEmpty(responseBean.getIcon())){
					iv_game_logo.setImageResource(R.mipmap.default_img);
				}else {
					GlideUtils.setImageBitmap(mContext,responseBean.getIcon(),iv_game_logo);
				}
				tv_game_title.setText(responseBean.getSubject());
				tv_game_scure.setText(responseBean.getGrade()+"分");
				tv_game_type.setText(responseBean.getGametypename());
				tv_game_focus_on_num.setText(responseBean.getPlaynum()+"人关注");
				// Tapping the game area opens its detail screen, passing the id as a string under
				// gameId.
				ll_item_game.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle=new Bundle();
						bundle.putString("gameId",responseBean.getGameid()+"");
						startActivitys(GameDetailsActivity.class,bundle);
					}
				});
				// Starting a game first asks the server for a play address through getGameAuth.
				tv_start_game.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isLogin = SpCache.getBoolean("login_state", false);
						if (isLogin) {
							getGameAuth(responseBean.getGameid() + "");
						} else {
							startActivitys(PersonalLoginActivity.class);
						}
					}
				});
			}
		};

		rvSearchGame.setAdapter(mCommonAdapter);
	}


	/**获取游戏权限地址*/
	private void getGameAuth(final String gameId) {
		mUrl = "https://api.gameportal.example/index/game/auth";
		// onBefore shows the progress dialog and onAfter dismisses it; the library calls onAfter
		// after both onResponse and onError.
		OkHttpUtils.post().
				url(mUrl).
				addParams("uid", SpCache.getUserId()).
				addParams("token", SpCache.getToken()).
				addParams("gameid", gameId).
				build().
				execute(new StringCallback() {
					@Override
					public void onBefore(Request request,int id) {
						super.onBefore(request, id);
						getProgressDialog().show();
					}

					@Override
					public void onError(Call call, Exception e,int id) {
						// A failed request only shows the connection message from the resources
						// and never reaches parsing.
						ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
					}
					@Override
					public void onResponse(String response, int id){
						// An empty body skips parsing and shows a server error toast.
						if (!TextUtils.isEmpty(response)) {
							try {
								Log.d(TAG, "获取游戏授权地址返回的数据" + response);
								GetGameAuthBean getGameAuthBean = new Gson().fromJson(response, GetGameAuthBean.class);
								// Code 1 means success: the returned url and the game id go to
								// PlayGameActivity in a bundle, and any other code shows the
								// server's message.
								if (getGameAuthBean.getCode() == 1) {
									Bundle bundle = new Bundle();
									bundle.putString("url",getGameAuthBean.getResponse().getUrl());
									bundle.putString("gameId",gameId);
									startActivitys(PlayGameActivity.class,bundle);
								}else {
									ToastUtil.showLong(mContext,getGameAuthBean.getMessage());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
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
	 * Groups the rows into mapList by game id, then builds newGameTypes with one NewGameTypeBean
	 * per game. Its top-level fields copy the first row of the game, and ltEn holds a
	 * NewGameTypeBeanB copy of every row in query order. For example, rows with game ids 5, 3, 5
	 * give the map {5:[r1,r3], 3:[r2]} and then the list [game 5 with two gifts, game 3 with one].
	 */
	private void newList(List<GameTypeBean.ResponseBean> newList) {
		// 装着要查询的数据
		List<GameTypeBean.ResponseBean> list=new ArrayList<>();
		// The new ArrayList is replaced at once, so list is the caller's own list, which is
		// iterated without being changed.
		list=newList;
		mapList=new HashMap<>();
		Iterator<GameTypeBean.ResponseBean> iter = list.iterator();
		while (iter.hasNext()) {
			GameTypeBean.ResponseBean gift=iter.next();
			//包含这个元素集合的元素对象,那么这个集合就不用重新创建
			if(mapList.containsKey(gift.getGameid())){
				List<GameTypeBean.ResponseBean> gifts=mapList.get(gift.getGameid());
				gifts.add(gift);
				mapList.put(gift.getGameid(), gifts);
			}else{
				//不包含这个元素,需要创建新的集合
				List<GameTypeBean.ResponseBean> gifts=new ArrayList<>();
				gifts.add(gift);
				mapList.put(gift.getGameid(), gifts);
			}
		}
		// HashMap values come out in no fixed order, so the sort below sets the order of the rows.
		newGameTypes=new ArrayList<>();
		for (List<GameTypeBean.ResponseBean> gameGifts : mapList.values()) {
			NewGameTypeBean game=new NewGameTypeBean();
			// Each group holds at least one row, because a group is only created when a row is
			// added to it, so get(0) always exists.
			game.setGiftbagtypeid(gameGifts.get(0).getGiftbagtypeid());
			game.setGameid( gameGifts.get(0).getGameid());
			game.setName( gameGifts.get(0).getName());
			game.setSubject( gameGifts.get(0).getSubject());
			game.setIcon( gameGifts.get(0).getIcon());
			game.setGrade( gameGifts.get(0).getGrade());
			game.setPlaynum( gameGifts.get(0).getPlaynum());
			game.setGametypeid( gameGifts.get(0).getGametypeid());
			game.setGametypename( gameGifts.get(0).getGametypename());
			game.setContent(gameGifts.get(0).getContent());
			game.setIsget(gameGifts.get(0).getIsget());
			List<NewGameTypeBean.NewGameTypeBeanB> giftsB=new ArrayList<>();

			for (int i=0; i<gameGifts.size(); i++) {
				NewGameTypeBean.NewGameTypeBeanB giftB=new NewGameTypeBean.NewGameTypeBeanB();
				giftB.setGiftbagtypeid(gameGifts.get(i).getGiftbagtypeid());
				giftB.setGameid( gameGifts.get(i).getGameid());
				giftB.setName( gameGifts.get(i).getName());
				giftB.setSubject( gameGifts.get(i).getSubject());
				giftB.setIcon( gameGifts.get(i).getIcon());
				giftB.setGrade( gameGifts.get(i).getGrade());
				giftB.setPlaynum( gameGifts.get(i).getPlaynum());
				giftB.setGametypeid( gameGifts.get(i).getGametypeid());
				giftB.setGametypename( gameGifts.get(i).getGametypename());
				giftB.setContent(gameGifts.get(i).getContent());
				giftB.setIsget(gameGifts.get(i).getIsget());
				giftsB.add(giftB);
			}
			game.setLtEn(giftsB);
			newGameTypes.add(game);
			// Sorting after each add leaves the whole list sorted by gameid from high to low once
			// the loop ends. o2 minus o1 is positive when o2 has the larger id, which puts o2
			// first.
			Collections.sort(newGameTypes,new Comparator<NewGameTypeBean>(){
				// 按 gameid 从大到小排序
				@Override
				public int compare(NewGameTypeBean o1, NewGameTypeBean o2) {
					int result = o2.getGameid()-o1.getGameid();
					return result;
				}});
			for (NewGameTypeBean ne:newGameTypes) {
			}
		}

	}
	/**获取礼包*/
	private void getGiftBag(String giftbagtypeid,final String gameId) {
		mUrl = "https://api.gameportal.example/member/giftbag";
		// Only giftbagtypeid is sent to the server; gameId is passed to GiftDialog together with
		// the returned gift name, content, code and info.
		OkHttpUtils.post().
				url(mUrl).
				addParams("uid", SpCache.getUserId()).
				addParams("token", SpCache.getToken()).
				addParams("giftbagtypeid", giftbagtypeid).
				build().
				execute(new StringCallback() {
					@Override
					public void onBefore(Request request,int id) {
						super.onBefore(request, id);
						getProgressDialog().show();
					}

					@Override
					public void onError(Call call, Exception e,int id) {
						ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
					}
					@Override
					public void onResponse(String response, int id){
						if (!TextUtils.isEmpty(response)) {
							try {
								Log.d(TAG, "获取礼包返回的数据" + response);
								GetGiftBagBean getGiftBagBean = new Gson().fromJson(response, GetGiftBagBean.class);

								// On code 1 the gift dialog opens and cannot be closed by touching
								// outside it; any other code shows the server's message.
								if (getGiftBagBean.getCode() == 1) {
									GetGiftBagBean.ResponseBean bean=getGiftBagBean.getResponse();
									GiftDialog giftDialog=new GiftDialog(mContext,bean.getName(),bean.getContent(),bean.getCode(),bean.getInfo(),gameId,"no");
									giftDialog.setCanceledOnTouchOutside(false);
									giftDialog.show();
								}else {
									ToastUtil.showLong(mContext,getGiftBagBean.getMessage());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, currentItem + "onResponse: " + "获取网络数据前先清除本地数据返回的数据" );
	}

	/**
	 * List adapter for the expanded row. It inflates one item_gift_b view per gift and applies the
	 * same isget rules and getGiftBag call as the first gift in a collapsed row. A null list shows
	 * no items.
	 */
	class dailiyu extends BaseAdapter {
		private Context context;
		private List<NewGameTypeBean.NewGameTypeBeanB> datas;

		public dailiyu(Context context, List<NewGameTypeBean.NewGameTypeBeanB> datas) {
			this.context = context;
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas == null ? null : datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Item item;
			// On first use it inflates the row and caches its four child views in an Item tag. A
			// recycled convertView reuses those cached views, so every value and listener below is
			// set again on each call.
			if (convertView == null) {
				item = new Item();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_b, parent, false);
				item.ll_get_gift = (LinearLayout) convertView.findViewById(R.id.ll_get_gift);
				item.tv_gift_name = (TextView) convertView.findViewById(R.id.tv_gift_name);
				item.tv_gift_content = (TextView) convertView.findViewById(R.id.tv_gift_content);
				item.tv_view_gift = (TextView) convertView.findViewById(R.id.tv_view_gift);
				convertView.setTag(item);
			} else {
				item = (Item) convertView.getTag();
			}
			convertView.setVisibility(View.VISIBLE);
			item.tv_gift_name.setText(datas.get(position).getName());
			item.tv_gift_content.setText(datas.get(position).getContent());
			Log.d(TAG, "获取礼包返回的数据----datas" + datas.size());

			// position is final, so each listener claims the gift of the row it was bound for.
			if (datas.get(position).getIsget() == 1) {
				item.tv_view_gift.setVisibility(View.VISIBLE);
				item.ll_get_gift.setVisibility(View.GONE);
				item.tv_view_gift.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isLogin = SpCache.getBoolean("login_state", false);
						if (isLogin) {
							getGiftBag(datas.get(position).getGiftbagtypeid()+"",datas.get(position).getGameid()+"");
						} else {
							startActivitys(PersonalLoginActivity.class);
						}
					}
				});

			} else if (datas.get(position).getIsget() == 0) {
				item.tv_view_gift.setVisibility(View.GONE);
				item.ll_get_gift.setVisibility(View.VISIBLE);
				item.ll_get_gift.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isLogin = SpCache.getBoolean("login_state", false);
						if (isLogin) {
							getGiftBag(datas.get(position).getGiftbagtypeid()+"",datas.get(position).getGameid()+"");
						} else {
							startActivitys(PersonalLoginActivity.class);
						}
					}
				});

			}

			return convertView;
		}

		/**
		 * Holds the child views of one row so that a recycled row skips findViewById.
		 */
		private class Item {
			LinearLayout ll_get_gift;
			TextView tv_gift_name;
			TextView tv_gift_content;
			TextView tv_view_gift;
		}

	}
}
