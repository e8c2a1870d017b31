package com.norsalix.tiansehaiyang.by.number.other;

import static com.norsalix.tiansehaiyang.by.number.other.GoodsPushMsgFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norsalix.tiansehaiyang.by.number.Wait;
import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * GuessFragment and TypeFragment, which no screen hosts, list goods once created.
 */
@RunWith(RobolectricTestRunner.class)
public class UnhostedScreensTest {

    @Before
    public void setUp() {
        Wait.server();
    }

    @Test
    public void guessListsGoodsAndOpensDetail() {
        GuessFragment fragment = Page.host(new GuessFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.guess_recycler);
        Wait.until(() -> list.getAdapter().getItemCount() == 25);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("  碎花雪纺连衣裙 夏季新款", text(first, R.id.guess_item_name));
        assertEquals("券后￥37.40", text(first, R.id.guess_item_price));
        assertEquals("  返3.79元  ", text(first, R.id.guess_item_fanli));

        first.performClick();
        ShadowActivity.IntentForResult detail = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
        assertEquals(DetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(2019, detail.requestCode);
        assertEquals("600000007919", JSON.parseObject(detail.intent.getStringExtra("data"), WareBean.class).getSid());
    }

    @Test
    public void typePagesListTheirMaterialAndSwitchFromTheGrid() {
        TypeFragment fragment = Page.host(new TypeFragment());
        View root = fragment.getView();
        RecyclerView womenWear = list(fragment, 0);
        Wait.until(() -> womenWear.getAdapter().getItemCount() == 4);
        View first = womenWear.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("天猫价￥47.40", text(first, R.id.type_item_sprice));
        assertEquals("券后￥37.40", text(first, R.id.type_item_quanhou));
        assertEquals("10.00元券", text(first, R.id.type_item_coup));

        root.findViewById(R.id.type_sub_btn).performClick();
        RecyclerView grid = root.findViewById(R.id.type_sub_recycler);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.type_sub_layout).getVisibility());
        root.findViewById(R.id.type_sub_sel_btn).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.type_sub_layout).getVisibility());
        assertEquals(2, ((ViewPager) root.findViewById(R.id.type_viewpager)).getCurrentItem());
        RecyclerView maternity = list(fragment, 2);
        Wait.until(() -> maternity.getAdapter().getItemCount() == 4);
        assertTrue(text(maternity.findViewHolderForAdapterPosition(0).itemView, R.id.type_item_name).endsWith("婴儿配方奶粉 3段 800g"));
    }

    private static RecyclerView list(TypeFragment fragment, int page) {
        Wait.until(() -> fragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.type_viewpager + ":" + page) != null);
        return fragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.type_viewpager + ":" + page)
                .getView().findViewById(R.id.type_recycler_view);
    }
}
