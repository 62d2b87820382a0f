package com.velvenor.gxjobslearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.gxjobslearningsystem.ui.CompanyWeiboActivity;
import com.velvenor.gxjobslearningsystem.ui.CompanyWeiboDetailActicity;
import com.velvenor.gxjobslearningsystem.ui.CompanyWeiboPublishActicity;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomeMycommentActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomepageActivity;

import org.junit.Test;

/**
 * Job 23: company weibo (home tile) lists the company's posts, a post opens its detail, a published
 * post shows in the list and among my comments (homepage row), whose send item opens publishing.
 */
public class WeiboTest extends AppTest {

    @Test
    public void companyWeiboAndMyComments() {
        GuideMenuNewActivity home = logIn("zhangwei", "123456");
        tapRow((GridView) home.findViewById(R.id.gv_common), "企业微博");
        CompanyWeiboActivity weibo = open(CompanyWeiboActivity.class, next(home));
        waitForText(weibo, "下周消防演练");
        assertTrue(shownText(list(weibo)).contains("分享：倒闸操作的几点心得"));
        assertFalse(shownText(list(weibo)).contains("服务礼仪培训通知")); // another company's post

        tapRow(list(weibo), "下周消防演练");
        CompanyWeiboDetailActicity detail = open(CompanyWeiboDetailActicity.class, next(weibo));
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("计划在主控楼组织疏散演练"));

        weibo.findViewById(R.id.ok_button).performClick();
        Intent request = next(weibo);
        CompanyWeiboPublishActicity publish = open(CompanyWeiboPublishActicity.class, request);
        ((EditText) publish.findViewById(R.id.et_weiboTitle)).setText("巡检路线优化建议");
        ((EditText) publish.findViewById(R.id.et_weiboContent)).setText("建议先查高压室再查电缆层。");
        publish.findViewById(R.id.btn_weiboPublish).performClick();
        waitFor(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        shadowOf(weibo).receiveResult(request, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        waitForText(weibo, "巡检路线优化建议");

        tapRow((GridView) home.findViewById(R.id.gv_common), "我的");
        PersonHomepageActivity homepage = open(PersonHomepageActivity.class, next(home));
        homepage.findViewById(R.id.ll_person16).performClick();
        PersonHomeMycommentActivity mine = open(PersonHomeMycommentActivity.class, next(homepage));
        waitForText(mine, "巡检路线优化建议");
        assertTrue(shownText(list(mine)).contains("分享：倒闸操作的几点心得"));
        assertFalse(shownText(list(mine)).contains("下周消防演练")); // a colleague's post

        mine.findViewById(R.id.ok_button).performClick();
        assertEquals(CompanyWeiboPublishActicity.class.getName(), next(mine).getComponent().getClassName());
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.ptr_base_list)).getRefreshableView();
    }
}
