/*
 * Robolectric tests for several screens, each built from an intent by a helper at the end of the
 * file. openWeb() gives DetailWebActivity a main URL and a fallback URL. videoUrl() reads back the
 * URL that the video page's WebView loaded. search() opens DisSearchActivity with the SearchConfig
 * class and waits until its query is active. Web client callbacks are called directly through the
 * WebView shadow, and the voice setup is driven by package-added broadcasts. SearchConfig.clicked,
 * ExploreLogger.events and AppHost.config are static and shared between tests, and the search test
 * sets AppHost.config back to null when it ends.
 */
package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import app.config.ConfigData;
import app.core.AppHost;
import app.dispatch2.ExploreLogger;
import com.google.android.ui.DisSearchActivity;
import com.google.gson.avo.module.DisSearchConfigAdapter;
import com.google.gson.avo.module.WorkoutData;
import com.google.gson.avo.module.WorkoutListData;
import config.ConfigGroupVo;
import config.SearchItemConfigVo;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONObject;
import androidx.appcompat.widget.alpha.utils.FbFileProvider;
import androidx.core.content.FileProvider;
import app.speech2.TextToSpeechManager;
import com.google.android.ui.DetailWebActivity;
import com.google.android.ui.WelvaBexActivity;
import stage.IdleFragment;
import stage.InstallFragment;
import prisatra.exercises.slim.face.yoga.activity.YoutubeVideoActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page, the exercise video, the file provider and the search page. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Test
    public void theWebPageShowsOnceItsPageHasLoaded() {
        // The page loads the first URL and keeps the WebView INVISIBLE until that load finishes.
        DetailWebActivity page = openWeb("https://a.example/terms", "https://b.example/terms");
        assertEquals("https://a.example/terms", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, page.webView.getVisibility());
        // The shadow WebView fetches nothing, so the client's finish callback is called directly.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://a.example/terms");
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(View.GONE, page.progressBar.getVisibility());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theWebPageFallsBackOnceWhenItsUrlIsMissingOrFails() {
        // With no first URL, the fallback is loaded straight away.
        DetailWebActivity missing = openWeb(null, "https://b.example/terms");
        assertEquals("https://b.example/terms", shadowOf(missing.webView).getLastLoadedUrl());
        DetailWebActivity page = openWeb("https://a.example/terms", "https://b.example/terms");
        // Error -2 on the first URL switches the page to the fallback.
        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, -2, "", "https://a.example/terms");
        assertEquals("https://b.example/terms", shadowOf(page.webView).getLastLoadedUrl());
        page.webView.loadUrl("https://a.example/other");
        // A second error, this time on a URL loaded by hand, changes nothing: the last loaded URL
        // stays "other", so the fallback is used only once.
        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, -2, "", "https://a.example/other");
        assertEquals("https://a.example/other", shadowOf(page.webView).getLastLoadedUrl());
        // After the switch, only the fallback's finish shows the page; the first URL finishing
        // leaves it INVISIBLE.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://a.example/terms");
        assertEquals(View.INVISIBLE, page.webView.getVisibility());
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://b.example/terms");
        assertEquals(View.VISIBLE, page.webView.getVisibility());
    }

    @Test
    public void theFileProviderHandsOutAFileTheAppWrote() throws Exception {
        // The authority below is built from this context's package name plus ".fb.fileprovider".
        Context context = FbFileProvider.resolveContext(RuntimeEnvironment.getApplication()); // as the feedback photo is
        File dir = new File(context.getFilesDir(), "fb_image_cache");
        dir.mkdirs();
        File photo = new File(dir, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths, so returning a content URI shows fb_image_cache is covered.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fb.fileprovider", photo);
        assertEquals("content", uri.getScheme());
        // Left open: closing a provider's stream needs java.io opened to Robolectric's libcore.
        InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
        // Reading through the application's content resolver returns the same three bytes that
        // were written.
        assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
    }

    @Test
    public void theVideoPagePlaysTheLinkFromItsStartTime() {
        // "t=1m5s" gives 1 × 60 + 5 = 65 seconds as gotime, and the video id is taken from the v
        // parameter.
        String timed = videoUrl(openVideo("https://www.youtube.com/watch?v=abcdefghijk&t=1m5s").putExtra("video_index", 2));
        assertTrue(timed, timed.contains("videoid=abcdefghijk") && timed.contains("gotime=65"));
        // For a short youtu.be link, the id comes from the path, and a link with no time gives
        // gotime=0.
        String plain = videoUrl(openVideo("https://youtu.be/zyxwvutsrqp"));
        assertTrue(plain, plain.contains("videoid=zyxwvutsrqp") && plain.contains("gotime=0"));
    }

    @Test
    public void theVoiceSetupMovesOnWhenTheEngineIsInstalled() {
        TextToSpeechManager.getInstance(RuntimeEnvironment.getApplication()); // the voice check that opens the setup
        WelvaBexActivity setup = Robolectric.buildActivity(WelvaBexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no text-to-speech engine known to the package manager, the setup shows
        // IdleFragment.
        assertTrue(stageShown(setup) instanceof IdleFragment);
        ResolveInfo engine = new ResolveInfo();
        engine.serviceInfo = new ServiceInfo();
        engine.serviceInfo.packageName = "com.google.android.tts";
        engine.serviceInfo.name = "Engine";
        engine.serviceInfo.nonLocalizedLabel = "Engine";
        // This registers a resolvable TTS_SERVICE entry in package com.google.android.tts, as an
        // installed engine would appear.
        shadowOf(setup.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.TTS_SERVICE"), engine);
        // A package that is not the engine's leaves the stage where it was.
        setup.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stageShown(setup) instanceof IdleFragment);
        // Adding the engine's own package moves the setup on to InstallFragment.
        setup.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.google.android.tts")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stageShown(setup) instanceof InstallFragment);
    }

    @Test
    public void theSearchPageClosesWithoutTheConfigOfItsOpener() {
        // With no intent_config extra, the page finishes at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisSearchActivity.class).putExtra("intent_searchtext", "neck");
        DisSearchActivity page = Robolectric.buildActivity(DisSearchActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
        // The quit event is logged as its name, a '%', then the search text.
        assertTrue(ExploreLogger.events.contains("explore_search_page_search_quit%neck"));
    }

    @Test
    public void theSearchPageFindsWorkoutsAndListsByTheirNames() throws Exception {
        AppHost.config = new ConfigData(); // as the explore content loader leaves it
        AppHost.config.language = "en";
        // Workouts 1 and 2, plus list 10 whose children are [1], name themselves through the keys
        // w1, w2 and l10, which the strings set on the next line resolve.
        AppHost.config.setContent(new JSONObject("{workouts:{'1':{name:{datatype:3,datavalue:w1}},'2':{name:{datatype:3,datavalue:w2}}},"
                + "workoutlists:{'10':{name:{datatype:3,datavalue:l10},childs:{datatype:8,datavalue:'[1]'}}}}"));
        AppHost.config.setStrings(new JSONObject("{w1:'Face Lift',w2:'Neck Tone',l10:'Lift Plan'}"));
        // "lift" matches "Face Lift" and "Lift Plan" but not "Neck Tone", so matching ignores
        // case.
        DisSearchActivity page = search("lift");
        assertEquals(View.GONE, page.emptyView.getVisibility());
        assertEquals(View.VISIBLE, page.tagsRecycler.getVisibility()); // the results' list
        assertEquals("[Face Lift, Lift Plan]", titles(page));
        assertEquals("lift", page.searchView.getQuery().toString()); // the search text, put back in its box
        // Tapping the first result hands workout 1 to SearchConfig.clickWorkout.
        page.tagsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, ((WorkoutData) SearchConfig.clicked).getId());
        // The hint-click event holds the query and the tapped title after the '%', joined by '_'.
        assertTrue(ExploreLogger.events.contains("explore_search_page_hint_click%lift_Face Lift"));
        page.searchView.findViewById(R.id.iv_back).performClick(); // the back arrow
        assertTrue(page.isFinishing());
        // "zzz" matches nothing, so the empty view shows and the results list is empty.
        page = search("zzz");
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        assertEquals("[]", titles(page));
        // Emptying the box switches the page to the groups from getConfigGroupList, shown in
        // resultsRecycler.
        page.searchView.setQuery("", false); // the box emptied: the tag cloud shows the opener's group
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.resultsRecycler.getVisibility());
        View group = page.resultsRecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Areas", ((TextView) group.findViewById(R.id.tag_title)).getText().toString());
        ViewGroup tags = group.findViewById(R.id.flowLayout);
        assertEquals(2, tags.getChildCount());
        assertEquals("Jaw", ((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("Neck", ((TextView) ((ViewGroup) tags.getChildAt(1)).getChildAt(0)).getText().toString());
        // Clearing the config keeps the search content set here away from later tests.
        AppHost.config = null;
    }

    /** The opener's config: it hands one tag group and keeps what was tapped. */
    public static class SearchConfig extends DisSearchConfigAdapter {
        /**
         * Static because the page builds its own SearchConfig from the class in the intent, so the
         * test has no instance to ask. The value persists across tests.
         */
        static Object clicked;

        /**
         * The intent carries the class rather than an instance, so the page creates it with this
         * activity-taking constructor.
         */
        public SearchConfig(DisSearchActivity activity) {
            super(activity);
        }

        @Override
        public ArrayList<ConfigGroupVo> getConfigGroupList(Context context) {
            ArrayList<ConfigGroupVo> groups = new ArrayList<>();
            // There is one group, "Areas", with Jaw and Neck in the order the test reads them
            // back.
            groups.add(new ConfigGroupVo("Areas", Arrays.asList(new SearchItemConfigVo("Jaw"), new SearchItemConfigVo("Neck"))));
            return groups;
        }

        @Override
        public void clickWorkout(Context context, WorkoutData workoutData) {
            clicked = workoutData;
        }

        @Override
        public void clickWorkoutList(Context context, WorkoutListData workoutListData) {
            clicked = workoutListData;
        }
    }

    /**
     * The config class goes in as intent_config and the query as intent_searchtext.
     */
    private static DisSearchActivity search(String text) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisSearchActivity.class)
                .putExtra("intent_config", SearchConfig.class).putExtra("intent_searchtext", text);
        DisSearchActivity page = Robolectric.buildActivity(DisSearchActivity.class, intent).setup().get();
        // The page loads its data on a thread of its own, then shows the results of its search text.
        for (int i = 0; i < 500 && !page.getQueryActive(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    private static String titles(DisSearchActivity page) {
        ArrayList<String> titles = new ArrayList<>();
        // The titles are collected into one list whose toString, such as "[Face Lift, Lift Plan]",
        // is compared as a single string.
        for (DisSearchConfigAdapter.SearchResultVo result : page.getResultAdapter().getItems()) {
            titles.add(result.titleString.toString());
        }
        return titles.toString();
    }

    private static Object stageShown(WelvaBexActivity setup) {
        // The fragment in ly_fragment is the stage the setup currently shows.
        return setup.getSupportFragmentManager().findFragmentById(R.id.ly_fragment);
    }

    private static Intent openVideo(String link) {
        // The link's extra name is hidden (here empty).
        return new Intent(RuntimeEnvironment.getApplication(), YoutubeVideoActivity.class).putExtra("", link);
    }

    private static String videoUrl(Intent intent) {
        YoutubeVideoActivity page = Robolectric.buildActivity(YoutubeVideoActivity.class, intent).setup().get();
        // The video's WebView is the first child of the container with id watch_ad.
        WebView video = (WebView) ((ViewGroup) page.findViewById(R.id.watch_ad)).getChildAt(0);
        return shadowOf(video).getLastLoadedUrl();
    }

    private static DetailWebActivity openWeb(String url, String fallback) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailWebActivity.class)
                .putExtra("extra_url", url).putExtra("extra_url2", fallback);
        return Robolectric.buildActivity(DetailWebActivity.class, intent).setup().get();
    }
}
