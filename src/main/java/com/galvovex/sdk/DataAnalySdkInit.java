/*
 * Records user and content events for an analytics and recommendation service. Each event is
 * either sent at once over HTTP or queued as a row in a local database for a periodic flush. The
 * static fields hold process-wide settings, and the constructor hands the current context to the
 * database adapter, so that context needs to be set before an instance is created. The timespan
 * setting picks the mode in every event method: non-empty and not "0" means queue locally, and
 * anything else means send immediately. In direct mode each method builds name-value pairs, lets
 * SetParamsList add the shared fields for the named event, and hands them to Start with an
 * endpoint from UrlContents; appinitDateAnaly arms the periodic AlarmReceiver run and
 * appcloseDateAnaly stops it and runs it once more.
 */
package com.galvovex.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Instances read the static settings, while each instance owns its own database adapter, HTTP
 * client and flush scheduler.
 */
public class DataAnalySdkInit {
    /**
     * Shared Android context, read by the constructor for the database adapter and by every send,
     * device lookup and AlarmReceiver run, so it has to be assigned before any of them.
     */
    public static Context DataAnalyctx;
    /**
     * Application id passed with every direct send, except in keywords and historyRecs, whose own
     * appid parameter shadows this field.
     */
    public static String appid;
    public static String hostURL;
    /**
     * Batching interval in milliseconds as a decimal string; null, empty or "0" selects direct
     * sending, and any other value makes every event method that checks it queue a local row
     * instead.
     */
    public static String timespan;
    public static boolean debuggable;

    private DBAdapter db;

    private static final String TAG = "REC";

    /**
     * Sent as mainVersion with appinit, and in batch mode stored as the fourth insertContact
     * argument of the appinit row.
     */
    private static final String MAINVERSION="5.0.0";//主版本号手动修改

    /**
     * One client per instance, shared by every send and every AlarmReceiver run started from it;
     * connect and write timeouts are 60 seconds, and the read timeout is left at the OkHttp
     * default.
     */
    private OkHttpClient okHttpClient;

    public DataAnalySdkInit() {

        // db is an instance field with no initializer, so it is always null here and a new adapter
        // is created for each instance.
        if (db == null) {
            db = new DBAdapter(DataAnalyctx);
        }
        // This connection stays open until the first batched event closes it; each batched call
        // reopens it before inserting and closes it afterwards.
        db.open();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(60, TimeUnit.SECONDS)//设置写入超时时间
                .build();
    }

    // 定时发送缓存数据的任务
    ScheduledExecutorService service;
    /**
     * Task run by the scheduler; it reads okHttpClient only when it runs, so it sees the client
     * built in the constructor even though this field initializer runs before the constructor
     * body.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            AlarmReceiver.onReceive(DataAnalyctx, okHttpClient);
        }
    };

    /**
     * Call when the app starts: it arms the periodic AlarmReceiver run and records the appinit
     * event. In batch mode the result is the new row id from insertContact as text; in direct mode
     * it is whatever Start.starttimeapp returns.
     */
    public String appinitDateAnaly(String uid, String v, String pn) {
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            // Integer.valueOf throws NumberFormatException when timespan is not a decimal integer,
            // so a non-numeric setting makes this call fail before anything is recorded.
            int l = Integer.valueOf(timespan);
            // A negative value such as "-1000" passes the mode test but schedules nothing, so rows
            // are still queued yet only the AlarmReceiver call in appcloseDateAnaly runs
            // afterwards.
            if (l > 0) {
                // A scheduler stopped by appcloseDateAnaly cannot take new tasks, so a fresh
                // single-thread one is made after a close.
                if (service == null || service.isShutdown()) {
                    service = Executors.newSingleThreadScheduledExecutor();
                }
                // Initial delay and period are both l; with timespan "30000" the first run is 30
                // seconds after this call, then every 30 seconds on the scheduler's own thread.
                service.scheduleAtFixedRate(runnable, l, l, TimeUnit.MILLISECONDS);
            }
        }

        // Event time in epoch milliseconds as a string; in batch mode it is the 13th insertContact
        // argument, and in direct mode it is passed to paramListset.
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        // Same mode test as above: with "30000" the event becomes a local row, while with "0", ""
        // or null it is sent at once.
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
            // insertContact takes 27 positional arguments whose slots mean the same across every
            // event in this class: 1 is the event name, 2 uid, 3 v, 4 the main version and 13 the
            // event time; unused slots get "".
            long rows = db.insertContact("appinit", uid, v, MAINVERSION, "", "", "", "", "", "", "", "", t, "", "", "", "", "", "", "", "", "", "", "", "", "", "");
            db.close();
            // The row id is returned as text, so an insert that returns 12 yields "12".
            result=String.valueOf(rows);
        } else {

            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            // Empty arguments are left out of the request, but "".equals(null) is false, so a null
            // argument is still added as a pair with a null value; every such check in this class
            // behaves this way.
            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(v)) {
                nvps.add(new BasicNameValuePair("v", v));
            }
            if (!"".equals(MAINVERSION)) {
                nvps.add(new BasicNameValuePair("mainVersion", MAINVERSION));
            }
            // paramListset receives the event name and time and returns the list that is actually
            // sent, which is why the result is reassigned.
            nvps = listset.paramListset(DataAnalyctx, "appinit", t, nvps);
            Start starts = new Start();
            // UrlContents.appinit picks the endpoint, and the static appid and the shared client
            // go along with the pairs.
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.appinit, appid,  okHttpClient);
        }
        return result;
    }

    /**
     * In batch mode the result stays "", because the row id from this insert is not kept, unlike
     * the other event methods.
     */
    public String appcloseDateAnaly(String uid) {
        String result="";
        String t = String.valueOf(System.currentTimeMillis());
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
            db.insertContact("appclose", uid, "", "", "", "", "", "", "", "", "", "", t, "", "", "", "", "", "", "", "", "", "", "", "", "", "");
            db.close();
        } else {
            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            nvps = listset.paramListset(DataAnalyctx, "appclose", t, nvps);
            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.appclose, appid,okHttpClient);

        }
        // shutdown stops later periodic runs of the task; a run already in progress is allowed to
        // finish.
        if (service != null) {
            service.shutdown();
        }
        // Runs the same AlarmReceiver routine the scheduler uses once more, now on the caller's
        // thread, in both modes and whether or not anything was queued.
        AlarmReceiver.onReceive(DataAnalyctx,okHttpClient);
        return result;
    }

    /**
     * Records a column click; cname goes in slot 5 and separator in slot 16 of the batched row,
     * and in direct mode each is sent only when non-empty.
     */
    public String columnclickDateAnaly(String uid, String cname,String separator) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
            long rows =db.insertContact("columnclick", uid, "", "", cname, "", "", "", "", "", "", "", t, "", "", separator, "", "", "", "", "", "", "", "", "", "", "");
            db.close();
            result=String.valueOf(rows);
        } else {
            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(cname)) {
                nvps.add(new BasicNameValuePair("cname", cname));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = listset.paramListset(DataAnalyctx, "columnclick", t, nvps);

            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.columnclick,appid,okHttpClient);

        }
        return result;
    }


    /**
     * Records an article click; aid, bid and rt fill slots 6, 7 and 8 of the batched row,
     * alongside cname in 5 and separator in 16.
     */
    public String articleclickDateAnaly(String uid, String cname,String aid, String bid, String rt,String separator) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
           long rows= db.insertContact("articleclick", uid, "", "", cname, aid, bid, rt, "", "", "", "", t, "", "", separator, "", "", "", "", "", "", "", "", "", "", "");
            db.close();
            result=String.valueOf(rows);
        } else {
            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(cname)) {
                nvps.add(new BasicNameValuePair("cname", cname));
            }
            if (!"".equals(aid)) {
                nvps.add(new BasicNameValuePair("aid", aid));
            }
            if (!"".equals(bid)) {
                nvps.add(new BasicNameValuePair("bid", bid));
            }
            if (!"".equals(rt)) {
                nvps.add(new BasicNameValuePair("rt", rt));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = listset.paramListset(DataAnalyctx, "articleclick", t, nvps);
            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.articleclick,appid,okHttpClient);

        }
        return result;
    }
    /**
     * Records an article view; cname fills slot 5, aid slot 6 and separator slot 16.
     * articlecomment, articlefavorite, articlereturn and articlelike use the same layout and
     * differ only in event name and endpoint.
     */
    public String articleviewDateAnaly(String uid, String cname,String aid,String separator) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
            long rows =db.insertContact("articleview", uid, "", "", cname, aid, "", "", "", "", "", "", t, "", "", separator, "", "", "", "", "", "", "", "", "", "", "");
            db.close();
            result=String.valueOf(rows);
        } else {
            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();

            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(cname)) {
                nvps.add(new BasicNameValuePair("cname", cname));
            }
            if (!"".equals(aid)) {
                nvps.add(new BasicNameValuePair("aid", aid));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = listset.paramListset(DataAnalyctx, "articleview", t, nvps);

            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.articleview,appid,okHttpClient);

        }
        return result;
    }

    /**
     * Same layout as articleviewDateAnaly, stored and sent under the event name "articlecomment".
     */
    public String articlecommentDateAnaly(String uid, String cname,String aid,String separator) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
            long rows =db.insertContact("articlecomment", uid, "", "", cname, aid, "", "", "", "", "", "", t, "", "", separator, "", "", "", "", "", "", "", "", "", "", "");
            db.close();
            result=String.valueOf(rows);
        } else {
            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();

            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(cname)) {
                nvps.add(new BasicNameValuePair("cname", cname));
            }
            if (!"".equals(aid)) {
                nvps.add(new BasicNameValuePair("aid", aid));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = listset.paramListset(DataAnalyctx, "articlecomment", t, nvps);

            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.articlecomment, appid,okHttpClient);

        }
        return result;
    }

    /**
     * Stored and sent under "articleshare"; chtype fills slot 18, which no other event in this
     * class uses.
     */
    public String shareDateAnaly(String uid, String cname,String aid,String separator,String chtype) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
            long rows =db.insertContact("articleshare", uid, "", "", cname, aid, "", "", "", "", "", "", t, "", "", separator, "", chtype, "", "", "", "", "", "", "", "", "");
            db.close();
            result=String.valueOf(rows);
        } else {
            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(cname)) {
                nvps.add(new BasicNameValuePair("cname", cname));
            }
            if (!"".equals(aid)) {
                nvps.add(new BasicNameValuePair("aid", aid));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            if (!"".equals(chtype)) {
                nvps.add(new BasicNameValuePair("chtype", chtype));
            }
            nvps = listset.paramListset(DataAnalyctx, "articleshare", t, nvps);

            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.articleshare, appid,okHttpClient);
        }
        return result;
    }
    /**
     * Same layout as articleviewDateAnaly, stored and sent under "articlefavorite".
     */
    public String articlefavoriteDateAnaly(String uid, String cname,String aid,String separator) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
            long rows =db.insertContact("articlefavorite", uid, "", "", cname, aid, "", "", "", "", "", "", t, "", "", separator, "", "", "", "", "", "", "", "", "", "", "");
            db.close();
            result=String.valueOf(rows);
        } else {
            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();

            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(cname)) {
                nvps.add(new BasicNameValuePair("cname", cname));
            }
            if (!"".equals(aid)) {
                nvps.add(new BasicNameValuePair("aid", aid));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = listset.paramListset(DataAnalyctx, "articlefavorite", t, nvps);

            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.articlefavorite,appid,okHttpClient);
        }
        return result;
    }
    /**
     * Same layout as articleviewDateAnaly, stored and sent under "articlereturn".
     */
    public String articlereturnDateAnaly(String uid, String cname,String aid,String separator) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
           long rows= db.insertContact("articlereturn", uid, "", "", cname, aid, "", "", "", "", "", "", t, "", "", separator, "", "", "", "", "", "", "", "", "", "", "");
            db.close();
            result=String.valueOf(rows);
        } else {
            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();

            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(cname)) {
                nvps.add(new BasicNameValuePair("cname", cname));
            }
            if (!"".equals(aid)) {
                nvps.add(new BasicNameValuePair("aid", aid));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = listset.paramListset(DataAnalyctx, "articlereturn", t, nvps);

            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.articlereturn,appid,okHttpClient);

        }
        return result;
    }


    /**
     * Unlike the article events above it carries no cname or separator; bid fills slot 7 and
     * keywords fills slot 15.
     */
    public String nofavarticleDateAnaly(String uid, String aid, String bid, String keywords) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
           long rows= db.insertContact("nofavarticle", uid, "", "", "", aid, bid, "", "", "", "", "", t, "", keywords, "", "", "", "", "", "", "", "", "", "", "", "");
            db.close();
            result=String.valueOf(rows);
        } else {
            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();

            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(aid)) {
                nvps.add(new BasicNameValuePair("aid", aid));
            }
            if (!"".equals(bid)) {
                nvps.add(new BasicNameValuePair("bid", bid));
            }
            if (!"".equals(keywords)) {
                nvps.add(new BasicNameValuePair("keywords", keywords));
            }
            nvps = listset.paramListset(DataAnalyctx, "nofavarticle", t, nvps);

            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.nofavarticle,appid,okHttpClient);

        }
        return result;
    }


    /**
     * Same layout as articleviewDateAnaly, stored and sent under "articlelike".
     */
    public String articlelikeDateAnaly(String uid, String cname,String aid,String separator) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
           long rows= db.insertContact("articlelike", uid, "", "", cname, aid, "", "", "", "", "", "", t, "", "", separator, "", "", "", "", "", "", "", "", "", "", "");
            db.close();
            result=String.valueOf(rows);
        } else {
            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();

            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(cname)) {
                nvps.add(new BasicNameValuePair("cname", cname));
            }
            if (!"".equals(aid)) {
                nvps.add(new BasicNameValuePair("aid", aid));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = listset.paramListset(DataAnalyctx, "articlelike", t, nvps);

            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.articlelike,appid,okHttpClient);

        }
        return result;
    }
    /**
     * Stored and sent under the event name "articlesearch"; the search word fills slot 19 of the
     * batched row.
     */
    public String searchDateAnaly(String uid, String word) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
            long rows =db.insertContact("articlesearch", uid, "", "", "", "", "", "", "", "", "", "", t, "", "", "", "", "", word, "", "", "", "", "", "", "", "");
            db.close();
            result=String.valueOf(rows);
        } else {
            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();

            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(word)) {
                nvps.add(new BasicNameValuePair("word", word));
            }

            nvps = listset.paramListset(DataAnalyctx, "articlesearch", t, nvps);

            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.articlesearch,appid,okHttpClient);
        }

        return result;
    }



    /**
     * Requests recommendations and is always sent directly, whatever timespan holds, so the result
     * is the reply from Start.starttimeapp and never a row id.
     */
    public String recDateAnaly(String uid, String cname,String aid, String bid, String rule_view, String param_view,String row, String rule, String attrs,String separator, boolean debug) {
        String t = String.valueOf(System.currentTimeMillis());
        long start=System.currentTimeMillis();
        SetParamsList listset = new SetParamsList();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();

        if (!"".equals(uid)) {
            nvps.add(new BasicNameValuePair("uid", uid));
        }
        if (!"".equals(aid)) {
            nvps.add(new BasicNameValuePair("aid", aid));
        }
        if (!"".equals(bid)) {
            nvps.add(new BasicNameValuePair("bid", bid));
        }
        if (!"".equals(cname)) {
            nvps.add(new BasicNameValuePair("cname", cname));
        }
        if (!"".equals(rule)) {
            nvps.add(new BasicNameValuePair("rule", rule));
        }
        // rule_view and param_view are always sent; an empty argument becomes "false", so the
        // request carries an explicit value in every case.
        if ("".equals(rule_view)) {
            nvps.add(new BasicNameValuePair("rule_view", "false"));
        } else {
            nvps.add(new BasicNameValuePair("rule_view", rule_view));
        }

        if ("".equals(param_view)) {
            nvps.add(new BasicNameValuePair("param_view", "false"));
        } else {
            nvps.add(new BasicNameValuePair("param_view", param_view));
        }
        if (!"".equals(row)) {
            nvps.add(new BasicNameValuePair("row", row));
        }
        if (!"".equals(attrs)) {
            nvps.add(new BasicNameValuePair("attrs", attrs));
        }
        if (!"".equals(attrs)) {
            nvps.add(new BasicNameValuePair("separator", separator));
        }
        // debug is always sent, as "true" or "false" from the boolean.
        nvps.add(new BasicNameValuePair("debug", String.valueOf(debug)));
        // Uses the event name "rec" for the shared fields, although nothing is queued.
        nvps = listset.paramListset(DataAnalyctx, "rec", t, nvps);

        Start starts = new Start();
        return starts.starttimeapp(DataAnalyctx, nvps, UrlContents.rec,appid,okHttpClient);
    }

    /**
     * Always sent directly and without paramListset, so only appid, aid, an optional debug flag
     * and its own "t" timestamp go out; the appid parameter, not the static field, is used both in
     * the pair and in the send.
     */
    public String keywords(String appid, String aid, boolean debug) {
        long system=System.currentTimeMillis();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        if (!"".equals(appid)) {
            nvps.add(new BasicNameValuePair("appid", appid));
        }
        if (!"".equals(aid)) {
            nvps.add(new BasicNameValuePair("aid", aid));
        }
        // debug is sent only when true; false is expressed by leaving the pair out.
        if(debug){
            nvps.add(new BasicNameValuePair("debug", String.valueOf(debug)));
        }
        nvps.add(new BasicNameValuePair("t",String.valueOf(system)));
        Start starts = new Start();
        return starts.starttimeapp(DataAnalyctx, nvps, UrlContents.keywords,appid,okHttpClient);
    }
    //查询历史推荐信息(增加设备id)
    public String historyRecs(String appid, String start, String count) {
        long system=System.currentTimeMillis();
        // Always sent directly and without paramListset; start and count pass through as strings
        // with no range check here, and the device id added below is the only value beyond them
        // and appid.
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        if (!"".equals(appid)) {
            nvps.add(new BasicNameValuePair("appid", appid));
        }
        if (!"".equals(start)) {
            nvps.add(new BasicNameValuePair("start", start));
        }
        if (!"".equals(count)) {
            nvps.add(new BasicNameValuePair("count", count));
        }
        //添加设备id
        DeviceParam deviceParam=DeviceParam.newInstance(DataAnalyctx);
        // The device id comes from DeviceParam built on the shared context, so DataAnalyctx has to
        // be set for this lookup.
        nvps.add(new BasicNameValuePair("dev", deviceParam.devId));
        Start starts = new Start();
        return starts.starttimeapp(DataAnalyctx, nvps, UrlContents.historyrecs,appid,okHttpClient);
    }

    /**
     * Records that recommendations were shown, under the event name "recshow"; in batch mode row
     * and rtype fill slots 11 and 12 and debug fills slot 17, and no other event here uses those
     * slots.
     */
    public String reczsDateAnaly(String uid, String cname,String aid, String bid, String row, String rtype, String separator, String debug) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
           long rows= db.insertContact("recshow", uid, "", "", cname, aid, bid, "", "", "", row, rtype, t, "", "", separator, debug, "", "", "", "", "", "", "", "", "", "");
            db.close();
            result=String.valueOf(rows);
        } else {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();

            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(aid)) {
                nvps.add(new BasicNameValuePair("aid", aid));
            }
            if (!"".equals(bid)) {
                nvps.add(new BasicNameValuePair("bid", bid));
            }
            if (!"".equals(cname)) {
                nvps.add(new BasicNameValuePair("cname", cname));
            }
            if (!"".equals(row)) {
                nvps.add(new BasicNameValuePair("row", row));
            }


            // debug arrives as a string here, unlike in recDateAnaly, and an empty string becomes
            // "false".
            if ("".equals(debug)) {
                nvps.add(new BasicNameValuePair("debug", "false"));
            } else {
                nvps.add(new BasicNameValuePair("debug", debug));
            }
            // param_view is fixed at "false", and rtype is added even when it is empty.
            nvps.add(new BasicNameValuePair("param_view", "false"));
            nvps.add(new BasicNameValuePair("rtype", rtype));
            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            SetParamsList listset = new SetParamsList();
            nvps = listset.paramListset(DataAnalyctx, "recshow", t, nvps);

            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.recshow,appid,okHttpClient);
        }
        return result;
    }


    /**
     * The batched row keeps etime in its duration column (the etime column holds the event time),
     * and AlarmReceiver sends it back under "etime", as direct mode does.
     */
    public String articleDateAnaly(String aid, String bid, String etime) {
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
            // etime fills slot 27, the last argument; apart from the event name, aid, bid and the
            // event time, every slot, uid included, is empty.
            long rows = db.insertContact("article", "", "", "", "", aid, bid, "", "", "", "", "", t, "", "", "", "", "", "", "", "", "", "", "", "", "", etime);
            db.close();
            result=String.valueOf(rows);
        } else {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();

            // t is added here as its own pair and is also passed to paramListset below; no uid is
            // sent in direct mode.
            nvps.add(new BasicNameValuePair("t", t));
            if (!"".equals(aid)) {
                nvps.add(new BasicNameValuePair("aid", aid));
            }
            if (!"".equals(bid)) {
                nvps.add(new BasicNameValuePair("bid", bid));
            }
            if (!"".equals(t)) {
                nvps.add(new BasicNameValuePair("etime", etime));
            }
            SetParamsList listset = new SetParamsList();
            nvps = listset.paramListset(DataAnalyctx, "article", t, nvps);
            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.article,appid,okHttpClient);
        }
        return result;
    }

    /**
     * 视频播放时长
     * uid
     * aid
     * mediaName
     * mediaUrl
     * mediaType
     * coverPic
     * createTime
     * eventType
     * progress
     * duration
     * */

    public String mediaPlayDateAnaly(String uid,String aid,String mediaName,String mediaUrl,String mediaType,String coverPic,String createTime,String eventType,String progress,String duration) {
        // Records a media playback event under "mediaplay"; uid fills slot 2, aid slot 6, and the
        // eight media fields from mediaName to duration fill slots 20 to 27 in parameter order.
        String t = String.valueOf(System.currentTimeMillis());
        String result="";
        if (!"".equals(timespan) && timespan!=null && !"0".equals(timespan)) {
            db.open();
            long rows = db.insertContact("mediaplay", uid, "", "", "", aid, "", "", "", "", "", "", t, "", "", "", "", "", "", mediaName, mediaUrl, mediaType, coverPic, createTime, eventType, progress, duration);
            db.close();
            result=String.valueOf(rows);

        }else {

            SetParamsList listset = new SetParamsList();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(uid)) {
                nvps.add(new BasicNameValuePair("uid", uid));
            }
            if (!"".equals(aid)) {
                nvps.add(new BasicNameValuePair("aid", aid));
            }
            if (!"".equals(mediaName)) {
                nvps.add(new BasicNameValuePair("mediaName", mediaName));
            }
            if (!"".equals(mediaUrl)) {
                nvps.add(new BasicNameValuePair("mediaUrl", mediaUrl));
            }
            if (!"".equals(mediaType)) {
                nvps.add(new BasicNameValuePair("mediaType", mediaType));
            }

            if (!"".equals(coverPic)) {
                nvps.add(new BasicNameValuePair("coverPic", coverPic));
            }
            if (!"".equals(createTime)) {
                nvps.add(new BasicNameValuePair("createTime", createTime));
            }
            if (!"".equals(eventType)) {
                nvps.add(new BasicNameValuePair("eventType", eventType));
            }

            if (!"".equals(progress)) {
                nvps.add(new BasicNameValuePair("progress", progress));
            }
            if (!"".equals(duration)) {
                nvps.add(new BasicNameValuePair("duration", duration));
            }
            // In direct mode each of the ten fields above is sent only when non-empty, then
            // paramListset adds the shared fields for "mediaplay".
            nvps = listset.paramListset(DataAnalyctx, "mediaplay", t, nvps);

            Start starts = new Start();
            result = starts.starttimeapp(DataAnalyctx, nvps, UrlContents.mediaplay,appid,okHttpClient);

        }
        return result;

    }

}
