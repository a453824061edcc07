/*
 * Drives the knowledge screen of a logged-in account and checks its article and course tabs. Each
 * type tab shows its own list, and the test reads that list's adapter data to count items as pages
 * arrive. listWith finds the list that holds a text shown on screen, and pagesToTheEnd checks the
 * paging: the first load stops at 20 items, a scroll brings in the rest, and only then does the
 * library's load-end text appear.
 */
package com.renneza.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renneza.AppTestBase;
import com.renneza.knowledge.bean.KonwCourseChildBean;
import com.renneza.knowledge.bean.TestKnowChildBean;

import org.junit.Test;

import java.util.List;

public class KnowledgeListTest extends AppTestBase {

    /**
     * Reads the adapter's item list rather than the rows on screen, so counts include items not
     * yet laid out; the cast assumes the list uses a BaseQuickAdapter.
     */
    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The list on screen that shows this text. */
    RecyclerView listWith(String text) {
        View view = view(text);
        // Climbs from the matched text through its parents until it reaches a RecyclerView, so the
        // text must sit inside a list.
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (RecyclerView) view;
    }

    /** A first page of 20; reaching its end loads the rest, and then the end says there is no more. */
    private void pagesToTheEnd(RecyclerView list, int all) {
        String noMore = list.getContext().getString(com.chad.library.R.string.brvah_load_end);
        assertTrue(device.waitFor(() -> data(list).size() == 20, 10000));
        // While only the first page is loaded, the end text must be absent, which proves the end
        // state comes from paging.
        assertNull(device.find(noMore));
        // Scrolling to position 20 reaches the end of the first page and triggers the next load;
        // with all = 22 the data grows from 20 to 22.
        list.scrollToPosition(20);
        assertTrue(device.waitFor(() -> data(list).size() == all, 10000));
        list.scrollToPosition(all);
        view(noMore);
    }

    @Test
    public void theArticleTabShowsTheServersTypesEachWithItsPagedList() {
        atMain("13800050001");
        tap("知识");
        view("慢病防治");
        view("中医养生");
        // The hot tab holds every article of the seed, the most read first.
        pagesToTheEnd(listWith("如何正确测量血压"), 22);
        tap("饮食营养");
        RecyclerView diet = listWith("早餐怎么吃更健康");
        // The diet type loads just its 7 articles, each of which must carry the one author checked
        // below.
        assertTrue(device.waitFor(() -> data(diet).size() == 7, 10000));
        for (Object item : data(diet)) {
            assertEquals("王芳营养师", ((TestKnowChildBean.RecordsBean) item).getAuthor());
        }
    }

    @Test
    public void theCourseTabShowsItsTypesEachWithItsPagedList() {
        atMain("13800050002");
        tap("知识");
        tap("课程");
        view("热门课程");
        view("慢病管理");
        // Here all = 21, so the second page adds a single course.
        pagesToTheEnd(listWith("高血压防治十讲"), 21);
        tap("中医调理");
        RecyclerView tcm = listWith("失眠的中医调理");
        assertTrue(device.waitFor(() -> data(tcm).size() == 10, 10000));
        for (Object item : data(tcm)) {
            assertEquals("张华", ((KonwCourseChildBean.RecordsBean) item).getTeacher());
        }
    }
}
