/*
 * Feeds a sticky-header list of CashItem records, with one row per item and one header per
 * calendar month. getView shows the signed amount, title, day of month and a round avatar chosen
 * by operation mode. getHeaderId turns each item's time_stamp into a month key, and getHeaderView
 * labels that key's header with the month number. Both view methods reuse recycled views through
 * holders stored in the view tag.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.CashItem;
import com.norrolio.aiwan.support.CropCircleTransformation;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class BillHeaderListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private List<CashItem> tasks;
	private LayoutInflater layoutInflater;
	private Context mContext;

	public BillHeaderListAdapter(Context context, List<CashItem> tasks) {
		layoutInflater = LayoutInflater.from(context);
		this.tasks = tasks;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.bill_itme, parent, false);
			viewHolder.cvHead = (ImageView) convertView.findViewById(R.id.circle_bill_item_header);
			viewHolder.txtMoney = (TextView) convertView.findViewById(R.id.txt_bill_item_money);
			viewHolder.txtType = (TextView) convertView.findViewById(R.id.txt_bill_item_type);
			viewHolder.txtBillItemDate = (TextView) convertView.findViewById(R.id.txt_bill_item_date);
			// The holder is kept in the view's tag so recycled rows skip the findViewById lookups.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Positive amounts get an explicit plus sign, while negative ones carry their own minus:
		// 12.5 shows "+12.5", -3.0 shows "-3.0" and 0.0 shows "0.0".
		if (tasks.get(position).getCash() > 0.0) {
			viewHolder.txtMoney.setText("+"+tasks.get(position).getCash());
		}else {
			viewHolder.txtMoney.setText(tasks.get(position).getCash() + "");
		}
		viewHolder.txtType.setText(tasks.get(position).getItem_title());
        viewHolder.txtBillItemDate.setText(formatDay(tasks.get(position).getTime_stamp()));

		// Operation modes 210 and -210 show the cash icon. Every other mode loads
		// Constants.IMAGE_URL plus img_url, or the default portrait when StringUtils.isNull
		// reports no image.
		switch (tasks.get(position).getOperation_mode()) {
			case -210:
			case 210:
				Glide.with(mContext)
						.load(R.drawable.tag_cash)
						.bitmapTransform(new CropCircleTransformation(mContext))
						.into(viewHolder.cvHead);
				break;
			default:
				if(!StringUtils.isNull(tasks.get(position).getImg_url())){
					Glide.with(mContext)
							.load(Constants.IMAGE_URL + tasks.get(position).getImg_url())
							.bitmapTransform(new CropCircleTransformation(mContext))
							.into(viewHolder.cvHead);
				}else {
					Glide.with(mContext)
							.load(R.drawable.my_head_portrait)
							.bitmapTransform(new CropCircleTransformation(mContext))
							.into(viewHolder.cvHead);
				}
				break;
		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder hvh;
		if (convertView == null) {
			hvh = new HeaderViewHolder();
			convertView = layoutInflater.inflate(R.layout.bill_head, parent, false);
			hvh.txtTitle = (TextView) convertView.findViewById(R.id.tvHeader);
			convertView.setTag(hvh);
		}else {
			hvh = (HeaderViewHolder) convertView.getTag();
		}

		// Labels only the month, e.g. "3月", so the year inside the header id separates groups
		// without being shown.
		hvh.txtTitle.setText(formatMonth(tasks.get(position).getTime_stamp()));
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The header id combines year and month, so the same month of different years gets its own
		// header. time_stamp is read as milliseconds.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(tasks.get(position).getTime_stamp()));
		// Example: a time in March 2016 has MONTH 2, giving 2016 * 12 + 2 + 1 = 24195; rows with
		// equal ids fall under one header.
		return calendar.get(Calendar.YEAR) * 12L + calendar.get(Calendar.MONTH)+1;
	}

	// 格式化 月份
	private String formatMonth(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		int month = calendar.get(Calendar.MONTH) +1;
		return month + "月";
	}
	// 格式化 日期
	private String formatDay(long time) {
		// Uses the device's default time zone, so the 5th of a month gives "5日".
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		return day+"日";
	}

	class ViewHolder {
		ImageView cvHead;
		TextView txtMoney;
		TextView txtBillItemDate;
		TextView txtType;
	}

	class HeaderViewHolder {
		TextView txtTitle;
	}
}
