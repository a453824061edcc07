/*
 * Drives the article and course detail screens of the knowledge tab: content, related articles,
 * starring and unstarring, sharing, and the course's lesson player. Whether the share task counts
 * as done is read from the server with shared(), which builds a BasePresenter and calls the app's
 * MineApiService, blocking for the first reply. Icons are checked by the resource their drawable
 * was created from, through Robolectric shadows. Articles and courses are reached by tapping
 * through the knowledge tab by type and title.
 */
package com.renneza.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.AppTestBase;
import com.renneza.baselib.gsyvideo.CustomGSYVideoPlayer;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.baselib.mvp.IView;
import com.renneza.knowledge.activity.ArticledetailsActivity;
import com.renneza.knowledge.activity.CourseDetailActivity;
import com.renneza.knowledge.bean.TestKnowChildBean;
import com.renneza.mine.activity.MyFocusActivity;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.news.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeDetailTest extends AppTestBase {

    /** Whether the server counts today's share task as done, asked through the app's own service. */
    private static boolean shared() {
        // create() is reached through an anonymous subclass; blockingFirst waits for the first
        // reply and returns its data flag.
        return new BasePresenter<IView>() {
            boolean done() {
                return create(MineApiService.class).checkWorkSate("share_know").blockingFirst().getData();
            }
        }.done();
    }

    private boolean shows(ImageView icon, int res) {
        // Polls for up to 10 s until the shadow of the icon's current drawable records the given
        // resource id.
        return device.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == res, 10000);
    }

    private ArticledetailsActivity openArticle(String phone, String type, String title) {
        atMain(phone);
        tap("知识");
        tap(type);
        tap(title);
        return await(ArticledetailsActivity.class);
    }

    private void shareTo(String platform) {
        device.pass(1100);
        tap("linearShare");
        device.pass(1100);
        tap(platform);
    }

    @Test
    public void anArticleShowsItsContentAndRelatedArticlesIsStarredUnstarredAndShared() {
        ArticledetailsActivity detail = openArticle("13800050003", "饮食营养", "早餐怎么吃更健康");
        WebView content = detail.findViewById(R.id.webview);
        // The content arrives through loadDataWithBaseURL; the test waits for that call, then
        // looks for the article's text in the data it passed.
        assertTrue(device.waitFor(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null, 10000));
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("一份好的早餐应包括谷薯类"));
        assertEquals("王芳营养师", ((TextView) detail.findViewById(R.id.tv_auther)).getText().toString());
        assertEquals("[早餐]", KnowledgeListTest.data(detail.findViewById(R.id.label_recycleview)).toString());
        // Related articles: others of the same type first, never the one being read.
        RecyclerView related = detail.findViewById(R.id.recycleview_hot);
        // Five related items are expected, each checked by author and title.
        assertTrue(device.waitFor(() -> KnowledgeListTest.data(related).size() == 5, 10000));
        for (Object item : KnowledgeListTest.data(related)) {
            assertEquals("王芳营养师", ((TestKnowChildBean.RecordsBean) item).getAuthor());
            assertNotEquals("早餐怎么吃更健康", ((TestKnowChildBean.RecordsBean) item).getTitle());
        }

        tap("linearCollect");
        awaitToast("收藏成功");
        assertTrue(shows(detail.findViewById(R.id.ivCollect), R.mipmap.collectioned));
        // The share task is undone before the share and turns done after it, so the share reaches
        // the server.
        assertFalse(shared());
        shareTo("微信");
        assertTrue(device.waitFor(KnowledgeDetailTest::shared, 10000));

        // Back twice to main, then to the starred list, where the article reopens still starred;
        // unstarring it and leaving shows the empty-list text.
        device.back();
        device.back();
        tap("我的");
        tap("我的收藏");
        await(MyFocusActivity.class);
        tap("早餐怎么吃更健康");
        detail = await(ArticledetailsActivity.class);
        assertTrue(shows(detail.findViewById(R.id.ivCollect), R.mipmap.collectioned));
        tap("linearCollect");
        awaitToast("取消收藏成功");
        device.back();
        view("您还没有收藏内容～");
    }

    /**
     * The list's data items are read as article records and only their titles kept.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object item : KnowledgeListTest.data(list)) {
            titles.add(((TestKnowChildBean.RecordsBean) item).getTitle());
        }
        return titles;
    }

    @Test
    public void aRelatedArticleOpensInPlaceWithItsOwnRelatedArticles() {
        ArticledetailsActivity detail = openArticle("13800050004", "中医养生", "春季养肝正当时");
        RecyclerView related = detail.findViewById(R.id.recycleview_hot);
        assertTrue(device.waitFor(() -> titles(related).contains("艾灸的适应症与禁忌"), 10000));
        // A related title loads in the same activity: the title changes, and the related list then
        // holds the first article but not the one now shown.
        tap("艾灸的适应症与禁忌");
        TextView title = detail.findViewById(R.id.tvTitle);
        assertTrue(device.waitFor(() -> "艾灸的适应症与禁忌".contentEquals(title.getText()), 10000));
        assertTrue(device.waitFor(() -> titles(related).contains("春季养肝正当时"), 10000));
        assertFalse(titles(related).contains("艾灸的适应症与禁忌"));
    }

    private CourseDetailActivity openCourse(String phone, String title) {
        atMain(phone);
        tap("知识");
        tap("课程");
        tap("慢病管理");
        tap(title);
        return await(CourseDetailActivity.class);
    }

    @Test
    public void aCourseShowsItsIntroductionAndCatalogueHandsTheChosenLessonToThePlayerIsStarredAndShared() {
        CourseDetailActivity detail = openCourse("13800050005", "糖尿病患者的运动处方");
        view("如何安全有效地通过运动控制血糖。");
        view("2型糖尿病患者");
        CustomGSYVideoPlayer player = detail.findViewById(R.id.gsyVideo);
        // The first lesson is ready in the player under the course's title.
        assertTrue(device.waitFor(() -> device.find(player, "糖尿病患者的运动处方") != null, 10000));
        tap("课程目录");
        // Choosing a lesson from the catalogue puts its title in the player.
        tap("适合的运动方式");
        assertTrue(device.waitFor(() -> device.find(player, "适合的运动方式") != null, 10000));

        tap("linearCollect");
        awaitToast("收藏成功");
        assertTrue(shows(detail.findViewById(R.id.ivCollection), R.mipmap.collectioned));
        assertFalse(shared());
        shareTo("朋友圈");
        assertTrue(device.waitFor(KnowledgeDetailTest::shared, 10000));
    }

    private static int playIcon(RecyclerView lessons, int row) {
        View icon = lessons.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_play);
        return shadowOf(icon.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theChosenLessonAgainPlaysAndPausesAndThePlayersStarButtonStarsTheCourse() {
        CourseDetailActivity detail = openCourse("13800050006", "高血压防治十讲");
        CustomGSYVideoPlayer player = detail.findViewById(R.id.gsyVideo);
        tap("课程目录");
        tap("家庭血压监测");
        assertTrue(device.waitFor(() -> device.find(player, "家庭血压监测") != null, 10000));
        RecyclerView lessons = detail.findViewById(R.id.recycleview);
        // Tapping the chosen lesson again plays it, showing the pause control and the playno icon
        // at row 1; another tap pauses it, showing the resume control and the play icon.
        tap("家庭血压监测");
        assertTrue(device.waitFor(() -> device.find(player, "暂停") != null, 10000));
        assertTrue(device.waitFor(() -> playIcon(lessons, 1) == R.mipmap.playno, 10000));
        tap("家庭血压监测");
        assertTrue(device.waitFor(() -> device.find(player, "继续") != null, 10000));
        assertTrue(device.waitFor(() -> playIcon(lessons, 1) == R.mipmap.play, 10000));

        // The player's own star control stars the course, which then shows under courses in the
        // starred list.
        device.tap(device.find(player, "收藏"));
        awaitToast("收藏成功");
        assertTrue(shows(detail.findViewById(R.id.ivCollection), R.mipmap.collectioned));
        device.back();
        device.back();
        tap("我的");
        tap("我的收藏");
        tap("课程");
        view("高血压防治十讲");
    }
}
