/*
 * Shows the user's story works in a multi-type list, built on the item list from
 * MyStoryListDataManager. It mixes date section headers with work rows. Each row shows the cover,
 * name, level and score, a shortened like count and a date. Each row wires three clicks: delete
 * confirms and then calls the fragment's RequestDelete; share opens a ShareDialog and remembers
 * the row for getSharedItemData; the cover opens the story info route. Every click first loads the
 * row's book into MyStoryDelegate through updateDelegate, and each click path can report an event
 * through handleBind.
 */
package com.sylanix.mystory.mvp.mystorylist;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.dialog.ShareDialog;
import com.sylanix.businesslib.dialog.SimpleDialog;
import com.sylanix.businesslib.wechat.bean.WeChatShareBean;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ItemViewDelegate;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.mystory.R;
import com.sylanix.mystory.mvp.MyStoryDelegate;
import com.sylanix.mystory.mvp.mystorylist.data.MyStoryItem;
import com.sylanix.mystory.mvp.mystorylist.data.MyStoryList;

import java.util.Calendar;

public class MyStoryListAdapter extends MultiItemTypeAdapter<MyStoryItem> {

    /**
     * Passed unchanged to every ShareDialog this adapter opens.
     */
    private int resultCode = 101;
    private MyStoryListDataManager mMyStoryListDataManager;
    private MyStoryListFragment mMyStoryListFragment;
    private MyStoryDelegate mMyStoryDelegate;
    private OnShareClickListener mOnShareClickListener;
    /**
     * Adapter position of the row whose share dialog was opened last. It stays 0 until a share
     * happens, and getSharedItemData reads it.
     */
    private int mCurrentSharePos;

    public MyStoryListAdapter(Context context, MyStoryListFragment fragment, int sectionLayoutId, int layoutId, MyStoryListDataManager dataManager) {
        // The rows come from the manager's getmItemList, and hasmore reads its counts from the
        // same manager.
        super(context, dataManager.getmItemList());
        this.mMyStoryListDataManager = dataManager;
        this.mMyStoryListFragment = fragment;
        // View type 1 is for section items, where mIsSection is true, and type 2 is for all
        // others, so each item matches exactly one delegate.
        addItemViewDelegate(1, new ItemViewDelegate<MyStoryItem>() {
            @Override
            public int getItemViewLayoutId() {
                return sectionLayoutId;
            }

            @Override
            public boolean isForViewType(MyStoryItem item, int position) {
                return item.mIsSection;
            }

            @Override
            public void convert(ViewHolder holder, MyStoryItem myStoryItem, int position) {
                convertSection(holder, myStoryItem);
            }
        });

        addItemViewDelegate(2, new ItemViewDelegate<MyStoryItem>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(MyStoryItem item, int position) {
                return !item.mIsSection;
            }

            @Override
            public void convert(ViewHolder holder, MyStoryItem myStoryItem, int position) {
                convertDefault(holder, myStoryItem, position);
            }
        });
        mMyStoryDelegate = new MyStoryDelegate();
    }

    /**
     * Reports true when the manager or its origin data is missing. Otherwise it is true only while
     * total_num exceeds the count getItemCount(false) returns. For example, a total of 25 with 20
     * counted gives true, and 20 with 20 counted gives false.
     */
    public Boolean hasmore() {
        if (mMyStoryListDataManager == null || mMyStoryListDataManager.getMyStoryOriginData() == null) {
            return Boolean.valueOf(true);
        }
        return !(this.mMyStoryListDataManager
                .getMyStoryOriginData().total_num <= this.mMyStoryListDataManager
                .getItemCount(Boolean.valueOf(false)));
    }

    /**
     * If the item or its bean is null, this returns without touching the header text.
     */
    private void convertSection(ViewHolder holder, MyStoryItem item) {
        if (item == null || item.mMyStorybean == null) {
            return;
        }
        TextView textView = holder.getView(R.id.tv_section_name);
        // For the two fixed relative-day labels, the label itself is shown instead of the date.
        if (TextUtils.equals(item.mMyStorybean.day, "今天") || TextUtils.equals(item.mMyStorybean.day, "昨天")) {
            textView.setText(item.mMyStorybean.day.replaceAll("-", "/"));
        } else if (!TextUtils.isEmpty(item.mDate)) {
            String temp = item.mDate;
            // mDate must contain a dash here. Without one, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            String year = temp.substring(0, temp.indexOf("-"));
            if (ifCurrentYear(year)) {
                temp = temp.substring(temp.indexOf("-") + 1, temp.length());//mm-dd
                textView.setText(temp.replaceAll("-", "/"));
            } else {
                textView.setText(temp.replaceAll("-", "/"));
            }
        }
    }

    /**
     * A row whose bean is null gets no text, image or click listeners set.
     */
    private void convertDefault(ViewHolder viewHolder, final MyStoryItem item, int position) {
        if (item == null) {
            return;
        }
        final ImageView share_view = viewHolder.getView(R.id.iv_share);
        final ImageView delete_view = viewHolder.getView(R.id.tv_bookdelete);
        final ImageView cover_view = viewHolder.getView(R.id.iv_bookcover);
        final TextView name_view = viewHolder.getView(R.id.tv_bookname);
        final TextView grade_view = viewHolder.getView(R.id.tv_bookgrade);
        final TextView praise_view = viewHolder.getView(R.id.tv_bookpraise);
        final TextView date_view = viewHolder.getView(R.id.tv_bookdate);
        if (item.mMyStorybean != null) {
            //封面
            ImageLoaderManager.getInstance().loadImage(item.mMyStorybean.pic, R.mipmap.bg_image_default, cover_view);
            //书名
            name_view.setText(item.mMyStorybean.book_name);
            //等级+分数
            grade_view.setText("Level "+ item.mMyStorybean.cat_name + " " + item.mMyStorybean.score + "分");
            //点赞数
            int lik = Integer.valueOf(item.mMyStorybean.like_num) / 10000;
            // like_num must be a numeric string, or Integer.valueOf throws. From 10000 up, the
            // integer quotient is shown with a w suffix, so 25000 becomes 2w. Smaller counts show
            // as given, so 9999 stays 9999.
            String like_num = lik >= 1 ? String.valueOf(lik) + "w" : item.mMyStorybean.like_num;

            praise_view.setText(like_num);
            //时间
            String temp = item.mDate;
            // This uses the same year rule as the section header, so mDate must be non-null and
            // contain a dash here.
            boolean isCurrentYear = ifCurrentYear(temp.substring(0, temp.indexOf("-")));
            String date_str;
            if (isCurrentYear) {
                date_str = temp.substring(temp.indexOf("-") + 1, temp.length());
            } else {
                date_str = temp;
            }

            // The date part is followed by the time, with its dashes turned into colons, so HH-MM
            // shows as HH:MM.
            if (TextUtils.equals(item.mMyStorybean.day, "今天") || TextUtils.equals(item.mMyStorybean.day, "昨天")) {
                date_view.setText(item.mMyStorybean.day.replaceAll("-", "/") + " " + item.mMyStorybean.time.replaceAll("-", ":"));
            } else {
                date_view.setText(date_str.replaceAll("-", "/") + " " + item.mMyStorybean.time.replaceAll("-", ":"));
            }
            // The book is loaded into the delegate before the network check, so it is set even
            // when the offline dialog stops the flow.
            delete_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDelegate(item);
                    if (!NetworkUtils.isConnected()) {
                        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                        return;
                    }
                    new SimpleDialog().create(mContext, "确定删除此作品么？", "确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Records the report_sn on the manager before the fragment sends the
                            // delete request for that same report_sn.
                            mMyStoryListDataManager.readyTODeleteSN = item.mMyStorybean.report_sn;
                            mMyStoryListFragment.RequestDelete(item.mMyStorybean.report_sn);
                        }
                    }).show();
                    // This event is sent once the confirmation dialog is shown, whether or not the
                    // user then confirms.
                    mMyStoryDelegate.handleBind("myWorksDeleteClick", "");
                }
            });
            //分享
            share_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDelegate(item);
                    if (!NetworkUtils.isConnected()) {
                        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                        return;// 无网络
                    }
                    // Sharing needs both mDate and share_data. Without either one, the click only
                    // updates the delegate.
                    if (item.mDate != null) {
                        if (item.mMyStorybean.share_data != null) {
                            WeChatShareBean shareData = new WeChatShareBean();
                            MyStoryList.MyStorybean.ShareDataBean shareDataBean = item.mMyStorybean.share_data;
                            // Copies the fields across: url goes to webUrl, title to title,
                            // content to description and cover to imageUrl.
                            shareData.webUrl = shareDataBean.url;
                            shareData.title = shareDataBean.title;
                            shareData.description = shareDataBean.content;
                            shareData.imageUrl = shareDataBean.cover;
                            // mContext must be an Activity here, or the cast throws
                            // ClassCastException.
                            new ShareDialog((Activity) mContext, shareData, resultCode)
                                    .setShareTypeListener(new ShareDialog.OnShareTypeListener() {

                                        @Override
                                        public void onShareWechat() {
                                            // The external listener is optional, but the tracking
                                            // event below is sent either way.
                                            if (mOnShareClickListener != null) mOnShareClickListener.onShareWechat();
                                            mMyStoryDelegate.handleBind("myWorksShareTypeClick", "微信");
                                        }

                                        @Override
                                        public void onShareCircle() {
                                            if (mOnShareClickListener != null) mOnShareClickListener.onShareCircle();
                                            mMyStoryDelegate.handleBind("myWorksShareTypeClick", "朋友圈");
                                        }

                                        @Override
                                        public void onShareClose() {

                                        }
                                    })
                                    .show();
                            // The position is taken when the click happens, so getSharedItemData
                            // returns this row when a later share result is handled.
                            mCurrentSharePos = viewHolder.getAdapterPosition();
                            // Opening the dialog sends this event with an empty value, and picking
                            // a channel sends it again with that channel's name.
                            mMyStoryDelegate.handleBind("myWorksShareTypeClick", "");
                        }
                    }
                }
            });
            //阅读
            cover_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDelegate(item);
                    if (!NetworkUtils.isConnected()) {
                        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                        // 无网络时依然可以跳转
                    }
                    // The route carries report_sn and orientation from the bean.
                    RouteDelegate.build("/mystory/info")
                            .withString("report_sn", item.mMyStorybean.report_sn)
                            .withString("orientation", item.mMyStorybean.orientation)
                            .jump();
                    mMyStoryDelegate.handleBind("myWorksBookClick", "");
                }
            });
        }
    }

    /**
     * Sets the book id, name and cat_name on the delegate, so the handleBind events that follow
     * describe this book. A null item or bean leaves the previous data in place.
     */
    private void updateDelegate(MyStoryItem item){
        if (item != null && item.mMyStorybean != null) {
            mMyStoryDelegate.setData(item.mMyStorybean.book_id, item.mMyStorybean.book_name, item.mMyStorybean.cat_name);
        }
    }

    /**
     * Compares against the current year from Calendar in the default time zone. A year string that
     * is not numeric makes Integer.valueOf throw NumberFormatException.
     */
    public boolean ifCurrentYear(String year) {
        Calendar calendar = Calendar.getInstance();
        int year_int = calendar.get(Calendar.YEAR);
        return year_int == Integer.valueOf(year);
    }

    /**
     * Returns the item at the last shared position, which is position 0 if no share dialog has
     * been opened.
     */
    public MyStoryItem getSharedItemData() {
        return getItemData(mCurrentSharePos);
    }

    /**
     * Lets the owner react when the user picks the WeChat or the moments channel in the share
     * dialog. Closing the dialog is not forwarded.
     */
    public interface OnShareClickListener {
        void onShareWechat();

        void onShareCircle();
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
    }
}
