// The web shell's paths of the stand-in backend: the splash ad and the open count, the download
// records its pages create, and the site's home page with one game whose placeholder APK the
// shell downloads.
package com.telvafen.stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.telvafen.stubserver.StubServer.num;
import static com.telvafen.stubserver.StubServer.obj;

final class ShellApi {
    private static final String GAME_PACKAGE = "com.telvafen.demogame";

    static void register(StubServer s) {
        Map<String, Integer> opens = new HashMap<>();                    // openAppNumKey -> opens
        Map<Integer, Map<String, Object>> downloads = new LinkedHashMap<>(); // id -> record
        int[] nextId = {1};

        s.route("/index/openapp/pop", c -> c.ok("", List.of(obj("advimg", s.file("dabao_ad.png"),
                "jumpurl", s.url("/?from=ad"), "showtime", 3))));
        s.route("/index/save/openappnum", c -> {
            int n = opens.merge(c.p("openAppNumKey"), 1, Integer::sum);
            c.ok("", obj("num", n));
        });
        s.route("/index/download/create", c -> {
            if (c.p("url").isEmpty() || c.p("packageName").isEmpty()) {
                c.fail("下载地址或包名为空");
                return;
            }
            int id = nextId[0]++;
            downloads.put(id, obj("id", id, "uid", c.p("uid"), "gameId", c.p("gameId"), "name", c.p("name"),
                    "packageName", c.p("packageName"), "url", c.p("url"), "extra", "", "flag", "0"));
            c.ok("创建成功", obj("id", id));
        });
        s.route("/index/download/addrecord", c -> {
            Map<String, Object> record = downloads.get(num(c.p("id")));
            if (record == null || !record.get("uid").equals(c.p("uid"))) {
                c.fail("下载记录不存在");
                return;
            }
            record.put("extra", c.p("extra"));
            record.put("flag", c.p("flag"));
            c.ok("添加成功", record);
        });
        s.route("/", c -> c.html(home(s)));
    }

    private static String home(StubServer s) {
        String args = "'guest','" + GAME_PACKAGE + "','web'";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>小游戏</title></head><body><h2>小游戏</h2>"
                + "<p><img src=\"" + s.file("game1_icon.png") + "\"> 演示游戏 <span id=\"state\">未下载</span></p>"
                + "<p><button onclick=\"JsBridge.downloadTask(g.name,'guest',g.url,'" + GAME_PACKAGE + "',g.id,11,g.icon)\">下载</button> "
                + "<button onclick=\"JsBridge.downloadGame(g.name,'guest','web',g.url,'" + GAME_PACKAGE + "',g.id,11,g.icon)\">后台下载</button> "
                + "<button onclick=\"JsBridge.installGame(" + args + ",g.url,g.name,g.id,g.icon)\">安装</button> "
                + "<button onclick=\"JsBridge.retryDownload(" + args + ",'11',g.url,g.name,g.id,g.icon)\">重新下载</button></p>"
                + "<p>下载任务：<span id=\"count\">0</span></p><script>"
                + "var g={name:'演示游戏',id:'1',url:'" + s.file("dabao_game.apk") + "',icon:'" + s.file("game1_icon.png") + "'};"
                + "function onDownloadState(p,state){if(p=='" + GAME_PACKAGE + "')document.getElementById('state').textContent=state==2?'下载中':state;}"
                + "function onDownloadCount(n){document.getElementById('count').textContent=n;}"
                + "</script></body></html>";
    }
}
