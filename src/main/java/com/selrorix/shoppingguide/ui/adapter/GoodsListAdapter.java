/*
 * Binds GoodsBean items to item_goods cards in a RecyclerView. Items enter only through setGoods,
 * which either replaces or appends and then redraws. GoodsListLoader calls it with append false
 * for page 1 and true for later pages, so a list grows page by page and is reset when a fresh
 * first page loads.
 */
package com.selrorix.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.model.GoodsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The goods cards of every goods list: title, price after coupon, coupon and sales.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {

    /**
     * Owned by the adapter: setGoods copies items in with addAll, so later changes to the caller's
     * list do not reach the cards.
     */
    private final List<GoodsBean> goods = new ArrayList<>();

    /**
     * With append false the list is cleared first. In both cases notifyDataSetChanged redraws
     * every card, not only the added ones.
     */
    public void setGoods(List<GoodsBean> list, boolean append) {
        if (!append) {
            goods.clear();
        }
        goods.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GoodsBean item = goods.get(position);
        holder.title.setText(item.getTitle());
        // The price shown subtracts the coupon from the price; for example, price 29.9 with coupon
        // 10 shows 19.90. Locale.CHINA keeps the number format fixed whatever the device locale.
        holder.price.setText(String.format(Locale.CHINA, "券后 ¥%.2f", item.getPrice() - item.getCoupon()));
        holder.coupon.setText(String.format(Locale.CHINA, "%d元券", item.getCoupon()));
        holder.sales.setText(String.format(Locale.CHINA, "已售%d", item.getSales()));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        final TextView title, price, coupon, sales;

        Holder(View item) {
            super(item);
            title = (TextView) item.findViewById(R.id.tv_goods_title);
            price = (TextView) item.findViewById(R.id.tv_goods_price);
            coupon = (TextView) item.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) item.findViewById(R.id.tv_goods_sales);
        }
    }
}
