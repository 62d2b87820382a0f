/*
 * Checks search from the home screen. The category screen returns the picked profession as an
 * activity result, which is handed back to home by hand. The search screen then lists that
 * category's courseware, searches a keyword on the courseware tab and on the knowledge-point tab,
 * and shows an empty list for a keyword outside the category. results renders each adapter row
 * afresh, and marked turns the red spans of its passages into bracketed text so whole rows compare
 * as plain strings.
 */
package com.velvenor.gxjobslearningsystem.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.gxjobslearningsystem.AppTest;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.GuideSearchActivity;
import com.velvenor.gxjobslearningsystem.ui.SeachActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 6: search from the home screen, in a category picked on the category screen. */
public class SearchTest extends AppTest {

    @Test
    public void categoryKeywordAndBothTabs() {
        GuideMenuNewActivity home = logIn("zhangwei", "123456");

        // The category screen lists the professions; a tap returns the one picked.
        home.findViewById(R.id.id_header_icon_search).performClick();
        // The pick intent is kept because the result has to be delivered against it below.
        Intent pick = next(home);
        SeachActivity categories = open(SeachActivity.class, pick);
        waitForText(categories, "电气安全");
        tapRow(((PullToRefreshListView) categories.findViewById(R.id.ptr_base_list)).getRefreshableView(), "电气安全");
        assertTrue(categories.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the result
        // code and intent the category screen set are fed into home's receiveResult for the pick
        // intent.
        shadowOf(home).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());

        // The search screen lists the courseware of that category.
        home.findViewById(R.id.id_header_searchtext).performClick();
        GuideSearchActivity search = open(GuideSearchActivity.class, next(home));
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.ptr_base_list)).getRefreshableView();
        // Before any keyword, the list holds only the picked category's courseware: one title.
        waitFor(() -> !results(list).isEmpty());
        assertEquals(Collections.singletonList("电气安全工作规程解读"), results(list));

        // Courseware by keyword, then knowledge points with the matching passages marked.
        ((EditText) search.findViewById(R.id.sv_guide)).setText("接地线");
        search.findViewById(R.id.tv_confirm).performClick();
        // The progress bar hiding marks the end of the keyword request, and the list then still
        // has that single title.
        waitFor(() -> !search.findViewById(R.id.pb_base_list).isShown());
        assertEquals(Collections.singletonList("电气安全工作规程解读"), results(list));
        ((TabLayout) search.findViewById(R.id.tl_guide)).getTabAt(1).select();
        // On the passages tab, rows become title|passages. The wait keys on a bracket, which
        // appears only once a red span has been marked.
        waitFor(() -> String.join("", results(list)).contains("["));
        assertEquals(Collections.singletonList("电气安全工作规程解读|…制度、工作监护制度，以及停电、验电、装设[接地线]、悬挂标示牌和装设遮栏等保证安全的技术措施。"
                + "3.1 停电、验电、装设[接地线]：验电时应使用相应电压等级而且合格的接触式验电器；装设[接地线]应先接接地端，后接导…"), results(list));

        // A keyword found only outside the category: an empty list.
        ((EditText) search.findViewById(R.id.sv_guide)).setText("灭火");
        search.findViewById(R.id.tv_confirm).performClick();
        // The wait only ends once the earlier row is gone, which proves the list was replaced by
        // the empty answer.
        waitFor(() -> results(list).isEmpty());
    }

    /** Each result row's title, and its shown passages after "|", the red parts in brackets. */
    private static List<String> results(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.tv_bookname);
            TextView passages = row.findViewById(R.id.tv_content);
            // Rows without tv_bookname are skipped. Passages are appended after "|" only when
            // visible, so courseware rows give just their title.
            if (title != null) {
                rows.add(title.getText() + (passages.getVisibility() == View.VISIBLE ? "|" + marked((Spanned) passages.getText()) : ""));
            }
        }
        return rows;
    }

    private static String marked(Spanned text) {
        StringBuilder out = new StringBuilder(text);
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Spans are walked from last to first, and within a span the end goes in before the start,
        // so no insertion shifts an offset still to be used. For example, a span over 2..5 of
        // "ab接地线c" gives "ab接地线]c", then "ab[接地线]c".
        for (int i = spans.length - 1; i >= 0; i--) {
            out.insert(text.getSpanEnd(spans[i]), ']').insert(text.getSpanStart(spans[i]), '[');
        }
        return out.toString();
    }
}
