/*
 * Declares the storage operations for the cached data. They cover scan records found by id,
 * listed, added, updated and deleted by url, and per-category lists of games and information items
 * picked by a types string. A single user-info record and game types round them out, with
 * whole-set deletes and one-row adds.
 */
package com.telvafen.youxuntianxiaapp.db;

import com.telvafen.youxuntianxiaapp.bean.GameListBean;
import com.telvafen.youxuntianxiaapp.bean.GameScanBean;
import com.telvafen.youxuntianxiaapp.bean.GameTypeBean;
import com.telvafen.youxuntianxiaapp.bean.GetInfoBean;
import com.telvafen.youxuntianxiaapp.bean.InfomationListBean;

import java.util.List;

public interface SQLOperate {

    GameScanBean.ResponseBean findById(String id);

    List<GameScanBean.ResponseBean> find();

    void add(GameScanBean.ResponseBean scan);

    void updata(GameScanBean.ResponseBean scan);

    void delete(String url);

    List<GameListBean.ResponseBean> findGameList(String types);

    List<GameListBean.ResponseBean> findByTypeGameList(String types,String subject);

    void deleteGameList(String types);

    void addGameList(GameListBean.ResponseBean gameList,String types);

    List<InfomationListBean.ResponseBean> findInfomationListBean(String types);

    void deleteInfomationListBean(String types);

    void addInfomationListBean(InfomationListBean.ResponseBean infomationListBean,String types);

    /**
     * Returns one record rather than a list, and deleteGetInfoBean takes no key, so the pair acts
     * on the whole user-info set.
     */
    GetInfoBean.ResponseBean findGetInfoBean();

    void deleteGetInfoBean();

    void addGetInfoBean(GetInfoBean.ResponseBean getInfoBean);

    List<GameTypeBean.ResponseBean> findGameTypeBean();

    void deleteGameTypeBean();

    List<GameTypeBean.ResponseBean> findByNameGiftList(String name);

    void addGameTypeBean(GameTypeBean.ResponseBean gameTypeBean);
}
