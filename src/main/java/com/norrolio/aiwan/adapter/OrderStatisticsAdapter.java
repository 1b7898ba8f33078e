/*
 * Feeds an expandable list of service-order statistics: each group row is a month with its cash
 * total, and each child row is one order in that month. Group and child data arrive as two
 * parallel lists given to the constructor, where the child list at index i holds the orders of
 * group i. Row views are recycled through holder objects stored in each view's tag, so ids are
 * looked up only when a row is first inflated.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.OrderStatisticsDetail;
import com.norrolio.aiwan.util.Constants;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 服务单据统计
 */
public class OrderStatisticsAdapter extends BaseExpandableListAdapter {
    // 组列表
    private List<OrderStatisticsDetail.MonthsBean> group_list;
    // 子列表
    private ArrayList<ArrayList<OrderStatisticsDetail.OrdersBean.ListBean>> item_list;
    private Context context;
    List<OrderStatisticsDetail.OrdersBean.ListBean> orderBeenList;

    /**
     * The lists are kept by reference, not copied. item_list needs an entry for every index of
     * mothList, or getChildrenCount and getChildView throw IndexOutOfBoundsException.
     */
    public OrderStatisticsAdapter(Context context,
                                  List<OrderStatisticsDetail.MonthsBean> mothList,
                                  ArrayList<ArrayList<OrderStatisticsDetail.OrdersBean.ListBean>> item_list) {
        this.context = context;
        this.group_list = mothList;
        this.item_list = item_list;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return item_list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return item_list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a group's id moves to another month if group_list is
        // reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    class GroupHolder {
        TextView txtTitle;
        TextView textTotal;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;

        // A null convertView means no recycled row is available: inflate one and cache its
        // TextViews in a holder set as its tag. Otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_statistics_group, null);
            holder = new GroupHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.tvHeader);
            holder.textTotal = (TextView) convertView.findViewById(R.id.txt_order_head_total);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Both texts are set on every call because a recycled view still shows the previous
        // group's values; for example, month 3 gives "3月".
        holder.textTotal.setText("总金额:" + group_list.get(groupPosition).getCash_total());
        holder.txtTitle.setText(group_list.get(groupPosition).getMonth() + "月");

        return convertView;
    }

    class ItemHolder {
        TextView txtMoney;
        TextView txtType;
        TextView txtBillItemDate;
        CircleImageView cvHead;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_statistics_item, null);
            holder = new ItemHolder();
            holder.cvHead = (CircleImageView) convertView.findViewById(R.id.circle_bussine_orde_itme_header);
            holder.txtMoney = (TextView) convertView.findViewById(R.id.txt_bussine_orde_item_money);
            holder.txtType = (TextView) convertView.findViewById(R.id.txt_bussine_orde_item_type);
            holder.txtBillItemDate = (TextView) convertView.findViewById(R.id.txt_bussine_orde_item_date);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        OrderStatisticsDetail.OrdersBean.ListBean orderBean = item_list.get(groupPosition).get(childPosition);
        // A null price shows as 0, so null gives "0元" and 12.5 gives "12.5元".
        holder.txtMoney.setText((orderBean.getOrder_price()==null?0:orderBean.getOrder_price()) + "元");
        holder.txtType.setText(orderBean.getOrder_name());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
        // order_time must be a decimal string of epoch milliseconds, or Long.parseLong throws
        // NumberFormatException. The date shows as month-day in the device time zone, so
        // "86400000" reads "01-02" under UTC.
        Date date = new Date(Long.parseLong(orderBean.getOrder_time()));
        String dateTime = dateFormat.format(date);
        holder.txtBillItemDate.setText(dateTime);
        // The image URL is the IMAGE_URL base plus the relative img_url; if loading fails, Glide
        // shows the default head portrait instead.
        Glide.with(context).load(Constants.IMAGE_URL + orderBean.getImg_url()).error(R.drawable.my_head_portrait).into(holder.cvHead);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private String formatMonth(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(time));
        return cal.get(Calendar.MONTH) + 1 + "月";
    }
}
