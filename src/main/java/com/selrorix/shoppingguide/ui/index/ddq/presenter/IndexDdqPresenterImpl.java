/*
 * Fetches the rounds list, then builds a ViewPager with one IndexDdqNewListFragment per round and
 * an indicator titled by each round's show text and status label. The loading layout covers the
 * request; a failure swaps it for an error layout whose retry button calls requestData again. Both
 * callbacks do nothing once the host's pager is null.
 */
package com.selrorix.shoppingguide.ui.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.selrorix.shoppingguide.model.RushBuyRoundBean;
import com.selrorix.shoppingguide.ui.index.ddq.IndexDdqFragmentHost;
import com.selrorix.shoppingguide.ui.index.ddq.IndexDdqNewListFragment;
import com.selrorix.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The rush-buy rounds: one indicator entry and one list page per round, the running one selected.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    /**
     * Labels indexed by a round's status; status 1 is the one treated as running.
     */
    private static final String[] STATUS = {"已开抢", "抢购中", "即将开场"};
    private final IndexDdqFragmentHost view;

    public IndexDdqPresenterImpl(IndexDdqFragmentHost view) {
        this.view = view;
    }

    @Override
    public void requestData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.get(view.getHostActivity(), "rounds", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                if (view.getPager() == null) {
                    return;
                }
                JSONArray array = (JSONArray) data;
                final List<RushBuyRoundBean> rounds = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                // Stays 0 when no round has status 1; if several do, the last one wins, so
                // statuses 0,1,1 select index 2.
                int running = 0;
                for (int i = 0; i < array.length(); i++) {
                    RushBuyRoundBean round = RushBuyRoundBean.from(array.optJSONObject(i));
                    rounds.add(round);
                    // Each title has two lines: the show text, then the status label.
                    titles.add(round.getRound_show() + "\n" + STATUS[round.getStatus()]);
                    if (round.getStatus() == 1) {
                        running = i;
                    }
                }
                // Pages are child fragments of the host fragment, created on demand from the
                // captured rounds list.
                view.getPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return IndexDdqNewListFragment.newInstance(rounds.get(position));
                    }

                    @Override
                    public int getCount() {
                        return rounds.size();
                    }
                });
                view.getPager().setCurrentItem(running, false);
                // Runs after the adapter and current item are set, so the indicator sees the full
                // count and the running round.
                view.getIndicatorView().setViewPager(view.getPager(), titles);
                view.getLoadingLayout().setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Exception e) {
                if (view.getPager() == null) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // The listener is set again on each failure; requestData shows the loading layout
                // and hides this one.
                view.getRetryButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData();
                    }
                });
            }
        });
    }
}
