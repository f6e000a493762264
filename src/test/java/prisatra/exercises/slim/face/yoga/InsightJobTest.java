/*
 * Robolectric tests run the insight article flow on files the test writes itself. download()
 * writes an article's English JSON under its insight directory and records it as downloaded.
 * load() builds MainActivity and polls the repository until its background job is cleared. open()
 * goes through the loading screen to the article page. liked() builds the liked list and gives its
 * background load time to deliver. The tests share state through the repository singleton, the
 * static prefs holder and the application's record of started activities, which each
 * getNextStartedActivity call consumes in order.
 */
package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.insight.InsightArticleHelper;
import app.insight.InsightRepository;
import app.insight.util.InsightPrefs;
import app.insight.util.InsightUtil;
import app.listeners.InsightCatData;
import app.model.ArticleItem;
import com.google.android.insight.ui.detail.DetailIntroActivity;
import com.google.android.insight.ui.feedack.InsightFeedbackDialogActivity;
import com.zaldadex.insight.ui.detail.ArticleDetailActivity;
import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import prisatra.exercises.slim.face.yoga.activity.InsightAllActivity;
import prisatra.exercises.slim.face.yoga.activity.InsightLikedActivity;
import prisatra.exercises.slim.face.yoga.activity.InsightLoadingActivity;
import prisatra.exercises.slim.face.yoga.activity.MainActivity;

/** Insight articles: the list by category, two articles opened, a like, the liked list, feedback. */
@RunWith(RobolectricTestRunner.class)
public class InsightJobTest {
    /**
     * This is the Robolectric application. It serves as the context for the article files and
     * prefs, and its shadow records the activities that the screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetCachedPrefs() {
        // The insight prefs are cached in a process-wide holder; each test starts from empty prefs.
        InsightPrefs.instance = null;
    }

    /** Leaves an article as a finished download does: its English file and its "id_version#" record. */
    private void download(int id, int category, String title) throws Exception {
        // The folder is "language" inside the directory InsightUtil gives for this id at version
        // 1, which is the same version that is saved as downloaded below.
        File dir = new File(InsightUtil.getInsightDir(app, id, 1), "language");
        dir.mkdirs();
        // One text object serves as both the title and the single content line. For "Skin one" it
        // reads {"value":"Skin one","style":{"color":"#222222","font-size":20}}.
        String text = "{\"value\":\"" + title + "\",\"style\":{\"color\":\"#222222\",\"font-size\":20}}";
        try (FileWriter out = new FileWriter(new File(dir, "en"))) {
            String card = "{\"title\":" + text + ",\"content\":[[" + text + "]],\"setting\":{\"background-color\":\"#FFFFFF\"}}";
            // The file is a JSON array holding one article: a cover card, the category id passed
            // in, and one list page. Two articles written with category 4 end up in the same card
            // of the all-insights list.
            out.write("[{\"cover\":" + card + ",\"categorydata\":[{\"categoryid\":" + category + "}],\"listdata\":[" + card + "]}]");
        }
        // The downloaded record is written only after the try block has closed the file.
        InsightUtil.saveDownloadedState(app, id, 1);
    }

    /** Runs the main screen's load of the insight lists (a background job that ends on the main thread). */
    private void load() throws Exception {
        // The same singleton is fetched before MainActivity starts the load, so the loop below can
        // watch its job.
        InsightRepository repository = InsightRepository.Companion.getInstance();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Each round sleeps 20 ms of real time for the background part, then drains the main
        // looper for the part that finishes there. There are at most 200 rounds, about 4 seconds,
        // and the loop stops as soon as the job is cleared.
        for (int i = 0; i < 200 && repository.getJob() != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A job still running after the limit fails here instead of letting a test read a cache
        // that is only partly filled.
        assertNull(repository.getJob());
    }

    /** Opens an article as a card's tap does, through the loading screen, and returns its page. */
    private ActivityController<ArticleDetailActivity> open(ArticleItem article) {
        // The article and the ad flag go under two hidden names, both "" here: the flag overwrites
        // the article, so the loading screen is opened with the article alone under that name.
        Robolectric.buildActivity(InsightLoadingActivity.class, new Intent(app, InsightLoadingActivity.class).putExtra("", article)).setup();
        // The loading screen starts the article page, and its intent is taken from the
        // application's record so the page can be built from it.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<ArticleDetailActivity> page = Robolectric.buildActivity(ArticleDetailActivity.class, detail).setup();
        // Advancing the main looper by one second lets the page's delayed posts run before its
        // article is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(article.id, page.get().currentArticle.id);
        return page;
    }

    /** The liked list, once its background load has handed its articles on. */
    private InsightLikedActivity liked() throws Exception {
        InsightLikedActivity liked = Robolectric.buildActivity(InsightLikedActivity.class).setup().get();
        // There is no condition to stop early: this always runs 50 rounds of 20 ms, about one
        // second, before returning the screen.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return liked;
    }

    @Test
    public void listOpenLikeUnlikeAndFeedback() throws Exception {
        // Both articles are written with category 4, so they share one card.
        download(1, 4, "Skin one");
        download(2, 4, "Skin two");
        load();

        InsightAllActivity all = Robolectric.buildActivity(InsightAllActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 of the all-list adapter is the card for category 4, and it holds both articles
        // in the order their ids were written.
        InsightCatData card = (InsightCatData) all.getInsightListAdapter().getItems().get(1);
        assertEquals(2, card.getArticles().size());
        RecyclerView list = all.findViewById(R.id.insight_list);
        // The same card is child 1 of the outer list, and its inner rv_insight list has one view
        // per article, the first being "Skin one".
        RecyclerView row = list.getChildAt(1).findViewById(R.id.rv_insight);
        assertEquals("Skin one", ((TextView) row.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // This tap starts the loading screen. The next assertion consumes that start, so open()
        // below reads the start that it triggers itself.
        row.getChildAt(0).performClick();
        assertEquals(InsightLoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The first article is liked from its page's heart and shows in the liked list.
        ActivityController<ArticleDetailActivity> first = open(card.getArticles().get(0));
        // nav_secondary on the page is the heart, and this tap likes article 1.
        first.get().viewPager.findViewById(R.id.nav_secondary).performClick();
        // The question mark opens how the pages are read; its Next, then Got it, closes it.
        first.get().viewPager.findViewById(R.id.top_share_btn).performClick();
        Intent introIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailIntroActivity.class.getName(), introIntent.getComponent().getClassName());
        DetailIntroActivity intro = Robolectric.buildActivity(DetailIntroActivity.class, introIntent).setup().get();
        intro.findViewById(R.id.intro_next).performClick();
        // Idling lets the intro move to its next step before Got it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.intro_got).performClick();
        assertTrue(intro.isFinishing());
        // The page is taken through to destroy before anything else opens, because the last test
        // shows that a second article starts only after the open one has closed.
        first.pause().stop().destroy();
        // On the all-insights screen, insight_detail_close_btn starts the liked list.
        all.findViewById(R.id.insight_detail_close_btn).performClick();
        assertEquals(InsightLikedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        InsightLikedActivity likedScreen = liked();
        // The adapter's items are plain Objects, and the only one is the ArticleItem with id 1.
        List<Object> likes = likedScreen.getAdapter().getItems();
        assertEquals(1, likes.size());
        assertEquals(1, ((ArticleItem) likes.get(0)).id);
        ((RecyclerView) likedScreen.findViewById(R.id.insight_list)).getChildAt(0).performClick();
        // A liked row's tap starts the loading screen, the same way a category card does.
        assertEquals(InsightLoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The second article's finish page: "not helpful" opens the feedback, which closes once a reason is ticked.
        ActivityController<ArticleDetailActivity> second = open(card.getArticles().get(1));
        // showNextPage(true) returns true while there is a page to move to. Idling after each step
        // lets the pager settle, and the loop ends on the final page.
        while (second.get().pagerAdapter.showNextPage(true)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // final_bad_button is the "not helpful" answer, and its tap starts the feedback dialog,
        // which is checked to be about article 2.
        second.get().viewPager.findViewById(R.id.final_bad_button).performClick();
        Intent feedbackIntent = shadowOf(app).getNextStartedActivity();
        InsightFeedbackDialogActivity feedback = Robolectric.buildActivity(InsightFeedbackDialogActivity.class, feedbackIntent).setup().get();
        assertEquals(2, feedback.article.id);
        feedback.submitButton.performClick();
        // Submitting with no reason ticked leaves the dialog open.
        assertFalse(feedback.isFinishing());
        // view_2 ticks a reason, so the second submit finishes the dialog.
        feedback.findViewById(R.id.insight_feedback_dialog_activity_view_2).performClick();
        feedback.submitButton.performClick();
        assertTrue(feedback.isFinishing());
        second.pause().stop().destroy();

        // Unliked again from the first article's page, it leaves the liked list.
        ActivityController<ArticleDetailActivity> again = open((ArticleItem) likes.get(0));
        // The heart on article 1's page is tapped a second time, which takes the like away again.
        again.get().viewPager.findViewById(R.id.nav_secondary).performClick();
        again.pause().stop().destroy();
        // A fresh liked list is built after the unlike so that it loads from the prefs as they now
        // stand.
        assertTrue(liked().getAdapter().getItems().isEmpty());
    }

    @Test
    public void anArticleThatNoLongerLoadsIsDroppedFromListsAndRecord() throws Exception {
        download(1, 4, "Skin one");
        // Id 99 gets a downloaded record and a like, but no file, so the load has nothing to read
        // for it.
        InsightUtil.saveDownloadedState(app, 99, 1);
        InsightPrefs.getInstance().toggleLike(99, app);
        load();
        // Only article 1 is left in the cache.
        assertEquals(1, InsightRepository.Companion.getInstance().getAllCache().size());
        // The record entries follow the "id_version#" form, so "99_" is the prefix of article 99's
        // entry. Its absence shows the entry was removed.
        assertFalse(InsightPrefs.getInstance().getSavedInsight(app).contains("99_"));
        assertTrue(liked().getAdapter().getItems().isEmpty());
    }

    @Test
    public void likesListNewestFirstAndOnlyWhileLiked() throws Exception {
        download(1, 4, "Skin one");
        download(2, 5, "Tip two");
        download(3, 5, "Tip three");
        InsightPrefs prefs = InsightPrefs.getInstance();
        prefs.toggleLike(1, app);
        // The 5 ms pauses give each like a distinct time, so the newest-first order is defined.
        Thread.sleep(5);
        prefs.toggleLike(2, app);
        Thread.sleep(5);
        prefs.toggleLike(3, app);
        // Liking article 3 a second time removes it, so only articles 1 and 2 stay liked.
        prefs.toggleLike(3, app);
        List<Object> likes = liked().getAdapter().getItems();
        assertEquals(2, likes.size());
        // Newest first: article 2 was liked after article 1.
        assertEquals(2, ((ArticleItem) likes.get(0)).id);
        assertEquals(1, ((ArticleItem) likes.get(1)).id);
    }

    @Test
    public void aSecondArticleOpensOnlyAfterTheOpenOneCloses() throws Exception {
        download(1, 4, "Skin one");
        download(2, 4, "Skin two");
        load();
        List<ArticleItem> articles = InsightRepository.Companion.getInstance().getAllCache();
        ActivityController<ArticleDetailActivity> first = open(articles.get(0));
        // The launcher takes a list, so the second article is wrapped in a one-item ArrayList.
        ArrayList<ArticleItem> second = new ArrayList<>(articles.subList(1, 2));
        // With the first page still open, the launch starts nothing.
        InsightArticleHelper.ArticleDetailLauncher.INSTANCE.openArticleDetail(first.get(), second, "");
        assertNull(shadowOf(app).getNextStartedActivity());
        first.pause().stop().destroy();
        // The same call, once the first page is destroyed, starts an activity.
        InsightArticleHelper.ArticleDetailLauncher.INSTANCE.openArticleDetail(first.get(), second, "");
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
