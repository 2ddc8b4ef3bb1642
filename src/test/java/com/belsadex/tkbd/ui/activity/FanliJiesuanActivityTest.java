/*
 * Starts FanliJiesuanActivity with no extras, as role 2 with a token. It checks that the
 * settlement list is requested from page 1 of v1/income/settleBuyer and shows each entry's name
 * and signed amount.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rebate user's settlements (the 收益 tile). */
public class FanliJiesuanActivityTest extends JobTestBase {

    @Before
    public void login() {
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e8");
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.urole, "2");
    }

    @Test
    public void listsSettlementsFromPageOne() throws Exception {
        // UserToolAdapter's 收益 tile starts it with no extras
        FanliJiesuanActivity settlements = start(FanliJiesuanActivity.class, new Intent());
        RecyclerView list = settlements.findViewById(R.id.at_fanlijiesuan_recyclerView);
        // Waits for two child views, then reads the name and amount from child 1. The amount is
        // shown with a leading +￥, as in +￥156.20.
        waitFor("the settlements", () -> list.getChildCount() == 2);
        assertEquals("1月淘宝订单结算",
                ((TextView) list.getChildAt(1).findViewById(R.id.item_settle_agentName)).getText().toString());
        assertEquals("+￥156.20",
                ((TextView) list.getChildAt(1).findViewById(R.id.item_settle_amount)).getText().toString());
        // With no extras, the first request must ask for page "1".
        assertEquals("1", backend.calls("v1/income/settleBuyer").get(0).param("page"));
    }
}
