/*
 * Checks the home tab against the server's data: banners, health cards, news and meal pagers,
 * courses and the paged article list, and where each tap leads. Banner pages are tapped through
 * tapBanner, which stops the banner and turns to the page first. Pager pages are read through
 * page(), which takes the current fragment from the FragmentPagerAdapter and joins its view's
 * texts. Tests that need health data set a real name first through verifiedAtMain.
 */
package com.renneza.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renneza.baselib.bean.MineBean;
import com.renneza.cmai.MainActivity;
import com.renneza.cmai.exercise.ExerciseDetailActivity;
import com.renneza.homepage.activity.HealthActivity;
import com.renneza.homepage.activity.HealthDetailActivity;
import com.renneza.homepage.fragment.HomePageFragment;
import com.renneza.knowledge.activity.ArticledetailsActivity;
import com.renneza.knowledge.activity.CourseDetailActivity;
import com.renneza.mine.activity.RealNameAuthenticationActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class HomePageTest extends HealthTestBase {

    /** Taps the page of the banner that shows this entry (0-based). */
    private void tapBanner(Banner<?, ?> banner, int entry) {
        // Stopping keeps the banner from turning on its own while the page is tapped; entry n is
        // taken from adapter position n + 1, e.g. entry 0 from position 1.
        banner.stop();
        banner.setCurrentItem(entry + 1, false);
        device.settle();
        // ViewPager2 holds its pages in a RecyclerView as its first child, so the page view is
        // reached through that list's view holder.
        RecyclerView pages = (RecyclerView) ((ViewPager2) banner.getViewPager2()).getChildAt(0);
        device.tap(pages.findViewHolderForAdapterPosition(entry + 1).itemView);
    }

    @Test
    public void homeTabShowsTheServersBannersCardsMealsCoursesAndArticles() throws Exception {
        MainActivity main = verifiedAtMain("13800040001");
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        // Waits for three banners and nine health cards; no steps were counted, so the step card
        // shows 0.
        assertTrue(device.waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 3, 10000));
        Banner<?, ?> cards = main.findViewById(R.id.bannerHealth);
        assertTrue(device.waitFor(() -> cards.getAdapter() != null && cards.getRealCount() == 9, 10000));
        shows(cards, "运动|0|步|");
        shows(main.findViewById(R.id.viewPagerHealth), "如何正确测量血压");
        shows(main.findViewById(R.id.viewPagerRecommend), "小米南瓜粥|全麦鸡蛋三明治|");
        RecyclerView courses = main.findViewById(R.id.recyclerCourse);
        assertTrue(device.waitFor(() -> courses.getAdapter().getItemCount() == 3, 10000));
        RecyclerView articles = main.findViewById(R.id.recyclerView);
        // An article row reads title, author and time, each followed by '|'.
        shows(articles, "如何正确测量血压|李明医生|2024-03-10 14:00:00|");

        // The first course opens detail id 1; back on main, the article tapped by title opens id
        // 2.
        device.tap(courses.getChildAt(0));
        assertEquals(1, await(CourseDetailActivity.class).getIntent().getIntExtra("id", 0));
        device.back();
        device.tap(row(articles, "糖尿病饮食的五个误区"));
        assertEquals(2, await(ArticledetailsActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void theHomeArticleListLoadsItsLaterPagesWhenScrolledToItsEnd() {
        MainActivity main = atMain("13800040006");
        RecyclerView articles = main.findViewById(R.id.recyclerView);
        row(articles, "如何正确测量血压");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) articles.getAdapter();
        // Scrolls the last shown row into view on every check until the adapter holds 22 articles
        // from the later pages; the assertEquals after it fails if that never happens.
        device.waitFor(() -> {
            scrollTo(articles.getChildAt(articles.getChildCount() - 1));
            return adapter.getData().size() == 22;
        }, 10000);
        assertEquals(22, adapter.getData().size());
        row(articles, "足浴的正确方法");
    }

    @Test
    public void theActivityFlyerOpensTheActivityWithItsArticles() {
        launchLoggedIn("13800040002");
        await(MainActivity.class);
        // A prompt may show before the flyer; it is dismissed if present, then the flyer image is
        // tapped.
        assertTrue(device.waitFor(() -> device.find("以后再说") != null || device.find("ivImage") != null, 10000));
        if (device.find("以后再说") != null) {
            tap("以后再说");
        }
        tap("ivImage");
        ExerciseDetailActivity activity = await(ExerciseDetailActivity.class);
        RecyclerView articles = activity.findViewById(R.id.recyclerView);
        row(articles, "高血压患者的日常自我管理");
        row(articles, "如何正确测量血压");
        device.tap(row(articles, "早餐怎么吃更健康"));
        assertEquals(5, await(ArticledetailsActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void bannersOpenTheCourseArticleOrActivityThatTheirLinkNames() throws Exception {
        MainActivity main = verifiedAtMain("13800040003");
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        assertTrue(device.waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 3, 10000));
        // Each banner leads somewhere else: a course with id 1, an article with id 4, and an
        // activity whose list shows an article.
        tapBanner(banner, 0);
        assertEquals(1, await(CourseDetailActivity.class).getIntent().getIntExtra("id", 0));
        device.back();
        tapBanner(banner, 1);
        assertEquals(4, await(ArticledetailsActivity.class).getIntent().getIntExtra("id", 0));
        device.back();
        tapBanner(banner, 2);
        row(await(ExerciseDetailActivity.class).findViewById(R.id.recyclerView), "如何正确测量血压");
    }

    @Test
    public void healthEntriesAskForARealNameAndOpenOnceItIsGiven() {
        atMain("13800040004");
        // Without a real name the health entry leads to the authentication prompt.
        tap("tvHealthMore");
        tap("relaAuth");
        await(RealNameAuthenticationActivity.class);
        type("et_name", "张健");
        type("et_idcaed", idCard("13800040004"));
        tap("rl_sure");
        MainActivity main = await(MainActivity.class);
        tap("rl_ok");
        // The home tab asks for the user's data again; its gate reads the reply.
        Fragment home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageFragment).findFirst().get();
        // Reads the fragment's private userInfo field by reflection and waits until it holds an ID
        // number, so the next tap opens the health list.
        assertTrue(device.waitFor(() -> ReflectionHelpers.<MineBean>getField(home, "userInfo").getIdCard() != null, 10000));
        tap("tvHealthMore");
        await(HealthActivity.class);
        device.back();
        Banner<?, ?> cards = await(MainActivity.class).findViewById(R.id.bannerHealth);
        // Health card entry 1 opens the weight detail, checked through the title extra.
        tapBanner(cards, 1);
        assertEquals("体重", await(HealthDetailActivity.class).getIntent().getStringExtra("title"));
    }

    private void scrollTo(View view) {
        // Asks the view's parents to scroll until its whole rectangle shows, at once rather than
        // animated, then lets the UI settle.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        device.settle();
    }

    /** What the current page of this pager shows. */
    private String page(ViewPager pager) {
        // texts() gives "" when that fragment's view is not visible.
        return texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
    }

    @Test
    public void newsAndMealTabsLoadTheirOwnListsAndMoreLinksOpenTheKnowledgeTab() throws Exception {
        MainActivity main = verifiedAtMain("13800040005");
        ViewPager news = main.findViewById(R.id.viewPagerHealth);
        ViewPager meals = main.findViewById(R.id.viewPagerRecommend);
        assertTrue(device.waitFor(() -> news.getAdapter() != null && page(news).contains("如何正确测量血压"), 10000));
        // Switching news to the diet tab must replace the first article list, not add to it.
        tap("饮食营养");
        assertTrue(device.waitFor(() -> page(news).contains("早餐怎么吃更健康|糖尿病饮食的五个误区|")
                && !page(news).contains("如何正确测量血压"), 10000));
        tap("晚餐");
        // The dinner tab must show one dish and no longer show another.
        assertTrue(device.waitFor(() -> page(meals).contains("山药排骨汤") && !page(meals).contains("清蒸鲈鱼"), 10000));
        scrollTo(main.findViewById(R.id.tvCourseMore));
        tap("tvCourseMore");
        ViewPager knowledge = main.findViewById(R.id.viewpage);
        // The course link opens the knowledge tab at page 1 and the hot link at page 0, with a
        // return to the home tab in between.
        assertTrue(device.waitFor(() -> knowledge.isShown() && knowledge.getCurrentItem() == 1, 10000));
        tap("首页");
        scrollTo(main.findViewById(R.id.tvHotMore));
        tap("tvHotMore");
        assertTrue(device.waitFor(() -> knowledge.isShown() && knowledge.getCurrentItem() == 0, 10000));
    }
}
