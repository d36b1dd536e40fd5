/*
 * Supplies game type entries to an Android list widget, showing each entry's name as a text row.
 * One row, chosen by position at construction, gets the selected color and background, and every
 * other row gets the unselected style.
 */
package com.telvafen.youxuntianxiaapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.bean.GameTypeListBean;

import java.util.List;

public class GameTypeAdapter extends BaseAdapter {
    private List<GameTypeListBean.ResponseBean> mList;
    /**
     * Row position to highlight, fixed for the adapter's life; a value outside 0..size-1
     * highlights no row.
     */
    private int mSelect;
    private Context mContext;
    public GameTypeAdapter(Context _context,List<GameTypeListBean.ResponseBean> list,int select) {
        // Calls list.size() for the log, so a null list fails here at construction.
        Log.d("", "adpter返回的数据--2222" + list.size());
        this.mList = list;
        this.mSelect = select;
        this.mContext = _context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        Log.d("", "adpter返回的数据--3333" + String.valueOf(mList.get(i)));
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        Log.d("", "adpter返回的数据--4444" + i);
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call; the view passed in by the widget is not reused, so
        // each row shown costs a full inflation.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_game_types,null);

        String name = mList.get(i).getName();
        TextView tv_game_type_name = (TextView) mView.findViewById(R.id.tv_game_type_name);
        tv_game_type_name.setText(name);
        if (mSelect == i){
            tv_game_type_name.setTextColor(mContext.getResources().getColor(R.color.mine_button_bg));
            tv_game_type_name.setBackgroundResource(R.drawable.game_type_c);
        }else {
            tv_game_type_name.setTextColor(mContext.getResources().getColor(R.color.update_name));
            tv_game_type_name.setBackgroundResource(R.drawable.game_type_h);
        }

        return mView;
    }
}
