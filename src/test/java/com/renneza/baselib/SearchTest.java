/*
 * Exercises search from the main screen's box: typing lists suggestions with the keyword coloured,
 * and the search key opens a results screen whose pager holds an article tab and a course tab.
 * Helpers chain as atSearch, then search, then results and result, with showTab to switch tabs;
 * result waits up to ten seconds for a row with the given title. Results are checked by title and
 * by the id each tapped row passes to its detail screen.
 */
package com.renneza.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renneza.AppTestBase;
import com.renneza.baselib.activity.SearchActivity;
import com.renneza.baselib.activity.SearchResultActivity;
import com.renneza.baselib.adapter.SearchResultAdapter;
import com.renneza.host.BackendServer;
import com.renneza.knowledge.activity.ArticledetailsActivity;
import com.renneza.knowledge.activity.CourseDetailActivity;

import org.junit.Test;

public class SearchTest extends AppTestBase {

    private static final String NO_HITS = "找不到您想要的结果\n换个关键词试试吧";

    private void atSearch(String phone) {
        atMain(phone);
        tap("etSearch");
        await(SearchActivity.class);
    }

    /** Types the keyword and presses the keyboard's search key. */
    private SearchResultActivity search(String keyword) {
        type("etSearch", keyword);
        ((EditText) view("etSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.settle();
        // A blank or space-only keyword opens no results screen, so null is returned instead of
        // waiting for one.
        return keyword.trim().isEmpty() ? null : await(SearchResultActivity.class);
    }

    /** The result list of the tab shown. */
    private RecyclerView results(SearchResultActivity page) {
        ViewPager pager = page.findViewById(R.id.viewPager);
        // The pager's current index is used as the fragment index, so fragments must sit in the
        // manager in tab order.
        return page.getSupportFragmentManager().getFragments().get(pager.getCurrentItem())
                .getView().findViewById(R.id.recyclerView);
    }

    /** The row of the shown list with this title, once it is there. */
    private View result(SearchResultActivity page, String title) {
        assertTrue("no result '" + title + "'", device.waitFor(() -> device.find(results(page), title) != null, 10000));
        return device.find(results(page), title);
    }

    /** Taps a tab; the device draws no frames, so the pager's smooth scroll is finished by hand as a frame would. */
    private void showTab(SearchResultActivity page, String tab) {
        tap(tab);
        // The pause lets the tap start the scroll; computeScroll then carries it to its end, and
        // settle runs what the page change posted.
        device.pass(500);
        page.findViewById(R.id.viewPager).computeScroll();
        device.settle();
    }

    @Test
    public void aKeywordShowsSuggestionsAndItsArticlesAndCoursesInTwoTabs() {
        atSearch("13800060011");
        // A single space trims to empty, so search returns null and the app shows its prompt toast
        // instead.
        search(" ");
        awaitToast("请输入搜索内容");
        type("etSearch", "血压");
        view("高血压患者的日常自我管理");
        // The keyword is coloured within each suggestion.
        Spanned suggestion = (Spanned) ((TextView) view("高血压防治十讲")).getText();
        ForegroundColorSpan[] marked = suggestion.getSpans(0, suggestion.length(), ForegroundColorSpan.class);
        assertEquals(1, marked.length);
        // The keyword starts at index 1 of the suggestion and ends at 3, so the single span covers
        // exactly those two characters.
        assertEquals(1, suggestion.getSpanStart(marked[0]));
        assertEquals(3, suggestion.getSpanEnd(marked[0]));
        SearchResultActivity page = search("血压");
        assertEquals("血压", ((TextView) view("tvSearch")).getText().toString());
        result(page, "如何正确测量血压");
        result(page, "高血压患者的日常自我管理");
        showTab(page, "课程");
        device.tap(result(page, "高血压防治十讲"));
        assertEquals(1, await(CourseDetailActivity.class).getIntent().getIntExtra("id", -1));
    }

    @Test
    public void resultsComeTenAPageAndScrollingToTheEndLoadsTheRest() {
        BackendServer server = server();
        // Twelve matching articles, ids 101 to 112: ten arrive with the first page and scrolling
        // to the end fetches the last two.
        for (int i = 101; i <= 112; i++) {
            server.addContent("articles", "{\"id\": " + i + ", \"title\": \"膳食指南第" + i + "讲\","
                    + " \"classify\": \"营养\", \"readCount\": \"1\", \"onlineTime\": \"2024-01-01 09:00:00\"}");
        }
        atSearch("13800060012");
        SearchResultActivity page = search("膳食指南");
        RecyclerView list = results(page);
        SearchResultAdapter adapter = (SearchResultAdapter) list.getAdapter();
        assertTrue(device.waitFor(() -> adapter.getData().size() == 10, 10000));
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(device.waitFor(() -> adapter.getData().size() == 12, 10000));
        // Still 12 after another half second shows that no further page follows the short last
        // one.
        device.pass(500);
        assertEquals(12, adapter.getData().size());
        // Scrolling to the end again binds the last row so it can be found and tapped.
        list.scrollToPosition(adapter.getItemCount() - 1);
        device.tap(result(page, "膳食指南第112讲"));
        assertEquals(112, await(ArticledetailsActivity.class).getIntent().getIntExtra("id", -1));
    }

    @Test
    public void aTappedSuggestionIsSearchedAndAKeywordWithoutHitsSaysSo() {
        atSearch("13800060013");
        type("etSearch", "测量");
        tap("如何正确测量血压");
        SearchResultActivity page = await(SearchResultActivity.class);
        assertEquals("如何正确测量血压", ((TextView) view("tvSearch")).getText().toString());
        device.tap(result(page, "如何正确测量血压"));
        // The tapped row passes article id 4 to the detail screen.
        assertEquals(4, await(ArticledetailsActivity.class).getIntent().getIntExtra("id", -1));
        device.back();
        device.back();
        await(SearchActivity.class);
        // Clearing the field must also clear the suggestion list.
        type("etSearch", "");
        assertNull(device.find("如何正确测量血压"));
        type("etSearch", "无此内容");
        view(NO_HITS);
        page = search("无此内容");
        // With no hits, the empty-state text is shown inside each tab's list, not as a toast.
        result(page, NO_HITS);
        showTab(page, "课程");
        result(page, NO_HITS);
    }
}
