package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.vph.ui.activity.VphThemeListActivity;

import org.junit.Test;

/** The JD, Pinduoduo and Vipshop theme lists: a pull down loads the list again in place of the old rows. */
public class ThemeListRefreshTest extends JobTestBase {

    private void refreshOnce(Class<? extends Activity> type, int refresh, int rows, String path) throws Exception {
        Activity list = start(type, new Intent());
        RecyclerView themes = list.findViewById(rows);
        waitFor("the themes", () -> themes.getAdapter().getItemCount() == 2);
        // the server now has one theme: after the pull the list shows it alone
        backend.answer(path, "{\"code\":1,\"msg\":\"成功\",\"data\":[{\"id\":\"9\",\"name\":\"新主题\",\"image_url\":\"\"}]}");
        RefreshPull.down(list.findViewById(refresh));
        waitFor("the new list", () -> backend.calls(path).size() == 2 && themes.getChildCount() == 1);
        assertEquals(1, themes.getAdapter().getItemCount());
        assertEquals("新主题", texts(themes).get(0));
    }

    @Test
    public void refreshReplacesTheList() throws Exception {
        refreshOnce(JDThemeListActivity.class, R.id.at_jd_themelist_smf, R.id.at_jd_themelist_rv, "v1/jd/themeList");
        refreshOnce(PddThemeListActivity.class, R.id.at_pdd_themelist_smf, R.id.at_pdd_themelist_rv, "v1/pdd/themeList");
        refreshOnce(VphThemeListActivity.class, R.id.at_vph_themelist_smf, R.id.at_vph_themelist_rv, "v1/vph/themeList");
    }
}
