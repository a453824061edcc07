/*
 * Walks the health assessment: six questions answered one at a time with Next and Back, a result
 * type worked out from the answers, and the history that lists and reopens past results.
 * startAnswering must run first; answer then taps one choice and Next for each pick, in order.
 */
package com.renneza.healthmanagement;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import com.renneza.cmai.MainActivity;
import com.renneza.healthmanagement.activity.HealthAssessmentActivity;
import com.renneza.healthmanagement.activity.HealthAssessmentAnswerActivity;
import com.renneza.healthmanagement.activity.HealthAssessmentHistoryActivity;
import com.renneza.healthmanagement.activity.HealthAssessmentResultActivity;

import org.junit.Test;

public class HealthAssessmentTest extends HealthTestBase {

    private void startAnswering(String phone) {
        openFromPanel(phone, "健康评估");
        await(HealthAssessmentActivity.class);
        tap("tvStart");
        await(HealthAssessmentAnswerActivity.class);
        // A choice of the first question must be on screen before any answer is tapped.
        view("没有");
    }

    private void answer(String... picks) {
        for (String pick : picks) {
            // Each pick is tapped before Next, because Next refuses to move on without an answer.
            tap(pick);
            tap("tvNext");
        }
    }

    @Test
    public void answeringEachQuestionShowsTheComputedResultWhichTheHistoryListsAndOpens() {
        startAnswering("13800080001");
        tap("tvNext");
        awaitToast("请先选择答案");
        // The refused Next leaves the test on question 1 of 6.
        assertEquals("1/6", text("tvTitle"));
        // The seed asks six questions: two each for 气虚质, 阳虚质 and 湿热质; feeling cold scores 阳虚质.
        answer("很少", "没有", "总是", "经常", "没有");
        assertEquals("6/6", text("tvTitle"));
        // On the last question, Next turns into the button that opens the report.
        assertEquals("查看健康报告", text("tvNext"));
        // The sixth answer's Next opens the result screen.
        answer("很少");
        await(HealthAssessmentResultActivity.class);
        awaitText("tvName", "阳虚质");
        assertEquals("畏寒怕冷，手足不温。", text("tvNormalText"));
        // The server writes each line break of the advice as a backslash and an n.
        assertEquals("1.多食温阳食物，如羊肉、韭菜\n2.注意保暖，少吃生冷\n3.可在医生指导下艾灸", text("tvSuggestText"));
        tap("ivBack");
        await(HealthAssessmentActivity.class);
        tap("评估记录");
        await(HealthAssessmentHistoryActivity.class);
        tap("阳虚质");
        await(HealthAssessmentResultActivity.class);
        awaitText("tvName", "阳虚质");
    }

    @Test
    public void quittingAsksFirstAndAChangedAnswerIsTheOneScored() {
        startAnswering("13800080002");
        tap("tvLast");
        view("您确定要退出本次健康评估吗？");
        // Cancelling the quit dialog keeps the assessment open.
        tap("取消");
        answer("总是");
        tap("tvLast");
        // Back from question 2 returns to question 1 with its earlier answer still chosen and
        // drawn in white.
        assertEquals("1/6", text("tvTitle"));
        assertEquals(Color.WHITE, ((TextView) view("总是")).getCurrentTextColor());
        // 总是 kept would score 气虚质; all answers low leave the balanced type.
        answer("没有", "没有", "没有", "没有", "没有", "没有");
        await(HealthAssessmentResultActivity.class);
        awaitText("tvName", "平和质");
        // tvOver on the result leads to the main screen.
        tap("tvOver");
        await(MainActivity.class);
    }
}
