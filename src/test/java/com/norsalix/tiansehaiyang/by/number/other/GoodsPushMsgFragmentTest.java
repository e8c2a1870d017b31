package com.norsalix.tiansehaiyang.by.number.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.tiansehaiyang.by.number.Wait;
import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsPushMsgFragmentTest {

    @Test
    public void hotListPagesAndOpensDetail() {
        Wait.server();
        GoodsPushMsgFragment fragment = Page.host(new GoodsPushMsgFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.hot_recycler_view);
        // the header and the 20 goods with a coupon, best sellers first: one page of 30
        Wait.until(() -> list.getAdapter().getItemCount() == 21);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("益智积木拼装玩具", text(first, R.id.tk_goods_item_title));
        assertEquals("到手价:￥37.75", text(first, R.id.tk_goods_item_price));
        assertEquals("原价:51.90", text(first, R.id.tk_goods_item_sprice));
        assertEquals("已售8499件", text(first, R.id.tk_goods_item_sales));

        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.hot_smart_refresh);
        refresh.autoLoadMore();
        Wait.until(() -> refresh.getState() == RefreshState.None);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(21, list.getAdapter().getItemCount());

        first.performClick();
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600000182137", detail.getStringExtra("sid"));
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
