/*
 * Downloads, unpacks, records and loads insight articles kept under files/insight/ in the app's
 * internal storage. Which versions are present is tracked in the InsightPrefs saved-insight string
 * as repeated id_version# entries, e.g. 3_2#5_1#. saveDownloadedState adds or replaces an entry
 * after a download unzips, getInsightDirForId reads it to find the folder, and loadInsight drops
 * the entry when the article cannot be read. downloadInsightZip fetches the zip over HTTP,
 * optionally starts a second attempt with classes from the Firebase Storage package, and hands a
 * completed server download to onDownloadFinished. loadInsight picks a language file and builds an
 * ArticleItem, with parseInsightCard making each section.
 */
package app.insight.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.datastore.preferences.protobuf.k0_2;

import base.BaseActivity;
import app.concurrent.BackgroundExecutor;
import app.model.ArticleCredit;
import app.model.ArticleItem;
import app.model.ArticleSection;
import app.model.InsightCategory;
import app.model.InsightTag;
import app.model.InsightText;
import app.speech2.TimeFormatter;
import app.tasks.IndexedRunnable;

import com.google.firebase.storage.o_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InsightUtil {
    /**
     * Counts server downloads that finished with HTTP 200; its value is only logged, in
     * onDownloadFinished.
     */
    public static final AtomicInteger downloadCount = new AtomicInteger(0);

    /**
     * 旧的纪录方式 1#2# 转为 1_1#2_1#，已是新格式则不处理
     */
    public static void migrateSavedInsights(Context context) {
        // Converts the old format by appending _1 to each id, e.g. "1#2#" becomes "1_1#2_1#".
        try {
            String insight = InsightPrefs.getInstance().getSavedInsight(context);
            if (TextUtils.isEmpty(insight)) {
                Log.d("InsightUtil", "no need to compat old version");
                return;
            }

            StringBuilder builder = new StringBuilder();
            StringTokenizer tokenizer = new StringTokenizer(insight, "#");
            while (tokenizer.hasMoreElements()) {
                String element = String.valueOf(tokenizer.nextElement());
                // Tokens are checked in order, and the first one that contains an underscore
                // returns without saving anything, so a string already in the new format is left
                // as it is, and so is a mixed one such as "1#2_3#".
                if (element.contains("_")) {
                    return;
                }
                builder.append(element).append("_1#");
            }

            // Saves only when at least one token was converted; a string made only of "#"
            // characters yields no tokens, and nothing is written.
            if (builder.length() > 0) {
                insight = builder.toString();
                InsightPrefs.getInstance().saveInsight(context, insight);
                Log.d("InsightUtil", "compat success=" + insight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onDownloadFinished(Context context, File downloadZipFile, int insightId, int picVersion) {
        try {
            Log.d("InsightUtil", "doAfterDownload count=" + downloadCount.get());
            // A missing or empty zip is ignored without logging. The version is recorded only
            // after unzipFile reports success, so a failed unzip leaves the saved-insight string
            // unchanged and is logged with the id and version.
            if (downloadZipFile.exists() && downloadZipFile.length() > 0) {
                // 解压下载的zip
                boolean upzip = TimeFormatter.INSTANCE.unzipFile(downloadZipFile);

                if (upzip) {
                    saveDownloadedState(context, insightId, picVersion);
                } else {
                    FeedbackUtils.logInsightEvent(context, "InsightUtil", "id_" + insightId + "_" + picVersion + "_download_success_zip_error");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the server first, writing <id>.zip into the version folder from getInsightDir. A
     * non-200 response or any exception falls through to the failure logging below. Only when
     * needRetry is true does it start a second download of the key insight/<id>_<version>.zip into
     * the same file, with a DownloadCompleteListener built for this id, version and file.
     */
    public static void downloadInsightZip(Context context, int insightId, int picVersion, boolean needRetry) {
        FeedbackUtils.logInsightEvent(context, "InsightUtil", "id_" + insightId + "_"
                + picVersion + "_download_server_start");

        // 在指定的文件夹中创建zip文件
        File zip = new File(getInsightDir(context, insightId, picVersion) + File.separator + insightId + ".zip");
        InputStream is = null;
        FileOutputStream os = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL("https://resource.example/appself/prisatra.exercises.slim.face.yoga/insight/" + insightId + "_" + picVersion + ".zip");
            conn = (HttpURLConnection) url.openConnection();

            // 30-second connect and read timeouts, so a stalled server falls through to the
            // failure path instead of blocking with the default of no timeout.
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                if (!zip.exists() || zip.length() == 0) {
                    zip.createNewFile();
                }

                is = conn.getInputStream();
                // FileOutputStream opens in overwrite mode, so an older zip at this path is
                // replaced by the new bytes.
                os = new FileOutputStream(zip);
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.flush();

                FeedbackUtils.logInsightEvent(context, "InsightUtil", "id_" + insightId + "_"
                        + picVersion + "_download_server_success");
                // The counter and onDownloadFinished run before the return, and the finally block
                // still closes both streams and disconnects.
                downloadCount.incrementAndGet();
                onDownloadFinished(context, zip, insightId, picVersion);
                return;
            }
        } catch (Error | Exception e) {
            // On any exception or Error the partly written zip is closed and deleted, so no
            // partial file stays at this path.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (zip.exists()) {
                zip.delete();
            }
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        // 服务器下载失败时改用 firebase storage
        FeedbackUtils.logInsightEvent(context, "InsightUtil", "download_server_failed");
        // Reached after a non-200 response as well as after an exception; both events are logged
        // before any second attempt.
        FeedbackUtils.logInsightEvent(context, "InsightUtil", "id_" + insightId + "_"
                + picVersion + "_download_server_failed");

        // Without needRetry the method ends here, having only logged the failure.
        if (needRetry) {
            try {
                FeedbackUtils.logInsightEvent(context, "InsightUtil", "id_" + insightId + "_"
                        + picVersion + "_download_start");
                com.google.firebase.storage.c_2 storage = com.google.firebase.storage.c_2.a();
                storage.e = 60_000L;
                com.google.firebase.storage.h_2 ref = storage.c().a("insight/" + getInsightKey(insightId, picVersion) + ".zip");
                // Same path as the server attempt; createNewFile makes sure the file exists before
                // a Uri is taken from it.
                File localFile = new File(getInsightDir(context, insightId, picVersion) + File.separator + insightId + ".zip");
                if (!localFile.exists()) {
                    localFile.createNewFile();
                }
                Uri fileUri = Uri.fromFile(localFile);
                //worker
                o_2 task = new com.google.firebase.storage.b_2(ref, fileUri);
                if (task.y(2)) {
                    IndexedRunnable runnable = new IndexedRunnable(task, 14);
                    BackgroundExecutor.executor.execute(runnable);
                }
                //callback
                DownloadCompleteListener listener = new DownloadCompleteListener(context, insightId, picVersion, localFile, false);
                task.d.a(listener, null);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while setting up the second attempt is logged as download_failed, in
                // general and for this id and version.
                FeedbackUtils.logInsightEvent(context, "InsightUtil", "download_failed");
                FeedbackUtils.logInsightEvent(context, "InsightUtil", "id_" + insightId + "_"
                        + picVersion + "_download_failed");
            }
        }
    }

    /**
     * Returns null when no usable language file exists or it cannot be parsed; in that case the id
     * is also removed from the saved-insight string, so it no longer counts as downloaded.
     */
    public static ArticleItem loadInsight(BaseActivity activityBase, int insightID) {
        Locale locale = InsightPrefs.getInstance().getLocale(activityBase);
        String lang = locale.getLanguage().toLowerCase();

        // Maps the locale language to the folder names of the insight files: in or id give in_ID,
        // zh gives zh_TW for country TW and zh_CN otherwise, pt gives pt_br, he gives iw, and
        // other languages keep their code.
        if (lang.equalsIgnoreCase("in") || lang.equalsIgnoreCase("id")) {
            lang = "in_ID";
        } else if (lang.equals("zh")) {
            if (locale.getCountry().equalsIgnoreCase("tw")) {
                lang = "zh_TW";
            } else {
                lang = "zh_CN";
            }
        } else if (lang.equalsIgnoreCase("pt")) {
            lang = "pt_br";
        } else if (lang.equalsIgnoreCase("he")) {
            lang = "iw";
        }

        boolean isRTL = false;
        // Checked after the mapping, so Hebrew is matched as iw; the flag is passed to every
        // InsightText built for this article.
        if (lang.equals("ar") || lang.equals("fa") || lang.equals("iw") || lang.equals("ur")) {
            isRTL = true;
        }

        // Lookup order: language/<lang>, then <lang> directly in the insight folder, then
        // language/en. If none exists, articleItem stays null and the cleanup below runs.
        File file = new File(getInsightDirForId(insightID, activityBase).getAbsolutePath() + "/language/" + lang);
        //旧规则
        if (!file.exists()) {
            file = new File(getInsightDirForId(insightID, activityBase).getAbsolutePath() + "/" + lang);
        }
        if (!file.exists()) {
            file = new File(getInsightDirForId(insightID, activityBase).getAbsolutePath() + "/language/en");
        }

        ArticleItem articleItem = null;
        if (file.exists()) {
            try {
                String jsonStr = k0_2.K(file.getAbsolutePath());
                JSONArray array = new JSONArray(jsonStr);
                // Only the first object of the array is read; an empty array leaves articleItem
                // null.
                if (array.length() > 0) {
                    JSONObject itemObj = array.getJSONObject(0);
                    articleItem = new ArticleItem();
                    articleItem.id = insightID;

                    if (itemObj.has("cover")) {
                        try {
                            // The cover is parsed as a section with index -1. If it fails, cover
                            // is set to null and the rest still loads; coverwithlist is true for
                            // any value except 2.
                            articleItem.cover = parseInsightCard(insightID, -1, itemObj.getJSONObject("cover"), isRTL);
                            if (itemObj.has("coverwithlist")) {
                                articleItem.coverWithList = itemObj.getInt("coverwithlist") != 2;
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                            articleItem.cover = null;
                        }
                    }
                    if (itemObj.has("customfieldsdata")) {
                        try {
                            JSONObject object = itemObj.getJSONObject("customfieldsdata");
                            if (object.has("ctime")) {
                                articleItem.createTime = object.getString("ctime");
                            }
                            if (object.has("specialforwoman")) {
                                String specialForWoman = object.getString("specialforwoman");
                                boolean isForWoman = specialForWoman.equals("2");
                            }
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                        }
                    }

                    if (itemObj.has("needpay")) {
                        articleItem.index = itemObj.getInt("needpay");
                    }
                    if (itemObj.has("rstatus")) {
                        itemObj.getInt("rstatus");
                    }

                    if (itemObj.has("categorydata")) {
                        try {
                            JSONArray categorys = itemObj.getJSONArray("categorydata");
                            ArrayList<InsightCategory> list = new ArrayList<>();
                            // A bad category entry is skipped, and of each entry only categoryid
                            // is kept, as type.
                            for (int i = 0; i < categorys.length(); i++) {
                                try {
                                    JSONObject o = categorys.getJSONObject(i);
                                    InsightCategory tag = new InsightCategory();
                                    if (o.has("name")) {
                                        o.getString("name");
                                    }
                                    if (o.has("categoryid")) {
                                        tag.type = o.getInt("categoryid");
                                    }
                                    list.add(tag);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            articleItem.categories = list;
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }

                    if (itemObj.has("tagdata")) {
                        try {
                            JSONArray tagdata = itemObj.getJSONArray("tagdata");
                            ArrayList<InsightTag> list = new ArrayList<>();
                            for (int i = 0; i < tagdata.length(); i++) {
                                try {
                                    JSONObject o = tagdata.getJSONObject(i);
                                    InsightTag tag = new InsightTag();
                                    if (o.has("value")) {
                                        o.getString("value");
                                    }
                                    if (o.has("id")) {
                                        o.getInt("id");
                                    }
                                    list.add(tag);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }

                    //list
                    ArrayList<ArticleSection> insightList = new ArrayList<>();
                    // Each card gets its position in listdata as its index. The first card that
                    // fails to parse stops the loop and keeps the cards before it, while a
                    // listdata value that is not an array fails the whole item.
                    if (itemObj.has("listdata")) {
                        JSONArray itemList = itemObj.getJSONArray("listdata");
                        for (int i = 0; i < itemList.length(); i++) {
                            try {
                                insightList.add(parseInsightCard(insightID, i, itemList.getJSONObject(i), isRTL));
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                                break;
                            }
                        }
                    }
                    if (articleItem != null) {
                        articleItem.sections = insightList;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse error not caught above discards the partly built item, so the cleanup
                // below runs.
                articleItem = null;
            }
        }

        if (articleItem == null) {
            // Rebuilds the saved-insight string without this id, e.g. "3_2#5_1#" with id 5 becomes
            // "3_2#". Tokens without an underscore are dropped, and the order follows the HashMap,
            // not the original string.
            HashMap<String, String> insightList = new HashMap<>();
            String insight = InsightPrefs.getInstance().getSavedInsight(activityBase);
            StringTokenizer tokenizer = new StringTokenizer(insight, "#");
            while (tokenizer.hasMoreElements()) {
                String element = String.valueOf(tokenizer.nextElement());
                String[] ints = element.split("_");
                if (ints.length > 1) {
                    insightList.put(ints[0], ints[1]);
                }
            }

            if (insightList.containsKey(insightID + "")) {
                insightList.remove(insightID + "");
            }

            StringBuffer buffer = new StringBuffer();
            for (String key : insightList.keySet()) {
                buffer.append(key).append("_").append(insightList.get(key)).append("#");
            }

            InsightPrefs.getInstance().saveInsight(activityBase, buffer.toString());
        }

        return articleItem;
    }

    /**
     * 每个版本的insight下载到不同目录
     */
    public static File getInsightDir(Context context, int insightId, int picVersion) {
        // The folder name comes from getInsightKey, so each version has its own folder, e.g. id 12
        // version 3 gives <files>/insight/12_3; mkdirs is tried a second time if the first attempt
        // leaves no folder.
        File dir = new File(getInsightRootPath(context) + getInsightKey(insightId, picVersion));
        if (!dir.exists()) {
            dir.mkdirs();
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    public static File getInsightDirForId(int id, Context context) {
        // Version defaults to 1 when the id has no entry in the saved-insight string; a
        // non-numeric token ends the search and leaves it at 1.
        int version = 1;
        try {
            String insight = InsightPrefs.getInstance().getSavedInsight(context);
            StringTokenizer tokenizer = new StringTokenizer(insight, "#");
            while (tokenizer.hasMoreElements()) {
                String[] ints = String.valueOf(tokenizer.nextElement()).split("_");
                if (ints.length > 1 && Integer.parseInt(ints[0]) == id) {
                    version = Integer.parseInt(ints[1]);
                    break;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //兼容旧的下载
        File localerDir = new File(getInsightRootPath(context) + id);
        // A folder named by the bare id, without a version, is used for version 1 when it exists
        // and has non-zero length. Otherwise the versioned folder is returned, created if missing.
        if (version == 1 && localerDir.exists() && localerDir.length() > 0) {
            return localerDir;
        }

        File dir = new File(getInsightRootPath(context) + getInsightKey(id, version));
        if (!dir.exists()) {
            dir.mkdirs();
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * insight根目录
     */
    public static String getInsightRootPath(Context context) {
        // Ends with a slash, so callers can append a folder name directly.
        return context.getFilesDir() + "/insight/";
    }

    /**
     * Maps one card object onto an ArticleSection, with startOffset holding the insight id and
     * endOffset the card index (-1 for the cover). Failures in title, setting and source are
     * caught and leave those fields unset, but a malformed content array throws JSONException to
     * the caller.
     */
    public static ArticleSection parseInsightCard(int insightID, int idx, JSONObject item, boolean isRTL) throws JSONException {
        ArticleSection insightCard = new ArticleSection();
        insightCard.startOffset = insightID;
        insightCard.endOffset = idx;
        if (item.has("id")) {
            insightCard.text = item.optString("id");
        }
        if (item.has("title")) {
            try {
                insightCard.style = new InsightText(item.getJSONObject("title"), isRTL);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        if (item.has("imagename")) {
            // Removes .png and .jpg wherever they occur, e.g. "tip.png" gives "tip".
            String image = item.optString("imagename").replace(".png", "").replace(".jpg", "");
            insightCard.tooltip = image;
        }

        if (item.has("content")) {
            // content is a list of rows, each a list of text objects, kept as nested lists in the
            // same order.
            ArrayList<ArrayList<InsightText>> rows = new ArrayList<>();
            JSONArray content = item.getJSONArray("content");
            for (int i = 0; i < content.length(); i++) {
                ArrayList<InsightText> cols = new ArrayList<>();
                JSONArray rd = content.getJSONArray(i);
                for (int j = 0; j < rd.length(); j++) {
                    InsightText staticText;
                    staticText = new InsightText(rd.getJSONObject(j), isRTL);
                    cols.add(staticText);
                }
                rows.add(cols);
            }
            insightCard.lines = rows;
        }
        if (item.has("setting")) {
            try {
                JSONObject settingData = item.getJSONObject("setting");
                if (settingData.has("margin-top")) {
                    String marginTop = settingData.optString("margin-top");
                    if (!TextUtils.isEmpty(marginTop)) {
                        // A non-numeric margin-top throws NumberFormatException, which is caught
                        // below and also skips every setting read after it.
                        insightCard.lineHeight = Float.parseFloat(marginTop);
                    }
                }
                if (settingData.has("tpltype")) {
                    int type = settingData.optInt("tpltype");
                    insightCard.alignment = type;
                }
                if (settingData.has("circlecolor")) {
                    String circleColor = settingData.optString("circlecolor");
                    insightCard.suffix = circleColor;
                }
                if (settingData.has("background-image")) {
                    String backColor = settingData.optString("background-image");
                    // The regex drops the last dot and what follows it when at least one character
                    // follows, e.g. "bg.webp" gives "bg" and "a.b.c" gives "a.b".
                    insightCard.prefix = backColor.replaceAll("\\..[^\\.]*$", "");
                }
                if (settingData.has("background-color")) {
                    String backColor = settingData.optString("background-color");
                    insightCard.label = backColor;
                }
                if (settingData.has("fixpostion")) {
                    insightCard.indent = settingData.getInt("fixpostion");
                }
                if (settingData.has("centerpoint")) {
                    int centerPoint = settingData.getInt("centerpoint");
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }

        if (item.has("source")) {
            try {
                JSONObject sourceData = item.getJSONObject("source");
                // author goes to header and title to footer; the credit is attached even when both
                // are absent.
                ArticleCredit credit = new ArticleCredit();
                if (sourceData.has("author")) {
                    credit.header = sourceData.optString("author");
                }
                if (sourceData.has("link")) {
                    String link = sourceData.optString("link");
                }
                if (sourceData.has("title")) {
                    credit.footer = sourceData.optString("title");
                }
                insightCard.caption = credit;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return insightCard;
    }

    /**
     * Parses the saved-insight string into a map from id to version, puts the new version
     * (replacing any earlier one for that id) and writes it back, e.g. "3_2#5_1#" with id 5 and
     * version 4 keeps 3_2 and 5_4, in HashMap order. Numbers are parsed without a catch, so a
     * non-numeric token throws to the caller.
     */
    public static void saveDownloadedState(Context context, int insightId, int picVersion) {
        HashMap<Integer, Integer> insightList = new HashMap<>();
        String insight = InsightPrefs.getInstance().getSavedInsight(context);
        StringTokenizer tokenizer = new StringTokenizer(insight, "#");
        while (tokenizer.hasMoreElements()) {
            String[] ints = String.valueOf(tokenizer.nextElement()).split("_");
            if (ints.length > 1) {
                insightList.put(Integer.parseInt(ints[0]), Integer.parseInt(ints[1]));
            }
        }

        insightList.put(insightId, picVersion);

        StringBuffer buffer = new StringBuffer();
        for (Integer key : insightList.keySet()) {
            buffer.append(key).append("_").append(insightList.get(key)).append("#");
        }

        InsightPrefs.getInstance().saveInsight(context, buffer.toString());
    }

    /**
     * Used for folder names and for the remote zip name, e.g. 12 and 3 give "12_3".
     */
    public static String getInsightKey(int insightId, int picVersion) {
        return insightId + "_" + picVersion;
    }
}
