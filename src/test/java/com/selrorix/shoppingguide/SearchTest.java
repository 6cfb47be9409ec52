package com.selrorix.shoppingguide;

import static com.selrorix.shoppingguide.AppTestSupport.waitFor;
import static com.selrorix.shoppingguide.NineTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.apistub.ApiServer;
import com.selrorix.shoppingguide.ui.activity.SearchActivity;
import com.selrorix.shoppingguide.ui.index.nine.NineGatherGoodsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ApiServer server;
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;
    private EditText edit;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
        edit = (EditText) activity.findViewById(R.id.edt_search_keyword);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> tags(int id) {
        return texts((ViewGroup) activity.findViewById(id), null, 0);
    }

    private String searched() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        assertEquals(NineGatherGoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(next.getStringExtra("intent_title"), next.getStringExtra("intent_keyword"));
        return next.getStringExtra("intent_keyword");
    }

    @Test
    public void tagsShowServerWordsAndSearchesGoToHistoryAndTheGoodsList() {
        waitFor(() -> tags(R.id.flowlayout_search_hot).size() > 0 && tags(R.id.flowlayout_search_category).size() > 0);
        assertEquals(Arrays.asList("连衣裙", "T恤", "防晒", "面膜", "坚果", "耳机"), tags(R.id.flowlayout_search_hot));
        assertEquals(Arrays.asList("女装", "男装", "美妆", "食品", "数码"), tags(R.id.flowlayout_search_category));
        View history = activity.findViewById(R.id.linear_history_list);
        assertEquals(View.GONE, history.getVisibility());

        edit.setText("  ");
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(searched());
        edit.setText("面膜");
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals("面膜", searched());
        edit.setText("T恤");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent goods = shadowOf(activity).peekNextStartedActivity();
        assertEquals("T恤", searched());
        ((ViewGroup) activity.findViewById(R.id.flowlayout_search_hot)).getChildAt(3).performClick();
        assertEquals("面膜", searched());
        controller.pause().resume();
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(Arrays.asList("面膜", "T恤"), tags(R.id.flowlayout_search_history));
        activity.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(0, tags(R.id.flowlayout_search_history).size());

        RecyclerView list = (RecyclerView) Robolectric.buildActivity(NineGatherGoodsListActivity.class, goods).setup()
                .get().findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("纯棉短袖T恤女宽松百搭", "韩版印花T恤女ins潮", "男士纯棉圆领T恤夏季", "运动速干T恤男透气"),
                texts(null, list, R.id.tv_goods_title));
    }

    @Test
    public void typingShowsSuggestionsWhoseTapSearchesAndBackFinishes() {
        View words = activity.findViewById(R.id.layout_search_word_relative);
        ListView list = (ListView) activity.findViewById(R.id.list_relative_search_word);
        edit.setText("连衣裙");
        waitFor(() -> words.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("夏季碎花连衣裙女中长款", "法式复古雪纺连衣裙", "小香风针织连衣裙两件套"),
                Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2)));
        assertEquals(3, list.getCount());
        edit.setText("");
        assertEquals(View.GONE, words.getVisibility());

        edit.setText("连衣裙");
        waitFor(() -> words.getVisibility() == View.VISIBLE);
        list.performItemClick(null, 1, 1);
        assertEquals("法式复古雪纺连衣裙", searched());
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, words.getVisibility());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
